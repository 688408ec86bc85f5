/*
 * Drives the SpO2 Home page and its history screen against the stub server. Each test signs in a
 * fresh account with bpSession, seeds oximeter readings through oxygenScale, and shows the page
 * with devicePage, which binds device model 7 to the serial sn first. One test checks the newest
 * of two readings and the history it opens. One checks the empty state. One opens the history with
 * a replaced token and expects the login screen after the server was asked.
 */
package com.melrirex.medisana.bloodoxygen

import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.ui.BloodOxygenFragment
import com.melrirex.medisana.bloodoxygen.ui.BloodOxygenHistoryActivity
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The SpO2 Home page shows the latest reading and its grade; its history lists every reading. */
@RunWith(RobolectricTestRunner::class)
class SpoHomeTest {
    /**
     * JUnit creates a new instance for each test method, so TestServer.start() runs once per test.
     */
    private val server: StubServer = TestServer.start()
    /**
     * The same serial is used for the seeded readings and for the device binding, so the page's
     * holder and device match the stored readings.
     */
    private val sn = "AA:BB:CC:00:00:07"

    /**
     * add() stores every field as a string, so a perfusion index of "45" is later shown as "45.0"
     * on Home and "4.5" in the history.
     */
    private fun reading(spo: String, bpm: String, vqi: String) = mapOf("spo" to spo, "bpm" to bpm, "vqi" to vqi)

    @Test
    fun latestReadingAndHistory() {
        val account = server.bpSession("13900000711")
        val now = System.currentTimeMillis()
        val data = server.oxygenScale()
        // The first reading is one minute older, so the one stamped now is the latest; "0" and "7"
        // follow the same holder and model order that devicePage passes to bind.
        data.add(data.spo, account, "0", "7", sn, now - 60_000, reading("98", "70", "3.2"), "", "")
        data.add(data.spo, account, "0", "7", sn, now, reading("92", "88", "45"), "", "")

        val page = server.devicePage(account, "7", sn, BloodOxygenFragment::class.java)
        // Waiting for 92, not 98, proves the page picked the newer reading rather than the first
        // one stored.
        awaitMain { page.mBinding.tvWenDuHigh.text.toString() == "92" }
        // Pulse 88 comes from the 92 reading, and its vqi "45" is shown unscaled as "45.0" here.
        assertEquals(listOf("88", "45.0"), listOf(page.mBinding.tvWenDuNew.text.toString(), page.mBinding.tvWenDuLow.text.toString()))
        assertEquals(View.VISIBLE, page.mBinding.tvStatus.visibility) // 92% is graded mild

        // The click starts the history activity; Robolectric only records the intent, so open()
        // builds the screen from it.
        page.mBinding.errorDataLL.performClick()
        val history = open(BloodOxygenHistoryActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        // "2" counts both seeded readings.
        awaitMain { history.mBinding!!.tvExceptionTimes.text.toString() == "2" }
        val rv = history.mBinding!!.dataExceptionListRV
        // Without an explicit measure and layout, the RecyclerView creates no child views and
        // getChildAt(0) would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        // Newest first; a perfusion index above 20 is shown divided by 10.
        val first = rv.getChildAt(0)
        // Row 0 is the newer reading. Its 45 is above 20, so it appears as 4.5.
        assertEquals(listOf("88", "92", "4.5"), listOf(R.id.tvHighData, R.id.tvLowData, R.id.tvTempData)
            .map { first.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun noReadingShowsDashes() {
        val account = server.bpSession("13900000712")
        val page = server.devicePage(account, "7", sn, BloodOxygenFragment::class.java)
        // The pulse field shows "--" when the account has no readings at all.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "--" }
        assertEquals(listOf("--", "--"), listOf(page.mBinding.tvWenDuHigh.text.toString(), page.mBinding.tvWenDuLow.text.toString()))
        // With no reading there is no grade, so the status label is hidden rather than gone.
        assertEquals(View.INVISIBLE, page.mBinding.tvStatus.visibility)
    }

    @Test
    fun historyWithAStaleTokenGoesToLogin() {
        server.bpSession("13900000713")
        // Replaces the token bpSession stored with one the server never issued.
        SpUtils.put(Constants.USER_TOKEN, "stale")
        // The history is opened directly with the extras the Home page would pass, and no serial
        // is given.
        val history = open(BloodOxygenHistoryActivity::class.java, android.content.Intent().putExtra("type", 0).putExtra("deviceId", "7"))
        awaitMain { history.isFinishing }
        assertEquals(LoginActivity::class.java.name, shadowOf(history).nextStartedActivity.component?.className)
        // The history endpoint was still called, so the move to login follows the server's answer
        // to the stale token.
        assertTrue(server.requests("/api/spo/user/spo/getHistory").isNotEmpty())
    }
}
