package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * 心电详情中-心率返回值
 */
data class WLECGHeart(
    var meanHR: String = "",
    var hrs: ArrayList<String>
)
