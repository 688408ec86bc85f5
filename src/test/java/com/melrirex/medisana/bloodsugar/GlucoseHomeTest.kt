/*
 * Seeds an account on the stub server with one bound glucose meter and four readings, opens the
 * blood-sugar Home page, and checks what the page shows and where it leads. seed() has to run
 * before homePage(), because the page reads the meter and its readings when it loads. chooseUnit()
 * drives the page's unit dialog. The tests then check both the redrawn page and the binding the
 * server stored.
 */
package com.melrirex.medisana.bloodsugar

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bpSession
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.bloodsugar.ui.BSExceptionDataActivity
import com.melrirex.medisana.bloodsugar.ui.BloodSugarFragment
import com.melrirex.medisana.bloodoxygen.homePage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The glucose Home page with its scene counts and their history list, changing the meter's unit. */
@RunWith(RobolectricTestRunner::class)
class GlucoseHomeTest {
    private val server: StubServer = TestServer.start()
    private var sn = ""

    private fun homePage() = homePage(BloodSugarFragment::class.java)

    /** Picks a unit in the page's unit dialog and confirms it. */
    private fun BloodSugarFragment.chooseUnit(unit: String) {
        // btnSuggestion opens the unit dialog, and its fragment only appears after the main looper
        // runs, hence the wait. single() then fails if more than one dialog fragment is attached.
        mBinding.btnSuggestion.performClick()
        awaitMain { childFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        val dialog = childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals("血糖单位", dialog.findViewById<TextView>(R.id.tv_alert_dialog_title).text.toString())
        dialog.findViewById<RecyclerView>(R.id.danweiRv).clickText(unit)
        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
    }

    /**
     * Returns the account so a test can look up its bindings. The readings are one second apart,
     * so 3.5 at now is the newest; 5.0 and 7.0 carry the 饭前 scene, 7.5 carries 饭后 and 3.5 carries
     * 空腹.
     */
    private fun seed(phone: String) = server.bpSession(phone).also { a ->
        sn = "BG$phone"
        server.bindMeter(a, "13", sn)
        val now = System.currentTimeMillis()
        server.sugarTemp().add("bs", a, "0", "13", sn, 5.0, now - 3000, diaryOf("scene" to "饭前"), "")
        server.sugarTemp().add("bs", a, "0", "13", sn, 7.0, now - 2000, diaryOf("scene" to "饭前"), "")
        server.sugarTemp().add("bs", a, "0", "13", sn, 7.5, now - 1000, diaryOf("scene" to "饭后"), "")
        server.sugarTemp().add("bs", a, "0", "13", sn, 3.5, now, diaryOf("scene" to "空腹"), "")
    }

    @Test
    fun latestReadingAndBeforeMealCountsOpenTheirHistory() {
        seed("13910103001")
        val page = homePage()
        // Waiting for 3.5, the newest reading, proves the page has loaded its data before anything
        // is asserted.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "3.5" }

        with(page.mBinding) {
            assertEquals("mmol/L", bsDanwei.text.toString())
            // The high, normal and low boxes are expected to read 1, 1 and 0. The test name ties
            // these counts to the two before-meal readings, 7.0 and 5.0, so the 饭后 and 空腹 readings
            // add nothing to them.
            assertEquals(listOf("1", "1", "0"), listOf(tvHighError, tvNormalError, tvLowError).map { it.text.toString() })
            highExceptionLL.performClick()
        }
        val history = open(BSExceptionDataActivity::class.java, page.requireActivity().awaitStarted())
        awaitMain { history.mBSExceptionDataAdapter.data.isNotEmpty() }
        // The history opened from the high box lists both before-meal readings newest first, 7.0
        // then 5.0, each with its own exceptionType. The times label counts them as 2.
        assertEquals(listOf(7.0 to 3, 5.0 to 2), history.mBSExceptionDataAdapter.data.map { it.bloodSugar to it.exceptionType })
        assertEquals("2", history.mBinding.tvExceptionTimes.text.toString())
    }

    @Test
    fun chosenUnitIsStoredOnTheMeterAndRedrawsTheReading() {
        val account = seed("13910103002")
        val page = homePage()
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "3.5" }

        page.chooseUnit("mg/dL")

        // 3.5 mmol/L × 18 = 63, so seeing 63 shows the newest reading was redrawn in mg/dL.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "63" }
        assertEquals("mg/dL", page.mBinding.bsDanwei.text.toString())
        // The server-side binding now holds bloodSugarUnitType 0, the same code GlucoseMeasureTest
        // passes for a mg/dL meter.
        assertEquals(0, server.store().part(stubserver.DevicesEndpoints.Data::class.java) { stubserver.DevicesEndpoints.Data() }
            .bindings(account).single().bloodSugarUnitType)
    }

    @Test
    fun unitOfAnUnboundMeterIsRefused() {
        val account = server.bpSession("13910103003")
        server.bindMeter(account, "13", "BG13910103003")
        val page = homePage()
        // The meter is unbound only after the page holds its data, so it is gone on the server
        // while the page still offers it.
        awaitMain { page.mViewModel!!.devicesBloodSugarDataBean.value != null }
        server.store().part(stubserver.DevicesEndpoints.Data::class.java) { stubserver.DevicesEndpoints.Data() }.unbind(account, "BG13910103003")

        page.chooseUnit("mg/dL")

        awaitMain { ShadowToast.getTextOfLatestToast() == "设备未绑定" }
        // After the refusal the label still reads mmol/L, so a refused choice leaves the shown
        // unit unchanged.
        assertEquals("mmol/L", page.mBinding.bsDanwei.text.toString())
    }
}
