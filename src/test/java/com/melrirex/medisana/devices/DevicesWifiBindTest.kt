/*
 * Tests Wi-Fi binding through the EspTouch simulator. Each test logs in, fakes the phone onto a
 * network with DevicesSession.onWifi and opens BindDeviceToWifiActivity with a catalogue entry's
 * extras. In the binding test a simulated device is registered to accept the SSID and password;
 * the stub server's bindings then show the result. forgetDevices resets the simulator after each
 * test.
 */
package com.melrirex.medisana.devices

import android.app.Application
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.espressif.iot.esptouch.SimulatedEsptouch
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.BindDeviceToWifiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Bind a Wi-Fi monitor with EspTouch (FuXinPeiWang, device id 3). */
@RunWith(RobolectricTestRunner::class)
class DevicesWifiBindTest {
    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun forgetDevices() = SimulatedEsptouch.reset()

    /** The extras DeviceListsActivity puts for device id 3, once Home's member list has come. */
    private fun wifiScreen(): BindDeviceToWifiActivity {
        home()
        val extras = Bundle().apply {
            putInt("type", 0); putString("initNetDesc", "长按设置键3秒"); putString("deviceId", "3")
            putString("img", ""); putString("imgs", ""); putString("name", "WiFi血压计B")
        }
        val screen = Robolectric.buildActivity(BindDeviceToWifiActivity::class.java, Intent().putExtras(extras)).setup().get()
        // The state-change broadcast is sent after setup; the wait then expects edWifiName to be
        // filled from the faked network.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        awaitMain { screen.mBinding.edWifiName.text.isNotEmpty() }
        return screen
    }

    @Test
    fun monitorJoinsTheNetworkAndIsBoundByItsBssid() {
        val account = DevicesSession.logIn(server)
        DevicesSession.onWifi("HomeNet")
        SimulatedEsptouch.register("a4cf12345678", "192.0.2.10").accepts("HomeNet", "password123")
        val screen = wifiScreen()
        assertEquals("HomeNet", screen.mBinding.edWifiName.text.toString())

        screen.mBinding.edWifiPwd.setText("password123")
        screen.mBinding.btnNext.performClick()

        // Passes 15 to awaitMain, since provisioning and then the bind request must both finish.
        awaitMain(15) { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        val bound = DevicesSession.devices(server).bindings(account).single()
        // The id reported through EspTouch is stored as sn, with catalogue id "3".
        assertEquals(listOf("3", "a4cf12345678"), listOf(bound.deviceId, bound.sn))
    }

    @Test
    fun passwordShorterThanEightIsRefused() {
        DevicesSession.logIn(server)
        DevicesSession.onWifi("HomeNet")
        val screen = wifiScreen()

        // "short" is five characters, under the eight the screen requires, so no provisioning
        // starts.
        screen.mBinding.edWifiPwd.setText("short")
        screen.mBinding.btnNext.performClick()

        assertEquals("密码最短不少于8位数", ShadowToast.getTextOfLatestToast())
    }
}
