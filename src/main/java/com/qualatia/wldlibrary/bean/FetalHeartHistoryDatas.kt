/*
 * Holds one page of fetal heart history: paging counters and a list of check records, with each
 * field defaulted so an instance can be built with no arguments.
 */
package com.qualatia.wldlibrary.bean

data class FetalHeartHistoryDatas(
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 10,
    var total: Int? = 10,
    var hasNextPage: Boolean? = null,
    var list: List<RowsData> = arrayListOf()
){
    /**
     * One check record; every field except heartData is nullable, though each defaults to zero or
     * an empty string.
     */
    data class RowsData(
        var id: Long? = 0,
        var avgHeart: Int? = 0,
        var checkSecond: Int? = 0,
        var childbirthDateWeek: String? = "",
        var childbirthDateDay: String? = "",
        var babyBirthDateDay: String? = "",
        var babyUrl: String? = "",
        var babyHeight: String? = "",
        var babyWeight: String? = "",
        var issueDesc: String? = "",
        var audioUrl: String? = "",
        var heartData: ArrayList<String> = arrayListOf(),
        var checkTime: Long? = 0,
        var avgHeartMin: Int? = 0,
        var avgHeartMax: Int? = 0,
    )

}
