package com.melrirex.medisana.devtest

import android.content.Intent
import android.os.Environment
import com.clj.fastble.SimulatedBle
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.test.ui.TestFetalHeartActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The developer screen for the doppler (started directly): scan, connect, listen, and the audio saved as a wav. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartDevScreenTest {
    private val mac = "AA:BB:CC:00:01:17"

    @After
    fun radioOff() = SimulatedBle.reset()

    @Test
    fun streamedAudioIsSavedAsWav() {
        radioReady()
        Environment.getExternalStorageDirectory().mkdirs()
        SimulatedBle.register(SimulatedBle.Device("FHR-02", mac, -50))
        val screen = open(TestFetalHeartActivity::class.java, Intent())
        val b = screen.mBinding
        b.btnTiWen.performClick()
        awaitMain { b.tvDeviceName.text.toString() == "FHR-02" }
        b.btnLink.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "连接成功" }
        b.btnConnected.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "指令成功" }
        // Audio packets of 39 bytes: 32 bytes of ADPCM at bytes 5..36.
        val frames = (0 until 3).map { n -> ByteArray(39) { (it * 11 + n).toByte() } }
        frames.forEach { SimulatedBle.sendFromDevice(mac, it) }
        awaitMain { screen.hexData.length == 3 * 64 }
        b.btnEndMeasure.performClick()
        // The wav holds the streamed ADPCM decoded and resampled to 8 kHz, behind a 44-byte header.
        val adpcm = frames.flatMap { it.copyOfRange(5, 37).toList() }.toByteArray()
        val wav = File(Environment.getExternalStorageDirectory(), "heart_2k.b.wav").readBytes()
        assertArrayEquals(ResampleConvert(2000, 8000, 1).convert(AdpcmConvert().convert(adpcm)), wav.copyOfRange(44, wav.size))
        assertEquals("", screen.hexData)
    }
}
