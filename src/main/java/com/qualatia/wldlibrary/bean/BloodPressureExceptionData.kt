/*
 * Holds one page of blood pressure readings, each with diastolic, systolic and heart rate error
 * types, plus paging counters.
 */
package com.qualatia.wldlibrary.bean

/**
 * Paging fields are nullable and default to page 1 of size 10, and list starts empty and mutable.
 */
data class BloodPressureExceptionData(
    var pageNum: Int? = 1,
    var pageSize: Int? = 10,
    var pageTotal: Int? = 10,
    var total: Int? = 10,
    var list: MutableList<RowsData> = mutableListOf()
) {

    data class RowsData(
        var diastolicPressure: Int? = 0,      // 舒张压
        var diastolicErrorType: Int? = 0,     // 舒张压异常类型
        var systolicPressure: Int? = 0,       // 收缩压
        var systolicErrorType: Int? = 0,      // 收缩压异常类型
        var heartRate: Int? = 0,              // 心率
        var heartErrorType: Int? = 0,         // 心率异常类型
        var familyId: String? = "0",
        var dateStr: String? = ""             // 测量时间
    )
}
