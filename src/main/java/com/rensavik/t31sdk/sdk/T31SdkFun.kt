/*
 * Handles the T31 command flow for callers. Raw bytes received from the device become a lowercase
 * hex string, which is parsed into a ParseMessage. The connect command goes out through the
 * T31OptionHelper obtained from the calling Activity. It is sent only when the helper exists,
 * auto-connect is off, and the helper reports both a connection and discovered services. Otherwise
 * a warning is logged and nothing is retried.
 */
package com.rensavik.t31sdk.sdk

import android.app.Activity
import android.content.Context
import android.util.Log

import com.rensavik.t31sdk.constants.T31CmdConstants
import com.rensavik.t31sdk.helper.T31OptionHelper
import com.rensavik.t31sdk.response.data.ParseMessage
import com.rensavik.t31sdk.response.data.T31DataCenter
import com.rensavik.t31sdk.utils.FormatUtil

//T31 发送请求命令类
class T31SdkFun {
    //获取返回的结果字段数组信息
    fun getResponseMsg(bytes: ByteArray): ParseMessage {
        return T31DataCenter().t31ParseMessage(FormatUtil.bytesToHex(bytes))
    }

    //发送连接成功的指令
    fun sendConnection(context: Context) {
        // The cast throws ClassCastException if the context passed in is not an Activity.
        val help: T31OptionHelper? = T31OptionHelper.getInstance(context as Activity)
        if (help != null) {
            //判断是否是自动连接，如果不是则判断当前蓝牙连接状态以及服务是否已经设置
            //是自动连接则不用管蓝牙连接状态以及服务的设置状态，可以直接发送蓝牙指令，默认已经设置蓝牙服务和连接上蓝牙
            if (!help.getAutoConnect()) {
                //判断蓝牙设备是否已经成功连接并且通道服务已经成功打开
                if (help.isConnected() && help.getServiceDiscovered()) {
                    help.sendData(T31CmdConstants.T31_CONNECT_TO_MCU)
                } else {
                    Log.w(
                        "Failure to send command",
                        "The Bluetooth has not been connected or the service discovery has not been successfully set. Please wait for the Bluetooth connection and subscription service setting to be successful before sending the command"
                    )
                }
            }
        } else {
            Log.w(
                "Failed instantiation",
                "Check the Bluetooth connection of T31 device"
            )
        }

    }
}
