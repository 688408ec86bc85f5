/*
 * Holds one page of blood sugar readings, each with unit type, date string and exception type,
 * plus nullable paging counters.
 */
package com.qualatia.wldlibrary.bean

data class BloodSugarExceptionDatas(
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 10,
    var total: Int? = 10,
    var list: MutableList<RowsData> = mutableListOf()
) {

    data class RowsData(
        var bloodSugar: Double? = 0.0,
        var bloodSugarUnitType: Int? = 0,
        var dateStr: String? = "",
        var exceptionType: Int? = 0
    )
}
