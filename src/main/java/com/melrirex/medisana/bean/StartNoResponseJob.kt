/*
 * After a command-specific wait, resends the frame through the controller. Once
 * controller.singleFrameSendCount passes the retry limit, it instead resets sending and clears
 * history-sync and upgrade state.
 */
package com.melrirex.medisana.bean

import android.util.Log

import com.melrirex.medisana.utils.toHexString

import kotlin.math.pow

import kotlinx.coroutines.delay

import org.greenrobot.eventbus.EventBus

suspend fun startNoResponseJob(controller: DeviceController, command: String, data: ByteArray?) {
    // Command 13 whose data reads as hex 00 gets a 10-second wait.
    if (command == "13" && data?.toHexString(false) == "00") {
        Log.i("DeviceController", "startNoResponseJob --- 当天第0包数据超时时间为10秒")
        delay(10000L)
    } else if(command == "F2"){
        Log.i("DeviceController", "startNoResponseJob --- OTA bin包传输数据超时时间为230毫秒")
        // The wait doubles per attempt: with singleFrameSendCount 0, 1 and 3, the wait is 200, 400
        // and 1600 ms.
        val pow = (2.0).pow(controller.singleFrameSendCount).toLong()
        val delayTime = pow * 200L
        delay(delayTime)
    } else {
        delay(1000L)
    }

    /**
     * 未收到下位机数据，且补发次数未超过上限，则重发数据帧
     */
    val maxCount = if (command == "F0") 30 else 5
    Log.i("DeviceController", "startNoResponseJob --- maxCount = $maxCount")

    // F0 gets a limit of 30 and every other command gets 5; a count equal to the limit still
    // resends.
    if (controller.singleFrameSendCount <= maxCount) {
        Log.i("DeviceController_update", "startNoResponseJob ---启动下位机未响应作业--- 未响应重发数据帧")
        controller.doSendMessage(command ,data)
    } else {
        Log.i("DeviceController", "startNoResponseJob ---启动下位机未响应作业--- 发送5次未响应")
        /**
         * 超过补发上限仍未响应，则重置发送状态
         */
        controller.resetSend()
        Log.i("DeviceController", "startNoResponseJob ---启动下位机未响应作业--- isDoAllData = ${controller.getIsDoAllData()}")
        Log.i("DeviceController", "startNoResponseJob ---启动下位机未响应作业--- isDeviceManager = ${controller.isDeviceManager}")
        /**
         * 历史同步超过补发上限，则清空历史同步状态
         */
        if (controller.getIsDoAllData()) {
            controller.updateIsDoAllData(false)
        }
        /**
         * 升级超过补发上限，则清空升级状态
         */
        if (controller.isDeviceManager) {
            if (command == "F2") {
                Log.i("DeviceController_update", "startNoResponseJob ---启动下位机未响应作业--- 固件升级失败：发送5次未响应")
                controller.isDeviceManager = false

                // The failure event is posted on writeHandler two seconds later, after
                // isDeviceManager has already been cleared.
                controller.writeHandler.postDelayed({
                    EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, "固件升级失败：发送5次未响应"))
                }, 2000)
            }
        }
    }
}
