/*
 * Opens each developer screen directly with Robolectric and checks what it shows or sends. It
 * covers the tab screen built from a saved unit, Wi-Fi provisioning and a WebSocket through the
 * simulators and stub server, and account calls against the server. It also covers a notification,
 * an invite dialog, a web view, and the card reader over a faked USB device. ReaderConnection is
 * installed for the whole class, so the reader's connection reports a nonzero descriptor. sms
 * reads verification codes the server issued, and detach resets the EspTouch and reader simulators
 * after each test.
 */
package com.melrirex.medisana.devtest

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.net.wifi.WifiManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.espressif.iot.esptouch.SimulatedEsptouch
import com.example.icreader.NativeReader
import com.example.icreader.SimulatedReader
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.aboutus.ui.AboutUsFragment
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.devices.DevicesSession
import com.melrirex.medisana.main.ui.MainTabActivity
import com.melrirex.medisana.test.ui.TestActivity
import com.melrirex.medisana.test.ui.TestHttpActivity
import com.melrirex.medisana.test.ui.TestNotifyActivity
import com.melrirex.medisana.test.ui.TestReaderActivity
import com.melrirex.medisana.test.ui.TestUIActivity
import com.melrirex.medisana.test.ui.TestUniAppActivity
import com.melrirex.medisana.test.ui.TestWebViewActivity
import com.qualatia.wldlibrary.bean.UserLoginBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.melrirex.medisana.bloodpressure.bp
import com.melrirex.medisana.bloodpressure.bpSession
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUsbDeviceConnection
import org.robolectric.util.ReflectionHelpers
import stubserver.ProfileEndpoints
import stubserver.StubServer
import java.io.File

/** The connection to the attached reader hands out a file descriptor, as the platform's does (Robolectric's gives 0). */
@Implements(UsbDeviceConnection::class)
class ReaderConnection : ShadowUsbDeviceConnection() {
    /**
     * Replaces getFileDescriptor for every UsbDeviceConnection in this class's tests with a fixed
     * nonzero value.
     */
    @Implementation
    protected fun getFileDescriptor(): Int = 42
}

/** The developer screens: nothing in the app opens them; the host starts each with the extras its code reads. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReaderConnection::class])
class DevScreensTest {
    private val server: StubServer = TestServer.start()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The factory only throws, so this relies on the ProfileEndpoints part already being in the
     * store.
     */
    private val sms = server.store().part(ProfileEndpoints.Data::class.java) { error("registered by the server") }

    /**
     * Runs the full create, start and resume lifecycle via setup and returns the activity.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).setup().get()

    @After
    fun detach() {
        SimulatedEsptouch.reset()
        SimulatedReader.reset()
    }

    @Test
    fun mainTabShowsTheUnitItsTabsAndTheAboutUsPage() {
        // Saves user info whose unit carries a name and declaration, which the tab screen shows in
        // its title and bottom title.
        SpUtils.saveUserInfo(UserLoginBean.Data(unit = UserLoginBean.Data.UnitData().apply {
            unitname = "第一支部"; declaration = "不忘初心"
        }))
        val tabs = open(MainTabActivity::class.java, Intent().putExtra("position", 0))
        assertEquals("第一支部", tabs.mBinding.tvMainTitle.text.toString())
        assertEquals("不忘初心", tabs.mBinding.tvMainBottomTitle.text.toString())
        val list = tabs.mBinding.maintabRecyclerview
        // The tab list has nine entries.
        assertEquals(9, list.adapter!!.itemCount)
        awaitMain { tabs.isMove }
        val first = list.layoutManager!!.findViewByPosition(0)!!
        assertEquals(tabs.getString(R.string.main_text), first.findViewById<TextView>(R.id.tv_item_title).text.toString())

        val about = AboutUsFragment()
        // commitNow attaches the fragment synchronously, so requireView works on the very next
        // line.
        tabs.supportFragmentManager.beginTransaction().add(R.id.main_tab_fllayout, about).commitNow()
        assertTrue(about.requireView().findViewById<View>(R.id.tv_about_us) != null)

        first.performClick()
        // Tapping the first tab finishes the tab screen.
        assertTrue(tabs.isFinishing)
    }

    @Test
    fun wifiScreenShowsTheNetworkProvisionsADeviceAndOpensTheApiScreen() {
        DevicesSession.onWifi("HomeNet")
        SimulatedEsptouch.register("a4cf12345678", "192.0.2.10").accepts("HomeNet", "password123")

        val screen = open(TestActivity::class.java)
        // The broadcast lets the screen read the faked network; the BSSID text is awaited before
        // asserting.
        app.sendBroadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION))
        awaitMain { screen.mBinding.tvBssid.text.isNotEmpty() }
        // The text joins the BSSID, two spaces, "mSsid：" and the SSID, e.g. "02:00:00:00:00:01
        // mSsid：HomeNet".
        assertEquals("02:00:00:00:00:01  mSsid：HomeNet", screen.mBinding.tvBssid.text.toString())

        screen.mBinding.edPassWord.setText("password123")
        screen.mBinding.btnConnected.performClick()
        // Provisioning reports success by toast with the device id, then hides the progress text
        // and shows an AlertDialog listing each result as BSSID and IP.
        awaitMain { ShadowToast.getTextOfLatestToast() == "a4cf12345678 is connected to the wifi" }
        awaitMain { screen.mBinding.tvConnecting.visibility == View.GONE && ShadowDialog.getLatestDialog()?.isShowing == true }
        val entries = (ShadowDialog.getLatestDialog() as AlertDialog).listView.adapter
        assertEquals("BSSID：a4cf12345678，IP：192.0.2.10", entries.getItem(0).toString())

        // The socket opens at the WebSocket address setting, on the replacement server.
        server.bpSession("13900003010")
        // WS_URL is pointed at the stub server's socket before the button is pressed, so exactly
        // one open is recorded there.
        URLConstant.WS_URL = server.bp().wsUrl()
        screen.mBinding.btnWeb.performClick()
        awaitMain { server.bp().socket.openCount() == 1 }

        screen.mBinding.btnJieKou.performClick()
        // The API button starts TestHttpActivity.
        assertEquals(TestHttpActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun apiScreenRegistersLogsInAndReadsTheUser() {
        val http = open(TestHttpActivity::class.java)
        val phone = "13900003001"
        http.mBinding.edPhone.setText(phone)
        http.mBinding.edPassWord.setText("secret01")
        // Requests a registration code, reads it back from the server with SMS_REGISTER, and
        // registers with it.
        http.mBinding.btnSend.performClick()
        awaitMain { http.mBinding.tvText.text.toString() == "验证码已发送" }
        http.mBinding.edCode.setText(sms.smsCode(phone, ProfileEndpoints.SMS_REGISTER))
        http.mBinding.btnRegister.performClick()
        awaitMain { http.mBinding.tvText.text.toString() == "成功" }
        val account = server.store().account(phone)!!

        http.mBinding.btnLogin.performClick()
        // Login shows the account's new token and saves it as USER_TOKEN.
        awaitMain { account.token != null && http.mBinding.tvText.text.toString() == account.token }
        assertEquals(account.token, SpUtils.getString(Constants.USER_TOKEN, ""))
        http.mBinding.btnUserInfo.performClick()
        // The user-info call shows the account's phone number.
        awaitMain { http.mBinding.tvText.text.toString() == phone }
    }

    @Test
    fun apiScreenLogsInByCodeChangesThePasswordAndLogsOut() {
        val phone = "13900003002"
        val account = server.store().addAccount(phone, "secret01", true)
        val http = open(TestHttpActivity::class.java)
        http.mBinding.edPhone.setText(phone)
        http.mBinding.btnSend2.performClick()
        awaitMain { http.mBinding.tvText.text.toString() == "验证码已发送" }
        // Code login uses a code of kind SMS_FORGOT, requested through btnSend2.
        http.mBinding.edCode.setText(sms.smsCode(phone, ProfileEndpoints.SMS_FORGOT))
        http.mBinding.btnLoginByCode.performClick()
        awaitMain { account.token != null && http.mBinding.tvText.text.toString() == account.token }
        assertEquals(account.token, SpUtils.getString(Constants.USER_TOKEN, ""))

        // The screen sends its code field as the new password.
        http.mBinding.edPassWord.setText("secret01")
        http.mBinding.edCode.setText("secret02")
        http.mBinding.btnSetPwd.performClick()
        // The server's password changes to the value typed in the code field.
        awaitMain { account.password == "secret02" }
        http.mBinding.btnLogout.performClick()
        // Logout clears the server's token and empties USER_TOKEN; the "x" default tells an empty
        // stored value from a missing one.
        awaitMain { account.token == null && SpUtils.getString(Constants.USER_TOKEN, "x") == "" }
    }

    @Test
    fun notifyScreenPostsTheTemperatureAlertAndOpensTheSettings() {
        val screen = open(TestNotifyActivity::class.java)
        screen.mBinding.btnNotify.performClick()
        // Exactly one notification is posted, on the temperature_alerts channel.
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("temperature_alerts", posted.channelId)
        assertEquals("体温警报", shadowOf(posted).contentTitle.toString())

        screen.mBinding.btnNotifySetting.performClick()
        val settings = shadowOf(screen).nextStartedActivity
        // The settings intent names the app's own package in the APP_PACKAGE extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.action)
        assertEquals(app.packageName, settings.getStringExtra("android.provider.extra.APP_PACKAGE"))
    }

    @Test
    fun uiScreenAsksForTheInviteCodeAndUniAppScreenShowsItsButtons() {
        val screen = open(TestUIActivity::class.java)
        awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        // A code of two spaces counts as empty: a toast appears and the dialog and screen stay
        // open.
        dialog.findViewById<TextView>(R.id.etInvite).setText("  ")
        dialog.findViewById<View>(R.id.btnNext).performClick()
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing && !screen.isFinishing)

        val uni = open(TestUniAppActivity::class.java)
        // The uni-app screen only checks the two button labels.
        assertEquals(listOf("资讯内容", "资讯搜索"), listOf(uni.mBinding.btnNewsContent.text, uni.mBinding.btnNewsSearch.text).map { it.toString() })
    }

    @Test
    fun webViewScreenLoadsTheArticleAndHidesItsBottomBar() {
        val screen = open(TestWebViewActivity::class.java)
        val web: WebView = screen.mBinding.webview
        // The article loads on open with JavaScript enabled; onPageFinished is then called by
        // hand, and the script evaluated afterward contains CSS that hides the bottom bar.
        assertEquals("https://mp.weixin.qq.com/s/hd-kiv2FgY6-TdvLX5E0Yg", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastEvaluatedJavascript.contains(".bottom_bar_interaction{display:none !important;}"))
    }

    @Test
    fun readerScreenOpensTheReaderReadsTheCardAndClosesIt() {
        // A UsbDevice is built by reflection with a device path, vendor id and product id, then
        // added to the UsbManager shadow with permission granted.
        val device = Shadow.newInstanceOf(UsbDevice::class.java)
        ReflectionHelpers.setField(device, "mName", "/dev/bus/usb/001/002")
        ReflectionHelpers.setField(device, "mVendorId", 0x5929)
        ReflectionHelpers.setField(device, "mProductId", 0x68A6)
        shadowOf(app.getSystemService(Context.USB_SERVICE) as UsbManager).addOrUpdateUsbDevice(device, true)
        // Attaches the simulated reader with a name and a serial string.
        SimulatedReader.attach("SIM-READER 2.0", "0000000000000042")

        val screen = open(TestReaderActivity::class.java)
        screen.mBinding.btnConnected.performClick()
        // Connecting leaves a positive icdev and makes the reader beep once.
        assertTrue(NativeReader.icdev > 0)
        assertEquals(1, SimulatedReader.getBeeps())
        screen.mBinding.btnGetIdCard.performClick()
        // With no card placed, reading fails with the screen's error text and code.
        assertEquals("读身份证失败:-3", screen.mBinding.tvInfo.text.toString())

        // A resident card; its photo is decoded to the screen's file and shown.
        val photo = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "bmp", it) }.toByteArray()
        // Places a card with 256 bytes of text data, a two-by-two BMP photo, and null as the third
        // argument.
        SimulatedReader.placeCard(ByteArray(256) { if (it == 248) ' '.code.toByte() else 0x20 }, photo, null)
        screen.mBinding.btnGetIdCard.performClick()
        // The success text is followed by the path of zp.bmp in the screen's files directory.
        assertEquals("解码成功" + File(screen.filesDir, "zp.bmp").absolutePath, screen.mBinding.tvInfo.text.toString())
        screen.mBinding.btnDisConnected.performClick()
        // Disconnecting leaves -97 in icdev.
        assertEquals(-97, NativeReader.icdev)
    }
}
