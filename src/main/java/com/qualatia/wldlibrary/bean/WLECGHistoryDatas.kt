/*
 * Holds one page of ECG history records together with the paging counters for that page.
 */
package com.qualatia.wldlibrary.bean

/**
 * Paging counts default to 10, and hasNextPage stays null unless it is set.
 */
data class WLECGHistoryDatas(
    var pageNum: Int? = 1,//当前页码
    var pageSize: Int? = 10,//查询页大小
    var pageTotal: Int? = 10,//总页数
    var total: Int? = 10,//总条数
    var hasNextPage: Boolean? = null, //是否有下一页
    var list: List<WLECGDetailData> = arrayListOf()
)
