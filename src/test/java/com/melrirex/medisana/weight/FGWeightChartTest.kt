/*
 * Checks the FG charts page opened from the Home page's weight card. Two weighings are stored two
 * minutes apart, and the page charts both and shows how much the latest differs from the one
 * before. Tapping the body fat row opens that value's own chart. A second test stores a unit
 * setting for the account and scale, and the same page then shows weights doubled, as jin.
 */
package com.melrirex.medisana.weight

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightChartActivity
import com.melrirex.medisana.weight.ui.FGWeightChartDetailActivity
import com.melrirex.medisana.weight.ui.FGWeightFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The FG charts page, opened from the Home page, charts today's weighings and compares the latest with the one before;
 * a row opens that value's own chart.
 */
@RunWith(RobolectricTestRunner::class)
class FGWeightChartTest {
    private val server: StubServer = TestServer.start()

    @Test
    fun todaysWeighingsAreChartedAndCompared() {
        val account = server.fgSession("13700001541")
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 120_000, "74.0", "24.2", "22.0")
        // The weight falls from 74.0 to 72.5 kg, a change of 1.5; body fat falls from 22.0 to
        // 18.0, a change of 4.0.
        server.fgWeighing(account, now, "72.5", "23.7", "18.0")
        val page = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)
        // The Home page has loaded once it shows the latest weight.
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "72.5" }

        page.mBinding!!.tvChartMore.performClick()
        // The Home page starts the charts page; Robolectric's shadow hands over the intent so the
        // test can open it.
        val charts = open(FGWeightChartActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { charts.mBinding.chartWeight.data?.entryCount == 2 }
        with(charts.mBinding) {
            assertEquals(listOf("72.5", "1.5"), listOf(tvWeight, tvWeightCompare).map { it.text.toString() })
            assertEquals(View.VISIBLE, ivWeightCompare.visibility) // down by 1.5 kg
            assertEquals("4.0", tvBodyFatCompare.text.toString())
            // Tapping the body fat title starts the detail chart for body fat.
            llBodyFatTitle.performClick()
        }
        // A row opens its own chart: the same weighings, the latest body fat against the one before.
        val detail = open(FGWeightChartDetailActivity::class.java, shadowOf(charts).nextStartedActivity)
        awaitMain { detail.mBinding.chart.data?.entryCount == 2 }
        assertEquals(listOf("18.0", "4.0"), listOf(detail.mBinding.tvValue, detail.mBinding.tvValueCompare).map { it.text.toString() })
    }

    @Test
    fun chartsInJinShowJin() {
        val account = server.fgSession("13700001542")
        // Stores a unit setting for this user and device, keyed as "userId/deviceId"; the
        // assertions below expect weights in jin.
        server.fg().units["${account.userId}/$FG_ID"] = intArrayOf(1, 0)
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 120_000, "74.0", "24.2", "22.0")
        server.fgWeighing(account, now, "56.2", "23.7", "18.0")
        val page = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)
        // 56.2 kg × 2 = 112.4 jin.
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "112.4" }

        page.mBinding!!.tvChartMore.performClick()
        val charts = open(FGWeightChartActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { charts.mBinding.chartWeight.data?.entryCount == 2 }
        // The difference is 74.0 - 56.2 = 17.8 kg, which is 35.6 jin.
        assertEquals(listOf("112.4", "35.6"), listOf(charts.mBinding.tvWeight, charts.mBinding.tvWeightCompare).map { it.text.toString() })
        // Entry 1 is the later weighing, charted in jin as 112.4.
        assertEquals(112.4f, charts.mBinding.chartWeight.data.getDataSetByIndex(0).getEntryForIndex(1).y, 0.01f)
    }
}
