/*
 * One weight record, with impedance data held as a single String and checkTime as a Long.
 */
package com.qualatia.wldlibrary.bean

data class FGHistoryWeight(
    /* 体重对象 */
    var weight_kg: Double = 0.0,
    var bfa_type: Int = 24,
    /* 方案 */
    var electrode: Int = 8,
    /* 得到的阻抗数据 */
    var impendences:String="",
    /* 测量时间 */
    var checkTime:Long=0,
)
