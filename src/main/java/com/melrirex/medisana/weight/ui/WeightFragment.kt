/*
 * Shows one weighing scale's latest reading and a history line chart for a chosen period and body
 * metric. initData asks the activity-scoped MainViewModel for the latest reading. The
 * devicesWeightData observer fills the readout and then requests history, and the
 * devicesWeightHistoryData observer hands that history to setTypesData, which draws one of four
 * charts. Both observers drop values whose currentDeviceId is not this page's deviceId, because
 * every device page shares the one view model. isType (period tab) and isTopType (metric tab) are
 * shared state read by the requests, the chart choice and the redraw; initView must run before the
 * other hooks, which dereference mViewModel with !!.
 */
package com.melrirex.medisana.weight.ui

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
import androidx.recyclerview.widget.RecyclerView
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentWeightBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.MyValueFormatter
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.weight.view.WeightMarkerView
import com.melrirex.medisana.widget.LineChartInViewPager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import java.text.SimpleDateFormat
import java.util.ArrayList

/**
 * 体重设备界面：最新测量数据与历史曲线
 */
class WeightFragment() :
    LazyFragment<FragmentWeightBinding>(), OnChartValueSelectedListener {

    /**
     * Stores the device and page index in the fragment arguments rather than in fields, so the
     * no-argument constructor that Android uses to recreate fragments still finds them.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }
    /**
     * Null until initView; every later use dereferences it with !!, so nothing that touches it may
     * run earlier.
     */
    var mViewModel: MainViewModel? = null
    /**
     * Marker of the chart last drawn; setTypesData builds a new one on every redraw.
     */
    var mvs: WeightMarkerView? = null
    var userInfo: UserBodyDataBean? = null
    /**
     * Page index compared with the REFRESH_FRAGMENT payload to decide whether this page reloads.
     */
    var curIndex: Int? = 0
    /**
     * Time of the last history request sent by the latest-reading observer, used to allow at most
     * one immediate request per 1000 ms.
     */
    private var mExitTime: Long = 0
    lateinit var mTabTypeAdapter: TabTypeAdapter
    lateinit var mTabTypesAdapter: TabTypeAdapter

    /**
     * Family member id sent with every request; it is re-read from SpUtils before most requests.
     */
    var familyId: String? = null
    var page = 1
    /**
     * Compared with mViewModel.currentDeviceId so this page only reacts to its own device's data.
     */
    var deviceId: String? = ""
    var hasNextPage = true
    /**
     * Device this page shows; its id and sn feed the requests and the diary screen, and every use
     * dereferences it with !!, so onCreate must have run first.
     */
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    //0 当天、1 7天、2 30天、3 1年、4 所选月份
    var isType:Int? = 0
    // 体重、体脂率、肌肉、水份、骨量、基础代谢、BMI
    var isTopType:Int? = 0
    var currentType:Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once here from the arguments; deviceId and devicesControllerDataBeans keep the
        // values for the rest of the fragment's life.
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        devicesControllerDataBeans = devicesControllerDataBean
    }


    override fun FragmentWeightBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        // Activity scope, not fragment scope: requests made and results observed here go through
        // the same instance as the other device pages, which is why both data observers filter by
        // device id.
        mViewModel = ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
        // Baseline for onResume: only a later change of the stored member id triggers a reload.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the selected member changed while this fragment was hidden.
        // No stored member counts as the account holder "0".
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    /**
     * Resets the page for the current member and device. It hides the charts, re-reads the family
     * id, asks for the latest reading and sets the month fields to the current month. History is
     * not requested here; that follows from the devicesWeightData observer once the latest reading
     * arrives.
     */
    fun initData() {
        // The day chart becomes INVISIBLE rather than GONE; the delayed retry in the
        // devicesWeightData observer checks for exactly this state before asking for history
        // again.
        mBinding.chart.visibility = View.INVISIBLE
        mBinding.chartSeven.visibility = View.GONE
        mBinding.chartMouth.visibility = View.GONE
        mBinding.chartYear.visibility = View.GONE
        page = 1
        // A stored empty string becomes "0", and a missing key also yields "0" through the
        // default, so the request never carries an empty family id.
        familyId = if (SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) != ""
        ) SpUtils.getString(
            Constants.FAMILYMEMBER, "0"
        ) else "0"
        mViewModel!!.getMainWeight(mActivity!!, familyId!!, devicesControllerDataBeans!!.id)
        // currentDay holds the current month as a yyyy-MM string; mouth keeps that month for tabs
        // 0 to 3, while currentDay later follows the date picker.
        currentDay = SimpleDateFormat("yyyy-MM").format(
            TimeUtil(this.mActivity!!).getTimeByData(
                TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString()),
                "yyyy-MM"
            )
        )
        mouth = currentDay
        mBinding.tvDateTimes.text = currentDay
        // Opens the diary screen for this device, passing its id and sn under the keys deviceId
        // and sn.
        mBinding.tvWeightDate.setOnClickListener { view: View? ->
            val intent = Intent(mActivity, WeightDiaryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", devicesControllerDataBeans!!.id)
            bundle.putString("sn", devicesControllerDataBeans!!.sn)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.tvDateTimes.setOnClickListener {

        }
    }

    /**
     * Lets the user pick a month for the month tab. data must be the period tab list with the
     * month tab at index 4, because the confirm handler checks and relabels data[4] directly.
     */
    fun showDateDialog(data: ArrayList<TabTypeData>) {
        val dialog = DatePickDialog(mActivity)
        dialog.setYearLimt(3)
        dialog.setIsLimt(true)
        dialog.setIsNoMiss(false)
        dialog.setTitle("选择日期")
        dialog.setType(DateType.TYPE_YM)
        dialog.setMessageFormat("yyyy-MM")
        // Opens on the month last shown or picked; an empty currentDay falls back to the current
        // month.
        if (currentDay!="") {
            dialog.setStartDate(
                TimeUtil(this.mActivity!!).getTimeByData(
                    currentDay,
                    "yyyy-MM"
                )
            )
        } else {
            dialog.setStartDate(
                TimeUtil(this.mActivity!!).getTimeByData(
                    TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString()),
                    "yyyy-MM"
                )
            )
        }
        dialog.setOnChangeLisener {

        }
        // Runs on confirm; a picked date later than now is refused with a toast and the dialog
        // stays open.
        dialog.setOnSureNoMissLisener {
            val simpleDateFormat =
                SimpleDateFormat("yyyy-MM")
            val current = System.currentTimeMillis()
            if (it.time > current) {
                ToastUtil.showToast(
                    mActivity!!, "所选日期不能大于今日", 80, 2000
                )
            } else {
                dialog.dismiss()
                // currentDay and selectMouth both take the picked month; mouth stays at the
                // current month for the fixed tabs.
                currentDay = simpleDateFormat.format(it)
                mBinding.tvDateTimes.text = simpleDateFormat.format(it)
                selectMouth = simpleDateFormat.format(it)
                mBinding.tvDateTimes.setTextColor(Color.parseColor("#007D4A"))
                // Unchecks every tab, then checks the month tab and relabels it with the picked
                // month.
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                data[4].isCheck = true
                data[4].name = selectMouth
                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()
                // The tab 4 request sends selectMouth; the result reaches setTypesData through the
                // devicesWeightHistoryData observer.
                isType = 4
                mViewModel!!.requestWeightHistory(mActivity!!,familyId!!,isType!!.toString(),selectMouth,devicesControllerDataBeans!!.id)
                // Hides every chart before showing the one for the period; with isType set to 4
                // just above, the month chart is shown and the title becomes the picked month.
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
                    4 -> {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = selectMouth
                    }
                }
            }
        }
        dialog.show()
    }

    override fun initLiveDataObserve() {
        // Shows the progress dialog while the view model loads and hides it on success or failure,
        // showing the failure message in a toast.
        mViewModel!!.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity!!, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })

        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observe(this, { integer ->
                val nowShow = System.currentTimeMillis()
                // Not sticky: an event left from before this page existed would reload it and open
                // the 2000 ms window in which the reload a saved weighing asks for is dropped. Only
                // events whose payload equals this fragment's curIndex reload it, and repeats within
                // 2000 ms of the last reload are ignored.
                if (integer == curIndex && nowShow - mExitTimeShow > 2000) {
                    // Stamped before the reload, so events arriving while initData runs already
                    // fall inside the 2000 ms window.
                    mExitTimeShow = System.currentTimeMillis()
                    dismissProgressDialog()
                    initData()
                }
            })
    }

    /**
     * Month shown in the date label and used to open the picker; starts as the current month and
     * follows each confirmed pick.
     */
    var currentDay = ""
    /**
     * Current month as yyyy-MM, sent with history requests for tabs 0 to 3.
     */
    var mouth = ""
    /**
     * Month picked in the dialog, sent with tab 4 requests and used as that tab's label and title;
     * empty until a month is picked.
     */
    var selectMouth = ""
    /**
     * Member id the page was last loaded for; "0" stands for no stored member.
     */
    var curUserId: String? = ""
    /**
     * Draws listData on the chart for period types as metric isTopType. listData must not be
     * empty, since listData[0] is read, and must be an ArrayList, since the marker gets it by
     * cast. The delayed block below reads the isType field when it runs, not the types argument.
     */
    private fun setTypesData(
        listData: List<DevicesWeightHistoryBean>,
        types: Int,
        isTopType: Int
    ) {
        // Scheduled 500 ms later through postDelayedOnLifecycle: drops the progress dialog and
        // shows the chart for the period, while the chart data below is set at once, so the chart
        // is filled before it becomes visible.
        postDelayedOnLifecycle(500L) {
            dismissProgressDialog()
            when (isType) {
                0 -> {
                    mBinding.chart.visibility = View.VISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.GONE
                    mBinding.chartYear.visibility = View.GONE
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
                4 -> {
                    mBinding.chart.visibility = View.INVISIBLE
                    mBinding.chartSeven.visibility = View.GONE
                    mBinding.chartMouth.visibility = View.VISIBLE
                    mBinding.chartYear.visibility = View.GONE
                    mBinding.tvDateTitle.text = selectMouth
                }
            }
        }

        // 200 stays the axis maximum only when no row is read; otherwise the loop overwrites yMax
        // on every row, so the last row's Max field wins. Example: weightMax "80" then "90" gives
        // an axis from 0 to 90.
        var yMax: Float = 200f
        val values: MutableList<Entry> = ArrayList()
        // A first entry whose dateStr is "无数据" marks an empty period: no points are added, so the
        // chart gets a data set with no entries and yMax stays at its default.
        if (listData[0].dateStr!="无数据") {
            // Each row becomes one point whose x is its index, so x 0, 1, 2 match rows 0, 1, 2 and
            // the axis formatter can map back to dateStr. An empty metric string plots as 0; any
            // other metric value and every Max field must parse as a Float, or toFloat throws
            // NumberFormatException.
            for (i in listData.indices) {
                if (isTopType == 0) {
                    yMax = listData[i].weightMax.toFloat()
                    mBinding.topDanWei.text = "单位: kg"
                    if (listData[i].weight!="") {
                        values.add(Entry(i.toFloat(), listData[i].weight.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 1) {
                    mBinding.topDanWei.text = "单位: %"
                    yMax = listData[i].bodyFatMax.toFloat()
                    if (listData[i].bodyFat!="") {
                        values.add(Entry(i.toFloat(), listData[i].bodyFat.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 2) {
                    mBinding.topDanWei.text = "单位: %"
                    yMax = listData[i].muscleMax.toFloat()
                    if (listData[i].muscle!="") {
                        values.add(Entry(i.toFloat(), listData[i].muscle.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 3) {
                    mBinding.topDanWei.text = "单位: %"
                    yMax = listData[i].waterMax.toFloat()
                    if (listData[i].water!="") {
                        values.add(Entry(i.toFloat(), listData[i].water.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 4) {
                    mBinding.topDanWei.text = "单位: kg"
                    yMax = listData[i].boneWeightMax.toFloat()
                    if (listData[i].boneWeight!="") {
                        values.add(Entry(i.toFloat(), listData[i].boneWeight.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 5) {
                    mBinding.topDanWei.text = "单位: kcal"
                    yMax = listData[i].basalMetabolismMax.toFloat()
                    if (listData[i].basalMetabolism!="") {
                        values.add(Entry(i.toFloat(), listData[i].basalMetabolism.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                } else if (isTopType == 6) {
                    // BMI has no unit, so the label ends after the colon.
                    mBinding.topDanWei.text = "单位: "
                    yMax = listData[i].bmiMax.toFloat()
                    if (listData[i].bmi!="") {
                        values.add(Entry(i.toFloat(), listData[i].bmi.toFloat()))
                    } else {
                        values.add(Entry(i.toFloat(), 0f))
                    }
                }
            }
        }
        // Periods 2 and 4 share chartMouth; a types value outside 0 to 4 leaves mChart null and
        // the first mChart!! below throws.
        var mChart: LineChartInViewPager? = null
        when (types) {
            0 -> {
                mChart = mBinding.chart
            }
            1 -> {
                mChart = mBinding.chartSeven
            }
            2 -> {
                mChart = mBinding.chartMouth
            }
            3 -> {
                mChart = mBinding.chartYear
            }
            4 -> {
                mChart = mBinding.chartMouth
            }
        }
        // create a dataset and give it a type
        val set1 = LineDataSet(values, "体重")
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.color = Color.parseColor("#2B89FF")
        set1.setCircleColor(Color.parseColor("#2B89FF"))
        // Fill is turned on here with the gradient drawable, but the later setDrawFilled(false) is
        // the last call, so the line is drawn without fill.
        set1.setDrawFilled(true)
        set1.fillDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.line_color_high)
        //设置线条高亮交互
        set1.isHighlightEnabled = true
        set1.setHighLightColor(Color.parseColor("#2B89FF"))
        set1.valueTextSize = 12f
        set1.valueTextColor = Color.parseColor("#666666")
        set1.circleRadius = 4f
        set1.circleHoleRadius = 2f
        set1.lineWidth = 3f
        // A data set that is a single 0 point, as from one row with an empty metric, gets
        // MyValueFormatter(0); every other set gets MyValueFormatter(8).
        if (values.size == 1 && values[0].y == 0f) {
            set1.setValueFormatter(MyValueFormatter(0))
        } else {
            set1.setValueFormatter(MyValueFormatter(8))
        }
        //十字线参数
        set1.setDrawHorizontalHighlightIndicator(false)
        set1.setDrawVerticalHighlightIndicator(false)
        set1.setDrawFilled(false)
        // create a data object with the data sets
        val data = LineData(set1)
        // Maps an x value back to the dateStr of that row. value.toInt() truncates, and an index
        // outside listData throws, is caught and gives an empty label. Example: 2.0 gives
        // listData[2].dateStr, -1.0 gives "".
        val xValue = IAxisValueFormatter { value, axis ->
            var str = ""
            try {
                str = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            str
        }

        // A new marker is made on each redraw with the same formatter, data set and rows as the
        // chart, so its text follows the points now drawn; the cast throws ClassCastException when
        // listData is not an ArrayList.
        mvs = WeightMarkerView(this.mActivity!!, xValue, 6, set1, listData as ArrayList<DevicesWeightHistoryBean>)
        mChart!!.setTouchEnabled(true)
        mChart.animateXY(1000, 1000)
        mChart.isDragEnabled = true
        mChart.isScaleEnabled = true
        mChart.setDrawGridBackground(false)
        mChart.setGridBackgroundColor(Color.TRANSPARENT)
        mChart.setDrawBorders(false)
        mChart!!.setExtraBottomOffset(12f)
        mChart.extraTopOffset = 12f
        mChart.extraLeftOffset = 12f
        mChart.extraRightOffset = 12f
        mChart.setPinchZoom(true)
        mChart.description.isEnabled = false
        mChart.setNoDataText("暂无数据噢")
        mChart.legend.isEnabled = false
        mChart.axisRight.isEnabled = false
        mChart!!.moveViewToX(values.size.toFloat())
        val xAxis: XAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.granularity = 1f
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#CC999999")
        xAxis.textSize = 12f
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f
        xAxis.spaceMax = 0.4f
        xAxis.valueFormatter = xValue
        // The left axis is pinned from 0 to yMax with exactly five evenly spaced labels,
        // independent of the plotted values.
        val leftAxis: YAxis = mChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = yMax
        leftAxis.setLabelCount(5, true)
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.gridDashedLine = DashPathEffect(floatArrayOf(10f, 10f), 2f)
        leftAxis.textSize = 12f
        leftAxis.axisLineColor =  Color.TRANSPARENT

        // The marker is tied to this chart before it becomes the chart's marker, so the same
        // marker instance is not shared between charts.
        mvs!!.chartView = mChart
        mChart!!.marker = mvs

        mChart.data = data

        // 数值选中交互
        mChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
            }

            override fun onNothingSelected() {
            }
        })

        // fitScreen clears any zoom left from the previous data, then the visible range is capped:
        // 6 x units for the day and year periods and 7 for the others, so with 30 rows only 7 show
        // at once and the rest are reached by dragging.
        mChart.fitScreen()
        if (isType!=0 && isType!=3) {
            mChart.setVisibleXRangeMaximum(7f)
        } else {
            mChart.setVisibleXRangeMaximum(6f)
        }
        mChart.invalidate()
    }

    /**
     * Registers the two observers that drive the page; isType starts at 0, matching the day tab
     * checked in lazyInit.
     */
    override fun initRequestData() {
        // Unlike the reads in initData and the observers, a stored empty string is kept here as
        // is.
        familyId = SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        )
        isType = 0
        // History for another device page is ignored. A non-empty list is drawn; an empty one only
        // shows the chart and title for the current period and clears the day chart.
        mViewModel!!.devicesWeightHistoryData.observe(this, Observer { listData ->
            if (mViewModel!!.currentDeviceId == deviceId) {
            if (listData.isNotEmpty()) {
                setTypesData(listData, isType!!,isTopType!!)
            } else {
                when (isType) {
                    0 -> {
                        mBinding.chart.visibility = View.VISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.GONE
                        mBinding.chartYear.visibility = View.GONE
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
                    4 -> {
                        mBinding.chart.visibility = View.INVISIBLE
                        mBinding.chartSeven.visibility = View.GONE
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.chartYear.visibility = View.GONE
                        mBinding.tvDateTitle.text = selectMouth
                    }
                }
                // Only the day chart is cleared; with another period selected, its chart keeps the
                // points it last drew.
                mBinding.chart.setData(null)
                mBinding.chart.invalidate()
            }
            }
        })
        // Fills the latest-reading panel, then asks for history; this is the path by which
        // initData leads to a history request.
        mViewModel!!.devicesWeightData.observe(this, Observer {
            if (mViewModel!!.currentDeviceId == deviceId) {
            // An empty product image leaves the image view as it was.
            if (it.productImg != "") {
                GlideImageLoadUtils.displayImage(
                    mActivity!!,
                    it.productImg,
                    mBinding.ivDeviceLeft,
                    R.mipmap.img_default
                )
            }
            // An empty weight means no reading: every value shows "--" and the time is blank.
            if (it.weight == "") {
                mBinding.tvTime.text = ""
                mBinding.tvFat.text = "--"
                mBinding.tvWeights.text = "--"
                mBinding.tvMuscle.text = "--"
                mBinding.tvWater.text = "--"
                mBinding.tvBone.text = "--"
                mBinding.tvBasalMetabolism.text = "--"
                mBinding.tvBMI.text = "--"
            } else {
                mBinding.tvTime.text = TimeUtil(this.mActivity!!).getTimeByTimeMillis(
                    it.lastCheckTime,
                    "yyyy-MM-dd HH:mm:ss"
                )
                mBinding.tvWeights.text = it.weight
                // For the other metrics the string "0" is shown as "--"; weight itself is shown as
                // sent.
                if (it.bodyFat == "0") {
                    mBinding.tvFat.text = "--"
                } else {
                    mBinding.tvFat.text = it.bodyFat.toString()
                }
                if (it.muscle == "0") {
                    mBinding.tvMuscle.text = "--"
                } else {
                    mBinding.tvMuscle.text = it.muscle.toString()
                }
                if (it.water == "0") {
                    mBinding.tvWater.text = "--"
                } else {
                    mBinding.tvWater.text = it.water.toString()
                }
                if (it.boneWeight == "0") {
                    mBinding.tvBone.text = "--"
                } else {
                    mBinding.tvBone.text = it.boneWeight.toString()
                }
                if (it.basalMetabolism == "0") {
                    mBinding.tvBasalMetabolism.text = "--"
                } else {
                    mBinding.tvBasalMetabolism.text = it.basalMetabolism.toString()
                }
                if (it.bmi == "0") {
                    mBinding.tvBMI.text = "--"
                } else {
                    mBinding.tvBMI.text = it.bmi.toString()
                }
            }
            // Re-read so the history request uses the member stored now, not the one read in
            // initRequestData.
            familyId = if (SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) != ""
            ) SpUtils.getString(
                Constants.FAMILYMEMBER, "0"
            ) else "0"
            // A reading more than 1000 ms after the last request sends the history request at
            // once. A sooner one only schedules a retry 1000 ms later, sent just if the day chart
            // is still INVISIBLE, which is the state initData leaves and also the state kept while
            // another period is shown. Example: readings 300 ms apart send one request now and
            // maybe one more a second later.
            if (System.currentTimeMillis() - mExitTime > 1000) {
                mExitTime = System.currentTimeMillis()
                mViewModel!!.requestWeightHistory(mActivity!!,familyId!!,isType!!.toString(),if (isType == 4) selectMouth else mouth,devicesControllerDataBeans!!.id)
            } else {
                dismissProgressDialog()
                postDelayedOnLifecycle(1000L) {
                    if (mBinding.chart.visibility == View.INVISIBLE) {
                        mViewModel!!.requestWeightHistory(mActivity!!,familyId!!,isType!!.toString(),if (isType == 4) selectMouth else mouth,devicesControllerDataBeans!!.id)
                    }
                }
            }
            }
        })
    }

    /**
     * Builds both tab rows and wires the tab, refresh and diary actions, then runs initData for
     * the first load. It must run before showDateDialog and the tab handlers, which use the
     * adapters it creates.
     */
    override fun lazyInit() {
        dataBeans.clear()
        currentDay = SimpleDateFormat("yyyy-MM").format(
            TimeUtil(this.mActivity!!).getTimeByData(
                TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString()),
                "yyyy-MM"
            )
        )
        // Four fixed period tabs, the first checked, then the month tab labelled with the current
        // month: five items, so the month tab sits at index 4 and each fixed tab's position equals
        // its isType.
        for (i in tab.indices) {
            dataBeans.add(TabTypeData(tab[i], i == 0))
        }
        dataBeans.add(TabTypeData(currentDay, false))

        dataTabBeans.clear()
        for (i in tabTypes.indices) {
            dataTabBeans.add(TabTypeData(tabTypes[i], i == 0))
        }
        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Five columns hold the five period tabs in one row.
        val layoutManager = GridLayoutManager(this.mActivity!!, 5)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding.tabRV.layoutManager = layoutManager
        mBinding.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // The last tab opens the month picker instead of switching; the others set isType to their
        // position and request history for the current month.
        mTabTypeAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<TabTypeData>
            if (position==(data.size - 1)) {
                showDateDialog(data)
            } else {
                for (i in 0 until data.size) {
                    data[i].isCheck = false
                }
                data[position].isCheck = true
                mTabTypeAdapter.setNewData(data)
                mTabTypeAdapter.notifyDataSetChanged()

                isType = position
                familyId = if (SpUtils.getString(
                        Constants.FAMILYMEMBER,
                        "0"
                    ) != ""
                ) SpUtils.getString(
                    Constants.FAMILYMEMBER, "0"
                ) else "0"
                // Tabs 0 to 3 always send mouth, the current month, whatever month was picked
                // before; the month tab keeps its picked label.
                mViewModel!!.requestWeightHistory(mActivity!!,familyId!!,isType!!.toString(),mouth,devicesControllerDataBeans!!.id)
                // The chart for the new period is shown at once, before its history arrives, and
                // keeps its previous drawing until setTypesData replaces it.
                mBinding.chart.visibility = View.INVISIBLE
                mBinding.chartSeven.visibility = View.GONE
                mBinding.chartMouth.visibility = View.GONE
                mBinding.chartYear.visibility = View.GONE
                when (isType) {
                    0 -> {
                        mBinding.chart.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = Constants.CURRENTDAY
                    }
                    1 -> {
                        mBinding.chartSeven.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = Constants.WEEK
                    }
                    2 -> {
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = Constants.THIRTYDAYS
                    }
                    3 -> {
                        mBinding.chartYear.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = Constants.YEAR
                    }
                    4 -> {
                        mBinding.chartMouth.visibility = View.VISIBLE
                        mBinding.tvDateTitle.text = selectMouth
                    }
                }
            }
        }

        // Metric tabs: seven items in one horizontal row, each position being the isTopType value.
        mTabTypesAdapter = TabTypeAdapter(R.layout.item_tab_types, dataTabBeans)
        val layoutManagers = LinearLayoutManager(this.mActivity!!)
        layoutManagers.orientation = RecyclerView.HORIZONTAL
        mBinding.tabTopRV.layoutManager = layoutManagers
        mBinding.tabTopRV.itemAnimator = DefaultItemAnimator()
        mBinding.tabTopRV.adapter = mTabTypesAdapter
        mTabTypesAdapter.notifyDataSetChanged()
        mTabTypesAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<TabTypeData>
            // The position is the metric index 0..6 handled in setTypesData. The redraw reuses the
            // cached history and sends no new request. Nothing is redrawn until this device's
            // history has arrived with entries.
            isTopType =position
            for (i in data.indices) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTabTypesAdapter.setNewData(data)
            mTabTypesAdapter.notifyDataSetChanged()
            val history = mViewModel!!.devicesWeightHistoryData.value
            if (history != null && history.isNotEmpty() && mViewModel!!.currentDeviceId == deviceId) {
                setTypesData(history, isType!!,isTopType!!)
            }
        }
        // Pull to refresh: the spinner closes at once and the progress dialog takes over, a
        // FRAGMENT_SMART_REFRESH event is posted, and the latest reading is requested again, which
        // in turn leads to a new history request.
        mBinding.smartRefreshLayout.setOnRefreshListener { it: RefreshLayout ->
            showProgressDialogCanCancel()
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            mBinding.smartRefreshLayout.finishRefresh()
            // Uses the familyId already held, without reading SpUtils again.
            mViewModel!!.getMainWeight(mActivity!!, familyId!!, devicesControllerDataBeans!!.id)
        }
        // First load of the page, run after the adapters exist so the observers' results have
        // somewhere to go.
        initData()
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    /**
     * Index i is the isType value of period tab i.
     */
    private var tab = arrayOf("当天", "7天", "30天", "1年")
    /**
     * Index i is the isTopType value that setTypesData maps to a metric field.
     */
    private val tabTypes = arrayOf("体重", "体脂率", "肌肉含量", "含水量", "骨骼重量", "基础代谢", "BMI")
    /**
     * Backing lists of the two tab adapters; lazyInit clears and refills them, and the click
     * handlers change their isCheck and name in place.
     */
    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    var dataTabBeans: ArrayList<TabTypeData> = ArrayList()

    /**
     * Time of the last reload caused by REFRESH_FRAGMENT, checked against the 2000 ms window.
     */
    private var mExitTimeShow: Long = 0
}
