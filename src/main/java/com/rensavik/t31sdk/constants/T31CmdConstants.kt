/*
 * Holds fixed hex command frames for the T31 link and builds a time-sync frame from the clock.
 * timeCommand reads the time at a fixed UTC+8 offset and places weekday, hour, minute and second
 * as two-character fields after SYNC_TIME_START_PREFIX. It then appends a checksum and ends with
 * CMD_END.
 */
package com.rensavik.t31sdk.constants

import com.rensavik.t31sdk.utils.FormatUtil

import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.ZoneId

class T31CmdConstants {
    companion object {
        const val CMD_BEGIN = "A6"
        const val CMD_END = "6A"
        const val SYNC_TIME_START_PREFIX = "A60537"

        const val T31_CONNECT_TO_MCU = "A602A500A76A"
        const val T31_APP_SET_CID_SUCC = "A6021D001F6A"
        const val T31_APP_SET_CID_FAIL = "A6021D01206A"
        const val T31_APP_RECEIVED_TEM = "A6020100036A"
        const val T31_APP_RECEIVED_FAIL = "A602FF00026A"
    }

    /**
     * Left-pads a one-character string with a zero, so "9" becomes "09" and every time field stays
     * two characters wide; longer strings pass through unchanged.
     */
    private fun cover(msg: String): String {
        var msg = msg
        if (msg.length < 2) {
            msg = "0$msg"
        }
        return msg
    }

    /**
     * 获取当前时间对应的指令，示例：A605
     *
     * @return 时间指令
     */
    //周几的数值 多语言切换时也适用
    val timeCommand: String
        get() {
            // A fixed UTC+8 offset is used, so the frame carries the same clock reading whatever
            // the phone's own time zone is.
            val currentTime = LocalDateTime.now(ZoneId.of("UTC+8"))

            // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so Monday maps to 0 and
            // Sunday to 6.
            val weekIndex = currentTime.dayOfWeek.value - 1
            val i_week = if (weekIndex < 0) currentTime.dayOfWeek.value + 6 else weekIndex

            val hour = currentTime.hour
            val minute = currentTime.minute
            val second = currentTime.second

            // For Wednesday 14:30:15 this is (2 + 60 + 14 + 30 + 15) % 256 = 121, which is then
            // converted by FormatUtil.decimalToHex.
            val check = (i_week + 60 + hour + minute + second) % 256
            val checkHex = FormatUtil.decimalToHex(
                check
            )

            return SYNC_TIME_START_PREFIX + DecimalFormat("00").format(i_week) + cover(
                FormatUtil.decimalToHex(
                    hour
                )
            ) + cover(
                FormatUtil.decimalToHex(
                    minute
                )
            ) + cover(FormatUtil.decimalToHex(second)) + checkHex + CMD_END
        }
}
