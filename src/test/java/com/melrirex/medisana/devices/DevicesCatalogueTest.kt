/*
 * Drives the device catalogue, the push path into it, and the device manager against the stub
 * server. The catalogue opens on a given category, and clicking a row must start that model's bind
 * screen with type, deviceId and name extras. A push starts AddDevicesActivity, which starts the
 * catalogue, which then opens the pushed model's bind screen by itself. The manager lists the
 * account's bindings and removes one once its dialog is confirmed.
 */
package com.melrirex.medisana.devices

import android.content.Intent
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.AddDevicesActivity
import com.melrirex.medisana.devices.ui.BindDeviceBleActivity
import com.melrirex.medisana.devices.ui.BindDeviceToNBActivity
import com.melrirex.medisana.devices.ui.DeviceListsActivity
import com.melrirex.medisana.devices.ui.DeviceManagerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Device catalogue, manage and unbind devices, adding the device a push names. */
@RunWith(RobolectricTestRunner::class)
class DevicesCatalogueTest {
    private val server: StubServer = TestServer.start()

    /**
     * Reads only laid-out child rows, not adapter items, so rows off screen are missing; this is
     * why the first test sets a tall screen.
     */
    private fun names(list: androidx.recyclerview.widget.RecyclerView) = (0 until list.childCount)
        .map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName).text.toString() }

    @Test
    @Config(qualifiers = "h780dp") // a phone tall enough to show the category's five rows
    fun catalogueOpensOnTheCallersCategoryAndLeadsToTheBindScreen() {
        DevicesSession.logIn(server)
        val intent = Intent().putExtra("categoryId", 2)
        val catalogue = Robolectric.buildActivity(DeviceListsActivity::class.java, intent).setup().get()
        awaitMain { catalogue.dataBeans.isNotEmpty() }
        // Waiting for five children as well as dataBeans makes sure every row is laid out before
        // the names are read.
        awaitMain { catalogue.mBinding.deviceListRV.childCount == 5 }

        assertEquals(listOf("CFT308", "NB体温计", "TS42B", "FDIR", "T31体温贴"), names(catalogue.mBinding.deviceListRV))
        // Child 2 is TS42B, the third name asserted above.
        catalogue.mBinding.deviceListRV.getChildAt(2).performClick()

        val next = shadowOf(catalogue).nextStartedActivity
        assertEquals(BindDeviceBleActivity::class.java.name, next.component!!.className)
        assertEquals(listOf(3, "12", "TS42B"), listOf(next.getIntExtra("type", 0), next.getStringExtra("deviceId"), next.getStringExtra("name")))
    }

    /** The screen the catalogue opens for a device push, as MainActivity's push dialog starts AddDevicesActivity. */
    private fun pushed(snName: String, mac: String): Intent {
        home()
        val extras = Intent().putExtra("type", 2).putExtra("state", 1).putExtra("snName", snName).putExtra("mac", mac)
        val add = Robolectric.buildActivity(AddDevicesActivity::class.java, extras).setup().get()
        // The catalogue is built from the intent AddDevicesActivity started, so it receives the
        // push's extras as they were passed on.
        val catalogue = Robolectric.buildActivity(DeviceListsActivity::class.java, shadowOf(add).nextStartedActivity).setup().get()
        var next: Intent? = null
        // The catalogue starts the bind screen without any click. The intent is kept inside the
        // wait because nextStartedActivity returns it only once.
        awaitMain(10) { shadowOf(catalogue).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun aDevicePushOpensItsModelsBindScreenWhichBindsThePushedAddress() {
        val account = DevicesSession.logIn(server)
        val next = pushed("BP7SM", "AA:BB:CC:DD:EE:05")
        assertEquals(BindDeviceToNBActivity::class.java.name, next.component!!.className)

        // Just setting up the bind screen with the pushed intent binds the device; no card number
        // is typed.
        Robolectric.buildActivity(BindDeviceToNBActivity::class.java, next).setup()

        awaitMain { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        // The pushed address becomes the serial of model "5".
        assertEquals(listOf("5", "AA:BB:CC:DD:EE:05"), DevicesSession.devices(server).bindings(account).single().let { listOf(it.deviceId, it.sn) })
    }

    @Test
    fun aPushedModelOfALaterCategoryIsFoundInItsTab() {
        DevicesSession.logIn(server)
        // BPW2 belongs to a later category's tab, yet the catalogue still finds it and starts the
        // BLE bind screen with type 23 and deviceId "23".
        val next = pushed("BPW2", "AA:BB:CC:00:20:23")
        assertEquals(listOf(BindDeviceBleActivity::class.java.name, 23, "23"),
            listOf(next.component!!.className, next.getIntExtra("type", 0), next.getStringExtra("deviceId")))
    }

    @Test
    fun managerUnbindsAfterConfirmation() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(account, "0", "12", "TS42B-1001")
        DevicesSession.devices(server).bind(account, "0", "8", "BP-1001")
        val manager = Robolectric.buildActivity(DeviceManagerActivity::class.java).setup().get()
        awaitMain { manager.mBinding.deviceListRV.childCount == 2 }

        // Row 0 is the TS42B-1001 binding, as the serial left over below shows.
        manager.mBinding.deviceListRV.getChildAt(0).findViewById<TextView>(R.id.tvDisBindDevice).performClick()
        manager.clickInDialog(R.id.tv_alert_dialog_yes)

        awaitMain { manager.mBinding.deviceListRV.childCount == 1 }
        assertEquals(listOf("BP-1001"), DevicesSession.devices(server).bindings(account).map { it.sn })
        // The remaining row shows the model's catalogue name, not its serial.
        assertEquals(listOf("蓝牙血压计"), names(manager.mBinding.deviceListRV))
    }
}
