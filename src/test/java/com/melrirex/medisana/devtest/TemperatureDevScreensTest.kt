/*
 * Robolectric tests for two temperature developer screens. The API screen registers, logs in and
 * reads the user against StubServer. The thermometer screen binds by scan and shows a reading. For
 * the thermometer, the test plays the device itself: it feeds a scan result to the shadow adapter,
 * reaches the library's private BluetoothGatt by reflection, and calls its callback in the order
 * connect, services discovered, descriptor written, value changed.
 */
package com.melrirex.medisana.devtest

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.os.Looper
import com.belsavex.cft308blelibrary.base.BaseBle
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.gatt.CFT308GattCallback
import androidx.lifecycle.viewModelScope
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.open
import com.melrirex.medisana.account.toastShown
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.temperature.ui.TestHttpActivity
import com.melrirex.medisana.temperature.ui.TestTwoActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.PreferenceUtil
import com.qualatia.wldlibrary.utils.SpUtils
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ProfileEndpoints
import stubserver.StubServer

/** The temperature package's developer screens, started directly as the host would. */
@RunWith(RobolectricTestRunner::class)
class TemperatureDevScreensTest {
    /**
     * JUnit makes a new instance for each test method, so this runs once per test.
     */
    private val server: StubServer = TestServer.start()

    @Test
    fun apiScreenRegistersLogsInAndReadsTheUser() {
        val phone = "13900004001"
        val http = open(TestHttpActivity::class.java)
        http.mBinding.edPhone.setText(phone)
        http.mBinding.edPassWord.setText("secret01")
        http.mBinding.btnSend.performClick()
        awaitMain { http.mBinding.tvText.text.toString() == "验证码已发送" }
        // The registration SMS code is read from the stub's stored data for this phone rather than
        // typed from a message.
        http.mBinding.edCode.setText(server.store().part(ProfileEndpoints.Data::class.java) { error("served") }.smsCode(phone, ProfileEndpoints.SMS_REGISTER))
        http.mBinding.btnRegister.performClick()
        awaitMain { server.store().account(phone) != null && http.mBinding.tvText.text.toString() == "成功" }

        http.mBinding.btnLogin.performClick()
        val account = server.store().account(phone)!!
        awaitMain { account.token != null && http.mBinding.tvText.text.toString() == account.token }
        toastShown(account.token)
        // Login must leave the token in both SpUtils and PreferenceUtil.
        assertEquals(listOf(account.token, account.token), listOf(SpUtils.getString(Constants.USER_TOKEN, ""),
            PreferenceUtil.newInstance(http).getStringValue(Constants.USER_TOKEN, "")))
        http.mBinding.btnUserInfo.performClick()
        awaitMain { http.mBinding.tvText.text.toString() == phone }
    }

    /**
     * This number is never registered here, so login fails with the toast checked below.
     */
    @Test
    fun apiScreenShowsAFailedLogin() {
        val http = open(TestHttpActivity::class.java)
        http.mBinding.edPhone.setText("13900004002")
        http.mBinding.edPassWord.setText("secret01")
        http.mBinding.btnLogin.performClick()
        toastShown("手机号或密码错误")
        // The test waits until the view model scope has no child jobs, then idles the main looper,
        // so the failure reaches loadState before it is read.
        awaitMain { http.mViewModel.viewModelScope.coroutineContext[Job]!!.children.none() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(http.mViewModel.loadState.value is LoadState.Fail)
    }

    @Test
    fun thermometerScreenBindsByScanAndShowsTheReading() {
        radioReady()
        // An empty saved MAC leaves no device bound, so the btnConnected click only shows the bind
        // prompt.
        SpUtils.put("MAC_ADDRESS_KEY", "")
        val screen = open(TestTwoActivity::class.java)
        screen.mBinding.btnConnected.performClick()
        toastShown("请先绑定设备！！")

        screen.mBinding.btnTiWen.performClick()
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val thermometer = adapter.getRemoteDevice("AA:BB:CC:00:03:31")
        shadowOf(thermometer).setName("CFT-308")
        // The scan result is delivered by hand to the single callback the screen registered, with
        // the name CFT-308 set on the shadow device.
        shadowOf(adapter).leScanCallbacks.single().onLeScan(thermometer, -50, ByteArray(0))
        toastShown("connect success")
        // Binding saves the found MAC under MAC_ADDRESS_KEY.
        assertEquals("AA:BB:CC:00:03:31", SpUtils.getString("MAC_ADDRESS_KEY", ""))

        // The thermometer's side of the link: indications set up, then 36.6 °C.
        val ble = CFT308Invoker::class.java.getDeclaredField("CFT308Ble").apply { isAccessible = true }.get(
            TestTwoActivity::class.java.getDeclaredField("cft308Invoker").apply { isAccessible = true }.get(screen))
        // The private gatt field is polled until the library has set it.
        val gattField = BaseBle::class.java.getDeclaredField("mBluetoothGatt").apply { isAccessible = true }
        awaitMain(10) { gattField.get(ble) != null }
        val gatt = gattField.get(ble) as BluetoothGatt
        // The characteristic gets its client configuration descriptor, and the service is made
        // discoverable, so service discovery finds the service and characteristic the library
        // looks for.
        val measurement = BluetoothGattCharacteristic(CFT308GattCallback.TEMPERATURE_MEASUREMENT, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0)
        measurement.addDescriptor(BluetoothGattDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG, 0))
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(CFT308GattCallback.HEALTH_THERMOMETER_SERVICE, 0).apply { addCharacteristic(measurement) })
        val callback = shadowOf(gatt).gattCallback
        // Callbacks run in the order a real link produces them, and the reading is sent only after
        // the descriptor write.
        callback.onConnectionStateChange(gatt, 0, BluetoothProfile.STATE_CONNECTED)
        callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
        callback.onDescriptorWrite(gatt, measurement.getDescriptor(CFT308GattCallback.CLIENT_CHARACTERISTIC_CONFIG), 0)
        measurement.value = byteArrayOf(0, 0x6E, 0x01, 0, 0xFF.toByte())   // 366 x 10^-1 °C
        // After the flags byte, 0x6E and 0x01 are read low first as 0x016E = 366, and 0xFF is the
        // exponent -1, giving 36.6.
        callback.onCharacteristicChanged(gatt, measurement)
        awaitMain(10) { screen.mBinding.tvBssid.text.toString() == "36.6 °C" }

        // Cancelling disconnects, which the toast confirms.
        screen.mBinding.btnCancel.performClick()
        toastShown("disconnect")
    }
}
