/*
 * Robolectric tests that start each device developer screen with an empty Intent, drive it only by
 * clicking its binding's views, and check both the text it shows and the bytes the simulated
 * device received. Each radio test registers its devices with SimulatedBle (or SimulatedLsDevices
 * for the scale) before opening the screen, so the scan can find them. Steps follow the screens'
 * order of scan, link, listen, then send, and each step waits on the text or state the step before
 * it produced. Written bytes are compared as uppercase hex strings built by hex.
 */
package com.melrirex.medisana.devtest

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.calrovia.plugin.ble.SimulatedLsDevices
import com.calrovia.plugin.ble.data.LSDeviceType
import com.clj.fastble.SimulatedBle
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.test.ui.TestAtomizerActivity
import com.melrirex.medisana.test.ui.TestBPWWatchActivity
import com.melrirex.medisana.test.ui.TestTiZhongActivity
import com.melrirex.medisana.test.ui.TestWLECGActivity
import com.melrirex.medisana.test.ui.TestXueTangActivity
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.BluetoothCommand
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Gives two uppercase hex digits per byte, with negative bytes formatted as their unsigned value,
 * so byteArrayOf(0xA2.toByte(), 0x5A, 0x03) gives "A25A03".
 */
private fun hex(b: ByteArray) = b.joinToString("") { "%02X".format(it) }

/** The device developer screens (test/ui), started as the host starts them (no extras), each doing its job. */
@RunWith(RobolectricTestRunner::class)
class DeviceDevScreensTest {
    /**
     * Resets both simulators after every test, passing or failing, so devices registered in one
     * test are not found by the next.
     */
    @After
    fun radioOff() {
        SimulatedBle.reset()
        SimulatedLsDevices.reset()
    }

    @Test
    fun nebuliserScreenFindsConnectsShowsFramesAndSendsModes() {
        radioReady()
        // Pushes the three bytes A2 5A 03 once notifications are on; the content check below
        // expects them as "\nA25A03".
        val device = SimulatedBle.Device("AeroIns-7", "AA:BB:CC:00:20:22", -50).framesOnNotify(byteArrayOf(0xA2.toByte(), 0x5A, 0x03))
        SimulatedBle.register(device)
        val b = open(TestAtomizerActivity::class.java, Intent()).mBinding
        // The button labels are asserted as shown text, so a relabelled button fails here before
        // any radio step runs.
        assertEquals(listOf("扫描", "连接", "呼吸"), listOf(b.btnTiWen, b.btnLink, b.btnHuxi).map { it.text.toString() })
        b.btnTiWen.performClick()
        awaitMain { b.tvDeviceName.text.toString() == "AeroIns-7" }
        b.btnLink.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "连接成功" }
        // The frame is awaited only after this click, because the device sends it on notify.
        b.btnConnected.performClick()
        awaitMain { b.tvContent.text.endsWith("\nA25A03") }
        b.btnHuxi.performClick()
        b.btnZhiPeng3.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "写指令成功: A20000FF0000052E" }
        // Writes are recorded in the order sent: btnHuxi's command first, then btnZhiPeng3's. The
        // two differ only in their fifth byte, AA against 00, and the status text awaited above
        // names the later one.
        assertEquals(listOf("A20000FFAA00052E", "A20000FF0000052E"), device.writes.map(::hex))
    }

    @Test
    fun watchScreenTakesOnlyItsWatchAndDecodesReplies() {
        radioReady()
        // Replies with one ten-byte frame only when the written bytes equal BPW2_HR; any other
        // write gets null and so no reply.
        val watch = SimulatedBle.Device("BPW2-A", "54:46:84:8B:6C:FF", -50)
            .responder { _, w -> if (hex(w) == BluetoothCommand.BPW2_HR) listOf(byteArrayOf(0, 0, 0, 0, 0, 0, 0, 33, 72, 0xFF.toByte())) else null }
        SimulatedBle.register(watch)
        // Has the same model and a stronger signal (-40 against -50) but another MAC, so the
        // name-and-MAC text expected below proves BPW2-B was passed over.
        SimulatedBle.register(SimulatedBle.Device("BPW2-B", "AA:BB:CC:00:20:23", -40)) // same model, not the screen's MAC
        val b = open(TestBPWWatchActivity::class.java, Intent()).mBinding
        b.btnSearch.performClick()
        awaitMain { b.tvDeviceName.text.toString() == "BPW2-A54:46:84:8B:6C:FF" }
        b.btnLink.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "连接成功" }
        b.btnConnected.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "指令成功" }
        b.btnTime.performClick()
        b.btnHR.performClick()
        // Index 7 holds 33, and indexes 8 and 9 hold 72 and 0xFF, so the decoded line shows 72 and
        // 255 but not 33.
        awaitMain { b.tvTranContent.text.endsWith("\n\n72,255,") } // payload from byte 9, unsigned
        // Shows the raw reply in hex: 33 is 21 and 72 is 48, giving the ending 2148FF.
        assertTrue(b.tvContent.text.endsWith("\n\n000000000000002148FF"))
        val time = hex(watch.writes[0])
        // The actual hex is the assertion message, so a mismatch shows what was written; the time
        // write comes first because btnTime was clicked before btnHR.
        assertTrue(time, time.matches(Regex(BluetoothCommand.BPW2_Time_Prefix + "20\\d{12}0F")))
        assertEquals(BluetoothCommand.BPW2_HR, hex(watch.writes[1]))
    }

    /**
     * This test has no radioReady and no device: clicking link and listen with nothing found must
     * leave the screen open rather than crash it.
     */
    @Test
    fun watchScreenIgnoresLinkAndListenBeforeASearch() {
        val screen = open(TestBPWWatchActivity::class.java, Intent())
        screen.mBinding.btnLink.performClick()
        screen.mBinding.btnConnected.performClick()
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun glucoseScreenConnectsAndSendsItsCommands() {
        radioReady()
        val meter = SimulatedBle.Device("MediTouch 2", "AA:BB:CC:00:20:05", -50)
        SimulatedBle.register(meter)
        val screen = open(TestXueTangActivity::class.java, Intent())
        val b = screen.mBinding
        b.btnTiWen.performClick()
        // Reading mBleDevice can throw before a scan result is set, so runCatching turns that into
        // false and polling goes on.
        awaitMain { runCatching { screen.mBleDevice.mac == meter.mac }.getOrDefault(false) }
        b.btnLink.performClick()
        awaitMain { screen.bleManager!!.isConnected(screen.mBleDevice) }
        b.btnConnected.performClick()
        b.btnSend.performClick()
        // The code is typed after btnSend's click but before btnSend2's, so the second write
        // carries exactly these bytes.
        b.edCode.setText("B10203")
        b.btnSend2.performClick()
        awaitMain { meter.writes.size == 2 }
        assertEquals(listOf(Constants.yiCeNotify, "B10203"), meter.writes.map(::hex))
    }

    @Test
    fun scaleScreenSearchesAndItsScaleIsWeighed() {
        radioReady()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true)
        SpUtils.saveUserInfo(UserBodyDataBean(nickName = "Li", sex = 1, age = 35, height = "175"))
        SimulatedLsDevices.register("AA:BB:CC:00:20:11", "1257B", LSDeviceType.FatScale).weighing(72.5, 520.0)
        val posted = mutableListOf<LSWeightBodySummaryData>()
        // The observer is attached before the screen opens, so a post made during the scan is not
        // missed; single() below then requires exactly one post.
        LiveEventBus.get<LSWeightBodySummaryData>(Constants.POST_LSWEIGHT_DATA).observeForever { posted.add(it) }
        val b = open(TestTiZhongActivity::class.java, Intent()).mBinding
        b.btnTiWen.performClick()
        awaitMain(20) { posted.isNotEmpty() }
        assertEquals(72.5, posted.single().weightDatas!!.weight, 0.001)
        assertTrue(posted.single().data != null) // body composition from the impedance
    }

    @Test
    fun ecgCardScreenPassesPacketsThroughTheSdkAndLogsThem() {
        radioReady()
        val samples = (0 until 10).map { if (it == 4) 900 else 100 }
        // Each sample becomes two bytes, high byte first: 100 gives 00 64 and 900 gives 03 84, so
        // the packet is 20 bytes.
        val packet = samples.flatMap { listOf((it shr 8).toByte(), it.toByte()) }.toByteArray()
        SimulatedBle.register(SimulatedBle.Device("WL ECG-0165", "AA:BB:CC:00:20:18", -50).framesOnNotify(packet))
        val screen = open(TestWLECGActivity::class.java, Intent())
        val b = screen.mBinding
        b.btnSearch.performClick()
        awaitMain { b.tvDeviceName.text.toString() == "WL ECG-0165" }
        b.btnLink.performClick()
        awaitMain { b.tvConnectStatus.text.toString() == "连接成功" }
        b.btnConnected.performClick()
        val decoded = listOf(2, 0, 0) + samples // samples only, good contact, no rate yet
        awaitMain { b.tvTranContent.text.toString() == "转义内容\n\n" + decoded.joinToString("") { "$it\n" } }
        // The raw log lists each packet byte unsigned on its own line, so 0x84 appears as 132
        // rather than -124.
        assertTrue(b.tvContent.text.endsWith("\n" + packet.joinToString("") { "${it.toInt() and 0xFF}\n" }))
        b.btnCloseLog.performClick()
        // Closing the log writes the decoded values, one per line, to test.txt in the app's
        // external files directory.
        assertEquals(decoded.joinToString("") { "$it\n" }, File(screen.getExternalFilesDir(null), "test.txt").readText())

        b.btnCutTime.performClick()
        awaitMain { screen.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
        assertEquals("3", dialog.findViewById<TextView>(R.id.time).text.toString())
    }

    @Test
    fun ecgHeartRateWordIsReadLowByteFirst() {
        // hexToInts reads the first byte as low: "4801" is 0x48 + 0x01 × 256 = 328 = 0x0148, and
        // "4300" is 0x43 = 67.
        assertEquals(0x0148, HexUtil.hexToInts("4801", 0))
        assertEquals(67, HexUtil.hexToInts("4300", 0))
    }
}
