/*
 * Covers the path from SplashActivity through LoginActivity to the next screen against a stub
 * server. splashOpens() returns the intent the splash starts. logIn() fills the form, ticks the
 * agreement box, taps login, and returns the intent the login screen starts, or null if none comes
 * within the wait. Tests seed accounts into the server's store and the agreement flag into
 * SpUtils, then check the next activity, its extras, the stored token, the latest toast and how
 * many login requests reached the server.
 */
package com.melrirex.medisana.login

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.splash.ui.SplashActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Consent, password login, a stored session skips login. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets the server that this
     * initializer starts.
     */
    private val server: StubServer = TestServer.start()
    /**
     * Requests recorded for this path are counted to show that a refused phone number never
     * reaches the server.
     */
    private val loginPath = "/api/user/user/account/login"

    private fun splashOpens(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so `also` keeps it while the
        // condition only reports whether something was started.
        awaitMain { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    private fun loginScreen(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun LoginActivity.logIn(phone: String, password: String): Intent? {
        val binding = mBinding
        binding.etLoginUser.setText(phone)
        binding.etLoginPwd.setText(password)
        binding.cbCheck.isChecked = true
        binding.btnLogin.performClick()
        var next: Intent? = null
        // runCatching swallows awaitMain's failure at the limit of 5, so a login that stays on the
        // screen returns null instead of failing the test; the refusal tests assert that null.
        runCatching { awaitMain(5) { shadowOf(this).nextStartedActivity?.also { next = it } != null } }
        return next
    }

    @Test
    fun firstLaunchAsksForConsentOnTheLoginScreenAndAgreeStoresIt() {
        // No agreement flag is stored yet, so the splash goes to the login screen, which then
        // shows the consent dialog.
        assertEquals(LoginActivity::class.java.name, splashOpens().component!!.className)
        val login = loginScreen()
        awaitMain { login.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = login.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()

        dialog.dialog!!.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()

        // Agreeing stores "1" under AGREE_XIEYI, the same value the other tests store up front to
        // skip the dialog.
        assertEquals("1", SpUtils.getString(Constants.AGREE_XIEYI, ""))
    }

    @Test
    fun knownAccountLogsInToMainOrToTheProfileWhileIncomplete() {
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        // The last argument decides the route: the account seeded with true lands on MainActivity,
        // and the one with false lands on AddMemberActivity.
        val complete = server.store().addAccount("13800000011", "secret11", true)
        server.store().addAccount("13800000012", "secret12", false)

        val toMain = loginScreen().logIn("13800000011", "secret11")
        assertEquals(MainActivity::class.java.name, toMain!!.component!!.className)
        assertEquals(complete.token, SpUtils.getString(Constants.USER_TOKEN, ""))

        val toProfile = loginScreen().logIn("13800000012", "secret12")
        assertEquals(AddMemberActivity::class.java.name, toProfile!!.component!!.className)
        // The default of 0 would show if the "type" extra were missing; this route must set it to
        // 3.
        assertEquals(3, toProfile.getIntExtra("type", 0))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndStays() {
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        server.store().addAccount("13800000013", "secret13", true)
        val login = loginScreen()

        assertNull(login.logIn("13800000013", "wrong-one"))

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast())
        // With "" as the default, an absent token reads as "", which shows that the failed login
        // stored nothing.
        assertEquals("", SpUtils.getString(Constants.USER_TOKEN, ""))
    }

    @Test
    fun emptyPhoneIsRefusedBeforeAnyRequest() {
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        // Taking the count before the attempt makes the test independent of requests sent earlier
        // on this server.
        val before = server.requests(loginPath).size

        assertNull(loginScreen().logIn("", "secret14"))

        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        assertEquals(before, server.requests(loginPath).size)
    }

    @Test
    fun storedSessionSkipsLogin() {
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        val account = server.store().addAccount("13800000015", "secret15", true)
        assertNotNull(loginScreen().logIn("13800000015", "secret15"))

        // Once login has stored the token, the splash skips the login screen and opens
        // MainActivity.
        assertEquals(MainActivity::class.java.name, splashOpens().component!!.className)
        assertEquals(account.token, SpUtils.getString(Constants.USER_TOKEN, ""))
    }
}
