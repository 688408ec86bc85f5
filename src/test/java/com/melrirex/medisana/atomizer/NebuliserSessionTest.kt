/*
 * Runs a nebuliser control screen against a simulated BLE device and the stub server, then saves
 * the session from the result screen. nebuliserWatch gives the store's nebuliser records, and
 * tapDialog presses a button on the newest dialog and returns its message. The main test registers
 * a device that notifies one status frame, checks what the control screen shows, taps breathe then
 * shutdown, and checks the two writes, the result screen and the saved record. The error tests
 * cover a scan that finds no device and a save refused because of a stale token. SimulatedBle is
 * reset after each NebuliserSessionTest test.
 */
package com.melrirex.medisana.atomizer

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsControllerDevicesActivity
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsDevicesResultActivity
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubserver.NebuliserWatchEndpoints
import stubserver.StubServer

/**
 * The factory makes an empty Data on first use, so records can be read before anything is saved.
 */
internal fun StubServer.nebuliserWatch(): NebuliserWatchEndpoints.Data =
    store().part(NebuliserWatchEndpoints.Data::class.java) { NebuliserWatchEndpoints.Data() }

/** Taps the button [id] of the dialog shown on [activity]; returns the dialog's message. */
internal fun FragmentActivity.tapDialog(id: Int): String {
    awaitMain { supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
    val dialog = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    // The message is read after the click, from the same dialog instance.
    dialog.findViewById<TextView>(id).performClick()
    return dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString()
}

/** A nebuliser (device 22) session: connect, follow its status frames, shut it down and save the session once the control screen is gone. */
@RunWith(RobolectricTestRunner::class)
class NebuliserSessionTest {
    private val mac = "AA:BB:CC:00:00:22"

    /**
     * Clears the simulated radio's global state, so registered devices do not leak into the next
     * test.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    /** A 28-byte status frame: remaining seconds at byte 22, mode at 24 (0xAA direct), gear at 25, battery at 26. */
    private fun status(seconds: Int, mode: Int, gear: Int, battery: Int) =
        ByteArray(28).also { it[22] = seconds.toByte(); it[24] = mode.toByte(); it[25] = gear.toByte(); it[26] = battery.toByte() }

    /**
     * Returns the ActivityController rather than the activity, so the test can drive its teardown
     * later.
     */
    private fun controller() = Robolectric.buildActivity(AtomizerAeroInsControllerDevicesActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
        AtomizerAeroInsControllerDevicesActivity::class.java).putExtra("deviceId", "22").putExtra("sn", mac).putExtra("img", "")
        .putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac))).setup()

    @Test
    fun sessionIsShownAndSaved() {
        val server = TestServer.start()
        val account = server.bpSession("13500001601")
        radioReady()
        val device = SimulatedBle.Device("AeroIns", mac, -50).framesOnNotify(status(90, 0xAA, 3, 80))
        SimulatedBle.register(device)
        val control = controller()
        val screen = control.get()
        // Allows 20 seconds for scan, connect and the first notified frame.
        awaitMain(20) { screen.mBinding.tvTime.text.toString() == "01:30" }
        assertEquals(listOf("连接成功", "80%"), listOf(screen.mBinding.tvDeviceConnected.text.toString(), screen.mBinding.tvBatteryTip.text.toString()))
        assertEquals(2, screen.mBinding.insb.progress) // direct mode, device gear 3 is the bar's second step

        screen.mBinding.llBreathe.performClick()
        screen.mBinding.ivShutdown.performClick()
        // Shutdown opens the result screen, built here from the intent the control screen started.
        val result = open(AtomizerAeroInsDevicesResultActivity::class.java, screen.awaitStarted())
        control.pause().stop().destroy() // the finished screen goes, as Android does; its teardown's disconnect arrives after
        // Waits for both writes, the mode tap's and the shutdown's.
        awaitMain { device.writes.size == 2 }
        // Each write is compared as uppercase hex, two digits per byte.
        assertEquals(listOf("A20000FFAA00052E", "A20000000000052E"), device.writes.map { it.joinToString("") { b -> "%02X".format(b) } })
        // The result screen shows breathe mode, the one tapped, and the 90 seconds from the frame.
        assertEquals(listOf("呼吸", "01:30"), listOf(result.mBinding.tvModel.text.toString(), result.mBinding.tvTime.text.toString()))

        result.mBinding.topLL.tpocBackLlayout.performClick()
        assertEquals("是否保存数据？", result.tapDialog(R.id.tv_alert_dialog_yes))
        awaitMain { result.isFinishing }
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
        val saved = server.nebuliserWatch().of(account, "0", "22", "atomizer").single()
        // checkSecond is the 90 seconds from the frame, and checkMode 1 is breathe, the label the
        // home test shows for mode 1.
        assertEquals(listOf(90.0, 1.0), listOf(saved.num("checkSecond"), saved.num("checkMode")))
        assertEquals(mac, saved.serialNumber)
    }
}

/** The session's error paths: no nebuliser in range, and a save with a stale login. */
@RunWith(RobolectricTestRunner::class)
class NebuliserSessionErrorTest {
    @Test
    fun noDeviceFoundOffersReconnect() {
        // No device is registered, so the scan finds nothing.
        TestServer.start().bpSession("13500001602")
        radioReady()
        val screen = open(AtomizerAeroInsControllerDevicesActivity::class.java, Intent().putExtra("deviceId", "22")
            .putExtra("sn", "AA:BB:CC:00:01:22").putStringArrayListExtra("serialNumbers", arrayListOf("AA:BB:CC:00:01:22")))
        assertEquals("暂无连接到设备，请确认设备是否开启？重新连接会重新测量数据", screen.tapDialog(R.id.tv_ok))
        awaitMain(30) { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } } // rescanned, still absent
    }

    @Test
    fun saveWithStaleLoginGoesToLogin() {
        val server = TestServer.start()
        server.bpSession("13500001603")
        // Replaces the session token with one the server never issued.
        com.qualatia.wldlibrary.utils.SpUtils.put(com.qualatia.wldlibrary.constant.Constants.USER_TOKEN, "stale")
        val result = open(AtomizerAeroInsDevicesResultActivity::class.java, Intent().putExtra("sn", "AA:BB:CC:00:02:22")
            .putExtra("deviceId", "22").putExtra("time", 30).putExtra("isDirectMode", true))
        assertEquals("直喷", result.mBinding.tvModel.text.toString())
        result.mBinding.topLL.tpocBackLlayout.performClick()
        result.tapDialog(R.id.tv_alert_dialog_yes)
        // The refused save sends the app to LoginActivity.
        assertEquals(com.melrirex.medisana.login.ui.LoginActivity::class.java.name, result.awaitStarted().component?.className)
        // Nothing was stored for the refused save.
        assertEquals(0, server.nebuliserWatch().records.size)
    }
}
