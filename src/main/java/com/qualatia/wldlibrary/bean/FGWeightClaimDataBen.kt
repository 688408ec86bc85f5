/*
 * One weight record: its id, check time, weight, unit code, kg value, scale type, electrode flag,
 * impedance text and a selection flag, all mutable with defaults.
 */
package com.qualatia.wldlibrary.bean

data class FGWeightClaimDataBen(
    var id: Long = 0,
    var checkTime: Long = 0,
    var weight: String = "", // 体重
    var weightUnit: Int =0, // --单位（1、KG，2、CATI、3、LBS）(公斤，斤)
    var weightKg: String = "", // Kg
    var bfaType: Int = 0, // bfatype --1、老款体脂称，2、全新款体脂称
    var electrode: Int = 0, // --导电电极测量(1:有数据，0:无数据)
    var impendences: String ="",
    var isSelected: Boolean = false
)
