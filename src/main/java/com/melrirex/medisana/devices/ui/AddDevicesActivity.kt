package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Opened from a push message that offers to add a device. Extras: "type" (the device kind),
 * "state", "snName" (the model's code) and, when the message names one, "mac". This opens
 * DeviceListsActivity with the same extras and closes; the catalogue opens the bind screen of the
 * model whose code is snName, as a tap on its row would, and passes "mac" on to it.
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
