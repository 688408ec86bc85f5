/*
 * One detection entry: its seconds, max, and a minute-precision date string.
 */
package com.qualatia.wldlibrary.bean

data class DevicesAtomizerHistoryBean(
    var second:Int = 0, // 单次检测时间
    var max:Int = 0,
    var dateStr:String = "" //年-月-日 时:分
)
