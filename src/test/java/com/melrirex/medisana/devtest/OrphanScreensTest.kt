/*
 * Robolectric tests that open screens the app itself never starts, passing the extras each screen
 * reads, then check them against StubServer data or direct key and click input. The AI analysis
 * and exception-list tests seed the server first, so those screens load what was added. The
 * calendar and video tests need no server data.
 */
package com.melrirex.medisana.devtest

import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.showPage
import com.melrirex.medisana.bloodpressure.bp
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.detialcontent.ui.DetialVideoActivity
import com.melrirex.medisana.health.health
import com.melrirex.medisana.health.loggedIn
import com.melrirex.medisana.health.ui.DeepSeekActivity
import com.melrirex.medisana.health.ui.DeepSeekFragment
import com.melrirex.medisana.bloodpressure.ui.BPExceptionDataActivity
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorCalendarActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Screens the app never opens, started by the host with the extras their code reads. */
@RunWith(RobolectricTestRunner::class)
class OrphanScreensTest {
    /**
     * JUnit builds a new instance for each test method, so TestServer.start() runs once for every
     * test here.
     */
    private val server: StubServer = TestServer.start()

    @Test
    fun olderAiAnalysisStreamsTheChosenPeriodOnItsScreenAndAsAFragment() {
        val account = server.loggedIn("13900002001")
        // The reading is stored under the account's userId plus "/0" and dated now, so it falls
        // inside the chosen period and its 130/85 appears in the analysis.
        server.health().addReading(account.userId + "/0", "bp", System.currentTimeMillis(), "systolicPressure", 130, "diastolicPressure", 85)
        val screen = open(DeepSeekActivity::class.java, Intent().putExtra("isType", 1))
        assertEquals("deepseek健康分析", screen.mBinding.topLL.tvTitle.text.toString())
        awaitMain(60) { screen.mBinding.pb.visibility == View.GONE && screen.mBinding.tvContent.text.contains("130/85 mmHg") }
        // The reason text is passed as the message, so a failed match shows what the screen
        // actually displayed.
        assertTrue(screen.mBinding.tvReasonContent.text.toString(), screen.mBinding.tvReasonContent.text.contains("近7天"))

        // The fragment runs its own analysis, which leaves two sessions on the server, one per
        // period; the titles are sorted before comparing so the order they arrive in does not
        // matter.
        val page = showPage(DeepSeekFragment())
        awaitMain(60) { page.mBinding.pb.visibility == View.GONE && page.mBinding.tvContent.text.contains("130/85 mmHg") }
        assertEquals(listOf("当日健康分析", "近7天健康分析"), server.health().sessions(account.userId + "/0").map { it.title }.sorted())
    }

    @Test
    fun sleepCalendarShowsItsTitleAndGoesBack() {
        val calendar = open(SleepMonitorCalendarActivity::class.java, Intent().putExtra("date", System.currentTimeMillis()))
        assertEquals("选择日期", calendar.mBinding.topLL.tvTitle.text.toString())
        calendar.mBinding.topLL.tpocBackLlayout.performClick()
        assertTrue(calendar.isFinishing)
    }

    @Test
    fun olderBpExceptionListShowsTheLowReadingsOfTheDevice() {
        val account = server.bpSession("13900002002")
        val t = System.currentTimeMillis() - 3_600_000
        // Adds two readings an hour old and a second apart. Only one is counted and the row shows
        // 95, so the 80 reading is left out.
        server.bp().add(account, "0", "1", "BP0001", 120, 80, 70, t, "", "")
        server.bp().add(account, "0", "1", "BP0001", 145, 95, 70, t + 1000, "", "")
        val list = open(BPExceptionDataActivity::class.java, Intent().putExtra("type", 2).putExtra("deviceId", "1"))

        awaitMain { list.bpExceptionDataAdapter.data.isNotEmpty() }
        assertEquals(listOf("低压异常数据", "低压异常(次)", "1次"),
            listOf(list.mBinding.topLL.tvTitle, list.mBinding.tvExceptionTitle, list.mBinding.tvExceptionTimes).map { it.text.toString() })
        // An adapter holding data does not mean row 0 is laid out, so its view holder is awaited
        // separately.
        awaitMain { list.mBinding.dataExceptionListRV.findViewHolderForAdapterPosition(0) != null }
        val row = list.mBinding.dataExceptionListRV.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("低压: 95", row.findViewById<TextView>(R.id.tvLowData).text.toString())
    }

    @Test
    fun videoScreenPlaysAndPausesOnEnterAndStopsOnBack() {
        val video = open(DetialVideoActivity::class.java, Intent().putExtra("id", 3))
        // Keys go straight to onKeyDown, so the test sees the return value, which BACK must make
        // true.
        fun press(code: Int) = video.onKeyDown(code, KeyEvent(KeyEvent.ACTION_DOWN, code))

        press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertTrue(video.mBinding.videoView.isPlaying)
        // The play button's INVISIBLE state is awaited rather than asserted at once.
        awaitMain { video.mBinding.btnPlayOrPause.visibility == View.INVISIBLE }
        press(KeyEvent.KEYCODE_ENTER)
        assertEquals(listOf(false, View.VISIBLE), listOf(video.mBinding.videoView.isPlaying, video.mBinding.btnPlayOrPause.visibility))
        assertTrue(press(KeyEvent.KEYCODE_BACK))
        assertTrue(video.isFinishing)
    }
}
