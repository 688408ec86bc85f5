/*
 * Checks the blood pressure chart of the watch, opened from the watch card on the Home page. Three
 * readings are stored, two today and one yesterday. The today view shows the average, highest and
 * lowest of today's two readings, with one chart entry each. The 7-day tab switches to a second
 * chart with one entry per day and averages all three readings.
 */
package com.melrirex.medisana.watch

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.atomizer.nebuliserWatch
import com.melrirex.medisana.bloodoxygen.homePage
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.radioReady
import com.melrirex.medisana.watch.ui.BPWWatchChartActivity
import com.melrirex.medisana.watch.ui.BPWWatchFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.ZoneId

/** The watch's blood-pressure card opens its chart: today's readings, then the last 7 days per day. */
@RunWith(RobolectricTestRunner::class)
class WatchChartTest {
    /**
     * Epoch milliseconds for the given hour, daysAgo days before today, in the default time zone.
     */
    private fun at(daysAgo: Long, hour: Int) =
        LocalDate.now().minusDays(daysAgo).atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @Test
    fun bloodPressureChartByRange() {
        // Started inside the test, not in a field.
        val server = TestServer.start()
        val account = server.watchSession("13500001621", "AA:BB:CC:00:01:23")
        radioReady()
        val data = server.nebuliserWatch()
        data.add(account, "0", "23", "bp", at(0, 1), "systolicPressure", 130, "diastolicPressure", 85)
        data.add(account, "0", "23", "bp", at(0, 2), "systolicPressure", 120, "diastolicPressure", 75)
        // Today: 130/85 at 01:00 and 120/75 at 02:00. Yesterday: 140/90 at 02:00.
        data.add(account, "0", "23", "bp", at(1, 2), "systolicPressure", 140, "diastolicPressure", 90)

        val page = homePage(BPWWatchFragment::class.java)
        // The card is clicked only once the fragment is resumed.
        awaitMain { page.isResumed }
        page.mBinding.clBP.performClick()
        val chart = open(BPWWatchChartActivity::class.java, page.requireActivity().awaitStarted())
        with(chart.mBinding) {
            // The average of today's readings is (130+120)/2 = 125 over (85+75)/2 = 80.
            awaitMain { tvBpAvg.text.toString() == "125/80" }
            assertEquals(listOf("130/85", "120/75"), listOf(tvBpHigh, tvBpLow).map { it.text.toString() })
            assertEquals(2, chart.mBinding.chart.data.dataSets[0].entryCount)

            tabRV.clickText("7天")
            // Waits for the 7-day chart to be visible with two day entries.
            awaitMain { chartSeven.visibility == View.VISIBLE && chartSeven.data?.dataSets?.get(0)?.entryCount == 2 }
            // The week's averages are (130+120+140)/3 = 130 over (85+75+90)/3 = 83.3, which shows
            // as 83.
            assertEquals("130/83", tvBpAvg.text.toString()) // means of all three in the week
            // One point per day: 140 for yesterday, then (130+120)/2 = 125 for today.
            assertEquals(listOf(140f, 125f), chartSeven.data.dataSets[1].let { s -> (0 until s.entryCount).map { s.getEntryForIndex(it).y } })
        }
    }
}
