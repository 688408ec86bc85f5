package com.qualatia.wldlibrary.bean

/**
 * 人体参数
 */
data class FGWeightControl(
    /**
     * 目标体重
     */
    var targetWeight: String = "",

    /**
     * 体重控制
     */
    var weightControl: String = "",

    /**
     * 脂肪控制量
     */
    var bfmControl: String = "",

    /**
     * 肌肉控制量
     */
    var ffmControl: String = ""
)
