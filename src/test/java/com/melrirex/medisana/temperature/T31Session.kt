package com.melrirex.medisana.temperature

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.main.ui.MainFragment
import com.melrirex.medisana.temperature.ui.T31TemperatureFragment
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.rensavik.t31sdk.constants.UuidConstants
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import stubserver.T31Endpoints
import java.util.UUID

internal const val PATCH_MAC = "C1:80:10:00:10:0A"

/** A session as LoginActivity leaves it, with the T31 patch (device 25, serial [PATCH_MAC]) bound to the holder. */
internal fun StubServer.t31Session(phone: String): Store.Account {
    val a = store().addAccount(phone, "secret", true)
    a.nickName = "Mia"
    SpUtils.put(Constants.AGREE_XIEYI, "1")
    SpUtils.put(Constants.USER_TOKEN, store().issueToken(a))
    SpUtils.saveUserInfo(UserBodyDataBean(phone = phone, userId = a.userId, nickName = a.nickName, isInfoComplete = true, token = a.token))
    store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(a, "0", "25", PATCH_MAC)
    return a
}

/** Closes the Home screen t31Page opened, and with it the page's MQTT link (user ids repeat from test to test). */
internal fun closeT31Page() {
    home?.pause()?.stop()?.destroy()
    home = null
}

internal fun StubServer.t31(): T31Endpoints.T31Data = T31Endpoints.data(store())

private var home: org.robolectric.android.controller.ActivityController<MainActivity>? = null

/** The patch's page of the Home pager, as MainActivity shows it after login. */
internal fun t31Page(): T31TemperatureFragment {
    val main = Robolectric.buildActivity(MainActivity::class.java).also { home = it }.setup().get()
    var page: T31TemperatureFragment? = null
    awaitMain {
        main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<T31TemperatureFragment>()?.firstOrNull()?.also { page = it } != null
    }
    return page!!
}

/** The patch's side of the link the app opened: its service (notify FFF1, write FFF2), connected and subscribed. */
internal class Patch {
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PATCH_MAC)
    val gatt: BluetoothGatt = shadowOf(device).bluetoothGatts.last()
    private val callback: BluetoothGattCallback = shadowOf(gatt).gattCallback
    private val notify = BluetoothGattCharacteristic(UUID.fromString(UuidConstants.T31_MCU_SENDDATA_UUID),
        BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
        addDescriptor(BluetoothGattDescriptor(UUID.fromString(UuidConstants.T31_ENABLE_NOTIFY_UUID), 0))
    }

    init {
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString(UuidConstants.T31_ATTRIBUTE_UUID), 0).apply {
            addCharacteristic(notify)
            addCharacteristic(BluetoothGattCharacteristic(UUID.fromString(UuidConstants.T31_APP_SENDDATA_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        })
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED)
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        callback.onDescriptorWrite(gatt, notify.getDescriptor(UUID.fromString(UuidConstants.T31_ENABLE_NOTIFY_UUID)), 0)
    }

    /** A notification on FFF1: frame A6, length, type, payload, 6A. */
    fun send(type: Int, vararg payload: Int) {
        notify.value = (listOf(0xA6, payload.size + 1, type) + payload.toList() + 0x6A).map { it.toByte() }.toByteArray()
        callback.onCharacteristicChanged(gatt, notify)
    }

    /** A temperature frame: body and patch temperature in hundredths of a degree, then weekday and time. */
    fun temperature(celsius: Double) {
        val t = Math.round(celsius * 100).toInt()
        send(0x01, t shr 8, t and 0xFF, t shr 8, t and 0xFF, 2, 9, 30, 0)
    }
}

/** The texts shown in the dialogs a fragment opened. */
internal fun Fragment.dialogTexts(): List<String> =
    childFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.flatMap { texts(it) }

private fun texts(v: View): List<String> = when (v) {
    is TextView -> listOf(v.text.toString())
    is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}
