package com.rensavik.t31sdk.utils

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 格式化工具类
 */
object FormatUtil {
    private val HEX_ARRAY = "0123456789abcdef".toByteArray(Charsets.US_ASCII)
    //转换16进制
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            // Byte is signed, so masking gives 0..255, e.g. -1 becomes 255, which is written as
            // "ff".
            val v: Int = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY[v ushr 4].toInt().toChar()
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F].toInt().toChar()
        }
        return String(hexChars)
    }
    /**
     * 十进制数转换为十六进制字符串
     * @param decimal 十进制数
     * @return 十六进制字符串
     */
    fun decimalToHex(decimal: Int): String {
        // The result is lowercase and unpadded. Negative input gives eight two's-complement
        // digits, e.g. -1 gives "ffffffff".
        return Integer.toHexString(decimal)
    }

    /**
     * 十进制转换成16进制 前两位 如值70620  则结果为 11
     *  @param num 获取高位16进制
     */
    fun getHighPosition16(num: Int): String? {
        var strHex = decimalToHex(num)
        // With four or more digits this keeps the first two, e.g. 70620 = 0x113dc gives "11".
        // With three digits it keeps the first digit with a leading zero, e.g. 988 = 0x3dc gives
        // "03". Below 0x100 it gives "00".
        if (strHex.length > 3) {
            strHex = strHex.substring(0, 2)
        } else if (strHex.length == 3) {
            strHex = strHex.substring(0, 1)
            strHex = "0$strHex"
        } else {
            strHex = "00"
        }
        return strHex
    }

    /**
     * 十进制转换成16进制 后两位 如值70620  则结果为 dc
     *  @param num 获取低位16进制
     */
    fun getLowPosition16(num: Int): String? {
        val strHex = decimalToHex(num)
        return if (strHex.length >= 2) {
            // The last two digits are kept, e.g. 70620 gives "dc". A single digit is zero-padded,
            // e.g. 5 gives "05".
            strHex.substring(strHex.length - 2)
        } else {
            "0$strHex"
        }
    }

    //将16进制的数值转换为int 如传入 FF  结果返回255
    fun hexStringToDecimal(hexString: String): Int {
        // This throws NumberFormatException on empty or non-hex input, or on values beyond Int
        // range.
        return hexString.toInt(16)
    }

    fun stringToHexByteArray (input: String): ByteArray {
        // Every byte needs exactly two hex digits.
        if (input.length % 2 != 0) {
            throw IllegalArgumentException("Input string must have an even length.");
        }

        val len = input.length;
        val data = ByteArray(len / 2);
        for (i in 0 until  len step  2) {
            val substring = input.substring(i, i + 2);
            try {
                val number = substring.toInt(16); // Parse hex string
                // Values above 0x7f wrap, e.g. "ff" becomes -1. The error position is a byte
                // index, not a character index.
                data[i / 2] = number.toByte(); // Store as byte
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Invalid hexadecimal character at position ${i / 2} in input string.");
            }
        }

        return data;
    }
    /**
     * 将十六进制字符串转换为四位二进制字符串
     */
    fun hexToFourBitBinary(hex: String): String {
        // 将十六进制字符串转换为十进制整数
        val decimalValue = hex.toInt(16)
        // 将十进制整数转换为四位二进制字符串
        return String.format("%4s", Integer.toBinaryString(decimalValue)).replace(' ', '0')
    }

    fun hexToSixteenBitBinary(hex: String): String {
        // 将十六进制字符串转换为十进制整数
        val decimalValue = hex.toInt(16)
        // 将十进制整数转换为十六位二进制字符串
        return String.format("%16s", Integer.toBinaryString(decimalValue)).replace(' ', '0')
    }

    fun stringToTimestamp(date: String): Long {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone. Unparseable input returns 0.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val parsed = format.parse(date)!!
            return parsed.time
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 判断传入的字符串是否为十六进制数
     */
    fun isHex(s: String): Boolean {
        // An empty string fails, since "+" needs at least one character.
        val regex = "^[0-9a-fA-F]+$"
        return s.matches(regex.toRegex())
    }

    //将蓝牙地址去掉冒号并转成小写字符串
    fun macToHexString (macAddress: String): String {
        val regex = ":"
        // The colon is literal in the regex, so "AA:BB" becomes "aabb".
        var hexString: String = macAddress.replace(regex.toRegex(), "")

        hexString = hexString.lowercase(Locale.ROOT)
        return hexString
    }
}
