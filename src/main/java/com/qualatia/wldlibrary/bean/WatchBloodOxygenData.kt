/*
 * One blood oxygen reading; without defaults, construction requires all four fields.
 */
package com.qualatia.wldlibrary.bean

data class WatchBloodOxygenData(
        /***家庭成员主⼈的id**/
        var familyId: Long,
        /**监测的瞬时血氧饱和度**/
        var spo: Int,
        /**测量的时间**/
        var checkTime: String,
        /**设备id**/
        var deviceId: String
)
