/*
 * Tests the FG scale's Home fragment, opened through devicePage for a session's account on the FG
 * device. The tests cover the latest weighing and its rating, the comparison with an earlier
 * weighing, and dashes when nothing is stored. They also cover the unit switch to jin and
 * automatic comparison, which records its choice on the server. One test counts the loads each
 * pull-to-refresh triggers. Every test seeds weighings on the stub server before opening the page,
 * because the page reads them when it loads.
 */
package com.melrirex.medisana.weight

import android.os.Looper
import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.weight.ui.FGWeightChangeUnitActivity
import com.melrirex.medisana.weight.ui.FGWeightFragment
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Store
import stubserver.StubServer
import java.time.Duration

/** The FG scale's Home page shows the latest weighing, rated; it compares two weighings; its unit changes. */
@RunWith(RobolectricTestRunner::class)
class FGWeightHomeTest {
    private val server: StubServer = TestServer.start()

    /**
     * Opens FGWeightFragment for the account on the FG device.
     */
    private fun page(account: Store.Account) = server.devicePage(account, FG_ID, FG_MAC, FGWeightFragment::class.java)

    @Test
    fun latestWeighingIsShownRated() {
        val account = server.fgSession("13700001511")
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0")
        // The later weighing, 80.0 kg, is the one the page must show.
        server.fgWeighing(account, now, "80.0", "26.1", "18.0")

        val page = page(account)
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "80.0" }
        with(page.mBinding!!) {
            assertEquals(listOf("kg", "26.1", "18.0"), listOf(tvWeightUnit, tvBMI, tvFat).map { it.text.toString() })
            assertEquals(View.VISIBLE, ivWeight.visibility) // above the 56.7-76.6 kg range
        }
    }

    @Test
    fun twoWeighingsAreComparedWithNoneChosen() {
        val account = server.fgSession("13700001515")
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0")
        server.fgWeighing(account, now, "72.5", "23.7", "18.0")

        val page = page(account)
        // Waits for the compare panel and the three rows of rvHome, so the checks below see loaded
        // text.
        awaitMain { page.mBinding!!.llCompare.visibility == View.VISIBLE && page.mBinding!!.rvHome.childCount == 3 }
        with(page.mBinding!!) {
            // The compared values are the earlier weighing's. Body fat carries a percent sign.
            assertEquals(listOf("74.0", "24.2", "22.0%"), listOf(tvCompareWeight, tvCompareBMI, tvCompareBodyFat).map { it.text.toString() })
            // The latest weighing is below the compared one in all three: each arrow points down.
            assertEquals(List(3) { com.melrirex.medisana.R.mipmap.ic_compare_down },
                listOf(ivCompareWeightStatus, ivCompareBMIStatus, ivCompareBodyFatStatus).map { shadowOf(it.drawable).createdFromResId })
            // The body composition rows are named as the app names them elsewhere.
            assertEquals(listOf("体重", "BMI", "体脂率"), (0 until rvHome.childCount).map {
                rvHome.getChildAt(it).findViewById<android.widget.TextView>(com.melrirex.medisana.R.id.tvTitle).text.toString() })
        }
    }

    @Test
    fun noWeighingShowsDashes() {
        val account = server.fgSession("13700001512")
        val page = page(account)
        // With no weighing stored, the weight text becomes "--" once loading finishes.
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "--" }
        assertEquals(listOf("--", "--"), with(page.mBinding!!) { listOf(tvBMI, tvFat).map { it.text.toString() } })
    }

    @Test
    fun unitChangedToJinShowsWeightsInJin() {
        val account = server.fgSession("13700001513")
        server.fgWeighing(account, System.currentTimeMillis(), "72.5", "23.7", "18.0")
        val page = page(account)
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "72.5" }

        page.mBinding!!.llChangeUnit.performClick()
        // Keeps the activity controller rather than only the activity, so the screen can be
        // paused, stopped and destroyed later.
        val screen = Robolectric.buildActivity(FGWeightChangeUnitActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        val units = screen.setup().get()
        // Waits for the view model to load the current unit before choosing jin.
        awaitMain { units.mViewModel.mWeightUnit.value != null }
        units.mBinding.llJin.performClick()
        // Unit 1 is jin, both in SpUtils and, as the next line checks, on the server for this
        // device.
        awaitMain { SpUtils.getFGWeightUnit() == 1 }
        assertEquals(1, server.fg().unit(account, FG_ID))

        // Back to Home: closing the unit screen makes the page reload.
        screen.pause().stop().destroy()
        // 72.5 kg is 145.0 jin at 2 jin per kilogram.
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "145.0" }
        assertEquals("斤", page.mBinding!!.tvWeightUnit.text.toString())
    }

    @Test
    fun autoCompareShowsTheWeighingBeforeTheLatest() {
        val account = server.fgSession("13700001514")
        val now = System.currentTimeMillis()
        server.fgWeighing(account, now - 120_000, "75.0", "24.5", "20.0")
        // Three weighings a minute apart. before is the middle one, which automatic comparison
        // must pick.
        val before = server.fgWeighing(account, now - 60_000, "74.0", "24.2", "22.0")
        server.fgWeighing(account, now, "72.5", "23.7", "18.0")
        val page = page(account)
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "72.5" }

        page.mBinding!!.llCompare.performClick()
        clickInDialog(com.melrirex.medisana.R.id.tvAuto) { page.compareDialog }
        // The server keeps one compare id, and it must be the one before the latest.
        awaitMain { server.fg().compareIds.values.singleOrNull() == before.id }
        awaitMain { page.mBinding!!.tvCompareWeight.text.toString() == "74.0" }
        assertEquals(listOf("24.2", "22.0%"), with(page.mBinding!!) { listOf(tvCompareBMI, tvCompareBodyFat).map { it.text.toString() } })
    }

    @Test
    fun secondAnswerWithinTheSecondLoadsOncePerAnswer() {
        val account = server.fgSession("13700001519")
        server.fgWeighing(account, System.currentTimeMillis() - 60_000, "74.0", "24.2", "22.0")
        val page = page(account)
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "74.0" }
        // Ten rounds that each advance the main looper by 300 ms and sleep 50 ms of real time.
        // That is 3 s of looper time and 0.5 s of wall time, to let queued loads finish.
        val settle = { repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); Thread.sleep(50) } }
        // Counts requests to the getRecentlyData and getStatData endpoints, in that order.
        val loads = { listOf("getRecentlyData", "getStatData").map { server.requests("/api/weight/user/wgHistory/$it").size } }
        // autoRefresh starts a pull-to-refresh. idle then runs the main-thread tasks it queued.
        val pull = { page.mBinding!!.smartRefreshLayout.autoRefresh(); shadowOf(Looper.getMainLooper()).idle() }
        settle()
        // Baseline counts after the first load, so the later assertions count only the pulls.
        val (home, history) = loads()

        // Pulled twice, both answers in before the clock moves: the second one's history comes a second later.
        pull(); pull(); Thread.sleep(500)
        settle()
        // Two pulls add two loads of each endpoint.
        assertEquals(listOf(home + 2, history + 2), loads())
        // A later weighing, pulled once: one answer, one history load, and the page shows it.
        server.fgWeighing(account, System.currentTimeMillis(), "72.5", "23.7", "18.0")
        pull()
        awaitMain { page.mBinding!!.tvWeight.text.toString() == "72.5" }
        settle()
        // One more pull adds one of each, making three over the baseline.
        assertEquals(listOf(home + 3, history + 3), loads())
    }
}
