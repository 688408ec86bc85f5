package com.melrirex.medisana.ble

import android.app.Activity

fun Activity.getBleHelper(): BleHelper {
    return BleHelper.getInstance(this)
}
