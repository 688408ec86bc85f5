/*
 * Defines a message object sent as an event, holding an integer code plus at most one payload.
 * Each constructor sets code and one payload field, leaving the others at their defaults. The
 * object records nothing about which constructor built it, so a reader must use code to know which
 * field is filled. The companion constants are the code values.
 */
package com.melrirex.medisana.bean

import com.clj.fastble.data.BleDevice
import com.qualatia.wldlibrary.bean.SleepMonitorDataBean

class EventBusCode {
    companion object {
        const val EVENT_BUS_TIME = 0x01 //時間
        const val EVENT_BUS_ADD_DEVICE = 0x02 //新增設備
        /**
         * Codes only need to be distinct; 0x14 is listed with the other delete codes, and 0x15 to
         * 0x18 are not used in this set.
         */
        const val EVENT_BUS_BLE_CODE = 0x03 //藍芽相關狀況
        const val EVENT_BUS_CURRENT_DAY = 0x04 //当前天数
        const val EVENT_BUS_DELETE_DEVICE1 = 0x05 //刪除設備 - 選擇設備跳入設定 - 刪除設備
        const val EVENT_BUS_DELETE_DEVICE2 = 0x06 //刪除設備 - 刪除設備頁面 - 刪除設備
        const val EVENT_BUS_DELETE_DEVICE3 = 0x14 //刪除離身設備 - 刪除設備頁面 - 刪除設備
        const val EVENT_BUS_MODIFY_NAME1 = 0x07 //修改设备名 - 选择设备跳入设定 - 修改
        const val EVENT_BUS_MODIFY_NAME2 = 0x08 //修改设备名 - 修改名称頁面 - 修改
        const val EVENT_BUS_REAL_TIME_DATA = 0x09 //實時數據 - for 呼吸率和心率
        const val EVENT_BUS_UPDATE_DEVICE_LIST = 0x0A //設備頁面切換 - 主動刷新设备列表
        const val EVENT_BUS_IS_DO_ALL_TASK = 0x0B //全部設備頁面 - 是否有正在执行的任务
        const val EVENT_BUS_CONNECT_STATE = 0x0C //是否連線狀態
        const val EVENT_BUS_DELETE_ALL_REPORT = 0x0D //刪除全部報告
        const val EVENT_BUS_CLEAR_HISTORY_DATA = 0x0E //清除歷史数据
        const val EVENT_BUS_UPDATE_REPORT_HOME = 0x0F //刷新首頁報告
        const val EVENT_BUS_UPDATE_REPORT_TODAY = 0x10 //有新的監測報告
        const val EVENT_BUS_UPGRADE_SUCCESS = 0x11 //升級成功
        const val EVENT_BUS_UPGRADE_FAILED = 0x12 //升級失敗
        const val EVENT_BUS_UPGRADE_UI = 0x13 //升級UI
        const val EVENT_BUS_UPLOAD_REPORT = 0x19 //上傳报告
        const val EVENT_BUS_UPLOAD_HEART = 0x1A //上傳心率呼吸率
        const val EVENT_BUS_CURRENT_HEART_RATE = 0x1B //當前心率值
    }

    /**
     * Defaults stay in place for every field a constructor does not set.
     */
    var msg: String = ""
    /**
     * The default 0 matches none of the companion constants, so an instance built with the
     * no-argument constructor carries no known code.
     */
    var code: Int = 0//  返回代码
    var flag: Boolean = false //返回state
    var sleepData: SleepMonitorDataBean? = null //睡眠数据
    var heartData: SleepMonitorBreathEntity? = null //实时呼吸心率数据
    var device: DeviceEntity? = null //设备数据
    var bleDevice: BleDevice? = null //设备数据
    var doubleMsg: Pair<String, Boolean>? = null //返回数据 Pair<String, Boolean>

    /**
     * Every field keeps its default here.
     */
    constructor()

    constructor(code: Int) {
        this.code = code
    }

    constructor(code: Int, flag: Boolean) {
        this.code = code
        this.flag = flag
    }

    constructor(code: Int, msg: String) {
        this.code = code
        this.msg = msg
    }

    /**
     * A bare null argument matches this overload and the other nullable single-payload overloads,
     * so callers need a typed value to choose one.
     */
    constructor(code: Int, sleepData: SleepMonitorDataBean?) {
        this.code = code
        this.sleepData = sleepData
    }

    constructor(code: Int, heartData: SleepMonitorBreathEntity?) {
        this.code = code
        this.heartData = heartData
    }

    constructor(code: Int, device: DeviceEntity) {
        this.code = code
        this.device = device
    }

    constructor(code: Int, bleDevice: BleDevice?) {
        this.code = code
        this.bleDevice = bleDevice
    }

    /**
     * The pair is stored in doubleMsg, for example ("task", true) together with
     * EVENT_BUS_IS_DO_ALL_TASK.
     */
    constructor(code: Int, isDoAllTask: Pair<String, Boolean>?) {
        this.code = code
        this.doubleMsg = isDoAllTask
    }

    override fun toString(): String {
        return "EventBusCode(code=$code, msg='$msg', flag=$flag, sleepData=$sleepData, device=$device, bleDevice=$bleDevice, doubleMsg=$doubleMsg)"
    }

}
