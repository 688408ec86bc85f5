/*
 * Summarizes an atomizer's detection totals (day, week, month seconds) and times; firstHistory has
 * no default, so callers must always supply it.
 */
package com.qualatia.wldlibrary.bean

data class DevicesAtomizerDataBean(
    var createdTime:Long = 0L,//创建时间
    var lastCheckTime:Long = 0L,//最后检测时间
    var todaySeconds:Int = 0, //今日检测时间
    var weekSeconds:Int = 0,//本周检测时间
    var monthSeconds:Int = 0,//本月检测时间
    var productImg:String = "",//产品图
    var firstHistory:DevicesAtomizerHistoryDataBean
)
