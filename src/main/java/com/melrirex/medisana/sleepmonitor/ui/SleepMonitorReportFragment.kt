/*
 * Shows a sleep monitor's weekly report and keeps a Bluetooth link to the monitor that supplies
 * it. initData asks MainViewModel for the last week of reports. The LiveData observer turns them
 * into seven day slots, fills scoreList and dateList, and draws the score line chart and the sleep
 * bar chart. It then shows one day's details through setSleepData, which taps on the line chart
 * also call. Sticky LiveEventBus messages start permission checks, scanning, sync feedback or
 * unbinding, while greenrobot EventBus messages carry connection state, night reports and
 * heart/breath records, which are merged and uploaded when a sync ends.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.DeviceController
import com.melrirex.medisana.bean.EventBusCode
import com.melrirex.medisana.bean.SleepBarChartBean
import com.melrirex.medisana.bean.SleepMonitorBreathEntity
import com.melrirex.medisana.bean.mConnectedDevices
import com.melrirex.medisana.databinding.FragmentSleepmonitorReportBinding
import com.melrirex.medisana.main.viewmodel.MainViewModel
import com.melrirex.medisana.sleepmonitor.ext.getDeviceUniqueId
import com.melrirex.medisana.utils.devicePageArguments
import com.melrirex.medisana.utils.pageDevice
import com.melrirex.medisana.utils.pageIndex
import com.melrirex.medisana.utils.toHexString
import com.qualatia.wldlibrary.base.LazyFragment
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.userSleepMonitorReportList
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CommonUtil
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Report page for one device. Android recreates fragments through the no-argument primary
 * constructor, so the device and page index travel in the arguments bundle rather than in
 * constructor fields.
 */
class SleepMonitorReportFragment() :
    LazyFragment<FragmentSleepmonitorReportBinding>() {

    /**
     * Packs the device and its page index into arguments through devicePageArguments; onCreate
     * later reads pageDevice and pageIndex instead of keeping these parameters.
     */
    constructor(devicesControllerDataBean: DevicesControllerDataBean, index: Int) : this() {
        arguments = devicePageArguments(devicesControllerDataBean, index)
    }

    var userInfo: UserBodyDataBean? = null
    var mViewModel: MainViewModel? = null
    var familyId: String? = null
    var curIndex: Int? = null
    var deviceId: String? = null
    /**
     * Guards the scan loop. toScanDevice returns at once when this is false, and onScanFinished
     * restarts scanning only while it is true. It is cleared when the device whose MAC equals sn
     * is found, and in onDestroy.
     */
    private var doScan = true
    /**
     * Night reports collected from EVENT_BUS_UPLOAD_REPORT during a device sync. They are uploaded
     * as one batch when the sync ends and cleared only when the view model signals
     * isUpdateSleepMonitor.
     */
    var sleepData = ArrayList<SleepMonitorDataBean>()
    /**
     * Heart and breath records from EVENT_BUS_UPLOAD_HEART, copied by matching date into sleepData
     * entries before upload.
     */
    var heartData = ArrayList<SleepMonitorBreathEntity>()
    var sn: String? = null
    var devicesControllerDataBeans: DevicesControllerDataBean? = null
    /**
     * Set only by updateConnectState. SLEEP_MONITOR_CONNECT scans only while this is false,
     * SLEEP_MONITOR_COMMAND refuses while it is false, and SLEEP_MONITOR_UNBIND disconnects only
     * while it is true.
     */
    var isConnected = false
    /**
     * Member id seen at the last load, with "0" when no member is stored; onResume compares the
     * current id against it to decide whether to reload.
     */
    var curUserId: String? = ""
    /**
     * Copy of the latest report list from the view model. The observer scans it backwards for the
     * entry to show first, and onValueSelected searches it for the tapped day.
     */
    var mainSleepReportList = ArrayList<SleepMonitorReportEntity>()
    /**
     * Time of the last accepted REFRESH_FRAGMENT message, used to drop repeats that arrive within
     * 500 ms.
     */
    private var mExitTimeShow: Long = 0
    /**
     * True while the device is syncing. It starts true, so sync requests are refused with a toast
     * until an EVENT_BUS_IS_DO_ALL_TASK message reports false.
     */
    var isComanding = true
    /** 最近七天睡眠数据 */
    private val scoreList = ArrayList<Int>()
    /**
     * Holds the seven day keys in yyyy-MM-dd form, oldest first and index-aligned with scoreList.
     * A chart x value minus one indexes it, so the point at x 3 maps to dateList[2].
     */
    private val dateList =
        ArrayList<String>(7) // 固定为7天, 只有7天睡眠数据,没有初始值, 会出错

    /**
     * Copies the device and page index from the arguments into fields. This runs before initView,
     * so sn, deviceId and devicesControllerDataBeans are set before any scan, request or onDestroy
     * uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val devicesControllerDataBean = pageDevice
        val index = pageIndex
        curIndex = index
        deviceId = devicesControllerDataBean.id
        sn = devicesControllerDataBean.sn
        devicesControllerDataBeans = devicesControllerDataBean
    }

    /**
     * Registers for EventBus, loads the stored user and the view model, and wires the tab,
     * history, AI chat and pull-to-refresh controls.
     */
    override fun FragmentSleepmonitorReportBinding.initView() {
        EventBus.getDefault().register(this@SleepMonitorReportFragment)
        userInfo = SpUtils.getUserInfoData()
        // The view model is scoped to the activity, so other fragments of that activity share the
        // same LiveData streams.
        mViewModel = ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
        // "0" stands for no stored member. onResume uses the same fallback, so the two values
        // compare equal when nothing changed.
        curUserId = SpUtils.getMemberInfo()?.id ?: "0"
        // An empty stored FAMILYMEMBER value is replaced by "0". Requests and the toLong calls in
        // EventMain then get a number, provided the stored value itself is numeric.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            )
        } else {
            "0"
        }
        // Starts on the sleep quality tab, with the line chart shown and the bar chart hidden.
        initSelect(true)
        mBinding.tvSleepQuality.setOnClickListener {
            initSelect(true)
        }
        mBinding.tvSleepBiologicalClock.setOnClickListener {
            initSelect(false)
        }
        mBinding.tvLookHistoryData.setOnClickListener {
            startActivity(Intent(mActivity, SleepMonitorReportDetailActivity::class.java))
        }
        mBinding.btnDeepSeek.setOnClickListener {
            val intent = Intent(mActivity, SleepMonitorAIActivity::class.java)
            // Re-reads the family id on each tap, so a member switch since initView is reflected
            // in the chat page address. The device id in that address is a fixed value, not this
            // page's deviceId.
            familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                )
            } else {
                "0"
            }

            val url =
                "https://www.sleep-report.example/report/#/pages/ai/sleepMonitorChat?token=" + SpUtils.getString(
                    Constants.USER_TOKEN,
                    ""
                ) + "&familyId=" + familyId + "&deviceId=24"
            intent.putExtra("url", url)
            startActivity(intent)
        }
        // Stops the pull animation at once. initData dismisses the dialog shown here, and the new
        // data arrives later through the report observer.
        mBinding.smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            showProgressDialogCanCancel()
            mBinding.smartRefreshLayout.finishRefresh()
            initData()
        }
    }

    /**
     * Requests the last week of reports for the current family id and this device. Nothing is
     * returned here; the result lands in devicesSleepMonitorDataBean. It needs mViewModel, so it
     * may only run after initView.
     */
    private fun initData() {
        dismissProgressDialog()
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mViewModel!!.requestSleepMonitorLastWeek(mActivity, familyId!!, devicesControllerDataBeans!!.id)
    }

    /**
     * Reacts to two view model streams. New weekly reports redraw both charts and the detail
     * panel. An update signal clears the sync buffers and requests the reports again.
     */
    override fun initLiveDataObserve() {
        super.initLiveDataObserve()
        mViewModel!!.devicesSleepMonitorDataBean.observe(this) {
            // A list with at least one report builds the charts. A null or empty result resets
            // every panel to zero.
            if (it != null && it.sleepMonitorReportDetails.isNotEmpty()) {
                mainSleepReportList.clear()
                mainSleepReportList.addAll(it.sleepMonitorReportDetails)

                // 存放转换时间格式后睡眠数据
                val sleepDataMap = LinkedHashMap<String, SleepMonitorReportEntity>()

                val tempList = ArrayList<Long>()
                for (sleepData in mainSleepReportList) {
                    // Report dates are stored in seconds and are multiplied by 1000 to get
                    // milliseconds.
                    val date = sleepData.date * 1000
                    val simpleDate = DateUtils.conversionTimeYdm(date)
                    // The map is keyed by day string, so two reports on the same day leave only
                    // the later one in list order. tempList keeps every raw timestamp for sorting.
                    sleepDataMap[simpleDate] = sleepData
                    tempList.add(sleepData.date)
                }
                // Sorting ascending and then taking the last seven yields the seven latest
                // timestamps, oldest first. With ten reports, positions 3 to 9 remain.
                tempList.sort()
                val recentDates = if (tempList.size > 7) {
                    tempList.takeLast(7)
                } else {
                    tempList
                }
                // 时间戳 上周数据
                val lastWeek = ArrayList<String>(7)
                val calendar = Calendar.getInstance()
                for (value in recentDates) {
                    calendar.timeInMillis = value * 1000
                    lastWeek.add(DateUtils.conversionTimeYdm(calendar.timeInMillis))
                }

                // Pads the front with earlier days until there are seven, so both charts always
                // get seven slots ending at the latest report. With three report days, four days
                // are prepended, each one day before the current first entry.
                while (lastWeek.size < 7) {
                    if (lastWeek.isEmpty()) {
                        // 日期初始化 只在原数据为空的时候初始化数据
                        calendar.timeInMillis = System.currentTimeMillis()
                        lastWeek.add(DateUtils.conversionTimeYdm(calendar.timeInMillis))
                        for (i in 1 until 7) {
                            calendar.add(Calendar.DATE, -1)
                            lastWeek.add(
                                0,
                                DateUtils.conversionTimeYdm(calendar.timeInMillis)
                            )
                        }
                    } else {
                        // 日期初始化
                        val simpleDate = lastWeek.first() // yyyy-MM-dd
                        // Parses the yyyy-MM-dd string produced by conversionTimeYdm. Calendar
                        // months are zero-based, hence the minus one. calendar.set keeps the time
                        // of day left from earlier use, which does not matter because only the day
                        // is formatted.
                        val year = simpleDate.substring(0, 4).toInt()
                        val month = simpleDate.substring(5, 7).toInt() - 1
                        val day = simpleDate.substring(8, 10).toInt()
                        calendar.set(year, month, day)
                        calendar.add(Calendar.DATE, -1)
                        lastWeek.add(
                            0,
                            DateUtils.conversionTimeYdm(calendar.timeInMillis)
                        )
                    }
                }

                dateList.clear()
                scoreList.clear()
                val sleepBarChartBeanList = ArrayList<SleepBarChartBean>()
                // Builds the aligned arrays. Each of the seven days gets a score, or 0, and a bar
                // bean; an empty SleepBarChartBean stands for a day without a bar.
                for (i in 0 until 7) {
                    val date = lastWeek[i]

                    val data = sleepDataMap[date]
                    dateList.add(date)
                    if (data != null) {
                        scoreList.add(data.score) // 根据数据生成 分数据, 折线图
                        // 根据数据生成, 日期, 柱状图
                        if ("0" != data.id) {
                            val sleepBarChartBean = SleepBarChartBean()
                            // Fall-asleep and wake-up times are stored in seconds; they are
                            // converted to milliseconds and shown as HH:mm.
                            sleepBarChartBean.startTime =
                                DateUtils.getHHmm(data.fallingAsleepTime * 1000)
                            sleepBarChartBean.endTime = DateUtils.getHHmm(data.wakeUpTime * 1000)
                            sleepBarChartBean.percent = 0
                            sleepBarChartBean.values = data.mainSleepDuration
                            // The bar end is the main sleep duration plus 180, capped at 1260. A
                            // duration of 480 gives 660, and 1200 gives 1260.
                            sleepBarChartBean.end =
                                min((data.mainSleepDuration + 180).toDouble(), 1260.0).toInt()
                            sleepBarChartBeanList.add(sleepBarChartBean)
                        } else {
                            sleepBarChartBeanList.add(SleepBarChartBean())
                        }
                    } else {
                        scoreList.add(0) // 初始化数据

                        sleepBarChartBeanList.add(SleepBarChartBean())
                    }
                }

                // initLineChart reads scoreList and dateList, so it must run after the loop above
                // fills them.
                initLineChart() // 初始化折线图
                mBinding.barChart.setTotaldata(7)
                mBinding.barChart.setMdata(sleepBarChartBeanList, lastWeek) // 初始化柱形图

                // 从最近一天数据开始 判断当前数据是否为初始化数据
                for (i in mainSleepReportList.size - 1 downTo 0) {
                    if ("0" != mainSleepReportList[i].id) {
                        this.setSleepData(
                            mainSleepReportList[i],
                            DateUtils.conversionTimeYdm(mainSleepReportList[i].date * 1000)
                        )
                        break
                    }
                }
            } else {
                // The empty result still labels seven days ending today, so the bar chart has its
                // seven slots.
                dateList.clear()
                scoreList.clear()

                val calendar = Calendar.getInstance()
                val lastWeek = ArrayList<String>(7)
                val sleepBarChartBeanList = ArrayList<SleepBarChartBean>()
                for (i in 0 until 7) {
                    // The first pass adds 0, so it records today. Each later pass steps back one
                    // day and is inserted at the front, so this list runs oldest first, like the
                    // padded list in the other branch.
                    calendar.add(Calendar.DATE, if (i == 0) 0 else -1)
                    lastWeek.add(0, DateUtils.conversionTimeYdm(calendar.timeInMillis))
                }
                // 初始化 LineCart
                mBinding.lineChart.data = null
                mBinding.lineChart.postInvalidate()
                mBinding.progressBar.setProgress(0f,1000,"","")
                mBinding.tvNumber.text="0"
                mBinding.tvEffectiveSleepDuration.text="0h"
                mBinding.tvSleepTime.text="0h"
                mBinding.tvSnoreTime.text="0h"
                mBinding.tvEffectiveSleepPercentage.text="0%"
                mBinding.tvSleepTimePercentage.text="0%"
                mBinding.tvSnoreTimePercentage.text="0%"
                mBinding.tvHR.text="0"
                mBinding.tvBreath.text="0"

                mBinding.barChart.setTotaldata(7)
                mBinding.barChart.setMdata(sleepBarChartBeanList, lastWeek)

            }
        }
        // On an update signal, drops the collected sync records and reloads the week. deviceId
        // comes from the same device as devicesControllerDataBeans, set in onCreate.
        mViewModel!!.isUpdateSleepMonitor.observe(this) {
            if (it) {
                sleepData.clear()
                heartData.clear()
                familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                    SpUtils.getString(Constants.FAMILYMEMBER, "0")
                } else {
                    "0"
                }
                mViewModel!!.requestSleepMonitorLastWeek(mActivity, familyId!!, deviceId!!)
            }
        }
    }

    /**
     * 初始化折线图
     */
    private fun initLineChart() {
        // Without scores nothing is configured or drawn, and the chart keeps whatever it showed
        // before.
        if (scoreList.size == 0) {
            return
        }
        val color =
            ContextCompat.getColor(requireContext(), R.color.color_1F2622)
        mBinding.lineChart.setNoDataText(getString(R.string.no_data))
        mBinding.lineChart.setDrawBorders(false)
        // Both axes animate over 3000 ms each time the chart is rebuilt.
        mBinding.lineChart.animateXY(3000, 3000)
        val weekDateList: MutableList<String> = ArrayList()
        // Builds one label per day. Only the first label carries month/day above the weekday; the
        // others start with a newline, so their weekday lands on the same second row. The month is
        // parsed to an Int and loses a leading zero, while the day keeps both digits.
        for ((i, date) in dateList.withIndex()) {
            // yyyy-MM-dd
            val day = date.substring(8, 10)
            val year = date.substring(0, 4).toInt()
            val month = date.substring(5, 7).toInt()
            val dayOfMonth = date.substring(8, 10).toInt()
            val calendar = Calendar.getInstance()
            calendar[year, month - 1] = dayOfMonth

            // Weekday names are always formatted with the Chinese locale, whatever the device
            // language is.
            val weekName = SimpleDateFormat("EEE", Locale("zh")).format(calendar.time)

            val s1: String = if (i == 0) {
                "$month/$day\n$weekName"
            } else {
                "\n" + weekName
            }
            weekDateList.add(s1)
        }

        // The extra bottom offset leaves room for the two-row labels drawn by the custom renderer.
        mBinding.lineChart.setExtraOffsets(0f, 0f, 0f, 15f)

        val xAxis = mBinding.lineChart.xAxis
        // The axis spans 0 to 8 while the points sit at x 1 to 7, leaving an empty slot at each
        // end. A granularity of 1 gives one label per integer.
        xAxis.axisMinimum = 0f
        xAxis.axisMaximum = 8f
        xAxis.granularity = 1f
        xAxis.textColor = color
        xAxis.axisLineColor = color
        xAxis.gridColor = Color.TRANSPARENT
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawAxisLine(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.textSize = 10f
        xAxis.setYOffset(10f)

        // 日-星期
        // 格式化显示点坐标
        xAxis.valueFormatter = IAxisValueFormatter { value, axis ->
            val index = value.toInt() - 1
            try {
                if (index in 0..<weekDateList.size) {
                    weekDateList[index]
                } else {
                    ""
                }
            } catch (e: Exception) {
                ""
            }
        }



        // 創建自己的 XAxisRenderer
        val customXAxisRenderer: XAxisRenderer = object : XAxisRenderer(
            mBinding.lineChart.viewPortHandler, xAxis,
            mBinding.lineChart.getTransformer(
                YAxis.AxisDependency.LEFT
            )
        ) {
            // Draws each newline-separated part of a label on its own row. The first row is lifted
            // by (rows − 1) text heights and then moved down 25 px. Empty parts are skipped but
            // still advance currentY, so a label starting with a newline draws its weekday on the
            // second row, level with the first label's weekday.
            override fun drawLabel(
                c: Canvas?, formattedLabel: String,
                x: Float, y: Float, anchor: MPPointF, angleDegrees: Float,
            ) {
                val line = formattedLabel.split("\n")
                if (line.isNotEmpty() && c != null) {
                    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                    paint.setColor(mXAxis.textColor)
                    paint.setTextSize(mAxis.textSize)
                    paint.setTypeface(mXAxis.typeface)

                    // Row height comes from the font metrics: descent minus ascent (ascent is
                    // negative) plus leading.
                    val textHeight = paint.getFontMetrics().run {
                        this.descent - this.ascent + this.leading
                    }
                    var currentY = y - textHeight * (line.size - 1) + 25f
                    for (oneData in line) {
                        if (oneData.isNotEmpty()) {
                            super.drawLabel(c, oneData, x, currentY, anchor, angleDegrees)
                        }
                        currentY += textHeight
                    }
                }
            }
        }
        // 設置自定義 XAxisRenderer 到 LineChart
        mBinding.lineChart.setXAxisRenderer(customXAxisRenderer)

        // The left axis is hidden, but a LineDataSet plots against the left axis by default, and
        // the renderer above uses its transformer. Its fixed 0 to 100 range therefore sets the
        // vertical scale.
        val axisLeft: YAxis = mBinding.lineChart.axisLeft
        axisLeft.setEnabled(false)
        axisLeft.axisMinimum = 0f
        axisLeft.axisMaximum = 100f

        // The right axis draws only labels and grid lines, over the same 0 to 100 range.
        val yAxis = mBinding.lineChart.axisRight
        yAxis.setDrawAxisLine(false)
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = 100f
        yAxis.granularity = 1f
        yAxis.textColor = color
        yAxis.gridColor = ContextCompat.getColor(
            requireContext(),
            R.color.gridlines
        )

        // 隐藏图例
        mBinding.lineChart.legend.isEnabled = false

        //描述信息(右下角说明)
        val description = Description()
        description.isEnabled = true
        // An empty description text leaves the corner caption blank even though it is enabled.
        description.text = ""
        description.textColor = color
        mBinding.lineChart.description = description

        val entries: MutableList<Entry> = ArrayList()
        val size = scoreList.size
        for (i in 0 until size) {
            // Entry x is the index plus one, so the score at index i sits at x i+1. This matches
            // both the label formatter and the dateList lookup in onValueSelected.
            entries.add(Entry(i + 1f, scoreList[i].toFloat()))
        }

        val dataSet = LineDataSet(entries, "")
        dataSet.setDrawCircles(true)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(true)
        dataSet.setCircleColor(
            ContextCompat.getColor(requireContext(), R.color.color_2B89FF)
        )
        dataSet.highLightColor =
            ContextCompat.getColor(requireContext(), R.color.color_2B89FF)
        dataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER // 设置为贝塞尔曲线
        dataSet.color = ContextCompat.getColor(requireContext(), R.color.color_2B89FF)
        // Fills under the curve with a gradient of the two colour resources at alpha 180 (90 times
        // 2).
        dataSet.fillDrawable = getDrawable(R.color.color_E8F2FF, R.color.color_F6FAFD,90)

        // Only horizontal dragging is allowed, and scaling is off, so the seven slots stay fixed
        // in size.
        mBinding.lineChart.isDragXEnabled = true
        mBinding.lineChart.isDragYEnabled = false
        mBinding.lineChart.setScaleEnabled(false)
        mBinding.lineChart.data = LineData(dataSet)

        // 监听图表数据选中
        mBinding.lineChart.setOnChartValueSelectedListener(object :
            OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry, highlight: Highlight) {
                Log.i(TAG, "onValueSelected --- onValueSelected")
                Log.i(TAG, "onValueSelected --- entry = $entry")
                Log.i(TAG, "onValueSelected --- highlight = $highlight")

                // x 0 is the empty slot before the first day, so the score text is hidden and
                // nothing else changes.
                val axisIndex = entry.x.toInt()
                if (axisIndex == 0) {
                    mBinding.tvSleepScore.visibility = View.GONE
                    return
                }

                val score = entry.y.toInt()
                Log.i(TAG, "onValueSelected --- score = $score")
                mBinding.tvSleepScore.text =
                    mBinding.tvSleepScore.resources.getString(R.string.sleep_quality_score) + score
                mBinding.tvSleepScore.visibility = View.VISIBLE

                // dateList must hold exactly seven days so that x minus one stays in range.
                if (dateList.size != 7) {
                    Log.i(TAG, "onValueSelected --- dateList.size = " + dateList.size)
                    return
                }
                // The report lookup runs on an IO coroutine, and the panel update switches back to
                // Main because views must be touched on the main thread. A day without a report
                // yields null, which setSleepData shows as zeros.
                lifecycleScope.launch(Dispatchers.IO) {
                    val reportTime = dateList[axisIndex - 1]
                    Log.i(TAG, "onValueSelected --- reportTime = $reportTime")
                    // A day string whose length is not 10 (yyyy-MM-dd) is dropped without touching
                    // the panel.
                    if (reportTime.length != 10) {
                        Log.i(TAG, "onValueSelected --- reportTime长度异常")
                        return@launch
                    }
                    // lastOrNull matches the map built in the observer, where the later report of
                    // a day also wins.
                    val data = mainSleepReportList.lastOrNull {
                        DateUtils.conversionTimeYdm(it.date * 1000) == reportTime
                    }
                    Log.i(TAG, "onValueSelected --- data = $data")

                    val date = reportTime
                    Log.i(TAG, "onValueSelected --- date = $date")

                    withContext(Dispatchers.Main) {
                        setSleepData(data, date)
                    }

                }
            }

            // Tapping empty chart space only hides the score text.
            override fun onNothingSelected() {
                Log.i(
                    TAG,
                    "setOnChartValueSelectedListener --- onNothingSelected"
                )
                mBinding.tvSleepScore.visibility = View.GONE
            }
        })
    }

    /**
     * 监听折线图选中数据点展示当前数据点详细数据
     *
     * @param data 睡眠报告数据
     * @param date yyyy-MM-dd
     */
    private fun setSleepData(data: SleepMonitorReportEntity?, date: String) {
        Log.i(TAG, "===setSleepData===")

        Log.i(TAG, "setSleepData --- 设置睡眠数据")
        Log.i(TAG, "setSleepData --- data = $data")
        Log.i(TAG, "setSleepData --- date = $date")

        // The date label is set in every case. The other fields get report values, or zeros when
        // there is no real report.
        mBinding.tvTypeNumber.text = date
        // Both a null report and a placeholder with id "0" fall to the zero branch.
        if (data != null && data.id != "0") {
            Log.i(TAG, "setSleepData --- 睡眠数据不为空")

            val score = data.score
            Log.i(TAG, "setSleepData --- score = $score")

            val fallSleepTime = DateUtils.getHHmm(data.fallingAsleepTime * 1000)
            val wakeUpTime = DateUtils.getHHmm(data.wakeUpTime * 1000)
            Log.i(TAG, "setSleepData --- fallSleepTime = $fallSleepTime")
            Log.i(TAG, "setSleepData --- wakeUpTime = $wakeUpTime")

            mBinding.progressBar.setProgress(score.toFloat(), 1000, fallSleepTime, wakeUpTime)
            mBinding.tvNumber.text = score.toString()

            val mainSleepTime = data.mainSleepDuration
            Log.i(TAG, "setSleepData --- mainSleepTime = $mainSleepTime")
            // Durations are in minutes: 450 gives 7.5 before CommonUtil.twoDecimalPlace formats it
            // and "h" is appended.
            val effectiveTimeStr = CommonUtil.twoDecimalPlace(
                mainSleepTime / 60f
            ).toString() + "h"
            Log.i(TAG, "setSleepData --- effectiveTimeStr = $effectiveTimeStr")
            mBinding.tvEffectiveSleepDuration.text = effectiveTimeStr
            mBinding.tvEffectiveSleepPercentage.text = data.mainSleepEfficiency.toString() + "%"

            val deepTimeStr = CommonUtil.twoDecimalPlace(
                data.deepSleepTotalDuration / 60f
            ).toString() + "h"
            Log.i(TAG, "setSleepData --- deepTimeStr = $deepTimeStr")
            mBinding.tvSleepTime.text = deepTimeStr
            mBinding.tvSleepTimePercentage.text = data.deepSleepProportion.toString() + "%"

            val snoreTime = data.snoreDuration
            val snoreTimeStr = CommonUtil.twoDecimalPlace(snoreTime / 60f).toString() + "h"
            // Snore share of the total time in bed, awake time included. 30 minutes of 480 gives
            // 6.25, which rounds to 6.
            val snorePercentage =
                Math.round(snoreTime.toDouble() / data.mainSleepIncludeAwakeDuration * 100).toInt()
            Log.i(TAG, "setSleepData --- snoreTimeStr = $snoreTimeStr")
            Log.i(TAG, "setSleepData --- snorePercentage = $snorePercentage")
            mBinding.tvSnoreTime.text = snoreTimeStr
            mBinding.tvSnoreTimePercentage.text = snorePercentage.toString() + "%"

            val avgHeartRate = data.avgHeartRate
            mBinding.tvHR.text = avgHeartRate.toString()
            val avgBreathRate = data.avgBreathRate
            mBinding.tvBreath.text = avgBreathRate.toString()
        } else {
            Log.i(TAG, "setSleepData --- 睡眠数据为空")
            mBinding.progressBar.setProgress(0f,1000,"","")
            mBinding.tvNumber.text="0"
            mBinding.tvEffectiveSleepDuration.text="0h"
            mBinding.tvSleepTime.text="0h"
            mBinding.tvSnoreTime.text="0h"
            mBinding.tvEffectiveSleepPercentage.text="0%"
            mBinding.tvSleepTimePercentage.text="0%"
            mBinding.tvSnoreTimePercentage.text="0%"
            mBinding.tvHR.text="0"
            mBinding.tvBreath.text="0"
        }
    }

    /**
     * Builds a bottom-to-top gradient between two colour resources. fl is doubled into the 0 to
     * 255 alpha, so 90 gives 180.
     */
    private fun getDrawable(startColorResId: Int, endColorResId: Int, fl: Int): Drawable {
        val gd = GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP, intArrayOf(
                ContextCompat.getColor(requireContext(), startColorResId),
                ContextCompat.getColor(requireContext(), endColorResId)
            )
        )
        gd.setAlpha(fl * 2)
        return gd
    }

    companion object {
        private const val TAG = "SleepMonitorReportFragment"
    }

    /**
     * Unregisters the subscriber registered in initView and clears doScan so onScanFinished cannot
     * restart scanning. It then cancels any running scan and disconnects by sn, which onCreate
     * sets.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        doScan = false
        stopScan()
        BleManager.getInstance().disconnect(sn!!)
    }

    override fun onResume() {
        super.onResume()
        // Data is reloaded only when the selected member changed since the last resume.
        // No stored member counts as the account holder "0".
        if (curUserId == SpUtils.getMemberInfo()?.id ?: "0") {
            return
        } else {
            curUserId = SpUtils.getMemberInfo()?.id ?: "0"
            initData()
        }
    }

    override fun initRequestData() {

    }

    /**
     * Below API 31 only fine location is requested. From API 31 the Bluetooth scan, connect and
     * advertise runtime permissions are added. If all are already granted, scanning starts at
     * once; otherwise it starts only once every permission is granted, and a denial does nothing.
     */
    private fun checkBluetoothPermission() {
        var permission = arrayOf(Permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= 31) {
            permission = arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE,
                Permission.ACCESS_FINE_LOCATION
            )
        }
        when (XXPermissions.isGranted(mActivity, permission)) {
            true -> {
                toScanDevice()
            }

            false -> {
                XXPermissions.with(this)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean,
                        ) {
                            if (!allGranted) {
                                return
                            }
                            toScanDevice()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean,
                        ) {
                        }
                    })
            }
        }
    }

    /**
     * 扫描设备
     */
    private fun toScanDevice() {
        Log.i(TAG, "===toScanDevice===")

        Log.i(TAG, "toScanDevice --- 扫描设备")
        Log.i(TAG, "toScanDevice --- doScan = $doScan")
        // Once the device has been found or the fragment destroyed, further calls do nothing.
        if (!doScan) {
            Log.i(TAG, "toScanDevice --- 已停止蓝牙扫描")
            return
        }
        val bleManager = BleManager.getInstance()
        // A scan that is not idle is cancelled before the new one starts.
        if (bleManager.scanSate != BleScanState.STATE_IDLE) {
            stopScan()
        }
        bleManager.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                Log.i(TAG, "toScanDevice --- onScanStarted")
                Log.i(TAG, "toScanDevice --- success = $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Advertisers without a name are ignored before the MAC comparison.
                if (bleDevice.deviceName.isNullOrEmpty()) {
                    return
                }
                Log.i(TAG, "toScanDevice ---onScanning--- bleDevice.deviceName = " + bleDevice.deviceName)
                Log.i(TAG, "toScanDevice ---onScanning--- bleDevice.mac = " + bleDevice.mac)
                // sn is compared with the device MAC. On a match, a DeviceController is built with
                // the three fixed UUID strings and stored in mConnectedDevices under the MAC so
                // EVENT_BUS_TIME can find it. It is then connected, and doScan is cleared to end
                // the loop.
                if (bleDevice.mac == sn) {
                    val cmdHelper = DeviceController(bleDevice,
                        "0000FFF0-0000-1000-8000-00805F9B34FB","0000FFF1-0000-1000-8000-00805F9B34FB","0000FFF2-0000-1000-8000-00805F9B34FB")

                    // 储存当前设备
                    mConnectedDevices[bleDevice.mac] = cmdHelper
                    cmdHelper.connect(true)
                    doScan = false
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>?) {
                Log.i(TAG, "toScanDevice --- onScanFinished")
                Log.i(TAG, "toScanDevice --- scanResultList.size = " + (scanResultList?.size ?: 0))
                Log.i(TAG, "toScanDevice --- doScan = $doScan")
                // Each finished scan starts another while doScan is still true, so scanning
                // continues until a match or onDestroy.
                if (doScan) {
                    stopScan()
                    toScanDevice()
                }
            }
        })
    }

    private fun stopScan() {
        BleManager.getInstance().cancelScan()
    }

    /**
     * 接收EventBus消息
     *
     * @param eventBusCode EventBus的消息实体类
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun EventMain(eventBusCode: EventBusCode) {
        // Runs on the main thread for each EventBusCode posted while registered, and dispatches on
        // its code.
        Log.i(TAG, "===EventMain===")

        Log.i(TAG, "EventMain --- code = " + eventBusCode.code)
        Log.i(TAG, "EventMain --- msg = " + eventBusCode.msg)
        when (eventBusCode.code) {
            // 是否正在执行同步所有睡眠数据任务
            EventBusCode.EVENT_BUS_IS_DO_ALL_TASK -> {
                Log.i(TAG, "EVENT_BUS_IS_DO_ALL_TASK --- 是否正在执行同步所有睡眠数据任务")
                val doubleMsg = eventBusCode.doubleMsg
                if (doubleMsg != null) {
                    // Updates the sync indicator first. A second value of false means the sync
                    // finished, which triggers the merge and the upload.
                    updateDeviceIsDoAllTask(doubleMsg)

                    // 同步睡眠数据  false: 同步完成
                    if (!doubleMsg.second) {
                        // 合并心率呼吸率数据
                        if (heartData.size > 0 && sleepData.size > 0) {
                            // For every sleep report, each heart record with the same date copies
                            // its breath and heart arrays into it and sets familyId; if several
                            // match, the last one wins. familyId must parse as a Long.
                            val iterator = sleepData.iterator()
                            while (iterator.hasNext()) {
                                val data = iterator.next()
                                val it = heartData.iterator()
                                while (it.hasNext()) {
                                    val heart = it.next()
                                    if (data.date == heart.date) {
                                        data.familyId = familyId!!.toLong()
                                        data.avgBreathRateData = heart.avgBreathRateData
                                        data.avgHeartRateData = heart.avgHeartRateData
                                    }
                                }
                            }
                        }
                        // Uploads everything collected, even when no heart data arrived. The
                        // buffers are cleared only later, through isUpdateSleepMonitor.
                        val sleepMonitorBean = userSleepMonitorReportList()
                        sleepMonitorBean.userSleepMonitorReportList = sleepData
                        mViewModel!!.uploadSleepMonitorData(mActivity, sleepMonitorBean)
                    }
                }
            }
            //  睡眠监测
            EventBusCode.EVENT_BUS_UPLOAD_REPORT -> {
                // Tags the report with the current family id before buffering it. The event must
                // carry sleepData, or the !! throws.
                eventBusCode.sleepData?.familyId = familyId!!.toLong()
                sleepData.add(eventBusCode.sleepData!!)
            }
            // 睡眠时时心率呼吸率数据
            EventBusCode.EVENT_BUS_UPLOAD_HEART -> {
                heartData.add(eventBusCode.heartData!!)
            }

            EventBusCode.EVENT_BUS_CONNECT_STATE -> {
                Log.i(TAG, "EVENT_BUS_BLE_DISCONNECT --- 蓝牙断开连接")
                Log.i(TAG, "EVENT_BUS_BLE_DISCONNECT --- doubleMsg = " + eventBusCode.doubleMsg)
                val doubleMsg = eventBusCode.doubleMsg
                if (doubleMsg != null) {
                    // The pair's second value is the online state shown by updateConnectState.
                    updateConnectState(doubleMsg)
                }
            }
            // 时间同步
            EventBusCode.EVENT_BUS_TIME -> {
                Log.i(TAG, "===EVENT_BUS_TIME===")
                Log.i(TAG, "EVENT_BUS_TIME --- 时间同步应答")
                val msg = eventBusCode.msg
                // The reply is comma separated, and its second field is the MAC used to find the
                // controller stored by toScanDevice. msg must therefore contain at least two
                // fields.
                val arr = msg.split(",")

                Log.i(TAG, "EVENT_BUS_TIME --- msg = $arr")
                Log.i(TAG, "EVENT_BUS_TIME --- uuid = " + arr[0])

                val uuid = getDeviceUniqueId(mActivity).toHexString(false)
                val mac = arr[1]
                // Runs on an IO coroutine. A MAC with no stored controller is ignored.
                lifecycleScope.launch(Dispatchers.IO) {
                    Log.i(TAG, "EVENT_BUS_TIME --- mConnectedDevices.size = " + mConnectedDevices.size)

                    mConnectedDevices[mac]?.let {
                        // 初始化同步睡眠数据任务
                        it.initAllTask()
                        // 发送同步睡眠数据命令
                        it.sendCommand("10", null)
                    }
                }
            }
        }
    }

    /**
     * 更新设备状态
     */
    fun updateConnectState(connectState: Pair<String, Boolean>) {
        Log.i(TAG, "===updateConnectState===")

        Log.i(TAG, "updateConnectState --- 更新设备状态")

        // Hides the spinner, shows the online or offline text and records the state in
        // isConnected.
        mBinding.pb.visibility = View.INVISIBLE
        mBinding.tvHint.text = if (connectState.second) "在线" else "离线"
        isConnected = connectState.second
    }

    /**
     * 更新设备正在同步睡眠数据状态
     *
     * @param isDoAllTask 是否同步睡眠数据状态
     */
    fun updateDeviceIsDoAllTask(isDoAllTask: Pair<String, Boolean>) {
        Log.i(TAG, "===updateDeviceIsDoAllTask===")

        Log.i(TAG, "updateDeviceIsDoAllTask ---  更新正在同步状态")
        Log.i(TAG, "updateDeviceIsDoAllTask --- isDoAllTask = $isDoAllTask")

        // isComanding follows the pair's second value. True shows the spinner and the syncing
        // text; false restores the online text.
        isComanding = isDoAllTask.second
        if (isDoAllTask.second) {
            mBinding.pb.setVisibility(View.VISIBLE)
            mBinding.tvHint.setText("正在同步")
        } else if (!isDoAllTask.second) {
            mBinding.pb.setVisibility(View.INVISIBLE)
            mBinding.tvHint.setText("在线")
        }
    }

    /**
     * 切换睡眠质量及生物时钟被选中状态
     *
     * @param flag 当前切换的item
     */
    private fun initSelect(flag: Boolean) {
        // true selects the sleep quality tab and false the biological clock tab. The selected
        // label grows to 18 and the other shrinks to 14, and only the matching chart stays
        // visible.
        Log.i(TAG, "initSelect --- flag = $flag")

        val selectedColor = ContextCompat.getColor(requireContext(), R.color.color_1F2622)
        val unselectedColor = ContextCompat.getColor(requireContext(), R.color.color_7B7B7B)
        mBinding.tvSleepQuality.isSelected = (flag)
        mBinding.tvSleepQuality.textSize = (if (flag) 18f else 14f)
        mBinding.tvSleepQuality.setTextColor(if (flag) selectedColor else unselectedColor)
        mBinding.tvSleepBiologicalClock.setSelected(!flag)
        mBinding.tvSleepBiologicalClock.setTextSize(if (flag) 14f else 18f)
        mBinding.tvSleepBiologicalClock.setTextColor(if (flag) unselectedColor else selectedColor)

        mBinding.lineChart.visibility = if (flag) View.VISIBLE else View.GONE
        mBinding.lineChart.setNoDataText(getString(R.string.no_data))
        mBinding.tvSleepScore.visibility = if (flag) View.VISIBLE else View.GONE
        mBinding.barChart.visibility = if (flag) View.GONE else View.VISIBLE
    }

    override fun lazyInit() {
        // Loads data on first visibility, then subscribes to sticky LiveEventBus messages. A
        // message posted before observing starts is delivered as soon as observing begins.
        initData()
        LiveEventBus.get(EventBusConstants.REFRESH_FRAGMENT, Int::class.java)
            .observeSticky(this) {
                // Only the page whose index matches reloads, and a refresh within 500 ms of the
                // last accepted one is ignored. Two posts 200 ms apart reload once.
                if (it == curIndex) {
                    if (System.currentTimeMillis() - mExitTimeShow > 500) {
                        mExitTimeShow = System.currentTimeMillis()
                        dismissProgressDialog()
                        initData()
                    }
                }
            }
        LiveEventBus.get(EventBusConstants.SLEEP_MONITOR_COMMAND, Boolean::class.java).observeSticky(this) {
            // Gives feedback only. It refuses while disconnected or already syncing; otherwise it
            // shows the syncing state for 4000 ms and then restores the online text. No command is
            // sent here.
            if (!isConnected) {
                ToastUtil.showToast(mActivity, "连接中...")
                return@observeSticky
            }
            if (isComanding) {
                ToastUtil.showToast(mActivity, "同步中...")
                return@observeSticky
            }

            ToastUtil.showToast(mActivity, "开始同步...")
            mBinding.pb.setVisibility(View.VISIBLE)
            mBinding.tvHint.setText("正在同步")
            mBinding.tvHint.postDelayed({
                mBinding.pb.setVisibility(View.INVISIBLE)
                mBinding.tvHint.setText("在线")
            }, 4000)
        }
        LiveEventBus.get(EventBusConstants.SLEEP_MONITOR_CONNECT,Boolean::class.java).observeSticky(this){
            Log.i("ccc","SLEEP_MONITOR_CONNECT")
            // A true value starts the permission check and the scan only while not connected.
            if (it&&!isConnected){
                checkBluetoothPermission()
            }
        }
        LiveEventBus.get(EventBusConstants.SLEEP_MONITOR_UNBIND,Boolean::class.java).observeSticky(this){
            Log.i("ccc","SLEEP_MONITOR_UNBIND")
            // Disconnects only when connected, but always shows the offline text.
            if (isConnected){
                BleManager.getInstance().disconnect(sn)
            }
            mBinding.tvHint.text = "离线"
        }
    }
}
