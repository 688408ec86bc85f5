/*
 * Turns MCU responses, given as hex strings with two characters per byte, into display text.
 * mcuParseMessage uppercases the message and looks up its third byte (characters 4 to 6) in
 * McuResponseType. It then hands the uppercased string to one parseType function, which reads
 * fixed byte positions after the code. Most results come from Android string resources through the
 * Context. Messages shorter than the positions read throw StringIndexOutOfBoundsException.
 */
package com.rensavik.t31sdk.utils

import android.content.Context

import com.rensavik.t31sdk.R

import java.math.BigDecimal
import java.math.RoundingMode

//将MCU上报的温度转成摄氏度
fun getTemp(high: String, low: String): String {
    // 验证输入有效性
    if (!high.matches("^[0-9A-Fa-f]+$".toRegex()) || !low.matches("^[0-9A-Fa-f]+$".toRegex())) {
        // The regex needs at least one hex digit, so empty or non-hex input fails here with a
        // clear message.
        throw IllegalArgumentException("输入的字符串不是有效的十六进制数")
    }

    try {
        // 转换为十进制
        val decimalHigh: Int = FormatUtil.hexStringToDecimal(high)
        val decimalLow: Int = FormatUtil.hexStringToDecimal(low)

        // 计算最终数值
        val result: Long = (decimalHigh * 256L) + decimalLow
        // High byte times 256 plus low byte gives hundredths of a degree, e.g. "0E" and "6A" give
        // 14*256+106 = 3690, returned as "36.90". The Long multiply keeps large values from
        // overflowing Int.
        return BigDecimal(result / 100.0).setScale(2, RoundingMode.HALF_UP).toString()
    } catch (e: Exception) {
        // Any failure inside, such as a NumberFormatException from a hex string too long for Int,
        // is rethrown as IllegalArgumentException.
        throw IllegalArgumentException("转换过程中发生错误", e)
    }
}

//判断当前返回的是否是温度
fun isTemperatureValid(message: String): Boolean {
    // Reads only the type byte; a message under six characters throws instead of returning false.
    val typePart = message.uppercase().substring(4, 6) // 转换为大写以处理大小写问题

    val responseType = McuResponseType.entries.find { it.code == typePart }

    return responseType == McuResponseType.Temperature
}

//MCU 应答信息转文案
fun mcuParseMessage(message: String, context: Context): String {
    val upperMessage = message.uppercase() // 转换为大写以处理大小写问题
    val typePart = upperMessage.substring(4, 6)

    val responseType = McuResponseType.entries.find { it.code == typePart }

    val type = responseType?.type

    // The lookup is an exact match on the uppercased code, so "b1" reaches the battery branch.
    // Codes not in the enum return the unknown-type text with the code.
    return when (responseType) {
        McuResponseType.Connect -> parseTypeA(upperMessage, context)
        McuResponseType.SittingCid -> parseTypeB(upperMessage, context)
        McuResponseType.Temperature -> parseTypeC(upperMessage)
        McuResponseType.SyncTime -> parseTypeD(upperMessage, context)
        McuResponseType.SyncTimeResult -> parseTypeE(upperMessage, context)
        McuResponseType.Battery -> parseTypeF(upperMessage, context)
        McuResponseType.FF -> parseTypeL(upperMessage, context)
        null -> "未知类型: $typePart"
    }
}

fun parseTypeA(message: String, context: Context): String {
    // The fourth byte holds the result: "00" means success, and any other value means failure.
    val getConnResult = message.substring(6, 8)
    return if (getConnResult == "00")
        context.getString(R.string.connSucc)
    else
        context.getString(R.string.connFaile)
}

fun parseTypeB(message: String, context: Context): String {
    val messBuilder = StringBuilder()
    // 提取信息
    val getInfoBit = FormatUtil.hexToFourBitBinary(message.substring(6, 8))
    // Each byte is shown as binary padded to at least four digits, e.g. "0A" gives "1010" and "1F"
    // gives "11111".
    val cidHigh = FormatUtil.hexToFourBitBinary(message.substring(8, 10))
    val cidLow = FormatUtil.hexToFourBitBinary(message.substring(10, 12))
    val vidHigh = FormatUtil.hexToFourBitBinary(message.substring(12, 14))
    val vidLow = FormatUtil.hexToFourBitBinary(message.substring(14, 16))
    val pidHigh = FormatUtil.hexToFourBitBinary(message.substring(16, 18))
    val pidLow = FormatUtil.hexToFourBitBinary(message.substring(18, 20))

    // 反转二进制字符串
    val weakConnection = StringBuilder(getInfoBit).reverse().toString()

    // 遍历获取信息
    for (i in weakConnection.indices) {
        // The reversed flag byte puts its lowest bit at index 0. For example, "05" gives "0101",
        // reversed "1010", so the CID and PID parts are appended but VID is not. Higher bits are
        // ignored.
        val result = (weakConnection.substring(i, i + 1) == "1")
        when (i) {
            0 -> {
                if (result) {
                    messBuilder.append(context.getString(R.string.setCidHighBye) + "：" + cidHigh + " ，" +context.getString(R.string.lowBye) + "："+ cidLow + " ")
                }
            }

            1 -> {
                if (result) {
                    messBuilder.append(context.getString(R.string.setVidHighBye) + "：" + vidHigh + " ，" +context.getString(R.string.lowBye) + "："+ vidLow + " ")
                }
            }

            2 -> {
                if (result) {
                    messBuilder.append(context.getString(R.string.setPidHighBye) + "：" + pidHigh + " ，" +context.getString(R.string.lowBye) + "："+ pidLow + " ")
                }
            }
        }
    }

    // Returns an empty string when none of the three low bits is set.
    return messBuilder.toString()
}

fun parseTypeC(message: String): String {
    val tempHigh = message.substring(10, 12)
    val tempLow = message.substring(12, 14)
    return getTemp(tempHigh, tempLow)
}

fun parseTypeD(message: String, context: Context): String {
    // The message content is not used; this type always yields the same request text.
    return context.getString(R.string.requestSyncTime)
}

fun parseTypeE(message: String, context: Context): String {
    val getdType = message.substring(6, 8)
    return if (getdType == "00") context.getString(R.string.syncTimeSucc) else context.getString(R.string.syncTimeFail)
}

fun parseTypeF(message: String, context: Context): String {
    val messBuilder = StringBuilder()
    val typePos :String = message.substring(6, 8)
    // The percentage is one byte read as decimal, e.g. "64" gives 100.
    val batteryPeIndexPos : String = message.substring(8, 10)
    val batteryVolIndexPos : String = message.substring(10, 12)
    val batteryVolLowIndexPos : String = message.substring(12, 14)

    // Values outside 00 to 04 add no battery-type label, so the text begins with the percentage.
    when (typePos) {
        "00" -> {
            messBuilder.append(context.getString(R.string.undervoltage) + "/")
        }

        "01" -> {
            messBuilder.append(context.getString(R.string.oneGridBbattery) + "/")
        }

        "02" -> {
            messBuilder.append(context.getString(R.string.twoGridBbattery) + "/")
        }

        "03" -> {
            messBuilder.append(context.getString(R.string.freeGridBbattery) + "/")
        }

        "04" -> {
            messBuilder.append(context.getString(R.string.fourGridBbattery) + "/")
        }
    }

    //电量百分比
    messBuilder.append(context.getString(R.string.percentageOfBatteryCharge) + "：" + FormatUtil.hexStringToDecimal(batteryPeIndexPos) + "/")

    //电量电压值
    val voltage: Int = FormatUtil.hexStringToDecimal(batteryVolIndexPos) * 256 +
            FormatUtil.hexStringToDecimal(batteryVolLowIndexPos)
    // Hundredths of a volt are shown as volts with two decimals, e.g. "01","68" gives 360,
    // which is shown as "3.60 V".
    val batteryVoltage = BigDecimal.valueOf(voltage.toLong(), 2)

    return messBuilder.append(context.getString(R.string.batteryVoltage) + "："+ batteryVoltage + " V").toString();
}

fun parseTypeL(message: String, context: Context): String {
    var type = message.substring(6, 8)
    val highOrLow: String
    // A fourth byte of 01 selects the hyperthermia string, 02 the hypothermia string, and any
    // other value the measurement-error string.
    if (type == "01") {
        highOrLow = context.getString(R.string.hyperthermia)
    } else if (type == "02") {
        highOrLow = context.getString(R.string.hypothermia)
    } else {
        highOrLow = context.getString(R.string.measureError)
    }
    return highOrLow
}
