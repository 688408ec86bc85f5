/*
 * Seeds the stub server with MD100 recordings for a fresh account, then opens the ECG device page.
 * From there it follows a row into the report screen and the full-trace screen. Creation times are
 * relative to now, so the page's day is today's date. Each later screen is opened from the intent
 * the previous one started, and its text is checked against the stored fields. A second test
 * covers an account with no recordings.
 */
package com.melrirex.medisana.ecg

import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.ecg.ui.ECGFragment
import com.melrirex.medisana.ecg.ui.ECGResultAnlyseActivity
import com.melrirex.medisana.ecg.ui.ECGResultAnlyseDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Locale

/** The MD100 Home page lists the latest day's recordings; one opens its report, the report its full trace. */
@RunWith(RobolectricTestRunner::class)
class EcgRecordsTest {
    /**
     * JUnit makes a new instance for each test, so start runs once per test.
     */
    private val server: StubServer = TestServer.start()

    /**
     * Builds the stored field map. Image URLs embed avg so the records stay distinct; the RR and
     * SDNN values are the same for every record.
     */
    private fun fields(avg: Int, slow: Int, fast: Int) = mapOf("avgHeartRate" to "$avg", "slowestHeartRate" to "$slow",
        "fastestHeartRate" to "$fast", "sdnn" to "100", "minRr" to "800", "maxRr" to "1000", "avgRr" to "900",
        "ecgOutlineImg" to "http://img/o$avg.png", "ecgDetailsImg" to "http://img/d$avg.png")

    @Test
    fun dayListReportAndFullTrace() {
        val account = server.bpSession("13900001221")
        val now = System.currentTimeMillis()
        // Three records: one a day old and two from today, one second apart, so the day list must
        // drop 7001 and put 7003 before 7002.
        server.ecg().addMd100("7001", account, "0", "14", now - 86_400_000, fields(90, 80, 100))
        server.ecg().addMd100("7002", account, "0", "14", now - 1_000, fields(70, 62, 80))
        server.ecg().addMd100("7003", account, "0", "14", now, fields(67, 60, 75))

        val page = server.devicePage(account, "14", "AA:BB:CC:00:00:14", ECGFragment::class.java)
        val rv = page.mBinding.ecgListRV
        // The headline shows the newest record's average (67), and the list holds only today's two
        // rows.
        awaitMain { page.mBinding.tvWenDuHigh.text.toString() == "67" && rv.adapter!!.itemCount == 2 }
        // The date label is today's date, formatted as yyyy-MM-dd in the root locale.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(now), page.mBinding.ecgTime.text.toString())
        // RecyclerView creates and binds rows only during layout, so it is measured and laid out
        // on a 1080 by 4000 area before its children are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Rows are newest first: 7003 (avg 67), then 7002 (avg 70).
        assertEquals(listOf("平均心率 67 次/分", "平均心率 70 次/分"), (0..1).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvHrTitle).text.toString() })

        // Clicking the top row's time starts the report for 7003, and the started intent is
        // replayed to open it.
        rv.getChildAt(0).findViewById<TextView>(R.id.tvTime).performClick()
        val report = open(ECGResultAnlyseActivity::class.java, page.requireActivity().awaitStarted())
        val r = report.mBinding.userECGLL
        // The values come from 7003's fields: fastest 75, slowest 60, RR max/min/avg 1000/800/900,
        // SDNN 100 and average 67. Sex and name come from the account that bpSession set up.
        assertEquals(listOf("75", "60", "1000", "800", "900", "100", "67", "｜女", "Li"), listOf(r.tvFastHr, r.tvSlowHr, r.tvMaxRR,
            r.tvMinRR, r.tvAvgRR, r.tvSDNN, r.tvAvgHR, r.tvAlertDialogSex, r.tvAlertDialogName).map { it.text.toString() })

        r.completeReportLL.performClick()
        val full = open(ECGResultAnlyseDetailActivity::class.java, report.awaitStarted())
        // The full-trace page repeats the report's title and time, which ties it to the same
        // record.
        assertEquals(listOf("平均心率 67 次/分", r.tvTime.text.toString()), listOf(full.mBinding.userECGLL.tvHrTitle.text.toString(),
            full.mBinding.userECGLL.tvTime.text.toString()))
        assertEquals(View.VISIBLE, full.mBinding.userECGLL.ivHRPicDetial.visibility)
    }

    @Test
    fun noRecordingShowsDashesAndAnEmptyList() {
        val account = server.bpSession("13900001222")
        val page = server.devicePage(account, "14", "AA:BB:CC:00:00:14", ECGFragment::class.java)
        // Waiting for the history request as well as the dashes makes sure the list was requested
        // before it is checked.
        awaitMain { page.mBinding.tvWenDuHigh.text.toString() == "--" && server.requests("/api/ecg/user/ecgHistory/getHistoryDataPage").isNotEmpty() }
        awaitMain { page.mBinding.ecgListRV.adapter!!.itemCount == 1 } // the empty view
        // With no recording, the time label stays empty.
        assertEquals("", page.mBinding.tvTime.text.toString())
    }
}
