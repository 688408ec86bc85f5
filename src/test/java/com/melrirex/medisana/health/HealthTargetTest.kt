package com.melrirex.medisana.health

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.deepseek.ui.EditBloodPressTargetActivity
import com.melrirex.medisana.deepseek.ui.SetBloodPressTargetActivity
import com.melrirex.medisana.deepseek.ui.SetHealthTargetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** R4 health targets. */
@RunWith(RobolectricTestRunner::class)
class HealthTargetTest {
    private val server = TestServer.start()

    private fun openBloodPressureTarget(): android.content.Intent {
        val chooser = Robolectric.buildActivity(SetHealthTargetActivity::class.java).setup().get()
        chooser.mBinding.tabRV.clickRow(0)
        return chooser.nextStarted()
    }

    @Test
    fun newBloodPressureTargetIsSavedAndThenShownAgainstTheLatestReading() {
        val account = server.loggedIn("13900000401")
        server.health().addReading(account.userId + "/0", "bp", System.currentTimeMillis(), "systolicPressure", 138, "diastolicPressure", 88)
        val set = Robolectric.buildActivity(SetBloodPressTargetActivity::class.java, openBloodPressureTarget()).setup().get()
        assertEquals("138", set.mBinding.tvLastHigh.text.toString())

        set.mBinding.etHigh.setText("125")
        set.mBinding.etLow.setText("80")
        set.mBinding.btnNext.performClick()
        awaitMain { set.isFinishing }

        val edit = openBloodPressureTarget()
        assertEquals(EditBloodPressTargetActivity::class.java.name, edit.component!!.className)
        val shown = Robolectric.buildActivity(EditBloodPressTargetActivity::class.java, edit).setup().get()
        assertEquals("125", shown.mBinding.tvHigh.text.toString())
        assertEquals("13", shown.mBinding.tvStubHigh.text.toString())
        assertEquals("8", shown.mBinding.tvStubLow.text.toString())
    }
}
