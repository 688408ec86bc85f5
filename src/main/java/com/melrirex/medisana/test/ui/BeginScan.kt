package com.melrirex.medisana.test.ui

import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity

/**
 * The scan button of a test screen that declares no beginScan of its own: starts the base
 * controller's BLE scan. Screens with their own beginScan keep theirs, since a member wins.
 */
fun BaseDeviceControllerActivity<*, *>.beginScan() {
    toScanDevice()
}
