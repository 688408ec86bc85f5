/*
 * Robolectric tests of the fetal-heart Home page. Each test makes an account with bpSession, may
 * seed doppler recordings and a baby's due date into the stub server, and builds the page through
 * homePage. Because the page loads asynchronously, the test then waits with awaitMain until the
 * bound views have settled, and only then asserts on their text, visibility and chart entries. The
 * first test covers the latest rate, the pregnancy week counted from a due date 100 days ahead,
 * and the day and seven-day charts. The second covers the placeholders shown when nothing is
 * stored.
 */
package com.melrirex.medisana.fetalheart

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The fetal-heart Home page shows the latest rate, the pregnancy week from the due date, and the chart by period. */
@RunWith(RobolectricTestRunner::class)
class FetalHeartHomeTest {
    /**
     * JUnit 4 creates a new instance for each test method, so this initializer runs once per test.
     */
    private val server: StubServer = TestServer.start()

    @Test
    fun latestRatePregnancyWeekAndChart() {
        val a = server.bpSession("13900001311")
        val now = System.currentTimeMillis()
        // Index 0 stamps 150 at now - 2000 and index 1 stamps 128 at now - 1000, so 128 is the
        // newer recording and the one the page should show.
        listOf(150, 128).forEachIndexed { i, bpm ->
            server.fh().add(server.store().nextId(), a, "0", "17", "FHR0017", bpm, now - 2000 + i * 1000, 30, listOf("$bpm"), "00")
        }
        // The date is today plus 100 days, formatted with Locale.ROOT so the digits and separators
        // do not depend on the default locale.
        val due = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 100) }.time)
        // The key is "userId/0", the holder member, and the value pairs the due date with the
        // baby's name.
        server.fh().babies["${a.userId}/0"] = arrayOf(due, "Bao")

        val page = server.homePage(a)
        val b = page.mBinding
        // Both the rate text and the chart data arrive asynchronously, so the test waits for both
        // before reading anything.
        awaitMain { b.tvHeartRate.text.toString() == "128" && b.chart.data != null }
        // 280 - 100 days = 180 days gone: week 25, day 5.
        assertEquals(listOf(due, "孕25周第5天", "距离宝宝出生还有100天", View.VISIBLE), listOf(b.tvChildBirthDate.text.toString(),
            b.tvDate.text.toString(), b.tvDistanceDate.text.toString(), b.ivUpArrow.visibility))
        // The day chart holds both recordings, oldest first.
        assertEquals(listOf(150f, 128f), b.chart.data.getDataSetByIndex(0).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })

        b.tabRV.clickText("7天")
        awaitMain { b.chartSeven.data != null && b.chartSeven.visibility == View.VISIBLE }
        // Both recordings fall on today, so the week chart has a single point: (150 + 128) / 2 =
        // 139.
        assertEquals(listOf(139f), b.chartSeven.data.getDataSetByIndex(0).let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })
    }

    @Test
    fun noRecordingNorDueDateShowsDashesAndAsksForTheBabysInfo() {
        val a = server.bpSession("13900001312")
        val page = server.homePage(a)
        val b = page.mBinding
        // The "完善信息" prompt, shown where a due date would be, is the sign that the page has
        // answered.
        awaitMain { b.tvChildBirthDate.text.toString() == "完善信息" }
        // INVISIBLE, not GONE, keeps the arrow's space in the layout while hiding it.
        assertEquals(listOf(" --", "孕 -- 周第 -- 天", "距离宝宝出生还有 -- 天", View.INVISIBLE), listOf(b.tvHeartRate.text.toString(),
            b.tvDate.text.toString(), b.tvDistanceDate.text.toString(), b.ivUpArrow.visibility))
    }
}
