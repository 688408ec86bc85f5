package com.melrirex.medisana.bloodpressure

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** F4: the blood-pressure Home page shows the latest reading, the exception counts and its advice. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureHomeTest {
    private val server: StubServer = TestServer.start()

    private fun homePage(): BloodPressureFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val device = DevicesControllerDataBean(id = "1", sn = "BP0001", createdTime = 0, updatedTime = 0, version = 0)
        val page = BloodPressureFragment(device, 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun latestReadingExceptionsAndAdvice() {
        val account = server.bpSession("13900000011")
        val now = System.currentTimeMillis()
        server.bp().add(account, "0", "1", "BP0001", 118, 76, 64, now - 60_000, "", "")
        server.bp().add(account, "0", "1", "BP0001", 165, 101, 104, now, "", "")
        val page = homePage()
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "165" }

        with(page.mBinding) {
            assertEquals(listOf("101", "104"), listOf(tvWenDuHigh.text.toString(), tvWenDuLow.text.toString()))
            assertEquals(listOf("1", "1", "1"), listOf(tvHPError, tvLPError, tvHeartRateError).map { it.text.toString() })
            btnSuggestion.performClick()
        }
        awaitMain { page.childFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals("中度偏高，建议咨询医生", dialog.findViewById<TextView>(R.id.tvAdvText).text.toString())
    }

    @Test
    fun noReadingShowsDashesAndAdviceAsksToMeasure() {
        server.bpSession("13900000012")
        val page = homePage()
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "--" }

        page.mBinding.btnSuggestion.performClick()

        assertEquals("请先测量数据", ShadowToast.getTextOfLatestToast())
        assertEquals("--", page.mBinding.tvHPError.text.toString())
    }
}
