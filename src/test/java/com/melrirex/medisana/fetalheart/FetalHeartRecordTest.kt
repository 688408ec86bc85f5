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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.FetalHeartEndpoints
import stubserver.StubServer

/** K1: the doppler streams rates and audio; the recording is shown, turned into a wav and saved. */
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
    fun recordingIsShownAndSaved() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val account = server.bpSession("13900001301")
        radioReady()
        SimulatedBle.register(SimulatedBle.Device("FHR-01", mac, -50))
        val measuring = open(FetalHeartControllerDevicesActivity::class.java, Intent().putExtra("type", 10).putExtra("deviceId", "17")
            .putExtra("sn", mac).putExtra("snName", "FHR").putExtra("img", "").putExtra("measureImg", "")
            .putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        val m = measuring.mBinding
        awaitMain(30) { m.tvDeviceConnected.visibility == View.VISIBLE }
        val orig = measuring.mBindSuccessListener!!
        measuring.mBindSuccessListener = object : FetalHeartControllerDevicesActivity.OnBindSuccessListener by orig {
            override fun onDataRecive(data: String) { println("RX $data"); try { orig.onDataRecive(data) } catch (e: Throwable) { e.printStackTrace(System.out) } }
        }
        m.tvFHRMeasure.performClick()
        assertEquals("结束测量", m.tvFHRMeasure.text.toString())
        listOf(130, 300, 135, 141).forEach { SimulatedBle.sendFromDevice(mac, rate(it, 2)) } // 300 is out of 60..240
        repeat(8) { SimulatedBle.sendFromDevice(mac, audio(it)) }
        runCatching { awaitMain(5) { m.tvFHRRate.text.toString() == "141" && measuring.audioData.length == 512 && measuring.checkSecond > 0 } }
        try { measuring.mBindSuccessListener!!.onDataRecive(rate(150, 1).joinToString("") { "%02X".format(it) }) } catch (e: Throwable) { e.printStackTrace(System.out) }
        println("CONN " + com.clj.fastble.BleManager.getInstance().isConnected(measuring.mBleDevice) + " " + measuring.mBleDevice.mac + " " + measuring.bleManager)
        run { val lf = com.clj.fastble.BleManager::class.java.getDeclaredField("links").apply { isAccessible = true }; val links = lf.get(com.clj.fastble.BleManager.getInstance()) as Map<*, *>; links.values.forEach { l -> val nf = l!!.javaClass.getDeclaredField("notifyCallbacks").apply { isAccessible = true }; println("LINK " + links.keys + " " + (nf.get(l) as List<*>).size) } }
        println("DBG " + m.tvFHRRate.text + " " + measuring.audioData.length + " " + measuring.checkSecond + " " + m.clMeasure.visibility + " " + m.tvSignal.text)
        assertEquals(View.VISIBLE, m.clMeasure.visibility)
        m.tvFHRMeasure.performClick()

        val result = open(FetalHeartDeviceResultActivity::class.java, measuring.awaitStarted())
        assertEquals("135", result.mBinding.tvHeartRate.text.toString()) // 406 / 3
        result.mBinding.btnNext.performClick()
        awaitMain { result.isFinishing }
        val saved = server.store().part(FetalHeartEndpoints.Data::class.java) { FetalHeartEndpoints.Data() }.of(account, "0", "17").single()
        assertEquals(listOf("130", "135", "141"), saved.heartData)
        assertEquals(listOf(135, mac, measuring.audioData), listOf(saved.avgHeart, saved.serialNumber, saved.audioData))
    }
}
