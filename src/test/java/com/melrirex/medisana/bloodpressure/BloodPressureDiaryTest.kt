/*
 * Covers the blood-pressure diary for device 1 and serial BP0001. Readings are seeded with
 * bp().add; the diary screen is opened through diary(), and rows are read through row(). Separate
 * tests check what the diary lists, what quick month swipes do, and that editing an entry updates
 * the stored record. They also check that a chosen date range exports as HTML and PDF, and that a
 * reversed range is refused before any request is sent.
 */
package com.melrirex.medisana.bloodpressure

import android.content.Intent
import android.view.View
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.ui.BloodPressureDiaryActivity
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.URL

/** The blood-pressure diary, editing one of its entries, exporting it for a date range. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureDiaryTest {
    private val server: StubServer = TestServer.start()
    /**
     * A diary JSON with a single "feel" group whose only item is selected; it is the form
     * BloodPressureEndpoints.selected reads back.
     */
    private val feelGood = """[{"diaryDictType":"feel","name":"感受","diaryDictList":[{"title":"良好","isSelect":true}]}]"""

    /**
     * Waits until the adapter has data, so every caller seeds at least one reading for device 1
     * first.
     */
    private fun diary(): BloodPressureDiaryActivity {
        val diary = open(BloodPressureDiaryActivity::class.java, Intent().putExtra("deviceId", "1").putExtra("sn", "BP0001"))
        awaitMain { diary.mBPDiaryAdapter.data.isNotEmpty() }
        return diary
    }

    /**
     * measure(0, 0) is an UNSPECIFIED spec; the layout into a fixed box is what makes the
     * RecyclerView create its child rows.
     */
    private fun BloodPressureDiaryActivity.row(i: Int): View {
        mBinding.bpDiaryRV.measure(0, 0)
        mBinding.bpDiaryRV.layout(0, 0, 1080, 4000)
        return mBinding.bpDiaryRV.getChildAt(i)
    }

    @Test
    fun todaysReadingsAndFeelShowInTheDiary() {
        val account = server.bpSession("13900000021")
        val now = System.currentTimeMillis()
        // The remark "morning" belongs to this device 1 reading.
        server.bp().add(account, "0", "1", "BP0001", 121, 79, 66, now - 60_000, feelGood, "morning")
        // This newer reading is on device 3, so the device 1 diary must leave it out even though
        // it is the latest.
        server.bp().add(account, "0", "3", "BP0003", 190, 120, 90, now, "", "")

        val diary = diary()

        // Only 121 is listed, which shows that readings are filtered by device, not by time.
        assertEquals(listOf("121"), diary.mBPDiaryAdapter.data.map { it.systolicPressure })
        assertEquals("morning", diary.row(0).findViewById<android.widget.TextView>(R.id.tvRemarksText).text.toString())
        // Today's calendar cell carries the feel title selected in feelGood.
        assertEquals("良好", diary.mBPDiaryItemDataBeans.single { it.isToday }.feel)
    }

    @Test
    fun quickSwipesBackAndForthShowOneMonthGrid() {
        val account = server.bpSession("13900000025")
        server.bp().add(account, "0", "1", "BP0001", 121, 79, 66, System.currentTimeMillis(), feelGood, "")
        val diary = diary()
        val months = "/api/bloodpressure/user/history/getDiaryMonth"
        // The count is taken after the diary has loaded, so only requests made by the swipes are
        // counted.
        val asked = server.requests(months).size

        // Two opposite swipes in quick succession each ask the server for a month.
        diary.handleSwipe(200f)
        diary.handleSwipe(-200f)

        var ticks = 0
        // Because && short-circuits, ticks only grows once both month requests have arrived. The
        // extra 25 passes let late responses land before the grid is checked.
        awaitMain { server.requests(months).size == asked + 2 && ++ticks > 25 }
        // 42 cells, six weeks of seven days, is the most one month's grid holds. More cells would
        // mean two responses were merged.
        assertTrue(diary.mBPDiaryItemDataBeans.size <= 42)
    }

    @Test
    fun editedEntryKeepsItsReadingAndStoresTheNewNote() {
        val account = server.bpSession("13900000022")
        // add() returns the stored record, and it is read again after saving, so the edit must
        // update this entry in place.
        val reading = server.bp().add(account, "0", "1", "BP0001", 132, 84, 75, System.currentTimeMillis(), feelGood, "")
        val diary = diary()
        diary.row(0).findViewById<View>(R.id.editDiary).performClick()

        val edit = open(EditDiaryFeelActivity::class.java, diary.awaitStarted())
        assertEquals("132", edit.mBinding.userBPLL.tvBPhigh.text.toString())
        // clickText finds the option by its text, even inside nested lists.
        edit.mBinding.setFeelLL.feelRV.clickText("难受")
        edit.mBinding.setFeelLL.edRemark.setText("headache")
        edit.mBinding.btnSave.performClick()

        awaitMain { edit.isFinishing }
        assertEquals("headache", reading.remarks)
        // The systolic value stays 132 while the selected feel is replaced.
        assertEquals(listOf(132, "难受"), listOf(reading.systolic, stubserver.BloodPressureEndpoints.selected(reading.diaryJson, "feel")))
    }

    @Test
    fun exportedRangeIsServedAsHtmlAndPdf() {
        val account = server.bpSession("13900000023")
        home()
        server.bp().add(account, "0", "1", "BP0001", 128, 82, 70, System.currentTimeMillis(), "", "")
        val diary = diary()
        // The share button opens the export range screen.
        diary.mBinding.topLL.tvShare.performClick()

        val export = open(SetExportTimeActivity::class.java, diary.awaitStarted())
        export.mBinding.btnSave.performClick()

        val web = export.awaitStarted()
        assertEquals(WebViewCopyActivity::class.java.name, web.component!!.className)
        // The export page lists the reading as "128/82 mmHg  70 bpm", with two spaces before the
        // pulse.
        assertTrue(URL(web.getStringExtra("url")).readText().contains("128/82 mmHg  70 bpm"))
        // The first four bytes of the file at "path" must be the PDF header.
        assertEquals("%PDF", String(URL(web.getStringExtra("path")).readBytes().copyOf(4)))
    }

    @Test
    fun exportRangeEndingBeforeItsStartIsRefused() {
        server.bpSession("13900000024")
        home()
        // The end date is one day before the start date.
        val export = open(SetExportTimeActivity::class.java, Intent().putExtra("deviceId", "1")
            .putExtra("startTime", "2026-03-10").putExtra("endTime", "2026-03-09").putExtra("type", "bp"))

        // Saving is refused locally with a toast.
        export.mBinding.btnSave.performClick()

        assertEquals("结束日期不能早于开始日期", ShadowToast.getTextOfLatestToast())
        // takeIf only returns a request that carries this range's start. Null means no export with
        // this start was sent, whatever came before.
        assertEquals(null, server.lastRequest("/api/bloodpressure/user/history/getDiaryExportUrl")?.takeIf { it.query("startTime") == "2026-03-10" })
    }
}
