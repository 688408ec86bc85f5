/*
 * Pairs an average fetal heart rate with a date string, both defaulting empty.
 */
package com.qualatia.wldlibrary.bean

data class DevicesFetalHeartHistoryBean(
        var  avgHeart: Int=0,
        var  dateStr: String=""//本次日期
)
