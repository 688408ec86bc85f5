package com.melrirex.medisana.sleepmonitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.webkit.WebView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorAIActivity
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorReportDescriptionActivity
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorReportDetailActivity
import com.qualatia.wldlibrary.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class SleepMonitorReportTest {

    /** The history screen shows today's night, then the week's and the month's averages, all computed by the server. */
    @Test
    fun dayWeekAndMonthReports() {
        val server = TestServer.start()
        val account = server.monitorSession("13500001725")
        val today = LocalDate.now()
        val weekStart = Instant.ofEpochMilli(DateUtils.getWeekStartTime(System.currentTimeMillis())).atZone(ZoneId.systemDefault()).toLocalDate()
        val other = if (weekStart != today) weekStart else today.plusDays(1)
        server.seed(account, Night(today))
        server.seed(account, Night(other, heartRate = 70))
        server.seed(account, Night(weekStart.minusDays(1), heartRate = 90))

        val screen = Robolectric.buildActivity(SleepMonitorReportDetailActivity::class.java).setup().get()
        val b = screen.mBinding
        awaitMain { b.tvNumber.text.toString() == "98" }
        assertEquals(listOf("22:30", "06:40", "60", "15", "8.0h", "97%", "2.0h", "25%"),
            listOf(b.tvStartTime, b.tvEndTime, b.tvHR, b.tvBreath, b.tvEffectiveSleepTime, b.tvEffectiveSleepPercentage,
                b.tvDeepSleepDuration, b.tvDeepSleepPercentage).map { it.text.toString() })

        b.tabTitle.getTabAt(1)!!.select()
        awaitMain { b.tvHRAvg.text.toString() == "65" }
        assertEquals(listOf("98", "15"), listOf(b.tvGrade, b.tvBreathAvg).map { it.text.toString() })

        b.tabTitle.getTabAt(2)!!.select()
        val month = listOf(today, other, weekStart.minusDays(1)).filter { it.monthValue == today.monthValue }
        val hr = month.sumOf { mapOf(today to 60, other to 70).getOrDefault(it, 90) } / month.size
        awaitMain { server.lastRequest("/api/measure/user/userSleepMonitor/selectByMonth") != null && b.tvHRAvg.text.toString() == "$hr" }
        assertEquals(android.view.View.VISIBLE, b.monthBarChart.visibility)
    }

    /** A month's end, as the month tab takes it from the current time, is the last millisecond of its last day. */
    @Test
    fun monthEndIsTheEndOfItsLastDay() {
        val zone = ZoneId.systemDefault()
        val noon = LocalDate.of(2024, 2, 15).atTime(12, 0).atZone(zone).toInstant().toEpochMilli()
        assertEquals(LocalDate.of(2024, 3, 1).atStartOfDay(zone).toInstant().toEpochMilli() - 1, DateUtils.getMonthEndTime(noon))
    }

    /** The day's report lists its findings, and a row opens its description. */
    @Test
    fun reportRowsAreShownAndOpenTheirDescription() {
        val server = TestServer.start()
        server.seed(server.monitorSession("13500001728"), Night(LocalDate.now()))
        val screen = Robolectric.buildActivity(SleepMonitorReportDetailActivity::class.java).setup().get()
        val rows = screen.mBinding.rvRecyclerView
        awaitMain { rows.adapter!!.itemCount > 0 && rows.childCount == rows.adapter!!.itemCount }
        rows.getChildAt(0).performClick()
        assertEquals(SleepMonitorReportDescriptionActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /** The week's snoring row shows the average minutes as hours and judges them as hours. */
    @Test
    fun weekSnoreAverageIsShownAndJudgedInHours() {
        val server = TestServer.start()
        server.seed(server.monitorSession("13500001729"), Night(LocalDate.now()))
        val screen = Robolectric.buildActivity(SleepMonitorReportDetailActivity::class.java).setup().get()
        screen.mBinding.tabTitle.getTabAt(1)!!.select()
        val rows = screen.mBinding.rvRecyclerView.adapter as com.melrirex.medisana.sleepmonitor.adapter.SleepMonitorReportDetailAdapter
        awaitMain { rows.data.any { it.title.startsWith("平均打鼾时长") } }
        val snore = rows.data.single { it.title.startsWith("平均打鼾时长") }
        assertEquals(listOf("平均打鼾时长 1小时", "中度"), listOf(snore.title, snore.state))
    }

    /** A touch on the night's last bar, its closing awake spell, shows that spell's times. */
    @Test
    fun touchOnLastStageShowsItsTimes() {
        val server = TestServer.start()
        server.seed(server.monitorSession("13500001730"), Night(LocalDate.now()))
        val b = Robolectric.buildActivity(SleepMonitorReportDetailActivity::class.java).setup().get().mBinding
        awaitMain { b.tvSleepInterval.text.toString() == "22:30 - 06:40" && b.lineChart.width > 0 }
        // Bars start 120px in (90px plus the chart's 30px shift); the 520 minutes in bed and 30 spare share the rest.
        val x = 120 + 515 * (b.lineChart.width - 90f) / 550
        b.lineChart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100f, 0))
        assertEquals("06:40 - 06:50", b.tvSleepInterval.text.toString())
    }

    /** A tap on the week's last bar, the latest night, shows its sleep duration. */
    @Test
    fun tapOnLastBarShowsItsSleep() {
        val server = TestServer.start()
        server.seed(server.monitorSession("13500001731"), Night(LocalDate.now()))
        val page = monitorPage()
        val chart = page.mBinding.barChart
        page.mBinding.tvSleepBiologicalClock.performClick()
        awaitMain { chart.width > 0 && (chart.mdata.lastOrNull()?.end ?: 0) > 0 }
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, chart.width * 7 / 8f, 10f, 0))
        val texts = mutableListOf<String>()
        chart.draw(object : Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) { texts += text }
        })
        assertTrue(texts.toString(), "8小时0分钟  " in texts)
    }

    /** A day without a night shows the no-data view. */
    @Test
    fun dayWithoutNightShowsNoData() {
        TestServer.start().monitorSession("13500001726")
        val b = Robolectric.buildActivity(SleepMonitorReportDetailActivity::class.java).setup().get().mBinding
        awaitMain { b.llNoData.visibility == android.view.View.VISIBLE }
        assertEquals(android.view.View.GONE, b.llScreenShotLayout.visibility)
    }

    /** The AI button of the monitor page opens the sleep chat with the session's token and member. */
    @Test
    fun aiChatOpensWithTheSession() {
        val server = TestServer.start()
        val account = server.monitorSession("13500001727")
        val page = monitorPage()
        page.mBinding.btnDeepSeek.performClick()
        val intent = shadowOf(page.requireActivity()).nextStartedActivity
        val chat = Robolectric.buildActivity(SleepMonitorAIActivity::class.java, intent).setup().get()
        val url = shadowOf(chat.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("token=${account.token}&familyId=0&deviceId=24", url.substringAfter('?'))
    }
}
