/*
 * Tests binding Bluetooth devices under Robolectric, with simulated scanners for FastBle, the LS
 * scale and the iComon scale, and the shadowed platform adapter for the thermometer. Most tests go
 * Home and turn the shadow adapter on with the Bluetooth and location permissions granted. They
 * then open BindDeviceBleActivity with a catalogue entry's extras, follow its next button into
 * BindDeviceListsActivity, tap a scanned row and confirm the dialog. The stub server's bindings
 * show which device was bound and to whom. forgetDevices resets all three simulators after each
 * test.
 */
package com.melrirex.medisana.devices

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import cn.icomon.icdevicemanager.SimulatedScales
import cn.icomon.icdevicemanager.model.other.ICConstant
import com.calrovia.plugin.ble.data.LSDeviceType
import com.calrovia.plugin.ble.SimulatedLsDevices
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.BindDeviceActivity
import com.melrirex.medisana.devices.ui.BindDeviceBleActivity
import com.melrirex.medisana.devices.ui.BindDeviceListsActivity
import com.melrirex.medisana.main.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Scan for a Bluetooth device and bind the one picked (FastBle, the LS scale, the iComon scale); bind the CFT308 thermometer. */
@RunWith(RobolectricTestRunner::class)
class DevicesScanBindTest {
    private val server: StubServer = TestServer.start()
    /**
     * The application context, used for the permission shadow and the package manager.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun forgetDevices() { SimulatedBle.reset(); SimulatedLsDevices.reset(); SimulatedScales.reset() }

    /** Bluetooth on and granted; the list screen opened by BindDeviceBleActivity's next button for a catalogue entry, from Home. */
    private fun scanScreen(type: Int, deviceId: String, name: String): BindDeviceListsActivity {
        home()
        // Bluetooth is on and the scan and location permissions are granted before the list screen
        // exists; the Bluetooth-off test shows the list asking to enable Bluetooth when this is
        // not done.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        val extras = Bundle().apply {
            // Empty image extras; only type, deviceId and name vary between catalogue entries.
            putInt("type", type); putString("deviceId", deviceId); putString("img", ""); putString("imgs", ""); putString("name", name)
        }
        val guide = Robolectric.buildActivity(BindDeviceBleActivity::class.java, Intent().putExtras(extras)).setup().get()
        guide.mBinding.btnNext.performClick()
        val next = shadowOf(guide).nextStartedActivity
        // The guide must forward type and deviceId unchanged, e.g. type 0 and deviceId "8" for the
        // FastBle test.
        assertEquals(listOf(BindDeviceListsActivity::class.java.name, type, deviceId),
            listOf(next.component!!.className, next.getIntExtra("type", -1), next.getStringExtra("deviceId")))
        // The list screen is built from the exact intent the guide started.
        return Robolectric.buildActivity(BindDeviceListsActivity::class.java, next).setup().get()
    }

    /** Waits for [count] rows, picks row [row] and confirms the bind-success dialog; returns the next screen. */
    private fun BindDeviceListsActivity.bindRow(count: Int, row: Int): Intent {
        val list = mBinding.deviceListRV
        // Passes 10 to awaitMain and waits for exactly count rows and for the first row's bind
        // button to exist; scanning fills the list asynchronously, so an earlier click would find
        // no row.
        awaitMain(10) { list.childCount == count && list.getChildAt(0).findViewById<android.view.View>(R.id.tvReConnected) != null }
        list.getChildAt(row).findViewById<android.view.View>(R.id.tvReConnected).performClick()
        clickInDialog(R.id.tv_alert_dialog_yes)
        // Robolectric's nextStartedActivity removes the intent it returns, so the first non-null
        // one is captured inside the wait rather than read again afterward.
        var next: Intent? = null
        awaitMain { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun fastBleMonitorFoundByItsNameIsBound() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "1", "08:00", "测量")
        // Two devices advertise, but bindRow waits for exactly one row, so OtherBand, though
        // stronger at -40, is not listed; the bound MAC then shows the listed row was
        // ClinkBlood-01.
        SimulatedBle.register(SimulatedBle.Device("ClinkBlood-01", "AA:BB:CC:00:00:01", -50))
        SimulatedBle.register(SimulatedBle.Device("OtherBand", "AA:BB:CC:00:00:02", -40))
        val screen = scanScreen(0, "8", "蓝牙血压计")

        val next = screen.bindRow(1, 0)

        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val bound = DevicesSession.devices(server).bindings(account).single()
        // The binding stores the catalogue id as deviceId, the scanned MAC as sn, and "0" as
        // familyId.
        assertEquals(listOf("8", "AA:BB:CC:00:00:01", "0"), listOf(bound.deviceId, bound.sn, bound.familyId))
    }

    @Test
    fun lsScaleNamedGbfIsListedAndBound() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "1", "08:00", "测量")
        // The BLE system feature is reported present for this LS test only.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        // Same shape as the FastBle case: of the two LS scales only the GBF one gives the single
        // row that bindRow waits for.
        SimulatedLsDevices.register("C1:00:00:00:00:11", "GBF-1830", LSDeviceType.FatScale)
        SimulatedLsDevices.register("C1:00:00:00:00:12", "Other-1830", LSDeviceType.FatScale)
        val screen = scanScreen(6, "11", "体脂秤")

        screen.bindRow(1, 0)

        assertEquals("C1:00:00:00:00:11", DevicesSession.devices(server).bindings(account).single().sn)
    }

    @Test
    fun iComonScaleIsListedAndBound() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "1", "08:00", "测量")
        // A single iComon scale, so row 0 can only be this one.
        SimulatedScales.register("C2:00:00:00:00:22", "FG-Scale", ICConstant.ICDeviceType.ICDeviceTypeFatScale, -45)
        val screen = scanScreen(10, "19", "蓝标体脂秤")

        screen.bindRow(1, 0)

        assertEquals(listOf("19", "C2:00:00:00:00:22"), DevicesSession.devices(server).bindings(account).single().let { listOf(it.deviceId, it.sn) })
    }

    @Test
    fun deviceBoundByAnotherAccountIsRefused() {
        val other = DevicesSession.logIn(server)
        // The first login binds the MAC on the server; the second login overwrites the stored
        // token and user, so the screen then acts for a different account.
        DevicesSession.devices(server).bind(other, "0", "8", "AA:BB:CC:00:00:03")
        DevicesSession.logIn(server)
        SimulatedBle.register(SimulatedBle.Device("ClinkBlood-03", "AA:BB:CC:00:00:03", -50))
        val screen = scanScreen(0, "8", "蓝牙血压计")
        // Only the row count is awaited here, since the click leads to a refusal rather than to a
        // dialog.
        awaitMain(10) { screen.mBinding.deviceListRV.childCount == 1 }

        screen.mBinding.deviceListRV.getChildAt(0).findViewById<android.view.View>(R.id.tvReConnected).performClick()

        awaitMain { ShadowToast.getTextOfLatestToast() == "该设备已被其他用户绑定" }
        // The existing binding is left with the first account.
        assertEquals(other.userId, DevicesSession.devices(server).bindingBySn("AA:BB:CC:00:00:03").userId)
    }

    @Test
    fun withBluetoothOffTheListAsksToTurnItOnAndScansOnceItIs() {
        DevicesSession.logIn(server)
        SimulatedBle.register(SimulatedBle.Device("ClinkBlood-04", "AA:BB:CC:00:00:04", -50))
        val extras = Bundle().apply { putInt("type", 0); putString("deviceId", "8"); putString("img", "") }
        // No setEnabled call precedes this, so on setup the screen asks for ACTION_REQUEST_ENABLE
        // with its REQUEST_ENABLE_BT code rather than scanning.
        val screen = Robolectric.buildActivity(BindDeviceListsActivity::class.java, Intent().putExtras(extras)).setup().get()
        val ask = shadowOf(screen).nextStartedActivityForResult
        assertEquals(listOf(BluetoothAdapter.ACTION_REQUEST_ENABLE, screen.REQUEST_ENABLE_BT), listOf(ask.intent.action, ask.requestCode))

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
        // With the adapter now on and permissions granted, RESULT_OK is delivered to the pending
        // request; the wait shows the scan then starts, filling both the rows and mBleDeviceList
        // with one device.
        shadowOf(screen).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null)
        awaitMain(10) { screen.mBinding.deviceListRV.childCount == 1 && screen.mBleDeviceList.size == 1 }
    }

    @Test
    fun cft308FoundByItsNameIsBoundByItsMac() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).addReminder(account, "0", "1", "08:00", "测量")
        home()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val extras = Bundle().apply {   // as DeviceListsActivity puts them for device id 2
            putInt("type", 1); putString("deviceId", "2"); putString("img", ""); putString("imgs", ""); putString("name", "CFT308")
        }
        val screen = Robolectric.buildActivity(BindDeviceActivity::class.java, Intent().putExtras(extras)).setup().get()
        // The shown name is the screen's own label, not the "CFT308" name extra.
        assertEquals("温度计", screen.mBinding.tvDeviceName.text.toString())

        // Next starts a platform LE scan; the device is injected by calling the one registered
        // LeScanCallback with a remote device named CFT-308, signal -50 and an empty scan record.
        screen.mBinding.btnNext.performClick()
        val thermometer = adapter.getRemoteDevice("AA:BB:CC:00:03:08")
        shadowOf(thermometer).setName("CFT-308")
        shadowOf(adapter).leScanCallbacks.single().onLeScan(thermometer, -50, ByteArray(0))

        // The binding appears with catalogue id "2" and the thermometer's MAC as sn.
        awaitMain(10) { DevicesSession.devices(server).bindings(account).isNotEmpty() }
        assertEquals(listOf("2", "AA:BB:CC:00:03:08"), DevicesSession.devices(server).bindings(account).single().let { listOf(it.deviceId, it.sn) })
        // Clicks the dialog's message view; the screen then starts MainActivity.
        screen.clickInDialog(R.id.tv_alert_dialog_message)
        var next: Intent? = null
        awaitMain { shadowOf(screen).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
    }
}
