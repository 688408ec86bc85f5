/*
 * Sends text to the device as hex commands through sendCMD, each starting with the protocol and an
 * index. Up to 15 bytes go in one command with index 01, while longer text is cut into numbered
 * 15-byte pieces with a 200 ms pause after each.
 */
package com.melrirex.medisana.devices.viewmodel

import com.melrirex.medisana.utils.HexUtil

import kotlinx.coroutines.delay

suspend fun DeviceViewModel.sendSSDorPWD(text: String, protocol: String) {
    // Two hex characters make one byte, so value is the text's byte length.
    val value = HexUtil.strHexStr(text).length / 2
    //先需要拼接到15位HEX进行发送
    if (value <= 15) {
        val d2 = HexUtil.strHexStr(text)
        //=======================================01是固定值===========================================
        val command = protocol + "01" + d2
        sendCMD(command, 1)
        sendQingKeBleCount(3, isSendWifi.value!!)
        return
    }
    val howManys = value / 15
    val mod = value.toFloat() / 14.toFloat()
    var num = howManys
    // Example: 20 bytes gives howManys 1 and mod about 1.43, so num becomes 2, which sends 15
    // bytes and then the remaining 5.
    if (mod > num.toFloat()) num++
    if (1 > num) return
    var text = text
    var hex = HexUtil.strHexStr(text)
    for (i in 1..num) {
        if (i == num) {
            //发送最后一条消息
            //=======================================0是固定值===========================================
            val command = "${protocol}0$i$hex"
            HexUtil.addHexString(command)
            sendCMD(command, 1)
            sendQingKeBleCount(3, isSendWifi.value!!)
        } else {
            //截取前指定长度的字符串
            val endStr = hex.substring(0, 30)
            //发送对应长度的字符串
            //=======================================0是固定值===========================================
            var command = "${protocol}0$i$endStr"
            //去除已发送的字符串
            hex = hex.substring(30)
            HexUtil.addHexString(command)
            sendCMD(command, 1)
        }
        delay(200)
    }
}
