/*
 * Tests the T31 page's WeChat share, the trusted-viewer list and the background-permission guide
 * against the stub server. The page is hosted on its own in a plain AppCompatActivity, not through
 * the Home pager. For share, the page's WeChat API is wrapped in a proxy that records each sendReq
 * and the SDK's answer. Viewers are added by opening a member's share card as WeChat would. The
 * list screen's loads and removals are then checked against the server's viewer data. The guide
 * tests grant permissions and battery settings through Robolectric shadows and check the button
 * backgrounds, toasts and started intents.
 */
package com.melrirex.medisana.temperature

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.R
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.account.confirmDialog
import com.melrirex.medisana.account.nextStarted
import com.melrirex.medisana.account.signedIn
import com.melrirex.medisana.account.toastShown
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.clickText
import com.melrirex.medisana.bloodpressure.open
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.temperature.ui.BackgrounderPermissionActivity
import com.melrirex.medisana.temperature.ui.T31TemperatureFragment
import com.melrirex.medisana.temperature.ui.T31TemperatureTrustActivity
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.DevicesEndpoints
import stubserver.Store
import stubserver.StubServer
import stubserver.T31ViewersEndpoints
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat

/** I3 WeChat share, I4 trusted viewers, I6 background-permission guide of the T31 temperature patch. */
@RunWith(RobolectricTestRunner::class)
class T31ViewersTest {
    /**
     * JUnit creates a new instance for each test, so every test starts its own server.
     */
    private val server: StubServer = TestServer.start()
    private val sn = "T31-0001"
    /**
     * A getter, so each use asks the store for the viewer data, creating it on first use.
     */
    private val viewers get() = server.store().part(T31ViewersEndpoints.Data::class.java) { T31ViewersEndpoints.Data() }

    /** Logged in, with the T31 patch bound to the account holder. */
    private fun session(phone: String): Store.Account = server.signedIn(phone).also {
        // Member "0" is the account holder; some tests override this after calling session.
        SpUtils.put(Constants.FAMILYMEMBER, "0")
        server.store().part(DevicesEndpoints.Data::class.java) { DevicesEndpoints.Data() }.bind(it, "0", "25", sn)
    }

    /** The patch's page as the Home pager shows it. */
    private fun page(): T31TemperatureFragment {
        // The theme is set on the activity before setup, so the page's AppCompat views inflate
        // with it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        // The page gets the bound device directly, as the pager would pass it, with serial sn and
        // id 25.
        val page = T31TemperatureFragment(DevicesControllerDataBean(id = "25", sn = sn, createdTime = 0, updatedTime = 0, version = 0), 0)
        // commitNow runs the transaction at once, so the page's views exist when it returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return page
    }

    /** Someone opening the member's card in WeChat. */
    private fun trust(a: Store.Account, openid: String, name: String) =
        viewers.open("/pages/longTemp/share?code=" + viewers.card(a.userId, "0", sn), openid, name)

    /** The page's WeChat link, recording each request it passes on to the SDK and the SDK's answer. */
    private fun T31TemperatureFragment.recordWx(): MutableList<Pair<BaseReq, Any?>> {
        // The proxy wraps the page's own SDK object, so each call still reaches the real SDK.
        val sdk = api!!
        val sent = mutableListOf<Pair<BaseReq, Any?>>()
        // Calls without arguments pass null, hence the empty array; only sendReq is recorded,
        // together with its return value.
        api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            m.invoke(sdk, *(args ?: emptyArray())).also { if (m.name == "sendReq") sent += (args[0] as BaseReq) to it }
        } as IWXAPI
        return sent
    }

    private fun trustScreen() = open(T31TemperatureTrustActivity::class.java, Intent().putExtra("sn", sn))

    private fun T31TemperatureTrustActivity.names() = mAdapter.data.map { it.wxName }

    @Test
    fun shareSendsTheMiniProgramCardOfTheMembersPatchToWeChat() {
        val a = session("13931000001")
        // One viewer is trusted, which the card's description below reports.
        trust(a, "wx-1", "Grandma")
        val page = page()
        val sent = page.recordWx()
        page.mBinding.tvShare.performClick()
        awaitMain { sent.isNotEmpty() }

        // Exactly one request went to the SDK.
        val (req, answer) = sent.single()
        req as SendMessageToWX.Req
        val card = req.message.mediaObject as WXMiniProgramObject
        // The card path must equal the code the server issues for this member and patch.
        val path = "/pages/longTemp/share?code=" + viewers.card(a.userId, "0", sn)
        // Scene, mini-program name, path, type 0, title and description are all compared in one
        // list.
        assertEquals(listOf(SendMessageToWX.Req.WXSceneSession, T31ViewersEndpoints.MINI_PROGRAM, path, 0, "Me001的实时体温", "已有1位亲友在看"),
            listOf(req.scene, card.userName, card.path, card.miniprogramType, req.message.title, req.message.description))
        assertTrue(req.transaction.startsWith("miniProgram"))
        // The thumbnail starts with the PNG signature; ISO-8859-1 maps the byte 0x89 to a single
        // char.
        assertEquals("\u0089PNG", String(req.message.thumbData.copyOf(4), Charsets.ISO_8859_1))
        // checkArgs validates the request's fields inside the SDK, without sending anything.
        assertTrue(req.checkArgs())
        // WeChat is not installed here, so the SDK refuses to pass the card on.
        assertEquals(false, answer)
    }

    @Test
    fun shareOfAMemberWithoutThePatchShowsTheServersMessageAndSendsNothing() {
        session("13931000002")
        // Member 77 has no patch bound on the server.
        SpUtils.put(Constants.FAMILYMEMBER, "77")
        val page = page()
        val sent = page.recordWx()
        page.mBinding.tvShare.performClick()
        // The toast text is the server's message, and the proxy recorded no request.
        toastShown("该成员未绑定体温贴")
        assertTrue(sent.isEmpty())
    }

    @Test
    fun trustedViewersAreListedAndOneIsRemoved() {
        val a = session("13931000003")
        trust(a, "wx-1", "Grandma")
        trust(a, "wx-2", "Uncle")
        val page = page()
        page.mBinding.tvTrust.performClick()
        val list = open(T31TemperatureTrustActivity::class.java, page.requireActivity().nextStarted())
        assertEquals("信任列表", list.mBinding.topLL.tvTitle.text.toString())
        // Viewers are listed in the order they were added.
        awaitMain { list.names() == listOf("Grandma", "Uncle") }

        list.mBinding.rvWX.clickText("Uncle")
        // The removal runs only after the confirm dialog is accepted.
        assertEquals("是否取消共享？", list.confirmDialog())
        awaitMain { list.names() == listOf("Grandma") }
        // The server keeps only wx-1, so the removal reached it and was not only applied to the
        // list.
        assertEquals(listOf("wx-1"), viewers.of(a.userId, "0", sn).map { it.wxOpenid })
        // Rows appear only after the reload is laid out, so the test waits for row 0.
        awaitMain { list.mBinding.rvWX.findViewHolderForAdapterPosition(0) != null }
        val row = list.mBinding.rvWX.findViewHolderForAdapterPosition(0)!!.itemView
        // The row shows the viewer's createTime from the server in this pattern and local time.
        assertEquals(listOf("Grandma", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(viewers.of(a.userId, "0", sn)[0].createTime)),
            listOf(R.id.tvName, R.id.tvTime).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun trustListRules() {
        // No viewers of this member (only of another): the empty view.
        val a = session("13931000004")
        // The only viewer is trusted on member 9, so member 0's list must come back empty.
        viewers.open("/pages/longTemp/share?code=" + viewers.card(a.userId, "9", sn), "wx-9", "Aunt")
        val empty = trustScreen()
        // This waits for both the request and the closing of the progress dialog, so the list has
        // finished loading.
        awaitMain { server.requests("/api/measure/user/userLongTempShare/getTrustList").isNotEmpty() && empty.progressDialog == null }
        // No data, but one item: the adapter counts its empty view as a row.
        assertEquals(listOf(0, 1), listOf(empty.mAdapter.data.size, empty.mAdapter.itemCount))
        assertEquals(empty.mAdapter.emptyView, empty.mBinding.rvWX.getChildAt(0))
        // An empty stored member id means the account holder.
        trust(a, "wx-1", "Grandma")
        // An empty stored member id is sent as familyId=0, checked below on the last request.
        SpUtils.put(Constants.FAMILYMEMBER, "")
        val list = trustScreen()
        awaitMain { list.names() == listOf("Grandma") }
        assertEquals("0", server.lastRequest("/api/measure/user/userLongTempShare/getTrustList").query("familyId"))

        // Removed meanwhile on another screen: the server's message, and this list is not reloaded.
        val other = trustScreen()
        awaitMain { other.names() == listOf("Grandma") }
        other.mBinding.rvWX.clickText("Grandma")
        // Removed through a second screen; the first screen still shows the now-stale row.
        other.confirmDialog()
        awaitMain { other.names().isEmpty() }
        list.mBinding.rvWX.clickText("Grandma")
        list.confirmDialog()
        // The server refuses the repeated removal with this message, and the stale list keeps its
        // row.
        toastShown("该亲友已不在信任列表中")
        assertEquals(listOf("Grandma"), list.names())
    }

    @Test
    fun aStaleLoginOnTheTrustListGoesToLogin() {
        session("13931000005")
        // An invalid token makes the list request fail as logged out.
        SpUtils.put(Constants.USER_TOKEN, "stale")
        val list = trustScreen()
        // The list screen starts LoginActivity and finishes itself.
        assertEquals(LoginActivity::class.java.name, list.nextStarted().component!!.className)
        assertTrue(list.isFinishing)
    }

    @Test
    fun backgroundGuideShowsTheVendorsStepsAndAsksForBackgroundLocation() {
        session("13931000006")
        val page = page()
        page.mBinding.tvBackgroundSetting.performClick()
        val guide = open(BackgrounderPermissionActivity::class.java, page.requireActivity().nextStarted())
        assertEquals("后台权限", guide.mBinding.topLL.tvTitle.text.toString())
        awaitMain { guide.mBinding.sp.selectedView != null }
        // Position 1 is the Xiaomi entry, as the picture checked next shows.
        guide.mBinding.sp.setSelection(1, false)
        awaitMain { shadowOf(guide.mBinding.ivExplain.drawable).createdFromResId == R.drawable.permission_xiaomi }
        // The green outline marks the background-location step as not yet done.
        assertEquals(R.drawable.green_stroke_bg, shadowOf(guide.mBinding.tvBackgroundLocation.background).createdFromResId)

        // Only the foreground location and Bluetooth permissions are granted, so the tap asks for
        // background location.
        shadowOf(guide.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        guide.mBinding.tvBackgroundLocation.performClick()
        val asked = shadowOf(guide).lastRequestedPermission
        assertEquals(100, asked.requestCode)
        assertTrue(Manifest.permission.ACCESS_BACKGROUND_LOCATION in asked.requestedPermissions)
        shadowOf(guide.application).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // An IntArray of zeros reports every permission as granted, since PERMISSION_GRANTED is 0.
        guide.onRequestPermissionsResult(100, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        // With the permission held, the step turns to the gray done style, and a second tap only
        // shows a toast.
        assertEquals(R.drawable.shape_gradient_gray, shadowOf(guide.mBinding.tvBackgroundLocation.background).createdFromResId)
        guide.mBinding.tvBackgroundLocation.performClick()
        assertEquals("已获取到后台定位权限", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backgroundGuideRules() {
        // Built without the Home page or a session; the guide works on its own.
        val screen = Robolectric.buildActivity(BackgrounderPermissionActivity::class.java).setup()
        val guide = screen.get()
        awaitMain { guide.mBinding.sp.selectedView != null }
        // Each vendor its own picture.
        listOf(R.drawable.permission_huawei, R.drawable.permission_xiaomi, R.drawable.permission_vivo, R.drawable.permission_oppo)
            .forEachIndexed { i, picture ->
                guide.mBinding.sp.setSelection(i, false)
                // Spinner positions 0 to 3 map to the Huawei, Xiaomi, Vivo and Oppo pictures.
                awaitMain { shadowOf(guide.mBinding.ivExplain.drawable).createdFromResId == picture }
            }
        // No location at all: tapping asks for it (and Bluetooth) first, not yet for background location.
        guide.mBinding.tvBackgroundLocation.performClick()
        // Without foreground location the tap asks for that first; background location is left for
        // a later tap.
        assertFalse(Manifest.permission.ACCESS_BACKGROUND_LOCATION in shadowOf(guide).lastRequestedPermission.requestedPermissions)

        // Battery optimisation on: no screen here takes the request, so the app's details page opens.
        guide.mBinding.tvBattery.performClick()
        // No activity here answers the battery-optimisation request, so the guide falls back to
        // the app's details page.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(guide).nextStartedActivity.action)
        guide.mBinding.tvNotify.performClick()
        val notify = shadowOf(guide).nextStartedActivity
        // The notification step opens the app's notification settings, with the package passed as
        // the extra.
        assertEquals(listOf(Settings.ACTION_APP_NOTIFICATION_SETTINGS, guide.packageName), listOf(notify.action, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE)))

        // Optimisation turned off in Settings: on return the step shows as done.
        shadowOf(guide.getSystemService(android.os.PowerManager::class.java)).setIgnoringBatteryOptimizations(guide.packageName, true)
        // The battery check runs again on resume, so pause and resume pick up the changed setting.
        screen.pause().resume()
        assertEquals(R.drawable.shape_gradient_gray, shadowOf(guide.mBinding.tvBattery.background).createdFromResId)
        guide.mBinding.tvBattery.performClick()
        // Once the step is done, a tap only shows a toast.
        assertEquals("已关闭电池优化", ShadowToast.getTextOfLatestToast())
    }
}
