/*
 * Shows one blood oxygen device's page: the latest pulse, oxygen saturation and perfusion reading
 * with a status tag, and a line chart of history for a chosen time range and metric. The
 * MainViewModel is scoped to the activity and shared, so both data observers first check that its
 * currentDeviceId equals this page's deviceId. initData asks for the latest reading, and that
 * reading's observer then asks for history. The history observer hands a non-empty list to
 * setTypesData, which builds the chart. Tab clicks, the metric radio group, pull-to-refresh, a
 * REFRESH_FRAGMENT event for this page index and a member change seen in onResume all re-enter
 * that path.
 */
package com.melrirex.medisana.bloodoxygen.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.ui.ExceptionDataActivity
import com.melrirex.medisana.databinding.FragmentBloodoxygenBinding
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
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenHistoryBean
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

class BloodOxygenFragment() :
    LazyFragment<FragmentBloodoxygenBinding>(),
    OnChartValueSelectedListener {

    /**
     * Packs the device and its page index into arguments with devicePageArguments. Android uses
     * the empty primary constructor when it recreates a fragment, and the arguments are kept
     * across that recreation.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    var ShuaXin = false

    var familyId: String? = null


    /**
     * Time of the last history request made from the latest-reading observer. A request less than
     * 1000 ms after it is deferred instead.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last reload started by REFRESH_FRAGMENT. Further events within 2000 ms of it are
     * ignored.
     */
    private var mExitTimeShow: Long = 0
    var userInfo: UserBodyDataBean? = null
    lateinit var mTabTypeAdapter: TabTypeAdapter
    var mViewModel: MainViewModel? = null


    /**
     * Position of this page, compared with the Int posted on REFRESH_FRAGMENT.
     */
    var curIndex: Int? = null
    /**
     * Compared with mViewModel.currentDeviceId so this page only reacts to data for its own
     * device.
     */
    var deviceId: String? = null

    var devicesControllerDataBeans: DevicesControllerDataBean? = null

    var ShuaXinIndex: Int = -1

    /**
     * Selected history range, equal to the tab position: 0 today, 1 seven days, 2 thirty days, 3
     * one year. It picks both the request type and the chart view that is shown.
     */
    var isType: Int? = 0

    /**
     * Metric codes for isLineType: pulse rate, blood oxygen and perfusion index, chosen by the
     * rdMaiLv, rdXueYang and rdGuanZhu radio buttons.
     */
    val isMaiLv = 1
    val isXueYang = 2
    val isGuanZhu = 3


    /**
     * Metric drawn by setTypesData. It starts at pulse rate, which matches the radio button
     * checked in lazyInit.
     */
    var isLineType = isMaiLv

    var currentType: Int? = -1

    //标题
    private val tab = arrayOf("当天", "7天", "30天", "1年")

    /**
     * One entry per range tab, shared with mTabTypeAdapter. After lazyInit or a tab click, exactly
     * one entry has isCheck set.
     */
    var dataBeans = ArrayList<TabTypeData>()

    /**
     * Member whose data was last loaded. onResume compares it with the stored member to decide on
     * a reload.
     */
    var curUserId = "";

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the page's device and index into the fields that the observers and requests below
        // read.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        devicesControllerDataBeans = devicesControllerDataBean
    }

    override fun FragmentBloodoxygenBinding.initView() {
        userInfo = SpUtils.getUserInfoData()


        // Scoped to the activity, so its LiveData is shared with anything else that gets
        // MainViewModel from the same activity. That sharing is why the observers compare device
        // ids.
        mViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)

        // With no member stored yet (the member list has not answered) the account holder "0" is taken.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0";

    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the member has changed since the last load, e.g. "0" before and a
        // stored member id now. An unchanged id leaves the shown data as it is.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0";
            initData();
        }
    }

    /**
     * Starts a full reload. The day chart is made INVISIBLE rather than GONE, and the delayed
     * retry in the latest-reading observer checks exactly that state, so this reset lets a
     * deferred history request go out.
     */
    fun initData() {
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE

        // A missing key yields "0" through the default, and a stored empty value is also replaced
        // by "0", so both cases request with "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }

        // Only the latest reading is requested here; history follows from that reading's observer.
        mViewModel!!.requestMainBloodOxygen(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }


    override fun initLiveDataObserve() {
        // Fills the latest-reading card, then requests history for the current range, so each
        // fresh reading for this device leads to a history request.
        mViewModel!!.devicesBloodOxygenBean.observe(this, Observer<DevicesBloodOxygenDataBean> {
            if (mViewModel!!.currentDeviceId == deviceId) {
                GlideImageLoadUtils.displayImage(mActivity, it.productImg, mBinding.ivDeviceLeft, R.mipmap.img_default)
                // A bpm of 0 is treated as no reading: the time is cleared and every value is
                // shown as "--".
                if (it.bpm == 0) {
                    mBinding.tvTime.text = ""
                    mBinding.tvWenDuNew.text = "--"
                    mBinding.tvWenDuHigh.text = "--"
                    mBinding.tvWenDuLow.text = "--"
                    mBinding.tvHPError.text = "--"
                    mBinding.tvLPError.text = "--"
                    mBinding.tvHeartRateError.text = "--"
                } else {
                    val lastCheckTime = it.lastCheckTime
                    mBinding.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(it.lastCheckTime, "yyyy-MM-dd HH:mm:ss")
                    mBinding.tvWenDuNew.text = it.bpm.toString()
                    mBinding.tvWenDuHigh.text = it.spo.toString()
                    // vqi is shown as a Double, e.g. 5 becomes "5.0".
                    mBinding.tvWenDuLow.text = it.vqi.toDouble().toString()
                }

                // Made visible first so the mild, moderate, severe and low tags show. Only the
                // normal case without a check time and unknown descriptions hide it again.
                mBinding.tvStatus.visibility = View.VISIBLE
                when (it.issueDesc) {
                    "正常" -> {
                        // A normal description with lastCheckTime 0 means nothing has been
                        // measured yet, so no tag is shown.
                        if (it.lastCheckTime != 0L) {
                            mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang)
                            mBinding.tvStatus.visibility = View.VISIBLE
                        } else {
                            mBinding.tvStatus.visibility = View.INVISIBLE
                        }

                    }
                    "轻度" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_qingdu)
                    "中度" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_zhongdu)
                    "严重" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                    "偏低" -> mBinding.tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                    else -> {

                        mBinding.tvStatus.visibility = View.INVISIBLE
                    }
                }



                // Throttles history requests to one per 1000 ms. Example: readings arrive at t=0
                // and t=400 ms. The first requests at once. The second schedules a check at t=1400
                // ms, which requests again only if the day chart is still INVISIBLE, as after
                // initData or while a range other than today is shown.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()
                    mViewModel!!.requestBloodOxygenHistory(mActivity, familyId!!, isType!!, devicesControllerDataBeans!!.id)
                } else {
                    dismissProgressDialog()
                    this.postDelayedOnLifecycle(1000) {
                        if (mBinding.chart.visibility == View.INVISIBLE) {
                            mViewModel!!.requestBloodOxygenHistory(mActivity, familyId!!, isType!!, devicesControllerDataBeans!!.id)
                        }
                    }
                }
            }
        })

        // History for the selected range. An empty list still switches the visible chart and
        // title, so the range change can be seen.
        mViewModel!!.devicesBloodOxygenHistoryBean.observe(this, Observer<List<DevicesBloodOxygenHistoryBean>> {
            if (mViewModel!!.currentDeviceId == deviceId) {
                if (it.isNotEmpty()) {
                    setTypesData(it, isType!!)
                } else {
                    // Same range-to-chart switch as in setTypesData, done at once because there is
                    // nothing to draw.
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
                        mBinding.tvDateTitle.text = Constants.WEEK
                    } else if (isType == 2) {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                    } else if (isType == 3) {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = Constants.YEAR
                    }
                    // The charts are emptied so they show their no-data text instead of earlier
                    // lines.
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

        // Not filtered by device, unlike the two data observers, so any request made through this
        // ViewModel drives the progress dialog and the error toast.
        mViewModel!!.loadState.observe(this, Observer<LoadState> {
            when (it) {
                is LoadState.Loading -> showProgressDialog()
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }
                is LoadState.Success -> dismissProgressDialog()
            }
        })

        // Sticky, so an event posted before this observer was added is still delivered once it
        // starts observing. Only the page whose curIndex equals the posted value reloads, and at
        // most once per 2000 ms.
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java).observeSticky(this) {
            if (it == curIndex && System.currentTimeMillis() - mExitTimeShow > 2000) {
                mExitTimeShow = System.currentTimeMillis()
                dismissProgressDialog()
                initData()
            }
        }
    }

    /**
     * The parameter isType selects which chart is filled now. The delayed block instead reads the
     * field isType when it runs 500 ms later, which can differ after a tab change.
     */
    private fun setTypesData(it: List<DevicesBloodOxygenHistoryBean>, isType: Int) {
        // Visibility and title change after 500 ms, so the chart data set below is already in
        // place. The progress dialog is dismissed at the same moment.
        this@BloodOxygenFragment.postDelayedOnLifecycle(500) {
            dismissProgressDialog()
            if (this@BloodOxygenFragment.isType == 0) {
                mBinding.chart.visibility = View.VISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.CURRENTDAY
            } else if (this@BloodOxygenFragment.isType == 1) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.VISIBLE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.WEEK
            } else if (this@BloodOxygenFragment.isType == 2) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.VISIBLE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.THIRTYDAYS
            } else if (this@BloodOxygenFragment.isType == 3) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.VISIBLE
                mBinding.tvDateTitle.text = Constants.YEAR
            }

        }

        var mChart: LineChartInViewPager?

        mChart = when (isType) {
            0 -> mBinding.chart
            1 -> mBinding.chartSeven
            2 -> mBinding.chartMouth
            3 -> mBinding.chartYear
            else -> null
        }


        val values = arrayListOf<Entry>()
        var color = "#2B89FF"
        var labelType = "脉率"
        var colorDrawable: Int = R.drawable.line_color_high
        var count: Int = 5
        var maxMum: Float = 250f
        var minimum: Float = 25f

        // The y-axis range, colour, fill and the count passed to MyValueFormatter depend on the
        // metric. The initial values above remain only if isLineType is none of the three codes.
        if (isLineType == isMaiLv) {
            maxMum = 260f
            minimum = 25f
            color = "#2B89FF"
            labelType = "脉率"
            colorDrawable = R.drawable.line_color_high
            count = 5/*整数*/
        }
        if (isLineType == isXueYang) {
            maxMum = 110f
            minimum = 35f /*浮点数*/
            color = "#3AD79D"
            labelType = "血氧"
            colorDrawable = R.drawable.line_color_low
            count = 6/*整数*/
        }
        if (isLineType == isGuanZhu) {
            maxMum = 20f
            minimum = 0f /*浮点数*/
            color = "#FF9349"
            labelType = "灌注指数"
            colorDrawable = R.drawable.line_color_bloodoxygen
            count = 7/*整数*/
        }
        // Each history item becomes one point whose x is its list index, so x runs from 0 to
        // size-1 in list order.
        for (i in it.indices) {
            when (isLineType) {
                isMaiLv -> {
                    values.add(Entry(i.toFloat(), it[i].bpm.toFloat()))
                }
                isXueYang -> {
                    values.add(Entry(i.toFloat(), it[i].spo.toFloat()))
                }
                isGuanZhu -> {
                    // Perfusion values above 20 are divided by 10 to fit the 0 to 20 axis. For
                    // example, vqi 45 is plotted as 4.5, while 18 stays 18.
                    if (it[i].vqi.toFloat() > 20) {
                        values.add(Entry(i.toFloat(), it[i].vqi.toFloat() / 10))
                    } else {
                        values.add(Entry(i.toFloat(), it[i].vqi.toFloat()))
                    }
                }
                else -> {
                    values.add(Entry(i.toFloat(), it[i].bpm.toFloat()))
                }
            }


        }

        // Maps an x value back to that item's dateStr. A value outside the list, such as -1,
        // throws inside the try and gives an empty label.
        val xAxisFormatter = IAxisValueFormatter { value, axis ->

            var xLabel = ""
            try {
                xLabel = it[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            xLabel
        }


        //设置折线
        val lineDataSet = LineDataSet(values, labelType)
        // Line, circles and highlight share the metric colour, and the area under the line uses
        // the metric's drawable.
        lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
        lineDataSet.color = Color.parseColor(color)
        lineDataSet.setCircleColor(Color.parseColor(color))
        lineDataSet.setDrawFilled(true)
        lineDataSet.fillDrawable = ContextCompat.getDrawable(requireContext(), colorDrawable)
        lineDataSet.setHighlightEnabled(true)
        lineDataSet.highLightColor = Color.parseColor(color)

        lineDataSet.valueTextSize = 12f
        lineDataSet.valueTextColor = Color.parseColor("#666666")
        lineDataSet.circleRadius = 4F
        lineDataSet.circleHoleRadius = 2f
        lineDataSet.lineWidth = 3F
        lineDataSet.valueFormatter = MyValueFormatter(count)

        // Only the highlight colour is used; both crosshair lines are switched off.
        lineDataSet.setDrawHorizontalHighlightIndicator(false)
        lineDataSet.setDrawVerticalHighlightIndicator(false)

        val lineData = LineData(lineDataSet)

        // The 1000 ms animation on both axes runs each time the chart is rebuilt, including on
        // metric switches.
        mChart!!.setTouchEnabled(true);
        mChart.animateXY(1000, 1000)
        //设置x轴和y轴能否同时拖动或缩放（默认关闭）
        //设置x轴和y轴能否同时拖动或缩放（默认关闭）
        mChart.isDragEnabled = true
        mChart.isScaleEnabled = true
        //设置图表中背景的颜色
        //设置图表中背景的颜色
        mChart.setDrawGridBackground(false)
        mChart.setGridBackgroundColor(Color.TRANSPARENT)
        //设置视图窗口的边界,true：绘制图表边框线
        //设置视图窗口的边界,true：绘制图表边框线
        mChart.setDrawBorders(false)
        //设置最小偏移量
        mChart.setExtraBottomOffset(8f)
        mChart.setExtraLeftOffset(12f)
        mChart.setExtraRightOffset(12f)
        //支持双指缩放mBinding.chart
        //支持双指缩放mBinding.chart
        mChart.setPinchZoom(true)
        //设置描述
        //设置描述
        mChart.description.isEnabled = false
        // Text shown while the chart data is null, as set by the empty-history branch.
        mChart.setNoDataText("暂无数据噢")
        // 底部说明
        mChart.legend.isEnabled = false
//将右边两个轴不显示
        val rightAxis = mChart.axisRight
        rightAxis.isEnabled = false

        val xAxis = mChart.xAxis
        // 只用设置底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps labels on whole x values, which the formatter turns into list
        // indices.
        xAxis.granularity = 1F
        xAxis.setDrawGridLines(false)
        //设置x轴字体的颜色
        //设置x轴字体的颜色
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12.0f
        //设置X轴标签的旋转角度
        //设置X轴标签的旋转角度
        // 设置X轴的标签旋转角度
        xAxis.labelRotationAngle = 0F
        // Padding of 0.4 x units on each side keeps the first and last circles off the chart
        // edges.
        xAxis.setSpaceMin(0.4f)
        xAxis.setSpaceMax(0.4f);
        val leftAxis = mChart.axisLeft
        leftAxis.axisMaximum = maxMum;     //设置坐标的最大值Y轴
        leftAxis.axisMinimum = minimum;     //设置坐标的最小值
        // The bounds come from the metric selection above.
        leftAxis.setLabelCount(5);     //设置Y轴分成的段数

        xAxis.valueFormatter = xAxisFormatter

        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 12.0f

        leftAxis.setAxisLineColor(Color.TRANSPARENT)


        // The data is set before fitScreen and setVisibleXRangeMaximum, because the visible range
        // is computed against the loaded x values.
        mChart.data = lineData

        // Clears any zoom and scroll left over from an earlier render before the new limits apply.
        mChart.fitScreen()


        // Shows at most 6 x units at once for today and one year, and 7 for the other two ranges.
        // More points than that scroll horizontally.
        if (isType == 0) {
            mChart.setVisibleXRangeMaximum(6f)
        } else if (isType == 3) {
            mChart.setVisibleXRangeMaximum(6f)
        } else {
            mChart.setVisibleXRangeMaximum(7f)
        }

        // Scrolls to the end, so the last items in the list show first. With 30 points and a range
        // of 7, roughly the last seven are visible.
        mChart.moveViewToX(values.size.toFloat())

        mChart.invalidate()
    }


    /**
     * Resets the range to today and refreshes familyId, using the same fallback to "0" as
     * initData.
     */
    override fun initRequestData() {

        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }

        isType = 0//数据请求类型 0当天 1七天 2三十天
    }

    override fun lazyInit() {
        // Tab items are rebuilt from the labels today, 7 days, 30 days and 1 year. Position 0
        // starts checked, matching isType 0.
        dataBeans.clear()
        for (i in tab.indices) {
            val tabTypeData = TabTypeData()
            tabTypeData.name = tab[i]
            if (i == 0) {
                tabTypeData.isCheck = true
            } else {
                tabTypeData.isCheck = false
            }
            dataBeans.add(tabTypeData)
        }


        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)

        // Four columns hold the four tabs in one row.
        val gridLayoutManager = GridLayoutManager(mActivity, 4)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.tabRV.layoutManager = gridLayoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()

        // Checks only the clicked tab, stores its position as isType and requests history for that
        // range. The chart itself is drawn later, when the history observer fires.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<TabTypeData>
            for (i in data.indices) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTabTypeAdapter.setNewData(data)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            //0为当天， 1为7天， 2为30天, 3为1年

            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            } else {
                "0"
            }

            currentType = isType
            mViewModel!!.requestBloodOxygenHistory(mActivity, familyId!!, isType!!, devicesControllerDataBeans!!.id)
            // All charts are hidden first, then the chart and title for the chosen range are shown
            // before the history arrives.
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
                mBinding.tvDateTitle.text = Constants.WEEK
            } else if (isType == 2) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.VISIBLE
                mBinding.chartYear.visibility = View.GONE
                mBinding.tvDateTitle.text = Constants.THIRTYDAYS
            } else if (isType == 3) {
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.VISIBLE
                mBinding.tvDateTitle.text = Constants.YEAR
            }
        }

        // Checked before the listener is attached, so this initial choice does not trigger a
        // redraw.
        mBinding.rdTabGroup.check(R.id.rdMaiLv)
        mBinding.rdTabGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rdMaiLv -> isLineType = isMaiLv
                R.id.rdXueYang -> isLineType = isXueYang
                R.id.rdGuanZhu -> isLineType = isGuanZhu
            }
            // Redraws from the last history already received, with no new request. Nothing is
            // redrawn until a non-empty history for this device has arrived.
            mViewModel!!.devicesBloodOxygenHistoryBean.value?.let {
                if (it.isNotEmpty() && mViewModel!!.currentDeviceId == deviceId) setTypesData(it, isType!!)
            }
        }

        // The three exception rows all open ExceptionDataActivity with type 0 and this device's
        // id.
        mBinding.HRExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.lowExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.highExceptionLL.setOnClickListener {
            val intent = Intent(mActivity, ExceptionDataActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Opens the history list for this device instead of the exception list, again with type 0.
        mBinding.errorDataLL.setOnClickListener {
            val intent = Intent(mActivity, BloodOxygenHistoryActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 0)
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Posts FRAGMENT_SMART_REFRESH for other listeners, then reloads. The refresh indicator
        // closes right away, not when the data arrives.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            showProgressDialogCanCancel()
            initData()

            mBinding.smartRefreshLayout.finishRefresh()
        }

        // First load of the page, started once the tabs and listeners above are in place.
        showProgressDialogCanCancel()
        initData()
    }

    /**
     * Both chart-selection callbacks do nothing.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
    }
}
