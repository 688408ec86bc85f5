/*
 * Drives DeviceResultActivity with a blood-pressure reading passed as bpdata JSON. The first test
 * checks the shown value and advice. It then moves on to the diary screen, picks a feel and a
 * remark, and saves, and the stored record is compared field by field. The second test presses
 * back and answers the save dialog both ways. It confirms that "no" stores nothing and "yes"
 * stores the reading with the shown measuring time.
 */
package com.melrirex.medisana.bloodpressure

import android.content.Intent
import android.view.KeyEvent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.account.home
import java.text.SimpleDateFormat
import java.util.Locale
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.devices.ui.DeviceResultSetDiaryFeelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** A blood-pressure result is reviewed with its advice and saved with a diary note, or saved as is on leaving. */
@RunWith(RobolectricTestRunner::class)
class MeasurementResultTest {
    private val server: StubServer = TestServer.start()

    /**
     * Type 2, device 1 and serial BP0001 are fixed; only the reading JSON varies per test.
     */
    private fun resultScreen(bpdata: String) = open(DeviceResultActivity::class.java, Intent().putExtra("type", 2)
        .putExtra("deviceId", "1").putExtra("img", "").putExtra("sn", "BP0001").putExtra("bpdata", bpdata))

    @Test
    fun reviewedReadingIsSavedWithItsDiary() {
        val account = server.bpSession("13900000001")
        home()
        val result = resultScreen("""{"systolicPressure":150,"diastolicPressure":95,"heartRate":72,"deviceId":"1","errMsg":""}""")
        // The explanation is filled in asynchronously, so it is awaited before its text is
        // compared.
        awaitMain { result.mBinding.tvExplain.text.isNotEmpty() }
        assertEquals("150", result.mBinding.tvWenDuNew.text.toString())
        assertEquals("收缩压150mmHg，舒张压95mmHg，血压轻度", result.mBinding.tvExplain.text.toString())

        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        assertEquals("150", diary.mBinding.userBPLL.tvBPhigh.text.toString())
        // For a blood-pressure reading, neither the weight card nor its avatar row is shown.
        assertFalse(diary.mBinding.userWGLL.ivHead.isShown) // no weight card, nor its avatar row, for a BP reading
        diary.mBinding.setFeelLL.feelRV.clickText("难受")
        diary.mBinding.setFeelLL.edRemark.setText("after stairs")
        diary.mBinding.btnSave.performClick()

        awaitMain { diary.isFinishing }
        // single() requires exactly one saved reading for device 1.
        val saved = server.readings(account, "1").single()
        assertEquals(listOf(150, 95, 72), listOf(saved.systolic, saved.diastolic, saved.heartRate))
        assertEquals("after stairs", saved.remarks)
        // The full diary JSON is the failure message, so a mismatch shows what was stored.
        assertTrue(saved.diaryJson, saved.diaryJson.contains("""{"title":"难受","isSelect":true}"""))
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun leavingAsksToSaveYesSavesTheReadingAtItsShownTimeNoLeavesNothing() {
        val account = server.bpSession("13900000002")
        // "No" runs first on the same account. Reversed, the reading saved by "yes" would make the
        // later count of 0 fail.
        for (save in listOf(false, true)) {
            val result = resultScreen("""{"systolicPressure":118,"diastolicPressure":77,"heartRate":66,"deviceId":"1","errMsg":""}""")
            // Calling onKeyDown directly triggers the activity's own back handling.
            result.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            awaitMain { result.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
            val dialog = result.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
            assertEquals("是否保存数据？", dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString())
            // "Yes" and "cancel" are the two buttons of the same save dialog.
            dialog.findViewById<TextView>(if (save) R.id.tv_alert_dialog_yes else R.id.tv_alert_dialog_cancel).performClick()
            awaitMain { result.isFinishing }
            assertEquals(if (save) 1 else 0, server.readings(account, "1").size)
            // The saved checkTime, formatted to the minute with Locale.ROOT, must equal the time
            // shown on screen, so the save uses the displayed time.
            if (save) assertEquals(result.mBinding.tvTestTime.text.toString(), "测量时间：" +
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(server.readings(account, "1").single().checkTime))
        }
    }
}
