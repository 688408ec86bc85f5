/*
 * Runs the app's four-tab home screen: a ViewPager of fragments kept in step with a bottom
 * navigation bar, and a central connect button that acts on the device selected on the home tab.
 * MainViewModel requests (user info, device list, member list, device existence, connect state,
 * app update) report back through the observers set in initLiveDataObserve. Those observers
 * repaint the button and open controller or profile screens. LiveEventBus events from other
 * screens start refreshes or show push dialogs. The field position indexes devicesControllerDatas
 * for all button state.
 */
package com.melrirex.medisana.main.ui

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.app.AppOpsManager
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.tools.DoubleUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsControllerDevicesActivity
import com.melrirex.medisana.bloodpressure.ui.YCBABPControllerDevicesActivity
import com.melrirex.medisana.databinding.ActivityMainBinding
import com.melrirex.medisana.devices.ui.AddDevicesActivity
import com.melrirex.medisana.devices.ui.ControllorDevicesActivity
import com.melrirex.medisana.devices.ui.DeviceListsActivity
import com.melrirex.medisana.ecg.ui.WLECGControllerDevicesActivity
import com.melrirex.medisana.fetalheart.ui.FetalHeartControllerDevicesActivity
import com.melrirex.medisana.health.ui.HealthFragment
import com.melrirex.medisana.jpush.PushExtrasBean
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.mine.ui.MineFragment
import com.melrirex.medisana.recommed.ui.RecommendFragment
import com.melrirex.medisana.utils.AppUtil
import com.melrirex.medisana.weight.ui.FGWeightControllerDevicesActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.custom.CustomUpdateParser
import com.qualatia.wldlibrary.custom.CustomUpdatePrompterKt
import com.qualatia.wldlibrary.download.DownloadApkRequest
import com.qualatia.wldlibrary.download.DownloadInfoBean
import com.qualatia.wldlibrary.download.DownloadThreadPool
import com.qualatia.wldlibrary.manager.AppManager
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.launch
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * mBinding, mViewModel and mActivity used throughout come from BaseActivity, typed here to
 * ActivityMainBinding and MainViewModel; initView, initLiveDataObserve and initRequestData are its
 * overridden hooks.
 */
class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Loaded from SpUtils in initRequestData before initData runs; initData, the back_main
     * observer and the unbound-device path all dereference it with !!, so it must hold a user
     * before any device-list request is made.
     */
    var userInfo: UserBodyDataBean? = null
    /**
     * Replaced as a whole with the list from each familyMembersData emission.
     */
    var memberDataBeans: ArrayList<FamilyMembersDataBean> = arrayListOf()
    var pushDialog: WLDDialog? = null

    /**
     * Assigned only when devicesControllerData delivers a non-empty list; an empty list leaves the
     * previous value, or none. The click handler and the FRAGMENT_SMART_REFRESH observer check
     * isInitialized first, while the REFRESH_FRAGMENT and connect-image observers index it
     * directly and so rely on a list having arrived.
     */
    lateinit var devicesControllerDatas: ArrayList<DevicesControllerDataBean>

    //避免每次创建都去重新实例化
    private var mainFragment: MainFragment? = null
    private var healthFragment: HealthFragment? = null
    private var recommendFragment: Fragment? = null
    private var mineFragment: Fragment? = null
    /**
     * Built once in initView; it hands the ViewPager the four cached fragments.
     */
    private var mAdapter: FragmentPagerAdapter? = null
    /**
     * Time in milliseconds of the last back press that did not exit; starting at 0 makes the first
     * press always fall into the toast branch, since the current time is far beyond 2000.
     */
    private var mExitTime: Long = 0

    /**
     * Index into devicesControllerDatas, not a pager page, naming the device whose state the
     * connect button shows; the device-list observer resets it to 0 when a new list is too short
     * for it.
     */
    var position: Int = 0
    private var lastSelectedPosition = 0
    /**
     * Index of the device the connect button last acted on; -1 until a button click or a
     * REFRESH_FRAGMENT event sets it.
     */
    private var previousPosition = -1

    /**
     * Sets up the pager and navigation bar, registers every LiveEventBus observer, and wires the
     * connect button, whose click either asks for missing profile data or starts the isDeviceExist
     * check handled in initLiveDataObserve.
     */
    override fun ActivityMainBinding.initView() {
        // Logs the push registration ID that JPushInterface reports for this install.
        Log.d("JIGUANG", "rigid: " + JPushInterface.getRegistrationID(mActivity))
        BarUtils.setStatusBarColor(mActivity, Color.parseColor("#F5F5F5"))

        val vp: ViewPager = mBinding.vp
        // With four pages, a limit of 4 keeps every tab's fragment attached once created, so
        // switching tabs does not rebuild their views.
        vp.offscreenPageLimit = 4

        // A recreated screen gets its home tab back from the FragmentManager, which does not call getItem for it.
        mainFragment = supportFragmentManager.fragments.filterIsInstance<MainFragment>().firstOrNull()
        // getItem creates each tab's fragment lazily and caches it in its field, so a second call
        // for the same position returns the same instance; position 0 can also reuse a
        // MainFragment found by the lookup above.
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                var fragment: Fragment? = null
                when (position) {
                    0 -> {
                        if (mainFragment == null) {
                            mainFragment = MainFragment()
                        }
                        fragment = mainFragment
                    }
                    1 -> {
                        if (healthFragment == null) {
                            healthFragment = HealthFragment()
                        }
                        fragment = healthFragment
                    }
                    2 -> {
                        if (recommendFragment == null) {
                            recommendFragment = RecommendFragment()
                        }
                        fragment = recommendFragment
                    }
                    3 -> {
                        if (mineFragment == null) {
                            mineFragment = MineFragment()
                        }
                        fragment = mineFragment
                    }

                    else -> {}
                }
                // getCount returns 4, so only positions 0 to 3 are asked for and each has a
                // branch; any other position would leave fragment null and fail at the !!.
                return fragment!!
            }

            override fun getCount(): Int {
                return 4
            }
        }
        mBinding.apply {
            vp.adapter = mAdapter
            vp.currentItem = 0
            // The selection listener is attached only below, so the first tab's highlighted icon
            // is set here by hand for the initial state.
            bottomNvBar.menu.getItem(0).setIcon(R.mipmap.home_icon_home_1)
            // A null tint list makes the bar draw each drawable in its own colours, so the
            // selected and unselected icon images swapped in below show unchanged.
            bottomNvBar.itemIconTintList = null
            bottomNvBar.setOnNavigationItemSelectedListener(object :
                BottomNavigationView.OnNavigationItemSelectedListener {
                // Maps the tapped item to a page: main 0, health 1, recommend 2, me 3. Any other
                // id except i_empty leaves i at 0 and shows the first page.
                override fun onNavigationItemSelected(item: MenuItem): Boolean {
                    // Reset first so that, after the branch below, only the tapped tab keeps a
                    // highlighted icon.
                    resetToDefaultIcon()

                    var i = 0
                    when (item.getItemId()) {
                        R.id.main_tab -> {
                            item.setIcon(R.mipmap.home_icon_home_1)
                            i = 0
                        }

                        R.id.health_tab -> {
                            item.setIcon(R.mipmap.ic_tab_deepseek_s)
                            i = 1
                        }

                        R.id.recommend_tab -> {
                            item.setIcon(R.mipmap.ic_tab_mal_s)

                            i = 2
                        }

                        R.id.me_tab -> {
                            item.setIcon(R.mipmap.home_icon_me_1)
                            i = 3
                        }

                        // Returning false leaves this item unselected and the pager where it was.
                        R.id.i_empty -> return false

                    }
                    // The guard skips a redundant page change; when the page does change,
                    // onPageSelected below also runs and sets the same icons again.
                    if (mBinding.vp.getCurrentItem() != i) {
                        mBinding.vp.setCurrentItem(i, false)
                    }
                    return true
                }

            })

            vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                // Turns a page index into a menu index by shifting pages 2 and 3 up by one, so
                // page 2 reads menu item 3 and page 3 reads item 4, and menu index 2 is never
                // looked up here. The highlighted icon then follows swipes as well as taps.
                override fun onPageSelected(position: Int) {
                    var position = position
                    if (position >= 2) {
                        position++
                    }
                    // Subscribers get the shifted menu index, not the page index; for example,
                    // selecting page 3 posts 4.
                    LiveEventBus.get<Int>(EventBusConstants.HOME_TAB_CHANGE).post(position)

                    mBinding.bottomNvBar.menu.getItem(position).isChecked = false
                    val item =
                        mBinding.bottomNvBar.menu.getItem(position)
                    // Clearing every icon before setting one keeps a single tab highlighted.
                    resetToDefaultIcon()
                    when (item.itemId) {

                        R.id.main_tab -> {
                            item.setIcon(R.mipmap.home_icon_home_1)
                        }

                        R.id.health_tab -> {
                            item.setIcon(R.mipmap.ic_tab_deepseek_s)
                        }

                        R.id.recommend_tab -> {
                            item.setIcon(R.mipmap.ic_tab_mal_s)
                        }

                        R.id.me_tab -> {
                            item.setIcon(R.mipmap.home_icon_me_1)
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }

        // Runs after the bar is configured so that the item views whose icons get resized already
        // exist.
        adjustNavigationIcoSize(mBinding.bottomNvBar)

        // Each push payload posted under JPUSHDIALOG opens a non-cancelable dialog showing its
        // title and message; the buttons act on extras.type.
        LiveEventBus.get<PushExtrasBean.PushExtrasData>(
            Constants.JPUSHDIALOG,
            PushExtrasBean.PushExtrasData::class.java
        )
            .observe(mActivity, Observer { pushExtrasData ->
                this@MainActivity.launch({
                    WLDDialog.init(supportFragmentManager)
                        .setLayoutRes(R.layout.dialog_singal_common)
                        .setWidthScale(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                        .setCancelableOutside(false)
                        .setViewHandlerListener(object : ViewHandlerListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                                holder.getView<TextView>(R.id.tv_alert_dialog_title).text =
                                    pushExtrasData.extras.title
                                holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                                    pushExtrasData.extras.msg
                                // Types 1, 2, 7 and 8 open AddDevicesActivity with state 1, a
                                // model name, the mac address when it is not empty, and a type
                                // extra of 1, 2, 7 and 0 respectively. Type 5 with an empty imgUrl
                                // returns before dismiss, so the dialog stays open. Every other
                                // case just closes it.
                                holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->

                                    var bundle: Bundle? = null

                                    when (pushExtrasData.extras.type) {
                                        1 -> {
                                            bundle = Bundle()
                                            bundle.putInt("type", 1)
                                            bundle.putInt("state", 1)
                                            // An empty macAddress adds no "mac" key at all, so the
                                            // receiving screen sees the key as absent rather than
                                            // empty.
                                            if (pushExtrasData.extras.macAddress != "") {
                                                bundle.putString("mac", pushExtrasData.extras.macAddress)
                                            }
                                            bundle.putString("snName", "FW240")
                                            startActivity(
                                                Intent(
                                                    mActivity,
                                                    AddDevicesActivity::class.java
                                                ).apply { putExtras(bundle) })
                                        }

                                        2 -> {
                                            bundle = Bundle()
                                            bundle.putInt("type", 2)
                                            bundle.putInt("state", 1)
                                            if (pushExtrasData.extras.macAddress != "") {
                                                bundle.putString("mac", pushExtrasData.extras.macAddress)
                                            }
                                            bundle.putString("snName", "BP7SM")
                                            startActivity(
                                                Intent(
                                                    mActivity,
                                                    AddDevicesActivity::class.java
                                                ).apply { putExtras(bundle) })
                                        }

                                        5 -> {
                                            if (pushExtrasData.extras.imgUrl == "") {
                                                return@setOnClickListener
                                            }
                                        }

                                        7 -> {
                                            bundle = Bundle()
                                            bundle.putInt("type", 7)
                                            bundle.putInt("state", 1)
                                            if (pushExtrasData.extras.macAddress != "") {
                                                bundle.putString("mac", pushExtrasData.extras.macAddress)
                                            }
                                            bundle.putString("snName", "BPW2")
                                            startActivity(
                                                Intent(
                                                    mActivity,
                                                    AddDevicesActivity::class.java
                                                ).apply { putExtras(bundle) })
                                        }

                                        // This push type passes type 0 to AddDevicesActivity, not
                                        // its own number.
                                        8 -> {
                                            bundle = Bundle()
                                            bundle.putInt("type", 0)
                                            bundle.putInt("state", 1)
                                            if (pushExtrasData.extras.macAddress != "") {
                                                bundle.putString("mac", pushExtrasData.extras.macAddress)
                                            }
                                            bundle.putString("snName", "A680")
                                            startActivity(
                                                Intent(
                                                    mActivity,
                                                    AddDevicesActivity::class.java
                                                ).apply { putExtras(bundle) })
                                        }
                                    }


                                    dialog.dismiss()
                                }
                                // Both paths dismiss. Type 5 with an empty imgUrl dismisses and
                                // returns early, which ends the same way as the common path below.
                                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->

                                    when (pushExtrasData.extras.type) {

                                        5 -> {
                                            if (pushExtrasData.extras.imgUrl == "") {
                                                dialog.dismiss()
                                                return@setOnClickListener
                                            }
                                        }

                                    }

                                    dialog.dismiss()
                                }
                            }
                        })
                        .show()
                })
            })


        //同步数据
        LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH, Boolean::class.java)
            .observe(mActivity, Observer {
                // Acts only on true and only once a device list has loaded; it then re-queries the
                // connect state of the device at position, and the answer repaints the button
                // through updataConnectImageData.
                if (it == true && this@MainActivity::devicesControllerDatas.isInitialized) {
                    if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                        SpUtils.getString(Constants.FAMILYMEMBER, "0")
                    }

                    mViewModel.isUpdateConnectImage(mActivity, devicesControllerDatas[position].id)

                }
            })

        // Reloads the device list on any back_main post whatever its value; userInfo must already
        // be set by initRequestData.
        LiveEventBus.get<Boolean>("back_main", Boolean::class.java)
            .observe(mActivity, Observer {
                mViewModel.requestDevicesControllorList(mActivity, userInfo!!.userId)
            })

        // Only a true value reloads the family member list, which then replaces memberDataBeans.
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_MEMBER, Boolean::class.java)
            .observe(mActivity, Observer {
                if (it == true) {
                    mViewModel.requestGetMemberList(mActivity)
                }
            })

        // Only a true value reloads the user info, and an incomplete profile then redirects to
        // AddMemberActivity.
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_USER, Boolean::class.java)
            .observe(mActivity, Observer {
                if (it == true) {
                    mViewModel.requestGetUserInfo(mActivity)
                }
            })


        // Another screen posts the device index to show. Both indexes are set to it and that
        // device's connect state is queried, so the index must be within devicesControllerDatas
        // and the list must already be loaded.
        LiveEventBus.get<Int>(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observe(mActivity, Observer {
                position = it
                previousPosition = position
                mViewModel.isUpdateConnectImage(mActivity, devicesControllerDatas[position].id)
            })

        // The connect button checks device-specific prerequisites for the device selected on the
        // home tab, then asks the view model whether it is bound; the isDeviceExistData observer
        // does the actual navigation.
        mBinding.btnConnected.setOnClickListener { view: View? ->
            if (DoubleUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            // Both a loaded list and a non-empty one are required before mainFragment.getPos() is
            // used as an index into it.
            if (this@MainActivity::devicesControllerDatas.isInitialized && devicesControllerDatas.isNotEmpty()) {
                // The index comes from the home tab at click time, not from position, so the
                // action follows what the home tab currently shows.
                previousPosition = mainFragment!!.getPos()
                if (devicesControllerDatas.isNotEmpty()) {

                    // Device id 11 needs the member's height: a stored height of 0 opens the
                    // height prompt instead of the existence check.
                    if (devicesControllerDatas[previousPosition].id.toInt() == 11) {

                        // With no member stored yet (the member list has not answered) the height is not asked for.
                        if (SpUtils.getMemberInfo()?.height?.toInt() == 0) {
                            showSetHeight()
                        } else {
                            mViewModel.isDeviceExist(
                                mActivity,
                                devicesControllerDatas[previousPosition].id
                            )

                        }


                    } else if (devicesControllerDatas[previousPosition].id.toInt() == 17) {
                        // Device id 17 needs a stored fetal-heart record with a non-empty baby
                        // birth date; without it, only the birthday dialog is shown.
                        if (SpUtils.getDevicesFetalHeartBean() != null
                            && SpUtils.getDevicesFetalHeartBean()?.babyBirthDateDay != ""
                        ) {
                            mViewModel.isDeviceExist(
                                mActivity,
                                devicesControllerDatas[previousPosition].id
                            )
                        } else {
                            showSetBirthDay()
                        }
                    } else if (devicesControllerDatas[previousPosition].id.toInt() == 25) {


                    } else {
                        // All other ids go straight to the existence check. Id 25 falls into the
                        // empty branch above, so for it the click does nothing further.
                        mViewModel.isDeviceExist(
                            mActivity,
                            devicesControllerDatas[previousPosition].id
                        )

                    }

                } else {
                    startActivity(Intent(mActivity, DeviceListsActivity::class.java))

                }

            } else {
                // With no device list yet, or an empty one, the button leads to the device list
                // screen instead.
                startActivity(Intent(mActivity, DeviceListsActivity::class.java))
            }
        }

    }

    /**
     * Shows the progress dialog and fires the user info, device list and member list requests in
     * that order; each one answers through its own observer, so their results may arrive in any
     * order.
     */
    fun initData() {
        showProgressDialog()
        mViewModel.requestGetUserInfo(mActivity)
        if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }
        // Needs userInfo non-null, which initRequestData guarantees by loading it just before
        // calling here.
        mViewModel.requestDevicesControllorList(mActivity, userInfo!!.userId)
        mViewModel.requestGetMemberList(mActivity)
        // Starts the XUpdate check alongside the data requests.
        update()
    }

    /**
     * XUpdate fetches the config endpoint under BASE_URL, parses it with CustomUpdateParser and
     * shows its own prompt through CustomUpdatePrompterKt. This path is separate from the
     * mAppUpdateData dialog below.
     */
    private fun update() {
        XUpdate.newBuild(mActivity)
            .updateUrl(URLConstant.BASE_URL + "api/common/config/getConfig")
            .updateChecker(object : DefaultUpdateChecker() {})
            .updateParser(CustomUpdateParser())
            .updatePrompter(CustomUpdatePrompterKt(mActivity))
            .update()
    }

    /**
     * Shows the common single dialog layout unchanged; both buttons only dismiss it, so the user
     * has to set the birth date elsewhere before the fetal-heart device proceeds.
     */
    private fun showSetBirthDay() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                        dialog.dismiss()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                        dialog.dismiss()
                    }
                }
            }).show()
    }

    /**
     * Asks for the member's height. Confirming opens AddMemberActivity in type 1 with the stored
     * member's fields, so the height can be edited there.
     */
    private fun showSetHeight() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        resources.getString(R.string.hint_set_height)
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                        var result =
                            SpUtils.getMemberInfo()
                        var toType = AddMemberActivity::class.java
                        var intent = Intent(mActivity, toType)
                        var bundle = Bundle()
                        bundle.putInt("type", 1)
                        // Relies on a stored member; the click path reaches this dialog only when
                        // getMemberInfo() returned one with height 0.
                        bundle.putString("headPic", result!!.headPic)
                        bundle.putString("nickName", result.nickName)
                        bundle.putString("height", result.height)
                        bundle.putInt("sex", result.sex)
                        bundle.putString("birthday", result.birthday)
                        bundle.putString("id", result.id)

                        intent.putExtras(bundle)
                        startActivity(intent)
                        dialog.dismiss()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->

                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Puts all four tabs back to their unselected drawables. Both selection listeners call it
     * before highlighting one tab.
     */
    fun resetToDefaultIcon() {
        mBinding.bottomNvBar.menu.findItem(R.id.main_tab).setIcon(R.mipmap.home_icon_home_0)
        mBinding.bottomNvBar.menu.findItem(R.id.health_tab).setIcon(R.mipmap.ic_tab_deepseek_d)
        mBinding.bottomNvBar.menu.findItem(R.id.recommend_tab).setIcon(R.mipmap.ic_tab_mall_d)
        mBinding.bottomNvBar.menu.findItem(R.id.me_tab).setIcon(R.mipmap.home_icon_me_0)

    }

    /**
     * Converts dp to pixels rounded to nearest by adding 0.5 before truncating; for example 3 dp
     * at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
     */
    fun dip2px(dpValue: Float): Int {
        val scale: Float = getApplication().getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Forces every navigation item's icon to a 24 dp square; at density 3, for example, each side
     * becomes 72 px.
     */
    private fun adjustNavigationIcoSize(navigation: BottomNavigationView) {
        // Assumes the BottomNavigationView's first child is its BottomNavigationMenuView; the cast
        // throws if it is not.
        val menuView = navigation.getChildAt(0) as BottomNavigationMenuView
        val count = menuView.childCount
        for (i in 0 until count) {
            val child = menuView.getChildAt(i)
            // Items without a view under android.R.id.icon are left as they are.
            val iconView = child.findViewById<View?>(android.R.id.icon)
            if (iconView != null) {
                val layoutParams = iconView.layoutParams
                val displayMetrics =
                    getResources().getDisplayMetrics()
                layoutParams.height = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24F, displayMetrics
                ).roundToInt()

                layoutParams.width = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    24F, displayMetrics
                ).roundToInt()

                iconView.layoutParams = layoutParams
            }
        }
    }

    /**
     * From API 26 on, registers one high-importance notification channel with lights and
     * vibration, placed in its own group; creating an existing channel or group again replaces its
     * name rather than failing. Below API 26 it does nothing.
     */
    private fun initChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // 创建通知渠道组
            val notificationChannelGroup =
                NotificationChannelGroup("MyGroupId", "自定义通知组")
            notificationManager.createNotificationChannelGroup(notificationChannelGroup)
            // 创建通知渠道
            val notificationChannel = NotificationChannel(
                "MyChannelId",
                "自定义通知", NotificationManager.IMPORTANCE_HIGH
            )
            // The group id must match the one registered just above, or the channel is not shown
            // inside that group.
            notificationChannel.group = "MyGroupId"
            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Request code passed with both location permission requests below.
     */
    val REQUEST_CODE_PERMISSIONS = 101


    /**
     * Opens the system notification settings for this app: API 26 and later use the standard
     * package extra, API 21 to 25 the older package and uid extras, and earlier versions the
     * generic app details screen.
     */
    private fun open(context: Context) {
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
        } else {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
        }
        // NEW_TASK is needed because the context passed in need not be an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
    /**
     * Returns true below API 19, uses the AppOps check from API 19 to 25, and uses the
     * notification-service check from API 26 on.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        val isOpened = manager.areNotificationsEnabled()
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) true else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) isEnableV19(
            context
        ) else isEnableV26(context)
    }

    /**
     * Reads the hidden OP_POST_NOTIFICATION constant and calls checkOpNoThrow by reflection; the
     * answer is true only when AppOps reports MODE_ALLOWED for this uid and package.
     */
    private fun isEnableV19(context: Context): Boolean {
        val appOpsManager = context.getSystemService(APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid
        return try {
            val appOpsClass: Class<*> = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod =
                appOpsClass.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            // The field is static, so Field.get ignores the object passed in.
            val value = opPostNotificationValue[Int::class.javaPrimitiveType] as Int
            (checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED)
        } catch (e: Exception) {

            // Any reflection failure, such as a missing method or field, counts as disabled.
            false
        }
    }

    /**
     * Reaches the notification service's areNotificationsEnabledForPackage through the hidden
     * getService method; if any step throws, the answer falls back to NotificationManagerCompat.
     */
    private fun isEnableV26(context: Context): Boolean {
        var isOpen = true
        try {
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid
            val mNotificationManager =
                context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // getDeclaredMethod plus setAccessible is needed because getService is not public.
            val m_sv = mNotificationManager.javaClass.getDeclaredMethod("getService")
            m_sv.isAccessible = true
            val miNotificationManager = m_sv.invoke(mNotificationManager)
            val isOpenMethod = miNotificationManager.javaClass
                .getDeclaredMethod("areNotificationsEnabledForPackage", String::class.java, Int::class.javaPrimitiveType)
            isOpenMethod.isAccessible = true
            isOpen = isOpenMethod.invoke(miNotificationManager, pkg, uid) as Boolean
        } catch (e: Exception) {
            isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        return isOpen
    }


    /**
     * When coarse location is granted, it either proceeds if background location is also granted
     * or asks for background alone. When coarse is not granted, it asks for both at once. Answers
     * come back under REQUEST_CODE_PERMISSIONS.
     */
    private fun requestLocationPermission() {
        if (ActivityCompat.checkSelfPermission( this, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Check for Background Location Permission
            if ( ActivityCompat.checkSelfPermission(   this,  ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                // Both Foreground and Background Permissions are granted, you can start location updates
                handleLocationUpdates()
            } else {
                // Request Background Location Permission
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(ACCESS_BACKGROUND_LOCATION),
                    REQUEST_CODE_PERMISSIONS
                )
            }
        } else {
            // Request both Foreground and Background Location Permissions
            ActivityCompat.requestPermissions(
                this,
                arrayOf(ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION),
                REQUEST_CODE_PERMISSIONS
            )
        }
    }


    /**
     * Shows only a toast; no location updates are started here.
     */
    private fun handleLocationUpdates() {
        Toast.makeText(
            applicationContext,
            "Start Foreground and Background Location Updates",
            Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * Idle time in milliseconds before the window is dimmed: one minute.
     */
    private val DIM_DELAY: Long = 60000
    /**
     * Main-looper handler, so the dim runnable runs on the UI thread where window attributes may
     * be changed.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val dimScreenRunnable = Runnable {
        reduceScreenBrightness()
    }

    /**
     * Any touch or key restores normal brightness and restarts the idle countdown.
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        restoreDefaultBrightness()
        resetDimTimer()
    }

    /**
     * Removing first keeps at most one pending dim, so the countdown always runs from the latest
     * interaction.
     */
    private fun resetDimTimer() {
        handler.removeCallbacks(dimScreenRunnable)
        handler.postDelayed(dimScreenRunnable, DIM_DELAY)
    }

    /**
     * Sets a window-only brightness override of 0.1 on the 0 to 1 scale; the system setting stays
     * unchanged.
     */
    private fun reduceScreenBrightness() {
        val layoutParams = window.attributes
        layoutParams.screenBrightness = 0.1f

        window.attributes = layoutParams
    }
    private fun restoreDefaultBrightness() {
        val layoutParams = window.attributes
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's system preference.
        layoutParams.screenBrightness =   WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        window.attributes = layoutParams

    }

    /**
     * Cancels the pending dim so it cannot fire while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(dimScreenRunnable)
    }

    /**
     * Each return to the screen starts at normal brightness with a fresh countdown, then shows the
     * notification prompt if it has not been shown before.
     */
    override fun onResume() {
        super.onResume()
        restoreDefaultBrightness()
        resetDimTimer()

        SpUtils.getBoolean(Constants.AGREE_NOTIFY,  false)
        if (!SpUtils.getBoolean(Constants.AGREE_NOTIFY, false)) {
            // The flag is stored before the dialog appears, so the prompt shows only once even if
            // it is dismissed without a choice.
            SpUtils.putBoolean(Constants.AGREE_NOTIFY, true)

                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.dialog_notify)
                .setWidthScale(0.8f).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {

                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

                            val tvAlertDialogTitle = holder.getView<TextView>(R.id.tv_alert_dialog_title)
                            // Title and message come from fixed text in the code, not from
                            // resources.
                            tvAlertDialogTitle.text = "示例应用想给你发送通知"

                            val tvAlertDialogMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                            tvAlertDialogMessage.text = "通知可能包括提醒，声音和图标标记，这些可在设置中配置"

                            // Confirming opens the app's notification settings only when
                            // notifications are off, and always creates the channel.
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                                if (!areNotificationsEnabled(
                                        mActivity
                                    )
                                ) {
                                    open(mActivity)
                                }
                                initChannel()
                                dialog.dismiss()
                            }

                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                                dialog.dismiss()
                            }
                        }
                    }).show()
            }


        }


    /**
     * A back press shows a toast and records the time. A second press within 2000 ms exits the app
     * through AppManager. For example, presses at 10000 and 11500 exit, while presses at 10000 and
     * 12500 show the toast again.
     */
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtil.showToast(
                    mActivity, "再按一次退出程序", 2000
                )
                mExitTime = System.currentTimeMillis()
            } else {
                AppManager.getAppManager()!!.AppExit()
            }
            // Back presses are consumed, so the default finish never runs here.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    //更新
    internal fun doUpdate() {

        // Downloads the APK from the URL in mAppUpdateData, which must already hold a value
        // because it is read with !!. The finished file is handed to the installer.
        DownloadApkRequest(mActivity, mViewModel.mAppUpdateData.value!!.url, object :
            DownloadApkRequest.DownloadApkListener {
            override fun onDownloadStart(apkInfoBean: DownloadInfoBean?) {

            }

            override fun onDownloadWait(apkInfoBean: DownloadInfoBean?) {

            }

            override fun onDownloadProgress(apkInfoBean: DownloadInfoBean?) {
                val nf = NumberFormat.getPercentInstance()
                nf.setMinimumFractionDigits(2)

                val baifen = (apkInfoBean!!.currentPos.toFloat() / apkInfoBean.endPos.toFloat())
            }

            override fun onDownloadEnd(dib: DownloadInfoBean?) {

                // savePath of the finished download is passed straight to AppUtil.installApk.
                AppUtil.installApk(mActivity, dib!!.savePath)
            }

            override fun onDownloadFailed(apkInfoBean: DownloadInfoBean?, errMsg: String?) {
                // A failed download only shows a toast; there is no automatic retry.
                Toast.makeText(mActivity, resources.getString(R.string.download_error), Toast.LENGTH_SHORT).show()
            }
        }).also {
            // The request does nothing until DownloadThreadPool runs it.
            DownloadThreadPool.getInstance().addTask(it)
        }
    }

    /**
     * Wires every view-model result to the UI. The device-list, connect-state and device-exist
     * observers share devicesControllerDatas and position, and together decide the connect
     * button's background and the controller screen it opens.
     */
    override fun initLiveDataObserve() {
        // Loading shows the progress dialog. Fail and Success dismiss it, and Fail also shows its
        // message for 2000 ms.
        mViewModel.loadState.observe(this) { loadState ->
            when (loadState) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(
                        this,
                        loadState.msg, 2000
                    )
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }

                else -> {}
            }

        }

        // An empty list only shows the no-device background. A non-empty list becomes
        // devicesControllerDatas and sets the button from the device at position.
        mViewModel.devicesControllerData.observe(this) {
            dismissProgressDialog()
            if (it.isEmpty()) {
                mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unget)
            } else {
                devicesControllerDatas = it as ArrayList<DevicesControllerDataBean>
                // Keeps position in range when the list shrinks; for example, position 3 with a
                // two-item list becomes 0.
                if (position > it.size - 1) {
                    position = 0
                }
                // delStatus 1 selects the unbound backgrounds; ids 23 and 25 also post
                // SLEEP_MONITOR_UNBIND.
                if (it[position].delStatus == 1) {
                    if (devicesControllerDatas[position].id.toInt() == 22) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unatomizer)
                    } else if (devicesControllerDatas[position].id.toInt() == 23 || devicesControllerDatas[position].id.toInt() == 25) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)
                        LiveEventBus.get<Boolean>(EventBusConstants.SLEEP_MONITOR_UNBIND).post(true)
                    } else if (devicesControllerDatas[position].id.toInt() == 24) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)
                    } else {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unget)
                    }
                } else {
                    if (devicesControllerDatas[position].id.toInt() == 22) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_atomizer)

                    } else if (devicesControllerDatas[position].id.toInt() == 23 || devicesControllerDatas[position].id.toInt() == 24 || devicesControllerDatas[position].id.toInt() == 25) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    } else {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_get)
                    }

                    // For a bound device, the background set here is provisional: the
                    // connect-state answer below repaints it.
                    mViewModel.isUpdateConnectImage(
                        mActivity,
                        devicesControllerDatas[position].id
                    )


                }

            }
        }

        // Stores the latest member list; the cast assumes the view model emits an ArrayList.
        mViewModel.familyMembersData.observe(this) {

            memberDataBeans = it as ArrayList<FamilyMembersDataBean>
        }

        // true selects the connected background and, for ids 23, 24 and 25, posts that device's
        // connect event. false selects the unconnected background and posts the matching unbind
        // event. Other ids only change the background.
        mViewModel.updataConnectImageData.observe(this) {

            if (it) {
                if (devicesControllerDatas[position].id.toInt() == 22) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_atomizer)
                } else if (devicesControllerDatas[position].id.toInt() == 23) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    LiveEventBus.get<Boolean>(EventBusConstants.WATCH_CONNECT).post(true)
                } else if (devicesControllerDatas[position].id.toInt() == 24) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    LiveEventBus.get<Boolean>(EventBusConstants.SLEEP_MONITOR_CONNECT).post(true)
                } else if (devicesControllerDatas[position].id.toInt() == 25) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    LiveEventBus.get<Boolean>(EventBusConstants.T31_TEMPERATURE_CONNECT).post(true)
                }
                else {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_get)
                }


            } else {
                if (devicesControllerDatas[position].id.toInt() == 22) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unatomizer)


                } else if (devicesControllerDatas[position].id.toInt() == 23) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)
                    LiveEventBus.get<Boolean>(EventBusConstants.WATCH_UNBIND).post(true)
                } else if (devicesControllerDatas[position].id.toInt() == 24) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)
                    LiveEventBus.get<Boolean>(EventBusConstants.SLEEP_MONITOR_UNBIND).post(true)
                } else if (devicesControllerDatas[position].id.toInt() == 25) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)
                    LiveEventBus.get<Boolean>(EventBusConstants.T31_TEMPERATURE_UNBIND).post(true)
                } else {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unget)
                }
            }
        }

        // An incomplete profile sends the user to AddMemberActivity in type 3, prefilled from the
        // stored user, and closes this screen.
        mViewModel.userInfoData.observe(this){
            if (!it.isInfoComplete) {
                var toType = AddMemberActivity::class.java
                var intent = Intent(mActivity, toType)
                var bundle = Bundle()
                bundle.putInt("type", 3)
                // Values come from the stored user in SpUtils, not from the emitted object, so the
                // stored copy must exist.
                bundle.putString("id", SpUtils.getUserInfoData()!!.userId)
                bundle.putString("headPic", SpUtils.getUserInfoData()!!.headPic)
                bundle.putString("nickName", SpUtils.getUserInfoData()!!.nickName)
                bundle.putString("height", SpUtils.getUserInfoData()!!.height)
                bundle.putInt("sex", SpUtils.getUserInfoData()!!.sex)
                bundle.putString("birthday", SpUtils.getUserInfoData()!!.birthday)
                intent.putExtras(bundle)

                startActivity(intent)
                // Finishing here means the home screen is rebuilt from scratch when the profile
                // screen leads back to it.
                finish()
            }
        }

        // A bound device gets its background and then either a command event or a controller
        // screen. An unbound device shows a toast, opens the device list and refreshes it.
        mViewModel.isDeviceExistData.observe(this) {

            if (it) {
                if (devicesControllerDatas.isNotEmpty()) {
                    // position is read again from the home tab, and any exception, including a
                    // null mainFragment, falls back to 0.
                    position = try {
                        if (mineFragment == null) {
                            mineFragment = MineFragment()
                        }
                        mainFragment!!.getPos()

                    } catch (e: Exception) {
                        0
                    }


                    if (devicesControllerDatas[position].id.toInt() == 22) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_atomizer)
                    } else if (devicesControllerDatas[position].id.toInt() == 23) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    } else if (devicesControllerDatas[position].id.toInt() == 24) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    } else if (devicesControllerDatas[position].id.toInt() == 25) {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_sync)
                    }
                    else {
                        mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_get)
                    }

                    // Ids 23 and 24 are commanded through LiveEventBus and open no screen; every
                    // other id builds an intent below.
                    if (devicesControllerDatas[position].id.toInt() == 23) {
                        LiveEventBus.get<Boolean>(EventBusConstants.WATCH_COMMAND).post(true)
                    } else if (devicesControllerDatas[position].id.toInt() == 24) {
                        LiveEventBus.get<Boolean>(EventBusConstants.SLEEP_MONITOR_COMMAND).post(true)
                    } else {

                        var toType = ControllorDevicesActivity::class.java
                        var intent = Intent(mActivity, toType)
                        var bundle = Bundle()
                        previousPosition = position
                        // Chooses the target screen and type extra. For example, id 10 opens
                        // YCBABPControllerDevicesActivity with type 4, id 2 opens
                        // ControllorDevicesActivity with type 1, ids 18, 19 and 22 open their own
                        // screens with no type, and unlisted ids get type 1.
                        when (devicesControllerDatas[previousPosition].id.toInt()) {
                            1, 3, 4 -> {
                                bundle.putInt("type", 0)
                            }

                            2 -> {
                                bundle.putInt("type", 1)
                            }

                            5 -> {
                                bundle.putInt("type", 0)

                            }

                            6 -> {
                                bundle.putInt("type", 0)

                            }

                            7 -> {
                                bundle.putInt("type", 2)

                            }

                            8 -> {
                                bundle.putInt("type", 3)

                            }

                            9 -> {
                                bundle.putInt("type", 0)

                            }

                            10 -> {
                                intent = Intent(mActivity, YCBABPControllerDevicesActivity::class.java)
                                bundle.putInt("type", 4)

                            }

                            11 -> {
                                bundle.putInt("type", 8)

                            }

                            12 -> {
                                bundle.putInt("type", 5)

                            }

                            13 -> {
                                bundle.putInt("type", 6)

                            }

                            14 -> {
                                bundle.putInt("type", 7)

                            }

                            15 -> {
                                bundle.putInt("type", 0)

                            }

                            16 -> {
                                bundle.putInt("type", 9)

                            }

                            17 -> {
                                intent = Intent(mActivity, FetalHeartControllerDevicesActivity::class.java)
                                bundle.putInt("type", 10)

                            }

                            18 -> {
                                intent = Intent(mActivity, WLECGControllerDevicesActivity::class.java)

                            }

                            19 -> {
                                intent = Intent(mActivity, FGWeightControllerDevicesActivity::class.java)
                            }

                            22 -> {
                                intent = Intent(mActivity, AtomizerAeroInsControllerDevicesActivity::class.java)
                            }


                            else ->
                                bundle.putInt("type", 1)

                        }
                        // Every launched screen receives the device id, its images and its serial
                        // numbers, on top of the type chosen above.
                        bundle.putString("deviceId", devicesControllerDatas[position].id)
                        bundle.putString("img", devicesControllerDatas[position].imgUrl)
                        bundle.putString("measureImg", devicesControllerDatas[position].measureImg)
                        bundle.putStringArrayList(
                            "serialNumbers",
                            devicesControllerDatas[position].serialNumbers
                        )
                        // Adds the serial and, for some ids, a fixed model name before starting;
                        // id 13 also passes the blood sugar unit stored under currentDanweiType,
                        // defaulting to 0.
                        when (devicesControllerDatas[position].id.toInt()) {

                            12 -> {
                                bundle.putString("snName", "TS42B")
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                            13 -> {
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                bundle.putString("snName", "MediTouch")
                                bundle.putInt("bloodSugarUnitType",SpUtils.getInt("currentDanweiType",0))

                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                            14 -> {
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                bundle.putString("snName", "MD100")
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                            16 -> {
                                bundle.putString("snName", "FDIR")
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                            17 -> {
                                bundle.putString("snName", "FHR")

                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                            18 -> {
                                bundle.putString("snName", "WL ECG")
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                intent.putExtras(bundle)

                                startActivity(intent)

                            }

                            else -> {
                                bundle.putString("sn", devicesControllerDatas[position].sn)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                        }
                    }
                }
            } else {
                // For an unbound device, the device list opens at once.
                ToastUtil.showToast(mActivity, "当前设备未绑定")
                startActivity(Intent(mActivity, DeviceListsActivity::class.java))

                // Resets the button to its unbound look for the device at position.
                if (devicesControllerDatas[position].id.toInt() == 22) {

                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unatomizer)


                } else if (devicesControllerDatas[position].id.toInt() == 23 || devicesControllerDatas[position].id.toInt() == 24) {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unsync)

                } else {
                    mBinding.btnConnected.setBackgroundResource(R.mipmap.ic_main_tab_unget)
                }
                // Reloads the list so the button and indexes reflect the current bindings; needs
                // userInfo set.
                mViewModel.requestDevicesControllorList(mActivity, userInfo!!.userId)
            }
        }


        // A non-empty url offers the download dialog, and confirming starts doUpdate with this
        // same value.
        mViewModel.mAppUpdateData.observe(this) {
            if (it.url != "") {
                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view ->
                                doUpdate()
                                dialog.dismiss()
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view ->
                                dialog.dismiss()
                            }
                        }
                    }).show()

            }

        }

    }

    /**
     * userInfo has to be loaded before initData, which dereferences it for the device-list
     * request.
     */
    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
        initData()

    }


}
