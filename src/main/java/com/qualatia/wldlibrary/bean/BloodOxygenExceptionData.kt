/*
 * Models one page of blood-oxygen exception readings as paging counters plus a mutable list of
 * rows.
 */
package com.qualatia.wldlibrary.bean

data class BloodOxygenExceptionData(
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 1,
    var total: Int? = 10,
    var list: MutableList<RowsData> = arrayListOf()
) {
    /**
     * A single reading; its nullable fields default to zeros, "0" and an empty date string.
     */
    data class RowsData(
        var bpm: Int? = 0,
        var spo: Int? = 0,
        var vqi: Double? = 0.0,
        var lastCheckTime: Int? = 0,
        var familyId: String? = "0",
        var dateStr: String? = ""
    )
}
