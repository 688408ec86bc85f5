package com.melrirex.medisana.bloodpressure

import android.content.Intent
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.devices.ui.DeviceResultSetDiaryFeelActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** E1: a blood-pressure result is reviewed with its advice and saved with a diary note. */
@RunWith(RobolectricTestRunner::class)
class MeasurementResultTest {
    private val server: StubServer = TestServer.start()

    private fun resultScreen(bpdata: String) = open(DeviceResultActivity::class.java, Intent().putExtra("type", 2)
        .putExtra("deviceId", "1").putExtra("img", "").putExtra("sn", "BP0001").putExtra("bpdata", bpdata))

    @Test
    fun reviewedReadingIsSavedWithItsDiary() {
        val account = server.bpSession("13900000001")
        val result = resultScreen("""{"systolicPressure":150,"diastolicPressure":95,"heartRate":72,"deviceId":"1","errMsg":""}""")
        awaitMain { result.mBinding.tvExplain.text.isNotEmpty() }
        assertEquals("150", result.mBinding.tvWenDuNew.text.toString())
        assertEquals("收缩压150mmHg，舒张压95mmHg，血压轻度", result.mBinding.tvExplain.text.toString())

        result.mBinding.btnNext.performClick()
        val diary = open(DeviceResultSetDiaryFeelActivity::class.java, result.awaitStarted())
        assertEquals("150", diary.mBinding.userBPLL.tvBPhigh.text.toString())
        diary.mBinding.setFeelLL.feelRV.clickText("难受")
        diary.mBinding.setFeelLL.edRemark.setText("after stairs")
        diary.mBinding.btnSave.performClick()

        awaitMain { diary.isFinishing }
        val saved = server.readings(account, "1").single()
        assertEquals(listOf(150, 95, 72), listOf(saved.systolic, saved.diastolic, saved.heartRate))
        assertEquals("after stairs", saved.remarks)
        assertTrue(saved.diaryJson, saved.diaryJson.contains("""{"title":"难受","isSelect":true}"""))
        assertEquals("成功", ShadowToast.getTextOfLatestToast())
    }
}
