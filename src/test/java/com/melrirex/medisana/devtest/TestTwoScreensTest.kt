/*
 * Drives each of the three developer screens through a full thermometer session under Robolectric,
 * with the Bluetooth adapter and GATT shadowed. Each pass clears the saved address and checks that
 * connecting while unbound is refused. It then binds the screen by answering its one LE scan and
 * plays the thermometer's side of the link through the GATT callback the library registered.
 * Finally a second instance of the same class connects using only the saved address. The
 * saved-address preference is shared across passes, which is why each pass empties it first.
 */
package com.melrirex.medisana.devtest

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.belsavex.cft308blelibrary.base.BaseBle
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.gatt.CFT308GattCallback
import com.melrirex.medisana.R
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The developer screens (bloodpressure, register and test TestTwoActivity): bind a CFT308 thermometer, read it, reconnect, disconnect. */
@RunWith(RobolectricTestRunner::class)
class TestTwoScreensTest {
    /**
     * The three classes share a name and layout ids but sit in different packages, so each must
     * expose btnConnected, btnTiWen, btnCancel and tvBssid for the loop to treat them alike.
     */
    private val screens = listOf(
        com.melrirex.medisana.bloodpressure.ui.TestTwoActivity::class.java,
        com.melrirex.medisana.register.ui.TestTwoActivity::class.java,
        com.melrirex.medisana.test.ui.TestTwoActivity::class.java)
    /**
     * The address the scanned device reports; the test later reads it back from the preferences to
     * prove that binding saved it.
     */
    private val mac = "AA:BB:CC:00:03:08"

    private fun Activity.click(id: Int) = findViewById<Button>(id).performClick()
    /**
     * Passes only when the latest toast equals text exactly, so a matching toast that another
     * toast has since replaced does not count.
     */
    private fun awaitToast(text: String) = awaitMain(10) { ShadowToast.getTextOfLatestToast() == text }

    /** The thermometer's side of the link the screen's CFT308 library opened: it sets up indications and sends 36.6 °C. */
    private fun Activity.thermometerSends() {
        // Finds the one field of type CFT308Invoker declared on the activity's own class; single
        // throws if there are none or several, and isAccessible lets the private value be read.
        val invoker = javaClass.declaredFields.single { it.type == CFT308Invoker::class.java }.apply { isAccessible = true }.get(this)
        // From the invoker, the library's BLE wrapper, whose BaseBle superclass holds the GATT the
        // screen opened.
        val ble = CFT308Invoker::class.java.getDeclaredField("CFT308Ble").apply { isAccessible = true }.get(invoker)
        val gattField = BaseBle::class.java.getDeclaredField("mBluetoothGatt").apply { isAccessible = true }
        // The GATT field is set only once the library has started connecting, so reading it
        // earlier would give null and the cast below would fail.
        awaitMain(10) { gattField.get(ble) != null }
        val gatt = gattField.get(ble) as BluetoothGatt
        // Robolectric keeps the callback that was passed when the GATT was opened; calling it
        // directly stands in for the radio.
        val callback = shadowOf(gatt).gattCallback
        // The library looks for an indicating measurement characteristic with its client
        // configuration descriptor, inside the health thermometer service.
        val measurement = BluetoothGattCharacteristic(CFT308GattCallback.TEMPERATURE_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0)
        measurement.addDescriptor(BluetoothGattDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG, 0))
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(CFT308GattCallback.HEALTH_THERMOMETER_SERVICE, 0).apply { addCharacteristic(measurement) })
        // The calls run in the order a real link reports them (connected, services discovered,
        // descriptor write acknowledged), so indications are on before the reading arrives.
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED)
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        callback.onDescriptorWrite(gatt, measurement.getDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG), 0)
        // Bluetooth Health Thermometer layout: a flags byte of 0 (Celsius, no time stamp, no
        // type), then a 4-byte little-endian FLOAT with a 24-bit mantissa of 0x00016E = 366 and an
        // exponent byte of 0xFF = -1.
        measurement.value = byteArrayOf(0, 0x6E, 0x01, 0, 0xFF.toByte())   // 366 x 10^-1 °C
        callback.onCharacteristicChanged(gatt, measurement)
        // Waiting for the parsed value in tvBssid proves the whole path, from indication to view.
        awaitMain(10) { findViewById<TextView>(R.id.tvBssid).text.toString() == "36.6 °C" }
    }

    @Test
    fun eachScreenBindsByScanReadsTheThermometerAndReconnectsToTheSavedAddress() {
        radioReady()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        for (type in screens) {
            // Empties the saved address so each screen starts unbound, even after the previous
            // pass saved the thermometer.
            SpUtils.put("MAC_ADDRESS_KEY", "")
            val screen = open(type, Intent())
            // With no address saved, connecting must stop at the bind-first toast and not open a
            // link.
            screen.click(R.id.btnConnected)
            awaitToast("请先绑定设备！！")

            // Starts the scan. On the next lines, single requires exactly one LE scan callback to
            // be registered when the device answers.
            screen.click(R.id.btnTiWen)
            val thermometer = adapter.getRemoteDevice(mac)
            shadowOf(thermometer).setName("CFT-308")
            shadowOf(adapter).leScanCallbacks.single().onLeScan(thermometer, -50, ByteArray(0))
            awaitToast("connect success")
            // Binding stores the scanned address under MAC_ADDRESS_KEY, the same key that is
            // cleared at the top of the loop.
            assertEquals(mac, SpUtils.getString("MAC_ADDRESS_KEY", ""))
            screen.thermometerSends()
            // Cancel closes the link, and the disconnect toast confirms it before a new instance
            // opens.
            screen.click(R.id.btnCancel)
            awaitToast("disconnect")

            // A fresh instance with no scan, so connecting now has to use the address saved above.
            val again = open(type, Intent())
            again.click(R.id.btnConnected)
            // The reconnect opens a new GATT on the new instance's invoker, so the reflection in
            // thermometerSends reads this screen and not the first one.
            again.thermometerSends()
            // The latest toast is still the success one, so no failure toast followed the
            // reconnect or the reading.
            assertEquals("connect success", ShadowToast.getTextOfLatestToast())
        }
    }
}
