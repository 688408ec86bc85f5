/*
 * Carries one temperature with its family id and millisecond timestamp, all required.
 */
package com.qualatia.wldlibrary.bean

data class T31NotifyDataBean(
    /**家庭id*/
    var familyId : Long,
    /**温度*/
    var temp : Float,
    /**时间（毫秒时间戳）*/
    var time : Long,
)
