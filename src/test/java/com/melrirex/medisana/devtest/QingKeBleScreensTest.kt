/*
 * Robolectric tests that build three developer screens with Robolectric.buildActivity and drive
 * them over SimulatedBle. Two screens send a short header command to a device named "medisana",
 * and one writes typed hex to another device. Instead of calling radioReady, @Before grants both
 * location permissions, turns the shadow adapter on and enables the GPS provider for the scans.
 * Each test registers one device at the same MAC, waits for the link through awaitConnected, then
 * checks the single write in hex.
 */
package com.melrirex.medisana.devtest

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.ui.TestBleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.melrirex.medisana.bloodpressure.ui.TestQingKeActivity as BpTestQingKeActivity
import com.melrirex.medisana.test.ui.TestQingKeActivity

/** The developer screens for the Wi-Fi set-up monitor ("medisana") and a BLE device, started as the host would. */
@RunWith(RobolectricTestRunner::class)
class QingKeBleScreensTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun bluetoothAndLocationOn() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @After
    fun forgetDevices() = SimulatedBle.reset()

    private fun device(name: String) = SimulatedBle.Device(name, "A4:CF:12:34:56:78", -50).also { SimulatedBle.register(it) }

    /**
     * bleManager may still be null, or mBleDevice unset, before the link, so any throw counts as
     * not connected.
     */
    private fun BaseDeviceControllerActivity<*, *>.awaitConnected() =
        awaitMain { runCatching { bleManager!!.isConnected(mBleDevice) }.getOrDefault(false) }

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    @Test
    fun bpScreenConnectsSendsTheWifiNameLengthAndShowsTheChecksum() {
        val monitor = device("medisana")
        val screen = Robolectric.buildActivity(BpTestQingKeActivity::class.java).setup().get()

        screen.mBinding.btnTiWen.performClick()
        screen.awaitConnected()
        screen.mBinding.btnOne.performClick()
        // "SST", the 12 characters of its network name, the low byte of the sum of the bytes before.
        awaitMain { monitor.writes.isNotEmpty() }
        // The checksum works out as 0x53 + 0x53 + 0x54 + 0x0C = 83 + 83 + 84 + 12 = 262 = 0x106,
        // whose low byte is 06.
        assertEquals("5353540C06", hex(monitor.writes.single()))

        screen.mBinding.btnSend.performClick()
        assertEquals("ff", screen.mBinding.edCode.text.toString())
    }

    @Test
    fun testScreenScansWithPermissionsSendsThePasswordLengthAndPlotsTheSampleFrame() {
        val monitor = device("medisana")
        val screen = Robolectric.buildActivity(TestQingKeActivity::class.java).setup().get()

        screen.mBinding.btnTiWen.performClick()
        screen.awaitConnected()
        screen.mBinding.btnTwo.performClick()
        // "PST", the 25 characters of its password, checksum.
        awaitMain { monitor.writes.isNotEmpty() }
        // The checksum works out as 0x50 + 0x53 + 0x54 + 0x19 = 80 + 83 + 84 + 25 = 272 = 0x110,
        // whose low byte is 10.
        assertEquals("5053541910", hex(monitor.writes.single()))

        screen.mBinding.btnLink.performClick()
        val set = screen.mBinding.mLineChart.data.getDataSetByIndex(0)
        // Only the last ten y values are compared, so the chart may hold earlier points; these ten
        // fall from 74 to 41.
        assertEquals(listOf(74, 70, 66, 62, 57, 53, 50, 47, 44, 41),
            (0 until set.entryCount).map { set.getEntryForIndex(it).y.toInt() }.takeLast(10))
    }

    @Test
    fun bleScreenFindsConnectsAndWritesTheTypedBytes() {
        val device = device("ClinkBlood")
        val screen = Robolectric.buildActivity(TestBleActivity::class.java).setup().get()

        screen.mBinding.btnTiWen.performClick()
        // The device name is awaited before btnLink is clicked, so the link acts on the device the
        // scan found.
        awaitMain { runCatching { screen.mBleDevice.deviceName == "ClinkBlood" }.getOrDefault(false) }
        screen.mBinding.btnLink.performClick()
        screen.awaitConnected()
        screen.mBinding.edCode.setText("A5B60C")
        screen.mBinding.btnSend2.performClick()

        awaitMain { device.writes.isNotEmpty() }
        // The typed text goes out as its bytes unchanged: A5 B6 0C.
        assertEquals("A5B60C", hex(device.writes.single()))
    }
}
