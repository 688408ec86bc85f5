package com.melrirex.medisana.temperature

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodsugar.sugarTemp
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** H2: the temperature Home page shows the latest reading with the highest and lowest. */
@RunWith(RobolectricTestRunner::class)
class TemperatureHomeTest {
    private val server: StubServer = TestServer.start()

    private fun homePage(): TemperatureFragment {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        val page = TemperatureFragment(DevicesControllerDataBean(id = "2", sn = "TP0002", createdTime = 0, updatedTime = 0, version = 0), 0)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    @Test
    fun latestHighestAndLowestReadings() {
        val account = server.bpSession("13910106001")
        val now = System.currentTimeMillis()
        listOf(36.4, 38.5, 37.1).forEachIndexed { i, t -> server.sugarTemp().add("temp", account, "0", "2", "TP0002", t, now - 3000 + i * 1000, "", "") }
        val page = homePage()
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "37.1" }

        assertEquals(listOf("38.5", "36.4"), listOf(page.mBinding.tvWenDuHigh.text.toString(), page.mBinding.tvWenDuLow.text.toString()))
        assertEquals(View.VISIBLE, page.mBinding.tvStatus.visibility)
    }

    @Test
    fun noReadingShowsDashes() {
        server.bpSession("13910106002")
        val page = homePage()
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "--" }
        assertEquals(listOf("--", "--", View.INVISIBLE), listOf(page.mBinding.tvWenDuHigh.text.toString(),
            page.mBinding.tvWenDuLow.text.toString(), page.mBinding.tvStatus.visibility))
    }
}
