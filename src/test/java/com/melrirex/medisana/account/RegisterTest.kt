/*
 * Tests RegisterActivity in the two modes LoginActivity opens it in: register (type 1) and forgot
 * password (type 2). codeFor asks for an SMS code and reads it back from the stub server's
 * ProfileEndpoints data, as the phone would receive it. Tests submit the form, then check the
 * store's accounts, the token in SpUtils and the next screen started. The registration test
 * continues into AddMemberActivity with ProfileTest's pickAvatar and pickSex. The last test
 * follows both agreement links into WebViewActivity and fetches the same URLs over HTTP.
 */
package com.melrirex.medisana.account

import android.content.Intent
import android.webkit.WebView
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.register.ui.RegisterActivity
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.ProfileEndpoints
import stubserver.StubServer

/** Register with an SMS code, forgotten password, and the agreement / privacy pages. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {
    private val server: StubServer = TestServer.start()
    /**
     * The factory lambda runs only when the server has not registered this data, and then it fails
     * the test at once.
     */
    private val sms = server.store().part(ProfileEndpoints.Data::class.java) { error("registered by the server") }

    /** The register screen as the login screen opens it: its "register" (1) or "forgot password" (2) link. */
    private fun fromLogin(type: Int): RegisterActivity {
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        val login = open(LoginActivity::class.java)
        (if (type == 1) login.mBinding.tvRegister else login.mBinding.tvCode).performClick()
        // Read from the shadow's queue, so the register screen is built from the exact intent the
        // link produced.
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        return open(RegisterActivity::class.java, intent)
    }

    /** Types the phone, asks for a code and reads it from the server, as the phone would receive it. */
    private fun RegisterActivity.codeFor(phone: String, type: Int): String {
        mBinding.etLoginUser.setText(phone)
        mBinding.tvGetCode.performClick()
        // Waits first for the server to hold a code, then for the button's countdown (text ending
        // in "s", disabled). That shows the client has handled the reply too.
        awaitMain { sms.smsCode(phone, type) != null }
        awaitMain { mBinding.tvGetCode.text.endsWith("s") && !mBinding.tvGetCode.isEnabled }
        return sms.smsCode(phone, type)!!
    }

    @Test
    fun registerWithTheSmsCodeCreatesTheAccountAndItsProfileTakesThePickedSexAndAvatar() {
        val screen = fromLogin(1)
        screen.mBinding.etRegisterCode.setText(screen.codeFor("13800000101", 1))
        screen.mBinding.etLoginPwd.setText("secret101")
        screen.mBinding.cbCheck.isChecked = true
        screen.mBinding.btnLogin.performClick()

        val next = screen.nextStarted()
        val account = server.store().account("13800000101")!!
        assertEquals(AddMemberActivity::class.java.name, next.component!!.className)
        // type 2 is the after-registration mode of the form. A login with an incomplete profile
        // gets 3.
        assertEquals(2, next.getIntExtra("type", 0))
        assertEquals(account.userId, next.getStringExtra("id"))
        assertEquals("secret101", account.password)
        // Registering also signs in: the server's token is saved locally.
        assertEquals(account.token, SpUtils.getString(Constants.USER_TOKEN, ""))
        assertTrue(screen.isFinishing)

        val form = open(AddMemberActivity::class.java, next)
        form.pickAvatar()
        form.pickSex("女")
        form.mBinding.edNickName.setText("Lan")
        form.mBinding.edBirthdayName.text = "1992-04-05"
        form.mBinding.edHigh.text = "160 cm"
        form.mBinding.btnNext.performClick()
        assertEquals(MainActivity::class.java.name, form.nextStarted(20).component!!.className)
        toastShown("注册成功")
        assertEquals(listOf("Lan", 2, true), listOf(account.nickName, account.sex, account.infoComplete))
        server.assertServesTheUpload(account.headPic)
        assertEquals(account.headPic, SpUtils.getUserInfoData()!!.headPic)
    }

    @Test
    fun wrongCodeKnownPhoneAndMissingConsentAreRefused() {
        server.store().addAccount("13800000102", "secret102", true)
        val screen = fromLogin(1)
        screen.mBinding.etLoginUser.setText("13800000102")
        screen.mBinding.tvGetCode.performClick()
        // Asking for a code for a registered number is refused with a toast, so no code is read.
        toastShown("该手机号已注册")

        // A new number gets a real code, but a different value is typed below.
        screen.codeFor("13800000103", 1)
        screen.mBinding.etRegisterCode.setText("000000x")
        screen.mBinding.etLoginPwd.setText("secret103")
        screen.mBinding.btnLogin.performClick()
        // Consent is unchecked, so the refusal comes before any code check.
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast())

        screen.mBinding.cbCheck.isChecked = true
        screen.mBinding.btnLogin.performClick()
        // With consent given, the server rejects the wrong code and creates no account.
        toastShown("验证码错误")
        assertNull(server.store().account("13800000103"))
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val account = server.store().addAccount("13800000104", "old-secret", true)
        val screen = fromLogin(2)
        assertEquals("忘记密码", screen.mBinding.tvTitle.text.toString())
        screen.mBinding.etRegisterCode.setText(screen.codeFor("13800000104", 2))
        screen.mBinding.etLoginPwd.setText("new-secret")
        screen.mBinding.btnLogin.performClick()

        toastShown("修改成功")
        assertTrue(screen.isFinishing)
        assertEquals("new-secret", account.password)
        // Resetting a password does not sign in, so no token is stored.
        assertEquals("", SpUtils.getString(Constants.USER_TOKEN, ""))
    }

    @Test
    fun agreementAndPrivacyLinksOpenTheServersPages() {
        val screen = fromLogin(1)
        // Each pair is a link view and the heading its served page must contain.
        for ((link, title) in listOf(screen.mBinding.tvUserXy to "用户协议", screen.mBinding.tvUserYinSi to "隐私政策")) {
            link.performClick()
            val intent: Intent = shadowOf(screen).nextStartedActivity
            val url = intent.getStringExtra("url")!!
            val web = open(WebViewActivity::class.java, intent)

            // The WebView must load exactly the url extra it was given.
            assertEquals(url, shadowOf(web.findViewById<WebView>(com.melrirex.medisana.R.id.webview)).lastLoadedUrl)
            // Fetched directly to check that the server itself serves HTML with that heading.
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
                assertTrue(it.header("Content-Type")!!.startsWith("text/html"))
                assertTrue(it.body!!.string().contains("<h1>$title</h1>"))
            }
        }
    }
}
