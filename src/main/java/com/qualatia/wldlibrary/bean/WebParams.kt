package com.qualatia.wldlibrary.bean

/**
 * 交互类
 */
data class WebParams(
    var title: String,
    var hide: Boolean,
    var leftText: String,
    var leftUrl: String,
    var leftAction: String,
    var rightText: String,
    var rightUrl: String,
    var rightAction: String
)
