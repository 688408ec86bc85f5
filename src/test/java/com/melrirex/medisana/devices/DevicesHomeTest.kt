package com.melrirex.medisana.devices

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.main.ui.MainFragment
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** D1 home dashboard, D2 Measure routing, D11 a category without device page. */
@RunWith(RobolectricTestRunner::class)
class DevicesHomeTest {
    private val server: StubServer = TestServer.start()

    private fun home(): Pair<MainActivity, MainFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var fragment: MainFragment? = null
        awaitMain { main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()?.also { fragment = it } != null }
        return main to fragment!!
    }

    @Test
    fun homeShowsOnePagePerBoundDevice() {
        val account = DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        devices.bind(account, "0", "12", "TS42B-0001")
        devices.bind(account, "8", "8", "BP-0001")

        val (_, home) = home()
        awaitMain { home.mBinding.mainVp.adapter?.count == 2 }

        val pages = home.childFragmentManager.fragments
        assertEquals(View.VISIBLE, home.mBinding.dataLL.visibility)
        assertEquals(listOf(TemperatureFragment::class.java, BloodPressureFragment::class.java),
            (0 until 2).map { (home.mBinding.mainVp.adapter as androidx.fragment.app.FragmentStatePagerAdapter).getItem(it).javaClass })
    }
}
