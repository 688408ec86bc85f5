/*
 * Shows one ECG device page: the latest RMSSD and ANS reading with a rating tag, a scatter chart
 * of ANS values, and a colour-coded scatter chart of RMSSD values for a day, seven-day or
 * thirty-day window. Data moves through the activity-scoped MainViewModel in two stages. initData
 * requests the main device data, and the devicesWLECGDataBean observer fills the header and then
 * requests history for the chosen window. The devicesWLECGHistoryBean observer then fills the
 * summary numbers, sizes the band legend and rebuilds the charts. Both data observers act only
 * when the ViewModel's currentDeviceId equals this page's deviceId, and isType must be set before
 * a history request because the response is drawn according to it.
 */
package com.melrirex.medisana.ecg.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.DashPathEffect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.FragmentWlecgBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.temperature.adapter.TabTypeAdapter
import com.melrirex.medisana.temperature.adapter.TabTypeData
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.widget.ScatterChartInViewPager
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesWLECGDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.WLECGAnsDataList
import com.qualatia.wldlibrary.bean.WLECGHeartRateVariabilityDataList
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class WLECGFragment() : LazyFragment<FragmentWlecgBinding>(), OnChartValueSelectedListener {

    /**
     * Secondary constructor for creating a page in code. The bean and index go into arguments
     * because the framework recreates fragments with the no-argument constructor, which would
     * leave plain fields empty.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    /**
     * Set in initView from the host activity, so every device page in the same activity shares
     * this instance and its LiveData.
     */
    var mViewModel: MainViewModel? = null

    /**
     * Null until lazyInit, initData or initRequestData reads it from SpUtils. The click and
     * refresh handlers dereference it with !!, so they rely on one of those having run first.
     */
    var familyId: String? = null
    var deviceId: String? = ""
    /**
     * Selected time window, 0, 1 or 2, matching the positions in tab. It is passed to
     * requestWLECGHistory and decides which labels and charts the delayed blocks and the history
     * observer show.
     */
    var isType: Int? = 0
    var page = 1
    var mouth: String = ""
    var currentDay = ""
    var selectMouth = ""

    lateinit var mTabTypeAdapter: TabTypeAdapter
    lateinit var mTabTypesAdapter: TabTypeAdapter

    var devicesWLEcgDataBean: DevicesWLECGDataBean? = null

    /**
     * Page index read from the arguments. REFRESH_FRAGMENT events that carry any other index are
     * ignored by this page.
     */
    var curIndex: Int? = 0
    /**
     * Copied from isType on each tab tap and starts at -1 before any tap.
     */
    var currentType: Int? = -1

    /**
     * Time of the last history request made from the device-data observer, used for its one-second
     * window.
     */
    private var mExitTime: Long = 0
    /**
     * Time of the last accepted REFRESH_FRAGMENT event, used for its two-second window. Starting
     * at 0 lets the first event through.
     */
    private var mExitTimeShow: Long = 0

    var userInfo: UserBodyDataBean? = null

    var devicesControllerDataBeans: DevicesControllerDataBean? = null

    /**
     * Member id the page last loaded for. onResume compares it with the stored member to decide
     * whether to reload.
     */
    var curUserId: String? = ""

    var dataTabBeans: ArrayList<TabTypeData> = ArrayList()

    /**
     * Constructor values are kept in the arguments and read back on create. deviceId identifies which
     * shared updates belong here, and curIndex identifies which refresh events do.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        devicesControllerDataBeans = devicesControllerDataBean
    }

    override fun FragmentWlecgBinding.initView() {
        userInfo = SpUtils.getUserInfoData()
        // requireActivity() scopes the ViewModel to the host activity, which is why the data
        // observers filter by currentDeviceId.
        mViewModel = ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
        // With no member stored yet the account holder ("0") is taken.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
        // Tapping the ANS title opens the explanation dialog built by showWLECGAnsDialog.
        mBinding!!.tvANSTitle.setOnClickListener {
            showWLECGAnsDialog()
        }
    }

    /**
     * Shows dialog_wlecg_ans centred at 90% of the width. It closes on a touch outside it or,
     * through convertView, on a tap anywhere on llRoot.
     */
    private fun showWLECGAnsDialog() {
        WLDDialog.init(childFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_ans)
            .setWidthScale(0.9f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(true)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setOnClickListener(R.id.llRoot) {
                        dialog.dismiss()
                    }
                }
            }).show()
    }

    var dataBeans: ArrayList<TabTypeData> = ArrayList()
    /**
     * Labels for the day, seven-day and thirty-day windows. Their positions are the isType values
     * 0, 1 and 2.
     */
    private val tab = arrayOf("当天", "7天", "30天")

    override fun onResume() {
        super.onResume()

        // The stored member may change while the page is paused. A different id ("0" when none is
        // stored) triggers a full reload through initData, and the same id does nothing.
        if (curUserId != SpUtils.getMemberInfo()?.id ?: "0") {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    override fun lazyInit() {

        // Cleared first so that a second lazyInit does not append three more tabs.
        dataBeans.clear()

        for (i in tab.indices) {
            val data = TabTypeData()
            data.name = tab[i]
            // Only the first tab starts checked, matching the initial isType of 0.
            data.isCheck = i == 0
            dataBeans.add(data)
        }

        mTabTypeAdapter = TabTypeAdapter(R.layout.item_tab_type, dataBeans)
        // Three columns put the three tabs on a single row.
        val layoutManager = GridLayoutManager(mActivity, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBinding!!.tabRV.layoutManager = layoutManager
        mBinding!!.tabRV.itemAnimator = DefaultItemAnimator()
        mBinding!!.tabRV.adapter = mTabTypeAdapter
        mTabTypeAdapter.notifyDataSetChanged()
        // On a tab tap, every item is unchecked, the tapped one is checked, and isType is updated
        // before the request, since the response is drawn according to isType when it arrives.
        mTabTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as java.util.ArrayList<TabTypeData>
            for (i in data.indices) {
                data[i].isCheck = false
            }
            data[position].isCheck = true
            mTabTypeAdapter.setNewData(data)
            mTabTypeAdapter.notifyDataSetChanged()
            isType = position
            // An empty stored member id is treated like a missing one and becomes "0".
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            } else {
                "0"
            }
            currentType = isType

            // This call only starts the request. Results come back through the
            // devicesWLECGHistoryBean observer.
            mViewModel!!.requestWLECGHistory(
                mActivity,
                familyId!!,
                isType!!,
                devicesControllerDataBeans!!.id
            )

            // All ANS charts are hidden first, then the when shows only the one for the chosen
            // window, so at most one of the three stays visible.
            mBinding!!.chart.visibility = View.INVISIBLE
            mBinding!!.chartSeven.visibility = View.GONE
            mBinding!!.chartMouth.visibility = View.GONE

            when (isType) {
                0 -> {
                    mBinding!!.tvHeightHint.text = "当日最高"
                    mBinding!!.tvLowHint.text = "当日最低"
                    mBinding!!.tvAvgHint.text = "当日平均"
                    mBinding!!.tvBNSAvgHint.text = "当日平均"

                    mBinding!!.chart.visibility = View.VISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.GONE
                }
                1 -> {
                    mBinding!!.tvHeightHint.text = "七日最高"
                    mBinding!!.tvLowHint.text = "七日最低"
                    mBinding!!.tvAvgHint.text = "七日平均"
                    mBinding!!.tvBNSAvgHint.text = "七日平均"

                    mBinding!!.chart.visibility = View.GONE
                    mBinding!!.chartSeven.visibility = View.VISIBLE
                    mBinding!!.chartMouth.visibility = View.GONE
                }
                2 -> {
                    mBinding!!.tvHeightHint.text = "三十日最高"
                    mBinding!!.tvLowHint.text = "三十日最低"
                    mBinding!!.tvAvgHint.text = "三十日平均"
                    mBinding!!.tvBNSAvgHint.text = "三十日平均"

                    mBinding!!.chart.visibility = View.GONE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.VISIBLE
                }
            }
        }

        mBinding!!.tvHistory.setOnClickListener {
            // Opens the history screen with the current deviceId and familyId as string extras.
            startActivity(Intent(mActivity, WLECGHistoryActivity::class.java).apply {
                this.putExtras(Bundle().apply {
                    this.putString("deviceId", deviceId)
                    this.putString("familyId", familyId)
                })
            })
        }

        // Pull-to-refresh stops the spinner at once and lets the cancelable progress dialog stand
        // in for it. It broadcasts FRAGMENT_SMART_REFRESH and requests the main device data again,
        // and that response in turn leads to a history request in the device-data observer.
        mBinding!!.smartRefreshLayout.setOnRefreshListener {
            showProgressDialogCanCancel()
            LiveEventBus.get<Boolean>(EventBusConstants.FRAGMENT_SMART_REFRESH).post(true)
            mBinding!!.smartRefreshLayout.finishRefresh()
            mViewModel!!.getMainWLECG(
                mActivity,
                familyId!!,
                devicesControllerDataBeans!!.id
            )
        }

        initData()
    }

    /**
     * Reloads from the first stage: resets page, resolves familyId and requests the main device
     * data. The history request follows from the devicesWLECGDataBean observer.
     */
    fun initData() {

        // Leaving the day chart INVISIBLE rather than GONE marks that no history has been drawn
        // yet. The delayed retry in the device-data observer checks for exactly this state.
        mBinding!!.chart.visibility = View.INVISIBLE
        mBinding!!.chartSeven.visibility = View.GONE
        mBinding!!.chartMouth.visibility = View.GONE

        page = 1
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // 请求数据
        mViewModel!!.getMainWLECG(
            mActivity,
            familyId!!,
            devicesControllerDataBeans!!.id
        )
    }

    // 图表
    private fun setTypesData(listData: List<WLECGAnsDataList>, types: Int) {
        // Builds one ANS scatter chart from listData. types picks the chart that receives the data
        // (0 day, 1 seven-day, 2 thirty-day). The block posted here runs 500 ms later: it closes
        // the progress dialog and sets labels and visibility from isType as it is at that moment.
        postDelayedOnLifecycle(500L) {
            dismissProgressDialog()

            when (isType) {
                0 -> {
                    mBinding!!.tvHeightHint.text = "当日最高"
                    mBinding!!.tvLowHint.text = "当日最低"
                    mBinding!!.tvAvgHint.text = "当日平均"
                    mBinding!!.tvBNSAvgHint.text = "当日平均"

                    mBinding!!.chart.visibility = View.VISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.GONE

                    mBinding!!.chartHV.visibility = View.VISIBLE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartHVMouth.visibility = View.GONE
                }
                1 -> {
                    mBinding!!.tvHeightHint.text = "七日最高"
                    mBinding!!.tvLowHint.text = "七日最低"
                    mBinding!!.tvAvgHint.text = "七日平均"
                    mBinding!!.tvBNSAvgHint.text = "七日平均"

                    mBinding!!.chart.visibility = View.GONE
                    mBinding!!.chartSeven.visibility = View.VISIBLE
                    mBinding!!.chartMouth.visibility = View.GONE

                    mBinding!!.chartHV.visibility = View.GONE
                    mBinding!!.chartSeven.visibility = View.VISIBLE
                    mBinding!!.chartHVMouth.visibility = View.GONE
                }
                2 -> {
                    mBinding!!.tvHeightHint.text = "三十日最高"
                    mBinding!!.tvLowHint.text = "三十日最低"
                    mBinding!!.tvAvgHint.text = "三十日平均"
                    mBinding!!.tvBNSAvgHint.text = "三十日平均"

                    mBinding!!.chart.visibility = View.GONE
                    mBinding!!.chartSeven.visibility = View.GONE
                    mBinding!!.chartMouth.visibility = View.VISIBLE

                    mBinding!!.chartHV.visibility = View.GONE
                    mBinding!!.chartHVSeven.visibility = View.GONE
                    mBinding!!.chartHVMouth.visibility = View.VISIBLE
                }
            }

        }

        // Each point's x is its position in listData and its y is the ans value, so the formatter
        // below can map an x back to that item's dateStr.
        val yVals1: MutableList<Entry> = ArrayList()
        for (index in listData.indices) {
            yVals1.add(Entry(index.toFloat(), listData[index].ans.toFloat()))
        }

        // A types value outside 0 to 2 leaves lineChart null, and the !! below then throws.
        var lineChart: ScatterChartInViewPager? = null
        when (types) {
            0 -> {
                lineChart = mBinding!!.chart
            }
            1 -> {
                lineChart = mBinding!!.chartSeven
            }
            2 -> {
                lineChart = mBinding!!.chartMouth
            }
        }

        val scatterDataSet: ScatterDataSet = ScatterDataSet(yVals1, "")
        scatterDataSet.scatterShape =
            ScatterChart.ScatterShape.CIRCLE

        //修改数值字体颜色
        scatterDataSet.color = Color.parseColor("#ff3ad79d")
        scatterDataSet.valueTextColor = Color.parseColor("#ff3ad79d")
        scatterDataSet.highLightColor = Color.parseColor("#1a333333")

        // Turns an x value into the date label of that point. An index outside listData is caught
        // and shown as an empty label; for example, x = 5 with 3 items gives "".
        val valueFormatter = IAxisValueFormatter { value, _ ->
            var dataStr = ""
            try {
                dataStr = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            dataStr
        }

        val viceChartData = ScatterData(scatterDataSet)

        lineChart!!.setTouchEnabled(true)         //触摸
        // Both axes animate over 1000 ms each time the chart is rebuilt.
        lineChart.animateXY(1000, 1000)
        lineChart.setDragEnabled(true)          // 拖动 chart 可在水平方向上拖拽查看
        lineChart.setDrawGridBackground(false)
        lineChart.setGridBackgroundColor(Color.TRANSPARENT)
        lineChart.setDrawBorders(false)
        lineChart.extraBottomOffset = 8f

        // 设置左右内容边距
        lineChart.extraLeftOffset = 12f
        lineChart.extraRightOffset = 12f

        lineChart.setPinchZoom(true)            // 是否放大缩小
        lineChart.description.isEnabled = false // 描叙，右下角的
        lineChart.setNoDataText("暂无数据噢")     // 没有数据显示

        val legend = lineChart.legend // Legend
        legend.isEnabled = false
        // 右侧 Y轴 不启动
        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false

        // X轴设置
        lineChart.moveViewToX((yVals1.size).toFloat())//右对齐。
        val xAxis = lineChart.xAxis // x
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.textColor = Color.parseColor("#ff999999")
        xAxis.textSize = 8f
        xAxis.labelRotationAngle = 0f

        // Half a unit of padding on each side keeps the first dot at x = 0 and the last at x =
        // size - 1 away from the chart edges.
        xAxis.spaceMin = 0.5f
        xAxis.spaceMax = 0.5f
        xAxis.valueFormatter = valueFormatter

        // Y轴设置
        val yAxis = lineChart.axisLeft
        // The ANS scale is fixed whatever the data. With the range -10 to 10 and 11 labels forced
        // below, labels fall every 2 units: -10, -8, ..., 10.
        yAxis.axisMinimum = -10f
        yAxis.axisMaximum = 10f

        yAxis.setLabelCount(11, true)
        yAxis.textColor = Color.parseColor("#ff999999")
        yAxis.textSize = 8f
        yAxis.gridColor = Color.parseColor("#1a333333")

        lineChart.data = viceChartData
        // fitScreen resets any zoom or pan left from the previous data before the visible range is
        // limited below.
        lineChart.fitScreen()

        // At most seven points show at once, and with fewer the window shrinks to the data size.
        // For example, 4 points give a range of 4, while 20 points give 7 and dragging reaches the
        // rest.
        if (listData.size < 7) {
            lineChart.setVisibleXRangeMaximum(listData.size.toFloat())
        } else {
            lineChart.setVisibleXRangeMaximum(7f)
        }

        lineChart.invalidate()
    }

    // 图表
    private fun setHVTypesData(
        listData: List<WLECGHeartRateVariabilityDataList>,
        types: Int,
        listRanges: List<Int>
    ) {
        // Builds one RMSSD scatter chart with each dot coloured by its colorType and horizontal
        // lines at the rmssdRange values. types chooses the target chart as in setTypesData. The
        // posted block likewise runs 500 ms later, closes the progress dialog and shows the RMSSD
        // chart that matches isType.
        postDelayedOnLifecycle(500L) {
            dismissProgressDialog()

            when (isType) {
                0 -> {
                    mBinding!!.chartHV.visibility = View.VISIBLE
                    mBinding!!.chartHVSeven.visibility = View.GONE
                    mBinding!!.chartHVMouth.visibility = View.GONE
                }
                1 -> {

                    mBinding!!.chartHV.visibility = View.GONE
                    mBinding!!.chartHVSeven.visibility = View.VISIBLE
                    mBinding!!.chartHVMouth.visibility = View.GONE
                }
                2 -> {

                    mBinding!!.chartHV.visibility = View.GONE
                    mBinding!!.chartHVSeven.visibility = View.GONE
                    mBinding!!.chartHVMouth.visibility = View.VISIBLE
                }
            }

        }

        // x is the item's position and y its rmssd, the same layout as in setTypesData, so the
        // date formatter maps back by index.
        var yVals1: MutableList<Entry> = ArrayList()
        val colors: MutableList<Int> = ArrayList()
        var index = 0
        for (data in listData) {
            yVals1.add(Entry(index.toFloat(), data.rmssd))
            index++

            when (data.colorType) {
                0 -> { // 红色
                    colors.add(Color.parseColor("#EE0A24"))
                }
                1 -> { // 橙色
                    colors.add(Color.parseColor("#FF9349"))
                }
                2 -> { // 黄色
                    colors.add(Color.parseColor("#FFC712"))
                }
                3 -> { // 浅青色
                    colors.add(Color.parseColor("#6BD6E9"))
                }
                4 -> { // 浅蓝色
                    colors.add(Color.parseColor("#4CB0E8"))
                }
                5 -> { // 蓝色
                    colors.add(Color.parseColor("#287DDF"))
                }
            }
        }

        var lineChart: ScatterChartInViewPager? = null
        when (types) {
            0 -> {
                lineChart = mBinding!!.chartHV
            }
            1 -> {
                lineChart = mBinding!!.chartHVSeven
            }
            2 -> {
                lineChart = mBinding!!.chartHVMouth
            }
        }

        val scatterDataSet: ScatterDataSet = ScatterDataSet(yVals1, "")
        scatterDataSet.scatterShape = ScatterChart.ScatterShape.CIRCLE

        scatterDataSet.setColors(colors)
        scatterDataSet.highLightColor = Color.parseColor("#1a333333")

        val valueFormatter = IAxisValueFormatter { value, _ ->
            var dataStr = ""
            try {
                dataStr = listData[value.toInt()].dateStr
            } catch (e: Exception) {
            }
            dataStr
        }

        val viceChartData = ScatterData(scatterDataSet)

        lineChart!!.setTouchEnabled(true)         //触摸
        lineChart.animateXY(1000, 1000)
        lineChart.setDrawGridBackground(false)
        lineChart.setGridBackgroundColor(Color.TRANSPARENT)
        lineChart.setDrawBorders(false)
        lineChart.extraBottomOffset = 8f

        // 设置左右内容边距
        lineChart.extraLeftOffset = 12f
        lineChart.extraRightOffset = 12f

        lineChart.description.isEnabled = false // 描叙，右下角的
        lineChart.setNoDataText("暂无数据噢")     // 没有数据显示

        val legend = lineChart.legend // Legend
        legend.isEnabled = false
        // 右侧 Y轴 不启动
        val rightAxis = lineChart.axisRight
        rightAxis.isEnabled = false

        // X轴设置
        lineChart.moveViewToX((yVals1.size).toFloat())//右对齐。
        val xAxis = lineChart.xAxis // x
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Dashed vertical grid: 10 px drawn, 10 px skipped, with the pattern starting 2 px in.
        xAxis.setGridDashedLine(
            DashPathEffect(
                floatArrayOf(10F, 10F),
                2F
            )
        )
        xAxis.textColor = Color.parseColor("#ff999999")
        xAxis.textSize = 8f
        xAxis.labelRotationAngle = 0f

        xAxis.spaceMin = 0.5f
        xAxis.spaceMax = 0.5f
        xAxis.valueFormatter = valueFormatter

        // Y轴设置
        val yAxis = lineChart.axisLeft
        // The same 90 divides the band sizes in the history observer, so the legend bands split
        // their container in the same proportions as this axis.
        yAxis.axisMinimum = 0f // start at zero
        yAxis.axisMaximum = 90f

        yAxis.textColor = Color.parseColor("#ff999999")
        yAxis.textSize = 8f
        yAxis.gridColor = Color.parseColor("#1a333333")
        yAxis.setDrawGridLines(false)
        // Y-axis grid lines and labels are hidden, so the limit lines below give the only
        // horizontal reference.
        yAxis.setDrawLabels(false)

        lineChart.isDragEnabled = true          // 拖动 chart 可在水平方向上拖拽查看
        // Limit lines stay on the axis between rebuilds, so they are cleared before the new set is
        // added; otherwise every reload would stack another copy.
        yAxis.removeAllLimitLines()
        for (item in listRanges) {
            // Each rmssdRange value becomes an unlabelled line at that height on the 0 to 90
            // scale.
            val limitLine = LimitLine(item.toFloat(), "")
            limitLine.lineColor = Color.parseColor("#1a333333")
            yAxis.addLimitLine(limitLine)
        }
        lineChart.setTouchEnabled(true)         //触摸
        // Unlike the ANS chart, pinch zoom and vertical drag are off here, leaving horizontal drag
        // for moving through the points.
        lineChart.setPinchZoom(false)
        lineChart.isDragYEnabled = false        // 拖动 chart 可在水平方向上拖拽查看

        lineChart.data = viceChartData
        lineChart.fitScreen()
        // Unlike setTypesData, the window is set to 7 units however many points there are.
        lineChart.setVisibleXRangeMaximum(7f)

        lineChart.invalidate()
    }

    /**
     * Both selection callbacks are empty, so selecting or clearing a point changes nothing here.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
    }

    override fun onNothingSelected() {
    }

    /**
     * Registers four observers. The two ViewModel data observers act only for this page's device,
     * while the load-state and refresh-event observers are not filtered by device.
     */
    override fun initLiveDataObserve() {
        // devicesWLECGDataBean -> 设备 + 大屏数据
        mViewModel!!.devicesWLECGDataBean.observe(this) { data ->

            if (mViewModel!!.currentDeviceId == deviceId) {
                // Stored in devicesWLEcgDataBean and read back with !! in the branches below.
                devicesWLEcgDataBean = data
                // 设置UI
                if (devicesWLEcgDataBean!!.productImg != "") {
                    // The product image is loaded only when productImg is not empty, with
                    // img_default passed as the default image.
                    GlideImageLoadUtils.displayImage(
                        mActivity,
                        devicesWLEcgDataBean!!.productImg,
                        mBinding!!.ivDeviceLeft,
                        R.mipmap.img_default
                    )
                }

                // Empty or null readings show "--" rather than a blank.
                if (!TextUtils.isEmpty(devicesWLEcgDataBean!!.rmssd)) {
                    mBinding!!.tvHRV.text = devicesWLEcgDataBean!!.rmssd
                } else {
                    mBinding!!.tvHRV.text = "--"
                }

                if (!TextUtils.isEmpty(devicesWLEcgDataBean!!.ans)) {
                    mBinding!!.tvBNS.text = devicesWLEcgDataBean!!.ans
                } else {
                    mBinding!!.tvBNS.text = "--"
                }

                // A lastCheckTime of 0 or less leaves the time blank. Otherwise it is formatted as
                // year-month-day hours:minutes.
                if (devicesWLEcgDataBean!!.lastCheckTime > 0) {
                    mBinding!!.tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(devicesWLEcgDataBean!!.lastCheckTime,"yyyy-MM-dd HH:mm")
                } else {
                    mBinding!!.tvTime.text = ""
                }

                // Each of the six rating texts shows its own tag image, and an empty text hides
                // the tag. Any other text matches no branch and leaves the tag as it was.
                when (devicesWLEcgDataBean!!.issueDesc) {
                    "极好" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_excellent)
                    }
                    "较好" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_very_good)
                    }
                    "好" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_good)
                    }
                    "一般" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_average)
                    }
                    "较低" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_low)
                    }
                    "很低" -> {
                        mBinding!!.ivDec.visibility = View.VISIBLE
                        mBinding!!.ivDec.setImageResource(R.mipmap.tag_ecg_poor)
                    }
                    "" -> {
                        mBinding!!.ivDec.visibility = View.GONE
                    }
                }

                // 请求数据
                familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                    SpUtils.getString(Constants.FAMILYMEMBER, "0")
                } else {
                    "0"
                }
                // History is requested from here at most once per 1000 ms, using the familyId read
                // just above. For example, updates at t = 0 and t = 400 ms give one request, and
                // the second update only schedules the retry below.
                if (System.currentTimeMillis() - mExitTime > 1000) {
                    mExitTime = System.currentTimeMillis()

                    mViewModel!!.requestWLECGHistory(
                        mActivity,
                        familyId!!,
                        isType!!,
                        devicesControllerDataBeans!!.id
                    )
                } else {
                    dismissProgressDialog()
                    postDelayedOnLifecycle(1000L) {
                        // One second later, the request is repeated only if the day chart is still
                        // INVISIBLE. It stays INVISIBLE until a history response or a tab tap sets
                        // it VISIBLE or GONE.
                        if (mBinding!!.chart.visibility == View.INVISIBLE) {
                            mViewModel!!.requestWLECGHistory(
                                mActivity,
                                familyId!!,
                                isType!!,
                                devicesControllerDataBeans!!.id
                            )
                        }
                    }
                }
            }
        }

        // devicesWLECGHistoryBean -> 图表数据
        mViewModel!!.devicesWLECGHistoryBean.observe(this) { data ->

            if (mViewModel!!.currentDeviceId == deviceId) {
                // A null history value is ignored. Otherwise the heartRateVariability max, min and
                // average and the ANS today and average values fill the summary, each showing "--"
                // when empty.
                if (data != null) {
                    // 设置UI
                    if (!TextUtils.isEmpty(data.heartRateVariabilityMax)) {
                        mBinding!!.tvHeight.text = data.heartRateVariabilityMax
                    } else {
                        mBinding!!.tvHeight.text = "--"
                    }
                    if (!TextUtils.isEmpty(data.heartRateVariabilityMin)) {
                        mBinding!!.tvLow.text = data.heartRateVariabilityMin
                    } else {
                        mBinding!!.tvLow.text = "--"
                    }
                    if (!TextUtils.isEmpty(data.heartRateVariabilityAvg)) {
                        mBinding!!.tvAverage.text = data.heartRateVariabilityAvg
                    } else {
                        mBinding!!.tvAverage.text = "--"
                    }

                    // 自主神经
                    if (!TextUtils.isEmpty(data.ansToday)) {
                        mBinding!!.TVBNSNow.text = data.ansToday
                    } else {
                        mBinding!!.TVBNSNow.text = "--"
                    }
                    if (!TextUtils.isEmpty(data.ansAvg)) {
                        mBinding!!.tvBNSAverage.text = data.ansAvg
                    } else {
                        mBinding!!.tvBNSAverage.text = "--"
                    }

                    // Sizes the legend bands from rmssdRange. The first item gives tvStatus6 its
                    // own value over 90, and each later item gives the next view, tvStatus5 down
                    // to tvStatus1, the gap to its predecessor over 90. For example, [20, 35, 50]
                    // gives 20/90 ≈ 0.22, 15/90 ≈ 0.17 and 15/90 ≈ 0.17 of the height, and items
                    // past the sixth are ignored.
                    if (!data.rmssdRange.isNullOrEmpty()) {
                        for (index in data.rmssdRange.indices) {
                            when (index) {
                                0 -> {
                                    val params =
                                        mBinding!!.tvStatus6.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        data.rmssdRange[index].toFloat() / 90
                                    // A ConstraintLayout percent height takes effect only with a
                                    // match-constraint height of 0, so height is reset each time.
                                    params.height = 0
                                    mBinding!!.tvStatus6.layoutParams = params
                                    mBinding!!.tvStatus6.requestLayout()
                                }
                                1 -> {
                                    val params =
                                        mBinding!!.tvStatus5.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        (data.rmssdRange[index] - data.rmssdRange[index - 1]).toFloat() / 90
                                    params.height = 0
                                    mBinding!!.tvStatus5.layoutParams = params
                                    mBinding!!.tvStatus5.requestLayout()
                                }
                                2 -> {
                                    val params =
                                        mBinding!!.tvStatus4.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        (data.rmssdRange[index] - data.rmssdRange[index - 1]).toFloat() / 90
                                    params.height = 0
                                    mBinding!!.tvStatus4.layoutParams = params
                                    mBinding!!.tvStatus4.requestLayout()
                                }
                                3 -> {
                                    val params =
                                        mBinding!!.tvStatus3.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        (data.rmssdRange[index] - data.rmssdRange[index - 1]).toFloat() / 90
                                    params.height = 0
                                    mBinding!!.tvStatus3.layoutParams = params
                                    mBinding!!.tvStatus3.requestLayout()
                                }
                                4 -> {
                                    val params =
                                        mBinding!!.tvStatus2.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        (data.rmssdRange[index] - data.rmssdRange[index - 1]).toFloat() / 90
                                    params.height = 0
                                    mBinding!!.tvStatus2.layoutParams = params
                                    mBinding!!.tvStatus2.requestLayout()
                                }
                                5 -> {
                                    val params =
                                        mBinding!!.tvStatus1.layoutParams as ConstraintLayout.LayoutParams
                                    params.matchConstraintPercentHeight =
                                        (data.rmssdRange[index] - data.rmssdRange[index - 1]).toFloat() / 90
                                    params.height = 0
                                    mBinding!!.tvStatus1.layoutParams = params
                                    mBinding!!.tvStatus1.requestLayout()
                                }
                            }
                        }
                    }

                    // If either list is missing or empty, neither chart is rebuilt. The data of
                    // every ANS and HRV chart is cleared, so the visible ones show no-data text.
                    if (data.ansDataList.isNullOrEmpty() || data.heartRateVariabilityDataList.isNullOrEmpty()) {
                        // Labels and visibility are set here directly because setTypesData and
                        // setHVTypesData, whose delayed blocks normally do this, are not called in
                        // this branch.
                        when (isType) {
                            0 -> {
                                mBinding!!.tvHeightHint.text = "当日最高"
                                mBinding!!.tvLowHint.text = "当日最低"
                                mBinding!!.tvAvgHint.text = "当日平均"
                                mBinding!!.tvBNSAvgHint.text = "当日平均"

                                mBinding!!.chart.visibility = View.VISIBLE
                                mBinding!!.chartSeven.visibility = View.GONE
                                mBinding!!.chartMouth.visibility = View.GONE

                                mBinding!!.chartHV.visibility = View.VISIBLE
                                mBinding!!.chartHVSeven.visibility = View.GONE
                                mBinding!!.chartHVMouth.visibility = View.GONE
                            }
                            1 -> {
                                mBinding!!.tvHeightHint.text = "七日最高"
                                mBinding!!.tvLowHint.text = "七日最低"
                                mBinding!!.tvAvgHint.text = "七日平均"
                                mBinding!!.tvBNSAvgHint.text = "七日平均"

                                mBinding!!.chart.visibility = View.GONE
                                mBinding!!.chartSeven.visibility = View.VISIBLE
                                mBinding!!.chartMouth.visibility = View.GONE

                                mBinding!!.chartHV.visibility = View.GONE
                                mBinding!!.chartHVSeven.visibility = View.VISIBLE
                                mBinding!!.chartHVMouth.visibility = View.GONE
                            }
                            2 -> {
                                mBinding!!.tvHeightHint.text = "三十日最高"
                                mBinding!!.tvLowHint.text = "三十日最低"
                                mBinding!!.tvAvgHint.text = "三十日平均"
                                mBinding!!.tvBNSAvgHint.text = "三十日平均"

                                mBinding!!.chart.visibility = View.GONE
                                mBinding!!.chartSeven.visibility = View.GONE
                                mBinding!!.chartMouth.visibility = View.VISIBLE

                                mBinding!!.chartHV.visibility = View.GONE
                                mBinding!!.chartHVSeven.visibility = View.GONE
                                mBinding!!.chartHVMouth.visibility = View.VISIBLE
                            }
                        }

                        listOf(
                            mBinding!!.chart, mBinding!!.chartSeven, mBinding!!.chartMouth,
                            mBinding!!.chartHV, mBinding!!.chartHVSeven, mBinding!!.chartHVMouth
                        ).forEach {
                            it.data = null
                            it.invalidate()
                        }
                    } else {

                        // 设置UI
                        setTypesData(
                            data.ansDataList,
                            isType!!
                        )

                        // Both builders run with the same isType, each posting its own 500 ms
                        // block. rmssdRange also supplies the limit lines of the RMSSD chart.
                        setHVTypesData(
                            data.heartRateVariabilityDataList,
                            isType!!,
                            data.rmssdRange
                        )
                    }
                }
            }
        }

        // Loading shows the progress dialog. A failure closes it and shows msg as a toast for 2000
        // ms, and success only closes it.
        mViewModel!!.loadState.observe(this) {
            if (it is LoadState.Loading) {
                showProgressDialog()
            } else if (it is LoadState.Fail) {
                dismissProgressDialog()
                ToastUtil.showToast(mActivity, it.msg, 2000)
            } else if (it is LoadState.Success) {
                dismissProgressDialog()
            }
        }

        // 界面刷新事件
        LiveEventBus
            .get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this) {
                // Sticky observation delivers the last posted index on subscribe, so a refresh
                // sent before this page observed still reaches it. Only events that carry curIndex
                // count.
                if (it == curIndex) {
                    // At most one reload per 2000 ms; a second event 1500 ms after the first is
                    // dropped.
                    if (System.currentTimeMillis() - mExitTimeShow > 2000) {
                        mExitTimeShow = System.currentTimeMillis()

                        // Any open progress dialog is closed before initData starts a new load.
                        dismissProgressDialog()

                        initData()
                    }
                }
            }
    }

    /**
     * Resolves familyId the same way as initData and resets the window to the day tab, without
     * starting a request itself.
     */
    override fun initRequestData() {
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        isType = 0

    }

}
