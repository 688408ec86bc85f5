/*
 * Runs once notifications are enabled. On API 21 and later it asks the BLE library for a 512-byte
 * MTU, and only when that request reports back, successfully or not, it sends the optional
 * heartbeat and then the time synchronization through the controller. Below API 21 both commands
 * go out at once and the MTU step is skipped.
 */
package com.melrirex.medisana.bean

import android.os.Build
import android.util.Log

import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.exception.BleException

/**
 * 蓝牙开启监听成功后的处理
 */
class NotifySuccessTask(private val controller: DeviceController, private val isSendHeartbeat: Boolean) {

    fun  run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            /**
             * 设置MTU，设置完成再发送心跳和时间同步指令
             */
            Log.i("DeviceController", "notify --- setMtu")
            // The commands are sent from inside the callbacks, so nothing is written until the MTU
            // request finishes.
            BleManager.getInstance()
                .setMtu(controller.bleDevice, 512, object : BleMtuChangedCallback() {
                    // On failure the commands are still sent, using the default MTU.
                    override fun onSetMTUFailure(exception: BleException?) {
                        Log.i("DeviceController", "notify ---setMtu--- onSetMTUFailure")
                        Log.i("DeviceController", "notify ---setMtu--- exception = ${exception?.code} --- ${exception?.description}")
                        if(isSendHeartbeat){
                            controller.sendHeartbeatCommand()
                        }
                        controller.sendTimeSynchronization()
                    }

                    // mtu is only logged; the commands are sent the same way whatever size the
                    // device granted.
                    override fun onMtuChanged(mtu: Int) {
                        /**
                         * 1、发送心跳同步
                         * 2、发送时间同步
                         */
                        Log.i("DeviceController", "connect ---setMtu--- onMtuChanged mtu = $mtu")
                        if(isSendHeartbeat){
                            controller.sendHeartbeatCommand()
                        }
                        controller.sendTimeSynchronization()
                    }

                })
        }else{
            if(isSendHeartbeat){
                controller.sendHeartbeatCommand()
            }
            controller.sendTimeSynchronization()

        }
    }

}
