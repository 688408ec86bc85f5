/*
 * Calls NetRequest's family rights endpoint against the stub server. It checks how the token
 * stored under Constants.USER_TOKEN travels and what happens when the server refuses it. On a
 * refusal the stored token is cleared, the registered activities are finished, and the next call
 * fails with a different error code. Each test starts its own server before making any call.
 */
package com.qualatia.wldlibrary

import android.app.Activity
import com.melrirex.medisana.TestServer
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.manager.AppManager
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.dataConvert
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetRequestTest {
    /**
     * The endpoint path, used to find the request the server received.
     */
    private val rightsPath = "/api/health/user/familyRightsManagement/getFamilyRightsManagement"

    @Test
    fun requestCarriesTheStoredTokenToTheServer() = runBlocking {
        val server = TestServer.start()
        val account = server.store().addAccount("13900000001", "secret1", true)
        // The token issued for the account is stored where NetRequest reads it.
        SpUtils.putString(Constants.USER_TOKEN, server.store().issueToken(account))

        val result = NetRequest.commonService.getFamilyRightsManagement("0").dataConvert()

        assertEquals("0", result.errCode)
        // The server saw the account's token on the request.
        assertEquals(account.token, server.lastRequest(rightsPath).token())
    }

    @Test
    fun staleOrMissingTokenClearsTheSession() = runBlocking {
        val server = TestServer.start()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Registered with AppManager so that clearing the session can finish it.
        AppManager.getAppManager()!!.addActivity(activity)
        SpUtils.putString(Constants.USER_TOKEN, "no-such-token")

        val stale = NetRequest.commonService.getFamilyRightsManagement("0").dataConvert()

        assertEquals("E0301", stale.errCode)
        // The stored token is now empty, so the default "unset" is not returned.
        assertEquals("", SpUtils.getString(Constants.USER_TOKEN, "unset"))
        assertTrue(activity.isFinishing)
        // With the token cleared, the next call fails with E0300 rather than E0301.
        assertEquals("E0300", NetRequest.commonService.getFamilyRightsManagement("0").dataConvert().errCode)
    }
}
