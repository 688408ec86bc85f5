/*
 * Tests SetPwdActivity's password change against the passwords kept in the stub server's store.
 * The change extension fills the three fields and taps the button. The tests then wait for the
 * toast and read the store account's password, which changes only when the server accepts. The
 * last test compares the number of changePwd requests before and after, to show that local checks
 * stop the request.
 */
package com.melrirex.medisana.account

import com.melrirex.medisana.TestServer
import com.melrirex.medisana.setpwd.ui.SetPwdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Change password (the Mine tab's "password" entry opens SetPwdActivity without extras). */
@RunWith(RobolectricTestRunner::class)
class PasswordTest {
    private val server: StubServer = TestServer.start()
    /**
     * Path used with server.requests to count change attempts that reached the server.
     */
    private val changePwd = "/api/user/user/account/changePwd"

    /**
     * again defaults to new, so callers pass it only to force a mismatch.
     */
    private fun SetPwdActivity.change(old: String, new: String, again: String = new) {
        mBinding.etSetOldPwd.setText(old)
        mBinding.etSetNewPwd.setText(new)
        mBinding.etSetNewAgainPwd.setText(again)
        mBinding.btnSetPwd.performClick()
    }

    @Test
    fun changePasswordStoresTheNewOneAndCloses() {
        val account = server.signedIn("13800000201", "secret201")
        val screen = open(SetPwdActivity::class.java)

        screen.change("secret201", "secret202")

        // The success toast follows the server's reply, so toastShown waits for it, for up to 10
        // seconds by default.
        toastShown("修改密码成功")
        assertTrue(screen.isFinishing)
        assertEquals("secret202", account.password)
    }

    @Test
    fun wrongCurrentPasswordIsRefusedByTheServer() {
        val account = server.signedIn("13800000203", "secret203")
        val screen = open(SetPwdActivity::class.java)

        screen.change("not-mine", "secret204")

        toastShown("原密码错误")
        // On refusal the screen stays open and the stored password is unchanged.
        assertFalse(screen.isFinishing)
        assertEquals("secret203", account.password)
    }

    @Test
    fun lengthAndMismatchAreCheckedBeforeAnyRequest() {
        server.signedIn("13800000205", "secret205")
        val screen = open(SetPwdActivity::class.java)
        // The baseline is taken after opening the screen, so only requests caused by the two taps
        // count.
        val before = server.requests(changePwd).size

        // "short" has 5 characters, below the 6 to 20 range. This check and the mismatch check run
        // synchronously, so the latest toast is read without waiting.
        screen.change("secret205", "short")
        assertEquals("密码长度请设置在6-20之间", ShadowToast.getTextOfLatestToast())
        screen.change("secret205", "secret206", "secret207")
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast())

        assertEquals(before, server.requests(changePwd).size)
    }
}
