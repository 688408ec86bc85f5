/*
 * Shows a sleep report screen in day, week or month mode, chosen by tabs. The selected period is
 * kept in startTime and endTime (epoch milliseconds) together with mType. The arrows, the tabs and
 * the calendar dialog change these fields and then call setTimeData, which updates the header
 * labels and asks SleepMonitorViewModel for that period. The view model's LiveData comes back
 * through initLiveDataObserve: day results go to showDayReport, and week and month results go to
 * showWeekOrMonthReport, which picks the bar chart or the combined chart by list size. Every path
 * also refreshes the shared ratio bar and time texts, and rebuilds the detail list whose items
 * open a description screen.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.applikeysolutions.cosmocalendar.dialog.OnDaysSelectionListener
import com.applikeysolutions.cosmocalendar.model.Day
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.google.android.material.tabs.TabLayout
import com.melrirex.medisana.bean.ReportDetailBean
import com.melrirex.medisana.databinding.ActivitySleepmonitorReportDetailBinding
import com.melrirex.medisana.sleepmonitor.adapter.SleepMonitorReportDetailAdapter
import com.melrirex.medisana.sleepmonitor.viewmodel.SleepMonitorViewModel
import com.melrirex.medisana.widget.CalendarDialog
import com.melrirex.medisana.widget.renderer.CustomBarChartRenderer
import com.melrirex.medisana.widget.renderer.CustomCombinedChartRenderer
import com.melrirex.medisana.widget.view.AsideFloatButton
import com.melrirex.medisana.widget.view.BarchartMarkerView
import com.melrirex.medisana.widget.view.SleepDayChart
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.SleepMonitorReportAvgDataBean
import com.qualatia.wldlibrary.bean.SleepMonitorReportEntity
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.CommonUtil
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.EventIntervalUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * BaseActivity supplies mBinding, mViewModel and the initView, initLiveDataObserve and
 * initRequestData hooks. Data requests go out only from initView and setTimeData. Results are
 * applied only from the observers registered in initLiveDataObserve, so the request side and the
 * display side never call each other directly.
 */
class SleepMonitorReportDetailActivity : BaseActivity<ActivitySleepmonitorReportDetailBinding, SleepMonitorViewModel>() {

    companion object {
        /**
         * Log tag shared by every log line in this screen.
         */
        private const val TAG = "ReportDetailActivity"
        /**
         * Placeholder text for the date label and the hour/minute fields when no value is shown,
         * and for the grade when there is no week or month average.
         */
        private const val DEFAULT_VALUE = "--"
    }

    /**
     * Report mode, equal to the selected tab position: 0 day, 1 week, 2 month. setTimeData, the
     * arrow handlers and the calendar callback all branch on it. With any other value setTimeData
     * sends no request and leaves the right arrow visible.
     */
    private var mType = 0
    /**
     * Single adapter instance. Each report replaces its contents through setNewData instead of
     * creating a new adapter.
     */
    private val reportDetailAdapter = SleepMonitorReportDetailAdapter()
    /**
     * Detail items for the current report. The click handler indexes this list by adapter
     * position, so it is always reassigned before being handed to the adapter, keeping both in
     * step.
     */
    private var reportDetailList = arrayListOf<ReportDetailBean>()

    /**
     * Start of the selected period, in epoch milliseconds, because it is passed to Date and
     * compared with System and Calendar times. The chart formatters read it each time they draw a
     * label, so it has to describe the same period as the data on screen.
     */
    internal var startTime: Long = 0L
    /**
     * End of the selected period. The week branch of setTimeData uses it for the right-arrow check
     * and the request range. initView leaves it at 0; setOnTabSelect or the calendar callback
     * assigns it first, and the arrows shift it afterwards.
     */
    private var endTime: Long = 0L
    /**
     * A new dialog is created on each showTimeDialog call and stored here, so the day-selection
     * callback can dismiss the instance it belongs to.
     */
    private lateinit var mCalendarDialog: CalendarDialog
    private var currentSleepReport: SleepMonitorReportEntity? = null
    private var isShowSleepData = false

    /**
     * Holds a zero-based bar index: the bar drawn at x = 1 gives 0. The value current at build
     * time is passed to CustomBarChartRenderer in initBarChart.
     */
    var selectedWeekIndex: Int = -1 // 当前选中的周图表索引，-1表示没有选中
    /**
     * Same scheme as selectedWeekIndex, for the month chart and CustomCombinedChartRenderer. The
     * bar at x = 1 (the first day) gives 0.
     */
    var selectedMonthIndex: Int = -1 // 当前选中的月图表索引，-1表示没有选中

    // 浮动按钮
    private lateinit var floatButton: AsideFloatButton

    /**
     * Runs the setup in a fixed order. Widgets, tabs, list and chart placeholders come first. Then
     * startTime is set and setTimeData sends the first day request, because mType still holds its
     * initial 0. The calendar request is separate; its result only marks dates in the picker.
     */
    override fun ActivitySleepmonitorReportDetailBinding.initView() {
        // 初始化title
        mBinding.topLL.tvTitle.text = "睡眠报告"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        // The stored family member id is used unless it is an empty string, in which case "0" is
        // used. Every view model request below passes familyId.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0")!="") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // 初始化浮动按钮
        initFloatButton()
        // 初始化选项卡
        initTabLayout()
        // 初始化recyclerView
        initRecyclerView()

        // 初始化BarChart
        initChart()

        // Only startTime is set here, to DateUtils' zero-clock value for the current time. endTime
        // keeps 0 until a tab is selected or a date is picked.
        startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis())
        // 设置时间数据
        setTimeData()

        // 获取2个月内的日期
        mViewModel.requestSleepMonitorCalendar(this@SleepMonitorReportDetailActivity, familyId, DateUtils.getFirstDayOfTwoMonthsAgo(), DateUtils.getCurrentDateYMD())

        // The click is ignored when EventIntervalUtil.canOperate() returns false. In that case
        // neither time field changes and no request is sent.
        mBinding.imgLeft.setOnClickListener {
            Log.i(TAG, "===imageLeftClick==")
            if (!EventIntervalUtil.canOperate()) return@setOnClickListener
            Log.i(TAG, "imageLeftClick --- 点击向左调整时间")
            // 时间减一天或者减一周或减一月
            startTime -= (DateUtils.getDay() * if (DateUtils.getTimeType(mType) == 30) DateUtils.getDaysOfMonth(Date(startTime - DateUtils.getDay())) else DateUtils.getTimeType(mType))
            // Each step is DateUtils.getDay() times a day count from DateUtils.getTimeType(mType).
            // When that count is 30, a month length is used instead. startTime takes the length of
            // the month holding the instant one getDay() before it, so from the first of a month
            // it steps back by the previous month's length. endTime uses the month of endTime
            // itself. For example, from 1 March after a 29-day February, startTime moves back 29
            // days.
            endTime -= (DateUtils.getDay() * if (DateUtils.getTimeType(mType) == 30) DateUtils.getDaysOfMonth(Date(endTime)) else DateUtils.getTimeType(mType))
            Log.i(TAG, "imageLeftClick --- startTime = $startTime")
            Log.i(TAG, "imageLeftClick --- endTime = $endTime")
            // 设置时间数据
            setTimeData()
        }
        // Same throttle check as the left arrow. setTimeData hides this arrow once the current
        // period is reached, so in normal use the range cannot move past today.
        mBinding.imgRight.setOnClickListener {
            Log.i(TAG, "===imageRightClick===")
            if (!EventIntervalUtil.canOperate()) return@setOnClickListener
            Log.i(TAG, "imageRightClick --- 点击向右调整时间")
            // 时间加一天或者加一周或加一月
            startTime += (DateUtils.getDay() * if (DateUtils.getTimeType(mType) == 30) DateUtils.getDaysOfMonth(Date(startTime)) else DateUtils.getTimeType(mType))
            // This mirrors the left arrow. startTime adds the length of its own month. endTime
            // adds the length of the month one getDay() after it, so a month-end endTime advances
            // by the next month's length.
            endTime += (DateUtils.getDay() * if (DateUtils.getTimeType(mType) == 30) DateUtils.getDaysOfMonth(Date(endTime + DateUtils.getDay())) else DateUtils.getTimeType(mType))
            Log.i(TAG, "imageRightClick --- startTime = $startTime")
            Log.i(TAG, "imageRightClick --- endTime = $endTime")
            setTimeData()
        }
        // Opens the calendar picker. Picking a day replaces the period according to the current
        // mType.
        mBinding.tvDate.setOnClickListener {
            showTimeDialog()
        }

        mBinding.ivQuestionMark.setOnClickListener {
            // Builds a fresh help dialog on each tap. Tapping anywhere on its root layout
            // dismisses it.
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(com.melrirex.medisana.R.layout.get_window_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener { holder, dialog ->
                    holder.getView<ConstraintLayout>(com.melrirex.medisana.R.id.cl_root_layout)
                        .setOnClickListener { dialog.dismiss() }
                    // The content background and the image are set in code each time the dialog's
                    // views are bound.
                    holder.getView<LinearLayout>(com.melrirex.medisana.R.id.ll_content).setBackgroundResource(
                        com.melrirex.medisana.R.drawable.white_stroke_bg)
                    holder.getView<ImageFilterView>(com.melrirex.medisana.R.id.ifv_img).setImageResource(
                        com.melrirex.medisana.R.mipmap.day_report_bg)
                }
                .show()
        }
    }

    /**
     * 初始化浮动按钮
     */
    private fun initFloatButton() {
        Log.i(TAG, "===initFloatButton===")
        Log.i(TAG, "initFloatButton --- 初始化悬浮按钮")
        // The floating button is created and shown at once. Tapping it scrolls the root scroll
        // view back to the top.
        floatButton = AsideFloatButton(this)
        floatButton.show()
        floatButton.setOnClickListener {
            // 滚动到顶部
            mBinding.nslRoot.scrollTo(0, 0)
        }
    }

    /**
     * 初始化选项卡
     */
    private fun initTabLayout() {
        Log.i(TAG, "===initTabLayout===")
        Log.i(TAG, "initTabLayout --- 初始化标签选项卡")
        // The tab order (day, week, month) must stay in step with the mType values 0, 1 and 2,
        // because setOnTabSelect copies tab.position straight into mType.
        val tabs = ArrayList<String>()
        tabs.add(getString(com.melrirex.medisana.R.string.day))
        tabs.add(getString(com.melrirex.medisana.R.string.week))
        tabs.add(getString(com.melrirex.medisana.R.string.month))
        val tabLayout = mBinding.tabTitle
        tabLayout.addTab(tabLayout.newTab().setText(tabs[0]))
        tabLayout.addTab(tabLayout.newTab().setText(tabs[1]))
        tabLayout.addTab(tabLayout.newTab().setText(tabs[2]))
        // The listener is attached after the three tabs are added, so adding them cannot call
        // setOnTabSelect. Reselecting the current tab only logs, so it does not reset the period.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Log.i(TAG, "initTabLayout --- onTabSelected")
                tab?.let { setOnTabSelect(it) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Log.i(TAG, "initTabLayout --- onTabUnselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Log.i(TAG, "initTabLayout --- onTabReselected")
            }
        })
    }

    /**
     * 设置选项卡选中的监听事件
     */
    private fun setOnTabSelect(tab: TabLayout.Tab) {
        Log.i(TAG, "===setOnTabSelect===")
        Log.i(TAG, "setOnTabSelect --- 设置选项卡选中的监听事件")
        // Switching tabs always resets the period to the one containing the current time. Any
        // arrow or calendar navigation done under the previous tab is discarded.
        val position = tab.position
        Log.i(TAG, "setOnTabSelect --- position = $position")
        mType = position
        when (position) {
            0 -> { // 日
                Log.i(TAG, "setOnTabSelect ---$position--- 日")
                Log.i(TAG, "setOnTabSelect ---$position--- isShowSleepData = $isShowSleepData")
                startTime = DateUtils.getZeroClockTimestamp(DateUtils.getCurrentTimeMillis())
                // In day mode endTime is the current instant, not the end of the day. The calendar
                // dialog, by contrast, sets a full-day range.
                endTime = DateUtils.getCurrentTimeMillis()
            }
            1 -> { // 周
                Log.i(TAG, "setOnTabSelect ---$position--- 周")
                // Week and month bounds come from DateUtils helpers applied to the current time.
                // setTimeData then formats them for the header and the request.
                startTime = DateUtils.getWeekStartTime(DateUtils.getCurrentTimeMillis())
                endTime = DateUtils.getWeekEndTime(DateUtils.getCurrentTimeMillis())
            }

            2 -> { // 月
                Log.i(TAG, "setOnTabSelect ---$position--- 月")
                startTime = DateUtils.getMonthStartTime(DateUtils.getCurrentTimeMillis())
                endTime = DateUtils.getMonthEndTime(DateUtils.getCurrentTimeMillis())
            }
        }
        // 设置时间数据
        setTimeData()
    }

    /**
     * 初始化recyclerView
     */
    private fun initRecyclerView() {
        Log.i(TAG, "===initRecyclerView==")
        mBinding.rvRecyclerView.adapter = reportDetailAdapter
        // Taps are throttled like the arrow clicks. Items whose isHiddenNext is true ignore taps.
        // Other items open SleepMonitorReportDescriptionActivity with the bean as the "data"
        // extra.
        reportDetailAdapter.setOnItemClickListener { _, _, position ->
            if (!EventIntervalUtil.canOperate()) return@setOnItemClickListener
            Log.i(TAG, "initRecyclerView --- position = $position")
            if (!reportDetailList[position].isHiddenNext) {
                Log.i(TAG, "initRecyclerView --- reportDetailList[$position] = ${reportDetailList[position]}")
                val intent = Intent(
                    this@SleepMonitorReportDetailActivity, SleepMonitorReportDescriptionActivity::class.java)
                intent.putExtra("data", reportDetailList[position])
                startActivity(intent)
            }
        }
    }

    /**
     * 初始化BarChart
     */
    private fun initChart() {
        Log.i(TAG, "===initChart===")
        Log.i(TAG, "initChart --- 初始化图表")
        // 初始化BarChart
        val noDataText = getString(com.melrirex.medisana.R.string.no_data)
        val noDataTextColor = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_B7B7B7)
        val barChart = mBinding.weekBarChart
        barChart.setNoDataText(noDataText) // 设置没有数据时显示的文本
        barChart.setNoDataTextColor(noDataTextColor) // 设置没有数据时显示的文本颜色

        // 初始化CombinedChart
        val combinedChart = mBinding.monthBarChart
        combinedChart.setNoDataText(noDataText) // 设置没有数据时显示的文本
        combinedChart.setNoDataTextColor(noDataTextColor) // 设置没有数据时显示的文本颜色
    }


    /**
     * 设置时间数据
     */
    private fun setTimeData() {
        Log.i(TAG, "===setTimeData===")
        // setTimeData updates the header for mType, sends the matching request and decides whether
        // the right arrow is shown. Results arrive later through the observers, so this method
        // does not touch the charts.
        val todayTime = Calendar.getInstance().time.time
        val selectTime = DateUtils.conversionTime(startTime)
        val today = DateUtils.conversionTime(todayTime)
        Log.i(TAG, "setTimeData --- todayTime = $todayTime")
        Log.i(TAG, "setTimeData --- selectTime = $selectTime")
        Log.i(TAG, "setTimeData --- dayDate = ${DateUtils.getYMD(startTime)}")
        val rightDateShow : Boolean
        when (mType) {
            0 -> { // 日
                Log.i(TAG, "setTimeData ---REPORT_TYPE_DAY--- 日")
                val binding = mBinding
                binding.tvAverageDeepSleep.text = getString(com.melrirex.medisana.R.string.deep_sleep)
                binding.tvAverageLightSleep.text = getString(com.melrirex.medisana.R.string.light_sleep)
                binding.tvAverageRapidEyeMovement.text = getString(com.melrirex.medisana.R.string.rem)
                binding.tvDate.text = DateUtils.conversionTimeYdm(startTime)
                // The right arrow is shown only when the first 10 characters of the formatted
                // start time differ from today's, so it hides while today is selected.
                rightDateShow = selectTime.substring(0, 10) != today.substring(0, 10)
                Log.i(TAG, "setTimeData --- selectTime = $selectTime")
                Log.i(TAG, "setTimeData --- today = $today")
               // The day request sends the same 10-character prefix of the formatted start time
               // that was used for the comparison above.
               mViewModel.requestSleepMonitorDataDay(this,familyId,selectTime.substring(0, 10))
            }
            1 -> {
                Log.i(TAG, "setTimeData ---REPORT_TYPE_WEEK--- 周")
                val binding = mBinding
                binding.tvAverageDeepSleep.text = getString(com.melrirex.medisana.R.string.deep_sleep_average)
                binding.tvAverageLightSleep.text = getString(com.melrirex.medisana.R.string.light_sleep_average)
                binding.tvAverageRapidEyeMovement.text = getString(com.melrirex.medisana.R.string.rem_average)
                binding.tvDate.text = DateUtils.conversionTimeYdm(startTime) +"~"+DateUtils.conversionTimeYdm(endTime)
                // In week mode the right arrow hides while the current time lies inside
                // startTime..endTime, both ends included.
                rightDateShow = todayTime !in startTime..endTime
                startTime?.let {
                    // The week request sends both bounds formatted by DateUtils.conversionTimeYdm,
                    // the same format shown in the header.
                    mViewModel.requestSleepMonitorDataWeek(mActivity,familyId,DateUtils.conversionTimeYdm(it),DateUtils.conversionTimeYdm(endTime))
                }
            }
            2 -> {
                Log.i(TAG, "setTimeData ---REPORT_TYPE_MONTH--- 月")
                val binding = mBinding
                binding.tvAverageDeepSleep.text = getString(com.melrirex.medisana.R.string.deep_sleep_average)
                binding.tvAverageLightSleep.text = getString(com.melrirex.medisana.R.string.light_sleep_average)
                binding.tvAverageRapidEyeMovement.text = getString(com.melrirex.medisana.R.string.rem_average)
                binding.tvDate.text = DateUtils.conversionTimeYm(startTime)
                // In month mode the first 7 characters are compared instead, so the right arrow
                // hides anywhere within the current month.
                rightDateShow = selectTime.substring(0, 7) != today.substring(0, 7)
                 mViewModel.requestSleepMonitorDataMonth(mActivity,familyId,DateUtils.conversionTimeYm(startTime))

            }
            else -> {
                // Any unknown mode shows the right arrow and sends no request.
                rightDateShow = true
            }
        }
        // The day-date label is reset to the placeholder on every period change, in every mode.
        mBinding.tvDayDate.text = DEFAULT_VALUE

        Log.i(TAG, "setTimeData --- rightDateShow = $rightDateShow")
        // GONE rather than INVISIBLE, so the date row lays out again without the arrow.
        mBinding.imgRight.visibility = if (rightDateShow) View.VISIBLE else View.GONE
    }

    /**
     * 显示日报告
     */
    private fun showDayReport(sleepReport: SleepMonitorReportEntity?) {
        Log.i(TAG, "===showDayReport==")
        Log.i(TAG, "showDayReport --- 显示日报告")
        Log.i(TAG, "showDayReport --- sleepReport = $sleepReport")
        currentSleepReport = sleepReport

        val selectTime = DateUtils.conversionTime(startTime)
        val today = DateUtils.conversionTime(Calendar.getInstance().time.time)
        Log.i(TAG, "showDayReport --- startTime = $startTime")
        Log.i(TAG, "showDayReport --- selectTime = $selectTime")
        Log.i(TAG, "showDayReport --- today = $today")
        // 报告为空或id为"0"表示没有当前日期的睡眠数据
        if (sleepReport == null || sleepReport.id == "0") {
            // The report counts as empty when it is null or its id is "0".
            Log.i(TAG, "showDayReport --- 日报告无数据")
            val binding = mBinding
            // 未携带睡眠报告数据
            binding.llNoData.visibility = View.VISIBLE
            // Only visibility changes in this branch. Texts, charts and the detail list keep their
            // previous contents while they are hidden.
            binding.llScreenShotLayout.visibility = View.GONE
            binding.clDayChatLayout.visibility = View.GONE
            binding.llWeekChatLayout.visibility = View.GONE
            binding.llBottomDetail.visibility = View.GONE
        } else {
            Log.i(TAG, "showDayReport --- 日报告有数据")
            // 当前日期有睡眠数据
            val binding = mBinding
            binding.llNoData.visibility = View.GONE
            binding.llScreenShotLayout.visibility = View.VISIBLE
            binding.llWeekChatLayout.visibility = View.GONE
            binding.clDayChatLayout.visibility = View.VISIBLE
            binding.llBottomDetail.visibility = View.VISIBLE
            // The tips view is made visible only for day reports. showWeekOrMonthReport hides it
            // again.
            binding.tvTips.visibility = View.VISIBLE
            // setDayReport runs after the containers are made visible, and only for a non-null
            // report with data.
            setDayReport(sleepReport)
        }
    }

    /**
     * 设置日报告
     */
    @SuppressLint("SetTextI18n")
    private fun setDayReport(oldData: SleepMonitorReportEntity?) {
        Log.i(TAG, "setDayReport --- 设置日报告")
        Log.i(TAG, "setDayReport --- oldData = $oldData")
        Log.i(TAG, "setDayReport --- mType = $mType")

        // A null argument is replaced by a default entity, so the code below needs no null checks.
        // showDayReport itself only passes a non-null report.
        val sleepReport = oldData ?: SleepMonitorReportEntity()

        // 设置基础数据
        val fallSleepTime = if (sleepReport.fallingAsleepTime == 0L) "-:-" else DateUtils.getHHmm(sleepReport.fallingAsleepTime * 1000)
        // Stage and sleep times are multiplied by 1000 before DateUtils.getHHmm. A value of 0
        // means no time and is shown as "-:-" instead.
        val wakeUpTime = if (sleepReport.wakeUpTime == 0L) "-:-" else DateUtils.getHHmm(sleepReport.wakeUpTime * 1000)
        val score = sleepReport.score
        // -1 in totalSleepDuration is turned into 0 so the hour/minute split below never works on
        // a negative number.
        val totalSleepTime = if (-1 == sleepReport.totalSleepDuration) 0 else sleepReport.totalSleepDuration
        val mainSleepTime = sleepReport.mainSleepDuration
        val deepTime = sleepReport.deepSleepTotalDuration


        Log.i(TAG, "setDayReport --- fallSleepTime = $fallSleepTime")
        Log.i(TAG, "setDayReport --- wakeUpTime = $wakeUpTime")
        Log.i(TAG, "setDayReport --- score = $score")
        // 总睡眠时长
        Log.i(TAG, "setDayReport --- totalSleepTime = $totalSleepTime")
        // 主睡时间
        Log.i(TAG, "setDayReport --- mainSleepTime = $mainSleepTime")
        // 深睡总时间
        Log.i(TAG, "setDayReport --- deepTime = $deepTime")

        // 进度条环
        mBinding.progressBar.setProgress(score.toFloat(), 1000, if(score>0) fallSleepTime else "", if(score>0)wakeUpTime else "")

        // 分数
        mBinding.tvNumber.text = "${score}"
        // Start and end labels reuse the same "-:-" fallback strings passed to the score ring
        // above. The ring receives empty strings when score is 0 or below.
        mBinding.tvStartTime.text = fallSleepTime // 入睡时间
        mBinding.tvEndTime.text = wakeUpTime // 醒来时间
        // Averages are shown exactly as the entity holds them, with no unit and no fallback.
        val breath = "${sleepReport.avgBreathRate}" // 平均呼吸
        val hr = "${sleepReport.avgHeartRate}" // 平均心率
        mBinding.tvBreath.text = breath
        mBinding.tvHR.text = hr

        // 主睡眠有效睡眠时间
        val effectiveTimeStr = "${CommonUtil.twoDecimalPlace(mainSleepTime / 60f)}h" // 主睡眠时长
        // Hours come from dividing the minute count by 60 before CommonUtil.twoDecimalPlace
        // formats the value. For example, 450 minutes gives 7.5 and then an "h" suffix. Efficiency
        // is appended with "%" and no range check.
        val effectivePercentageStr = sleepReport.mainSleepEfficiency.toString() + "%" // 主睡眠睡眠效率
        Log.i(TAG, "setDayReport --- effectiveTimeStr = $effectiveTimeStr")
        Log.i(TAG, "setDayReport --- effectivePercentageStr = $effectivePercentageStr")
        mBinding.tvEffectiveSleepTime.text = effectiveTimeStr
        mBinding.tvEffectiveSleepPercentage.text = effectivePercentageStr

        // 深睡时长
        val deepRatio = if(sleepReport.deepSleepProportion == -1) 0 else sleepReport.deepSleepProportion
        // Same minutes-to-hours conversion as for main sleep; deep-sleep proportion -1 was mapped
        // to 0 above.
        val deepTimeStr = "${CommonUtil.twoDecimalPlace(deepTime / 60f)}h"
        val deepPercentageStr = deepRatio.toString() + "%" // 主睡眠中深睡占比
        Log.i(TAG, "setDayReport ---深睡比例--- deepRatio = $deepRatio")
        Log.i(TAG, "setDayReport --- deepTimeStr = $deepTimeStr")
        Log.i(TAG, "setDayReport --- deepPercentageStr = $deepPercentageStr")
        mBinding.tvDeepSleepDuration.text = deepTimeStr
        mBinding.tvDeepSleepPercentage.text = deepPercentageStr

        // 睡眠时间段
        val intervalStr = "$fallSleepTime - $wakeUpTime"
        Log.i(TAG, "setDayReport --- intervalStr = $intervalStr")
        // This text shows the whole night. Selecting a stage on the line chart later overwrites it
        // with that stage's own range.
        mBinding.tvSleepInterval.text = intervalStr

        // 有睡眠分期数据
        if (sleepReport.stageList.isNotEmpty()) {

            // The day chart is cleared and refilled from this report whenever stage data exists.
            // The no-stage branch clears it with a different argument.
            mBinding.lineChart.clear(false)

            initLineChart(sleepReport)

            // Total minutes are split with integer division, for example 425 becomes 7 hours and 5
            // minutes.
            val totalHourSleepTime = totalSleepTime / 60
            val totalMinuteSleepTime = totalSleepTime % 60
            Log.i(TAG, "setDayReport --- totalHourSleepTime = $totalHourSleepTime")
            Log.i(TAG, "setDayReport --- totalMinuteSleepTime = $totalMinuteSleepTime")
            // 零星小睡时间
            var smallTime = 0
            // Nap durations are summed only for the explanation text. A negative total is shown as
            // 0.
            if (sleepReport.sporadicNapList.size>0) {
                sleepReport.sporadicNapList.forEach { sleepStage ->
                    smallTime += sleepStage.duration
                }
            }
            if (smallTime < 0) smallTime = 0

            Log.i(TAG, "setDayReport --- smallSleepTime = $smallTime")
            // The string resource depends on which parts are zero. 45 minutes uses sleep_explain_3
            // with the minutes only, 480 uses sleep_explain_2 with 8 hours, and 425 uses
            // sleep_explain_1 with 7 and 5. A total of 0 also takes sleep_explain_3.
            mBinding.tvSleepExplain.text = if (totalHourSleepTime == 0) {
                String.format(getString(com.melrirex.medisana.R.string.sleep_explain_3), totalMinuteSleepTime.toString(), smallTime.toString())
            } else if (totalMinuteSleepTime == 0) {
                String.format(getString(com.melrirex.medisana.R.string.sleep_explain_2), totalHourSleepTime.toString(), smallTime.toString())
            } else {
                String.format(getString(com.melrirex.medisana.R.string.sleep_explain_1), totalHourSleepTime.toString(), totalMinuteSleepTime.toString(), smallTime.toString())
            }
        } else {
            // 没有睡眠分期数据
            mBinding.tvSleepExplain.text = String.format(getString(com.melrirex.medisana.R.string.sleep_explain_1), "0", "0", "0")
            // Without stages the text always uses the three-value form with zeros, whatever the
            // total duration is.
            mBinding.lineChart.clear(true)
        }

        Log.i(TAG, "setDayReport --- 设置睡眠报告详细数据")
        // 睡眠比例分钟数
        Log.i(TAG, "setDayReport --- lightTime = ${sleepReport.lightSleepTotalDuration}")
        Log.i(TAG, "setDayReport --- remTime = ${sleepReport.remTotalDuration}")
        // -1 proportions become 0 before they reach the ratio bar, as with deepRatio.
        val lightRatio = if(sleepReport.lightSleepProportion == -1) 0 else sleepReport.lightSleepProportion
        val remRatio = if(sleepReport.remProportion == -1) 0 else sleepReport.remProportion
        Log.i(TAG, "setDayReport ---浅睡比例--- lightRatio = $lightRatio")
        Log.i(TAG, "setDayReport ---快速眼动比例--- remRatio = $remRatio")
        // The minute totals are passed unchanged; setSleepTime chooses between the minutes-only
        // and hours-and-minutes formats.
        setSleepTime(deepTime, sleepReport.lightSleepTotalDuration, sleepReport.remTotalDuration)

        // 睡眠比例进度条
        mBinding.pbProgressBar.setProgress(deepRatio.toFloat(), lightRatio.toFloat(), remRatio.toFloat())


        // 初始化详细数据列表
        reportDetailList =
            mViewModel.getReportDetailList(reportDetailList.toMutableList(), sleepReport, this)

        // The list from getReportDetailList replaces the field first and is then given to the
        // adapter. A copy of the old list is passed in, so the view model works on that copy and
        // not on the list the adapter is holding.
        reportDetailAdapter.setNewData(reportDetailList)
        Log.i(TAG, "setDayReport --- reportDetailList.size = ${reportDetailList.size}")
        reportDetailAdapter.notifyDataSetChanged()
    }

    /**
     * The same formatting rule applies to all three values. Below 60 minutes the mm resource gets
     * the value itself, because value % 60 equals value there. From 60 up the hh_mm resource gets
     * the quotient and remainder, for example 95 gives "1" and "35". A negative value falls into
     * the first branch.
     */
    private fun setSleepTime(deepTime: Int, lightTime: Int, remTime: Int){
        Log.i(TAG, "setSleepTime --- 设置睡眠比例分钟数")
        Log.i(TAG, "setSleepTime --- deepTime = $deepTime")
        Log.i(TAG, "setSleepTime --- lightTime = $lightTime")
        Log.i(TAG, "setSleepTime --- remTime = $remTime")
        // 平均深睡时间
        if (deepTime < 60){
            mBinding.tvAvgDeepSleepTime.text = String.format(getString(com.melrirex.medisana.R.string.mm), (deepTime%60).toString())
        }else{
            mBinding.tvAvgDeepSleepTime.text = String.format(getString(com.melrirex.medisana.R.string.hh_mm), (deepTime/60).toString(), (deepTime%60).toString())
        }
        // 平均浅睡时间
        if (lightTime < 60){
            mBinding.tvAvgLightSleepTime.text = String.format(getString(com.melrirex.medisana.R.string.mm), (lightTime % 60).toString())
        } else{
            mBinding.tvAvgLightSleepTime.text = String.format(getString(com.melrirex.medisana.R.string.hh_mm), (lightTime / 60).toString(), (lightTime % 60).toString())
        }
        // 快速眼动
        if (remTime < 60){
            mBinding.tvRapidEyeMovementTime.text = String.format(getString(com.melrirex.medisana.R.string.mm), (remTime % 60).toString())
        } else{
            mBinding.tvRapidEyeMovementTime.text = String.format(getString(com.melrirex.medisana.R.string.hh_mm), (remTime / 60).toString(), (remTime % 60).toString())
        }
    }

    /**
     * 初始化折线图
     * 日报告的图
     */
    private fun initLineChart(sleepReport: SleepMonitorReportEntity) {
        // Loads the report into SleepDayChart and registers a listener. When the user selects a
        // stage, the listener rewrites the interval, the stage text and the snore text.
        Log.i(TAG, "initLineChart --- 初始化折线图")
        Log.i(TAG, "initLineChart --- sleepReport = $sleepReport")
        // 初始化曲线图
        val fallSleepTime = if (sleepReport.fallingAsleepTime == 0L) "-:-" else DateUtils.getHHmm(sleepReport.fallingAsleepTime * 1000)
        val wakeUpTime = if (sleepReport.wakeUpTime == 0L) "-:-" else DateUtils.getHHmm(sleepReport.wakeUpTime * 1000)
        Log.i(TAG, "initLineChart --- fallSleepTime = $fallSleepTime")
        Log.i(TAG, "initLineChart --- wakeUpTime = $wakeUpTime")
        // The start and end strings use the same 0-to-"-:-" rule as setDayReport.
        mBinding.lineChart.setValue(sleepReport, fallSleepTime, wakeUpTime)
        mBinding.lineChart.setOnDaySelectListener(object : SleepDayChart.onDaySelectListener{
            override fun OnSelecter(stage: SleepMonitorReportEntity.SleepStage) {
                Log.i(TAG, "initLineChart --- data = $stage")
                // 结束时间和开始时间是时间戳10位，需要时间戳毫秒级*1000
                val startTime = if (stage.startTime == 0L) "-:-" else DateUtils.getHHmm(stage.startTime * 1000)
                // These locals shadow the activity's startTime; the period fields are not changed
                // here.
                val endTime = if (stage.endTime == 0L) "-:-" else DateUtils.getHHmm(stage.endTime * 1000)
                Log.i(TAG, "initLineChart --- startTime = $startTime")
                Log.i(TAG, "initLineChart --- endTime = $endTime")
                mBinding.tvSleepInterval.text = "$startTime - $endTime"
                val restring1 = getString(com.melrirex.medisana.R.string.hours)
                val restring2 = getString(com.melrirex.medisana.R.string.minutes)
                val sleepType = getSleepType(resources, stage)
                val time = stage.duration
                // The check is strictly greater than 60, so a 60-minute stage is shown as 60
                // minutes with no hour part. 61 gives "1" plus hours, then "1" plus minutes.
                val is60 = time>60
                val hour = if(is60) "${time/60}" else ""
                val minute = if(is60) "${time%60}" else time.toString()
                Log.i(TAG, "initLineChart --- sleepType = $sleepType")
                Log.i(TAG, "initLineChart --- duration = $time")
                Log.i(TAG, "initLineChart --- is60 = $is60")
                Log.i(TAG, "initLineChart --- hour = $hour")
                Log.i(TAG, "initLineChart --- minute = $minute")
                val snoreTime = stage.snoreDuration
                Log.i(TAG, "initLineChart --- snoreTime = $snoreTime")
                // This joins the stage name from getSleepType, the optional hour part with its
                // unit, and the minutes with their unit. For example, 135 minutes of light sleep
                // reads as the light-sleep label, "2", hours, "15", minutes.
                val result = sleepType + hour + (if(is60) restring1 else "") + minute + restring2
                // A fixed prefix, the raw snoreDuration and the minutes unit. No hour split is
                // applied here.
                val fontstring = "打鼾$snoreTime$restring2"
                // 当字段中出现 一个或者多个数字时匹配
                val pattern: Pattern = Pattern.compile("\\d+")
                // 对str字符串进行匹配
                val matcher1 : Matcher = pattern.matcher(result)
                // Both matchers use the same \d+ pattern. Every run of digits in either string,
                // including any digits inside the resource text, gets styled.
                val matcher2 : Matcher = pattern.matcher(fontstring)
                // 将文本字段信息转换成SpannableString
                var ss = SpannableString(result)
                var ssfont = SpannableString(fontstring)
                // 定义高亮的颜色
                val highlightColor = ContextCompat.getColor(this@SleepMonitorReportDetailActivity, com.melrirex.medisana.R.color.color_1F2622)
                // 数字部分放大并高亮
                while (matcher1.find()) {
                    val start: Int = matcher1.start()
                    val end: Int = matcher1.end()
                    // Each digit run is enlarged by the 1.8333334f relative factor and coloured.
                    // Both spans are exclusive at both ends, so text inserted next to a run later
                    // does not inherit them.
                    ss.setSpan(RelativeSizeSpan(1.8333334f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // 高亮部分
                    ss.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // 匹配数字，将数字部分放大并高亮
                while (matcher2.find()) {
                    val start: Int = matcher2.start()
                    val end: Int = matcher2.end()
                    ssfont.setSpan(RelativeSizeSpan(1.8333334f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // 高亮部分
                    ssfont.setSpan(
                        ForegroundColorSpan(highlightColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The text views receive the SpannableStrings, so they keep the size and colour
                // spans.
                mBinding.tvSleepItem.text = ss
                mBinding.tvSleepSnore.text = ssfont

            }

        })
    }

    /**
     * This helper and the two below return 0 for a null report and otherwise the stored minute
     * total as a Float, ready for a BarEntry stack.
     */
    fun getDeepTime(data : SleepMonitorReportEntity?):Float{
        return (data?.deepSleepTotalDuration ?: 0).toFloat()
    }

    fun getLightTime(data : SleepMonitorReportEntity?):Float{
        return (data?.lightSleepTotalDuration ?: 0).toFloat()
    }

    fun getRemTime (data : SleepMonitorReportEntity?):Float{
        return (data?.remTotalDuration ?: 0).toFloat()
    }

    /**
     * Sums the durations of stages whose status is 0. An empty stage list or a null report gives
     * 0.
     */
    fun getWakeTime (data : SleepMonitorReportEntity?):Float{ // 累计清醒阶段的时长
        var wakeTime = 0f
        if (data != null) {
            if (data.stageList.size>0){
                data.stageList.forEach {
                    if (it.status == 0) wakeTime+=it.duration.toFloat()
                }
            }
        }
        return wakeTime
    }
    /**
     * Sums all sporadic nap durations. A negative total is returned as 0.
     */
    fun getSmallTime (data : SleepMonitorReportEntity?):Float{
        var smallTime = 0f
        if (data != null) {
            if (data.sporadicNapList.size>0){
                data.sporadicNapList.forEach {
                    smallTime+=it.duration.toFloat()
                }
            }
        }
        if (smallTime < 0) {
            smallTime = 0f
        }
        return smallTime
    }

    /**
     * 获取睡眠类型
     */
    fun getSleepType(resources: Resources, data: SleepMonitorReportEntity.SleepStage): String {
        Log.i(TAG, "getSleepType --- 获取睡眠类型")
        Log.i(TAG, "getSleepType --- data = $data")
        // Status 4 and any other code not listed fall through to the awake text, the same text as
        // status 0.
        return when (data.status) {
            0 -> { // 清醒
                resources.getString(com.melrirex.medisana.R.string.awake)
            }
            1 -> { // REM
                resources.getString(com.melrirex.medisana.R.string.rem)
            }
            2 -> { // 浅睡
                resources.getString(com.melrirex.medisana.R.string.light_sleep)
            }
            3 -> { // 深睡
                resources.getString(com.melrirex.medisana.R.string.deep_sleep)
            }
            5 -> { // 零星小睡
                resources.getString(com.melrirex.medisana.R.string.sporadic_naps)
            }
            else -> { // 清醒
                resources.getString(com.melrirex.medisana.R.string.awake)
            }
        }
    }

    /**
     * Day results reach showDayReport even when null, so a missing report shows the no-data view.
     * Week and month results are ignored when null, which leaves the previous chart on screen.
     */
    override fun initLiveDataObserve() {
        // 初始化日报告数据
        mViewModel.daySleepReportEntity.observe(this, Observer { it ->
            // sleepReport可能为空
            showDayReport(it)
        })

        // 初始化周报告数据
        mViewModel.weekReportDataBean.observe(this, Observer {
            // Both the week and the month observer feed the same method. The choice of chart is
            // made there from the list size, not from mType.
            if (it != null) {
                showWeekOrMonthReport(it.sleepMonitorReportDetails,it.sleepMonitorReportAvg)
            }
        })

        // 初始化月报告数据
        mViewModel.monthReportDataBean.observe(this, Observer {
            if (it != null) {
                showWeekOrMonthReport(it.sleepMonitorReportDetails,it.sleepMonitorReportAvg)
            }
        })

        // Only dates flagged hasData are added. The set is never cleared, so markers collect
        // across responses, and the HashSet drops duplicate timestamps.
        mViewModel.dateList.observe(this){
            if (!it.isNullOrEmpty()){
                it.forEach {
                    if (it.hasData) {
                        longSet.add(DateUtils.getStringToTimeStampYMD(it.date))
                    }
                }
            }
        }
    }
    /**
     * Property initialisers run when the activity is constructed. The set therefore exists before
     * any observer or dialog callback can use it, even though it is declared below
     * initLiveDataObserve.
     */
    private val longSet = HashSet<Long>()
    /**
     * 时间选择器
     */
    private fun showTimeDialog() {
        Log.i(TAG, "===showTimeDialog==")
        Log.i(TAG, "showTimeDialog --- 显示时间选择器对话框")
        // The multi-day callback only logs. Only the single-day callback changes the period.
        mCalendarDialog = CalendarDialog(this,object : OnDaysSelectionListener{
            override fun onDaysSelected(selectedDays: List<Day>) {
                Log.i(TAG, "showTimeDialog --- onDaysSelected")
                Log.i(TAG, "onDaysSelected --- selectedDays.size = ${selectedDays.size}")
            }

            override fun onDaysSelected(selectedDays: Day) {
                Log.i(TAG, "showTimeDialog --- onDaysSelected")
                Log.i(TAG, "showTimeDialog --- selectedDays = $selectedDays")
                val dayTime = selectedDays.calendar.timeInMillis
                // Only days strictly before the current moment are applied. Picking a later day,
                // or the exact current instant, only closes the dialog.
                val time = System.currentTimeMillis() - dayTime
                Log.i(TAG, "showTimeDialog --- mType = $mType")
                if (time > 0) { // 时间校验：所选日期早于当前时间
                    when (mType) {
                        0 -> {
                            startTime = DateUtils.getZeroClockTimestamp(dayTime)
                            // The day range runs from the day's zero clock to 1000 ms before the
                            // next getDay() boundary. Week and month ranges use the same DateUtils
                            // helpers as setOnTabSelect, applied to the picked day.
                            endTime = DateUtils.getZeroClockTimestamp(dayTime)+DateUtils.getDay()-1000
                        }
                        1 -> {
                            startTime = DateUtils.getWeekStartTime(dayTime)
                            endTime = DateUtils.getWeekEndTime(dayTime)
                        }
                        2 -> {
                            startTime = DateUtils.getMonthStartTime(dayTime)
                            endTime = DateUtils.getMonthEndTime(dayTime)
                        }
                    }
                    // 设置时间数据
                    setTimeData()
                }
                // The dialog is dismissed whether or not the picked day was accepted.
                mCalendarDialog.dismiss()
            }
        })

        // The marked dates are attached when the dialog is shown. The dialog therefore marks the
        // dates in longSet at that moment; dates that arrive later are not added to it.
        mCalendarDialog.setOnShowListener {
            mCalendarDialog.addConnectedDays(ConnectedDays(longSet, ContextCompat.getColor(this,
                com.melrirex.medisana.R.color.white),ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_2ED6A2_50)))
            mCalendarDialog.setWeekDayTitleTextColor(ContextCompat.getColor(this,com.melrirex.medisana.R.color.color_1F2622))
        }

        mCalendarDialog.show()
    }

    /**
     * Assigned in initView before the first request. The empty-string initial value is never sent
     * from the shown code.
     */
    var familyId: String =""

    /**
     * 显示周、月报告
     */
    private fun showWeekOrMonthReport(dataList: List<SleepMonitorReportEntity>?, avgData: SleepMonitorReportAvgDataBean?) {
        Log.i(TAG, "===showWeekOrMonthReport===")
        Log.i(TAG, "showWeekOrMonthReport --- 显示周或月报告")
        // Null or empty data shows the no-data view with the same visibility set as showDayReport.
        if (dataList.isNullOrEmpty()) {
            val binding = mBinding
            // 未携带睡眠报告数据
            binding.llNoData.visibility = View.VISIBLE
            binding.llScreenShotLayout.visibility = View.GONE
            // 隐藏日报告图表
            binding.clDayChatLayout.visibility = View.GONE
            binding.llWeekChatLayout.visibility = View.GONE
            binding.llBottomDetail.visibility = View.GONE
        } else {
            val binding = mBinding
            // 当前日期有睡眠数据
            binding.llNoData.visibility = View.GONE
            binding.llScreenShotLayout.visibility = View.VISIBLE
            // 显示周图表
            binding.clDayChatLayout.visibility = View.GONE
            binding.llWeekChatLayout.visibility = View.VISIBLE
            binding.llBottomDetail.visibility = View.VISIBLE
            binding.tvTips.visibility = View.GONE
            // Exactly seven entries select the week chart; any other non-zero size selects the
            // month chart.
            if (dataList.size == 7){ // 周报告
                setWeekSleepReport(dataList,avgData)
            }else{
                setMonthSleepReport(dataList,avgData)
            }
        }
    }

    /**
     * 设置周报告
     */
    @SuppressLint("SetTextI18n")
    private fun setWeekSleepReport(dataList: List<SleepMonitorReportEntity>, avg: SleepMonitorReportAvgDataBean?) {
        Log.i(TAG, "setWeekSleepReport --- 设置周报告")
        Log.i(TAG, "setWeekSleepReport --- mType = $mType")
        Log.i(TAG, "setWeekSleepReport --- dataList.size = ${dataList.size}")
        for (i in dataList.indices) {
            Log.i(TAG, "setWeekSleepReport --- dataList[$i] = ${dataList[i]}")
        }

        // The chart is built first. The code after it toggles between the two charts and fills the
        // averages.
        initBarChart(dataList,avg) // 设置周图表

        Log.i(TAG, "setWeekSleepReport --- 设置睡眠报告详细数据")
        val binding = mBinding
        // The hour/minute fields are reset to the placeholder and hidden together with their units
        // in both week and month mode.
        binding. weekBarChart.visibility = View.VISIBLE
        binding. monthBarChart.visibility = View.GONE
        binding.tvHH.text = DEFAULT_VALUE
        binding.tvMM.text = DEFAULT_VALUE
        binding.tvHH.visibility = View.GONE
        binding.tvHHUnit.visibility = View.GONE
        binding.tvMMUnit.visibility = View.GONE
        // 平均数据
        if (dataList.isNotEmpty()) {
            // avg is dereferenced with !!, so week and month responses must carry a non-null
            // average. Otherwise a NullPointerException is thrown here.
            mBinding.pbProgressBar.setProgress(avg!!.deepSleepProportionAvg.toFloat(), avg.lightSleepProportionAvg.toFloat(), avg.remProportionAvg.toFloat())

            setSleepTime(avg.deepSleepTotalDurationAvg, avg.lightSleepTotalDuration, avg.remTotalDurationAvg)
            mBinding.tvGrade.text = "${avg.scoreAvg}"

            // Stars come from getScoreStart, so an average score outside 1..100 shows no stars.
            mBinding.fsvStarView.setStar(getScoreStart(avg.scoreAvg))
            // The average main sleep is split with integer division, for example 455 gives 7 and
            // 35. The same split is used for the month text.
            mBinding.tvTimeTips.text = String.format(getString(com.melrirex.medisana.R.string.time_tips_week), avg.scoreAvg, avg.mainSleepDurationAvg / 60, avg.mainSleepDurationAvg % 60)
            // 平均心率
            mBinding.tvHRAvg.text = "${avg.heartRateAvg}"
            // 平均呼吸
            mBinding.tvBreathAvg.text = "${avg.breathRateAvg}"
        } else {
            val binding = mBinding
            //平均深睡
            binding.tvAvgDeepSleepTime.text = ""
            //平均浅睡
            binding.tvAvgLightSleepTime.text = ""
            //快速眼动
            binding.tvRapidEyeMovementTime.text = ""
            binding.pbProgressBar.setProgress(0f,0f,0f)
            binding.tvGrade.text = DEFAULT_VALUE
            binding.fsvStarView.setStar(0)
            binding.tvTimeTips.text = ""
        }
        // 初始化模块数据
        reportDetailList = mViewModel.getReportDetailList3(reportDetailList.toMutableList(), avg!!, this)
        reportDetailAdapter.setNewData(reportDetailList)
        reportDetailAdapter.notifyDataSetChanged()
    }

    /**
     * 设置月报告
     */
    private fun setMonthSleepReport(dataList: List<SleepMonitorReportEntity>, avg: SleepMonitorReportAvgDataBean?) {
        Log.i(TAG, "setMonthSleepReport --- 设置月报告")
        Log.i(TAG, "setMonthSleepReport --- mType = $mType")
        Log.i(TAG, "setMonthSleepReport --- dataList.size = ${dataList.size}")
        // The month chart is built before the averages are filled, the same order as in the week
        // report.
        initCombinedChart(dataList,avg) // 设置月图表

        Log.i(TAG, "setMonthSleepReport --- 设置睡眠报告详细数据")
        val binding = mBinding
        binding. weekBarChart.visibility = View.GONE
        binding. monthBarChart.visibility = View.VISIBLE
        binding.tvHH.text = DEFAULT_VALUE
        binding.tvMM.text = DEFAULT_VALUE
        binding.tvHH.visibility = View.GONE
        binding.tvHHUnit.visibility = View.GONE
        binding.tvMMUnit.visibility = View.GONE

        // 平均数据
        if (dataList.isNotEmpty()) {
            mBinding.pbProgressBar.setProgress(avg!!.deepSleepProportionAvg.toFloat(), avg.lightSleepProportionAvg.toFloat(), avg.remProportionAvg.toFloat())
            mBinding.tvGrade.text = "${avg.scoreAvg}"
            // 等级对应小星星
            mBinding.fsvStarView.setStar(getScoreStart(avg.scoreAvg))
            // Uses the month variant of the time-tips resource, with the same arguments as the
            // week text.
            mBinding.tvTimeTips.text = String.format(getString(com.melrirex.medisana.R.string.time_tips_month), avg.scoreAvg, avg.mainSleepDurationAvg / 60, avg.mainSleepDurationAvg % 60)
            setSleepTime(avg.deepSleepTotalDurationAvg, avg.lightSleepTotalDuration, avg.remTotalDurationAvg)
            // 平均心率
            mBinding.tvHRAvg.text = "${avg.heartRateAvg}"
            // 平均呼吸
            mBinding.tvBreathAvg.text = "${avg.breathRateAvg}"
        } else {
            val binding = mBinding
            //平均深睡
            binding.tvAvgDeepSleepTime.text = ""
            //平均浅睡
            binding.tvAvgLightSleepTime.text = ""
            //快速眼动
            binding.tvRapidEyeMovementTime.text = ""
            binding.pbProgressBar.setProgress(0f,0f,0f)
            binding.tvGrade.text = DEFAULT_VALUE
            binding.fsvStarView.setStar(0)
            binding.tvTimeTips.text = ""
        }

        // Rebuilds the detail list from the month averages, in the same way as the week report.
        reportDetailList = mViewModel.getReportDetailList3(reportDetailList.toMutableList(), avg!!, this)
        reportDetailAdapter.setNewData(reportDetailList)
        reportDetailAdapter.notifyDataSetChanged()
    }

    /**
     * 初始化周BarChart
     *周战报背景图
     */

    private fun initBarChart(dataList: List<SleepMonitorReportEntity>, avg: SleepMonitorReportAvgDataBean?) {
        Log.i(TAG, "initBarChart --- 周报告")

        val barChart = mBinding. weekBarChart

        Log.i(TAG, "initBarChart --- dataList.size = ${dataList.size}")
        // 如果没有数据则显示暂无数据，并返回
        if (dataList.isEmpty()) {
            Log.i(TAG, "initBarChart --- 暂无数据")
            barChart.clear()
            return
        }

        // The same grey is used for the x-axis labels, the x-axis line and the limit-line text.
        val xLabel = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_7B7B7B)

        // 禁止双指缩放
        barChart.setPinchZoom(false)
        // 显示边框
        barChart.setDrawBorders(false)
        // 允许触摸
        barChart.setTouchEnabled(true)
        // 禁止缩放
        barChart.setScaleEnabled(false)
        // 网格背景
        barChart.setDrawGridBackground(false);
        // 隐藏描述信息
        barChart.description.isEnabled = false
        // 标记器是否在点击图表时更新
        barChart.isHighlightPerTapEnabled = true
        // 扩展偏移
        barChart.setExtraOffsets(0f, 0f, 0f, 15f)

        // x坐标轴设置
        val xAxis = barChart.xAxis
        // 是否绘制X轴
        xAxis.isEnabled = true
        // X轴最小值
        xAxis.axisMinimum = 0f
        // 标签文字颜色
        xAxis.textColor = xLabel
        // X轴颜色
        xAxis.axisLineColor = xLabel
        // 设置x坐标轴显示在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 是否绘制竖线
        xAxis.setDrawGridLines(false)
        // 标签字体大小
        xAxis.textSize = 10f
        // The labels are pushed 10 units away from the axis line, giving room for the two-line
        // first label drawn by the renderer below.
        xAxis.yOffset = 10f

        // y坐标轴设置
        val axisLeft = barChart.axisLeft
        // 是否绘制Y轴
        axisLeft.isEnabled = true
        // Y轴最小值
        axisLeft.axisMinimum = 0f
        // Y轴颜色
        axisLeft.axisLineColor = Color.TRANSPARENT
        // 不显示Y轴的网格线
        axisLeft.setDrawGridLines(false)
        // 隐藏数字标签
        axisLeft.setDrawLabels(false)

        // 隐藏右侧Y轴
        val axisRight = barChart.axisRight
        // Only the left axis is drawn, with its line transparent and its labels hidden. It still
        // carries the average limit line.
        axisRight.isEnabled = false

        // The first label shows startTime as month/day with a leading zero removed from the month.
        // For example, "03/09" becomes "3/09"; the day keeps its zero.
        var firstDateStr = SimpleDateFormat("MM/dd", Locale("zh")).format(Date(startTime))
        if (firstDateStr.startsWith("0")) {
            firstDateStr = firstDateStr.substring(1)
        }
        Log.i(TAG, "initBarChart --- firstDateStr = $firstDateStr")
        // X轴标签：首日日期加周一至周日
        val bottomAxisList = ArrayList<String>()
        // Only the first label has a date, on a second line. The other six show only the weekday.
        bottomAxisList.add(firstDateStr + "\n周一")
        bottomAxisList.add("周二")
        bottomAxisList.add("周三")
        bottomAxisList.add("周四")
        bottomAxisList.add("周五")
        bottomAxisList.add("周六")
        bottomAxisList.add("周日")
        // Bars sit at x = 1..7, so each label is read at index value - 1. Values outside 1..7,
        // including the axis minimum 0, give an empty label.
        val formatter = IAxisValueFormatter { value: Float, axis: AxisBase ->
            var text = ""
            try {
                val index = value.toInt() - 1
                if (index in 0..<bottomAxisList.size) {
                    text = bottomAxisList[index]
                }
            } catch (e: Exception) {
            }
            text
        }
        xAxis.valueFormatter = formatter

        // 使用自定义渲染器重绘X轴
        val handler = barChart.getViewPortHandler()
        val xAxis1 = barChart.getXAxis()
        val xaxisTrans = barChart.getTransformer(YAxis.AxisDependency.LEFT)
        // 替换X轴渲染器
        barChart.setXAxisRenderer(object : XAxisRenderer(handler, xAxis1, xaxisTrans) {
            // 标签按换行符分行绘制
            override fun drawLabel(c: Canvas, formattedLabel: String, x: Float, y: Float, anchor: MPPointF, angleDegrees: Float) {
                // Replacing the renderer lets a label with "\n" be drawn as separate lines. Each
                // following line is moved down by one text size.
                val lines = formattedLabel.split("\n")
                for (i in lines.indices) {
                    Utils.drawXAxisValue(c, lines[i], x, y + mAxisLabelPaint.textSize * i, mAxisLabelPaint, anchor, angleDegrees)
                }
            }
        })

        // 创建柱状图集合barEntryList
        val barEntryList = ArrayList<BarEntry>()

        // The count decides whether the average limit line is drawn. Stack values are computed the
        // same way whether an entry is present or not.
        var count = 0
        for (i in dataList.indices) {
            val data: SleepMonitorReportEntity? = dataList[i]
            Log.i(TAG, "initBarChart --- data = $data")
            val v1 = getDeepTime(data) // 深睡
            val v2 = getLightTime(data) // 浅睡
            val v3 = getRemTime(data) // 快速眼动
            val v4 = getWakeTime(data) // 清醒时间
            val v5 = getSmallTime(data) // 零星小睡
            val all = v1 + v2 + v3 + v4+ v5

            Log.i(TAG, "initBarChart --- v1 = $v1")
            Log.i(TAG, "initBarChart --- v2 = $v2")
            Log.i(TAG, "initBarChart --- v3 = $v3")
            Log.i(TAG, "initBarChart --- v4 = $v4")
            Log.i(TAG, "initBarChart --- v5 = $v5")
            Log.i(TAG, "initBarChart --- all = $all")

            // Each bar stacks five minute totals in this order: deep, light, REM, awake and naps.
            // The colour list below is in the same order, so the bar height equals the sum logged
            // as all.
            val barEntry = BarEntry((i + 1).toFloat(), floatArrayOf(v1, v2, v3, v4, v5))
            barEntryList.add(barEntry)
            if (data != null) {
                ++count
            }
        }

        Log.i(TAG, "initBarChart --- count = $count")
        if (count > 0) {

            // The limit line sits at the average total sleep in minutes, on the same scale as the
            // bar stacks.
            val average = avg!!.totalSleepDurationAvg
            val averageHH = average / 60
            val averageMM = average % 60
            Log.i(TAG, "initBarChart --- average = $average")
            Log.i(TAG, "initBarChart --- averageHH = $averageHH")
            Log.i(TAG, "initBarChart --- averageMM = $averageMM")
            // Zero parts are left out. 425 gives "7" plus hours and "5" plus minutes, 420 gives
            // only the hour part, and 0 gives an empty text.
            val result = StringBuilder().append(if (averageHH == 0) "" else (averageHH.toString() + getString(com.melrirex.medisana.R.string.hours))).append(if (averageMM == 0) "" else (averageMM.toString() + getString(com.melrirex.medisana.R.string.minutes)))
            Log.i(TAG, "initBarChart --- result = $result")
            val limitLine = LimitLine(average.toFloat(), String.format(getString(
                com.melrirex.medisana.R.string.average_sleep_time), result.toString())).also {
                it.lineColor = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_01ECA9)
                it.textColor = xLabel
                it.lineWidth = 0.5f
            }

            // Earlier limit lines are removed first. Without this, every reload of the week report
            // would add another line.
            axisLeft.removeAllLimitLines()
            axisLeft.addLimitLine(limitLine)
        }

        // 创建柱状图数据集dataSet0
        val dataSet0 = BarDataSet(barEntryList, "")
        // 绑定颜色集合
         val mColors = listOf(
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.line_chart),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_1BB0DE),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_B6ECEF),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_0BD5BE),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_01ECA9),
        )
        // Every segment colour keeps its RGB value but gets alpha 77 out of 255, so the bars are
        // drawn translucent.
        dataSet0.setColors(mColors.map {
            Color.argb(77,Color.red(it), Color.green(it), Color.blue(it))
        })
        // Five empty stack labels, one per segment, so the legend shows no names.
        dataSet0.setStackLabels(arrayOf("", "", "", "", ""));

        // 设置标签值
        dataSet0.setDrawValues(false)

        // 设置是否可以点击，默认为 true
        dataSet0.isHighlightEnabled = true
        // 高光颜色
        dataSet0.highLightAlpha = 10

        // 设置MarkerView
        val customBarMarker = BarchartMarkerView(this, formatter)
        // The marker receives the same formatter as the x-axis, so it can produce the same day
        // labels.
        customBarMarker.chartView = barChart
        barChart.marker = customBarMarker

        // The index is passed as a value when the chart is built. The listener below updates the
        // field and redraws the chart.
        val renderer = CustomBarChartRenderer(barChart, selectedWeekIndex)
        barChart.renderer = renderer

        // 添加点击监听
        barChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                // The selected x is turned back into a zero-based index. A bar at x = 3 stores 2.
                if (e == null) return
                // 记录选中的柱子索引
                selectedWeekIndex = e.x.toInt() - 1
                barChart.invalidate()
            }

            override fun onNothingSelected() {
                selectedWeekIndex = -1
                barChart.invalidate()
            }
        })

        val legend = barChart.legend
        legend.isEnabled = true
        // The legend stays enabled, but its form is EMPTY and its labels are blank, so no swatches
        // are drawn.
        legend.form = Legend.LegendForm.EMPTY

        // 创建BarChart的data（多条柱状图集合）
        val barData = BarData(dataSet0)
        barData.isHighlightEnabled = true
        // 0.4 is the width in x units, so each bar takes 0.4 of the one-unit gap between days.
        barData.barWidth = 0.4f // 默认值0.85f

        // Data is set only after the renderer, marker and listener are in place, and invalidate
        // then draws everything together.
        barChart.data = barData

        // 作用是否不会出现半截图像 
        barChart.setFitBars(true)

        // 更新显示数据
        barChart.invalidate()


    }

    /**
     * 初始化月图表
     */
    private fun initCombinedChart(dataList: List<SleepMonitorReportEntity>, avg: SleepMonitorReportAvgDataBean?) {
        // Builds the month chart: stacked bars per day, plus a line through each day's total.
        Log.i(TAG, "initCombinedChart --- 月报告")

        val chart = mBinding. monthBarChart
        Log.i(TAG, "initCombinedChart --- dataList.size = ${dataList.size}")
        // 如果没有数据则显示暂无数据，并返回
        if (dataList.isEmpty()) {
            Log.i(TAG, "initCombinedChart --- 暂无数据")
            // Same early exit as the week chart, clearing the month chart when the list is empty.
            chart.clear()
            return
        }

        // The month axis spans 0 to days + 1, leaving an empty slot at each end. Slot 0 carries
        // the first-day label.
        val xLabel = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_7B7B7B)

        // 禁止双指缩放
        chart.setPinchZoom(false)
        // 显示边框
        chart.setDrawBorders(false)
        // 允许触摸
        chart.setTouchEnabled(true)
        // 禁止缩放
        chart.setScaleEnabled(false)
        // 是否表格背景
        chart.setDrawGridBackground(false)
        // 隐藏描述信息
        chart.description.isEnabled = false

        // 标记器是否在点击图表时更新
        chart.isHighlightPerTapEnabled = true

        // x坐标轴设置
        val xAxis = chart.xAxis
        // 是否绘制X轴
        xAxis.isEnabled = true
        // X轴最小值
        xAxis.axisMinimum = 0f
        // X轴最大值：当月天数+1
        xAxis.axisMaximum = (DateUtils.getDaysOfMonth(Date(startTime)) + 1).toFloat()
        // 标签文字颜色
        xAxis.textColor = xLabel
        // X轴颜色
        xAxis.axisLineColor = xLabel
        // 设置x坐标轴显示在底部
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // 是否绘制竖线
        xAxis.setDrawGridLines(false)

        // 自定义月x轴格式：0处显示首日，每5天显示一次日期
        val formatter = IAxisValueFormatter { value: Float, axis: AxisBase ->
            var text = ""
            try {
                if (value == 0f) {
                    text = DateUtils.getMD(startTime)
                }
                // Besides 0, labels appear only at whole multiples of 5 up to the month's day
                // count. Other values give an empty string.
                if (value >0 && value<=DateUtils.getDaysOfMonth(Date(startTime))&& value % 5 ==0f) {
                    val c = Calendar.getInstance()
                    c.time = Date(startTime)
                    val month = c.get(Calendar.MONTH) + 1
                    // For any month other than 1, 3, 5, 7, 8, 10 and 12, a value of 30 uses an
                    // offset of 29 days. When startTime is the first of a 30-day month, an offset
                    // of 30 would land on the first of the next month; 29 gives the 30th.
                    val day = if (value == 30f && month != 1 && month != 3 && month != 5 && month != 7 && month != 8 && month != 10 && month != 12) {
                        value - 1
                    }else{
                        value
                    }
                    // The label date is startTime's zero clock plus day times DateUtils.getDay(),
                    // formatted by DateUtils.getMD.
                    text = DateUtils.getMD(DateUtils.getZeroClockTimestamp(startTime) + ((day) * DateUtils.getDay()).toLong())
                }

            } catch (e: Exception) {
            }
            text
        }
        xAxis.valueFormatter = formatter

        // y坐标轴设置
        val axisLeft = chart.axisLeft
        // 是否绘制Y轴
        axisLeft.isEnabled = true
        // Y轴最小值
        axisLeft.axisMinimum = 0f
        // 设置Y轴颜色
        axisLeft.axisLineColor = Color.TRANSPARENT
        // 不显示Y轴的网格线
        axisLeft.setDrawGridLines(false)
        // 隐藏数字标签
        axisLeft.setDrawLabels(false)

        // 隐藏右侧Y轴
        val axisRight = chart.axisRight
        axisRight.isEnabled = false

        // 创建柱状图集合barEntryList
        val barEntryList = ArrayList<BarEntry>()
        // Bars and the total line get one entry per day. The count below tracks how many days had
        // a report.
        val cEntrys = java.util.ArrayList<Entry>()
        var count = 0
        // One entry is read per calendar day of the month at startTime, from dataList[i - 1].
        // A day without an entry in dataList is treated as null and drawn as 0.
        // Bars and line points share x = 1..days, so each line point sits on the top of
        // its stacked bar.
        for (i in 1..DateUtils.getDaysOfMonth(Date(startTime))) {
            val data: SleepMonitorReportEntity? = dataList.getOrNull(i -1)
            val v1 = getDeepTime(data) // 深睡
            val v2 = getLightTime(data) // 浅睡
            val v3 = getRemTime(data) // 快速眼动
            val v4 = getWakeTime(data) // 清醒
            val v5 = getSmallTime(data) // 零星小睡

            val item = BarEntry((i.toFloat()), floatArrayOf(v1, v2, v3, v4, v5))
            barEntryList.add(item)
            val itemEntry = Entry((i.toFloat()),  (v1 + v2 + v3  + v4 + v5))
            cEntrys.add(itemEntry)
            // Days past the end of dataList stay out of the count. The limit line needs at least
            // one real report.
            if (data != null) {
                ++count
            }
        }
        Log.i(TAG, "initCombinedChart --- count = $count")
        // Same limit-line text and removal rule as the week chart, drawn at the average total in
        // minutes.
        if (count > 0) {

            val average = avg!!.totalSleepDurationAvg
            val averageHH = average / 60
            val averageMM = average % 60
            Log.i(TAG, "initCombinedChart --- average = $average")
            Log.i(TAG, "initCombinedChart --- averageHH = $averageHH")
            Log.i(TAG, "initCombinedChart --- averageMM = $averageMM")
            val result = StringBuilder().append(if (averageHH == 0) "" else (averageHH.toString() + getString(com.melrirex.medisana.R.string.hours))).append(if (averageMM == 0) "" else (averageMM.toString() + getString(com.melrirex.medisana.R.string.minutes)))
            Log.i(TAG, "initCombinedChart --- result = $result")
            val limitLine = LimitLine(average.toFloat(), String.format(getString(
                com.melrirex.medisana.R.string.average_sleep_time), result.toString())).also {
                it.lineColor = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_01ECA9)
                it.textColor = xLabel
                it.lineWidth = 0.5f
            }
            axisLeft.removeAllLimitLines()
            axisLeft.addLimitLine(limitLine)
        }
        // 创建柱状图数据集dataSet0
        val dataSet0 = BarDataSet(barEntryList, "")
        // 绑定颜色集合
         val mColors = listOf(
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.line_chart),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_1BB0DE),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_B6ECEF),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_0BD5BE),
            ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_01ECA9),
        )
        // Same five colours and alpha 77 as the week chart, in the same stack order.
        dataSet0.setColors(mColors.map {Color.argb(77,Color.red(it), Color.green(it), Color.blue(it))})

        dataSet0.setStackLabels(arrayOf("", "", "", "", ""))
        // 设置标签值
        dataSet0.setDrawValues(false)
        dataSet0.highLightAlpha = 10
        // 设置是否可以点击，默认为 true
        dataSet0.isHighlightEnabled = true
        // Only the month bar set sets a highlight colour; the week set keeps the library default.
        dataSet0.highLightColor = Color.rgb(255, 0, 0) // 点击选中柱状图的颜色

        // add a lineChart
        val mSet1 = LineDataSet(cEntrys, "")
        mSet1.setDrawCircles(false)
        mSet1.setDrawValues(false)
        // 是否贝塞尔（会弯曲）
        mSet1.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
        // A plain blue line with no circles or values, curved horizontally by the
        // HORIZONTAL_BEZIER mode set above.
        mSet1.color = ContextCompat.getColor(this, com.melrirex.medisana.R.color.color_2B89FF)
        mSet1.lineWidth = 1f

        // 设置MarkerView
        val customBarMarker = BarchartMarkerView(this, formatter)
        customBarMarker.chartView = chart
        chart.marker = customBarMarker

        // The current selectedMonthIndex is passed at build time, in the same way as for the week
        // renderer.
        val renderer = CustomCombinedChartRenderer(chart,selectedMonthIndex)
        chart.renderer = renderer

        // 添加点击监听
        chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (e == null) return
                // 记录选中的柱子索引
                selectedMonthIndex = e.x.toInt() - 1
                chart.invalidate()
            }

            override fun onNothingSelected() {
                selectedMonthIndex = -1
                chart.invalidate()
            }
        })

        val legend = chart.legend
        legend.isEnabled = true
        legend.form = Legend.LegendForm.EMPTY

        // 创建BarChart的data（多条柱状图集合）
        val barData = BarData(dataSet0)
        val lineData  = LineData(mSet1)
        // Highlighting is off for the line, so taps select the bars and not the line points.
        lineData.isHighlightEnabled = false
        lineData.setDrawValues(false)

        barData.barWidth = 0.4f

        // 将数据绑定到CombinedChart
        val data = CombinedData().apply {
            setData(barData)
            setData(lineData)
        }
        chart.data = data
        // 更新显示数据
        chart.invalidate()

    }

    /**
     * Maps a score in 1..100 to one to five stars in steps of 20, for example 73 gives 4. 0,
     * negative scores and scores above 100 give 0 stars.
     */
    private fun getScoreStart(score: Int): Int {
        return when (score) {
            in 1..20 -> 1
            in 21..40 -> 2
            in 41..60 -> 3
            in 61..80 -> 4
            in 81..100 -> 5
            else -> 0
        }
    }

    /**
     * Left empty: the first requests are sent from initView and later ones from setTimeData.
     */
    override fun initRequestData() {}
}
