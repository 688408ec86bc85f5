package com.melrirex.medisana.ecg

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.device
import com.melrirex.medisana.bloodoxygen.showPage
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.ecg.ui.WLECGFragment
import com.melrirex.medisana.ecg.ui.WLECGHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** J4: the WL ECG Home page shows the latest recording's HRV, balance and grade, and today's statistics. */
@RunWith(RobolectricTestRunner::class)
class WLEcgHomeTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun latestRecordingAndTodaysStatistics() {
        val account = server.bpSession("13900001201")
        val now = System.currentTimeMillis()
        server.ecg().addWl("5001", account, "0", "18", now - 60_000, varied)
        server.ecg().addWl("5002", account, "0", "18", now, steady)

        val page = showPage(WLECGFragment(device("18", "AA:BB:CC:00:00:18"), 0))
        val b = page.mBinding!!
        awaitMain { b.tvHRV.text.toString() == "40" && b.tvHeight.text.toString() == "55.1" }
        assertEquals(listOf("-10", "40", "47.5", "-7.3", "-7.3"), listOf(b.tvBNS, b.tvLow, b.tvAverage, b.TVBNSNow, b.tvBNSAverage)
            .map { it.text.toString() })
        assertEquals(View.VISIBLE, b.ivDec.visibility) // 40 ms lies in the "一般" band
        assertEquals(View.VISIBLE, b.chart.visibility)

        b.tvHistory.performClick()
        val next = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WLECGHistoryActivity::class.java.name, next.component?.className)
        assertEquals("18", next.getStringExtra("deviceId"))
    }
}
