/*
 * Tests the T31 diary, report and year-report screens against the stub server. Each test first
 * seeds an account whose member 0 has device 25 bound. It then opens the screen with an intent or
 * through the Home page and checks what the server stored or what the page loaded. The diary test
 * writes readings straight into the server's T31 data, so no patch link is needed. It then goes
 * from the diary to the feel editor and back.
 */
package com.melrirex.medisana.temperature

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.temperature.ui.T31TemperatureDiaryActivity
import com.melrirex.medisana.temperature.ui.T31TemperatureEditDiaryFeelActivity
import com.melrirex.medisana.temperature.ui.T31TemperatureReportActivity
import com.melrirex.medisana.temperature.ui.T31TemperatureYearReportActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.BloodPressureEndpoints.selected
import stubserver.StubServer

/** The T31 diary of measuring sessions with its feel, the report page and the year report. */
@RunWith(RobolectricTestRunner::class)
class T31DiaryReportTest {
    /**
     * JUnit 4 creates a new instance for each test method, so every test starts its own stub
     * server.
     */
    private val server: StubServer = TestServer.start()

    /**
     * Only one test opens the Home page, but closeT31Page does nothing when none is open, so it
     * can run after every test.
     */
    @org.junit.After
    fun close() = closeT31Page()

    @Test
    fun sessionShowsInTheDiaryAndItsFeelIsStored() {
        val account = server.t31Session("13920001201")
        // Readings and sessions on the stub server are keyed by user id and member, and member 0
        // is the one t31Session binds.
        val key = account.userId + "/0"
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so this is
        // today's local midnight.
        val midnight = java.util.Calendar.getInstance().apply { set(11, 0); set(12, 0); set(13, 0); set(14, 0) }.timeInMillis
        // The start is at least one minute past midnight, so every session falls on today, which
        // the isToday check at the end needs. At 14:00 it is 13:00, giving readings from 13:00 to
        // 13:30 and a lone one at 13:50.
        val start = maxOf(midnight + 60_000, System.currentTimeMillis() - 3_600_000)
        // One session of readings every 5 minutes for half an hour, then a new one after a 20-minute gap.
        listOf(36.9, 37.6, 38.1, 37.8, 37.2, 36.8, 36.7).forEachIndexed { i, t -> server.t31().add(key, PATCH_MAC, start + i * 300_000L, t.toFloat(), server.store()) }
        // The 20-minute gap after the last 5-minute reading makes the server open a second
        // session.
        server.t31().add(key, PATCH_MAC, start + 50 * 60_000L, 36.5f, server.store())
        val diary = open(T31TemperatureDiaryActivity::class.java, Intent().putExtra("deviceId", "25").putExtra("sn", PATCH_MAC))
        awaitMain { diary.mT31TempDiaryAdapter.data.size == 2 }

        // The first session peaks at 38.1 and lasts 6 steps of 5 minutes, so 00:30:00. The lone
        // 36.5 reading gives a zero duration.
        assertEquals(listOf(38.1f to "00:30:00", 36.5f to "00:00:00"), diary.mT31TempDiaryAdapter.data.map { it.temperature to it.continueTime })
        // Under Robolectric the RecyclerView creates no children until it is measured and laid
        // out, so getChildAt would return null.
        val rv = diary.mBinding.bpDiaryRV.apply { measure(0, 0); layout(0, 0, 1080, 4000) }
        assertEquals("38.1", rv.getChildAt(0).findViewById<TextView>(R.id.tvTemp).text.toString())
        // The session has no feel or remark yet, so the row shows its empty marker.
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById<View>(R.id.noData).visibility)
        rv.getChildAt(0).findViewById<View>(R.id.editDiary).performClick()
        val edit = open(T31TemperatureEditDiaryFeelActivity::class.java, diary.awaitStarted())
        awaitMain { edit.mTempEditDiaryAdapter.data.isNotEmpty() }
        // The editor is opened from row 0, but it loads a list holding only the 36.5 reading, and
        // this assertion pins that.
        assertEquals(listOf(36.5f), edit.mTempEditDiaryAdapter.data.map { it.temperature })
        edit.mBinding.setFeelLL.feelRV.clickText("难受")
        edit.mBinding.setFeelLL.edRemark.setText("  fever at night ")
        edit.mBinding.btnSave.performClick()

        awaitMain { edit.isFinishing }
        val session = server.t31().sessions(key).first()
        // The remark is stored without its surrounding spaces, so the save trims it.
        assertEquals(listOf("难受", "fever at night"), listOf(selected(session.diaryJson, "feel"), session.remarks))
        // The diary is not reopened: this waits for it to reload and show the saved feel on
        // today's entry.
        awaitMain { diary.mBPDiaryItemDataBeans.any { it.isToday && it.feel == "难受" } }
    }

    @Test
    fun reportAndNotesOpenWithTheSession() {
        val account = server.t31Session("13920001202")
        val page = t31Page()
        page.mBinding.tvReport.performClick()
        val report = open(T31TemperatureReportActivity::class.java, page.requireActivity().awaitStarted())
        val url = shadowOf(report.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The report link carries the saved token, member 0 and device 25, in that order.
        assertEquals("token=${account.token}&familyId=0&deviceId=25", url.substringAfter('?'))
        page.mBinding.noticeView.performClick()
        val notes = open(T31TemperatureReportActivity::class.java, page.requireActivity().awaitStarted())
        // The notes button opens the same report activity, loaded with the longTemp page.
        assertEquals(true, shadowOf(notes.findViewById<WebView>(R.id.webview)).lastLoadedUrl.endsWith("/pages/longTemp/longTemp"))
    }

    @Test
    fun yearReportLoadsTheMembersYear() {
        val account = server.t31Session("13920001203")
        // The activity is built without an intent, so the token and member come from the saved
        // session alone.
        val year = org.robolectric.Robolectric.buildActivity(T31TemperatureYearReportActivity::class.java).setup().get()
        assertEquals("年度报告", year.mBinding.topLL.tvTitle.text.toString())
        val url = shadowOf(year.mBinding.webview).lastLoadedUrl
        // The report page is routed after '#', so its path lies between '#' and the query.
        assertEquals(listOf("/pages/longTemp/yearReport", "token=${account.token}&familyId=0&deviceId=25"),
            listOf(url.substringAfter('#').substringBefore('?'), url.substringAfter('?')))
        year.mBinding.topLL.tpocBackLlayout.performClick()
        assertEquals(true, year.isFinishing)
    }
}
