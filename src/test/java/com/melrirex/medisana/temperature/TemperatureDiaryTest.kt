/*
 * Checks the temperature diary screen for one thermometer. Two readings are stored for today: one
 * for the opened device and serial, with a feel in its diary, and one for another device and
 * serial. Only the first may be listed. The test then lays out the list and taps the row's edit
 * button. It opens the edit screen that was started, picks a feel, types a remark and saves.
 * Finally it reads the stored record back to check both changes.
 */
package com.melrirex.medisana.temperature

import android.content.Intent
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.bloodsugar.diaryOf
import com.melrirex.medisana.bloodsugar.sugarTemp
import com.melrirex.medisana.temperature.ui.TemperatureDiaryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BloodPressureEndpoints.selected
import stubserver.StubServer

/** Today's temperatures in the diary, the month marked, and an entry's feel and note edited. */
@RunWith(RobolectricTestRunner::class)
class TemperatureDiaryTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun todaysReadingShowsAndItsEditIsStored() {
        val account = server.bpSession("13910105001")
        // Kept so its diary and remarks can be read back after the edit is saved.
        val reading = server.sugarTemp().add("temp", account, "0", "2", "TP0001", 37.9, System.currentTimeMillis(),
            diaryOf("feel" to "良好"), "")
        // A reading for device 12 with serial TP0012, which the diary for serial TP0001 must leave
        // out.
        server.sugarTemp().add("temp", account, "0", "12", "TP0012", 36.1, System.currentTimeMillis(), "", "other device")
        val diary = open(TemperatureDiaryActivity::class.java, Intent().putExtra("deviceId", "2").putExtra("sn", "TP0001"))
        // The diary loads its data asynchronously, so the test waits until the adapter has rows.
        awaitMain { diary.mTempDiaryAdapter.data.isNotEmpty() }

        assertEquals(listOf("37.9"), diary.mTempDiaryAdapter.data.map { it.temperature })
        assertEquals("良好", diary.mBPDiaryItemDataBeans.single { it.isToday }.feel)
        // Without an explicit measure and layout, the RecyclerView creates no child views, and
        // getChildAt(0) would be null.
        val rv = diary.mBinding.bpDiaryRV.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        assertEquals("37.9", rv.getChildAt(0).findViewById<TextView>(R.id.tvTemp).text.toString())
        rv.getChildAt(0).findViewById<android.view.View>(R.id.editDiary).performClick()
        val edit = open(EditDiaryFeelActivity::class.java, diary.awaitStarted())
        assertEquals("37.9", edit.mBinding.userTempLL.tvTemp.text.toString())
        edit.mBinding.setFeelLL.feelRV.clickText("难受")
        edit.mBinding.setFeelLL.edRemark.setText("chills")
        edit.mBinding.btnSave.performClick()

        // The save finishes the screen, so the test waits for that before reading the store.
        awaitMain { edit.isFinishing }
        // Reads the same record object returned by add, which the test expects the save to have
        // updated.
        assertEquals(listOf("难受", "chills"), listOf(selected(reading.diaryJson, "feel"), reading.remarks))
    }
}
