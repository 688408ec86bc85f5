/*
 * Builds the heartbeat frame as hex text, converts it to bytes and passes them to the controller's
 * sendData.
 */
package com.melrirex.medisana.bean

import com.melrirex.medisana.utils.HexUtil
import com.melrirex.medisana.utils.calculateChecksum
import com.melrirex.medisana.utils.toHexString

/**
 * 发送心跳指令
 */
class SendHeartbeatCommandTask(private val controller: DeviceController) {

    fun run() {
        /**
         * 帧格式：7E + AA AA 0101 02 + 校验和 + 7E
         * */
        val heartbeat = "AA" + "AA" + "0101" + "02"
        val heartbeatSharp = HexUtil.hexToByte(heartbeat)
        // The checksum covers only the five body bytes, not the 7E delimiters.
        val sum = calculateChecksum(heartbeatSharp)
        val sumHexString = sum.toHexString()
        val data = "7E$heartbeat$sumHexString" + "7E"
        val dataByte = HexUtil.hexToByte(data)
        controller.sendData(dataByte)
    }
}
