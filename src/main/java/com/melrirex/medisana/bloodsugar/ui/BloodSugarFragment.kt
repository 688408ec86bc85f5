/*
 * Shows one blood sugar device's latest reading, its high, normal and low counts for the chosen
 * meal type, and a history line chart for one of four periods. Device and page index come in
 * through the fragment arguments. All requests go through an activity-scoped MainViewModel, and
 * the LiveData observers write the results into the binding. initData is the reload entry point:
 * it hides the charts and requests the main reading. That observer then requests history, and the
 * history observer draws it through setTypesData. Three tab rows drive the state: period in
 * isType, meal type in isEatType, and the series flags isBeforeEet, isAfterEet and isNoEet.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedAdapter
import com.melrirex.medisana.bloodsugar.adapter.BSSelectedData
import com.melrirex.medisana.bloodsugar.adapter.TabsAdapter
import com.melrirex.medisana.bloodsugar.adapter.TabsBottomAdapter
import com.melrirex.medisana.bloodsugar.adapter.TabsBottomData
import com.melrirex.medisana.bloodsugar.adapter.TabsData
import com.melrirex.medisana.databinding.FragmentBloodsugarBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.widget.LineChartInViewPager
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodSugarExceptionData
import com.qualatia.wldlibrary.bean.DevicesBloodSugarDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarExceptionData
import com.qualatia.wldlibrary.bean.DevicesBloodSugarHistoryBean
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * Description: 血糖展示页面
 */
@SuppressLint("SetTextI18n")
class BloodSugarFragment() :
    LazyFragment<FragmentBloodsugarBinding>(), OnChartValueSelectedListener {

    /**
     * Stores the device and page index in the arguments rather than in fields, because Android
     * recreates fragments through the no-argument constructor and keeps only the arguments;
     * onCreate reads them back.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * Page index of this fragment; a REFRESH_FRAGMENT event reloads the page only when the posted
     * value equals it.
     */
    var curIndex: Int? = 0
    /**
     * Set in onCreate from the device bean. Observers compare it with mViewModel.currentDeviceId
     * to drop results that belong to another device.
     */
    var deviceId: String? = ""
    var devicesControllerDataBeans: DevicesControllerDataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device and index are read back through pageDevice and pageIndex and cached in
        // fields, so later code does not touch the arguments again.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        devicesControllerDataBeans = devicesControllerDataBean
        curIndex = index
        deviceId = devicesControllerDataBean.id
    }

    var ShuaXin: Boolean = false
    var needShow = false
    var ShuaXinIndex: Int = -1

    /**
     * Unit of the shown values, taken from each main reading: 0 means mg/dL, any other value means
     * mmol/L. It also picks the chart's y-axis maximum and the row preselected in the unit dialog.
     */
    var currentDanweiType: Int? = 0
    /**
     * Meal type in the range 1 to 3, matching bottom tab position plus one. It is sent with
     * requestMainBloodSugar, selects the bsExceptionVoList entry and is passed as "type" to the
     * exception screen.
     */
    var isEatType: Int = 1

    //设置单位
    lateinit var mBSSelectedAdapter: BSSelectedAdapter

    //日周月年
    var familyId: String? = null
    /**
     * Period index 0 to 3, matching the tab array: day, 7 days, 30 days, 1 year. It picks which of
     * the four chart views is shown and filled, and it is sent with each history request.
     */
    var isType: Int? = 0
    lateinit var mTabTypeAdapter: TabTypeAdapter
    private val tab = arrayOf("当天", "7天", "30天", "1年")
    /**
     * Backing list for the period tabs; lazyInit clears it first so a second run does not
     * duplicate the entries.
     */
    var dataBeans = java.util.ArrayList<TabTypeData>()

    //餐前餐后空腹
    lateinit var mTabsAdapter: TabsAdapter
    /**
     * Visibility flags for the fasting, before-meal and after-meal series. lazyInit sets all three
     * to true, and the top tab row toggles them one at a time.
     */
    var isNoEet = false
    var isBeforeEet = false
    var isAfterEet = false
    private val tabs = arrayOf("饭前", "饭后", "空腹")
    private val tabsDanwei = arrayOf("mg/dL", "mmol/L")
    /**
     * Backing list for the top multi-select series tabs; the entry's index is stored as its color
     * value.
     */
    var dataTypeBeans = java.util.ArrayList<TabsData>()

    // 底部饭前饭后空腹单选标签集合
    lateinit var mTabsBottomAdapter: TabsBottomAdapter
    /**
     * Backing list for the bottom single-select meal tabs; only the first entry starts checked,
     * which matches isEatType = 1.
     */
    var dataBottomTypeBeans = java.util.ArrayList<TabsBottomData>()

    //建议弹窗
    var suggestDialog: WLDDialog? = null
    override fun FragmentBloodsugarBinding.initView() {
        // The ViewModel is fetched from the activity, so it is shared with anything else in the
        // same activity. Writing currentDeviceId here is what the device checks in the observers
        // rely on.
        userInfo = SpUtils.getUserInfoData()
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        mViewModel!!.currentDeviceId = deviceId!!
        // Records the member id at view creation, with "0" when there is none, as the baseline
        // that onResume compares against.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
    }

    var curUserId = ""
    override fun onResume() {
        super.onResume()
        Log.e("bsloadtimecurUserId", "33333333333" + curUserId)
        Log.e("bsloadtimecurUserId2", "33333333333" + SpUtils.getMemberInfo()?.id)
        // The elvis operator binds tighter than !=, so the current member id, or "0" when absent,
        // is compared. A different member causes one reload, and the baseline is updated first so
        // the next resume does not reload again.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    /**
     * 设置血糖单位
     */
    @SuppressLint("CheckResult")
    private fun showSetDanweiDialog(sn: String?) {
        // Modal unit picker that cannot be dismissed by tapping outside. It lists the two entries
        // of tabsDanwei with the current unit preselected. Confirm sends the chosen index to the
        // ViewModel, whose result observer then reloads the main reading and with it the labels.
        WLDDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.set_danwei_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val list = java.util.ArrayList<BSSelectedData>()
                    val danweiRv: RecyclerView = holder.getView(R.id.danweiRv)
                    // Row index doubles as the unit code. Index 0 is "mg/dL" and index 1 is
                    // "mmol/L", matching how currentDanweiType is read elsewhere.
                    for ((index, value) in tabsDanwei.withIndex()) {
                        var data = BSSelectedData()
                        data.isSelected = index == currentDanweiType
                        data.name = value
                        list.add(data)
                    }
                    // A new adapter is created each time the dialog view is built, and
                    // mBSSelectedAdapter is reassigned to it, so the confirm handler reads the
                    // rows of the dialog that is open.
                    mBSSelectedAdapter = BSSelectedAdapter(R.layout.item_set_danwei, list)
                    danweiRv.apply {
                        layoutManager = LinearLayoutManager(mActivity).apply {
                            orientation = LinearLayoutManager.VERTICAL
                        }
                        itemAnimator = DefaultItemAnimator()
                        adapter = mBSSelectedAdapter
                    }
                    mBSSelectedAdapter.notifyDataSetChanged()
                    mBSSelectedAdapter.setOnItemClickListener { adapter, view, position ->
                        val datas: java.util.ArrayList<BSSelectedData> =
                            adapter.data as ArrayList<BSSelectedData>
                        // Single selection: every row is cleared before the tapped one is marked,
                        // so at most one row stays selected.
                        for (data in datas) {
                            data.isSelected = false
                        }
                        datas[position].isSelected = true
                        mBSSelectedAdapter.setNewData(datas)
                        mBSSelectedAdapter.notifyDataSetChanged()
                    }
                    holder.getView<TextView>(R.id.tv_alert_dialog_title).text = "血糖单位"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) { _ ->
                        val mDataBeans = mBSSelectedAdapter.data as ArrayList<BSSelectedData>
                        // Sends the index of the first selected row. If no row were marked, index
                        // 0 (mg/dL) would be sent.
                        var selPosition = 0
                        for ((index, value) in mDataBeans.withIndex()) {
                            if (value.isSelected) {
                                selPosition = index
                                break
                            }
                        }
                        mViewModel!!.postBloodSugarSetDanwei(mActivity,
                            deviceId!!,
                            selPosition
                        )
                        dialog.dismiss()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    private var mExitTime: Long = 0

    private var mExitTimeShow: Long = 0

    var userInfo: UserBodyDataBean? = null
    var mViewModel: MainViewModel? = null

    /**
     * Hides the day chart with INVISIBLE and the others with GONE, then requests the main reading
     * for the current meal type. The INVISIBLE day chart is the sign the throttled retry in the
     * main reading observer looks for.
     */
    fun initData() {
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE
        // An empty stored family member id is replaced by "0", so the request never carries an
        // empty id.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mViewModel!!.requestMainBloodSugar(
            mActivity, familyId!!, devicesControllerDataBeans!!.id,
            isEatType
        )
    }

    /**
     * Wires all ViewModel and event bus observers to this fragment's lifecycle. The main reading
     * observer triggers the history request, which in turn feeds the chart observer.
     */
    override fun initLiveDataObserve() {
        // 血糖单位设置
        mViewModel!!.mBloodSugarSetDanweiDataBean.observe(
            this,
            Observer<Any> { aBoolean ->
                mViewModel!!.requestMainBloodSugar(mActivity, familyId!!,
                    devicesControllerDataBeans!!.id, isEatType)
            })

        // 测量数据
        mViewModel!!.devicesBloodSugarDataBean.observe(this,
            Observer<DevicesBloodSugarDataBean> { devicesBloodSugarDataBean ->
                Log.e("bsloadtime", "888888888888")
                // Results requested for another device on the shared ViewModel are ignored.
                if (mViewModel!!.currentDeviceId == deviceId) {
                    GlideImageLoadUtils.displayImage(mActivity,
                        devicesBloodSugarDataBean.productImg, mBinding.ivDeviceLeft,
                        R.mipmap.img_default)
                    // A reading of "0" is shown as 0 with the time cleared. Otherwise
                    // lastCheckTime is formatted as a full date and time.
                    if (devicesBloodSugarDataBean.bloodSugar == "0") {
                        mBinding.tvTime.text = ""
                        mBinding.tvWenDuNew.text = "0"
                    } else {
                        devicesBloodSugarDataBean.lastCheckTime
                        mBinding.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(
                            devicesBloodSugarDataBean.lastCheckTime,
                            "yyyy-MM-dd HH:mm:ss")
                        mBinding.tvWenDuNew.text =
                            devicesBloodSugarDataBean.bloodSugar.toString()
                    }

                    // The tag image follows issueDesc: "正常" (normal), "偏低" (low) or "偏高" (high). A
                    // normal result with lastCheckTime 0 has never been measured, so its tag is
                    // hidden. Any other description hides the tag.
                    when (devicesBloodSugarDataBean.issueDesc) {
                        "正常" -> when (devicesBloodSugarDataBean.lastCheckTime) {
                            0L -> {
                                mBinding.tvStatus.visibility = View.INVISIBLE
                            }
                            else -> {
                                mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang_bs)
                                mBinding.tvStatus.visibility = View.VISIBLE
                            }
                        }
                        "偏低" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_piandi_bs)
                        "偏高" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong_bs)
                        else -> {
                            mBinding.tvStatus.visibility = View.INVISIBLE
                        }
                    }

                    currentDanweiType = devicesBloodSugarDataBean.bloodSugarUnitType
                    // Stores the unit under the key "currentDanweiType" as well as in the field.
                    SpUtils.putInt("currentDanweiType", currentDanweiType!!)
                    if (currentDanweiType == 0) {
                        mBinding.bsDanwei.text = "mg/dL"
                        mBinding.topDanWei.text = "单位: mg/dL"
                    } else {
                        mBinding.bsDanwei.text = "mmol/L"
                        mBinding.topDanWei.text = "单位: mmol/L"
                    }
                    // Selects the count entry for the meal type: isEatType 1, 2 and 3 read
                    // bsExceptionVoList positions 0, 1 and 2, so the list must hold at least three
                    // entries. An isEatType outside 1 to 3 keeps the empty default object.
                    var eatData = DevicesBloodSugarExceptionData()
                    when (isEatType) {
                        1 -> {
                            eatData = devicesBloodSugarDataBean.bsExceptionVoList[0]
                        }
                        2 -> {
                            eatData = devicesBloodSugarDataBean.bsExceptionVoList[1]
                        }
                        3 -> {
                            eatData = devicesBloodSugarDataBean.bsExceptionVoList[2]
                        }
                    }
                    if (eatData.highCount == 0) {
                        mBinding.tvHighError.text = "0"
                    } else {
                        mBinding.tvHighError.text = eatData.highCount.toString()
                    }
                    if (eatData.lowCount == 0) {
                        mBinding.tvLowError.text = "0"
                    } else {
                        mBinding.tvLowError.text = eatData.lowCount.toString()
                    }
                    if (eatData.normalCount == 0) {
                        mBinding.tvNormalError.text = "0"
                    } else {
                        mBinding.tvNormalError.text = eatData.normalCount.toString()
                    }
                    // Limits history requests to one per 2 seconds. Example: a reading at t = 0 ms
                    // requests at once, since mExitTime starts at 0. A second reading at t = 1500
                    // ms instead waits 1000 ms and requests only if the day chart is still
                    // INVISIBLE, meaning initData has hidden it and no history has been drawn
                    // since.
                    if (System.currentTimeMillis() - mExitTime > 2 * 1000) {
                        Log.e("bsloadtime", "999999999999")
                        mExitTime = System.currentTimeMillis()
                        mViewModel!!.requestBloodSugarHistory(mActivity, familyId!!,
                            isType!!, devicesControllerDataBeans!!.id)
                    } else {
                        Log.e("bsloadtime", "0000000000000")
                        dismissProgressDialog()
                        postDelayedOnLifecycle(1000) {
                            if (mBinding.chart.visibility == View.INVISIBLE) {
                                mViewModel!!.requestBloodSugarHistory(mActivity,
                                    familyId!!,
                                    isType!!, devicesControllerDataBeans!!.id)
                            }
                        }
                    }
                    return@Observer
                }
            })
        // 异常数据
        mViewModel!!.mBloodSugarExceptionDataBean.observe(this,
            Observer<BloodSugarExceptionData> { bloodSugarExceptionData ->
                if (bloodSugarExceptionData.highCount == 0) {
                    mBinding.tvHighError.text = "0"
                } else {
                    mBinding.tvHighError.text = bloodSugarExceptionData.highCount.toString()
                }
                if (bloodSugarExceptionData.lowCount == 0) {
                    mBinding.tvLowError.text = "0"
                } else {
                    mBinding.tvLowError.text = bloodSugarExceptionData.lowCount.toString()
                }
                if (bloodSugarExceptionData.normalCount == 0) {
                    mBinding.tvNormalError.text = "0"
                } else {
                    mBinding.tvNormalError.text = bloodSugarExceptionData.normalCount.toString()
                }
            })
        // 折线数据
        mViewModel!!.devicesBloodSugarHistoryBean.observe(this,
            Observer<List<DevicesBloodSugarHistoryBean>?> { listData ->
                Log.e("bsloadtime", "4444444444")
                if (mViewModel!!.currentDeviceId == deviceId) {
                    // A null list means no history. The chart for the current period is still
                    // switched in with its title, and then the day chart's data is cleared.
                    if (listData!=null) {
                        Log.e("bsloadtime", "55555555555")
                        setTypesData(listData, isType!!)
                    }else{
                        when (isType) {
                            0 -> {
                                mBinding.chart.visibility = View.VISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.chartYear.visibility = View.GONE
                                //当天
                                mBinding.tvDateTitle.text = Constants.CURRENTDAY
                            }
                            1 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.VISIBLE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.chartYear.visibility = View.GONE
                                mBinding.tvDateTitle.text = Constants.WEEK
                            }
                            2 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.VISIBLE
                                mBinding.chartYear.visibility = View.GONE
                                mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                            }
                            3 -> {
                                mBinding.chart.visibility = View.INVISIBLE
                                mBinding.chartSeven.visibility = View.GONE
                                mBinding.chartMouth.visibility = View.GONE
                                mBinding.chartYear.visibility = View.VISIBLE
                                mBinding.tvDateTitle.text = Constants.YEAR
                            }
                        }
                        // Only the day chart's data is set to null here, whatever period is
                        // selected.
                        mBinding.chart.setData(null)
                        mBinding.chart.invalidate()
                    }
                }
            })
        // Maps the shared load state to the progress dialog. A failure also shows its message as a
        // toast with a 2000 duration argument.
        mViewModel!!.loadState.observe(this, Observer { loadState ->
            if (loadState is LoadState.Loading) {
                showProgressDialog()
            } else if (loadState is LoadState.Fail) {
                dismissProgressDialog()
                ToastUtil.showToast(mActivity, loadState.msg, 2000)
            } else if (loadState is LoadState.Success) {
                dismissProgressDialog()
            }
        })
        // observeSticky also delivers the last value posted before this observer subscribed. The
        // page reloads only when the posted index equals curIndex, and at most once every 2
        // seconds, tracked by mExitTimeShow.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java).observeSticky(this, {
            if (it == curIndex) {
                Log.e("bsloadtime", "77777777777")
                if (System.currentTimeMillis() - mExitTimeShow > 2 * 1000) {
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            }
        })
        // Logs the fragment's id (Fragment.id, not the event value) on each "1111" event; nothing
        // else is done.
        LiveEventBus.get("1111", Int::class.java).observeSticky(this, {
            Log.e("loadtime", id.toString())
        })
    }

    /**
     * Builds three line series from listData, before-meal, after-meal and fasting, and draws them
     * on the chart chosen by types. Every call shown here passes isType as types, so the delayed
     * visibility switch and the chart picked below refer to the same period.
     */
    private fun setTypesData(listData: List<DevicesBloodSugarHistoryBean>, types: Int) {
        Log.e("bsloadtime", "666666666")
        // Chart visibility and the date title are switched 500 ms later, and the progress dialog
        // is dismissed then. The data itself is attached to the chart straight away below.
        postDelayedOnLifecycle(500) {
            Log.e("bsloadtime", "77777777777")
            dismissProgressDialog()
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    //当天
                    mBinding.tvDateTitle.text = Constants.CURRENTDAY
                }
                1 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.WEEK
                }
                2 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                }
                3 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.YEAR
                }
            }
        }
        var values = java.util.ArrayList<Entry>()
        var values1 = java.util.ArrayList<Entry>()
        var values2 = java.util.ArrayList<Entry>()
        // The y-axis runs from 0 to 300 for mg/dL and from 0 to 40 for mmol/L. Any value above
        // that lies outside the axis range.
        val borderMax: Float = if (currentDanweiType == 0) {
            300f
        } else {
            40f
        }

        // The x value is the list index, not a time. For example, three records give x = 0, 1 and
        // 2, and the axis formatter turns them back into dates.
        for (i in listData.indices) {
            val x = i.toFloat()
            values.add(
                Entry(
                    x,
                    listData[i].beforeBloodSugar
                )
            )
            values1.add(
                Entry(
                    x,
                    listData[i].afterBloodSugar
                )
            )
            values2.add(
                Entry(
                    x,
                    listData[i].emptyBloodSugar
                )
            )
        }

        // The three series differ only in values, label, colors and fill drawable. Changing a
        // shared style means editing all three blocks.
        var set = LineDataSet(values, "饭前")
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set.setColor(Color.parseColor("#3AD79D"))
        set.setCircleColor(Color.parseColor("#3AD79D"))
        set.setDrawFilled(true)
        set.setFillDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.line_color_low
            )
        )
        set.setHighlightEnabled(true)
        set.setHighLightColor(Color.parseColor("#3AD79D"))
        set.setValueTextSize(12f)
        set.setValueTextColor(Color.parseColor("#666666"))
        set.setCircleRadius(4f)
        set.setCircleHoleRadius(2f)
        set.setLineWidth(3f)
        set.setValueFormatter(MyValueFormatter(4))
        set.setDrawHorizontalHighlightIndicator(false)
        set.setDrawVerticalHighlightIndicator(false);

        var set1 = LineDataSet(values1, "饭后")
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setColor(Color.parseColor("#FF9349"))
        set1.setCircleColor(Color.parseColor("#FF9349"))
        set1.setDrawFilled(true)
        set1.setFillDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.line_color_bloodoxygen
            )
        )
        set1.setHighlightEnabled(true)
        set1.setHighLightColor(Color.parseColor("#FF9349"))
        set1.setValueTextSize(12f)
        set1.setValueTextColor(Color.parseColor("#666666"))
        set1.setCircleRadius(4f)
        set1.setCircleHoleRadius(2f)
        set1.setLineWidth(3f)
        set1.setValueFormatter(MyValueFormatter(4))
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false);

        var set2 = LineDataSet(values2, "空腹")
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set2.setColor(Color.parseColor("#2B89FF"))
        set2.setCircleColor(Color.parseColor("#2B89FF"))
        set2.setDrawFilled(true)
        set2.setFillDrawable(
            ContextCompat.getDrawable(
                requireContext(), R.drawable.line_color_high
            )
        )
        set2.setHighlightEnabled(true)
        set2.setHighLightColor(Color.parseColor("#2B89FF"))
        set2.setValueTextSize(12f)
        set2.setValueTextColor(Color.parseColor("#666666"))
        set2.setCircleRadius(4f)
        set2.setCircleHoleRadius(2f)
        set2.setLineWidth(3f)
        set2.setValueFormatter(MyValueFormatter(4))
        set2.setDrawHorizontalHighlightIndicator(false)
        set2.setDrawVerticalHighlightIndicator(false);

        // The series flags from the top tabs only hide or show a series. All three stay in the
        // data, so indexes and the x-axis stay the same.
        set.isVisible = isBeforeEet
        set1.isVisible = isAfterEet
        set2.isVisible = isNoEet
        var dataSets = java.util.ArrayList<ILineDataSet>()
        dataSets.add(set)
        dataSets.add(set1)
        dataSets.add(set2)
        // Series order in the data is fixed: before-meal, after-meal, fasting.
        val data = LineData(dataSets)

        // X 轴显示对应下标的日期，越界时为空
        val xAxisFormatter =
            IAxisValueFormatter { value, _ ->
                var str = ""
                // Converts an axis position back to that record's dateStr. A position outside
                // listData, such as -1 or listData.size, throws inside the try and leaves the
                // label as an empty string.
                try {
                    val pos = value.toInt()
                    str = listData[pos].dateStr
                } catch (e: Exception) {
                }
                str
            }

        // 按日周月年选择对应的图表
        var viewChart: LineChartInViewPager? = null
        // A types value outside 0 to 3 leaves viewChart null, and the !! on the next line would
        // then throw.
        when (types) {
            0 -> viewChart = mBinding.chart
            1 -> viewChart = mBinding.chartSeven
            2 -> viewChart = mBinding.chartMouth
            3 -> viewChart = mBinding.chartYear
        }
        viewChart!!.setTouchEnabled(true)
        viewChart.animateXY(1000, 1000)
        viewChart.setDragEnabled(true)
        viewChart.setScaleEnabled(true)
        viewChart.setDrawGridBackground(false)
        viewChart.setGridBackgroundColor(Color.TRANSPARENT)
        viewChart.setDrawBorders(false)// 图表边框线
        viewChart.setExtraBottomOffset(8f)
        viewChart.setExtraLeftOffset(12f)
        viewChart.setExtraRightOffset(12f)
        viewChart.setPinchZoom(true)
        viewChart.description.isEnabled = false
        viewChart.setNoDataText("暂无数据噢")
        viewChart.legend.isEnabled = false
        viewChart.axisRight.isEnabled = false // 禁用右侧坐标轴
        // Moves the view toward the newest point, the last index. Note that fitScreen below resets
        // the viewport afterwards.
        viewChart.moveViewToX(values.size.toFloat())
        val xAxis = viewChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Granularity 1 keeps labels on whole x values, so each label maps to exactly one record
        // index in the formatter.
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        // Extra space of 0.4 units on both ends keeps the first and last points and their labels
        // away from the chart edges.
        xAxis.spaceMin = 0.4f
        xAxis.spaceMax = 0.4f
        xAxis.valueFormatter = xAxisFormatter

        val leftAxis = viewChart.axisLeft
        leftAxis.setAxisMinimum(0f)
        leftAxis.axisMaximum = borderMax
        // Forcing 5 labels spreads them evenly over the fixed range: 0, 75, 150, 225, 300 for
        // mg/dL or 0, 10, 20, 30, 40 for mmol/L.
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(
            DashPathEffect(
                floatArrayOf(10f, 10f),
                2f
            )
        )
        leftAxis.textSize = 12f
        leftAxis.axisLineColor = Color.TRANSPARENT

        viewChart.data = data
        // fitScreen resets any earlier zoom, and then the visible window is limited. Day and year
        // show at most 6 x units and 7 and 30 days show 7. For example, 30 monthly points show
        // about 7 at a time and the rest is reached by dragging.
        viewChart.fitScreen()
        viewChart.setVisibleXRangeMaximum(if (isType == 0) 6f else if (isType == 3) 6f else 7f)
        viewChart.invalidate()
    }

    /**
     * Resets the family id from storage and the period to the day view.
     */
    override fun initRequestData() {
        familyId = SpUtils.getString(Constants.FAMILYMEMBER, "0")
        isType = 0

    }

    /**
     * Builds the three tab rows and their handlers, the exception, diary, unit and refresh click
     * targets, and then loads the page. The lists are cleared first so a repeated call rebuilds
     * them without duplicates.
     */
    override fun lazyInit() {
        dataTypeBeans.clear()
        dataBottomTypeBeans.clear()
        dataBeans.clear()
        for ((index, data) in tabs.withIndex()) {
            val datas = TabsData()
            datas.name = data
            datas.isCheck = true
            datas.color = index
            // All three series flags start true, matching every top tab starting checked.
            isBeforeEet = true
            isAfterEet = true
            isNoEet = true
            dataTypeBeans.add(datas)

            val dataSub = TabsBottomData()
            dataSub.name = data
            dataSub.isCheck = index == 0
            dataBottomTypeBeans.add(dataSub)
        }
        mTabsAdapter = TabsAdapter(R.layout.item_tabs, dataTypeBeans)
        mBinding.tabTypeRV.apply {
            layoutManager = GridLayoutManager(mActivity, 3).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            adapter = mTabsAdapter
        }
        mTabsAdapter.setNewData(dataTypeBeans)
        mTabsAdapter.notifyDataSetChanged()
        mTabsAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<TabsData>
            for (data in datas) {
                if (data.isCheck) {
                }
            }
            // Toggles only the tapped series and redraws from the last history value. The !! needs
            // a history result to have arrived, or the tap throws.
            datas[position].isCheck = !datas[position].isCheck
            when (position) {
                0 -> isBeforeEet = datas[position].isCheck
                1 -> isAfterEet = datas[position].isCheck
                2 -> isNoEet = datas[position].isCheck
            }
            mTabsAdapter.setNewData(datas)
            mTabsAdapter.notifyDataSetChanged()
            setTypesData(mViewModel!!.devicesBloodSugarHistoryBean.value!!, isType!!)
        }
        /**
         * 饭前饭后空腹单选
         */
        mTabsBottomAdapter = TabsBottomAdapter(R.layout.item_tabs_type, dataBottomTypeBeans)
        mBinding.tabBottomRV.apply {
            layoutManager = LinearLayoutManager(mActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            itemAnimator = DefaultItemAnimator()
            adapter = mTabsBottomAdapter
        }
        mTabsBottomAdapter.notifyDataSetChanged()
        // Single-select meal type: the tap sets isEatType to position + 1 and refreshes the three
        // counts from the stored main reading, without a new request. That reading must be loaded
        // and hold at least three entries.
        mTabsBottomAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<TabsBottomData>
            for (data in datas) {
                data.isCheck = false
            }
            datas[position].isCheck = true
            isEatType = position + 1
            mTabsBottomAdapter.setNewData(datas)
            mTabsBottomAdapter.notifyDataSetChanged()
            var eatData = DevicesBloodSugarExceptionData()
            when (isEatType) {
                1 -> {
                    eatData = mViewModel!!.devicesBloodSugarDataBean.value!!.bsExceptionVoList[0]
                }
                2 -> {
                    eatData = mViewModel!!.devicesBloodSugarDataBean.value!!.bsExceptionVoList[1]
                }
                3 -> {
                    eatData = mViewModel!!.devicesBloodSugarDataBean.value!!.bsExceptionVoList[2]
                }
            }
            if (eatData.highCount == 0) {
                mBinding.tvHighError.text = "0"
            } else {
                mBinding.tvHighError.text = eatData.highCount.toString()
            }
            if (eatData.lowCount == 0) {
                mBinding.tvLowError.text = "0"
            } else {
                mBinding.tvLowError.text = eatData.lowCount.toString()
            }
            if (eatData.normalCount == 0) {
                mBinding.tvNormalError.text = "0"
            } else {
                mBinding.tvNormalError.text = eatData.normalCount.toString()
            }
        }
        /**
         * 日周月年
         */
        for ((index, data) in tab.withIndex()) {
            val datas = TabTypeData()
            datas.name = data
            datas.isCheck = index == 0
            dataBeans.add(datas)
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        mBinding.tabRV.apply {
            layoutManager = GridLayoutManager(mActivity, 4).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            itemAnimator = DefaultItemAnimator()
            adapter = mTabTypeAdapter
        }
        mTabTypeAdapter.notifyDataSetChanged()
        // Switching period stores the new isType, re-reads the family id with the same
        // empty-to-"0" rule as initData, requests history, and shows the matching chart and title
        // right away, before the data arrives.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<TabTypeData>
            for (data in datas) {
                data.isCheck = false
            }
            datas[position].isCheck = true
            mTabTypeAdapter.setNewData(datas)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            } else {
                "0"
            }
            mViewModel!!.requestBloodSugarHistory(mActivity, familyId!!,
                isType!!, devicesControllerDataBeans!!.id)
            /**
             *  日周月年
             */
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven.visibility = View.GONE
            mBinding.chartMouth.visibility = View.GONE
            mBinding.chartYear.visibility = View.GONE
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    //当天
                    mBinding.tvDateTitle.text = Constants.CURRENTDAY
                }
                1 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.VISIBLE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.WEEK
                }
                2 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                }
                3 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.VISIBLE
                    mBinding.tvDateTitle.text = Constants.YEAR
                }
            }
        }

        // All three count areas open the same exception screen, passing the current meal type as
        // "type" and the device id.
        mBinding.highExceptionLL.setOnClickListener {
            val intent =
                Intent(mActivity, BSExceptionDataActivity::class.java)
            val bundle =
                Bundle()
            bundle.putInt("type", isEatType)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.normalExceptionLL.setOnClickListener {
            val intent =
                Intent(mActivity, BSExceptionDataActivity::class.java)
            val bundle =
                Bundle()
            bundle.putInt("type", isEatType)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.lowExceptionLL.setOnClickListener {
            val intent =
                Intent(mActivity, BSExceptionDataActivity::class.java)
            val bundle =
                Bundle()
            bundle.putInt("type", isEatType)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.btnSuggestion.setOnClickListener {
            // The unit dialog needs the main reading to be loaded, because the !! on the LiveData
            // value throws otherwise.
            showSetDanweiDialog(mViewModel!!.devicesBloodSugarDataBean.value!!.serialNumber)
        }
        // Opens the diary screen with the device id and sn taken from the device bean.
        mBinding.tvBGdate.setOnClickListener {
            val intent =
                Intent(mActivity, BloodSugarDiaryActivity::class.java)
            val bundle =
                Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            bundle.putString("sn", devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // A pull to refresh shows a cancelable progress dialog, posts true on
        // FRAGMENT_SMART_REFRESH and reloads. The refresh animation ends right away; it does not
        // wait for the response.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            showProgressDialogCanCancel()
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            initData()
            mBinding.smartRefreshLayout.finishRefresh()
        }
        initData()
    }

    /**
     * Both chart selection callbacks are empty, so selecting a point does nothing in this class.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

}
