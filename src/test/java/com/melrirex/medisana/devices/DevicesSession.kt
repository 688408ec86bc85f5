/*
 * Shared helpers for the device tests. DevicesSession.logIn creates a fresh stub-server account
 * and writes the preferences a login leaves, so tests call it before opening screens. devices
 * returns the server's device data for seeding and checks, and onWifi fakes a Wi-Fi connection
 * through Robolectric shadows. clickInDialog and confirmTimePicker click inside dialog fragments
 * and the latest platform dialog.
 */
package com.melrirex.medisana.devices

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import java.util.concurrent.atomic.AtomicInteger
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** A logged-in session as LoginActivity leaves it (consent, token, user). */
object DevicesSession {
    /**
     * Shared by every logIn call in the process, so each call makes a new phone number.
     */
    private val phones = AtomicInteger()

    fun logIn(server: StubServer): Store.Account {
        // Pads the counter to eight digits after 139; the third call gives "13900000003".
        val phone = "139%08d".format(phones.incrementAndGet())
        val account = server.store().addAccount(phone, "secret", true)
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        // The consent flag and a token issued by the store are saved before the user info.
        SpUtils.put(Constants.USER_TOKEN, server.store().issueToken(account))
        SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = account.userId, isInfoComplete = true, token = account.token))
        return account
    }

    /**
     * Looks up the DevicesEndpoints.Data part of the server's store, passing a factory that builds
     * an empty one.
     */
    fun devices(server: StubServer): DevicesEndpoints.Data =
        server.store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }

    /** The phone is on the Wi-Fi network [ssid] (BSSID 02:00:00:00:00:01), with location on and permitted. */
    fun onWifi(ssid: String) {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the legacy NetworkInfo and the active network's capabilities report Wi-Fi, so code
        // reading either API sees a Wi-Fi connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // Location is switched on with the GPS provider enabled, alongside the location
        // permissions granted above.
        location.setLocationEnabled(true)
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The WifiInfo carries network id 1, the given SSID, a fixed BSSID and a 2437 frequency,
        // and becomes the WifiManager's connection info.
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setNetworkId(1)
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setBSSID("02:00:00:00:00:01")
        shadowOf(info).setFrequency(2437)
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }
}

/** Clicks the view [id] of the dialog fragment the screen shows (WLDDialog, ShowTitleDialog). */
fun androidx.fragment.app.FragmentActivity.clickInDialog(id: Int) {
    var view: android.view.View? = null
    // Succeeds once any attached DialogFragment has a view with this id, searched in its Dialog
    // window first and then in its fragment view; the view found is kept so it is clicked after
    // the wait.
    com.melrirex.medisana.awaitMain {
        supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>()
            .firstNotNullOfOrNull { it.dialog?.findViewById<android.view.View>(id) ?: it.view?.findViewById(id) }
            ?.also { view = it } != null
    }
    view!!.performClick()
}

/** Confirms the time picker (DatePickDialog) as it opens, on the current time. */
fun confirmTimePicker() {
    // Reads the latest shown dialog, so it must be called right after the picker opens.
    val root = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
    fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
    // Walks the decor view tree depth first and clicks the last Button in that order.
    views(root).filterIsInstance<android.widget.Button>().last().performClick()
}
