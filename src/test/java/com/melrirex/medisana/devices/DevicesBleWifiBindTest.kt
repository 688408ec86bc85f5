/*
 * Simulates a Bluetooth monitor that replies to each frame the app writes, then drives the Wi-Fi
 * bind screen. The phone has Bluetooth on and sits on a named network; the test types a password
 * and presses Next. The app writes SST, SSD, PST and PWD frames in turn, carrying the network name
 * and the password. It then binds the MAC text the monitor reports in answer to PWD. Each test
 * registers its monitor before calling bindOnHomeNet(), and forgetDevices clears SimulatedBle
 * after each test.
 */
package com.melrirex.medisana.devices

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.BindDeviceToWifiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Bind a BP monitor over BLE with Wi-Fi set-up (device id 9, type 1, as DeviceListsActivity opens it). */
@RunWith(RobolectricTestRunner::class)
class DevicesBleWifiBindTest {
    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun forgetDevices() = SimulatedBle.reset()

    /** The monitor ("medisana") answers each written frame by its 3-letter head, e.g. "SST". */
    private fun monitor(answer: (String) -> List<String>) =
        SimulatedBle.Device("medisana", "A4:CF:12:34:56:78", -50)
            .responder { _, written -> answer(String(written, 0, 3, Charsets.ISO_8859_1)).map { it.toByteArray() } }
            .also { SimulatedBle.register(it) }

    /** Phone on Wi-Fi "HomeNet" with Bluetooth, location and its permissions on; the screen opened, password typed, Next clicked. */
    private fun bindOnHomeNet(ssid: String = "HomeNet"): BindDeviceToWifiActivity {
        home()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DevicesSession.onWifi(ssid)

        val extras = Bundle().apply {
            putInt("type", 1); putString("initNetDesc", "长按设置键3秒"); putString("deviceId", "9")
            putString("img", ""); putString("imgs", ""); putString("name", "蓝牙WiFi血压计")
        }
        val screen = Robolectric.buildActivity(BindDeviceToWifiActivity::class.java, Intent().putExtras(extras)).setup().get()
        // The screen fills edWifiName after this network-state broadcast. The wait below holds
        // back the password and Next until the name is there.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        awaitMain { screen.mBinding.edWifiName.text.isNotEmpty() }
        screen.mBinding.edWifiPwd.setText("password123")
        screen.mBinding.btnNext.performClick()
        return screen
    }

    /**
     * Collects the text of the given view from every dialog fragment that has a dialog containing
     * that view, so a test can look for a message among all shown dialogs.
     */
    private fun BindDeviceToWifiActivity.dialogTexts(id: Int): List<String> =
        supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.dialog?.findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun monitorGetsTheNetworkOverBleAndIsBoundByTheMacItReports() {
        val account = DevicesSession.logIn(server)
        // Every frame gets its three-letter head echoed back, except PWD, which gets OKDATA and
        // then the MAC line.
        val device = monitor { head -> if (head == "PWD") listOf("OKDATA", "MAC:A4CF12345678") else listOf(head) }

        val screen = bindOnHomeNet()

        awaitMain { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        val bound = DevicesSession.devices(server).bindings(account).single()
        // The serial is the reported text A4CF12345678, not the advertised BLE address
        // A4:CF:12:34:56:78.
        assertEquals(listOf("9", "A4CF12345678"), listOf(bound.deviceId, bound.sn))
        val frames = device.writes.map { String(it, Charsets.ISO_8859_1) }
        // Only the first three bytes of each write are compared, so the check is on frame order
        // alone.
        assertEquals(listOf("SST", "SSD", "PST", "PWD"), frames.map { it.take(3) })
        assertTrue(frames[1].contains("HomeNet") && frames[3].contains("password123"))
        // Next turning INVISIBLE marks the end of the flow on the screen.
        awaitMain { screen.mBinding.btnNext.visibility == View.INVISIBLE }
    }

    @Test
    fun aNetworkNameLongerThanOnePacketReachesTheMonitorWhole() {
        val account = DevicesSession.logIn(server)
        val ssid = "家里的无线网络" // 21 bytes in UTF-8: two SSD packets, the monitor answers the last
        val device = SimulatedBle.Device("medisana", "A4:CF:12:34:56:78", -50).responder { _, written ->
            val head = String(written, 0, 3, Charsets.ISO_8859_1)
            when {
                head == "PWD" -> listOf("OKDATA", "MAC:A4CF12345678")
                // An SSD write whose byte 3 equals 1 gets no reply; any other SSD write gets its
                // head echoed.
                head == "SSD" && written[3].toInt() == 1 -> listOf()
                else -> listOf(head)
            }.map { it.toByteArray() }
        }.also { SimulatedBle.register(it) }

        bindOnHomeNet(ssid)

        awaitMain { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        val packets = device.writes.filter { String(it, 0, 3, Charsets.ISO_8859_1) == "SSD" }
        // Each SSD payload runs from byte 4 up to, but not including, the last byte. Joined in
        // write order, the payloads must decode back to the full UTF-8 name.
        assertEquals(ssid, String(packets.flatMap { it.copyOfRange(4, it.size - 1).toList() }.toByteArray(), Charsets.UTF_8))
    }

    @Test
    fun dataErrorFrameEndsInTheFailureDialog() {
        val account = DevicesSession.logIn(server)
        monitor { listOf("DER") }

        val screen = bindOnHomeNet()

        awaitMain { "配网失败，请尝试重新配网" in screen.dialogTexts(R.id.tv_alert_dialog_message) }
        // When the monitor answers DER, the failure dialog is shown and no binding is made for the
        // account.
        assertTrue(DevicesSession.devices(server).bindings(account).isEmpty())
    }
}
