/*
 * Robolectric tests of the AI chat, its history and the analysis page. Each test logs an account
 * in with loggedIn and seeds readings or sessions into the stub server's health data, keyed
 * "userId/memberId". It then builds the chat, history or analysis screen and waits, up to 60
 * seconds where an answer is streamed. The tests check the streamed content and reasoning and the
 * session the server records. One test checks that switching member reloads only a page that is
 * still attached. The last test drives EventBuffer directly and checks that 30 chunks come out in
 * arrival order over two reads.
 */
package com.melrirex.medisana.health

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.showPage
import com.melrirex.medisana.deepseek.ui.DeepSeekChatActivity
import com.melrirex.medisana.deepseek.ui.DeepSeekHistoryActivity
import com.melrirex.medisana.deepseek.ui.DeepSeekHistoryDetailActivity
import com.melrirex.medisana.health.ui.DeepSeekFragment
import com.melrirex.medisana.sse.EventBuffer
import com.melrirex.medisana.sse.SSEEvent
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The AI chat streamed from the member's readings, its history. */
@RunWith(RobolectricTestRunner::class)
class AiChatTest {
    private val server = TestServer.start()

    @Test
    fun chatStreamsAnAnalysisOfTheStoredReadingsAndRecordsTheSession() {
        val account = server.loggedIn("13900000201")
        val now = System.currentTimeMillis()
        // There are two readings a minute apart: the latest is 130/85, and the systolic values
        // give an average of (150 + 130) / 2 = 140 and a range of 130~150.
        server.health().addReading(account.userId + "/0", "bp", now - 60_000, "systolicPressure", 150, "diastolicPressure", 95)
        server.health().addReading(account.userId + "/0", "bp", now, "systolicPressure", 130, "diastolicPressure", 85)
        // isType 0 is passed inside a Bundle.
        val chat = Robolectric.buildActivity(DeepSeekChatActivity::class.java,
            Intent().putExtras(android.os.Bundle().apply { putInt("isType", 0) })).setup().get()

        // The first child of llContain is the reply bubble, which fills in as the stream arrives.
        val reply = chat.mBinding.llContain.getChildAt(0)
        val content = reply.findViewById<TextView>(R.id.tvContent)
        // The send button turns back on once the stream ends, so the wait needs both that and the
        // closing sentence before it asserts.
        awaitMain(60) { chat.mBinding.tvSend.isEnabled && content.text.contains("130/85 mmHg，在正常范围") }

        assertTrue(content.text.toString(), content.text.contains("收缩压：2次，平均 140 mmHg，范围 130~150 mmHg"))
        val reasoning = reply.findViewById<TextView>(R.id.tvReasonContent).text
        assertTrue(reasoning.toString(), reasoning.contains("共2条记录"))
        // single() also asserts that exactly one session was recorded for the holder.
        val session = server.health().sessions(account.userId + "/0").single()
        assertEquals("当日健康分析", session.title)
        assertTrue(session.messages.single().content.contains("最近一次 130/85 mmHg，在正常范围"))
    }

    @Test
    fun historyListsTheMembersSessionsAndOpensOne() {
        val account = server.loggedIn("13900000301")
        server.health().addSession(account.userId + "/0", "近7天健康分析", "2026-12-01 08:00", "读取数据", "## 血压\n- 平均 120/80")
        // This session belongs to another key, so it must not appear; only one row is expected.
        server.health().addSession("other/0", "不是我的", "2026-12-02 08:00", "", "x")
        val history = Robolectric.buildActivity(DeepSeekHistoryActivity::class.java).setup().get()

        // Until the list answers, row 0 is the empty view.
        awaitMain { history.mBinding.rvHistory.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvTitle) != null }
        assertEquals(1, history.mBinding.rvHistory.adapter!!.itemCount)
        val row = history.mBinding.rvHistory.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("近7天健康分析", row.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Clicking the row starts the detail screen, and nextStarted returns the intent it was
        // started with.
        row.performClick()

        val detail = Robolectric.buildActivity(DeepSeekHistoryDetailActivity::class.java, history.nextStarted()).setup().get()
        // The detail list may take up to 30 seconds to lay out its first row.
        val answer = detail.mBinding.rvHistoryDetail.rowAt(0, 30)
        assertTrue(answer.findViewById<TextView>(R.id.tvContent).text.contains("平均 120/80"))
    }

    @Test
    fun analysisPageClosedBeforeItWasShownEndsCleanly() {
        server.loggedIn("13900000401")
        // The bare AppCompatActivity gets an AppCompat theme and is only created, never started or
        // resumed, so the fragment is added and destroyed before it is ever shown. The test passes
        // if nothing throws.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.create()
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, DeepSeekFragment()).commitNow()
        host.destroy()
    }

    @Test
    fun aUserChangeRestartsTheAnalysisOfTheShownPageOnly() {
        val account = server.loggedIn("13900000501")
        // addMember returns the new member; its id forms the kid's key "userId/kidId".
        val kid = server.store().addMember(account, "Kid")
        val now = System.currentTimeMillis()
        server.health().addReading(account.userId + "/0", "bp", now, "systolicPressure", 130, "diastolicPressure", 85)
        // The holder has blood pressure, SpO2 and temperature readings, while the kid has only the
        // 110/70 blood-pressure reading.
        server.health().addReading(account.userId + "/0", "spo", now, "spo", 97, "bpm", 72)
        server.health().addReading(account.userId + "/0", "temp", now, "temperature", 36.5)
        server.health().addReading(account.userId + "/" + kid.id, "bp", now, "systolicPressure", 110, "diastolicPressure", 70)
        val page = showPage(DeepSeekFragment())
        // This wait only ensures the holder's analysis has started showing text.
        awaitMain(60) { page.mBinding.tvContent.text.isNotEmpty() }
        // The holder's analysis keeps arriving while the main thread is busy.
        Thread.sleep(100)

        // The member is switched by storing the kid's id and then posting CHANGE_USER, the event
        // the page listens to.
        SpUtils.put(Constants.FAMILYMEMBER, kid.id)
        LiveEventBus.get<Boolean>(EventBusConstants.CHANGE_USER).post(true)
        val kidSessions = { server.health().sessions(account.userId + "/" + kid.id) }
        awaitMain(60) { kidSessions().isNotEmpty() && page.mBinding.tvContent.text.contains("110/70 mmHg，在正常范围") }
        val answer = kidSessions().single().messages.single().content
        // The view must equal the rendered markdown of the kid's stored answer exactly, so no text
        // from the holder's earlier stream may remain in it.
        val shown = page.markwon.toMarkdown(answer).toString()
        assertEquals(shown, page.mBinding.tvContent.text.toString())

        // After the page is removed, a second CHANGE_USER must leave its text unchanged. idle()
        // runs every task already posted to the main looper before the check.
        page.parentFragmentManager.beginTransaction().remove(page).commitNow()
        LiveEventBus.get<Boolean>(EventBusConstants.CHANGE_USER).post(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(shown, page.mBinding.tvContent.text.toString())
    }

    /** Every chunk of a streamed answer carries the index of its choice, 0. */
    @Test
    fun chunksOfOneChoiceLeaveTheBufferInTheOrderTheyArrived() {
        val buffer = EventBuffer()
        val pieces = (1..30).map { "第${it}段" }
        pieces.forEach { buffer.addEvent(SSEEvent.fromJson("""{"id":"c1","choices":[{"index":0,"delta":{"content":"$it"}}]}""")!!) }

        // Two reads of at most 20 together must return all 30 chunks, joined in the order they
        // were added.
        val read = buffer.getNextEvents(SSEEvent.EventType.CONTENT, 20) + buffer.getNextEvents(SSEEvent.EventType.CONTENT, 20)
        assertEquals(pieces.joinToString(""), read.joinToString("") { it.content })
    }
}
