/*
 * Turns a hex-string device frame into a ParseMessage. t31ParseMessage upper-cases the frame,
 * reads characters 4 to 6 as the response code and matches that code against McuResponseType. It
 * then hands the string to the private parser for that type. Each parser reads fixed two-character
 * fields from index 6 onward and returns a string-keyed map, so a frame shorter than its type's
 * layout makes substring throw. The class keeps no state, so calls are independent of each other.
 */
package com.rensavik.t31sdk.response.data

import com.rensavik.t31sdk.utils.FormatUtil
import com.rensavik.t31sdk.utils.McuResponseType
import com.rensavik.t31sdk.utils.getTemp
import java.util.LinkedHashMap

class T31DataCenter {
    /*
    * connect
    * */
    private fun parseTypeA(message: String): Map<String, String> {
        // Only 00 stays 00; every other status byte collapses to 01, so the original value is
        // lost.
        val code = message.substring(6, 8)
        return if (code.equals("00")) {
            mapOf("conn" to "00")
        } else {
            mapOf("conn" to "01")
        }
    }

    /*
    * sitting cid / vid / pid 旗標判斷
    * */
    private fun parseTypeB(message: String): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // Every byte goes through hexToFourBitBinary; the first byte is a flag byte that decides
        // which of the three following id pairs enter the map.
        val sittingStatus =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    6,
                    8
                )
            )
        val cidHigh =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    8,
                    10
                )
            )
        val cidLow =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    10,
                    12
                )
            )
        val vidHigh =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    12,
                    14
                )
            )
        val vidLow =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    14,
                    16
                )
            )
        val pidHigh =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    16,
                    18
                )
            )
        val pidLow =
            com.rensavik.t31sdk.utils.FormatUtil.hexToFourBitBinary(
                message.substring(
                    18,
                    20
                )
            )
        // Reversing makes index 0 the string's last character, e.g. "011" becomes "110": indices 0
        // and 1 are set, so the cid and vid pairs are stored and pid is skipped.
        val binaryString = StringBuilder(sittingStatus).reverse().toString()
        for (i in binaryString.indices) {
            val eachBit = binaryString.substring(i, i + 1)
            val boolean = eachBit.equals("1")
            // Only indices 0 to 2 are used and further bits are ignored; a character other than
            // "1" leaves its keys absent rather than empty.
            when (i) {
                0 -> {
                    if (boolean) {
                        map["setCidHighBye"] = cidHigh
                        map["setCidLowBye"] = cidLow
                    }
                }

                1 -> {
                    if (boolean) {
                        map["setVidHighBye"] = vidHigh
                        map["setVidLowBye"] = vidLow
                    }
                }

                2 -> {
                    if (boolean) {
                        map["setPidHighBye"] = pidHigh
                        map["setPidLowBye"] = pidLow
                    }
                }

                else -> {}
            }
        }
        return map
    }

    /*
    * 溫度
    * */
    private fun parseTypeC(message: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        val temperatureS1 = message.substring(6, 8)
        val temperatureS2 = message.substring(8, 10)
        // Each temperature comes from a two-byte pair passed to getTemp: body temperature first,
        // then device temperature.
        val bodyTemperature = getTemp(temperatureS1, temperatureS2)
        map["bodyTemperature"] = bodyTemperature

        val t31TemperatureS1 = message.substring(10, 12)
        val t31TemperatureS2 = message.substring(12, 14)
        val t31Temperature = getTemp(t31TemperatureS1, t31TemperatureS2)
        map["t31Temperature"] = t31Temperature

        val weekdayS = message.substring(14, 16)
        val hourS = message.substring(16, 18)
        val minuteS = message.substring(18, 20)
        val secondS = message.substring(20, 22)
        // Time fields hold whatever hexStringToDecimal returns, e.g. an hour byte 0A becomes ten.
        map["weekday"] = FormatUtil.hexStringToDecimal(weekdayS)
        map["hour"] = FormatUtil.hexStringToDecimal(hourS)
        map["minute"] = FormatUtil.hexStringToDecimal(minuteS)
        map["second"] = FormatUtil.hexStringToDecimal(secondS)

        return map
    }

    /*
    * connet sync time result
    * */
    private fun parseTypeE(message: String): Map<String, String> {
        // Same collapse as the connect status: 00 stays 00 and every other value becomes 01.
        val code = message.substring(6, 8)
        return if (code.equals("00")) {
            mapOf("syncTime" to "00")
        } else {
            mapOf("syncTime" to "01")
        }
    }

    /*
    * 電池訊息
    * */
    private fun parseTypeF(message: String): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        //cell charge flag,Percentage of battery charge,Battery voltage
        val f1 = message.substring(6, 8)
        val f2 = message.substring(8, 10)
        val f3 = message.substring(10, 12)
        val f4 = message.substring(12, 14)

        // Only 00 to 04 set cellChargeFlag; any other value leaves the key out of the map.
        when (f1) {
            "00" -> {
                map["cellChargeFlag"] = "0"
            }
            "01" -> {
                map["cellChargeFlag"] = "1"
            }
            "02" -> {
                map["cellChargeFlag"] = "2"
            }
            "03" -> {
                map["cellChargeFlag"] = "3"
            }
            "04" -> {
                map["cellChargeFlag"] = "4"
            }
            else -> {
            }
        }
        // The percentage is a single byte, e.g. 64 gives 100.
        map["percentageOfBatteryCharge"] = FormatUtil.hexStringToDecimal(f2).toInt()
        // Voltage is a big-endian two-byte value in hundredths: f3=01 and f4=9A give
        // 1*256+154=410, and 410/100.0 gives 4.10.
        map["batteryVoltage"] =
            ((FormatUtil.hexStringToDecimal(f3).times(256)) + FormatUtil.hexStringToDecimal(f4)) / 100.0
        return map
    }

    /*低體溫訊息*/
    private fun parseTypeL(message: String): Map<String, String> {
        val code = message.substring(6, 8)
        // 01 and 02 pass through; any other code becomes 99.
        return if (code.equals("01")) {
            mapOf("hypothermia" to "01")
        } else if (code.equals("02")) {
            mapOf("hypothermia" to "02")
        } else {
            mapOf("hypothermia" to "99")
        }
    }


    //訊息解析  "A6010100036A","A6010100036A"
    fun t31ParseMessage(message: String): ParseMessage {
        // Upper-casing makes letter case irrelevant for the code lookup and field checks that
        // follow.
        var msg = message.uppercase()
        val code = msg.substring(4, 6)
        val type = McuResponseType.entries.find { it.code == code }
        val defType: String? = type?.type
        return when (type) {
            // Each branch pairs the frame with a fixed type label, and messageCode is null in
            // every branch.
            McuResponseType.Connect -> ParseMessage(
                messageCode = null,
                type = "5A",
                map = parseTypeA(msg)
            )

            McuResponseType.SittingCid -> ParseMessage(
                messageCode = null,
                type = "1D",
                map = parseTypeB(msg)
            )

            McuResponseType.Temperature -> ParseMessage(
                messageCode = null,
                type = "01",
                map = parseTypeC(msg)
            )

            // SyncTime frames carry no decoded fields, so an empty map is returned.
            McuResponseType.SyncTime -> ParseMessage(
                messageCode = null,
                type = "38",
                map = LinkedHashMap<String, String>()
            )

            McuResponseType.SyncTimeResult -> ParseMessage(
                messageCode = null,
                type = "37",
                map = parseTypeE(msg)
            )

            McuResponseType.Battery -> ParseMessage(
                messageCode = null,
                type = "B1",
                map = parseTypeF(msg)
            )

            McuResponseType.FF -> ParseMessage(
                messageCode = null,
                type = "FF",
                map = parseTypeL(msg)
            )

            else -> {
                // Codes with no McuResponseType entry, or without a branch above, get type 99 and
                // a single unknown key.
                ParseMessage(
                    null,
                    type = "99",
                    map = mapOf("unknown" to "99")
                )
            }
        }
    }
}
