/*
 * Pairs a device info record with a selection flag, both empty by default.
 */
package com.melrirex.medisana.bean

import com.calrovia.plugin.ble.data.LSDeviceInfo

data class LSDeviceInfoData(var data: LSDeviceInfo? = null, var isCheck: Boolean = false)
