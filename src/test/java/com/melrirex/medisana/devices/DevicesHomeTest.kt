/*
 * Starts MainActivity against the stub server after seeding bindings, readings, categories or
 * recommendations, then checks the Home pager, the Measure button and the Recommend tab.
 * home(pages) waits for MainFragment and for its pager adapter to report the expected page count.
 * pageTypes() maps each position to the class of the fragment getItem returns; tests that need an
 * attached page look it up in MainFragment's childFragmentManager instead. Setting membersAnswer
 * lets a test make the member list answer late or never. Posting REFRESH_LIST on LiveEventBus
 * makes Home reload after the server's bindings change.
 */
package com.melrirex.medisana.devices

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentStatePagerAdapter
import com.melrirex.medisana.TestServer
import com.melrirex.medisana.awaitMain
import com.melrirex.medisana.bloodpressure.awaitStarted
import com.melrirex.medisana.bloodpressure.bp
import com.melrirex.medisana.bloodsugar.sugarTemp
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceListsActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.main.ui.MainFragment
import com.melrirex.medisana.recommed.ui.RecommendFragment
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import com.melrirex.medisana.unbind.ui.UnbindDeviceFragment
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsFragment
import com.melrirex.medisana.bloodoxygen.ui.BloodOxygenFragment
import com.melrirex.medisana.bloodsugar.ui.BloodSugarFragment
import com.melrirex.medisana.ecg.ui.ECGFragment
import com.melrirex.medisana.ecg.ui.WLECGFragment
import com.melrirex.medisana.fetalheart.ui.FetalHeartFragment
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorReportFragment
import com.melrirex.medisana.temperature.ui.T31TemperatureFragment
import com.melrirex.medisana.watch.ui.BPWWatchFragment
import com.melrirex.medisana.weight.ui.FGWeightFragment
import com.melrirex.medisana.weight.ui.WeightFragment
import com.melrirex.medisana.utils.pageDevice
import com.jeremyliao.liveeventbus.LiveEventBus
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import stubserver.StubServer
import java.util.concurrent.CompletableFuture

/** Home dashboard, Measure routing, a category without device page, the Recommend tab. */
@RunWith(RobolectricTestRunner::class)
class DevicesHomeTest {
    private val server: StubServer = TestServer.start()

    /**
     * Returns the activity and its MainFragment once the pager holds exactly the given number of
     * pages. The fragment is captured inside the wait because it is added after setup.
     */
    private fun home(pages: Int): Pair<MainActivity, MainFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var fragment: MainFragment? = null
        awaitMain { main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()?.also { fragment = it } != null }
        awaitMain { fragment!!.mBinding.mainVp.adapter?.count == pages }
        return main to fragment!!
    }

    /**
     * Calls getItem for each position, so the result reflects what the adapter builds rather than
     * which fragments are attached.
     */
    private fun MainFragment.pageTypes() = (0 until mBinding.mainVp.adapter!!.count)
        .map { (mBinding.mainVp.adapter as FragmentStatePagerAdapter).getItem(it).javaClass }

    @Test
    fun homeShowsOnePagePerBoundModel() {
        val account = DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        devices.bind(account, "0", "12", "TS42B-0001")
        devices.bind(account, "0", "8", "BP-0001")
        devices.bind(account, "0", "12", "TS42B-0002")

        // Three bindings give two pages, because the two TS42B serials share model "12" and so one
        // page.
        val (_, home) = home(2)

        assertEquals(View.VISIBLE, home.mBinding.dataLL.visibility)
        assertEquals(listOf(TemperatureFragment::class.java, BloodPressureFragment::class.java), home.pageTypes())
    }

    @Test
    fun addingAfterTheShownDeviceWasUnboundOpensTheCatalogue() {
        val account = DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        devices.bind(account, "0", "12", "TS42B-0005")
        devices.bind(account, "0", "8", "BP-0006")
        val (main, home) = home(2)
        // Walks the indicator's view tree depth-first and collects its title views in order.
        fun titles(v: View): List<View> = if (v is CommonPagerTitleView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { titles(v.getChildAt(it)) } else emptyList()
        // Selecting the second title shows the BP page before its device is unbound.
        titles(home.mBinding.magicIndicator)[1].performClick()
        devices.unbind(account, "BP-0006")
        // After REFRESH_LIST, Home reloads the list, which now holds only the TS42B, so the pager
        // drops to one page.
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
        awaitMain { home.mBinding.mainVp.adapter?.count == 1 }

        // The bind link still opens the catalogue after the device on the shown page was unbound.
        home.mBinding.tvBindDevice.performClick()

        assertEquals(DeviceListsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun nbThermometerHasATemperaturePageShowingItsReading() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(account, "0", "6", "89860011112222330006")
        server.sugarTemp().add("temp", account, "0", "6", "89860011112222330006", 38.2, System.currentTimeMillis(), "", "")

        val (_, home) = home(1)

        assertEquals(listOf(TemperatureFragment::class.java), home.pageTypes())
        var page: TemperatureFragment? = null
        // The attached page is found separately, because pageTypes() only reports classes.
        awaitMain { home.childFragmentManager.fragments.filterIsInstance<TemperatureFragment>().firstOrNull()?.also { page = it } != null }
        awaitMain { page!!.mBinding.tvWenDuNew.text.toString() == "38.2" }
    }

    @Test
    fun devicePageShowsWhenTheMemberListAnswersAfterTheDeviceList() {
        val account = DevicesSession.logIn(server)
        account.nickName = "Ann"
        DevicesSession.devices(server).bind(account, "0", "8", "BP-0005")
        server.bp().add(account, "0", "8", "BP-0005", 128, 82, 70, System.currentTimeMillis(), "", "")
        // The stub server holds back its member list answer until late completes.
        val late = CompletableFuture<Void>()
        server.store().membersAnswer = late

        val (_, home) = home(1)
        var page: BloodPressureFragment? = null
        awaitMain { home.childFragmentManager.fragments.filterIsInstance<BloodPressureFragment>().firstOrNull()?.also { page = it } != null }
        // The BP reading shows while the member list is still unanswered.
        awaitMain { page!!.mBinding.tvWenDuNew.text.toString() == "128" }
        late.complete(null)

        // SpUtils holding member id "0" marks that the late member list has been handled.
        awaitMain { SpUtils.getMemberInfo()?.id == "0" }
        // Once the member list arrives, the name shows and the reading already on screen is kept.
        assertEquals(listOf("Ann", "128"), listOf(home.mBinding.tvName, page!!.mBinding.tvWenDuNew).map { it.text.toString() })
    }

    @Test
    fun homeWithoutDevicesOffersBinding() {
        DevicesSession.logIn(server)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        // Requiring the getList request as well keeps the wait from passing on noDataLL's state
        // before the device list was even asked for.
        awaitMain { server.requests("/api/device/user/userDevice/getList").isNotEmpty() && home.mBinding.noDataLL.visibility == View.VISIBLE }

        home.mBinding.btnBind.performClick()

        assertEquals(DeviceListsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun measureOpensTheBoundDevicesScreen() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(account, "0", "12", "TS42B-0003")
        val (main, _) = home(1)

        main.mBinding.btnConnected.performClick()

        val next = main.awaitStarted(30)
        assertEquals(ControllorDevicesActivity::class.java.name, next.component!!.className)
        // Model "12" opens measuring with type 5, and the serial and model name come from the
        // binding.
        assertEquals(5, next.getIntExtra("type", 0))
        assertEquals("TS42B-0003", next.getStringExtra("sn"))
        assertEquals("TS42B", next.getStringExtra("snName"))
    }

    @Test
    fun measureOnTheLsScaleBeforeTheMemberListAnswersOpensTheMeasuring() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(account, "0", "11", "AA:BB:CC:00:01:11")
        // A future that is never completed keeps the member list from answering for the whole
        // test.
        server.store().membersAnswer = CompletableFuture()
        val (main, _) = home(1)

        main.mBinding.btnConnected.performClick()

        val next = main.awaitStarted(30)
        // Scale model "11" still opens measuring, with type 8, without a member list.
        assertEquals(listOf(ControllorDevicesActivity::class.java.name, 8), listOf(next.component!!.className, next.getIntExtra("type", 0)))
    }

    @Test
    fun measureOnADeviceUnboundMeanwhileSendsToTheCatalogue() {
        val account = DevicesSession.logIn(server)
        DevicesSession.devices(server).bind(account, "0", "12", "TS42B-0004")
        val (main, _) = home(1)
        // The device is unbound on the server only after Home has loaded, so Home still offers it.
        DevicesSession.devices(server).unbind(account, "TS42B-0004")

        main.mBinding.btnConnected.performClick()

        val next = main.awaitStarted(30)
        assertEquals(DeviceListsActivity::class.java.name, next.component!!.className)
        // Measure finds the device gone, shows the toast and opens the catalogue.
        assertEquals("当前设备未绑定", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCategoryWithoutDevicePageShowsItsRecommendations() {
        val account = DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        // Model "30" sits in a new category 11 with no device page of its own. Two recommendations
        // are added below, one for category 11 and one for category 1.
        devices.addCategory("11", "其他", "other")
        devices.addModel("30", 11, "按摩仪")
        devices.addRecommendation(11, "按摩仪Pro", 199.0)
        devices.addRecommendation(1, "血压计Pro", 299.0)
        devices.bind(account, "0", "30", "MS-0001")

        val (_, home) = home(1)

        assertEquals(listOf(UnbindDeviceFragment::class.java), home.pageTypes())
        val page = home.childFragmentManager.fragments.filterIsInstance<UnbindDeviceFragment>().single()
        // Only the recommendation for the bound model's category 11 is listed, hence size 1.
        awaitMain { page.unbindDeviceAdapter?.data?.size == 1 }
        assertEquals("按摩仪Pro", page.unbindDeviceAdapter!!.data[0].name)
    }

    @Test
    fun devicePagesComeBackWithTheirDevicesAfterTheScreenIsRecreated() {
        val account = DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        devices.addCategory("11", "其他", "other")
        devices.addModel("30", 11, "按摩仪")
        // Fourteen models, each paired with the page class expected for it; each is bound with
        // serial SN-<id> below.
        val pages = listOf("12" to TemperatureFragment::class.java, "25" to T31TemperatureFragment::class.java,
            "8" to BloodPressureFragment::class.java, "19" to FGWeightFragment::class.java, "11" to WeightFragment::class.java,
            "18" to WLECGFragment::class.java, "14" to ECGFragment::class.java, "17" to FetalHeartFragment::class.java,
            "13" to BloodSugarFragment::class.java, "22" to AtomizerAeroInsFragment::class.java, "7" to BloodOxygenFragment::class.java,
            "23" to BPWWatchFragment::class.java, "24" to SleepMonitorReportFragment::class.java, "30" to UnbindDeviceFragment::class.java)
        pages.forEach { (id, _) -> devices.bind(account, "0", id, "SN-$id") }
        // The controller is kept so the same screen can be recreated.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        var home = screen.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        awaitMain { home.mBinding.mainVp.adapter?.count == pages.size }
        // Every page kept live, so each one is among those the system restores.
        home.mBinding.mainVp.offscreenPageLimit = pages.size

        // recreate destroys and rebuilds the activity, so MainFragment and its pages are looked up
        // again afterwards.
        screen.recreate()

        home = screen.get().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        awaitMain { home.mBinding.mainVp.adapter?.count == pages.size }
        val restored = home.childFragmentManager.fragments
        // Each restored page is paired with its device's id, so a page restored with the wrong
        // device fails the set comparison.
        assertEquals(pages.toSet(), restored.map { it.pageDevice.id to it.javaClass }.toSet())
        screen.get().mBinding.btnConnected.performClick()
        val next = screen.get().awaitStarted(30)
        // Measure after recreation still opens measuring for SN-12 with type 5.
        assertEquals(listOf(ControllorDevicesActivity::class.java.name, 5, "SN-12"),
            listOf(next.component!!.className, next.getIntExtra("type", 0), next.getStringExtra("sn")))
    }

    /** Scrolls the list to its end, then pulls up past it. */
    private fun swipeUp(view: View, list: androidx.recyclerview.widget.RecyclerView) {
        // Scrolling to the last item and idling the main looper lets the list settle at its end
        // before the drag.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val t = android.os.SystemClock.uptimeMillis()
        // A 300 px upward drag at x 50: down at y 400, then move and up at y 100, all with one
        // timestamp.
        listOf(android.view.MotionEvent.ACTION_DOWN to 400f, android.view.MotionEvent.ACTION_MOVE to 100f, android.view.MotionEvent.ACTION_UP to 100f)
            .forEach { (action, y) -> view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 50f, y, 0)) }
    }

    @Test
    fun recommendTabPagesThroughAllRecommendations() {
        DevicesSession.logIn(server)
        val devices = DevicesSession.devices(server)
        (1..12).forEach { devices.addRecommendation(1 + it % 3, "推荐$it", 100.0 + it) }
        // The twelve recommendations added above fall in categories 2, 3 and 1 in turn (1 + it %
        // 3), priced 101 to 112.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<RecommendFragment>().single()
        // The first page holds 10 of them.
        awaitMain { tab.recommendAdapter.data.size == 10 }

        swipeUp(tab.mBinding.smartRefreshLayout, tab.mBinding.recommonedRV)
        awaitMain { tab.recommendAdapter.data.size == 12 }
        // All twelve arrive in insertion order, whatever their category.
        assertEquals((1..12).map { "推荐$it" }, tab.recommendAdapter.data.map { it.name })

        swipeUp(tab.mBinding.smartRefreshLayout, tab.mBinding.recommonedRV)
        // A further pull finds no more pages and shows the last-page toast.
        assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast())
    }
}
