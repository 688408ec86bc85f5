/*
 * Holds one page of ECG history: paging counters (page number, page size, page total, total,
 * next-page flag) and a list of RowsData records, each carrying heart-rate and RR-interval figures
 * and two image strings.
 */
package com.qualatia.wldlibrary.bean

data class EcgHistoryDatas(
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 10,
    var total: Int? = 10,
    var hasNextPage: Boolean?=null,

    var list: List<RowsData> = mutableListOf(),
) {

    /**
     * Numeric fields in each record default to 0; checkTime is the only Long field, and familyId
     * is kept as a String.
     */
    data class RowsData(
        var avgHeartRate: Int? = 0, //平均心率
        var slowestHeartRate: Int? = 0,  //最慢心率
        var fastestHeartRate: Int? = 0, //最快心率
        var ecgContinueTime: Int? = 0,  //监测时长
        var sdnn: Int? = 0,            //SDNN
        var minRr: Int? = 0,           // 最小RR间期
        var maxRr: Int? = 0,            // 最大RR间期
        var avgRr: Int? = 0,      // 平均RR间期
        var ecgOutlineImg: String? = "",
        var ecgDetailsImg: String? = "",
        var lastCheckTime:Int? = 0,
        var checkTime:Long? = 0,
        var familyId:String? = "0"
    )
}
