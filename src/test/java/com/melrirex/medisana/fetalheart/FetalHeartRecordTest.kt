/*
 * Robolectric tests of the doppler measuring screen, driven through SimulatedBle. measuring()
 * makes the radio ready, registers one device at the fixed MAC, opens the screen with the extras
 * for model 17, and waits until the device shows as connected. record() starts measuring, feeds
 * rate packets and eight audio packets, and waits until at least one second has been counted and
 * audioData is 512 characters long. The tests then either stop through the same button or drop the
 * connection, open the result screen from the intent the screen started, and check what is stored.
 * After each test the simulated radio is reset.
 */
package com.melrirex.medisana.fetalheart

import android.content.Intent
import android.view.View
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.fetalheart.ui.FetalHeartControllerDevicesActivity
import com.melrirex.medisana.fetalheart.ui.FetalHeartDeviceResultActivity
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The doppler streams rates and ADPCM audio; the recording is shown, played, turned into a wav and saved. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartRecordTest {
    private val server: StubServer = TestServer.start()
    /**
     * The same MAC is registered, passed as both serialNumbers and sn, and expected back as the
     * saved serialNumber.
     */
    private val mac = "AA:BB:CC:00:00:17"

    /**
     * The reset clears the simulated radio so the device registered in one test does not carry
     * over into the next.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    /** A rate packet (kind 4): the rate at byte 12, the signal at byte 14. */
    private fun rate(bpm: Int, signal: Int) = ByteArray(20).also { it[4] = 4; it[12] = bpm.toByte(); it[14] = signal.toByte() }

    /** An audio packet (kind 10): 32 bytes of ADPCM at bytes 5..36; 8 of them make one block. */
    private fun audio(seed: Int) = ByteArray(37) { if (it == 4) 10 else if (it >= 5) (seed * 7 + it * 13).toByte() else 0 }

    /** The measuring screen as MainActivity opens it for model 17, once it has connected to the doppler. */
    private fun measuring(): FetalHeartControllerDevicesActivity {
        radioReady()
        SimulatedBle.register(SimulatedBle.Device("FHR-01", mac, -50))
        // The extras are type 10 and deviceId "17", and the doppler's MAC is passed as both the
        // serial list and sn.
        val screen = open(FetalHeartControllerDevicesActivity::class.java, Intent().putExtra("type", 10).putExtra("deviceId", "17")
            .putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac))
            .putExtra("snName", "FHR").putExtra("sn", mac))
        // Waiting for the connected label ensures that measuring starts only after the link is up.
        awaitMain { screen.mBinding.tvDeviceConnected.visibility == View.VISIBLE }
        return screen
    }

    /** Starts measuring, the doppler sends [rates] and one block of audio, and a second passes. */
    private fun FetalHeartControllerDevicesActivity.record(vararg rates: Int) {
        // The same button both starts and stops a measurement; while measuring, its text reads
        // "结束测量".
        mBinding.tvFHRMeasure.performClick()
        rates.forEach { SimulatedBle.sendFromDevice(mac, rate(it, 2)) }
        // Eight packets of 32 bytes give 256 bytes of ADPCM, and the wait below expects audioData
        // to reach 512 characters, twice that byte count.
        repeat(8) { SimulatedBle.sendFromDevice(mac, audio(it)) }
        awaitMain { checkSecond > 0 && audioData.length == 512 }
    }

    @Test
    fun recordingIsShownPlayedAndSaved() {
        val account = server.bpSession("13900001301")
        // The result screen writes a wav and plays it, so storage access and fake media info are
        // set up before anything is opened.
        filesGranted()
        mediaReady()
        val screen = measuring()
        val m = screen.mBinding
        // Only 130, 135 and 141 count, so the latest valid rate shown is 141; the signal value 2
        // is shown as "信号强".
        screen.record(130, 250, 135, 141) // 250 is out of 60..240
        assertEquals(listOf("结束测量", "141", "信号强", View.VISIBLE, View.GONE), listOf(m.tvFHRMeasure.text.toString(),
            m.tvFHRRate.text.toString(), m.tvSignal.text.toString(), m.clMeasure.visibility, m.clBefore.visibility))

        // The counter is read before the stop click, so it can be compared with the checkSecond
        // that gets saved.
        val seconds = screen.checkSecond
        m.tvFHRMeasure.performClick()
        val result = open(FetalHeartDeviceResultActivity::class.java, screen.awaitStarted())
        awaitMain { result.mediaPlayer != null } // the recording, as a wav, ready to play
        // Integer averaging gives (130 + 135 + 141) / 3 = 406 / 3 = 135.
        assertEquals("135", result.mBinding.tvHeartRate.text.toString()) // (130 + 135 + 141) / 3
        result.mBinding.btnNext.performClick()
        awaitMain { result.isFinishing }
        // single() also asserts that exactly one recording was saved for holder "0" and model
        // "17".
        val saved = server.fh().of(account, "0", "17").single()
        // The saved heartData keeps only the valid rates, as strings, and the audio saved is the
        // same string the screen collected.
        assertEquals(listOf(listOf("130", "135", "141"), 135, mac, seconds, screen.audioData),
            listOf(saved.heartData, saved.avgHeart, saved.serialNumber, saved.checkSecond, saved.audioData))
    }

    @Test
    fun stoppingWithoutARateStaysOnTheScreen() {
        server.bpSession("13900001302")
        val screen = measuring()
        // With no rate arguments, only the eight audio packets are sent.
        screen.record()
        screen.mBinding.tvFHRMeasure.performClick()
        // Stopping with no valid rate is refused: the screen shows a toast, does not finish, and
        // starts no activity.
        assertEquals("未测得有效数据", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theDopplerDroppingMidMeasurementOpensTheResult() {
        server.bpSession("13900001303")
        val screen = measuring()
        screen.record(140)
        // Losing the link in the middle of a measurement ends it and opens the result screen, with
        // no stop click.
        SimulatedBle.dropConnection(mac)
        val next = screen.awaitStarted()
        assertEquals(listOf(FetalHeartDeviceResultActivity::class.java.name, "17", mac),
            listOf(next.component!!.className, next.getStringExtra("deviceId"), next.getStringExtra("sn")))
        // The valid rates are also left in SpUtils, where getFHData reads them back.
        assertEquals(listOf("140"), SpUtils.getFHData())
    }
}
