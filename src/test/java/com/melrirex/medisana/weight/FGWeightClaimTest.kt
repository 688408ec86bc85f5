/*
 * Drives the FG weight claim screen against a stub server. Each test seeds weighings that no
 * member has claimed, in both the oxygenScale store and the fg() unclaimed list. It opens
 * FGWeightClaimActivity for the FG device, selects the listed weighings, and then either claims or
 * deletes them. It then checks the page's allList and the server's stores. The unclaimed helper
 * attaches a body record with impedances under each weighing's id. claimPage returns only once the
 * page lists a row.
 */
package com.melrirex.medisana.weight

import android.content.Intent
import com.google.gson.JsonObject
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.home
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodoxygen.oxygenScale
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.weight.ui.FGWeightClaimActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Store
import stubserver.StubServer

/** Weighings nobody claimed are listed on the claim page and claimed for a member, or deleted. */
@RunWith(RobolectricTestRunner::class)
class FGWeightClaimTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own server and
     * seeds its own accounts and weighings.
     */
    private val server: StubServer = TestServer.start()

    /** An unclaimed weighing as the scale's offline history leaves it: weight, impedances, no body composition. */
    private fun unclaimed(a: Store.Account, kg: String) = server.oxygenScale().add(server.fg().unclaimed, a, "", FG_ID, FG_MAC,
        System.currentTimeMillis() - 3_600_000, mapOf("weight" to kg), "", "").also {
        // The body record is keyed by the new weighing's id, so a claim can find its impedances.
        // The weighing is dated 3,600,000 ms, one hour, before now.
        server.fg().bodies[it.id] = JsonObject().apply {
            addProperty("weight", kg); addProperty("bfaType", 1); addProperty("electrode", 8); addProperty("impendences", "520.0,510.0")
        }
    }

    /**
     * Waits until allList is non-empty, so a test must seed at least one weighing before calling
     * it.
     */
    private fun claimPage() = open(FGWeightClaimActivity::class.java, Intent().putExtra("deviceId", FG_ID).putExtra("sn", FG_MAC))
        .also { page -> awaitMain { page.allList.isNotEmpty() } }

    @Test
    fun claimedWeighingGoesToTheMemberWithItsBodyComposition() {
        val account = server.fgSession("13700001531")
        home()
        unclaimed(account, "72.5")
        val page = claimPage()
        assertEquals(listOf("72.5"), page.allList.map { it.weight })

        // Select is clicked before Claim. The member is then confirmed through the yes button of
        // selectMemberDialog.
        page.mBinding.llSelect.performClick()
        page.mBinding.llClaim.performClick()
        clickInDialog(R.id.tv_alert_dialog_yes) { page.selectMemberDialog }
        awaitMain { server.fg().unclaimed.isEmpty() && page.allList.isEmpty() }

        // Looks up weights under the account, "0" and the FG device. single() fails unless exactly
        // one weighing was stored by the claim.
        val claimed = server.oxygenScale().of(server.oxygenScale().weights, account, "0", FG_ID).single()
        // For the 175 cm session, BMI is 72.5 / 1.75² = 23.67, which shows as 23.7.
        assertEquals(listOf("72.5", "23.7"), listOf(claimed.values["weight"], claimed.values["bmi"]))
        assertTrue(claimed.num("bodyFat") > 0) // recomputed from the impedance for the member
    }

    @Test
    fun deletedWeighingsLeaveTheList() {
        val account = server.fgSession("13700001532")
        unclaimed(account, "70.0")
        unclaimed(account, "71.0")
        val page = claimPage()
        page.mBinding.llSelect.performClick()
        page.mBinding.llDelete.performClick()
        // Deleting empties both the unclaimed list and the page. The assertion below shows that
        // nothing reaches the weights store.
        awaitMain { server.fg().unclaimed.isEmpty() && page.allList.isEmpty() }
        assertTrue(server.oxygenScale().of(server.oxygenScale().weights, account, "0", FG_ID).isEmpty())
    }
}
