/*
 * Robolectric tests for the T31 temperature patch screen. One runs scan, connect, frame display
 * and error upload against a simulated patch and StubServer. The other checks the SDK's battery
 * voltage parsing on a fixed frame.
 */
package com.melrirex.medisana.devtest

import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.temperature.PATCH_MAC
import com.melrirex.medisana.temperature.Patch
import com.melrirex.medisana.temperature.t31
import com.melrirex.medisana.temperature.t31Session
import com.melrirex.medisana.test.ui.TestTemperatureT31Activity
import com.rensavik.t31sdk.sdk.T31SdkFun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlin.concurrent.thread

/** The T31 developer screen scans for the patch, connects, lists its parsed frames and reports an error. */
@RunWith(RobolectricTestRunner::class)
class T31ScreensTest {
    @After
    fun radioOff() = SimulatedBle.reset()

    @Test
    fun scanConnectListAndReport() {
        val server = TestServer.start()
        val account = server.t31Session("13920001301")
        radioReady()
        // Registers the patch under PATCH_MAC with the name the screen must show after the scan.
        SimulatedBle.register(SimulatedBle.Device("健奥体温贴", PATCH_MAC, -50))
        val screen = Robolectric.buildActivity(TestTemperatureT31Activity::class.java).setup().get()
        screen.mBinding.btnSearch.performClick()
        awaitMain { screen.mBinding.tvDeviceName.text.toString() == "健奥体温贴" }

        screen.mBinding.btnLink.performClick()
        // The link and the patch's frames arrive on the Bluetooth thread; the screen shows each frame once parsed.
        lateinit var patch: Patch
        // join() waits for Patch() to finish and also makes the lateinit write visible to this
        // thread before patch is used.
        thread { patch = Patch() }.join()
        awaitMain(5) { screen.mBinding.tvConnectStatus.text.toString() == "已连接" }
        thread { patch.temperature(36.55) }.join()
        awaitMain(5) { screen.mBinding.tvContent.text.contains("bodyTemperature=36.55") }
        // Sends a raw battery frame; its 80 is the percentage the screen must show.
        thread { patch.send(0xB1, 0x03, 80, 0x01, 0x68) }.join()
        awaitMain(5) { screen.mBinding.tvContent.text.contains("percentageOfBatteryCharge=80") }

        screen.mBinding.btnUpload.performClick()
        awaitMain { server.t31().errorLogs.isNotEmpty() }
        // Only the first two fields of the single log are checked: the account's userId and the
        // error text.
        assertEquals(listOf(account.userId, "The CONNECT packet did not contain the correct protocol name or version"),
            server.t31().errorLogs.single().take(2))
    }

    @Test
    fun batteryVoltageKeepsItsHundredths() {
        val frame = listOf(0xA6, 5, 0xB1, 0x03, 80, 0x01, 0x68, 0x6A).map { it.toByte() }.toByteArray()
        // Reading 0x01 then 0x68 as one number gives 360, and 3.6 is that value in hundredths.
        assertEquals(3.6, T31SdkFun().getResponseMsg(frame).map["batteryVoltage"])
    }
}
