/*
 * Detection record held as firstHistory: Long check time, seconds, mode code.
 */
package com.qualatia.wldlibrary.bean

data class DevicesAtomizerHistoryDataBean(
    var checkTime: Long = 0L,//检测时间
    var second:Int = 0, // 单次检测时间
    var checkMode:Int = 0 //检测模式
)
