/*
 * Checks blood-glucose readings for device 13 in the diary and in the export. Readings are seeded
 * through sugarTemp().add with the "bs" kind. The first test shows today's reading with its unit
 * and remark, changes its scene through the edit screen, and reads the scene back from the stored
 * record. The second binds a meter with unit type 0 and expects the exported page and PDF to list
 * the reading in mg/dL.
 */
package com.melrirex.medisana.bloodsugar

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.bloodsugar.ui.BloodSugarDiaryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BloodPressureEndpoints.selected
import stubserver.StubServer

/** Today's glucose readings in the diary, in the meter's unit, and an entry's scene edited. */
@RunWith(RobolectricTestRunner::class)
class GlucoseDiaryTest {
    private val server: StubServer = TestServer.start()

    /** The text of a view in the first shown row of a list. */
    private fun RecyclerView.firstRow(id: Int): View {
        // measure(0, 0) is an UNSPECIFIED spec; the layout into a fixed box is what creates the
        // rows read by getChildAt(0).
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return getChildAt(0).findViewById(id)
    }

    @Test
    fun todaysReadingShowsAndItsEditedSceneIsStored() {
        val account = server.bpSession("13910104001")
        // The seeded diary has two groups selected, a scene and a feel, plus the remark "noodles".
        val reading = server.sugarTemp().add("bs", account, "0", "13", "BG0001", 6.8, System.currentTimeMillis(),
            diaryOf("scene" to "饭后", "feel" to "良好"), "noodles")
        val diary = open(BloodSugarDiaryActivity::class.java, Intent().putExtra("deviceId", "13").putExtra("sn", "BG0001"))
        awaitMain { diary.mBSDiaryAdapter.data.isNotEmpty() }

        val rv = diary.mBinding.bpDiaryRV
        // With no meter bound for BG0001, the value shows as "6.8" in mmol/L.
        assertEquals(listOf("6.8", "mmol/L", "noodles"), listOf(R.id.tvTemp, R.id.tvDanwei, R.id.tvRemarksText)
            .map { (rv.firstRow(it) as TextView).text.toString() })
        rv.firstRow(R.id.editDiary).performClick()
        val edit = open(EditDiaryFeelActivity::class.java, diary.awaitStarted())
        // Only the scene is changed; the feel group is left as seeded.
        edit.mBinding.setFeelLL.feelRV.clickText("空腹")
        edit.mBinding.btnSave.performClick()

        awaitMain { edit.isFinishing }
        // The scene is replaced and the feel is kept, so the edit rewrites just the changed group.
        assertEquals(listOf("空腹", "良好"), listOf(selected(reading.diaryJson, "scene"), selected(reading.diaryJson, "feel")))
        // scene() on the stored record must follow the edited diary.
        assertEquals(3, reading.scene())
    }

    @Test
    fun exportedRangeListsTheReadingsInTheMetersUnit() {
        val account = server.bpSession("13910104002")
        home()
        // Unit type 0 is set on the bound meter before the reading is stored, and the export then
        // shows readings in mg/dL.
        server.bindMeter(account, "13", "BG0002").bloodSugarUnitType = 0
        server.sugarTemp().add("bs", account, "0", "13", "BG0002", 5.5, System.currentTimeMillis(), "", "breakfast")
        val diary = open(BloodSugarDiaryActivity::class.java, Intent().putExtra("deviceId", "13").putExtra("sn", "BG0002"))
        awaitMain { diary.mBSDiaryAdapter.data.isNotEmpty() }
        diary.mBinding.topLL.tvShare.performClick()

        val export = open(SetExportTimeActivity::class.java, diary.awaitStarted())
        export.mBinding.btnSave.performClick()

        val web = export.awaitStarted()
        assertEquals(WebViewCopyActivity::class.java.name, web.component!!.className)
        // 5.5 mmol/L appears as 99 mg/dL, which fits the usual factor of 18, followed by the
        // remark after two spaces.
        assertTrue(URL(web.getStringExtra("url")).readText().contains("99 mg/dL  breakfast"))
        // The file at "path" must start with the PDF header.
        assertEquals("%PDF", String(URL(web.getStringExtra("path")).readBytes().copyOf(4)))
    }
}
