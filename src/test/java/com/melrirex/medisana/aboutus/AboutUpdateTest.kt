/*
 * Checks the update flow against the stub server. Each test signs an account in, may publish a
 * newer release into the store's records part, opens a screen and runs the main looper until the
 * config answer has been handled. The release that publish returns is the reference for the dialog
 * texts, the download url and the md5. The prompt is taken to be the last DialogFragment that has
 * built its dialog, so tests wait for that dialog before they read its views.
 */
package com.melrirex.medisana.aboutus

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.aboutus.ui.AboutActivity
import com.melrirex.medisana.account.nextStarted
import com.melrirex.medisana.account.open
import com.melrirex.medisana.account.signedIn
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.OssStorage
import stubserver.RecordsEndpoints
import stubserver.Store
import stubserver.StubServer

/** The update prompt on the about page and at the start: the config endpoint's newer version, the dialog, the download. */
@RunWith(RobolectricTestRunner::class)
class AboutUpdateTest {
    /**
     * TestServer.start runs while the instance is built, and JUnit builds one instance per test.
     * So BASE_URL already points at this test's server before any screen opens.
     */
    private val server: StubServer = TestServer.start()
    /**
     * A getter, not a stored value: each read fetches the records part from the store and passes a
     * factory that builds an empty RecordsData when the part is absent.
     */
    private val records get() = server.store().part(RecordsEndpoints.RecordsData::class.java) { RecordsEndpoints.RecordsData() }

    /**
     * JUnit runs this after every test, even a failing one, and sets the store's newer version
     * back to null.
     */
    @After
    fun noRelease() = server.store().setNewerVersion(null)

    /**
     * Version 9.1.0 starts with an empty url. The first test's check on release.url shows the
     * field afterwards holds the server's download address. The same object is returned, so a test
     * can still change fields such as md5 after publishing.
     */
    private fun publish(force: Boolean, apk: ByteArray = "apk".toByteArray()): Store.AppVersion =
        Store.AppVersion("9.1.0", "").apply { remark = "修复问题"; title = "9.1.0"; this.force = force }
            .also { records.publish(server.store(), server.baseUrl(), it, apk) }

    /**
     * Clicks the update button, then waits until any DialogFragment has built its dialog, and
     * treats the last such fragment as the prompt.
     */
    private fun AboutActivity.promptDialog(): android.app.Dialog {
        mBinding.btnNext.performClick()
        awaitMain { supportFragmentManager.fragments.any { it is DialogFragment && it.dialog != null } }
        return supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    }

    @Test
    fun aNewerVersionIsOfferedAndDownloadedFromTheServer() {
        server.signedIn("13600001901")
        // The release is published before the page opens, so the config request sent on opening
        // already finds it.
        val release = publish(force = false)
        val about = open(AboutActivity::class.java)
        // The button shows only after the config answer has been handled on the main thread, so
        // the checks below read that answer's effects.
        awaitMain { about.mBinding.btnNext.visibility == View.VISIBLE }
        assertEquals("版本号 ：1.0", about.mBinding.tvVersion.text.toString())
        assertEquals("1.0", server.lastRequest("/api/common/config/getConfig").query("appVersion"))

        val dialog = about.promptDialog()
        assertEquals("发现新版本", dialog.findViewById<TextView>(R.id.tv_alert_dialog_title).text.toString())
        assertEquals(release.remark, dialog.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString())
        // tv_ok is gone for this release, which is not forced; aForcedUpdateOffersOnlyTheDownload
        // checks that it shows for a forced one.
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_ok).visibility)
        dialog.findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
        val install = about.nextStarted()
        // Rebuilds the url from the base url and the version in the recorded download request.
        // Equality shows the app downloaded from exactly the address the release carries.
        assertEquals(release.url, server.baseUrl() + "api/common/config/download/app.apk?version=" +
            server.lastRequest("/api/common/config/download/app.apk").query("version")) // the url the config gave
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install intent's content uri resolves to the published bytes, here the default
        // "apk".
        assertEquals("apk", about.contentResolver.openInputStream(install.data!!)!!.reader().readText())
    }

    @Test
    fun theStartPromptsForANewerVersionAndKeepsTheConfig() {
        server.signedIn("13600001906")
        val release = publish(force = false)
        // MainActivity is built directly, so this prompt comes from the start-up config check, not
        // from the about page's button.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Searched again on each call because fragments come and go. Only a dialog with the
        // new-version title counts, and the result is null once none is left.
        fun prompt() = main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog }
            .firstOrNull { it.findViewById<TextView>(R.id.tv_alert_dialog_title)?.text?.toString() == "发现新版本" }
        awaitMain { prompt() != null }
        assertEquals(OssStorage.BUCKET, SpUtils.getAppConfigInfo()!!.bucketName) // kept for the record uploads
        assertEquals(release.remark, prompt()!!.findViewById<TextView>(R.id.tv_alert_dialog_message).text.toString())
        prompt()!!.findViewById<TextView>(R.id.tv_alert_dialog_cancel).performClick()
        awaitMain { prompt() == null }
        // An empty request list for the download path shows that cancelling starts no download.
        assertTrue(server.requests("/api/common/config/download/app.apk").isEmpty())
    }

    @Test
    fun theAgreementsOpenInTheWebView() {
        server.signedIn("13600001905")
        val about = open(AboutActivity::class.java)
        about.mBinding.tvUserXy.performClick()
        // Both agreement urls are the server's base url plus an h5 path and platformId=1, so they
        // follow BASE_URL to the stub.
        assertEquals(server.baseUrl() + "h5/userAgreement?platformId=1", about.nextStarted().getStringExtra("url"))
        about.mBinding.tvUserYinSi.performClick()
        val web = about.nextStarted()
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(server.baseUrl() + "h5/privacyPolicy?platformId=1", web.getStringExtra("url"))
    }

    @Test
    fun aForcedUpdateOffersOnlyTheDownload() {
        server.signedIn("13600001902")
        publish(force = true)
        val about = open(AboutActivity::class.java)
        awaitMain { about.mBinding.btnNext.visibility == View.VISIBLE }
        val dialog = about.promptDialog()
        // A forced release swaps the buttons: tv_ok is shown and cancel is hidden.
        assertEquals(View.VISIBLE, dialog.findViewById<TextView>(R.id.tv_ok).visibility)
        assertEquals(View.GONE, dialog.findViewById<TextView>(R.id.tv_alert_dialog_cancel).visibility)
    }

    @Test
    fun noButtonWhenTheServerHasNoNewerVersion() {
        server.signedIn("13600001903")
        // Set straight on the store instead of through publish, so no package is stored for it.
        server.store().setNewerVersion(Store.AppVersion("1.0", "http://x/old.apk")) // not newer than 1.0
        val about = open(AboutActivity::class.java)
        // No view changes to wait for here. So the test waits until the config request has reached
        // the server, then moves virtual time on one more second so its answer is handled before
        // the button is checked.
        awaitMain { server.lastRequest("/api/common/config/getConfig") != null }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.GONE, about.mBinding.btnNext.visibility)
    }

    @Test
    fun aPackageWhoseMd5DiffersIsNotInstalled() {
        server.signedIn("13600001904")
        // The md5 is set on the release after its bytes were stored, so it no longer matches them.
        publish(force = false).md5 = "0123456789abcdef0123456789abcdef"
        val about = open(AboutActivity::class.java)
        awaitMain { about.mBinding.btnNext.visibility == View.VISIBLE }
        about.promptDialog().findViewById<TextView>(R.id.tv_alert_dialog_yes).performClick()
        // Waits until the download reached the server, then one virtual second more for the check.
        // No started activity means no install intent was sent.
        awaitMain { server.requests("/api/common/config/download/app.apk").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(shadowOf(about).nextStartedActivity)
    }
}
