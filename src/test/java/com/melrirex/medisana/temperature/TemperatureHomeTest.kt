/*
 * Checks the temperature card that the Home page shows for device 2 with serial TP0002. With three
 * stored readings, it shows the latest, highest and lowest values and a visible status. With none,
 * it shows dashes and hides the status.
 */
package com.melrirex.medisana.temperature

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodsugar.sugarTemp
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.StubServer

/** The temperature Home page shows the latest reading with the highest and lowest. */
@RunWith(RobolectricTestRunner::class)
class TemperatureHomeTest {
    private val server: StubServer = TestServer.start()

    /**
     * Opens the Home page for this account with the temperature fragment for device 2.
     */
    private fun homePage(a: Store.Account) = server.devicePage(a, "2", "TP0002", TemperatureFragment::class.java)

    @Test
    fun latestHighestAndLowestReadings() {
        val account = server.bpSession("13910106001")
        val now = System.currentTimeMillis()
        // The timestamps are now-3000, now-2000 and now-1000 ms, so 37.1 is the latest, 38.5 the
        // highest and 36.4 the lowest.
        listOf(36.4, 38.5, 37.1).forEachIndexed { i, t -> server.sugarTemp().add("temp", account, "0", "2", "TP0002", t, now - 3000 + i * 1000, "", "") }
        val page = homePage(account)
        // Waiting on the latest value shows that the asynchronous load has reached the page.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "37.1" }

        assertEquals(listOf("38.5", "36.4"), listOf(page.mBinding.tvWenDuHigh.text.toString(), page.mBinding.tvWenDuLow.text.toString()))
        assertEquals(View.VISIBLE, page.mBinding.tvStatus.visibility)
    }

    @Test
    fun noReadingShowsDashes() {
        val page = homePage(server.bpSession("13910106002"))
        // With no reading for this account, all three values fall back to "--" and the status is
        // hidden.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "--" }
        assertEquals(listOf("--", "--", View.INVISIBLE), listOf(page.mBinding.tvWenDuHigh.text.toString(),
            page.mBinding.tvWenDuLow.text.toString(), page.mBinding.tvStatus.visibility))
    }
}
