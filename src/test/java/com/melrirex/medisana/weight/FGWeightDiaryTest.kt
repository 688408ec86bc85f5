/*
 * Follows the FG weight diary from the Home fragment through three screens: the diary list, the
 * edit screen for one weighing, and the export screen. Two weighings one minute apart are seeded
 * with their remarks. Each screen is opened with the intent its predecessor started, so the steps
 * must run in order. The remark saved on the edit screen is checked on the stored record. It is
 * then checked again in the exported page fetched from the url the export screen hands on.
 */
package com.melrirex.medisana.weight

import android.view.View
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightDiaryActivity
import com.melrirex.medisana.weight.ui.FGWeightEditDiaryFeelActivity
import com.melrirex.medisana.weight.ui.FGWeightFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The FG diary, opened from the Home page, lists today's weighings with their ratings; a weighing's diary is edited
 * and the diary exported.
 */
@RunWith(RobolectricTestRunner::class)
class FGWeightDiaryTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun todaysWeighingsAreListedRated() {
        val account = server.fgSession("13700001521")
        val now = System.currentTimeMillis()
        // Seeded 60,000 ms before the latest, so it lists first in the diary.
        server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0", "morning")
        val latest = server.fgWeighing(account, now, "72.5", "23.7", "18.0", "evening")

        val page = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)
        page.mBinding!!.tvWeightDate.performClick()
        // Opens the diary with the intent that the click on the weighing date started.
        val diary = open(FGWeightDiaryActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { diary.mWGDiaryDataBeans.size == 2 }
        assertEquals(listOf("74.0", "72.5"), diary.mWGDiaryDataBeans.map { it.weight })
        assertEquals(listOf("morning", "evening"), diary.mWGDiaryDataBeans.map { it.remarks })
        // Body fat against 11.0-21.0: 22.0 high (3), 18.0 standard (2).
        assertEquals(listOf(3, 2), diary.mWGDiaryDataBeans.map { it.bodyFatType })

        // Editing the latest lists the day's other weighing and saves the remark.
        val rv = diary.mBinding.bpDiaryRV
        // Measuring and laying out the RecyclerView by hand creates its row views. Without it,
        // getChildAt(1), the row of the latest weighing, would not exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        rv.getChildAt(1).findViewById<View>(R.id.editDiary).performClick()
        val edit = open(FGWeightEditDiaryFeelActivity::class.java, diary.awaitStarted())
        // The edit screen lists the day's other weighing, 74.0, as its single entry.
        awaitMain { edit.mFGWeightEditDiaryAdapter.data.size == 1 }
        assertEquals("74.0", edit.mFGWeightEditDiaryAdapter.data[0].weight)
        edit.mBinding.setFeelLL.edRemark.setText("after run")
        edit.mBinding.btnSave.performClick()
        // The remark is read from latest only after saving has finished the edit screen.
        awaitMain { edit.isFinishing }
        assertEquals("after run", latest.remarks)

        // The diary exported: the page lists the weighings.
        diary.mBinding.topLL.tvShare.performClick()
        val export = open(SetExportTimeActivity::class.java, diary.awaitStarted())
        export.mBinding.btnSave.performClick()
        // The export screen starts an activity whose url extra points at the rendered diary. Its
        // text must show the latest weighing with the remark just saved.
        assertTrue(URL(export.awaitStarted().getStringExtra("url")).readText().contains("72.5 kg  BMI 23.7  after run"))
    }
}
