/*
 * Drives the measuring screen with three kinds of thermometer and checks the temperature handed to
 * the result screen. The CFT308 link is played through the GATT callback the library registered.
 * The TS42B and FDIR thermometers send frames from a simulated device. The NB thermometer posts
 * over HTTP, and the reading comes back through the socket. The CFT308 and NB tests also go on
 * through the result and diary screens or the error dialog, and check what the stub server stored
 * or answered.
 */
package com.melrirex.medisana.temperature

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import com.belsavex.cft308blelibrary.base.BaseBle
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.gatt.CFT308GattCallback
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bp
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.bloodsugar.bindMeter
import com.melrirex.medisana.bloodsugar.sugarTemp
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.devices.ui.DeviceResultSetDiaryFeelActivity
import com.qualatia.wldlibrary.constant.URLConstant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.melrirex.medisana.R
import stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

/** A spot temperature from each kind of thermometer reaches the result screen; one is saved with its diary. */
@RunWith(RobolectricTestRunner::class)
class TemperatureMeasureTest {
    private val server: StubServer = TestServer.start()
    private val mac = "AA:BB:CC:00:00:02"

    companion object {
        /**
         * Lives in the companion because JUnit makes a new instance for each test, so an instance
         * field would reset and phone numbers could repeat within one run.
         */
        var sessions = 0
    }

    @Before
    fun radioOn() = radioReady()

    /**
     * Runs after every test, even a failing one, so devices registered by one test are reset
     * before the next.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    /**
     * Opens the measuring screen with the extras it reads; the serial number defaults to the
     * simulated MAC and is the only entry in serialNumbers.
     */
    private fun measuring(type: Int, deviceId: String, sn: String = mac) =
        open(ControllorDevicesActivity::class.java, Intent().putExtra("type", type).putExtra("deviceId", deviceId)
            .putExtra("sn", sn).putExtra("snName", "THERMO").putExtra("img", "").putExtra("measureImg", "")
            .putStringArrayListExtra("serialNumbers", arrayListOf(sn)))

    /**
     * Gives the started screen's class, its "type" extra (0 when missing) and its "temp" extra;
     * component!! throws if the intent names no component.
     */
    private fun Intent.temp() = listOf(component!!.className, getIntExtra("type", 0), getStringExtra("temp"))

    /** The GATT link the CFT308 library opened, as the thermometer's side sees it. */
    private fun ControllorDevicesActivity.cft308Gatt(): BluetoothGatt {
        // getDeclaredField finds only fields of the class it is called on, so each lookup names
        // the class that declares the field rather than the runtime class.
        val invoker = BaseDeviceControllerActivity::class.java.getDeclaredField("CFT308Invoker").apply { isAccessible = true }.get(this)
        val ble = CFT308Invoker::class.java.getDeclaredField("CFT308Ble").apply { isAccessible = true }.get(invoker)
        return BaseBle::class.java.getDeclaredField("mBluetoothGatt").apply { isAccessible = true }.get(ble) as BluetoothGatt
    }

    @Test
    fun cft308ReadingIsSavedWithItsFeel() {
        val account = server.bpSession("13910102${sessions++}01")
        home()
        val measuring = measuring(1, "2")
        val gatt = measuring.cft308Gatt()
        // Robolectric keeps the callback the library passed when it connected; calling it plays
        // the thermometer's side.
        val callback = shadowOf(gatt).gattCallback
        val measurement = BluetoothGattCharacteristic(CFT308GattCallback.TEMPERATURE_MEASUREMENT,
            BluetoothGattCharacteristic.PROPERTY_INDICATE, 0)
        measurement.addDescriptor(BluetoothGattDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG, 0))
        // Makes discovery return the health thermometer service, with the measurement
        // characteristic and its configuration descriptor.
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(CFT308GattCallback.HEALTH_THERMOMETER_SERVICE, 0)
            .apply { addCharacteristic(measurement) })
        // Connect, discovery, then the acknowledgment of the descriptor write, in the order a real
        // link reports them; the reading is sent only once the screen shows it is connected.
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED)
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        callback.onDescriptorWrite(gatt, measurement.getDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG), 0)
        awaitMain { measuring.mBinding.tvDeviceConnected.text.toString() == "连接成功" }
        measurement.value = byteArrayOf(0, 0x6E, 0x01, 0, 0xFF.toByte())   // 366 x 10^-1 °C
        callback.onCharacteristicChanged(gatt, measurement)

        // Opens the result screen from the intent that the measuring screen started.
        val result = open(DeviceResultActivity::class.java, measuring.awaitStarted())
        assertEquals("36.6", result.mBinding.tvTemp.text.toString())
        // Waits until the result screen has filled toJson before pressing next.
        awaitMain { result.toJson.isNotEmpty() }
        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        diary.mBinding.setFeelLL.feelRV.clickText("良好")
        diary.mBinding.btnSave.performClick()

        awaitMain { diary.isFinishing }
        // single() fails if there are no records, or more than one, for family 0 and device 2.
        val saved = server.sugarTemp().of("temp", account, "0", "2").single()
        assertEquals(36.6, saved.value, 1e-6)
        // Passing diaryJson as the message prints it if the check fails.
        assertTrue(saved.diaryJson, saved.diaryJson.contains("""{"title":"良好","isSelect":true}"""))
    }

    @Test
    fun ts42bAddsItsFourBytes() {
        // The last four bytes add up to 100 + 100 + 100 + 65 = 365 tenths, which shows as "36.5".
        SimulatedBle.register(SimulatedBle.Device("THERMO-TS42B", mac, -50).framesOnNotify(byteArrayOf(0, 100, 100, 100, 65)))
        assertEquals(listOf(DeviceResultActivity::class.java.name, 1, "36.5"), measuring(5, "12").awaitStarted(20).temp())
    }

    @Test
    fun fdirResultFrameKeepsOneDecimalWhenFlagged() {
        // Byte 3 0x13 is a result; 0x0E42 = 3650 hundredths; byte 6 = 01 asks for one decimal; state 00.
        val frame = byteArrayOf(0, 0, 0, 0x13, 0, 0, 0x01, 0x0E, 0x42, 0, 0, 0x00, 0, 0)
        SimulatedBle.register(SimulatedBle.Device("THERMO-FDIR", mac, -50).framesOnNotify(frame))
        // 3650 hundredths is 36.50; the one-decimal flag makes it "36.5".
        assertEquals(listOf(DeviceResultActivity::class.java.name, 1, "36.5"), measuring(9, "16").awaitStarted(20).temp())
    }

    @Test
    fun nbThermometerReadingArrivesOverTheSocket() {
        val account = server.bpSession("13910102${sessions++}02")
        // Binds serial NB0006 as device 6 to the account, so the server can match the posted
        // readings.
        server.bindMeter(account, "6", "NB0006")
        // Points the app's socket at the stub server before the screen opens.
        URLConstant.WS_URL = server.bp().wsUrl()
        val measuring = measuring(0, "6", "NB0006")
        // Posting before the socket is open would leave the reading with nowhere to go.
        awaitMain { server.bp().socket.openCount() > 0 }

        // A post with an error message makes the screen show that message in its error dialog.
        post("""{"serialNumber":"NB0006","temp":0,"errMsg":"测量失败"}""")
        awaitMain { measuring.errorMsgdialog?.isShowing == true }
        val failed = measuring.errorMsgdialog!!
        assertEquals("测量失败", failed.findViewById<TextView>(R.id.tv_alert_dialog_message)!!.text.toString())
        // A successful post is answered with "data":1.
        assertTrue(post("""{"serialNumber":"NB0006","temp":38.2,"errMsg":""}""").contains("\"data\":1"))

        assertEquals(listOf(DeviceResultActivity::class.java.name, 1, "38.2"), measuring.awaitStarted().temp())
        // The result replaced the earlier failure, so its dialog is no longer showing.
        assertEquals(false, failed.isShowing)
        // A serial number bound to no account gets the error code E0204.
        assertTrue(post("""{"serialNumber":"NOPE06","temp":36.0}""").contains("\"errCode\":\"E0204\""))
    }

    /** What the NB thermometer does after measuring: post its reading to the server. */
    private fun post(json: String): String {
        val c = URL(server.baseUrl() + "api/device/monitor/temperature").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        // use closes the request body, which completes the write before the response is read.
        c.outputStream.use { it.write(json.toByteArray()) }
        // getInputStream throws for an HTTP error status, so the error code checked above must
        // come with a success status.
        return c.inputStream.bufferedReader().readText()
    }
}
