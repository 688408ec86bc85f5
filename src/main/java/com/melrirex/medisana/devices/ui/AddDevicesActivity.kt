package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from a push message that offers to add a device. Extras: "type" (the device kind),
 * "state", "snName" (the model) and, when the message names one, "mac". Devices are added from
 * the device list, so this opens DeviceListsActivity with the same extras and closes.
 */
class AddDevicesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = Intent(this, DeviceListsActivity::class.java)
        this.intent.extras?.let { intent.putExtras(it) }
        startActivity(intent)
        finish()
    }
}
