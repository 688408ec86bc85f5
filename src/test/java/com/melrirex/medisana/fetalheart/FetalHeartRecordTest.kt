package com.melrirex.medisana.fetalheart

import android.content.Intent
import android.view.View
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.fetalheart.ui.FetalHeartControllerDevicesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** K1: the doppler connects and streams rates and ADPCM audio; rates in 60..240 and the signal show, audio blocks are decoded and played. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartRecordTest {
    private val server: StubServer = TestServer.start()
    private val mac = "AA:BB:CC:00:00:17"

    @After
    fun radioOff() = SimulatedBle.reset()

    /** A rate packet (kind 4): the rate at byte 12, the signal at byte 14. */
    private fun rate(bpm: Int, signal: Int) = ByteArray(20).also { it[4] = 4; it[12] = bpm.toByte(); it[14] = signal.toByte() }

    /** An audio packet (kind 10): 32 bytes of ADPCM at bytes 5..36. */
    private fun audio(seed: Int) = ByteArray(37) { if (it == 4) 10 else if (it >= 5) (seed * 7 + it * 13).toByte() else 0 }

    @Test
    fun measuringShowsRatesAndPlaysAudio() {
        server.bpSession("13900001301")
        radioReady()
        SimulatedBle.register(SimulatedBle.Device("FHR-01", mac, -50))
        val measuring = open(FetalHeartControllerDevicesActivity::class.java, Intent().putExtra("type", 10).putExtra("deviceId", "17")
            .putExtra("sn", mac).putExtra("snName", "FHR").putExtra("img", "").putExtra("measureImg", "")
            .putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        val m = measuring.mBinding
        awaitMain(30) { m.tvDeviceConnected.visibility == View.VISIBLE }
        m.tvFHRMeasure.performClick()
        assertEquals("结束测量", m.tvFHRMeasure.text.toString())
        // The frames go to the screen's own notify listener (SimulatedBle.sendFromDevice did not reach it here).
        val hex = { f: ByteArray -> f.joinToString("") { "%02X".format(it) } }
        listOf(130, 300, 135, 141).forEach { measuring.mBindSuccessListener!!.onDataRecive(hex(rate(it, 2))) } // 300 is out of 60..240
        repeat(8) { measuring.mBindSuccessListener!!.onDataRecive(hex(audio(it))) }
        awaitMain { measuring.checkSecond > 0 }
        assertEquals(listOf("141", "信号强"), listOf(m.tvFHRRate.text.toString(), m.tvSignal.text.toString()))
        assertEquals(512, measuring.audioData.length)
        assertEquals(View.VISIBLE, m.clMeasure.visibility)
    }
}
