/*
 * Plays an oximeter over SimulatedBle and follows one reading through the app. The test prepares a
 * session and a ready radio, then registers a simulated device that notifies two frames. It opens
 * the measuring screen and waits for the values, then advances the main looper past the countdown.
 * It opens the result screen, confirms it, and reads the saved record back from the stub server.
 */
package com.melrirex.medisana.bloodoxygen

import android.content.Intent
import android.os.Looper
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.time.Duration
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The oximeter (device 7, measuring type 2) streams its reading over FastBle; the result is saved. */
@RunWith(RobolectricTestRunner::class)
class SpoMeasureTest {
    /**
     * The same address serves as the BLE address, the sn extra and the serial list, and it is
     * expected again as the saved record's serialNumber.
     */
    private val mac = "AA:BB:CC:00:00:07"

    /**
     * Clears registered devices after each test so a simulated device cannot answer in a later
     * test.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    @Test
    fun oximeterReadingIsShownAndSaved() {
        val server = TestServer.start()
        val account = server.bpSession("13900000701")
        // Must come before opening the measuring screen, which needs Bluetooth, GPS and the
        // location and Bluetooth permissions.
        radioReady()
        // Pulse-wave frames (0x80), then a reading (0x81): pulse 72, SpO2 97, perfusion 45 (4.5).
        SimulatedBle.register(SimulatedBle.Device("AOJ-70B", mac, -50).framesOnNotify(
            byteArrayOf(0x80.toByte(), 10, 20, 30, 0, 0), byteArrayOf(0x81.toByte(), 72, 97, 45, 0)))
        val measuring = open(ControllorDevicesActivity::class.java, Intent().putExtra("type", 2).putExtra("deviceId", "7")
            .putExtra("sn", mac).putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        // A longer wait of 20 seconds leaves time for the simulated scan and connection before the
        // first reading arrives.
        awaitMain(20) { measuring.mBinding.tvXueYang.text.toString() == "97" }
        // The perfusion byte 45 is shown divided by ten as "4.5".
        assertEquals(listOf("72", "4.5"), listOf(measuring.mBinding.tvMaiLv.text.toString(), measuring.mBinding.tvGuanZhu.text.toString()))

        // The result opens when the 11 s countdown after the first reading ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        // The result screen is only started after the idled countdown, so awaitStarted finds its
        // intent here.
        val result = open(DeviceResultActivity::class.java, measuring.awaitStarted())
        assertEquals(listOf("72", "97", "4.5"), with(result.mBinding) { listOf(tvBpm, tvSpo, tvVqi).map { it.text.toString() } })
        result.mBinding.btnNext.performClick()

        awaitMain { result.isFinishing }
        // single() requires exactly one stored spo record for this holder ("0") and model "7".
        val saved = server.oxygenScale().of(server.oxygenScale().spo, account, "0", "7").single()
        assertEquals(listOf(97.0, 72.0, 4.5), listOf(saved.num("spo"), saved.num("bpm"), saved.num("vqi")))
        assertEquals(mac, saved.serialNumber)
        // The toast is the server's success message after the save.
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
    }
}
