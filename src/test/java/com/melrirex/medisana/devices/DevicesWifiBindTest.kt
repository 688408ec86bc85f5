package com.melrirex.medisana.devices

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.location.LocationManager
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.espressif.iot.esptouch.SimulatedEsptouch
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.BindDeviceToWifiActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWifiInfo
import stubserver.StubServer

/** D4 bind a Wi-Fi monitor with EspTouch (FuXinPeiWang, device id 3). */
@RunWith(RobolectricTestRunner::class)
class DevicesWifiBindTest {
    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun forgetDevices() = SimulatedEsptouch.reset()

    /** The phone is on the Wi-Fi network [ssid]. */
    private fun onWifi(ssid: String) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(true)
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setNetworkId(1)
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        shadowOf(info).setFrequency(2437)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        shadowOf(wifi).setConnectionInfo(info)
    }

    /** The extras DeviceListsActivity puts for device id 3. */
    private fun wifiScreen(): BindDeviceToWifiActivity {
        val extras = Bundle().apply {
            putInt("type", 0); putString("initNetDesc", "长按设置键3秒"); putString("deviceId", "3")
            putString("img", ""); putString("imgs", ""); putString("name", "WiFi血压计B")
        }
        val screen = Robolectric.buildActivity(BindDeviceToWifiActivity::class.java, Intent().putExtras(extras)).setup().get()
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        awaitMain { screen.mBinding.edWifiName.text.isNotEmpty() }
        return screen
    }

    @Test
    fun monitorJoinsTheNetworkAndIsBoundByItsBssid() {
        val account = DevicesSession.logIn(server)
        onWifi("HomeNet")
        SimulatedEsptouch.register("a4cf12345678", "192.0.2.10").accepts("HomeNet", "password123")
        val screen = wifiScreen()
        assertEquals("HomeNet", screen.mBinding.edWifiName.text.toString())

        screen.mBinding.edWifiPwd.setText("password123")
        screen.mBinding.btnNext.performClick()

        awaitMain(15) { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        val bound = DevicesSession.devices(server).bindings(account).single()
        assertEquals(listOf("3", "a4cf12345678"), listOf(bound.deviceId, bound.sn))
    }

    @Test
    fun passwordShorterThanEightIsRefused() {
        DevicesSession.logIn(server)
        onWifi("HomeNet")
        val screen = wifiScreen()

        screen.mBinding.edWifiPwd.setText("short")
        screen.mBinding.btnNext.performClick()

        assertEquals("密码最短不少于8位数", ShadowToast.getTextOfLatestToast())
    }
}
