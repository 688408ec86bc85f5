/*
 * Loads WL recordings for a fresh account and opens the WL ECG device page. Its headline follows
 * the newest recording, and its statistics cover the selected range. The first test checks the day
 * view and the history link, the second switches the range tab to seven days, and the third checks
 * the empty state. Expected figures come from the steady and varied traces: RMSSD of 40 and about
 * 55.06 ms, and ANS of -10 and -4.7.
 */
package com.melrirex.medisana.ecg

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.ecg.ui.WLECGFragment
import com.melrirex.medisana.ecg.ui.WLECGHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The WL ECG Home page shows the latest recording's HRV, balance and grade, and today's statistics. */
@RunWith(RobolectricTestRunner::class)
class WLEcgHomeTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun latestRecordingAndTodaysStatistics() {
        val account = server.bpSession("13900001201")
        val now = System.currentTimeMillis()
        // Both recordings are from today, a minute apart, so steady is the newest.
        server.ecg().addWl("5001", account, "0", "18", now - 60_000, varied)
        server.ecg().addWl("5002", account, "0", "18", now, steady)

        val page = server.devicePage(account, "18", "AA:BB:CC:00:00:18", WLECGFragment::class.java)
        val b = page.mBinding!!
        // The headline HRV is the newest recording (steady, 40), and the day's highest is varied's
        // 55.1.
        awaitMain { b.tvHRV.text.toString() == "40" && b.tvHeight.text.toString() == "55.1" }
        // The low is 40 and the average is (40 + 55.06) / 2 ≈ 47.5. Both balance averages show
        // -7.3, close to -7.35, the mean of -10 and -4.7.
        assertEquals(listOf("-10", "40", "47.5", "-7.3", "-7.3"), listOf(b.tvBNS, b.tvLow, b.tvAverage, b.TVBNSNow, b.tvBNSAverage)
            .map { it.text.toString() })
        assertEquals(View.VISIBLE, b.ivDec.visibility) // 40 ms lies in the "一般" band
        awaitMain { b.chart.visibility == View.VISIBLE } // the day chart, once drawn

        b.tvHistory.performClick()
        // The history link starts an activity from the host, and the test reads that intent
        // without launching it.
        val next = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WLECGHistoryActivity::class.java.name, next.component?.className)
        assertEquals("18", next.getStringExtra("deviceId"))
    }

    @Test
    fun weekTabTakesTheLastSevenDays() {
        val account = server.bpSession("13900001202")
        val now = System.currentTimeMillis()
        server.ecg().addWl("5011", account, "0", "18", now - 10 * 86_400_000L, trace(List(20) { 200 })) // RMSSD 0, outside the week
        // varied is from a day ago and steady from today, so varied falls inside the week but
        // outside today's range.
        server.ecg().addWl("5012", account, "0", "18", now - 86_400_000, varied)
        server.ecg().addWl("5013", account, "0", "18", now, steady)

        val page = server.devicePage(account, "18", "AA:BB:CC:00:00:18", WLECGFragment::class.java)
        val b = page.mBinding!!
        // The day range holds only steady, so the highest is 40.
        awaitMain { b.tvHeight.text.toString() == "40" }
        b.tabRV.clickText("7天")
        // The week range includes varied, which raises the highest to 55.1.
        awaitMain { b.tvHeight.text.toString() == "55.1" }
        // A low of 40 and an average of 47.5 show that the 10-day-old record with RMSSD 0 is left
        // out; with it, the low would be 0.
        assertEquals(listOf("七日最高", "40", "47.5"), listOf(b.tvHeightHint, b.tvLow, b.tvAverage).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.chartSeven.visibility)
    }

    @Test
    fun noRecordingShowsDashesAndNoGrade() {
        val account = server.bpSession("13900001203")
        val page = server.devicePage(account, "18", "AA:BB:CC:00:00:18", WLECGFragment::class.java)
        val b = page.mBinding!!
        // Also waits for the statistics request, so the dashes come from a finished load and not
        // from the initial text.
        awaitMain { server.requests("/api/measure/user/wavele/ecgHistory/getStatData").isNotEmpty() && b.tvHeight.text.toString() == "--" }
        assertEquals(listOf("--", "--", ""), listOf(b.tvHRV, b.tvBNS, b.tvTime).map { it.text.toString() })
        // No grade icon is shown when there is no recording.
        assertEquals(View.GONE, b.ivDec.visibility)
    }
}
