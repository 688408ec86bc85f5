/*
 * Models one page of paged records: the pageNum, pageSize, pageTotal and total counters default to
 * 1, 10, 10 and 10, and a mutable list of RowsData entries starts empty.
 */
package com.qualatia.wldlibrary.bean

data class ExceptionDatas (
        var pageNum:Int?=1,
        var pageSize:Int?=10,
        var pageTotal:Int?=10,
        var total:Int?=10,
        var list:MutableList<RowsData> = ArrayList()
    ){

        /**
         * Each row pairs pressure and heart rate readings with Int error type codes, and every
         * property is nullable with a default.
         */
        data class RowsData(
            var diastolicPressure: Int?=0,
            var diastolicErrorType: Int?=0,
            var systolicPressure: Int?=0,
            var systolicErrorType: Int?=0,

            var heartRate: Int?=0,
            var heartErrorType: Int?=0,

            var bpm: Int?=0,
            var spo: Int?=0,
            var vqi: Double?=0.0,

            var lastCheckTime: Int?=0,
            var bloodSugar: Int?=0,

            var checkTime: Float?=0.0f,
            var familyId: String? = "0",
            var dateStr: String? = "",
            var exceptionType: Int?=0
        )
    }
