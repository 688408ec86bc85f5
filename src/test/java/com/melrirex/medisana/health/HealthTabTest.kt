/*
 * Robolectric tests of the main screen's Health tab. openHealthTab builds MainActivity, selects
 * the tab, and waits until HealthFragment and then its DeepSeekChartFragment child exist. The
 * tests first seed the stub server with readings, oximeter or ECG records, invite codes or
 * articles, then wait on the chart fragment's bound views. values() maps the first data set's
 * entries to their y values and returns null while a chart has no data. The article tests switch
 * the pager to page 1 to reach HealthGuidelinesFragment.
 */
package com.melrirex.medisana.health

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.pullUp
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.ecg.ecg
import com.melrirex.medisana.ecg.steady
import com.melrirex.medisana.health.ui.DeepSeekChartFragment
import com.melrirex.medisana.health.ui.HealthFragment
import com.melrirex.medisana.health.ui.HealthGuidelinesFragment
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.web.WebViewActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The AI health dashboard and its invite code, health articles: the Health tab of the main screen. */
@RunWith(RobolectricTestRunner::class)
class HealthTabTest {
    private val server = TestServer.start()

    /** The main screen with its Health tab selected, as a person taps it. */
    private fun openHealthTab(): Pair<MainActivity, HealthFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mBinding.bottomNvBar.selectedItemId = R.id.health_tab
        // Selecting the tab adds the fragment through a transaction, so the test waits for it to
        // appear.
        awaitMain { main.supportFragmentManager.fragments.any { it is HealthFragment } }
        val health = main.supportFragmentManager.fragments.filterIsInstance<HealthFragment>().single()
        // HealthFragment adds the chart fragment as its own child after it appears, which needs a
        // second wait.
        awaitMain { health.childFragmentManager.fragments.any { it is DeepSeekChartFragment } }
        return main to health
    }

    private fun HealthFragment.chart() = childFragmentManager.fragments.filterIsInstance<DeepSeekChartFragment>().single()

    private fun DeepSeekChartFragment.inviteDialog(): View {
        // The dialog is a DialogFragment child of the chart. Its decor view is returned so that
        // the input and button can be found by id.
        awaitMain { childFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        return childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!.window!!.decorView
    }

    @Test
    fun dashboardChartsTheMembersReadingsAndTheInviteCodeUnlocksIt() {
        val account = server.loggedIn("13900000101")
        // The nickname is set before the page loads, so the page shows it as tvName.
        account.nickName = "小林"
        server.health().addReading(account.userId + "/0", "temp", System.currentTimeMillis(), "temperature", 36.8)
        server.health().addInviteCode("AI-2026")
        val chart = openHealthTab().second.chart()

        awaitMain { chart.mBinding.tvName.text.toString() == "小林" }
        assertEquals(View.VISIBLE, chart.mBinding.llChart.visibility)
        assertEquals(View.VISIBLE, chart.mBinding.llTemp.visibility)
        // There is only a temperature reading, so the blood-pressure block stays hidden.
        assertEquals(View.GONE, chart.mBinding.llBloodPress.visibility)
        assertEquals(36.8f, chart.mBinding.chartTemp.data.getDataSetByIndex(0).getEntryForIndex(0).y, 0f)

        val dialog = chart.inviteDialog()
        dialog.findViewById<EditText>(R.id.etInvite).setText("AI-2026")
        dialog.findViewById<View>(R.id.btnNext).performClick()
        // After an accepted code, the dialog is either cleared or no longer showing.
        awaitMain { chart.inviteDialog.let { it == null || it.dialog?.isShowing != true } }
        assertTrue(server.health().activated.contains(account.userId))
    }

    /**
     * The day is moved back by days, the hour is set and the minute zeroed; seconds and
     * milliseconds keep the current values.
     */
    private fun daysAgo(days: Int, hour: Int) = java.util.Calendar.getInstance().apply {
        add(java.util.Calendar.DAY_OF_MONTH, -days); set(java.util.Calendar.HOUR_OF_DAY, hour); set(java.util.Calendar.MINUTE, 0)
    }.timeInMillis

    private fun com.github.mikephil.charting.charts.Chart<*>.values() =
        data?.getDataSetByIndex(0)?.let { set -> (0 until set.entryCount).map { set.getEntryForIndex(it).y } }

    @Test
    fun dashboardDayShowsTheLatestDaysWeighingsWithBmiFromTheHeightAndTheWeekAveragesEachDay() {
        val account = server.loggedIn("13900000103")
        account.height = "175"
        // The readings are 90 kg ten days ago, 70 and 72 kg two days ago, and 71 kg yesterday. The
        // hours 8 + i keep the two same-day readings in order.
        listOf(10 to 90, 2 to 70, 2 to 72, 1 to 71).forEachIndexed { i, (days, kg) ->
            server.health().addReading(account.userId + "/0", "wg", daysAgo(days, 8 + i), "weight", kg)
        }
        val chart = openHealthTab().second.chart()

        // Every load the page started has answered, as when a person taps the week.
        awaitMain { chart.mBinding.chartWeight.values() == listOf(71f) && chart.mViewModel.viewModelScope.coroutineContext.job.children.none() }
        // The BMI comes from the latest weight and the height: 71 / 1.75² = 71 / 3.0625 ≈ 23.18,
        // shown as 23.2.
        assertEquals(listOf(23.2f), chart.mBinding.chartBMI.values())
        chart.mBinding.tabTopRV.clickRow(1)
        // Row 1 is the week. The reading from ten days ago falls outside it, two days ago averages
        // (70 + 72) / 2 = 71, and yesterday is 71.
        awaitMain { chart.mBinding.chartWeight.values() == listOf(71f, 71f) }
    }

    @Test
    fun dashboardChartsTheOximetersVqiAndTheEcgCardsHrvAndBalance() {
        val account = server.loggedIn("13900000104")
        val oximeter = server.oxygenScale()
        // The oximeter record carries a vqi of 3.5, which becomes the single point on the VQI
        // chart.
        oximeter.add(oximeter.spo, account, "0", "7", "AA:BB:CC:00:00:07", System.currentTimeMillis(),
            mapOf("spo" to "97", "bpm" to "72", "vqi" to "3.5"), "", "")
        // One ECG record built from steady feeds the HRV (RMSSD) chart and the balance chart.
        server.ecg().addWl("5101", account, "0", "18", System.currentTimeMillis(), steady)
        val chart = openHealthTab().second.chart()

        awaitMain { chart.mBinding.chartVqi.values() == listOf(3.5f) }
        // With no blood-pressure reading, the heart-pressure block stays hidden.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), listOf(chart.mBinding.llChart,
            chart.mBinding.llRMSSD, chart.mBinding.llAns, chart.mBinding.llHeartPress).map { it.visibility })
        assertEquals(listOf(40f), chart.mBinding.chartRMSSD.values())
        assertEquals(1, chart.mBinding.chartAns.values()!!.size)
    }

    @Test
    fun inviteCodeIsAskedForAndAWrongOneIsRefused() {
        server.loggedIn("13900000102")
        val chart = openHealthTab().second.chart()
        val dialog = chart.inviteDialog()

        // An empty code is refused on screen, at once, so the test does not wait.
        dialog.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())

        dialog.findViewById<EditText>(R.id.etInvite).setText("NOPE")
        dialog.findViewById<View>(R.id.btnNext).performClick()
        // A wrong code is refused by the server asynchronously, and the dialog must stay open.
        awaitMain { ShadowToast.getTextOfLatestToast() == "邀请码无效" }
        assertTrue(chart.inviteDialog!!.dialog!!.isShowing)
    }

    @Test
    fun articlesAreListedAndOpeningOneCountsTheReadAndShowsIt() {
        server.loggedIn("13900000601")
        // addArticle returns the server's article, whose clickNum the server raises on each read.
        val article = server.health().addArticle(server.store(), "高血压的日常管理", "王医生", "https://127.0.0.1/a/1.html")
        val (main, health) = openHealthTab()
        // Page 1 of the pager holds the guidelines fragment.
        health.mBinding.healthVp.currentItem = 1
        val guidelines = health.childFragmentManager.fragments.filterIsInstance<HealthGuidelinesFragment>().single()

        // The row is read before the tap: the answer to the tap redraws the list.
        val row = guidelines.mBinding.healthGRV.rowAt(0)
        assertEquals("高血压的日常管理", row.findViewById<TextView>(R.id.tvHGTitle).text.toString())
        row.performClick()

        val opened = main.nextStarted()
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals(article.url, opened.getStringExtra("url"))
        // One tap counts exactly one read on the server.
        assertEquals(1, article.clickNum)
    }

    @Test
    fun bloodPressureLinesAreNamedByTheirPressure() {
        val account = server.loggedIn("13900000103")
        server.health().addReading(account.userId + "/0", "bp", System.currentTimeMillis(), "systolicPressure", 138, "diastolicPressure", 88)
        val chart = openHealthTab().second.chart()

        awaitMain { chart.mBinding.llBloodPress.visibility == View.VISIBLE && chart.mBinding.chartBloodPress.data != null }
        // Each line's label is mapped to its first y value, so the names and values are checked
        // together.
        val lines = chart.mBinding.chartBloodPress.data.dataSets.associate { it.label to it.getEntryForIndex(0).y }
        assertEquals(mapOf("高压" to 138f, "低压" to 88f), lines)
    }

    @Test
    fun articlesPastTheFirstTenComeWithTheFirstPullUp() {
        server.loggedIn("13900000602")
        // Twelve articles make a first page of 10, and the pull-up should bring the remaining 2.
        repeat(12) { server.health().addArticle(server.store(), "文章$it", "作者", "https://127.0.0.1/a/$it.html") }
        val health = openHealthTab().second
        health.mBinding.healthVp.currentItem = 1
        val guidelines = health.childFragmentManager.fragments.filterIsInstance<HealthGuidelinesFragment>().single()
        awaitMain { guidelines.healthGuidelinesAdapter.data.size == 10 }

        guidelines.mBinding.smartRefreshLayout.pullUp(guidelines.mBinding.healthGRV)
        awaitMain { guidelines.healthGuidelinesAdapter.data.size == 12 }
    }
}
