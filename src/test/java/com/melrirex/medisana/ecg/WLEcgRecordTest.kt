/*
 * Streams a synthetic trace from a simulated WL card into the controller screen and checks what
 * the app does with it. record connects, waits for the measuring state, sends the samples and
 * waits until the app calls the server's abnormality check. The tests then look at the saved
 * record, the shown result or the refusal dialog. Every trace is cut to a whole number of
 * 10-sample packets before sending. The simulated radio is reset after each test.
 */
package com.melrirex.medisana.ecg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.ecg.ui.WLECGControllerDevicesActivity
import com.melrirex.medisana.ecg.ui.WLECGDetailActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A 60 s WL card recording is streamed through the card's SDK, checked and saved, and its result shown. */
@RunWith(RobolectricTestRunner::class)
class WLEcgRecordTest {
    private val server: StubServer = TestServer.start()
    private val mac = "AA:BB:CC:00:00:18"

    @After
    fun radioOff() = SimulatedBle.reset()

    /** Connects, waits for the measuring minute, streams [samples] as 20-byte packets and lets the minute end. */
    private fun record(samples: IntArray): WLECGControllerDevicesActivity {
        radioReady()
        // The device has no responder; the card only sends, through sendFromDevice.
        SimulatedBle.register(SimulatedBle.Device("WL ECG", mac, -50))
        val screen = open(WLECGControllerDevicesActivity::class.java, Intent().putExtra("deviceId", "18").putExtra("sn", mac)
            .putExtra("img", "").putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        // Sending starts only once the screen reports that it is measuring.
        awaitMain(20) { screen.isMeasuring }
        // Ten samples per packet, each sent as two bytes, high byte first; toByte keeps the low 8
        // bits. So 1500 = 0x05DC is sent as 05 DC, and -1500 as FA 24. A size that is not a
        // multiple of 10 would leave a short last packet, which is why callers trim.
        samples.toList().chunked(10).forEach { p ->
            SimulatedBle.sendFromDevice(mac, p.flatMap { listOf((it shr 8).toByte(), it.toByte()) }.toByteArray())
        }
        // Every test continues only after the app has called the abnormality check.
        awaitMain(30) { server.requests("/api/measure/user/wavele/ecgHistory/isAbnormal").isNotEmpty() }
        return screen
    }

    @Test
    fun recordingIsCheckedSavedAndShown() {
        val account = server.bpSession("13900001231")
        // steady has 4120 samples (4100 of RR intervals plus 20), already a multiple of 10, so the
        // trim drops nothing.
        val screen = record(steady.copyOf(steady.size / 10 * 10))
        // Waits for both a file id and the member row before pressing next.
        awaitMain { screen.fileId.isNotEmpty() && screen.mBinding.llMember.visibility == View.VISIBLE }
        screen.mBinding.btnNext.performClick()

        val result = open(WLECGDetailActivity::class.java, screen.awaitStarted())
        val b = result.mBinding
        awaitMain { b.tvRMSSD.text.toString() == "40" }
        // The heart rate comes from steady's mean RR of (800 + 840) / 2 = 820 ms: 60000/820 ≈
        // 73.17, shown as 73.2.
        assertEquals(listOf("一般", "-10", "73.2"), listOf(b.tvRMSSDRisk, b.tvANS, b.tvHeartRate).map { it.text.toString() })
        // Exactly one WL record exists for this account, family 0 and device 18, and its id is the
        // file id the screen holds.
        val saved = server.ecg().of(account, "0", "18", true).single()
        assertEquals(screen.fileId, saved.id)
        // Every streamed sample reaches the server.
        assertEquals(steady.size / 10 * 10, saved.samples.size)
    }

    @Test
    fun theCardsSamplesAreSavedAsReceived() {
        val account = server.bpSession("13900001233")
        val samples = steady.copyOf(steady.size / 10 * 10).map { it + 1001 }.toIntArray() // 1001 / 1000.0 * 1000 is 1000.99...
        val screen = record(samples)
        awaitMain { screen.fileId.isNotEmpty() }
        screen.mBinding.btnNext.performClick()
        awaitMain { server.ecg().of(account, "0", "18", true).isNotEmpty() }
        // Array equality means each offset value must come back exactly.
        assertArrayEquals(samples, server.ecg().of(account, "0", "18", true).single().samples)
    }

    @Test
    fun reversedHandsAreReportedAndNothingIsSaved() {
        val account = server.bpSession("13900001232")
        // A negated trace, standing for a card held with the hands swapped.
        val screen = record(steady.copyOf(steady.size / 10 * 10).map { -it }.toIntArray())
        // Waits for a dialog fragment whose dialog has been created.
        awaitMain { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        assertEquals("左右手拿反", dialog.findViewById<TextView>(R.id.tv_alert_dialog_title).text.toString())
        // Nothing is saved after the refusal.
        assertTrue(server.ecg().of(account, "0", "18", true).isEmpty())
    }
}
