/*
 * Runs the home screen: a header naming the selected family member, a drop-down list for switching
 * members, and one tab and pager page for each device the user has. The activity-scoped
 * MainViewModel feeds three LiveData streams. The device-list stream rebuilds the pages through
 * initViewPager2 and then the tab strip through initMagicIndicator. The two member streams update
 * the header and the saved member info. currentPosition is the shared index of the visible page,
 * kept in step by the pager listener, by tab clicks and by clamping after a rebuild. LiveEventBus
 * carries refresh, member-change and dialog events between this fragment and the device pages, and
 * initView must run before lazyInit because lazyInit dereferences mViewModel with !!.
 */
package com.melrirex.medisana.main.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.atomizer.ui.AtomizerAeroInsFragment
import com.melrirex.medisana.bloodoxygen.ui.BloodOxygenFragment
import com.melrirex.medisana.bloodpressure.ui.BloodPressureFragment
import com.melrirex.medisana.bloodsugar.ui.BloodSugarFragment
import com.melrirex.medisana.databinding.FragmentMainBinding
import com.melrirex.medisana.devices.ui.DeviceListsActivity
import com.melrirex.medisana.ecg.ui.ECGFragment
import com.melrirex.medisana.ecg.ui.WLECGFragment
import com.melrirex.medisana.fetalheart.ui.FetalHeartFragment
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.members.adapter.MembersAdapter
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.sleepmonitor.ui.SleepMonitorReportFragment
import com.melrirex.medisana.temperature.ui.T31TemperatureFragment
import com.melrirex.medisana.temperature.ui.TemperatureFragment
import com.melrirex.medisana.unbind.ui.UnbindDeviceFragment
import com.melrirex.medisana.watch.ui.BPWWatchFragment
import com.melrirex.medisana.weight.ui.FGWeightFragment
import com.melrirex.medisana.weight.ui.WeightFragment
import com.qualatia.wldlibrary.base.FragmentLazyStatePageAdapter
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class MainFragment : LazyFragment<FragmentMainBinding>() {

    var reSet = false

    /**
     * Assigned once in initView. Every later use goes through !!, so any method that touches it
     * must run after initView.
     */
    var mViewModel: MainViewModel? = null

    /**
     * Index of the visible device page, which is also its tab index and its index into
     * devicesControllerBean. The pager listener, tab clicks and getPos all write it. The
     * bind-device button and the refresh events read it.
     */
    var currentPosition = 0

    /**
     * Replaced by a new adapter on each non-empty family-member emission, so it is only
     * initialised after the first such emission.
     */
    lateinit var membersAdapter: MembersAdapter

    var memberDataBeans: ArrayList<FamilyMembersDataBean> = ArrayList()

    /**
     * fragments and titles are parallel to devicesControllerBean. initViewPager2 clears and
     * refills both, so entry i of each belongs to device i.
     */
    private var fragments = emptyList<Fragment>().toMutableList()
    private var titles: MutableList<String> = emptyList<String>().toMutableList()
    /**
     * Replaced by the list from each non-empty device emission. The tab adapter reads it on
     * demand, so it must hold the same list that the pages were built from.
     */
    private var devicesControllerBean: ArrayList<DevicesControllerDataBean> = ArrayList()

    private var mExitTime: Long = 0

    var position = 0

    /**
     * Reads the pager's live item instead of trusting the cached field, then caches it, so callers
     * also bring currentPosition up to date.
     */
    fun getPos(): Int {
        currentPosition = mBinding.mainVp.currentItem
        return currentPosition
    }

    override fun FragmentMainBinding.initView() {

        // Scoped to the activity, so this ViewModel outlives the fragment's view, and any other
        // caller that asks with the same activity gets the same instance.
        mViewModel = ViewModelProviders.of(requireActivity()).get(
            MainViewModel::class.java
        )

        // These bus observers use the activity as lifecycle owner, so they stay registered for as
        // long as the activity lives, not just the fragment's view. A true REFRESH is forwarded as
        // REFRESH_FRAGMENT carrying the index of the visible page, so that page can reload itself.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity, { c ->
                if (c == true) {
                    LiveEventBus.get<Int>(EventBusConstants.REFRESH_FRAGMENT).post(currentPosition)
                }
            })

        // On a timeout event the pager is hidden and the llNodata view is shown. A click on that
        // view calls initData to retry the request.
        LiveEventBus.get(Constants.timeoutException, Boolean::class.java)
            .observe(mActivity) { c: Boolean? ->
                if (c == true) {
                    mBinding.mainVp.visibility = View.GONE
                    mBinding.llNodata.visibility = View.VISIBLE
                }
            }

        // A true REFRESH_LIST shows the data area right away and asks the ViewModel for the device
        // list again. The devicesControllerData observer in lazyInit then rebuilds the pages. The
        // !! on userInfo needs saved user info.
        LiveEventBus.get(EventBusConstants.REFRESH_LIST, Boolean::class.java)
            .observe(mActivity) { c: Boolean? ->
                if (c == true) {
                    mBinding.noDataLL.visibility = View.GONE
                    mBinding.dataLL.visibility = View.VISIBLE
                    val userInfo = SpUtils.getUserInfoData()
                    mViewModel!!.requestDevicesControllorList(
                        mActivity,
                        userInfo!!.userId
                    )
                    reSet = true
                }
            }

    }

    override fun lazyInit() {
        // The device chooser opens with the categoryId of the visible page's device, so it starts
        // on that category. With no devices the extra is left out.
        mBinding.tvBindDevice.setOnClickListener {
            val intent = Intent(mActivity, DeviceListsActivity::class.java)
            if (devicesControllerBean.isNotEmpty()) {
                val data = devicesControllerBean[currentPosition]
                intent.putExtra("categoryId", data.categoryId)
            }
            startActivity(intent)
        }

        // This button opens the chooser with no category, unlike tvBindDevice above.
        mBinding.btnBind.setOnClickListener {
            val intent = Intent(mActivity, DeviceListsActivity::class.java)
            startActivity(intent)
        }

        // Collapses the open member panel and turns the arrow back before opening
        // AddMemberActivity with type 0.
        mBinding.addMemberLL.setOnClickListener {
            if (mBinding.selectMembersFL.visibility == View.VISIBLE) {
                mBinding.selectMembersFL.visibility = View.GONE
                ViewCompat.animate(mBinding.ivChange)
                    .setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            }
            val intent = Intent(mActivity, AddMemberActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            mBinding.selectMembersFL.visibility = View.GONE
            intent.putExtras(bundle)
            startActivity(intent)
        }

        //切换用户管理
        mBinding.headLL.setOnClickListener {
            if (mBinding.selectMembersFL.visibility == View.VISIBLE) {
                mBinding.selectMembersFL.visibility = View.GONE
                ViewCompat.animate(mBinding.ivChange)
                    .setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            } else {
                mBinding.selectMembersFL.visibility = View.VISIBLE
                ViewCompat.animate(mBinding.ivChange)
                    .setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(180f).start()
            }


        }

        // A tap on the panel's own area closes it, so touching outside the list dismisses the
        // drop-down.
        mBinding.selectMembersFL.setOnClickListener {
            if (mBinding.selectMembersFL.visibility == View.VISIBLE) {
                mBinding.selectMembersFL.visibility = View.GONE
                ViewCompat.animate(mBinding.ivChange)
                    .setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
            }
        }

        mBinding.llNodata.setOnClickListener {
            initData()
        }

        // finishRefresh runs straight after the request starts, so the pull spinner stops without
        // waiting for the response.
        mBinding.smartRefreshNoData.setOnRefreshListener { refreshLayout ->
            initData()
            mBinding.smartRefreshNoData.finishRefresh()
        }

        // Runs only when the user info is complete. If saved member info exists and its headPic
        // differs from the user's, the header shows that member and UPDATE carries it to
        // listeners. If the pictures match, or no member is saved, the header shows the user's own
        // name and picture. Only headPic is compared.
        mViewModel!!.userInfoData.observe(this) {
            if (it.isInfoComplete) {
                // familyId starts as "0" and takes the value saved under FAMILYMEMBER unless that
                // value equals the empty literal. The !! requires getString to return non-null.
                var familyId = "0"
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                    familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")!!
                }
                if (familyId.length > 0) {

                    val data = SpUtils.getMemberInfo()

                    if (data != null) {
                        if (data.headPic != it.headPic) {

                            Log.e("familyId","${data.headPic}")
                            Log.e("familyIduserId","${it.headPic}")

                            mBinding.tvName.text = data.nickName
                            GlideImageLoadUtils.displayRoundImage(
                                mActivity,
                                data.headPic,
                                mBinding.ivHead,
                                R.mipmap.img_default_head
                            )

                            LiveEventBus.get<FamilyMembersDataBean>(EventBusConstants.UPDATE).post(data)
                        } else {
                            mBinding.tvName.text = it.nickName
                            GlideImageLoadUtils.displayRoundImage(
                                mActivity,
                                it.headPic,
                                mBinding.ivHead,
                                R.mipmap.img_default_head
                            )
                        }


                    } else {
                        mBinding.tvName.text = it.nickName
                        GlideImageLoadUtils.displayRoundImage(
                            mActivity,
                            it.headPic,
                            mBinding.ivHead,
                            R.mipmap.img_default_head
                        )
                    }

                } else {
                    mBinding.tvName.text = it.nickName

                    GlideImageLoadUtils.displayRoundImage(
                        mActivity,
                        it.headPic,
                        mBinding.ivHead,
                        R.mipmap.img_default_head
                    )
                }
            }
        }

        // Each non-empty emission builds a new adapter over the emitted list. The cast requires
        // that list to be an ArrayList.
        mViewModel!!.familyMembersData.observe(this, Observer {
            if (it.isNotEmpty()) {
                memberDataBeans = it as ArrayList<FamilyMembersDataBean>

                membersAdapter =
                    MembersAdapter(
                        R.layout.item_member_list,
                        memberDataBeans
                    )
                val manager = LinearLayoutManager(mActivity)
                manager.orientation = LinearLayoutManager.VERTICAL
                mBinding.changMembersRV.layoutManager = manager
                mBinding.changMembersRV.itemAnimator = DefaultItemAnimator()
                mBinding.changMembersRV.adapter = membersAdapter
                membersAdapter.setNewData(memberDataBeans)
                membersAdapter.notifyDataSetChanged()

                var familyId = "0"
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                    familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")!!
                }
                if (familyId.length > 0) {
                    // Every member whose id equals the saved familyId is shown in the header,
                    // saved as member info and posted as UPDATE. When no id matches, the header
                    // and the saved info stay as they were.
                    for (member in memberDataBeans) {
                        if (familyId == member.id) {
                            mBinding.tvName.setText(member.nickName)

                            SpUtils.saveMemberInfo(member)

                            GlideImageLoadUtils.displayRoundImage(
                                mActivity,
                                member.headPic,
                                mBinding.ivHead,
                                R.mipmap.img_default_head
                            )

                            LiveEventBus.get<FamilyMembersDataBean>(EventBusConstants.UPDATE).post(member)
                        }
                    }
                } else {
                    val data = FamilyMembersDataBean()
                    data.age = memberDataBeans[0].age
                    data.birthday = memberDataBeans[0].birthday
                    data.headPic = memberDataBeans[0].headPic
                    data.id = memberDataBeans[0].id
                    data.nickName = memberDataBeans[0].nickName
                    data.phone = memberDataBeans[0].phone
                    data.height = memberDataBeans[0].height
                    data.sex = memberDataBeans[0].sex
                    SpUtils.saveMemberInfo(data)

                    LiveEventBus.get<FamilyMembersDataBean>(EventBusConstants.UPDATE).post(data)
                }

                // A member tap hides the panel and saves the member's id under FAMILYMEMBER before
                // posting CHANGE_USER, so any listener that reacts to CHANGE_USER can read the new
                // id. The REFRESH post is then picked up by the observer in initView and becomes
                // REFRESH_FRAGMENT for the visible page.
                membersAdapter.setOnItemClickListener { adapter, view, index ->
                    val data: ArrayList<FamilyMembersDataBean> =
                        adapter.data as ArrayList<FamilyMembersDataBean>
                    mBinding.selectMembersFL.visibility = View.GONE

                    SpUtils.put(Constants.FAMILYMEMBER, data[index].id)

                    LiveEventBus.get<Boolean>(EventBusConstants.CHANGE_USER).post(true)

                    Log.e("membersAdapter", "${data[index].id}")

                    SpUtils.saveMemberInfo(data[index])

                    mBinding.tvName.text = data[index].nickName
                    GlideImageLoadUtils.displayRoundImage(
                        mActivity,
                        data[index].headPic,
                        mBinding.ivHead,
                        R.mipmap.img_default_head
                    )


                    LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
                    LiveEventBus.get<FamilyMembersDataBean>(EventBusConstants.UPDATE).post(data[index])


                    // Resets the list from the adapter's own data and turns the arrow back to 0,
                    // to match the hidden panel.
                    membersAdapter.setNewData(data)
                    membersAdapter.notifyDataSetChanged()
                    ViewCompat.animate(mBinding.ivChange)
                        .setDuration(200).setInterpolator(DecelerateInterpolator()).rotation(0f).start()
                }

            }
        })

        // A non-empty device list closes the progress dialog, replaces devicesControllerBean, and
        // rebuilds the pages before the tabs. That order matters: initViewPager2 clamps
        // currentPosition, and initMagicIndicator then highlights the tab at that position. An
        // empty list shows the no-data layout and hides the pager.
        mViewModel!!.devicesControllerData.observe(this, Observer {
            if (it.isNotEmpty()) {
                this@MainFragment.dismissProgressDialog()
                // Empties the previous list before the reference is switched to the newly emitted
                // one.
                devicesControllerBean.clear()
                devicesControllerBean = it as ArrayList<DevicesControllerDataBean>

                if (devicesControllerBean.size > 0) {
                    initViewPager2()
                    initMagicIndicator()
                    mBinding.noDataLL.visibility = View.GONE
                    mBinding.dataLL.visibility = View.VISIBLE
                    mBinding.mainVp.visibility = View.VISIBLE

                    mAdapter!!.notifyDataSetChanged()
                } else {
                    mBinding.noDataLL.visibility = View.VISIBLE
                    mBinding.dataLL.visibility = View.GONE
                    mBinding.mainVp.visibility = View.GONE
                }
            } else {
                mBinding.noDataLL.visibility = View.VISIBLE
                mBinding.dataLL.visibility = View.GONE
                mBinding.mainVp.visibility = View.GONE
            }
        })

        // observeSticky also delivers a value posted before this observer was registered, so an
        // earlier dismiss request still closes the dialog.
        LiveEventBus.get("dissmiss", Boolean::class.java).observeSticky(this) {
            if (it) {
                this@MainFragment.dismissProgressDialog()
            }
        }
    }

    /**
     * Asks for the device list of the saved user. The result arrives through the
     * devicesControllerData observer. The !! needs saved user info.
     */
    fun initData() {

        val userInfo = SpUtils.getUserInfoData()

        var familyId = "0"
        if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")!!
        }
        /** 获取设备控制列表 */
        mViewModel!!.requestDevicesControllorList(
            mActivity,
            userInfo!!.userId
        )
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    private var mAdapter: FragmentLazyStatePageAdapter? = null

    private var boundPageChangeListener: ViewPager.OnPageChangeListener? = null


    fun initMagicIndicator() {
        // Builds a new navigator each time it is called. The adapter reads devicesControllerBean
        // when it runs, so the tab count and labels follow the list in use.
        val commonNavigator = CommonNavigator(mActivity)
        // 给顶部标签栏添加小标签
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return devicesControllerBean.size
            }

            // Returns a weight of 2.0 for the first tab, 1.2 for the second and 1.0 for all
            // others.
            override fun getTitleWeight(context: Context, index: Int): Float {
                return when (index) {
                    0 -> 2.0f
                    1 -> 1.2f
                    else -> 1.0f
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                // load custom layout
                val customLayout =
                    LayoutInflater.from(context).inflate(R.layout.pager_title_layout, null)
                // Each tab is an icon above a label. The icon is shown only while its tab is
                // selected, and the label turns dark and bold when selected, grey and normal when
                // not.
                val imageView: ImageView = customLayout.findViewById(R.id.title_img)
                val titleText: TextView = customLayout.findViewById(R.id.title_text)
                imageView.setImageResource(R.mipmap.ic_line)
                titleText.text = devicesControllerBean[index].name
                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.onPagerTitleChangeListener =
                    (object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.setTextColor(Color.parseColor("#333333"))
                            titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                            imageView.visibility = View.VISIBLE
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText.setTextColor(
                                Color.parseColor("#999999")
                            )
                            titleText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                            imageView.visibility = View.INVISIBLE
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            // Shrinks the leaving label in a straight line from scale 1.33 to 0.9.
                            // At leavePercent 0.5 the scale is 1.33 + (0.9 - 1.33) * 0.5 = 1.115.
                            titleText.scaleX = 1.33f + (0.9f - 1.33f) * leavePercent
                            titleText.scaleY = 1.33f + (0.9f - 1.33f) * leavePercent
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            // The reverse of onLeave: the entering label grows from 0.9 at
                            // enterPercent 0 to 1.33 at 1, passing 1.115 at 0.5.
                            titleText.scaleX = 0.9f + (1.33f - 0.9f) * enterPercent
                            titleText.scaleY = 0.9f + (1.33f - 0.9f) * enterPercent
                        }

                    })
                commonPagerTitleView.setOnClickListener(View.OnClickListener {
                    // Acts only on a different tab. It stores the index, posts REFRESH_FRAGMENT,
                    // shows a cancelable dialog that closes after 500 ms tied to the lifecycle,
                    // and moves the pager. Moving the pager fires the bound onPageSelected, which
                    // writes the same index again.
                    if (currentPosition != index) {
                        currentPosition = index
                        LiveEventBus.get<Int>(EventBusConstants.REFRESH_FRAGMENT)
                            .post(currentPosition)

                        this@MainFragment.showProgressDialogCanCancel()
                        this@MainFragment.postDelayedOnLifecycle(500L) {
                            this@MainFragment.dismissProgressDialog()
                        }
                        mBinding.mainVp.setCurrentItem(index)
                    }
                })
                return commonPagerTitleView
            }

            // Returning null means the strip draws no indicator. The selected tab is shown by its
            // icon and bold label.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }

        // bind only forwards pager events that happen later, so onPageSelected is called once by
        // hand to highlight the tab of the current page.
        mBinding.magicIndicator.setNavigator(commonNavigator)
        bind(mBinding.magicIndicator, mBinding.mainVp)
        mBinding.magicIndicator.onPageSelected(currentPosition)
    }

    /**
     * Adds a listener, replacing the one added by the previous call, that passes every ViewPager
     * page event straight to the MagicIndicator.
     */
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        val pageChangeListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)

                }

                override fun onPageSelected(position: Int) {
                    // Caching the position here keeps currentPosition right after swipes, not only
                    // after tab taps.
                    currentPosition = position
                    magicIndicator.onPageSelected(position)

                }

                override fun onPageScrollStateChanged(state: Int) {
                    magicIndicator.onPageScrollStateChanged(state)

                }

            }
        // initMagicIndicator calls bind on every device-list update. Removing the previous
        // listener keeps one forwarder per pager, so events are not sent to the indicator twice.
        boundPageChangeListener?.let { viewPager.removeOnPageChangeListener(it) }
        boundPageChangeListener = pageChangeListener
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    /**
     * 初始化ViewPager2.
     */
    fun initViewPager2() {

        // Clears both lists and the pager's child views before refilling, so a new list does not
        // add to the pages of the old one.
        fragments.clear()
        titles.clear()
        mBinding.mainVp.removeAllViews()
        val listSize = devicesControllerBean.size
        // Adds one title and one fragment per device, in list order, so page i, tab i and
        // devicesControllerBean[i] always match. Each fragment receives its bean and its index.
        for (index in 0 until listSize) {
            titles.add(devicesControllerBean[index].name)
            // A device type with no branch here, or a branch whose id has no match, gets
            // UnbindDeviceFragment.
            when (devicesControllerBean[index].type) {
                "temp" -> {
                    // Temperature id 25 gets T31TemperatureFragment. Other ids get the generic
                    // page. Here id!! throws on null, and toInt throws on a non-numeric id.
                    when (devicesControllerBean[index].id!!.toInt()) {
                        25 -> {
                            fragments.add(
                                T31TemperatureFragment(
                                    devicesControllerBean[index],
                                    index
                                )
                            )
                        }
                        else -> {
                            fragments.add(
                                TemperatureFragment(
                                    devicesControllerBean[index],
                                    index
                                )
                            )
                        }
                    }
                }
                "bp" -> {
                    fragments.add(
                        BloodPressureFragment(
                            devicesControllerBean[index],
                            index
                        )
                    )
                }
                "wgs" -> {
                    // The id is converted with ?.toInt, so a null id goes to the else branch. For
                    // example, id "19" gives FGWeightFragment and id "7" gives WeightFragment.
                    when (devicesControllerBean[index].id?.toInt()) {
                        19 -> {
                            fragments.add(
                                FGWeightFragment(
                                    devicesControllerBean[index],
                                    index
                                )
                            )
                        }
                        else -> {
                            fragments.add(
                                WeightFragment(
                                    devicesControllerBean[index],
                                    index
                                )
                            )
                        }
                    }
                }
                "ecg" -> {
                    // Id 18 gives WLECGFragment. Any other id, or null, gives the generic
                    // ECGFragment.
                    when (devicesControllerBean[index].id?.toInt()) {
                        18 -> {
                            fragments.add(
                                WLECGFragment(devicesControllerBean[index], index)
                            )
                        }
                        else -> {
                            fragments.add(
                                ECGFragment(devicesControllerBean[index], index)
                            )
                        }
                    }

                }
                "fh" -> {
                    fragments.add(
                        FetalHeartFragment(devicesControllerBean[index], index)
                    )
                }
                "bs" -> {
                    fragments.add(
                        BloodSugarFragment(devicesControllerBean[index], index)
                    )
                }
                "at" -> {
                    // Id 22 gets AtomizerAeroInsFragment. Any other id, or null, gets
                    // UnbindDeviceFragment.
                    when (devicesControllerBean[index].id?.toInt()) {
                        22 -> {
                            fragments.add(
                                AtomizerAeroInsFragment(devicesControllerBean[index], index)
                            )
                        }
                        else -> {
                            fragments.add(
                                UnbindDeviceFragment(devicesControllerBean[index], index)
                            )
                        }
                    }

                }
                "spo" -> {
                    fragments.add(
                        BloodOxygenFragment(devicesControllerBean[index], index)
                    )
                }
                "watch" -> {
                    // Id 23 gets BPWWatchFragment. Any other id, or null, gets
                    // UnbindDeviceFragment.
                    when (devicesControllerBean[index].id?.toInt()) {
                        23 -> {
                            fragments.add(
                                BPWWatchFragment(devicesControllerBean[index], index)
                            )
                        }
                        else -> {
                            fragments.add(
                                UnbindDeviceFragment(devicesControllerBean[index], index)
                            )
                        }
                    }

                }
                "monitor" -> {
                    // Id 24 gets SleepMonitorReportFragment. Any other id, or null, gets
                    // UnbindDeviceFragment.
                    when (devicesControllerBean[index].id?.toInt()) {
                        24 -> {
                            fragments.add(
                                SleepMonitorReportFragment(devicesControllerBean[index], index)
                            )
                        }
                        else -> {
                            fragments.add(
                                UnbindDeviceFragment(devicesControllerBean[index], index)
                            )
                        }
                    }

                }
                else -> {
                    fragments.add(
                        UnbindDeviceFragment(devicesControllerBean[index], index)
                    )
                }
            }
        }

        // A new adapter is built on every rebuild over the refilled lists. It uses
        // childFragmentManager, so the page fragments are nested in this fragment.
        mAdapter = FragmentLazyStatePageAdapter(childFragmentManager, fragments, titles)

        if (null == mAdapter) {
            LiveEventBus.get<Int>(Constants.REFLASH).post(0)
        }

        mBinding.mainVp.adapter = mAdapter

        // Keeps the previous page when it still exists in the new list. For example,
        // currentPosition 3 with a new list of 2 devices gives 3 > 1, so the position resets to 0
        // and the pager opens the first page.
        if (currentPosition <= devicesControllerBean.size - 1) {
            mBinding.mainVp.setCurrentItem(currentPosition)
        } else {
            currentPosition = 0
            mBinding.mainVp.setCurrentItem(0)
        }
    }
}
