/*
 * Holds event name keys as plain strings, each equal to its own constant name, grouped in a
 * companion object so callers read them as EventBusConstants.NAME without making an instance; two
 * keys can only clash if their names match.
 */
package com.qualatia.wldlibrary.constant

class EventBusConstants {

    /**
     * These are plain val, not const val, so Kotlin reads them directly, while Java callers must
     * go through EventBusConstants.Companion and the generated getters.
     */
    companion object {
        //配网成功 连接被测设备
        val DEVICES_CONNECT_SUCCESS = "DEVICES_CONNECT_SUCCESS"
        //广播秤超时
        val DEVICES_CONNECT_TIMEOUT = "DEVICES_CONNECT_TIMEOUT"
        //SN
        val BLOOD_PRESSURE_SN = "BLOOD_PRESSURE_SN"
        //刷新成员
        val REFRESH_MEMBER = "REFRESH_MEMBER"
        //刷新用户信息
        val REFRESH_USER = "REFRESH_USER"
        //刷新列表
        val REFRESH_LIST = "REFRESH_LIST"
        /**
         * General refresh key with no target named, separate from REFRESH_LIST, REFRESH_FRAGMENT
         * and the other refresh keys.
         */
        val REFRESH = "REFRESH"
        //检查升级
        val UPDATE = "UPDATE"
        //刷新fragment
        val REFRESH_FRAGMENT = "REFRESH_FRAGMENT"
        //RefreshReceiver 里面fragment interface 刷新
        val FRAGMENT_SMART_REFRESH = "FRAGMENT_SMART_REFRESH"
        //体重秤
        val FGWEIGHTHINT = "FGWEIGHTHINT"
        //find sn
        val FGWEIGHT_FIND = "FGWEIGHT_FIND"
        //根据用户选择的结果,设置当前用户
        val CHANGE_USER = "CHANGE_USER"
        //切换到指定tab页
        val HOME_TAB_CHANGE = "HOME_TAB_CHANGE"
        //手环连接
        val WATCH_CONNECT = "WATCH_CONNECT"
        //手环指令
        val WATCH_COMMAND = "WATCH_COMMAND"
        //手环解绑
        val WATCH_UNBIND = "WATCH_UNBIND"
        //睡眠仪连接
        val SLEEP_MONITOR_CONNECT = "SLEEP_MONITOR_CONNECT"
        //睡眠仪指令
        val SLEEP_MONITOR_COMMAND = "SLEEP_MONITOR_COMMAND"
        //睡眠仪解绑
        val SLEEP_MONITOR_UNBIND = "SLEEP_MONITOR_UNBIND"
        //体温 连接
        val T31_TEMPERATURE_CONNECT = "T31_TEMPERATURE_CONNECT"
        //体温 解绑
        val T31_TEMPERATURE_UNBIND = "T31_TEMPERATURE_UNBIND"
    }

}
