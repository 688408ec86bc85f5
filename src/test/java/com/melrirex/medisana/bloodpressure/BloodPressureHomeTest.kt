/*
 * Shows the blood-pressure Home page for model 1, bound to serial BP0001 through devicePage. It
 * checks the latest values, the exception counters and the advice dialog. When there is no
 * reading, it checks the dashes and the toast that replaces the dialog.
 */
package com.melrirex.medisana.bloodpressure

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.devicePage
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.Store
import stubserver.StubServer

/** The blood-pressure Home page shows the latest reading, the exception counts and its advice. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureHomeTest {
    private val server: StubServer = TestServer.start()

    /**
     * This homePage hides the top-level one of the same name inside the class, and binds the
     * device before showing its page.
     */
    private fun homePage(a: Store.Account) = server.devicePage(a, "1", "BP0001", BloodPressureFragment::class.java)

    @Test
    fun latestReadingExceptionsAndAdvice() {
        val account = server.bpSession("13900000011")
        val now = System.currentTimeMillis()
        server.bp().add(account, "0", "1", "BP0001", 118, 76, 64, now - 60_000, "", "")
        // The newest reading, 165/101 with pulse 104, is stored last and stamped now.
        server.bp().add(account, "0", "1", "BP0001", 165, 101, 104, now, "", "")
        val page = homePage(account)
        // Systolic 165 appearing proves the newer reading was chosen.
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "165" }

        with(page.mBinding) {
            assertEquals(listOf("101", "104"), listOf(tvWenDuHigh.text.toString(), tvWenDuLow.text.toString()))
            // Each counter is 1, since only the 165/101/104 reading is counted, while 118/76/64
            // adds nothing.
            assertEquals(listOf("1", "1", "1"), listOf(tvHPError, tvLPError, tvHeartRateError).map { it.text.toString() })
            btnSuggestion.performClick()
        }
        // The dialog lives in the page's child fragment manager, and its Dialog object exists only
        // after the fragment is shown, hence the wait.
        awaitMain { page.childFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        val dialog = page.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().dialog!!
        assertEquals("中度偏高，建议咨询医生", dialog.findViewById<TextView>(R.id.tvAdvText).text.toString())
    }

    @Test
    fun noReadingShowsDashesAndAdviceAsksToMeasure() {
        val page = homePage(server.bpSession("13900000012"))
        awaitMain { page.mBinding.tvWenDuNew.text.toString() == "--" }

        page.mBinding.btnSuggestion.performClick()

        // With no reading, the advice button shows a toast instead of opening the dialog.
        assertEquals("请先测量数据", ShadowToast.getTextOfLatestToast())
        // Exception counters also fall back to "--" rather than "0".
        assertEquals("--", page.mBinding.tvHPError.text.toString())
    }
}
