/*
 * Provides BLE helpers: a shared table of device controllers, a parser that pulls a chip address
 * out of a device's raw scan record, and a pair of functions that keep a version string for each
 * MAC. The version store is one JSON object under the preference key HARDWARE_VERSION, mapping
 * each MAC to its string. getSoftwareNameFromSp only reads that object, while setSoftwareNameToSp
 * reads it, changes one entry and writes it back whole. Both readers return an empty string rather
 * than null when data is missing.
 */
package com.melrirex.medisana.bean

import android.util.Log
import com.clj.fastble.data.BleDevice
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.utils.SpUtils
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Top-level map from a String key to its DeviceController, visible to any code that imports this
 * package. ConcurrentHashMap lets several threads read and write it without extra locking, but it
 * rejects null keys and values.
 */
val mConnectedDevices = ConcurrentHashMap<String, DeviceController>()

private const val TAG = "BleExt"

/**
 * Reads the chip address from the scan record: the byte at hex offset 6..8 holds the
 * length, the address itself starts at hex offset 10.
 */
fun getChipAddress(bleDevice: BleDevice?, fromStr: String): String {
    Log.i(TAG, "===getChipAddress===")
    Log.i(TAG, "getChipAddress --- 获取蓝牙设备芯片地址")
    Log.i(TAG, "getChipAddress --- bleDevice = $bleDevice")
    Log.i(TAG, "getChipAddress --- fromStr = $fromStr")

    if (bleDevice==null){
        Log.i(TAG, "getChipAddress --- 设备为空，无法获取芯片地址")
        return ""
    }

    Log.i(TAG, "getChipAddress --- bleDevice.scanRecord = ${bleDevice.scanRecord}")
    // A null or empty scan record gives an empty address instead of an exception.
    if (bleDevice.scanRecord == null || bleDevice.scanRecord.isEmpty()) {
        Log.i(TAG, "getChipAddress --- bleDevice.scanRecord.isEmpty")
        return ""
    }

    val manufacturerData = HexUtil.byteToHex(bleDevice.scanRecord)
    Log.i(TAG, "getChipAddress --- manufacturerData = $manufacturerData")
    // Eight hex characters is the least that still contains the length byte at offsets 6..8.
    if (manufacturerData.length < 8) {
        Log.i(TAG, "getChipAddress --- manufacturerData.length<8")
        return ""
    }

    val addressLengthStr = manufacturerData.substring(6, 8)
    val chipAddressLength = HexUtil.hexToInt(addressLengthStr)
    Log.i(TAG, "getChipAddress --- chipAddressLength = $chipAddressLength")

    // The address spans chipAddressLength - 1 bytes, so a value under 2 leaves nothing to read.
    if (chipAddressLength < 2) {
        Log.i(TAG, "getChipAddress --- chipAddressLength<2")
        return ""
    }

    if (manufacturerData.length < 12) {
        Log.i(TAG, "getChipAddress --- manufacturerData.length<12")
        return ""
    }
    // Offsets 8..10 are skipped, and each byte takes two hex characters. For example, a length
    // byte of 07 gives an end of 10 + 6 * 2 = 22, so the address is the 12 characters at 10..22.
    val chipAddressEnd = 10 + (chipAddressLength - 1) * 2
    if (manufacturerData.length < chipAddressEnd) {
        Log.i(TAG, "getChipAddress --- manufacturerData.length<$chipAddressEnd")
        return ""
    }
    val chipAddress = manufacturerData.substring(10, chipAddressEnd)
    Log.i(TAG, "getChipAddress --- chipAddress = $chipAddress")
    return chipAddress
}

fun getSoftwareNameFromSp(mac: String): String {
    Log.i(TAG, "===getSoftwareNameFromSp===")
    Log.i(TAG, "getSoftwareNameFromSp --- 获取设备当前软件版本号")
    Log.i(TAG, "getSoftwareNameFromSp --- mac = $mac")

    // An empty default here means no version has been saved for any device yet.
    val hardwareVersionStr = SpUtils.getString("HARDWARE_VERSION", "")
    Log.i(TAG, "getSoftwareNameFromSp --- hardwareVersionStr = $hardwareVersionStr")
    if (hardwareVersionStr.isNotEmpty()) {
        val gson = Gson()
        // If the stored text is not valid JSON, Gson throws here instead of returning.
        val map: HashMap<String, String> = gson.fromJson(hardwareVersionStr,
            object : TypeToken<HashMap<String, String>>() {}.type)
        if (map.containsKey(mac)) {
            // A MAC stored with a null value still falls back to an empty string.
            return map[mac] ?: ""
        }
    }
    return ""
}

fun setSoftwareNameToSp(mac: String, softwareVersion: String) {
    Log.i(TAG, "===setSoftwareNameToSp===")
    Log.i(TAG, "setSoftwareNameToSp --- mac = $mac --- softwareVersion = $softwareVersion")

    val hardwareVersionData = SpUtils.getString("HARDWARE_VERSION", "")
    Log.i(TAG, "setSoftwareNameToSp --- hardwareVersionData = $hardwareVersionData")

    val gson = Gson()
    // On the first save there is nothing to parse, so a one-entry map is built directly.
    if (hardwareVersionData.isEmpty()) {
        val map = HashMap<String, String>()
        map[mac] = softwareVersion

        val hardwareVersionStr = gson.toJson(map)
        Log.i(TAG, "setSoftwareNameToSp --- hardwareVersionStr = $hardwareVersionStr")
        SpUtils.putString("HARDWARE_VERSION", hardwareVersionStr)
    } else {
        // The whole map is decoded, changed for this MAC only, and encoded again, so entries for
        // other devices survive the write.
        val map: HashMap<String, String> = gson.fromJson(hardwareVersionData,
            object : TypeToken<HashMap<String, String>>() {}.type)
        if (map.containsKey(mac)) {
            if (map.getValue(mac) != softwareVersion) {
                Log.i(TAG, "setSoftwareNameToSp --- 软件版本号不一致，进行更新")
                map[mac] = softwareVersion
            } else {
                Log.i(TAG, "setSoftwareNameToSp --- 软件版本号一致")
            }
        } else {
            Log.i(TAG, "setSoftwareNameToSp --- 软件版本号不存在，就新增")
            map[mac] = softwareVersion
        }

        // The map is written back even when the version was already equal, which leaves the stored
        // content unchanged.
        val hardwareVersionStr = gson.toJson(map)
        Log.i(TAG, "setSoftwareNameToSp --- hardwareVersionStr = $hardwareVersionStr")
        SpUtils.putString("HARDWARE_VERSION", hardwareVersionStr)
    }
}
