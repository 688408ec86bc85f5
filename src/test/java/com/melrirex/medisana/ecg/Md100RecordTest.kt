/*
 * Simulates an MD100 over the fake BLE stack, answering the app's start and stop commands with
 * canned frames that carry a synthetic trace. The measuring screen opens with the device's extras
 * and, when it finishes, starts the result screen; the test opens that screen from the same
 * intent. The result's statistics are checked against values worked out from the trace's RR
 * intervals. Saving is then checked against the record and the image the stub server stored. The
 * simulated devices are cleared after each test.
 */
package com.melrirex.medisana.ecg

import android.content.Intent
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
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** A 30 s MD100 recording is streamed, analysed on the phone, shown and saved. */
@RunWith(RobolectricTestRunner::class)
class Md100RecordTest {
    private val server: StubServer = TestServer.start()
    private val mac = "AA:BB:CC:00:00:14"

    /**
     * Clears the registered devices after each test so the next one starts with an empty radio.
     */
    @After
    fun radioOff() = SimulatedBle.reset()

    /**
     * Two hex digits per byte, so "55AA" gives 0x55 and 0xAA.
     */
    private fun bytes(hex: String) = hex.chunked(2).map { it.toInt(16).toByte() }.toByteArray()

    /** 12-bit samples (baseline 0x800) with an R spike 0xB20 after each RR interval (samples at 250 Hz) of [rrs]. */
    private fun samples(rrs: List<Int>): List<String> {
        // Fills with baseline samples, with 50 extra to leave room after the last spike. For the
        // test's intervals (five of 200 and five of 250, sum 2250) the list holds 2300 samples,
        // with spikes at 20, 220, 470 and so on up to 2270.
        val out = MutableList(rrs.sum() + 50) { "800" }
        var at = 20
        out[at] = "B20"
        for (rr in rrs) { at += rr; out[at] = "B20" }
        return out
    }

    /** The device: ready (55AA24) and its "55AA22" sample frames (50 samples, heart rate 67) on start; 55AA21 on stop. */
    private fun md100(trace: List<String>) = SimulatedBle.Device("MD100", mac, -50).responder { _, written ->
        when (written.joinToString("") { "%02X".format(it) }) {
            "55AA2000000020" -> listOf(bytes("55AA24000000")) + trace.chunked(50).map { bytes("55AA220000" + it.joinToString("") + "0043430000") }
            "55AA2100000021" -> listOf(bytes("55AA21000000"))
            else -> emptyList()
        }
    }

    @Test
    fun recordingIsAnalysedShownAndSaved() {
        val account = server.bpSession("13900001211")
        radioReady()
        // Expected results: slowest 60000/1000 = 60, fastest 60000/800 = 75 and mean RR 900.
        // Intervals alternating between 800 and 1000 around 900 give an SDNN of 100.
        val trace = samples(List(10) { if (it % 2 == 0) 200 else 250 }) // RR 800 / 1000 ms
        SimulatedBle.register(md100(trace))
        // Opens the measuring screen with device id 14 and the MD100's address; its start command
        // triggers the stream above.
        val measuring = open(ControllorDevicesActivity::class.java, Intent().putExtra("type", 7).putExtra("deviceId", "14")
            .putExtra("sn", mac).putExtra("snName", "MD100").putExtra("img", "").putExtra("measureImg", "")
            .putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        // Waits, with a longer bound than the default, for the measuring screen to hand over to
        // the result screen.
        val result = open(DeviceResultActivity::class.java, measuring.awaitStarted(60))
        val b = result.mBinding
        assertEquals(listOf("67", "60", "75", "900", "1000", "800", "100"), listOf(b.tvAvgHR, b.tvSlowHr, b.tvFastHr, b.tvAvgRR,
            b.tvMaxRR, b.tvMinRR, b.tvSDNN).map { it.text.toString() })
        // The saved record includes an image, so the test waits for the image data before pressing
        // next.
        awaitMain { result.mViewModel.mEcgImgData.value != null }

        b.btnNext.performClick()
        awaitMain { result.isFinishing }
        // The stored MD100 record for this account, family 0 and device 14; single fails if saving
        // ran twice or not at all.
        val saved = server.ecg().of(account, "0", "14", false).single()
        assertEquals(listOf("67", "60", "75", "100", mac), listOf("avgHeartRate", "slowestHeartRate", "fastestHeartRate", "sdnn", "serialNumber")
            .map { saved.field(it) })
        // The raw samples are stored as the same hex digits the device streamed, in the same
        // order.
        assertEquals(trace.joinToString(""), saved.field("ecgData"))
        assertEquals(trace.joinToString(""), server.ecg().images.values.single())
    }
}
