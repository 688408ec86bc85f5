/*
 * Robolectric tests of health targets. openTarget builds the chooser, scrolls to and clicks the
 * given row, and returns the intent the chooser starts; row 0 leads to blood pressure and row 3 to
 * weight. Each test fills in the set screen, submits it, and waits for it to finish. It then opens
 * the same row again and expects the edit screen, showing the saved values.
 */
package com.melrirex.medisana.health

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.deepseek.ui.EditBloodPressTargetActivity
import com.melrirex.medisana.deepseek.ui.EditWeightTargetActivity
import com.melrirex.medisana.deepseek.ui.SetBloodPressTargetActivity
import com.melrirex.medisana.deepseek.ui.SetHealthTargetActivity
import com.melrirex.medisana.deepseek.ui.SetWeightTargetActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Health targets. */
@RunWith(RobolectricTestRunner::class)
class HealthTargetTest {
    private val server = TestServer.start()

    private fun openTarget(row: Int): android.content.Intent {
        val chooser = Robolectric.buildActivity(SetHealthTargetActivity::class.java).setup().get()
        // Scrolling first brings the row into the laid-out views, so that clickRow can find its
        // view holder.
        chooser.mBinding.tabRV.scrollToPosition(row)
        chooser.mBinding.tabRV.clickRow(row)
        return chooser.nextStarted()
    }

    @Test
    fun newBloodPressureTargetIsSavedAndThenShownAgainstTheLatestReading() {
        val account = server.loggedIn("13900000401")
        server.health().addReading(account.userId + "/0", "bp", System.currentTimeMillis(), "systolicPressure", 138, "diastolicPressure", 88)
        // The set screen shows the latest reading, 138/88, next to the empty target fields.
        val set = Robolectric.buildActivity(SetBloodPressTargetActivity::class.java, openTarget(0)).setup().get()
        assertEquals("138", set.mBinding.tvLastHigh.text.toString())

        set.mBinding.etHigh.setText("125")
        set.mBinding.etLow.setText("80")
        set.mBinding.btnNext.performClick()
        awaitMain { set.isFinishing }

        // Once a target exists, the same row starts the edit screen instead of the set screen.
        val edit = openTarget(0)
        assertEquals(EditBloodPressTargetActivity::class.java.name, edit.component!!.className)
        val shown = Robolectric.buildActivity(EditBloodPressTargetActivity::class.java, edit).setup().get()
        assertEquals("125", shown.mBinding.tvHigh.text.toString())
        // The gaps are the latest reading minus the target: 138 - 125 = 13 and 88 - 80 = 8.
        assertEquals("13", shown.mBinding.tvStubHigh.text.toString())
        assertEquals("8", shown.mBinding.tvStubLow.text.toString())
    }

    @Test
    fun newWeightTargetKeepsItsBmiAndBodyFatApart() {
        server.loggedIn("13900000402")
        val set = Robolectric.buildActivity(SetWeightTargetActivity::class.java, openTarget(3)).setup().get()
        set.mBinding.etWeight.setText("60")
        set.mBinding.etBMI.setText("23")
        set.mBinding.etBodyFat.setText("22")
        set.mBinding.btnNext.performClick()
        awaitMain { set.isFinishing }

        val edit = openTarget(3)
        assertEquals(EditWeightTargetActivity::class.java.name, edit.component!!.className)
        val shown = Robolectric.buildActivity(EditWeightTargetActivity::class.java, edit).setup().get()
        // Each of the three values comes back in its own field, unmixed.
        assertEquals(listOf("60", "23", "22"), listOf(shown.mBinding.tvWeight, shown.mBinding.tvBMI, shown.mBinding.tvBodyFat).map { it.text.toString() })
    }
}
