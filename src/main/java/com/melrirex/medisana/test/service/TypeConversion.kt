package com.melrirex.medisana.test.service

/**
 * Byte conversions for the test BLE service's command frames.
 */
object TypeConversion {

    /**
     * Reads the string two hex digits (either case) per byte, for example "42590f" gives
     * {0x42, 0x59, 0x0F}.
     */
    fun hexString2Bytes(hex: String): ByteArray {
        val bytes = ByteArray(hex.length / 2)
        for (i in bytes.indices) {
            bytes[i] = hex.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        return bytes
    }
}
