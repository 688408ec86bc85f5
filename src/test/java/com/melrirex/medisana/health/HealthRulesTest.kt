package com.melrirex.medisana.health

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.deepseek.ui.DeepSeekChatActivity
import com.melrirex.medisana.deepseek.ui.InputBloodPressActivity
import com.qualatia.wldlibrary.bean.EditWeightData
import com.qualatia.wldlibrary.bean.PageData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.dataConvert
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** The rules the Health jobs rest on: periods and BMI of the dashboard, target differences, paging, refusals. */
@RunWith(RobolectricTestRunner::class)
class HealthRulesTest {
    private val server = TestServer.start()
    private val api = NetRequest.commonService

    private fun daysAgo(days: Int, hour: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, -days); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
    }.timeInMillis

    @Test
    fun dayShowsEachReadingOfTheLatestDayWeekAveragesEachOfSevenDaysAndBmiComesFromHeight() = runBlocking {
        val account = server.loggedIn("13900000701")
        account.height = "175"
        val key = account.userId + "/0"
        server.health().addReading(key, "wg", daysAgo(10, 8), "weight", 90)
        server.health().addReading(key, "wg", daysAgo(2, 8), "weight", 70, "bodyFat", 20)
        server.health().addReading(key, "wg", daysAgo(2, 20), "weight", 72, "bodyFat", 22)
        server.health().addReading(key, "wg", daysAgo(1, 8), "weight", 71)

        val day = api.getAIChartData("0", 0).dataConvert().data!!
        assertEquals(listOf("71.0"), day.wgDataList.map { it.weight })
        assertEquals(listOf("23.2"), day.bmiDataList.map { it.bmi })
        assertEquals(listOf("08:00" to "20.0", "20:00" to "22.0"), day.bodyFatAiDataList.map { it.dateStr to it.bodyFat })

        val week = api.getAIChartData("0", 1).dataConvert().data!!
        assertEquals(listOf("71.0", "71.0"), week.wgDataList.map { it.weight })
        assertEquals(86, week.wgDataList[0].max)
        assertEquals(listOf("21.0"), week.bodyFatAiDataList.map { it.bodyFat })
        assertEquals(3, api.getAIChartData("0", 2).dataConvert().data!!.wgDataList.size)
    }

    @Test
    fun weightTargetIsComparedWithTheLatestReadingAndOnlyTheStoredTargetCanBeEdited() = runBlocking {
        val account = server.loggedIn("13900000702")
        server.health().addReading(account.userId + "/0", "wg", daysAgo(0, 7), "weight", 68.5)
        val new = EditWeightData(0, 0, "65", "", "", "2027.01.01")
        assertEquals("0", api.editWeightTarget(new).errCode)

        val target = api.getAIWeightTarget("0").dataConvert().data!!
        assertTrue(target.isHasTarget)
        assertEquals("68.5", target.weightLast)
        assertEquals("3.5", target.weightSub)
        assertEquals("E0604", api.editWeightTarget(new.copy(id = target.id + 1)).errCode)
        assertEquals("0", api.editWeightTarget(new.copy(id = target.id, weight = "66")).errCode)
        assertEquals("66", api.getAIWeightTarget("0").dataConvert().data!!.weight)
    }

    @Test
    fun articlePagesStartAtOneAndSayWhetherMoreFollow() = runBlocking {
        server.loggedIn("13900000703")
        val size = server.health().articles.size + 2
        repeat(3) { server.health().addArticle(server.store(), "文章$it", "作者", "https://127.0.0.1/$it") }

        val first = api.getHealthArticles(PageData(0, size, "0")).dataConvert().data!!
        assertEquals(size, first.list.size)
        assertTrue(first.hasNextPage!!)
        val last = api.getHealthArticles(PageData(2, size, "0")).dataConvert().data!!
        assertEquals(listOf("文章2"), last.list.map { it.title })
        assertFalse(last.hasNextPage!!)
    }

    @Test
    fun manualEntryWithAMissingValueIsRefusedOnScreenAndForAnUnknownMemberByTheServer() {
        val account = server.loggedIn("13900000704")
        val input = Robolectric.buildActivity(InputBloodPressActivity::class.java).setup().get()
        input.mBinding.etHigh.setText("120")
        input.mBinding.btnComplete.performClick()
        assertEquals("请输入低压", ShadowToast.getTextOfLatestToast())

        SpUtils.put(Constants.FAMILYMEMBER, "424242")
        val other = Robolectric.buildActivity(InputBloodPressActivity::class.java).setup().get()
        other.mBinding.etHigh.setText("120")
        other.mBinding.etLow.setText("80")
        other.mBinding.btnComplete.performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "家庭成员不存在" }
        assertFalse(other.isFinishing)
        assertTrue(server.readingsOf(account).isEmpty())
    }

    @Test
    fun chatWithAStaleSessionEndsWithoutAnAnswer() {
        server.loggedIn("13900000705")
        val sessions = server.health().sessions.size
        SpUtils.put(Constants.USER_TOKEN, "stale-token")
        val chat = Robolectric.buildActivity(DeepSeekChatActivity::class.java,
            android.content.Intent().putExtra("isType", 1)).setup().get()

        awaitMain { chat.mBinding.pb.visibility == View.GONE }
        assertFalse(chat.mBinding.tvSend.isEnabled)
        assertEquals(sessions, server.health().sessions.size)
    }
}
