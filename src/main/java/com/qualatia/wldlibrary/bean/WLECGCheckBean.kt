package com.qualatia.wldlibrary.bean

/**
 * 压力测量定制通信实体
 */
data class WLECGCheckBean(
    /**
     * 测量状态
     */
    var data: String? = null
)
