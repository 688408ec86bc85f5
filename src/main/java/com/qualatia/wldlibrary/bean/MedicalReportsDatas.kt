/*
 * Holds one page of MedicalReportsData with paging counters; by default it is page 1 of size 10
 * with an empty list.
 */
package com.qualatia.wldlibrary.bean

data class MedicalReportsDatas(

    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 1,
    var total: Int? = 10,
    var hasNextPage: Boolean? = null,
    var list: MutableList<MedicalReportsData> = mutableListOf(),
)
