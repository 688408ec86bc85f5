/*
 * Tests the LS scale's Home fragment and its diary. A blood pressure session and a stored body
 * profile are set up, and two weighings are seeded directly into the weights store. The first test
 * reads the latest weighing on Home and lists both in the diary. It then edits the second row's
 * feel and remark, and checks them on the stored record. The other tests check dashes when nothing
 * is stored, and that a metric tab with no data leaves the weight text as it was.
 */
package com.melrirex.medisana.weight

import android.view.View
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.weight.ui.WeightDiaryActivity
import com.melrirex.medisana.weight.ui.WeightFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import stubserver.BloodPressureEndpoints
import stubserver.StubServer

/** The LS scale's Home page shows the latest weighing; its diary lists the day's weighings and edits their notes. */
@RunWith(RobolectricTestRunner::class)
class WeightHomeTest {
    private val server: StubServer = TestServer.start()
    private val sn = "AA:BB:CC:00:00:11"

    /**
     * Builds a weighing's stored values, with every other body composition value set to "0".
     */
    private fun values(weight: String, bodyFat: String, bmi: String) = mapOf("weight" to weight, "bodyFat" to bodyFat,
        "muscle" to "0", "water" to "0", "boneWeight" to "0", "basalMetabolism" to "0", "bmi" to bmi)

    @Test
    fun latestWeighingTheDiaryAndADiaryEdit() {
        val account = server.bpSession("13900001111")
        // Stores a 35-year-old, 175 cm body profile for the account's userId before any page
        // opens.
        SpUtils.saveUserInfo(UserBodyDataBean(nickName = "Li", sex = 1, age = 35, height = "175", userId = account.userId))
        val now = System.currentTimeMillis()
        val data = server.oxygenScale()
        data.add(data.weights, account, "0", "11", sn, now - 60_000, values("73.10", "21.30", "23.9"), "", "first")
        // The latest weighing, stored with a body fat of "0" and the remark "second".
        val latest = data.add(data.weights, account, "0", "11", sn, now, values("72.50", "0", "23.7"), "", "second")

        val page = server.devicePage(account, "11", sn, WeightFragment::class.java)
        awaitMain { page.mBinding.tvWeights.text.toString() == "72.50" }
        // A body-fat of "0" (not measured) shows as "--".
        assertEquals(listOf("--", "23.7"), listOf(page.mBinding.tvFat.text.toString(), page.mBinding.tvBMI.text.toString()))

        page.mBinding.tvWeightDate.performClick()
        val diary = open(WeightDiaryActivity::class.java, shadowOf(page.requireActivity()).nextStartedActivity)
        awaitMain { diary.mWGDiaryDataBeans.size == 2 }
        assertEquals(listOf("73.10", "72.50"), diary.mWGDiaryDataBeans.map { it.weight })
        assertEquals(listOf("first", "second"), diary.mWGDiaryDataBeans.map { it.remarks })

        val rv = diary.mBinding.bpDiaryRV
        // Lays out the list by hand so that the row views exist. Row 1 is the latest weighing.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        rv.getChildAt(1).findViewById<View>(R.id.editDiary).performClick()
        val edit = open(EditDiaryFeelActivity::class.java, diary.awaitStarted())
        // The edit screen shows the weight of the row it was opened from.
        assertEquals("72.50", edit.mBinding.userWGLL.tvWeight.text.toString())
        edit.mBinding.setFeelLL.feelRV.clickText("不好")
        edit.mBinding.setFeelLL.edRemark.setText("late dinner")
        edit.mBinding.btnSave.performClick()

        awaitMain { edit.isFinishing }
        // Both the remark and the feel are read back from the stored latest record.
        assertEquals(listOf("late dinner", "不好"), listOf(latest.remarks, BloodPressureEndpoints.selected(latest.diaryJson, "feel")))
    }

    @Test
    fun noWeighingShowsDashes() {
        val account = server.bpSession("13900001112")
        val page = server.devicePage(account, "11", sn, WeightFragment::class.java)
        awaitMain { page.mBinding.tvWeights.text.toString() == "--" }
        assertEquals(listOf("--", "--"), listOf(page.mBinding.tvFat.text.toString(), page.mBinding.tvBMI.text.toString()))
    }

    @Test
    fun metricTabWithNoWeighingKeepsThePage() {
        val page = server.devicePage(server.bpSession("13900001113"), "11", sn, WeightFragment::class.java)
        // Waits for the weight history to load before switching tabs, so the click acts on a
        // loaded page.
        awaitMain { page.mViewModel!!.devicesWeightHistoryData.value != null }
        page.mBinding.tabTopRV.clickText("BMI")
        // With no weighing stored, the BMI tab still shows "--".
        assertEquals("--", page.mBinding.tvWeights.text.toString())
    }
}
