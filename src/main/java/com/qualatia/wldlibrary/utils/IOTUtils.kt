/*
 * Converts between byte arrays and numbers for byte-level data: 8- and 16-bit checksums, 16-bit
 * reads in big- and little-endian order, hex text in both directions, and little-endian bytes for
 * Int and Float. checksum16 splits its input into big-endian words through readUShort16BE.
 * Float.toByteArray and ByteArray.toFloat undo each other. Every read at an offset needs offset +
 * 1 inside the array, or indexing throws. The test helpers at the end log results for fixed
 * private sample arrays.
 */
package com.qualatia.wldlibrary.utils

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

private const val TAG = "IOTUtils"

/**
 * @param    data 字节数组数据
 * calculateChecksum 函数，用于计算字节数组的校验和。
 * 该函数遍历字节数组中的每个字节，并将其加到累加器中。
 * 最终返回累加器的最后8位作为校验和。
 * @return   返回计算得到的校验和，类型为 Byte。
 */
fun calculateChecksum(data: ByteArray): Byte {
    // Bytes are added as signed values, yet the low 8 bits match an unsigned sum: 0x10, 0x20, 0xA4
    // give 16 + 32 - 92 = -44, which is 0xD4, the same as 212 mod 256. An empty array gives 0.
    var sum = 0
    for (byte in data) {
        sum += byte
    }
    return sum.toByte() // 只保留最后 8 位
}


/**
 * @param    byteArray 字节数组数据
 * checksum8 函数，用于计算字节数组的校验和。
 * 该函数遍历字节数组中的每个字节，并将其加到累加器中。
 * 最终返回累加器的最后8位作为校验和。
 * @return   返回计算得到的校验和，类型为 Byte。
 */
suspend fun checksum8(byteArray: ByteArray): Byte {
    // The sum is the same as in calculateChecksum but runs on the IO dispatcher, and the caller
    // suspends until the value is ready.
    return withContext(Dispatchers.IO) {
        var sum = 0
        for (byte in byteArray) {
            sum += byte
        }
        sum.toByte() // 只保留最后 8 位
    }
}


/**
 * @param    byteArray 字节数组数据
 * checksum16 函数用于计算字节数组的16位校验和。
 * 校验和是通过将字节数组分成两个字节的块，然后将这些块的值累加来计算的。
 * 如果字节数组的长度是奇数，则函数将无法工作并返回错误日志。
 * 函数将结果保留为32位，如果结果超过16位，则将其取低16位。
 * @return   返回计算得到的校验和，类型为 UShort。
 */
suspend fun checksum16(byteArray: ByteArray): UShort {
    Log.i(TAG, "checksum16 --- 获取字节数组16位校验和")
    var sum: UInt = 0u;
    var result: UShort = 0u
    val byteCount = byteArray.size
    Log.i(TAG, "checksum16 --- byteCount = $byteCount")
    // An odd length skips the sum and returns 0 after an error log, so a 0 result can mean either
    // case.
    if (byteCount % 2 == 0) {
        withContext(Dispatchers.IO) {
            // Each step reads one big-endian word: bytes 10 20 A4 20 give 0x1020 + 0xA420 =
            // 0xB440, i.e. 46144. The UInt sum can pass 16 bits, and toUShort keeps only the low
            // 16.
            for (offset in 0 until byteCount step 2) {
                val tempByteArray = byteArrayOf(byteArray[offset], byteArray[offset + 1])
                val sh: UShort = tempByteArray.readUShort16BE()
                sum += sh.toUInt()
            }
            // result is set inside the block, but withContext returns only after the block ends,
            // so the return below sees the value.
            result = sum.toUShort()
        }
    } else {
        Log.e(TAG, "checksum16 == ")
    }
    return result
}


/**
 * @param    offset 字节数组开始读取的位置
 * readInt16BE 函数用于将字节数组中的16位数以大端序格式读取为32位整数。
 * 大端序是指数据的高位字节存储在低地址，低位字节存储在高地址。
 * 此函数通过将两个字节组合成一个32位整数来实现这一点。
 * @return   返回计算得到的 Int 类型数值。
 */
fun ByteArray.readInt16BE(offset: Int = 0): Int =
    (this[offset].toInt().shl(8)).plus(this[offset + 1].toInt().and(0xFF))


/**
 * @param    offset 字节数组开始读取的位置
 * readShort16BE 函数用于将大端序的字节数组转换为16位短整型。
 * 该函数假设输入字节数组是大端序，即最高有效字节在最低位。
 * @return   返回计算得到的 Short 类型号。
 */
fun ByteArray.readShort16BE(offset: Int = 0): Short = readInt16BE(offset).toShort()





/**
 * @param    offset 字节数组开始读取的位置
 * readUInt16BE 函数用于将字节数组中的两个连续字节转换为无符号整数。
 * 假设输入的字节数组是按照大端序排列的，即最高有效字节在最前面。
 * 该函数通过将两个字节的值进行按位操作来实现转换。
 * @return   返回计算得到的 UInt 类型号。
 */
fun ByteArray.readUInt16BE(offset: Int = 0): UInt =
    (this[offset].toUInt().and(0xFFu).shl(8)).or(this[offset + 1].toUInt().and(0xFFu))


/**
 * @param    offset 字节数组开始读取的位置
 * readUShort16BE 函数用于将大端序的字节数组转换为16位无符号短整型。
 * 该函数假设输入字节数组是大端序，即最高有效字节在最低位。
 * @return   返回计算得到的 UShort 类型号。
 */
fun ByteArray.readUShort16BE(offset: Int = 0): UShort = readUInt16BE(offset).toUShort()





/**
 * @param    offset 字节数组开始读取的位置
 * readInt16LE 函数用于将小端序的字节数组转换为16位整数。
 * 小端序是指数据的低位字节存储在低地址，高位字节存储在高地址。
 * 本函数通过将两个字节组合成一个16位整数来实现这一功能。
 * @return   返回计算得到的 Int 类型号。
 */
fun ByteArray.readInt16LE(offset: Int = 0): Int =
    (this[offset + 1].toInt().shl(8)).plus(this[offset].toInt().and(0xFF))


/**
 * @param    offset 字节数组开始读取的位置
 * readShort16LE 函数用于将小端序的字节数组转换为16位短整型。
 * 该函数假设输入字节数组是小端序，即最低有效字节在低地址。
 * @return   返回计算得到的 Short 类型号。
 */
fun ByteArray.readShort16LE(offset: Int = 0): Short = readInt16LE(offset).toShort()




/**
 * @param    offset 字节数组开始读取的位置
 * readUInt16LE 函数用于将小端序的字节数组转换为16位无符号整数。
 * 该函数假设输入字节数组是小端序，即最低有效字节在低地址。
 * @return   返回计算得到的 UInt 类型号。
 */
fun ByteArray.readUInt16LE(offset: Int = 0): UInt =
    (this[offset + 1].toUInt().and(0xFFu).shl(8)).or(this[offset].toUInt().and(0xFFu))


/**
 * @param    offset 字节数组开始读取的位置
 * readUShort16LE 函数用于将小端序的字节数组转换为16位无符号短整型。
 * 该函数假设输入字节数组是小端序，即最低有效字节在低地址。
 * @return   返回计算得到的 UShort 类型号。
 */
fun ByteArray.readUShort16LE(offset: Int = 0): UShort = readUInt16LE(offset).toUShort()





/**
 * toHexString 函数用于将字节数组转换为十六进制字符串表示形式。
 * 字节数组中的每个字节将被转换为两个十六进制字符，并且可以选择在每个字节之间插入一个空格。
 * @param hasSpace 是否在每个字节的转换结果之间插入空格。默认为 true，即插入空格。
 * @return 返回字节数组的十六进制字符串表示形式。
 */
fun ByteArray.toHexString(hasSpace: Boolean = true): String =
    joinToString(separator = "") {
        (it.toInt() and 0xFF).toString(16)
            .padStart(2, '0')
            .uppercase(Locale.getDefault()) + if (hasSpace) " " else ""
    }


/**
 * toHexString 扩展函数，将字节转换为其十六进制表示。
 *
 * @return 字节的十六进制表示字符串。
 */
fun Byte.toHexString(): String = (toInt() and 0xFF).toString(16)
    .padStart(2, '0')
    .uppercase(Locale.getDefault())


/**
 * 将十六进制字符串转换为 ByteArray 类型。
 *
 * @return ByteArray 类型的数据。
 */
fun String.hex2ByteArray(): ByteArray {
    // Removing spaces lets the spaced output of toHexString be read back. An odd final digit is
    // dropped by the length / 2 rounding, and a pair that is not hex throws NumberFormatException.
    val hex = this.replace(" ", "")
    val bytes = ByteArray(hex.length / 2)
    for (i in bytes.indices) {
        val index = i * 2
        // toInt(16) gives 0..255 and toByte wraps the upper half, so "FF" becomes -1.
        bytes[i] = hex.substring(index, index + 2).toInt(16).toByte()
    }
    return bytes
}


/**
 * 将int数值转换为byte[]
 * int占4个字节
 * byte占1个字节 8位,最大值255
 * 255转成2进制是:11111111
 * 因为int占4个字节所以在转换成byte的时候要先分割成4个8位即分割成4段11111111类似这样的
 * 所以这里使用位运算向右移动每次移8位,再与255进行与运算来获取每一段数了
 * toByteArray 扩展函数，用于将 Int 类型数值转换为字节数组。
 * 该函数将 Int 数值的每个字节提取出来，并存储在一个 ByteArray 中。
 * 该方法使用小端序（最低有效字节在低位）来表示字节顺序。
 * @return 字节数组，其中每个元素表示 Int 数值的一个字节。
 */
fun Int.toByteArray(): ByteArray {
    // The least significant byte comes first, so 0x140 gives 40 01 00 00. Masking with 255 keeps
    // one byte per step, so -1 gives four 0xFF bytes.
    val bytes = ByteArray(4)
    for (i in 0..3) {
        bytes[i] = ((this ushr (8 * i)) and 255).toByte()
    }
    return bytes
}


/**
 * 将 Float 的位表示按小端序转换为字节数组：先按大端序取出 4 个字节，再复制并反转。
 */
fun Float.toByteArray(): ByteArray {
    // toBits gives the IEEE 754 bit pattern: 1.0f is 0x3F800000, taken as 3F 80 00 00 and then
    // reversed to 00 00 80 3F.
    val intValue = this.toBits()
    val bytes = ByteArray(4)
    for (i in 0..3) {
        // toByte keeps only the low 8 bits of each shifted value, so no mask is needed here.
        bytes[i] = (intValue shr (24-(i * 8))).toByte()
    }
    return ByteArray(4).apply {
        System.arraycopy(bytes, 0, this, 0, 4)
        val mid = size.shr(1)
        for (i in 0 until mid) {
            val temp = this[i]
            this[i] = this[size-1-i]
            this[size-1-i] = temp
        }
    }
}

/**
 * Rebuilds a Float from the first four bytes in little-endian order, undoing Float.toByteArray: 00
 * 00 80 3F gives 0x3F800000, which is 1.0f. Fewer than four bytes throw an index error, and bytes
 * past the fourth are ignored.
 */
fun ByteArray.toFloat(): Float {
    // 按 Little-Endian 格式组合字节
    var bits: Int = ((this[0].toInt() and 0xff).toLong() or (this[1].toLong() shl 8)).toInt()
    // Bytes 1 and 2 are shifted without masking, so a negative one is sign-extended. Each mask
    // clears those copied sign bits before the next byte is or-ed in.
    bits = bits and 0xffff
    bits = (bits.toLong() or (this[2].toLong() shl 16)).toInt()
    bits = bits and 0xffffff
    // The sign bits of byte 3 land above bit 31, and toInt drops them.
    bits = (bits.toLong() or (this[3].toLong() shl 24)).toInt()
    return Float.fromBits(bits)

}

/**
 * Logs every 16-bit reader on 10 20. The top bit is clear, so all big-endian reads give 4128
 * (0x1020) and all little-endian reads give 8208 (0x2010).
 */
fun testdata(){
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
 * With A4 20 the big-endian high byte is negative: the Int and Short reads give -23520 and the
 * unsigned reads give 42016. All four little-endian reads give 0x20A4, i.e. 8356.
 */
fun testdata2(){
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
 * Both arrays give 46144, because the extra leading zero word in testByteArray33 adds nothing to
 * the sum.
 */
suspend fun testdata3(){
    val checksum = checksum16(testByteArray3)
    val checksum2 = checksum16(testByteArray33)
    Log.i(TAG, "testdata3 == checksum16 == $checksum")
    Log.i(TAG, "testdata3 == checksum166 == $checksum2")
}

private val testByteArray = byteArrayOf(0x10, 0x20)
private val testByteArray2 = byteArrayOf(0xA4.toByte(), 0x20)
private val testByteArray3 = byteArrayOf(0x10, 0x20, 0xA4.toByte(), 0x20)
private val testByteArray33 = byteArrayOf(0x00, 0x00, 0x10, 0x20, 0xA4.toByte(), 0x20)

private val testIntArray1 = intArrayOf(0x01, 0x02, 0x03)
private val testIntArray2 = intArrayOf(0x07, 0x06, 0x05, 0x04, 0x03, 0x02, 0x01)

private const val testData4 = 0x140

/**
 * Logs the little-endian bytes of 0x140 (320) as 64, 1, 0, 0.
 */
fun testdata4(){
    val byteArray = testData4.toByteArray();
    Log.i(TAG, "testdata4 == byteArray[0] == ${byteArray[0]}")
    Log.i(TAG, "testdata4 == byteArray[1] == ${byteArray[1]}")
    Log.i(TAG, "testdata4 == byteArray[2] == ${byteArray[2]}")
    Log.i(TAG, "testdata4 == byteArray[3] == ${byteArray[3]}")


}

/**
 * copyInto writes testIntArray1 over indices 2 to 4 of testIntArray2, giving 7, 6, 1, 2, 3, 2, 1.
 * The change stays in the shared top-level array, so a later call starts from that state.
 */
fun testCopyToArr(){
    Log.i(TAG, "testCopyToArr == testIntArray1 == {${testIntArray1[0]}, ${testIntArray1[1]},  ${testIntArray1[2]}}")
    Log.i(TAG, "testCopyToArr == testIntArray2 == {${testIntArray2[0]}, ${testIntArray2[1]},  ${testIntArray2[2]}, ${testIntArray2[3]},  ${testIntArray2[4]}, ${testIntArray2[5]},  ${testIntArray2[6]}}")
    testIntArray1.copyInto(testIntArray2, 2)
    Log.i(TAG, "testCopyToArr == testIntArray2 == {${testIntArray2[0]}, ${testIntArray2[1]},  ${testIntArray2[2]}, ${testIntArray2[3]},  ${testIntArray2[4]}, ${testIntArray2[5]},  ${testIntArray2[6]}}")
}
