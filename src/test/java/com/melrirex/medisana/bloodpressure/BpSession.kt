package com.melrirex.medisana.bloodpressure

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.melrirex.medisana.awaitMain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.BloodPressureEndpoints
import stubserver.Store
import stubserver.StubServer

/** A stored session as LoginActivity leaves it after login (token, user); the holder Li is a woman. */
internal fun StubServer.bpSession(phone: String): Store.Account {
    val a = store().addAccount(phone, "secret", true)
    a.nickName = "Li"
    a.sex = 2
    SpUtils.put(Constants.USER_TOKEN, store().issueToken(a))
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = a.userId, nickName = a.nickName, sex = a.sex,
        isInfoComplete = true, token = a.token))
    return a
}

internal fun StubServer.bp(): BloodPressureEndpoints.BpData =
    store().part(BloodPressureEndpoints.BpData::class.java) { BloodPressureEndpoints.BpData() }

/** The readings stored for the account holder on the device. */
internal fun StubServer.readings(a: Store.Account, deviceId: String) = bp().of(a, "0", deviceId)

/** Builds and shows the activity of an intent, as the system would after startActivity. */
internal fun <T : Activity> open(type: Class<T>, intent: Intent): T =
    Robolectric.buildActivity(type, intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type)).setup().get()

/** The next activity the screen starts, waiting for it. */
internal fun Activity.awaitStarted(seconds: Long = 10): Intent {
    var next: Intent? = null
    awaitMain(seconds) { shadowOf(this).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Clicks the shown item with that text inside a list (nested lists included). */
internal fun RecyclerView.clickText(text: String) {
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    var item = find(this)!!
    while (item.parent !is RecyclerView) item = item.parent as View
    item.performClick()
}

/** Bluetooth on, location (GPS) on and the measuring screens' permissions granted, as on a ready phone. */
internal fun radioReady() {
    val app = org.robolectric.RuntimeEnvironment.getApplication()
    shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    shadowOf(app.getSystemService(android.location.LocationManager::class.java))
        .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
    shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
        android.Manifest.permission.BLUETOOTH_SCAN,
        android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_ADVERTISE)
}
