/*
 * Checks that two blood-pressure measuring screens turn a reading, notified over simulated BLE,
 * into the result screen's intent. Before each test, radioOn signs in a new account, readies the
 * radio and registers a responder that answers the start and measure commands. Each test opens its
 * screen with shared extras plus its own type. It waits for the started intent and decodes its
 * bpdata JSON. radioOff removes the simulated device afterwards.
 */
package com.melrirex.medisana.bloodpressure

import android.content.Intent
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.bloodpressure.ui.YCBABPControllerDevicesActivity
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.blankj.utilcode.util.GsonUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The BLE monitor (model 8, type 3) and the YC monitor (model 10): the notified reading opens the result. */
@RunWith(RobolectricTestRunner::class)
class BleMonitorTest {
    private val mac = "AA:BB:CC:00:00:08"

    /**
     * The counter sits in the companion so it survives the new instance JUnit creates per test. A
     * plain field would restart at 0 and repeat the phone number.
     */
    companion object {
        var sessions = 0
    }

    @Before
    fun radioOn() {
        // The first test signs in as "1390000050" and the next as "1390000051", so each account is
        // new.
        TestServer.start().bpSession("13900000${50 + sessions++}")
        // Runs before the device is registered and before any measuring screen opens, since those
        // screens need Bluetooth, GPS and permissions.
        radioReady()
        // Start (A1) is answered "connected"; the measure command (A3) with "measuring" and the result:
        // systolic 0x8C (140), diastolic 0x5A (90), pulse 0x48 (72).
        SimulatedBle.register(SimulatedBle.Device("BPM", mac, -50).responder { _, written ->
            when (written.toList()) {
                // Arrays compare by identity, so the written bytes are turned into a list to match
                // by content.
                listOf(0xA1.toByte()) -> listOf(byteArrayOf(0x05, 0x0B, 0xB5.toByte(), 0, 0))
                // The measure command gets two frames in order: the measuring notice first, then
                // the result frame.
                listOf(0xA3.toByte()) -> listOf(byteArrayOf(0x06, 0x0B, 0xB7.toByte(), 0, 0, 0),
                    byteArrayOf(0x08, 0x0B, 0xB8.toByte(), 0, 0x8C.toByte(), 0x5A, 0x48, 0))
                else -> emptyList()
            }
        })
    }

    /**
     * Removes the registered responder so it cannot serve another test class's screens.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    /**
     * These extras are shared by both screens; each test adds its own "type".
     */
    private fun extras(deviceId: String) = Intent().putExtra("deviceId", deviceId).putExtra("sn", mac)
        .putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac))

    /**
     * Decodes the bpdata extra so the intent can be compared as [systolic, diastolic, pulse], such
     * as [140, 90, 72].
     */
    private fun Intent.reading() = GsonUtils.fromJson(getStringExtra("bpdata"), BloodpressureResultData::class.java)
        .let { listOf(it.systolicPressure, it.diastolicPressure, it.heartRate) }

    @Test
    fun bleMonitorReadingOpensTheResult() {
        val measuring = open(ControllorDevicesActivity::class.java, extras("8").putExtra("type", 3))
        // The wait is 20 seconds, since the scan, connection and two command exchanges all happen
        // first.
        val result = measuring.awaitStarted(20)
        // The intent's toString is the failure message, so a wrong target shows what was started
        // instead.
        assertEquals(result.toString(), DeviceResultActivity::class.java.name, result.component?.className)
        assertEquals(listOf(140, 90, 72), result.reading())
        assertEquals(mac, result.getStringExtra("sn"))
    }

    @Test
    fun ycMonitorReadingOpensTheResult() {
        // The same responder serves the YC screen; only the activity, the model "10" and type 4
        // differ.
        val measuring = open(YCBABPControllerDevicesActivity::class.java, extras("10").putExtra("type", 4))
        val result = measuring.awaitStarted(20)
        assertEquals(result.toString(), DeviceResultActivity::class.java.name, result.component?.className)
        assertEquals(listOf(140, 90, 72), result.reading())
    }
}
