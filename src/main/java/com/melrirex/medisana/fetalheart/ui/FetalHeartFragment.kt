/*
 * Shows one fetal heart device page: a summary card with the average heart rate placed on a
 * three-zone gauge, the pregnancy week, the countdown to birth and the baby's size and picture,
 * plus a line chart of average heart rate over a chosen range. Loading runs as a chain through the
 * activity-scoped MainViewModel. initData asks for the summary, the summary observer fills the
 * card and then requests history for the range in isType, and the history observer draws one of
 * four charts or clears them. Tab clicks, pull-to-refresh, a sticky refresh event for this page
 * index, and a member change seen in onResume each restart part of that chain.
 */
package com.melrirex.medisana.fetalheart.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentFetalheartBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.web.WebViewActivity
import com.melrirex.medisana.widget.LineChartInViewPager
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartHistoryBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

import java.util.ArrayList

/**
 * The no-argument primary constructor lets Android re-create the fragment. The device and page
 * index then come back from arguments, not from constructor parameters.
 */
class FetalHeartFragment() :
    LazyFragment<FragmentFetalheartBinding>(), OnChartValueSelectedListener {

    /**
     * Stores the device and its page index in arguments through devicePageArguments, so they are
     * kept with the fragment's saved state. onCreate takes them from pageDevice and pageIndex.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * This is the device shown by this page. Its id is sent with every summary and history request
     * through !!, so it must be set in onCreate before any load.
     */
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    /**
     * This page index is matched against the integer posted on REFRESH_FRAGMENT to decide whether
     * this page refreshes.
     */
    var curIndex: Int? = 0
    /**
     * Holds the time in milliseconds of the last history request started from the summary
     * observer. Requests closer together than 1000 ms are deferred.
     */
    private var mExitTime: Long = 0
    /**
     * Holds the time in milliseconds of the last refresh accepted from REFRESH_FRAGMENT. Further
     * events within 2000 ms are ignored.
     */
    private var mExitTimeShow: Long = 0
    var userInfo: UserBodyDataBean? = null
    /**
     * The family member id sent with requests. It is re-read from SpUtils before each request,
     * with "0" used when the stored value is empty.
     */
    var familyId: String? = null
    /**
     * Adapter for the four range tabs. It is created in lazyInit and must exist before any tab
     * click listener touches it.
     */
    lateinit var mTabTypeAdapter: TabTypeAdapter
    lateinit var mTabTypesAdapter: TabTypeAdapter
    /**
     * The activity-scoped view model, assigned in initView. Every observer and request uses it
     * through !!, so it must be assigned before initData or the observers run.
     */
    var mViewModel: MainViewModel? = null
    var page = 1

    /**
     * Compared with mViewModel.currentDeviceId so that results for another device are dropped.
     */
    var deviceId: String? = ""
    /**
     * The handbook address passed as the url extra to WebViewActivity. USER_CALENDAR plays the
     * same role for the calendar icon.
     */
    val USER_MANUAL = "https://app.example/h5/fh_manual.html"
    val USER_CALENDAR = "https://app.example/h5/fh_calendar.html"

    var ShuaXin = false
    var ShuaXinIndex = -1
    /**
     * The selected range: 0 is the current day, 1 is seven days, 2 is thirty days and 3 is all. It
     * picks the chart and is sent as the history request type.
     */
    var isType: Int? = 0
    var currentType: Int? = -1
    /**
     * The latest summary from the view model. It also supplies the baby name and due date when the
     * baby info screen is opened.
     */
    var devicesFetalHeartDataBeans: DevicesFetalHeartDataBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The device and index are copied out here, so deviceId is known before the observers
        // compare it with currentDeviceId.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        devicesControllerDataBeans = devicesControllerDataBean
        curIndex = index
        deviceId = devicesControllerDataBean.id
    }

    //设置标签
    private val tab = arrayOf("当天", "7天", "30天", "全部") //静态数据
    /**
     * Items behind the tab adapter, rebuilt in lazyInit with only the first one checked.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    var dataTabBeans: ArrayList<TabTypeData> = ArrayList()
    var currentDay: String = ""
    var mouth: String = ""
    var selectMouth: String = ""
    override fun FragmentFetalheartBinding.initView() {
        //获取用户数据
        userInfo = SpUtils.getUserInfoData()
        // The view model is scoped to the activity, so this page shares its LiveData and
        // currentDeviceId with anything else in the activity that uses MainViewModel.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        // Records the member whose data is about to load, so that onResume can compare against it.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"

    }

    var curUserId: String? = ""

    override fun onResume() {
        super.onResume()
        // Reloads only when the stored member id differs from the one loaded last. The new id is
        // stored before initData runs, so the next resume does not reload again.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    /**
     * Starts a full reload: it hides all charts, resets the page and family id, and asks for the
     * summary. The summary observer then requests history, so the charts stay hidden until history
     * arrives.
     */
    fun initData() {

        // The day chart is set to INVISIBLE rather than GONE because the summary observer's
        // delayed retry checks for exactly this state before requesting again.
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE
        page = 1
        // An empty stored value is replaced by "0", the same default used when nothing is stored.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        // The result arrives through devicesFetalHeartDataBean, which is observed in
        // initLiveDataObserve.
        mViewModel!!.getMainFetalHeart(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }

    /**
     * 监听数据
     */
    override fun initLiveDataObserve() {
        // This is the summary observer. It fills the card and, as its last step, requests history
        // for the selected range.
        mViewModel!!.devicesFetalHeartDataBean.observe(this, Observer { devicesFetalHeartDataBean: DevicesFetalHeartDataBean? ->
            if (mViewModel!!.currentDeviceId == deviceId) {
                devicesFetalHeartDataBeans = devicesFetalHeartDataBean
                SpUtils.saveDevicesFetalHeartBean(devicesFetalHeartDataBeans)
                if (devicesFetalHeartDataBeans!!.productImg != "") {
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        devicesFetalHeartDataBeans!!.productImg,
                        mBinding.ivDeviceLeft,
                        R.mipmap.img_default
                    )
                }

                // Zero limits are replaced by 110 and 160 before display, so the gauge math below
                // always has a range. For example, a summary with avgHeartMin 0 and avgHeartMax 0
                // shows 110 and 160.
                if (devicesFetalHeartDataBeans!!.avgHeartMax==0)
                    devicesFetalHeartDataBeans!!.avgHeartMax=160//数据为空，设置数据为160-110
                if (devicesFetalHeartDataBeans!!.avgHeartMin==0)
                    devicesFetalHeartDataBeans!!.avgHeartMin=110

                mBinding.tvLowLimit.text = devicesFetalHeartDataBeans!!.avgHeartMin.toString()
                mBinding.tvHightLimit.text = devicesFetalHeartDataBeans!!.avgHeartMax.toString()

                // An average of 0 means there is no reading. In that case the arrow and state tag
                // are hidden and the rate shows dashes.
                if (devicesFetalHeartDataBeans!!.avgHeart != 0) {
// 箭头位置：低于下限落在0~0.33，正常范围落在0.34~0.67，高于上限落在0.67以后
                    mBinding.ivUpArrow.visibility = View.VISIBLE
                    mBinding.ivHeartRateState.visibility = View.VISIBLE

                    mBinding.tvHeartRate.text = devicesFetalHeartDataBeans!!.avgHeart.toString()
                    // The arrow's horizontalBias places it on a gauge split into thirds over
                    // 60–240 bpm, the same span as the chart's y axis.
                    val params = mBinding.ivUpArrow.layoutParams as ConstraintLayout.LayoutParams
                    // Below the low limit, the bias maps the range from 60 to the minimum onto 0
                    // to 1/3. For example, avgHeart 90 with a minimum of 110 gives
                    // (90-60)/(110-60)/3 = 0.2.
                    if (devicesFetalHeartDataBeans!!.avgHeart < devicesFetalHeartDataBeans!!.avgHeartMin) {
                        params.horizontalBias =
                            ((devicesFetalHeartDataBeans!!.avgHeart - 60).toFloat() / (devicesFetalHeartDataBeans!!.avgHeartMin - 60)
                                    / 3)
                        mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_bradycardia)

                    } else if (devicesFetalHeartDataBeans!!.avgHeartMin <= devicesFetalHeartDataBeans!!.avgHeart
                        && devicesFetalHeartDataBeans!!.avgHeart <= devicesFetalHeartDataBeans!!.avgHeartMax
                    ) {
                        // Inside the limits, the bias starts at 0.34 and covers one third. For
                        // example, avgHeart 135 with limits 110–160 gives 0.34 + 25/50/3 ≈ 0.507.
                        params.horizontalBias = (0.34 +((
                                (devicesFetalHeartDataBeans!!.avgHeart - devicesFetalHeartDataBeans!!.avgHeartMin).toFloat()
                                        / (devicesFetalHeartDataBeans!!.avgHeartMax - devicesFetalHeartDataBeans!!.avgHeartMin)
                                    / 3)  )).toFloat()
                        mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_normal)
                    } else {
                        // Above the high limit, the bias maps the range from the maximum to 240
                        // onto 0.67 through 1. For example, avgHeart 200 with a maximum of 160
                        // gives 0.67 + 40/80/3 ≈ 0.837.
                        params.horizontalBias =
                            ((0.67 + ((devicesFetalHeartDataBeans!!.avgHeart - devicesFetalHeartDataBeans!!.avgHeartMax).toFloat()
                                    / (240 - devicesFetalHeartDataBeans!!.avgHeartMax)
                                    / 3))).toFloat()
                        mBinding.ivHeartRateState.setImageResource(R.mipmap.tag_overspeed)
                    }

                    // Reassigning layoutParams makes the view request a new layout, which is what
                    // makes the changed bias take effect.
                    mBinding.ivUpArrow.layoutParams = params

                } else {
                    mBinding.ivUpArrow.visibility = View.INVISIBLE
                    mBinding.tvHeartRate.text = " --"
                    mBinding.ivHeartRateState.visibility = View.INVISIBLE
                }
                // An empty due date shows a prompt. Tapping this text always opens the baby info
                // screen through the listener set in lazyInit.
                if (devicesFetalHeartDataBeans!!.childbirthDate != "") {
                    mBinding.tvChildBirthDate.text = devicesFetalHeartDataBeans!!.childbirthDate
                } else {
                    mBinding.tvChildBirthDate.text = "完善信息"
                }
                // lastCheckTime is passed to getTimeByTimeMillis only when it is positive.
                // Otherwise the time text is cleared.
                if (devicesFetalHeartDataBeans!!.lastCheckTime > 0) {
                    mBinding.tvTime.text =
                        TimeUtil(mActivity).getTimeByTimeMillis(
                            devicesFetalHeartDataBeans!!.lastCheckTime,
                            "yyyy-MM-dd HH:mm"
                        )
                } else {
                    mBinding.tvTime.text = ""
                }
                // Week and day are shown only when both are present. If either one is missing, the
                // placeholder with dashes is shown.
                if (devicesFetalHeartDataBeans!!.childbirthDateWeek != "" && devicesFetalHeartDataBeans!!.childbirthDateDay != "") {
                    mBinding.tvDate.text =
                        "孕" + devicesFetalHeartDataBeans!!.childbirthDateWeek + "周第" + devicesFetalHeartDataBeans!!.childbirthDateDay + "天"
                } else {
                    mBinding.tvDate.text = "孕 -- 周第 -- 天"
                }
                if (devicesFetalHeartDataBeans!!.babyBirthDateDay != "") {
                    mBinding.tvDistanceDate.text =
                        "距离宝宝出生还有" + devicesFetalHeartDataBeans!!.babyBirthDateDay + "天"
                } else {
                    mBinding.tvDistanceDate.text = "距离宝宝出生还有 -- 天"
                }
                if (devicesFetalHeartDataBeans!!.babyHeight != "") {
                    mBinding.tvChildHeight.text =
                        devicesFetalHeartDataBeans!!.babyHeight
                } else {
                    mBinding.tvChildHeight.text = " -- "
                }
                if (devicesFetalHeartDataBeans!!.babyWeight != "") {
                    mBinding.tvChildWeight.text =  devicesFetalHeartDataBeans!!.babyWeight
                } else {
                    mBinding.tvChildWeight.text = " -- "
                }

                mBinding.tvDesc.text = devicesFetalHeartDataBeans!!.babyDesc
                if (devicesFetalHeartDataBeans!!.babyUrl != "") {
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        devicesFetalHeartDataBeans!!.babyUrl,
                        mBinding.ivChild,
                        R.mipmap.img_default
                    )
                }
                mBinding.tvDesc.text = devicesFetalHeartDataBeans!!.babyDesc
                // The family id is re-read just before the history request, using the same
                // empty-to-"0" rule as initData.
                familyId =
                    if (SpUtils.getString(
                            Constants.FAMILYMEMBER,
                            "0"
                        ) != ""
                    ) SpUtils.getString(
                        Constants.FAMILYMEMBER,
                        "0"
                    ) else "0"

                //一秒只能请求一次
                val now = System.currentTimeMillis()
                // Allows at most one immediate history request per second. For example, with two
                // summaries 300 ms apart, the first requests at once and the second takes the
                // deferred path.
                if (now - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    mViewModel!!.requestFetalHeartHistory(
                        mActivity,
                        familyId!!,
                        isType!!,devicesControllerDataBeans!!.id
                    )
                }else{
                    // The deferred path closes the progress dialog and waits 1000 ms, tied to the
                    // lifecycle. It then requests only if the day chart is still INVISIBLE, which
                    // is how initData and the tab clicks leave it before history is drawn.
                    dismissProgressDialog()
                    postDelayedOnLifecycle(1000L) {
                        if (mBinding.chart.visibility == View.INVISIBLE) {
                            mViewModel!!.requestFetalHeartHistory(
                                mActivity,
                                familyId!!,
                                isType!!,devicesControllerDataBeans!!.id
                            )
                        }
                    }
                }


            }
        })

        // This is the history observer. A non-empty list is drawn by setTypesData for the current
        // isType. An empty list shows the matching chart and title, then clears the data of all
        // four charts.
        mViewModel!!.devicesFetalHeartHistoryBean.observe(this, Observer { listData: List<DevicesFetalHeartHistoryBean>? ->
            if (mViewModel!!.currentDeviceId == deviceId) {
                if (listData!!.isNotEmpty()) {
                    setTypesData(listData, isType!!)
                } else {
                    if (isType == 0) {
                        mBinding.chart.visibility = View.VISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = Constants.CURRENTDAY

                    } else if (isType == 1) {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.VISIBLE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = (Constants.WEEK)

                    } else if (isType == 2) {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = (Constants.THIRTYDAYS)

                    } else if (isType == 3) {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = (Constants.YEAR)

                    }
                    // All four charts are emptied here, so the shown one displays its no-data text.
                    mBinding.chart.data = null
                    mBinding.chart.invalidate()
                    mBinding.chartSeven.data = null
                    mBinding.chartSeven.invalidate()
                    mBinding.chartMouth.data = null
                    mBinding.chartMouth.invalidate()
                    mBinding.chartYear.data = null
                    mBinding.chartYear.invalidate()
                }
            }

        })

        // Drives the progress dialog for requests reported through loadState. A failure also shows
        // its message as a 2000 ms toast.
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

        // The event is observed sticky, so a value posted before this page started observing is
        // still delivered once it does.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this, Observer { integer ->
                if (integer == curIndex) {//如果是当前就刷新
                    // Refreshes at most once per 2000 ms, even when several events for this index
                    // arrive.
                    if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                        mExitTimeShow = System.currentTimeMillis()
                        dismissProgressDialog()
                        initData()
                    }
                }

            })

    }

    /**
     * Resets the range to the current-day tab and reads the family id. It issues no request
     * itself.
     */
    override fun initRequestData() {
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        isType = 0
    }

    /**
     * Draws history into the chart chosen by types. Each point's x is the list index and its y is
     * the average heart rate, and each x label is the dateStr at the same index.
     */
    private fun setTypesData(listData: List<DevicesFetalHeartHistoryBean>, types: Int) {
        // Visibility and title switch 500 ms later on the lifecycle, reading isType at that
        // moment. The chart itself is filled immediately below.
        postDelayedOnLifecycle(500L) {

            dismissProgressDialog()
            if (isType == 0) {
                mBinding.chart.visibility = View.VISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.CURRENTDAY
            } else if (isType == 1) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.VISIBLE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = (Constants.WEEK)

            } else if (isType == 2) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.VISIBLE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = (Constants.THIRTYDAYS)

            } else if (isType == 3) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.VISIBLE
                mBinding.tvDateTitle.text = (Constants.YEAR)
            }

        }

        // There is one entry per record, in list order. For example, three records give x values
        // of 0, 1 and 2.
        val points = ArrayList<Entry>()
        val tempSize: Int = listData.size
        for (i in 0 until tempSize) {
            val avgHeart: Float = listData[i].avgHeart.toFloat()
            val entry = Entry(i.toFloat(), avgHeart)
            points.add(entry)
        }
        //type 区分这四种 0 （当天） 1（7天） 2（30天） 3（全部）
        var mChartView: LineChartInViewPager? = null;
        // The types 0 to 3 select the day, seven-day, thirty-day or all chart. mChartView is then
        // used through !! below.
        when (types) {
            0 -> {
                mChartView = mBinding.chart
            }
            1 -> {
                mChartView = mBinding.chartSeven

            }
            2 -> {
                mChartView = mBinding.chartMouth

            }
            3 -> {
                mChartView = mBinding.chartYear

            }
        }

        val set1: LineDataSet?


        set1 = LineDataSet(points, "心率")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.color = Color.parseColor("#FF8192")
        set1.setCircleColor(Color.parseColor("#FF8192"))
        set1.setDrawFilled(false)
        set1.isHighlightEnabled = true
        set1.setHighLightColor(Color.parseColor("#FF8192"))//点击出现选中十字后显示颜色
        set1.valueTextSize = 10f
        set1.valueTextColor = Color.parseColor("#FF8192")
        set1.circleRadius = 4f // 描点的大小
        set1.circleHoleRadius = 2f
        set1.lineWidth = 3f
        set1.valueFormatter = MyValueFormatter(3)
        //是否显示水平y轴点击线
        set1.setDrawHorizontalHighlightIndicator(false)
        //是否显示垂直x轴点击线
        set1.setDrawVerticalHighlightIndicator(false)
        val data = LineData(set1)
        // Maps an x value back to its record's dateStr. Fractional values are truncated, and an
        // index outside the list yields an empty label instead of an exception.
        val mIAxisValueFormatter =
            IAxisValueFormatter { value, axis ->
                var tempValue = ""
                try {
                    tempValue = listData[value.toInt()].dateStr

                } catch (e: Exception) {
                }
                tempValue
            }
        mChartView!!.setTouchEnabled(true)
        // Replays a one-second animation on both axes each time history is drawn.
        mChartView.animateXY(1000, 1000)

        // enable scaling and dragging//缩放
        mChartView.isDragEnabled = true
        mChartView.setScaleEnabled(true)

        mChartView.setDrawGridBackground(false) //设置是否绘制网格背景
        mChartView.setGridBackgroundColor(Color.TRANSPARENT) //设置背景网格颜色
        mChartView.setDrawBorders(false) // 是否需要画边框
        mChartView.setExtraBottomOffset(8F)
        mChartView.setExtraLeftOffset(12F)
        mChartView.setExtraRightOffset(12F)
        // if disabled, scaling can be done on x- and y-axis separately//是否上下左右缩放
        mChartView.setPinchZoom(true)
        mChartView.description.isEnabled = false

        mChartView.setNoDataText("暂无数据噢")
        mChartView.legend.isEnabled = false
        mChartView.axisRight.isEnabled = false

        //设置当前屏幕偏移
        mChartView.moveViewToX(points.size.toFloat())

        // Forces ten evenly spaced labels over the fixed 60–240 range set next, giving a step of
        // 20: 60, 80, and so on up to 240.
        mChartView.axisLeft.setLabelCount(10, true)     //设置Y轴显示个数

        // 设置Y轴固定最小范围
        val yAxis = mChartView.axisLeft;
        // Fixed bounds keep every range on the same scale and match the 60–240 span used by the
        // gauge arrow.
        yAxis.axisMinimum = 60f

        // 设置Y轴最大范围
        yAxis.axisMaximum = 240f
        yAxis.textColor = Color.parseColor("#ff999999")
        yAxis.textSize = 8F
        yAxis.axisLineColor = Color.TRANSPARENT
        yAxis.gridColor = Color.parseColor("#1a333333")

        // X轴标签
        val xAxis = mChartView.xAxis
        // 坐标轴置于底部，顶部(默认)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps label spacing at whole steps, so labels line up with record
        // indexes.
        xAxis.granularity = 1f
        // 设置X轴网格线 ，不显示本身轴线
        xAxis.setDrawGridLines(false)

        //X轴显示的是否显示，色值
        xAxis.textColor = (Color.parseColor("#ff999999"))
        xAxis.textSize = 8F

        // 设置标签的角度
        xAxis.labelRotationAngle = 0F
        // Adds 0.4 x units on each side so the first and last points are not cut off at the edges.
        xAxis.spaceMin = (0.4f)
        xAxis.spaceMax = (0.4f)

        xAxis.valueFormatter = mIAxisValueFormatter

        // Data is set before fitScreen and the visible-range limit, because MPAndroidChart
        // computes the visible range from the loaded data.
        mChartView.data = data
        mChartView.fitScreen()
        // For every range, at most 7 x units show at once, so longer histories are reached by
        // dragging.
        if (isType == 0 || isType == 3)
            mChartView!!.setVisibleXRangeMaximum(7f)//一屏最多显示7个点
        else
            mChartView!!.setVisibleXRangeMaximum(7f)//一屏最多显示7个点

        mChartView.invalidate()

    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    /**
     * Builds the tab row and wires clicks on the tabs, the icons and pull-to-refresh. It then runs
     * initData for the first load.
     */
    override fun lazyInit() {
        var tabSize = tab.size
        dataBeans.clear()
        var i = 0
        while (i < tabSize) {
            val data = TabTypeData()

            data.name = tab[i]
            // Only the first tab, the current day, starts checked, matching isType 0 from
            // initRequestData.
            data.isCheck = i == 0
            dataBeans.add(data)
            i++
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Four columns place all four tabs on one row.
        val manager = GridLayoutManager(mActivity, 4)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.tabRV.layoutManager = manager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // On a tab click, the check mark moves, the range is stored in isType and currentType, and
        // history is requested. The chart for that range is shown at once, and the history
        // observer fills it when the result arrives.
        mTabTypeAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val data = adapter.data as ArrayList<TabTypeData>
            var i = 0
            val dataSize = data.size
            // Every flag is cleared before the tapped one is set, so exactly one tab stays
            // checked.
            while (i < dataSize) {
                data[i].isCheck = false
                i++
            }
            data[position].isCheck = true
            mTabTypeAdapter.setNewData(data)
            mTabTypeAdapter.notifyDataSetChanged()

            // The position doubles as the history type, which relies on the tab order: 0 for the
            // day, 1 for seven days, 2 for thirty days and 3 for all.
            isType = position//0 1 2 3
            familyId =
                if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) else "0"
            currentType = isType

            mViewModel!!.requestFetalHeartHistory(mActivity, familyId!!, isType!!,devicesControllerDataBeans!!.id)
            mBinding.chart.visibility = View.INVISIBLE
            mBinding.chartSeven.visibility = View.GONE
            mBinding.chartMouth.visibility = View.GONE
            mBinding.chartYear.visibility = View.GONE
            if (isType == 0) {
                mBinding.chart.visibility = View.VISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.CURRENTDAY

            } else if (isType == 1) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.VISIBLE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = (Constants.WEEK)

            } else if (isType == 2) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.VISIBLE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = (Constants.THIRTYDAYS)

            } else if (isType == 3) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.VISIBLE
                mBinding.tvDateTitle.text = (Constants.YEAR)
            }


        }

        //用户手册
        mBinding.ivHandBook.setOnClickListener {

            // Opens WebViewActivity with the page address and title as the url and title extras.
            // The calendar icon below does the same with its own address.
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", USER_MANUAL)
            bundle.putString("title", "用户手册")
            intent.putExtras(bundle)
            startActivity(intent)


        }
        //产检日历
        mBinding.ivCalendar.setOnClickListener {

            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", USER_CALENDAR)
            bundle.putString("title", "产检日历")
            intent.putExtras(bundle)
            startActivity(intent)

        }
        //完善信息
        mBinding.tvChildBirthDate.setOnClickListener {
            // Passes the device, the family id, and the current summary's baby name and due date.
            // The last two are null if no summary has arrived yet.
            val intent = Intent(mActivity, FetalHeartSetBabyInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("familyId", familyId)
            bundle.putString("nickName", devicesFetalHeartDataBeans?.babyName)
            bundle.putString("birthday", devicesFetalHeartDataBeans?.childbirthDate)
            intent.putExtras(bundle)
            startActivity(intent)

        }
        //历史数据
        mBinding.tvHistory.setOnClickListener {
            // Only deviceId and familyId are passed to the history screen.
            val intent = Intent(mActivity, FetalHeartHistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("familyId", familyId)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // On pull-to-refresh, posts true on FRAGMENT_SMART_REFRESH, ends the spinner at once and
        // reloads the summary, whose observer in turn requests history.
        mBinding.smartRefreshLayout.setOnRefreshListener(OnRefreshListener {
            showProgressDialogCanCancel()
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            //视觉上立即刷新
            mBinding.smartRefreshLayout.finishRefresh()
            //请求接口
            mViewModel!!.getMainFetalHeart(mActivity, familyId!!, devicesControllerDataBeans!!.id)
        })

        // Performs the first load once the views and listeners exist.
        initData()
    }


}
