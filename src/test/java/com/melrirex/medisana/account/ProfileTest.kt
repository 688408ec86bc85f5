/*
 * Tests the profile form, AddMemberActivity, that LoginActivity opens for an account whose profile
 * is incomplete. The file also holds helpers that RegisterTest reuses. pickAvatar writes a small
 * PNG and feeds it to the picker result, and pickSex turns the sex dialog's wheel.
 * assertServesTheUpload fetches a URL and compares it byte for byte with the last upload the
 * server recorded. profileAfterLogin logs in through the real login screen and opens the form from
 * the intent that screen started. The tests then either submit and check the store, or check that
 * missing fields stop any request.
 */
package com.melrirex.medisana.account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Taps the avatar and answers the picture picker with a picture file, as the gallery would. */
fun AddMemberActivity.pickAvatar() {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // Granted up front, so the avatar tap goes straight to the picker.
    shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    val picture = File(app.cacheDir, "avatar.png")
    picture.outputStream().use {
        // A 40 by 40 solid red PNG gives the upload real bytes to compare later.
        Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it)
    }
    mBinding.ivHeadPic.performClick()
    val picker = shadowOf(this).nextStartedActivityForResult
    assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode)
    // The same launch also sits in the plain started-activity queue. Taking it off here stops a
    // later nextStarted from returning the picker instead of the next screen.
    assertEquals(picker.intent, shadowOf(this).nextStartedActivity)
    val media = LocalMedia().apply { path = picture.path; mimeType = "image/png" }
    // putIntentResult packs the media list the way the picker library returns it.
    shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))
}

/** Taps the sex field, turns the dialog's wheel to [sex] and confirms it. */
fun AddMemberActivity.pickSex(sex: String) {
    mBinding.edSex.performClick()
    // The sex dialog is a DialogFragment whose dialog is created asynchronously.
    awaitMain { supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
    val dialog = supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    val wheel = dialog.findViewById<NumberPicker>(R.id.picker_view_other)
    val from = wheel.value
    wheel.value = wheel.displayedValues.indexOf(sex)
    // Setting NumberPicker.value in code does not notify the listener, so the test calls it itself
    // with the old and new index.
    shadowOf(wheel).onValueChangeListener.onValueChange(wheel, from, wheel.value)
    dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
    awaitMain { mBinding.edSex.text.toString() == sex }
}

/** The picture at [url] is the one the app uploaded last. */
fun StubServer.assertServesTheUpload(url: String) {
    // Bytes of the multipart "file" part from the most recent upload request.
    val uploaded = lastRequest("/api/common/file/upload").part("file").bytes
    // A real HTTP client is used, so the URL must point at the running stub server.
    OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use {
        assertArrayEquals(uploaded, it.body!!.bytes())
    }
}

/** Complete one's profile after a login, with an avatar the server stores and serves back. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val server: StubServer = TestServer.start()

    /** The profile form as LoginActivity opens it for an account whose profile is incomplete. */
    private fun profileAfterLogin(phone: String): AddMemberActivity {
        // The third argument is the profile-complete flag, as signedIn passes it. With false, the
        // login routes to the profile form.
        server.store().addAccount(phone, "secret401", false)
        SpUtils.put(Constants.AGREE_XIEYI, "1")
        val login = open(LoginActivity::class.java)
        login.mBinding.etLoginUser.setText(phone)
        login.mBinding.etLoginPwd.setText("secret401")
        login.mBinding.cbCheck.isChecked = true
        login.mBinding.btnLogin.performClick()
        val intent = login.nextStarted()
        // type 3 is the after-login mode of the form. RegisterTest expects 2 after a registration.
        assertEquals(3, intent.getIntExtra("type", 0))
        return open(AddMemberActivity::class.java, intent)
    }

    @Test
    fun completedProfileWithAvatarIsStoredAndTheAvatarServedBack() {
        val form = profileAfterLogin("13800000401")
        assertEquals("个人信息", form.mBinding.topLL.tvTitle.text.toString())
        form.pickAvatar()
        form.mBinding.edNickName.setText("Mei")
        // Birthday, sex and height are written as text, bypassing their pickers. Height "165 cm"
        // is stored as "165", as asserted below.
        form.mBinding.edBirthdayName.text = "1990-05-03"
        form.mBinding.edSex.text = "女"
        form.mBinding.edHigh.text = "165 cm"
        form.mBinding.btnNext.performClick()

        // Allows 20 seconds, since the avatar upload and the profile save both go through the
        // server.
        assertEquals(MainActivity::class.java.name, form.nextStarted(20).component!!.className)
        toastShown("完善个人信息成功")
        val account = server.store().account("13800000401")!!
        assertTrue(account.infoComplete)
        assertEquals(listOf("Mei", "1990-05-03", "165"), listOf(account.nickName, account.birthday, account.height))
        // The locally saved user info must carry the same avatar URL as the store.
        assertEquals(account.headPic, SpUtils.getUserInfoData()!!.headPic)
        server.assertServesTheUpload(account.headPic)
    }

    @Test
    fun unsetFieldsAreAskedForBeforeAnyRequest() {
        val form = profileAfterLogin("13800000402")
        // requests() with no path counts every request the server has seen.
        val before = server.requests().size
        form.mBinding.edNickName.setText("")
        form.mBinding.btnNext.performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        form.mBinding.edNickName.setText("Mei")
        form.mBinding.btnNext.performClick()
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast())

        assertEquals(before, server.requests().size)
        // No request was sent, so the account stays incomplete.
        assertEquals(false, server.store().account("13800000402")!!.infoComplete)
    }
}
