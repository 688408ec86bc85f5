/*
 * Records a diary group's options, each nested item pairing a title with its isSelect flag.
 */
package com.qualatia.wldlibrary.bean

data class DiaryDictPostData(
    var diaryDictType: String? = null,
    var name: String? = null,
    var diaryDictList: ArrayList<DiaryDictPostList> = ArrayList(),
){
    data class DiaryDictPostList(
        var title: String? = null,
        var isSelect: Boolean? = null,
    )
}
