/*
 * Shows a month calendar of weight diary days for one device, with the list of reports for the
 * chosen day below it; tapping a report opens it and swiping one reveals a delete button. Picking
 * a year or month, or flinging the calendar sideways, updates currentYear, currentMonth and the
 * "yyyy-MM" month string, then calls setDiary, which asks the view model for that month. The
 * diaryMonthData observer pads the days into full Monday-first weeks and requests one day's
 * reports, and the otherWGDiaryDayData observer fills the report list or shows an empty view. A
 * REFRESH bus event and a successful delete both re-request the month without clearing
 * currentSelect, so the selected day is reloaded.
 */
package com.melrirex.medisana.weight.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopData
import com.melrirex.medisana.databinding.ActivityFgWeightReportListBinding
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.weight.adapter.FGWGReportAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Relies on the base class for mBinding, mViewModel and mActivity.
 */
class FGWeightReportListActivity :
    BaseActivity<ActivityFgWeightReportListBinding, WeightViewModel>() {

    lateinit var mFGWGReportAdapter: FGWGReportAdapter
    /**
     * Reports for the selected day, backing mFGWGReportAdapter. It is replaced by the view model's
     * list whenever that list arrives non-empty.
     */
    var mWGDiaryDataBeans: ArrayList<WGDiaryDayData> = arrayListOf()
    /**
     * Seven weekday header cells, filled once in initView.
     */
    var mBPDiaryTopDataBeans: ArrayList<BPDiaryTopData> = arrayListOf()
    /**
     * Calendar grid cells for the shown month: leading padding, the month's own days, then
     * trailing padding. It is handed to the day adapter as its data.
     */
    var mWeightDiaryItemDataBeans: ArrayList<WeightDiaryItemData> = arrayListOf()
    /**
     * Scratch lists for the padding cells. Every month load clears them first, because the
     * observer appends to them and padding from an earlier month would otherwise pile up.
     */
    var mWeightDiaryItemDataBeginBeans: ArrayList<WeightDiaryItemData> = arrayListOf()
    var mWeightDiaryItemDataEndBeans: ArrayList<WeightDiaryItemData> = arrayListOf()
    /**
     * Index of the tapped cell in mWeightDiaryItemDataBeans, counting padding cells, or -1 when
     * nothing is selected. setDiary resets it, but the refresh and delete paths keep it.
     */
    var currentSelect = -1
    lateinit var mWeightDiaryItemAdapter: WeightDiaryItemAdapter
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    /**
     * Holds today's day of month from setDiary, and elsewhere the part of a dateStr after its
     * first three characters.
     */
    var currentDay = "" //当前的天
    /**
     * Read from the intent extras in initView. Every view model request passes it with !!.
     */
    var deviceId: String? = null
    var familyId = ""
    var startTime = ""
    var endTime = ""
    /**
     * Built with a zero-padded month, so month 3 gives "<year>-03". Every month request passes it
     * with !!, so it must be set before the first setDiary call.
     */
    var month: String? = "" //yyyy-MM

    /**
     * Year bounds used only by fling navigation: minYear is five years before the year the screen
     * opened, and maxYear is that year. The year picker does not check them.
     */
    var minYear = 0
    var maxYear = 0
    var currentYear = 0
    /**
     * Month numbered 1..12. The swipe handlers wrap around at 1 and 12.
     */
    var currentMonth = 0

    /**
     * Listeners are wired first. Year, month and the month string are then set from the clock
     * before setDiary runs, because setDiary sends month with !!.
     */
    override fun ActivityFgWeightReportListBinding.initView() {
        // Both !! make the screen throw at start if the extras or the deviceId entry is missing.
        deviceId = intent.extras!!.getString("deviceId")!!
        mBinding.topLL.tvTitle.text = "健康报告"
        mBinding.topLL.tpocBackLlayout.setOnClickListener({
            finish()
        })
        mBinding.yearLL.setOnClickListener({
            // The year picker limits its range to five years and shows years only.
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择年份")
            dialog.setType(DateType.TYPE_Y)
            dialog.setMessageFormat("yyyy")
            // Opens on currentYear when it is nonzero, otherwise on the current year taken from
            // the clock.
            if (currentYear != 0) {
                val timeUtil = TimeUtil(mActivity)
                dialog.setStartDate(timeUtil.getTimeByData(currentYear.toString(), "yyyy"))
            } else {
                val s = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())

                val timeUtil = TimeUtil(mActivity)
                dialog.setStartDate(timeUtil.getTimeByData(s, "yyyy"))
            }
            dialog.setOnChangeLisener {
                val currentTimeMillis: Long = System.currentTimeMillis()
                SimpleDateFormat("yyyy")
                // Only shows a toast when the scrolled-to year is after now. It does not stop the
                // user from confirming that year.
                if (it.time > currentTimeMillis) {
                    ToastUtil.showToast(
                        mActivity,
                        "所选日期不能大于今日"
                    )
                }
            }
            dialog.setOnSureLisener {
                val currentTimeMillis: Long = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyy")
                val time = it.time
                // Confirming takes the four-digit year from the chosen date and keeps
                // currentMonth. It then rebuilds month with zero padding and reloads through
                // setDiary, so the grid and the selection start over.
                mBinding.tvYear.text = simpleDateFormat.format(it) + "年"

                val s = simpleDateFormat.format(it)
                currentYear = s.toInt()
                if (currentMonth < 10) {
                    month = currentYear.toString() + "-" + "0" + currentMonth
                } else {
                    month = currentYear.toString() + "-" + currentMonth
                }
                setDiary()
            }
            dialog.show()
        })
        // The month picker shows months only and works like the year picker.
        mBinding.monthLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择月份")
            dialog.setType(DateType.TYPE_M)
            dialog.setMessageFormat("MM")
            // Opens on the month string parsed as yyyy-MM when that string is set, otherwise on
            // the current month parsed as MM alone.
            if (month != "") {
                val timeUtil = TimeUtil(mActivity)
                dialog.setStartDate(timeUtil.getTimeByData(month, "yyyy-MM"))
            } else {
                val s = TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString())

                val timeUtil = TimeUtil(mActivity)
                dialog.setStartDate(timeUtil.getTimeByData(s, "MM"))
            }
            dialog.setOnChangeLisener {
                val currentTimeMillis: Long = System.currentTimeMillis()
                SimpleDateFormat("MM")
            }
            dialog.setOnSureLisener {
                val currentTimeMillis: Long = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("MM")
                mBinding.tvMouth.text = simpleDateFormat.format(it) + "月"

                val s = simpleDateFormat.format(it)
                // Only the MM part of the picked date is used. The year stays currentYear, so
                // choosing a month never changes the shown year.
                currentMonth = s.toInt()
                if (currentMonth < 10) {
                    month = currentYear.toString() + "-" + "0" + currentMonth
                } else {
                    month = currentYear.toString() + "-" + currentMonth
                }
                setDiary()
            }
            dialog.show()
        }
        // Re-requests the shown month with the existing familyId and keeps currentSelect, so the
        // diaryMonthData observer marks the same grid cell again and reloads its reports. The grid
        // and padding lists are cleared here because that observer only appends.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity, {
                if (it) {
                    mWeightDiaryItemDataBeans.clear()
                    mWeightDiaryItemDataBeginBeans.clear()
                    mWeightDiaryItemDataEndBeans.clear()
                    mViewModel.requestWGDiaryMonth(
                        mActivity,
                        familyId,
                        month!!,
                        deviceId!!
                    )
                }
            })

        tvYear.text = TimeUtil.getCurrentYear().toString() + "年"
        // TimeUtil's current month is offset by one to get 1..12, the form every later check on
        // currentMonth expects.
        currentMonth = TimeUtil.getCurrentMonth() + 1
        currentYear = TimeUtil.getCurrentYear()

        // Fixes the fling range once, when the screen opens: five years back up to this year.
        maxYear = currentYear
        minYear = currentYear - 5
        //月份
        if (currentMonth < 10) {
            // Months 1 to 9 get a leading zero in both the label and the month string, so month 7
            // shows "07".
            tvMouth.text = "0" + (TimeUtil.getCurrentMonth() + 1) + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" + "0" +
                    (TimeUtil.getCurrentMonth() + 1)
        } else {
            tvMouth.text = (TimeUtil.getCurrentMonth() + 1).toString() + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" +
                    (TimeUtil.getCurrentMonth() + 1)
        }

        /**
         * diary
         */
        mWeightDiaryItemAdapter =
            WeightDiaryItemAdapter(R.layout.item_dialy, mWeightDiaryItemDataBeans)
        // Seven columns, one per weekday, Monday first. This matches the header row and the
        // padding computed in the diaryMonthData observer.
        val gridLayoutManager = GridLayoutManager(mActivity, 7)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.apply {
            diaryRV.layoutManager = gridLayoutManager
            diaryRV.itemAnimator = DefaultItemAnimator()
            diaryRV.adapter = mWeightDiaryItemAdapter
        }
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Every touch is passed to the fling detector, but the method returns false. The grid
            // therefore keeps its own touch handling, item taps still fire, and month changes come
            // only from onFling.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下时禁止父 View 拦截
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        // 松手时允许父 View 拦截
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // 不需要实现
            }
        })
        // Starts the first month load. The observer then fills the grid and selects today if this
        // month contains it.
        setDiary()
        mWeightDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<WeightDiaryItemData>
            // Only cells flagged canSelect respond. A tap clears every other selection flag,
            // records the index in currentSelect and requests that day's reports as currentYear,
            // "-" and dateStr.
            if (data[position].canSelect) {
                currentSelect = position
                for (childData in data) {
                    childData.isSelect = false
                }
                data[position].isSelect = true
                mWeightDiaryItemAdapter.setNewData(data)
                mWeightDiaryItemAdapter.notifyDataSetChanged()
                // Drops the first three characters of dateStr, so "05-17" leaves "17".
                currentDay = data[position].dateStr.substring(3, data[position].dateStr.length)
                // The list is emptied now, but the adapter only redraws when the day's response
                // reaches the otherWGDiaryDayData observer.
                mWGDiaryDataBeans.clear()
                if (currentMonth < 10) {
                    month = currentYear.toString() + "-" + "0" + currentMonth
                } else {
                    month = currentYear.toString() + "-" + currentMonth
                }
                mViewModel.requestWGDiaryDay(
                    mActivity,
                    familyId,
                    currentYear.toString() + "-" + data[position].dateStr,
                    deviceId!!
                )
            }
        }
        /**
         * 添加头布局
         */
        val layoutHeader = layoutInflater.inflate(R.layout.layout_dialy_top, null)
        // The weekday header scrolls as the first row of the diary grid.
        mWeightDiaryItemAdapter.addHeaderView(layoutHeader)
        /**
         * 头部内容
         */
        val diaryTopRV = layoutHeader.findViewById<RecyclerView>(R.id.diaryTopRV)

        mBPDiaryTopAdapter = BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val manager = GridLayoutManager(mActivity, 7)
        manager.orientation = GridLayoutManager.VERTICAL
        diaryTopRV.layoutManager = manager
        diaryTopRV.itemAnimator = DefaultItemAnimator()

        diaryTopRV.adapter = mBPDiaryTopAdapter


        // Entries run Monday to Sunday, matching the grid's column order.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "", 250))

        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()
        mFGWGReportAdapter =
            FGWGReportAdapter(R.layout.item_fg_weight_report, mWGDiaryDataBeans)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvReport.apply {
            layoutManager = linearLayoutManager
            itemAnimator = DefaultItemAnimator()
            adapter = mFGWGReportAdapter
        }
        mFGWGReportAdapter.bindToRecyclerView(mBinding.rvReport)
        mFGWGReportAdapter.setEmptyView(R.layout.item_fg_weight_empty)
        // Tapping a report opens its detail screen. The delete callback asks for confirmation
        // before anything is sent.
        mFGWGReportAdapter.setOnItemReportListener(object :
            FGWGReportAdapter.OnItemReportListener {
            override fun onItemReport(position: Int, data: WGDiaryDayData) {
                reportDetail(data)
            }

            override fun onItemReportDelete(position: Int, data: WGDiaryDayData) {
                deleteReport(data)
            }

        })
        // Swipe-to-delete for report rows: a leftward drag moves the row, and a long enough drag
        // reveals its delete button.
        mBinding.rvReport.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Per-gesture state shared by the intercept and touch callbacks: the down position,
            // whether a horizontal swipe was claimed, and the row under the finger. The row is
            // null when the touch lands between rows, and then every row call does nothing.
            private var startX = 0f
            private var startY = 0f
            private var isSwiping = false
            private var currentItemView: View? = null

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = e.x
                        startY = e.y
                        // 查找触摸的 Item
                        currentItemView = rv.findChildViewUnder(e.x, e.y)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = e.x - startX
                        val deltaY = e.y - startY

                        // 判断是否为水平滑动（横向滑动的距离要大于纵向滑动的距离）
                        if (Math.abs(deltaX) > Math.abs(deltaY) && Math.abs(deltaX) > 50) {
                            // A move is claimed only when it is more horizontal than vertical and
                            // longer than 50 px. For example, dx -60 with dy 20 is claimed, while
                            // dx -60 with dy 80 stays a scroll. Returning true sends the rest of
                            // the gesture to onTouchEvent.
                            isSwiping = true
                            return true // 拦截事件
                        }
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // Runs on release when no swipe was claimed, so a plain tap on a row hides
                        // that row's delete button.
                        resetItem() // 重置当前滑动状态
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // Only gestures claimed in onInterceptTouchEvent are handled here.
                if (!isSwiping) return

                when (e.action) {
                    MotionEvent.ACTION_MOVE -> {
                        val deltaX = e.x - startX
                        // Rightward movement is ignored, so the row only follows the finger to the
                        // left of where it went down.
                        if (deltaX < 0) { // 只处理从右向左滑动
                            swipeItem(deltaX)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // The row follows the finger while swiping and slides back when it lifts.
                        // The delete button appears only when the finger lifts more than 100 px
                        // left of where it went down. Anything shorter hides it again.
                        swipeItem(0f)
                        if (e.x - startX < -100) { // 滑动超过一定距离才显示删除按钮
                            showDeleteButton()
                        } else {
                            resetItem()
                        }
                        isSwiping = false
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

            // Animates the row's llRoot to the given offset rather than jumping there. An offset
            // of 0 slides it back.
            private fun swipeItem(deltaX: Float) {
                currentItemView?.findViewById<View>(R.id.llRoot)?.animate()?.translationX(deltaX)
            }

            private fun showDeleteButton() {
                currentItemView?.findViewById<View>(R.id.btnDelete)?.visibility = View.VISIBLE
            }

            // Also ends the swipe, so the next gesture starts unclaimed.
            private fun resetItem() {
                currentItemView?.findViewById<View>(R.id.btnDelete)?.visibility = View.GONE
                isSwiping = false
            }
        })

    }

    /**
     * Shows a confirmation dialog that is centered, 80% of the width, and cannot be dismissed by
     * tapping outside. Only the yes button sends the delete, and the list reloads later in the
     * isDeletedReportSuccess observer.
     */
    private fun deleteReport(data: WGDiaryDayData) {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    val tvMessage =
                        holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    tvMessage.text = "是否删除该报告"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // data.id must be non-null, or the !! throws.
                        mViewModel.deleteFGWeightReport(
                            this@FGWeightReportListActivity,
                            data.id!!
                        )
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Called from onFling with the finger's horizontal travel, and ignores travel of 100 px or
     * less. Positive (rightward) travel goes to the previous month and negative travel to the
     * next, so -150 calls handleRightSwipe.
     */
    private fun handleSwipe(deltaX: Float) {
        val minimumSwipeDistance = 100 // 最小滑动距离

        if (Math.abs(deltaX) > minimumSwipeDistance) {
            if (deltaX > 0) {
                // 左滑
                handleLeftSwipe()
            } else {
                // 右滑
                handleRightSwipe()
            }
        }
    }

    /**
     * Steps back one month, wrapping from January to December of the previous year. At January of
     * minYear the month is unchanged, but the display update and the request still run.
     */
    private fun handleLeftSwipe() {
        // 左滑减一个月
        if (currentMonth == 1) {
            if (currentYear > minYear) {
                currentYear--
                currentMonth = 12
            }
        } else {
            currentMonth--
        }
        updateMonthDisplay()
    }

    /**
     * Steps forward one month, wrapping from December to January of the next year. At December of
     * maxYear the month stays as it is.
     */
    private fun handleRightSwipe() {
        // 右滑加一个月
        if (currentMonth == 12) {
            if (currentYear < maxYear) {
                currentYear++
                currentMonth = 1
            }
        } else {
            currentMonth++
        }
        updateMonthDisplay()
    }

    private fun updateMonthDisplay() {
        // 更新UI显示
        mBinding.tvYear.text = "${currentYear}年"
        // 更新月份显示
        mBinding.tvMouth.text = "${currentMonth.toString().padStart(2, '0')}月"
        // padStart gives the same zero-padded form the pickers build, so month 4 gives "04".
        month = "${currentYear}-${currentMonth.toString().padStart(2, '0')}"
        // 重新请求当月数据
        setDiary()
    }

    /**
     * data must be non-null. The report id is the only extra the detail screen receives.
     */
    private fun reportDetail(data: WGDiaryDayData?) {
        val intent = Intent(mActivity, FGWeightReportActivity::class.java)
        val bundle = Bundle()
        bundle.putString("reportId", data!!.id)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Starts a fresh month load. The selection is dropped so the observer picks today, and the
     * grid lists are emptied because the observer only appends. familyId is reread from SpUtils
     * and falls back to "0" when the stored value is empty.
     */
    private fun setDiary() {
        currentSelect = -1
        mWeightDiaryItemDataBeans.clear()
        mWeightDiaryItemDataBeginBeans.clear()
        mWeightDiaryItemDataEndBeans.clear()
        familyId =
            if (SpUtils.getString(
                    Constants.FAMILYMEMBER,
                    "0"
                ) != ""
            ) SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"

        mViewModel.requestWGDiaryMonth(
            mActivity,
            familyId,
            month!!,
            deviceId!!
        )
        // Set to today's day of month. The diaryMonthData observer replaces it when the month
        // contains today.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        Log.e("currentDay", currentDay)
    }

    /**
     * Loading starts in initView through setDiary instead.
     */
    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // A non-empty day list replaces the report list. An empty one shows a no-data view in the
        // report list instead.
        mViewModel.otherWGDiaryDayData.observe(this, {
            if (it.isNotEmpty()) {
                // mWGDiaryDataBeans now refers to the list the view model emitted, so later clear
                // calls act on that list.
                mWGDiaryDataBeans = it as ArrayList<WGDiaryDayData>
                mFGWGReportAdapter.replaceData(mWGDiaryDataBeans)
                mFGWGReportAdapter.notifyDataSetChanged()
                return@observe
            } else {
                // A new status view is built for each empty result and set as the adapter's empty
                // view.
                val dataStatusView = DataStatusViewUtils.getView(
                    mActivity,
                    R.layout.item_fg_weight_empty,
                    "暂无数据",
                    {},
                    object : ViewHolderListener() {
                        override fun convertView(holder: ViewHolder) {

                        }
                    }
                )
                mWGDiaryDataBeans.clear()
                mFGWGReportAdapter.setEmptyView(dataStatusView)
                mFGWGReportAdapter.setNewData(mWGDiaryDataBeans)
                mFGWGReportAdapter.notifyDataSetChanged()
                return@observe
            }

        }
        )

        mViewModel.diaryMonthData.observe(this, {
            // currentDayPosition is today's index in the raw month list, or -1 when the month does
            // not contain today.
            var currentDayPosition = -1
            var isOcurrent = true
            // isOcurrent is true only when no cell is selected, and it is passed only for today's
            // cell. Today gets that flag only while nothing else is chosen.
            if (currentSelect == -1) {
                isOcurrent = true
            } else {
                isOcurrent = false
            }
            for (i in it.indices) {
                if (it[i].isCurrentDay) {
                    // startTime and endTime take the first and last dates of the month list. They
                    // are set only for a month that contains today.
                    startTime = currentYear.toString() + "-" + it[0].dateStr!!
                    endTime = currentYear.toString() + "-" + it[it.size - 1].dateStr!!
                    currentDay = it[i].dateStr!!.substring(3, it[i].dateStr!!.length)

                    // This index points into the raw list, before any padding is added. That is
                    // why the day request below reads it[currentDayPosition] rather than the
                    // padded list.
                    currentDayPosition = i
                    mWeightDiaryItemDataBeans.add(
                        WeightDiaryItemData(
                            it[i].dateStr!!,
                            it[i].isGreen,
                            isOcurrent,
                            true,
                            it[i].isCurrentDay
                        )
                    )
                } else {
                    mWeightDiaryItemDataBeans.add(
                        WeightDiaryItemData(
                            it[i].dateStr!!,
                            it[i].isGreen,
                            false,
                            true,
                            it[i].isCurrentDay
                        )
                    )
                }
            }
            //通过年 月 获得第一天
            val beginDayOfMonth =
                CalendarUtil.getBeginDayByYearMonth(currentYear, currentMonth)
            //通过年 月 获得最后一天
            val endDayOfMonth =
                CalendarUtil.getEndDayByYearMonth(currentYear, currentMonth)
            val dateBegin = beginDayOfMonth.time
            val dateEnd = endDayOfMonth.time
            // The weekdays of the month's first and last days, returned by TimeUtil as short
            // weekday names, set how many cells pad each end.
            val currentWeekDayBegin =
                TimeUtil.getDayOfWeekByDate(TimeUtil.getTimeByTimeMillisTwo(dateBegin, "yyyy-MM-dd"))
            val currentWeekDayEnd =
                TimeUtil.getDayOfWeekByDate(TimeUtil.getTimeByTimeMillisTwo(dateEnd, "yyyy-MM-dd"))
            var begin = 0
            // begin counts the cells before the first day, starting from Monday: 0 for a Monday
            // start up to 6 for a Sunday start.
            when (currentWeekDayBegin) {
                "周一" -> {
                    //星期一减去星期一是0
                    begin = 0
                }

                "周二" -> {
                    begin = 1
                }

                "周三" -> {
                    begin = 2
                }

                "周四" -> {
                    begin = 3
                }

                "周五" -> {
                    begin = 4
                }

                "周六" -> {
                    begin = 5
                }

                "周日" -> {
                    begin = 6
                }
            }
            var end = 0
            // end fills the last week through Sunday: 6 for a Monday end, down to 0 for a Sunday
            // end.
            when (currentWeekDayEnd) {
                "周一" -> {
                    end = 6
                }

                "周二" -> {
                    end = 5
                }

                "周三" -> {
                    end = 4
                }

                "周四" -> {
                    end = 3
                }

                "周五" -> {
                    end = 2
                }

                "周六" -> {
                    end = 1
                }

                "周日" -> {
                    end = 0
                }
            }

            // mDays is fetched with currentMonth - 1, and the leading padding counts up to it. For
            // example, begin 3 and mDays 31 give the labels 29, 30 and 31.
            val mDays = TimeUtil.getNewDays(currentYear, currentMonth - 1)
            if (begin > 0) {
                for (i in 1..begin) {
                    mWeightDiaryItemDataBeginBeans.add(
                        WeightDiaryItemData(
                            (mDays - (begin - i)).toString() + "",
                            false,
                            false,
                            false,
                            false
                        )
                    )
                }
                // Inserted at the front so the month's first day lands in its weekday column.
                mWeightDiaryItemDataBeans.addAll(0, mWeightDiaryItemDataBeginBeans)
            }
            if (end > 0) {
                // Trailing cells are labelled 1 to end, so a month ending on a Thursday gets 1, 2
                // and 3.
                for (i in 1..end) {
                    mWeightDiaryItemDataEndBeans.add(
                        WeightDiaryItemData(
                            "$i",
                            false,
                            false,
                            false,
                            false
                        )
                    )
                }
                mWeightDiaryItemDataBeans.addAll(
                    mWeightDiaryItemDataBeans.size,
                    mWeightDiaryItemDataEndBeans
                )
            }

            // With no selection, today's reports load if today is in this month. Otherwise the
            // report list shows the no-data view until a day is tapped.
            if ((currentSelect == -1)) {
                if (currentDayPosition != -1) {
                    mViewModel.requestWGDiaryDay(
                        mActivity,
                        familyId,
                        currentYear.toString() + "-" + it[currentDayPosition].dateStr!!,
                        deviceId!!
                    )
                } else {
                    val dataStatusView = DataStatusViewUtils.getView(
                        mActivity,
                        R.layout.item_fg_weight_empty,
                        "暂无数据",
                        {},
                        object : ViewHolderListener() {
                            override fun convertView(holder: ViewHolder) {

                            }
                        }
                    )
                    mWGDiaryDataBeans.clear()
                    mFGWGReportAdapter.setEmptyView(dataStatusView)
                    mFGWGReportAdapter.setNewData(mWGDiaryDataBeans)
                    mFGWGReportAdapter.notifyDataSetChanged()
                }

            } else {
                // A kept selection, after REFRESH or a delete, is an index into the padded list,
                // the same index the tap recorded. The same cell is therefore marked again and its
                // day re-requested.
                mWeightDiaryItemDataBeans[currentSelect].isSelect = true
                mViewModel.requestWGDiaryDay(
                    mActivity,
                    familyId,
                    currentYear.toString() + "-" + mWeightDiaryItemDataBeans[currentSelect].dateStr!!,
                    deviceId!!
                )
            }
            // The adapter gets the same list object back, followed by a full redraw.
            mWeightDiaryItemAdapter.setNewData(mWeightDiaryItemDataBeans)
            mWeightDiaryItemAdapter.notifyDataSetChanged()


        })

        // After a successful delete, the day list and grid lists are emptied and the month is
        // re-requested with a reread familyId. currentSelect is kept, so the selected day's
        // reports reload.
        mViewModel.isDeletedReportSuccess
            .observe(this, { success: Boolean ->
                if (success) {
                    mWGDiaryDataBeans.clear()
                    mWeightDiaryItemDataBeans.clear()
                    mWeightDiaryItemDataBeginBeans.clear()
                    mWeightDiaryItemDataEndBeans.clear()
                    familyId =
                        if (SpUtils.getString(
                                Constants.FAMILYMEMBER,
                                "0"
                            ) != ""
                        ) SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
                    mViewModel.requestWGDiaryMonth(
                        mActivity,
                        familyId,
                        month!!,
                        deviceId!!
                    )
                }
            })
    }

    /**
     * Created lazily, on the first touch on the diary grid.
     */
    private val gestureDetector by lazy {
        GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // A fling counts only when its horizontal speed is above 1000 px/s and the start
                // event is known. handleSwipe then also needs more than 100 px of travel.
                if (e1 != null && Math.abs(velocityX) > 1000) {
                    handleSwipe(e2.x - e1.x)
                    return true
                }
                return false
            }

            // Returning true from onDown lets the detector follow the gesture through to onFling.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        }).apply {
            // Long press detection is off, so this detector reacts only to flings.
            setIsLongpressEnabled(false)
        }
    }
}
