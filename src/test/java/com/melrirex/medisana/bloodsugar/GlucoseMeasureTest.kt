/*
 * Plays a glucose meter through SimulatedBle that notifies a single frame, opens the measuring
 * screen for model 13, and follows its result screen into the diary screen that posts the reading.
 * Each test checks the stored reading on the stub server afterwards. measure() registers the
 * device before the measuring screen opens. radioOff resets SimulatedBle after each test so a
 * registered device does not carry into the next one.
 */
package com.melrirex.medisana.bloodsugar

import android.content.Intent
import com.clj.fastble.SimulatedBle
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.devices.ui.DeviceResultSetDiaryFeelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The glucose meter's reading is shown, given its scene and saved. */
@RunWith(RobolectricTestRunner::class)
class GlucoseMeasureTest {
    private val server: StubServer = TestServer.start()
    private val mac = "AA:BB:CC:00:00:13"

    @After
    fun radioOff() = SimulatedBle.reset()

    /** A meter frame: byte 0 carries the tenths flag (bit 2), byte 12 the value. */
    private fun frame(flags: Int, value: Int) = ByteArray(14).also { it[0] = flags.toByte(); it[12] = value.toByte() }

    /**
     * Returns the result screen built from the intent the measuring screen starts. unit goes in as
     * bloodSugarUnitType; in the tests below, 1 shows mmol/L and 0 shows mg/dL.
     */
    private fun measure(unit: Int, flags: Int, value: Int): DeviceResultActivity {
        radioReady()
        SimulatedBle.register(SimulatedBle.Device("MediTouch 2", mac, -50).framesOnNotify(frame(flags, value)))
        val measuring = open(ControllorDevicesActivity::class.java, Intent().putExtra("type", 6).putExtra("deviceId", "13")
            .putExtra("sn", mac).putExtra("snName", "MediTouch").putExtra("bloodSugarUnitType", unit).putExtra("img", "")
            .putExtra("measureImg", "").putStringArrayListExtra("serialNumbers", arrayListOf(mac)))
        return open(DeviceResultActivity::class.java, measuring.awaitStarted(20))
    }

    @Test
    fun meterReadingIsSavedWithItsScene() {
        val account = server.bpSession("13910101001")
        home()
        // Flags 0x04 set bit 2, so the raw byte 56 is read as 5.6.
        val result = measure(1, 0x04, 56)
        assertEquals(listOf("5.6", "mmol/L"), listOf(result.mBinding.tvBS.text.toString(), result.mBinding.tvDanwei.text.toString()))
        // toJson is filled only after the reading is shown, so Next is pressed once it is
        // non-empty.
        awaitMain { result.toJson.isNotEmpty() }

        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        diary.mBinding.setFeelLL.feelRV.clickText("饭后")
        diary.mBinding.setFeelLL.edRemark.setText("lunch")
        diary.mBinding.btnSave.performClick()

        awaitMain { diary.isFinishing }
        // single() also proves the save posted exactly one reading for this account, family "0"
        // and model "13".
        val saved = server.sugarTemp().of("bs", account, "0", "13").single()
        assertEquals(5.6, saved.value, 1e-9)
        // 2 is the scene code the stub server reads back for the 饭后 choice clicked above.
        assertEquals(2, saved.scene())
        assertEquals(listOf(mac, "lunch"), listOf(saved.serialNumber, saved.remarks))
    }

    @Test
    fun milligramMeterConvertsTheRawValueAndIsStoredInMmol() {
        val account = server.bpSession("13910101002")
        home()
        // The same frame on a mg/dL meter: 5.6 × 18 = 100.8, displayed as 101.
        val result = measure(0, 0x04, 56)
        assertEquals(listOf("101", "mg/dL"), listOf(result.mBinding.tvBS.text.toString(), result.mBinding.tvDanwei.text.toString()))
        awaitMain { result.toJson.isNotEmpty() }
        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        // Skipping the diary with btnJump still saves the reading.
        diary.mBinding.btnJump.performClick()

        awaitMain { diary.isFinishing }
        // The stored value is 101 / 18 ≈ 5.611, not 5.6, so the saved mmol figure comes from the
        // rounded mg/dL reading.
        assertEquals(101 / 18.0, server.sugarTemp().of("bs", account, "0", "13").single().value, 1e-9)
    }
}
