/*
 * Groups one user's case entries, each carrying its own list of URL strings; both lists start
 * empty rather than null.
 */
package com.qualatia.wldlibrary.bean

data class UserCaseListData(
    var examineTime: String? = "",
    var remindId:Int?=null,
    var nickName: String?=null,
    var headPic: String?=null,
    var caseDetailList: MutableList<CaseDetailListData> = mutableListOf()
) {
    /**
     * Only caseUrlList is non-null here; the other fields default to null.
     */
    data class CaseDetailListData(
        var caseNo:String?=null,
        var createTime: String? = null,
        var caseUrlList: MutableList<String> = mutableListOf()
    )
}
