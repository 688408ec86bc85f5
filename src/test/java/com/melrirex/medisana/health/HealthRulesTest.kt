/*
 * Robolectric tests of two refusals. The manual blood-pressure entry rejects a missing low value
 * on screen with a toast. With both values filled in but a member id the server does not know, it
 * shows the server's refusal and stores no reading. A chat started with a token the server does
 * not know hides its progress bar, keeps the send button off and records no session.
 */
package com.melrirex.medisana.health

import android.view.View
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.deepseek.ui.DeepSeekChatActivity
import com.melrirex.medisana.deepseek.ui.InputBloodPressActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The refusals the Health jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class HealthRulesTest {
    private val server = TestServer.start()

    @Test
    fun manualEntryWithAMissingValueIsRefusedOnScreenAndForAnUnknownMemberByTheServer() {
        val account = server.loggedIn("13900000704")
        val input = Robolectric.buildActivity(InputBloodPressActivity::class.java).setup().get()
        input.mBinding.etHigh.setText("120")
        input.mBinding.btnComplete.performClick()
        assertEquals("请输入低压", ShadowToast.getTextOfLatestToast())

        // "424242" is not a member of this account, so the server refuses the reading.
        SpUtils.put(Constants.FAMILYMEMBER, "424242")
        val other = Robolectric.buildActivity(InputBloodPressActivity::class.java).setup().get()
        other.mBinding.etHigh.setText("120")
        other.mBinding.etLow.setText("80")
        other.mBinding.btnComplete.performClick()
        // This refusal comes back from the server asynchronously, unlike the first toast, so the
        // test waits for it.
        awaitMain { ShadowToast.getTextOfLatestToast() == "家庭成员不存在" }
        assertFalse(other.isFinishing)
        // readingsOf reads the holder's "/0" readings, so it also shows that nothing was stored
        // under the holder.
        assertTrue(server.readingsOf(account).isEmpty())
    }

    @Test
    fun chatWithAStaleSessionEndsWithoutAnAnswer() {
        server.loggedIn("13900000705")
        // The session count is taken beforehand so the test can show the failed chat added none.
        val sessions = server.health().sessions.size
        // This replaces the token that loggedIn stored with one the server never issued.
        SpUtils.put(Constants.USER_TOKEN, "stale-token")
        val chat = Robolectric.buildActivity(DeepSeekChatActivity::class.java,
            android.content.Intent().putExtra("isType", 1)).setup().get()

        // The progress bar going GONE is the sign that the request has ended.
        awaitMain { chat.mBinding.pb.visibility == View.GONE }
        assertFalse(chat.mBinding.tvSend.isEnabled)
        assertEquals(sessions, server.health().sessions.size)
    }
}
