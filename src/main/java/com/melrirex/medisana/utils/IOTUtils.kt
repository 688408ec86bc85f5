/*
 * Helpers for byte-level packet handling: 8- and 16-bit additive checksums, 16-bit reads at an
 * offset in big- or little-endian order, hex text conversion both ways, and packing an Int or
 * Float into four little-endian bytes and back. checksum16 reads each word through readUShort16BE,
 * so it depends on the big-endian reader. The testdata functions log results for fixed arrays
 * under the shared TAG, and testCopyToArr changes its array in place.
 */
package com.melrirex.medisana.utils

import android.util.Log
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Adds the signed bytes into an Int and keeps the low 8 bits, which equals the unsigned sum mod
 * 256; {0x10, 0x20, -92} gives 16+32-92 = -44, which is 0xD4 (212 = 16+32+164).
 */
fun calculateChecksum(data: ByteArray): Byte {
    var sum = 0
    for (i in data.indices) {
        sum += data[i]
    }
    return sum.toByte()
}

/**
 * Same sum as calculateChecksum, computed on Dispatchers.IO; an empty array gives 0.
 */
suspend fun checksum8(byteArray: ByteArray): Byte {
    return withContext(Dispatchers.IO) {
        var sum = 0
        byteArray.forEach {
            sum += it
        }
        sum.toByte()
    }
}

/**
 * Sums big-endian words into a UInt and keeps the low 16 bits; {0x10,0x20,0xA4,0x20} gives
 * 0x1020+0xA420 = 0xB440 (46144). An odd length only logs an error and returns 0, the same as a
 * real zero sum or an empty array.
 */
suspend fun checksum16(byteArray: ByteArray): UShort {
    Log.i(TAG, "checksum16 --- 获取字节数组16位校验和")
    var sum = 0u
    var checksumCode: UShort = 0u
    val byteCount = byteArray.size
    Log.i(TAG, "checksum16 --- byteCount = $byteCount")
    if (byteCount % 2 == 0) {
        withContext(Dispatchers.IO) {
            for (i in 0..<byteCount / 2) {
                val byteArray2 = byteArrayOf(byteArray[i * 2], byteArray[i * 2 + 1])
                sum += byteArray2.readUShort16BE()
            }
            checksumCode = sum.toUShort()
        }
    } else {
        Log.e(TAG, "checksum16 == ")
    }
    return checksumCode
}

/**
 * The high byte stays signed, so the result is in -32768..32767; {-92, 32} gives -23552+32 =
 * -23520. It throws if offset+1 is past the end.
 */
fun ByteArray.readInt16BE(offset: Int = 0): Int {
    return ((this[offset].toInt() shl 8) + (this[offset + 1].toInt() and 0xFF))
}

fun ByteArray.readShort16BE(offset: Int = 0): Short {
    return readInt16BE(offset).toShort()
}

/**
 * Both bytes are masked, so the result is 0..65535; {-92, 32} gives 0xA420 = 42016.
 */
fun ByteArray.readUInt16BE(offset: Int = 0): UInt {
    val byte1 = this[offset].toUInt() and 0xFFu
    val byte2 = this[offset + 1].toUInt() and 0xFFu
    return (byte1 shl 8) or byte2
}

fun ByteArray.readUShort16BE(offset: Int = 0): UShort {
    return readUInt16BE(offset).toUShort()
}

/**
 * The second byte is the signed high part; {-92, 32} gives 32*256 + 164 = 8356.
 */
fun ByteArray.readInt16LE(offset: Int = 0): Int {
    return ((this[offset + 1].toInt() shl 8) + (this[offset].toInt() and 0xFF))
}

fun ByteArray.readShort16LE(offset: Int = 0): Short {
    return readInt16LE(offset).toShort()
}

fun ByteArray.readUInt16LE(offset: Int = 0): UInt {
    val byte1 = this[offset + 1].toUInt() and 0xFFu
    val byte2 = this[offset].toUInt() and 0xFFu
    return (byte1 shl 8) or byte2
}

fun ByteArray.readUShort16LE(offset: Int = 0): UShort {
    return readUInt16LE(offset).toUShort()
}

/**
 * Each byte becomes two uppercase hex digits. With hasSpace, a space follows every byte including
 * the last, so {0x10, -92} gives "10 A4 ".
 */
fun ByteArray.toHexString(hasSpace: Boolean = true): String {
    return this.joinToString(separator = "") { eachByte -> "${((eachByte.toInt() and 0xFF).toString(16).padStart(2, '0')).uppercase(Locale.getDefault())}${if (hasSpace) " " else ""}"}
}

fun Byte.toHexString(): String  {
    return "${((this.toInt() and 0xFF).toString(16).padStart(2, '0')).uppercase(Locale.getDefault())}"
}

/**
 * Spaces are removed first. An odd trailing digit is dropped by length/2, and a non-hex pair
 * throws NumberFormatException; "A4" parses to 164 and wraps to -92.
 */
fun String.hex2ByteArray(): ByteArray {
    var tmpStr = this
    tmpStr = tmpStr.replace(" ", "")
    val array = ByteArray(tmpStr.length / 2)
    for (i in array.indices) {
        val index = i * 2
        val tmpSubStr = tmpStr.substring(index, index + 2)
        val tmpVal = tmpSubStr.toInt(16).toByte()
        array[i] = tmpVal
    }
    return array
}

/**
 * Least significant byte first; 320 (0x140) gives [64, 1, 0, 0].
 */
fun Int.toByteArray(): ByteArray {
    val byteArray = ByteArray(4)
    byteArray[0] = ((this ushr 0) and 0xFF).toByte()
    byteArray[1] = ((this ushr 8) and 0xFF).toByte()
    byteArray[2] = ((this ushr 16) and 0xFF).toByte()
    byteArray[3] = ((this ushr 24) and 0xFF).toByte()
    return byteArray
}

fun Float.toByteArray(): ByteArray {
    // 将float转换为int
    val intBit = this.toBits()
    val byteArray = ByteArray(4)

    // 将int的每个字节提取到字节数组中
    for (i in 0 until 4) {
        // Fills the bytes big-endian, and the swap below turns them little-endian to match
        // ByteArray.toFloat; 1.0f (0x3F800000) ends as [00, 00, 80, 3F].
        byteArray[i] = (intBit shr (24 - i * 8)).toByte()
    }

    // 按照小端方式重新排列字节数组
    val reversedByteArray = ByteArray(4)
    System.arraycopy(byteArray, 0, reversedByteArray, 0, 4)
    for (i in 0 until 4 / 2) {
        val temp = reversedByteArray[i]
        reversedByteArray[i] = reversedByteArray[4 - i - 1]
        reversedByteArray[4 - i - 1] = temp
    }
    return reversedByteArray
}

/**
 * Reads bytes 0..3 as little-endian and ignores the rest; it throws on fewer than four.
 */
fun ByteArray.toFloat(): Float {
    // 将byte数组转回int类型，按照小端方式构造
    val intBit = (0xFF and this[0].toInt()) or
            ((0xFF and this[1].toInt()) shl 8) or
            ((0xFF and this[2].toInt()) shl 16) or
            ((0xFF and this[3].toInt()) shl 24)

    // 使用Float.intBitsToFloat构造float
    return java.lang.Float.intBitsToFloat(intBit)
}

private val testByteArray = byteArrayOf(0x10, 0x20)
private val testByteArray2 = byteArrayOf(-92, 32)
private val testByteArray3 = byteArrayOf(0x10, 0x20, -92, 32)
/**
 * The two leading zero bytes add nothing, so this gives the same checksum16 as testByteArray3.
 */
private val testByteArray33 = byteArrayOf(0, 0, 0x10, 0x20, -92, 32)


/**
 * Expected: 4128 for all four big-endian reads and 8208 for all four little-endian reads.
 */
fun testdata() {
    Log.i(TAG, "testdata == int16BE == ${testByteArray.readInt16BE()}")
    Log.i(TAG, "testdata == short16BE == ${testByteArray.readShort16BE()}")
    Log.i(TAG, "testdata == uint16BE == ${testByteArray.readUInt16BE()}")
    Log.i(TAG, "testdata == ushort16BE == ${testByteArray.readUShort16BE()}")
    Log.i(TAG, "testdata == int16LE == ${testByteArray.readInt16LE()}")
    Log.i(TAG, "testdata == short16LE == ${testByteArray.readShort16LE()}")
    Log.i(TAG, "testdata == uInt16LE == ${testByteArray.readUInt16LE()}")
    Log.i(TAG, "testdata == ushort16LE == ${testByteArray.readUShort16LE()}")
}

/**
 * Expected: -23520 for the signed big-endian reads, 42016 for the unsigned ones, and 8356 for all
 * little-endian reads.
 */
fun testdata2() {
    Log.i(TAG, "testdata2 == int16BE == ${testByteArray2.readInt16BE()}")
    Log.i(TAG, "testdata2 == short16BE == ${testByteArray2.readShort16BE()}")
    Log.i(TAG, "testdata2 == uint16BE == ${testByteArray2.readUInt16BE()}")
    Log.i(TAG, "testdata2 == ushort16BE == ${testByteArray2.readUShort16BE()}")
    Log.i(TAG, "testdata2 == int16LE == ${testByteArray2.readInt16LE()}")
    Log.i(TAG, "testdata2 == short16LE == ${testByteArray2.readShort16LE()}")
    Log.i(TAG, "testdata2 == uInt16LE == ${testByteArray2.readUInt16LE()}")
    Log.i(TAG, "testdata2 == ushort16LE == ${testByteArray2.readUShort16LE()}")
}

/**
 * Both checksums should log 46144.
 */
suspend fun testdata3() {
    val checksum16 = checksum16(testByteArray3)
    val checksum166 = checksum16(testByteArray33)
    Log.i(TAG, "testdata3 == checksum16 == ${checksum16}")
    Log.i(TAG, "testdata3 == checksum166 == ${checksum166}")
}
private const val testData4 = 320
/**
 * Should log 64, 1, 0, 0.
 */
fun testdata4() {
    val intByteArray = testData4.toByteArray()
    Log.i(TAG, "testdata4 == byteArray[0] == ${intByteArray[0]}")
    Log.i(TAG, "testdata4 == byteArray[1] == ${intByteArray[1]}")
    Log.i(TAG, "testdata4 == byteArray[2] == ${intByteArray[2]}")
    Log.i(TAG, "testdata4 == byteArray[3] == ${intByteArray[3]}")
}

private val testIntArray1 = intArrayOf(1, 2, 3)
private val testIntArray2 = intArrayOf(7, 6, 5, 4, 3, 2, 1)
fun testCopyToArr() {
    Log.i(TAG, "testCopyToArr == testIntArray1 == {${testIntArray1[0]}, ${testIntArray1[1]},  ${testIntArray1[2]}}")
    Log.i(TAG, "testCopyToArr == testIntArray2 == {${testIntArray2[0]}, ${testIntArray2[1]},  ${testIntArray2[2]}, ${testIntArray2[3]},  ${testIntArray2[4]}, ${testIntArray2[5]},  ${testIntArray2[6]}}")
    // Writes 1,2,3 from index 2, leaving 7,6,1,2,3,2,1. The array stays changed, so later calls
    // log that state first.
    testIntArray1.copyInto(testIntArray2, 2)
    Log.i(TAG, "testCopyToArr == testIntArray2 == {${testIntArray2[0]}, ${testIntArray2[1]},  ${testIntArray2[2]}, ${testIntArray2[3]},  ${testIntArray2[4]}, ${testIntArray2[5]},  ${testIntArray2[6]}}")
}

private const val TAG = "IOTUtils"
