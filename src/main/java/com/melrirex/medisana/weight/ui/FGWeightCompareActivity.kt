/*
 * Shows one month of weight-diary days as a seven-column, Monday-first calendar grid, with a list
 * of the chosen day's records beneath it; picking a record asks the view model to compare it and
 * closes the screen. setDiary is the entry point for every month change: dialogs, horizontal
 * flings and startup all update currentYear, currentMonth and the month string, then call it. It
 * requests the month, and the diaryMonthData observer builds the grid and requests one day's
 * records, which the otherWGDiaryDayData observer puts in the list. A REFRESH event repeats the
 * month request without clearing the selected cell.
 */
package com.melrirex.medisana.weight.ui

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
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
import com.melrirex.medisana.databinding.ActivityFgWeightCompareBinding
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.weight.adapter.FGWGCompareAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * description: 数据对比界面
 */
class FGWeightCompareActivity : BaseActivity<ActivityFgWeightCompareBinding, WeightViewModel>() {

    /**
     * Read from the "deviceId" extra in initView and passed with every view-model request; a
     * missing extra throws there.
     */
    var deviceId: String? = null
    lateinit var mWeightDiaryItemAdapter: WeightDiaryItemAdapter
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    lateinit var mFGWGCompareAdapter: FGWGCompareAdapter

    var progress: ProgressBar? = null
    /**
     * Backing list for the record list; the day-data observer may replace it with the list the
     * LiveData emitted.
     */
    var mWGDiaryDataBeans = arrayListOf<WGDiaryDayData>()
    var mBPDiaryTopDataBeans = arrayListOf<BPDiaryTopData>()
    var mWeightDiaryItemDataBeans = arrayListOf<WeightDiaryItemData>()
    /**
     * Filler cells shown before day 1 and after the last day of the month; both lists are cleared
     * before every month request.
     */
    var mWeightDiaryItemDataBeginBeans = arrayListOf<WeightDiaryItemData>()
    var mWeightDiaryItemDataEndBeans = arrayListOf<WeightDiaryItemData>()
    /**
     * Index into the calendar adapter's data list, padding cells included. It is -1 when no cell
     * has been clicked since the last setDiary call.
     */
    var currentSelect: Int = -1
    /**
     * Day-of-month text: setDiary sets it from the device clock, and the month observer or a click
     * replaces it with the part of dateStr after the first three characters.
     */
    var currentDay: String = ""
    var familyId: String = ""
    var startTime: String = ""
    var endTime: String = ""
    /**
     * Year-month text in the form yyyy-MM, for example year Y and currentMonth 3 give "Y-03"; it
     * is the month key for requestWGDiaryMonth.
     */
    var month: String? = ""
    /**
     * Bounds for swiping: minYear is five years before the current year and maxYear is the current
     * year.
     */
    var minYear = 0
    var maxYear = 0
    var currentYear = 0
    var currentMonth = 0

    override fun ActivityFgWeightCompareBinding.initView() {
        // Both the extras bundle and the deviceId value are force-unwrapped, so opening the screen
        // without this extra crashes.
        deviceId = intent.extras!!.getString("deviceId")!!
        mBinding.topLL.tvTitle.text = "数据对比"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.yearLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择年份")
            dialog.setType(DateType.TYPE_Y)
            dialog.setMessageFormat("yyyy")
            // The year picker opens at the year shown; currentYear is set below before any click,
            // so the fallback to the device year runs only if it is still 0.
            if (currentYear != 0) {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentYear.toString() + "", "yyyy"))
            } else {
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString()), "yyyy")
                )
            }
            // A future year only produces a toast here; the sure listener still accepts it.
            dialog.setOnChangeLisener {
                val date_now = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyy")
                if (it.time > date_now) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                }
            }
            dialog.setOnSureLisener {
                val date_now = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyy")
                it.time
                mBinding.tvYear.text = simpleDateFormat.format(it) + "年"
                currentYear = simpleDateFormat.format(it).toInt()
                // Keeps the month already chosen and pads it to two digits, so month 7 becomes
                // "-07", before setDiary reloads the grid.
                month = if (currentMonth < 10) {
                    "$currentYear" + "-" + "0" + currentMonth
                } else {
                    "$currentYear" + "-" + currentMonth
                }
                setDiary()
            }
            dialog.show()
        }
        mBinding.monthLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择月份")
            dialog.setType(DateType.TYPE_M)
            dialog.setMessageFormat("MM")
            // month is set to yyyy-MM during initView, so this branch normally parses it with the
            // matching pattern.
            if (month != "") {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(month, "yyyy-MM"))
            } else {
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString()), "MM")
                )
            }
            dialog.setOnChangeLisener {
                val date_now = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("MM")
            }
            // The picker is month-only: the year stays currentYear and only the two-digit month is
            // taken from the chosen date.
            dialog.setOnSureLisener {
                val date_now = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("MM")
                mBinding.tvMouth.text = simpleDateFormat.format(it) + "月"
                currentMonth = simpleDateFormat.format(it).toInt()
                month = if (currentMonth < 10) {
                    "$currentYear" + "-" + "0" + currentMonth
                } else {
                    "$currentYear" + "-" + currentMonth
                }
                setDiary()
            }
            dialog.show()
        }

        //刷新控件
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity) { refresh: Boolean ->
                if (refresh) {
                    //日历条目集合
                    mWeightDiaryItemDataBeans.clear()
                    // currentSelect is not reset here, unlike in setDiary, so the month observer
                    // marks the previously clicked cell again and reloads that day's records.
                    mWeightDiaryItemDataBeginBeans.clear()
                    mWeightDiaryItemDataEndBeans.clear()

                    //请求布局数据：月
                    mViewModel.requestWGDiaryMonth(
                        mActivity, familyId, month!!, deviceId!!
                    )
                }
            }

        // Sets the starting month before setDiary runs; getCurrentMonth is treated as zero-based,
        // hence the +1.
        tvYear.text = TimeUtil.getCurrentYear().toString() + "年"
        currentMonth = TimeUtil.getCurrentMonth() + 1
        currentYear = TimeUtil.getCurrentYear()
        // With the current year fixed as maxYear, a forward swipe past December of that year
        // changes nothing.
        minYear = currentYear - 5
        maxYear = currentYear

        // Pads single-digit months so the label and month string always show two digits, for
        // example 3 becomes "03".
        if (currentMonth < 10) {
            tvMouth.text = "0" + (TimeUtil.getCurrentMonth() + 1) + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" + "0" + (TimeUtil.getCurrentMonth() + 1)
        } else {
            tvMouth.text = (TimeUtil.getCurrentMonth() + 1).toString() + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" + (TimeUtil.getCurrentMonth() + 1)
        }


        //日历LV
        mWeightDiaryItemAdapter = WeightDiaryItemAdapter(R.layout.item_dialy, mWeightDiaryItemDataBeans)
        // Seven columns, one per weekday, match the Mon to Sun header row added further down.
        val diaryLayoutManager = GridLayoutManager(mActivity, 7)
        diaryLayoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.diaryRV.layoutManager = diaryLayoutManager   //布局管理器
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator() //设置添加删除动画
        mBinding.diaryRV.adapter = mWeightDiaryItemAdapter     //设置适配器

        //设置月份
        setDiary()

        // 添加滑动监听来限制父布局的滑动
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Every event goes to the gesture detector so flings can change the month, but
            // returning false leaves taps to the grid cells.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e) // 处理水平滑动
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // 处理垂直滑动
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP -> rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        // Only cells whose canSelect flag is set react; padding cells are built with it false. The
        // click clears every isSelect flag, marks the chosen cell and requests that day's records.
        mWeightDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<WeightDiaryItemData>
            if (data[position].canSelect) {
                currentSelect = position
                for (item in data) {
                    item.isSelect = false
                }
                data[position].isSelect = true
                mWeightDiaryItemAdapter.setNewData(data)
                mWeightDiaryItemAdapter.notifyDataSetChanged()
                // dateStr is expected as MM-dd, so skipping three characters leaves the day, for
                // example "03-17" gives "17"; the same value with the year prefixed is sent to
                // requestWGDiaryDay.
                currentDay = data[position].dateStr.substring(3, data[position].dateStr.length)
                mWGDiaryDataBeans.clear()
                month = if (currentMonth < 10) {
                    "$currentYear" + "-" + "0" + currentMonth
                } else {
                    "$currentYear" + "-" + currentMonth
                }
                //请求：天
                mViewModel.requestWGDiaryDay(mActivity, familyId, "$currentYear" + "-" + data[position].dateStr, deviceId!!)
            }

        }

        //日历LV 头
        val head = layoutInflater.inflate(R.layout.layout_dialy_top, null)
        // The weekday row is added as a header view of the calendar adapter, so it scrolls with
        // the grid and is not part of the data list.
        mWeightDiaryItemAdapter.addHeaderView(head)
        val diaryTopRV = head.findViewById<RecyclerView>(R.id.diaryTopRV)
        mBPDiaryTopAdapter = BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val diaryTopLayoutManager = GridLayoutManager(mActivity, 7)
        diaryTopLayoutManager.orientation = GridLayoutManager.VERTICAL
        diaryTopRV.layoutManager = diaryTopLayoutManager   //布局管理器
        diaryTopRV.itemAnimator = DefaultItemAnimator()   //设置添加删除动画
        diaryTopRV.adapter = mBPDiaryTopAdapter            //设置适配器
        // Weekday labels start on Monday, matching the blank-cell counts computed in the month
        // observer.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "", 250))

        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()                 //通知适配器布局发生变化。

        //数据详情lv适配器
        mFGWGCompareAdapter = FGWGCompareAdapter(R.layout.item_fg_weight_compare, mWGDiaryDataBeans)
        val recordLayoutManager = LinearLayoutManager(mActivity)
        recordLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rvCompare.layoutManager = recordLayoutManager               //布局管理器
        mBinding.rvCompare.itemAnimator = DefaultItemAnimator()         //设置添加删除动画
        mBinding.rvCompare.adapter = mFGWGCompareAdapter                        //设置适配器
        // The adapter is bound to its RecyclerView so the empty layout can be shown when there are
        // no records.
        mFGWGCompareAdapter.bindToRecyclerView(mBinding.rvCompare)
        mFGWGCompareAdapter.setEmptyView(R.layout.item_fg_weight_empty)

        //数据条目点击
        mFGWGCompareAdapter.setOnItemCompareListener(object : FGWGCompareAdapter.OnItemCompareListener {
            override fun onItemCompare(position: Int, data: WGDiaryDayData) {
                // 选择该条数据为对比数据
                compareData(data)
            }
        })
    }

    /**
     * Built lazily on first touch, because mActivity is needed to build it.
     */
    private val gestureDetector: GestureDetector by lazy {
        val detector = GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true from onDown lets the detector keep tracking the gesture so onFling
            // can fire later.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // A fling counts only if horizontal speed is above 1000 pixels per second and the
            // start event is known; handleSwipe then checks distance.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                Math.abs(velocityX).let { absVelocityX ->
                    if (e1 != null && absVelocityX > 1000) { // 可调整的速度阈值
                        val diff = e2.x - e1.x
                        handleSwipe(diff)
                        return true
                    }
                }
                return false
            }
        })
        // With long press enabled, holding before moving would put the detector in long-press mode
        // and suppress the fling.
        detector.setIsLongpressEnabled(false)
        detector
    }

    private fun compareData(data: WGDiaryDayData) {
        // The record's id is force-unwrapped; the result arrives through the compareWeightId
        // observer.
        mViewModel.compareWeightId(mActivity, data.id!!, deviceId!!, familyId)
    }

    /**
     * Travel must exceed 100 pixels. Moving the finger right (positive diff) goes to the previous
     * month, moving left goes to the next.
     */
    private fun handleSwipe(diffX: Float) {
        if (Math.abs(diffX) > 100) { // 可调整的距离阈值
            if (diffX > 0) {
                handleLeftSwipe()
            } else {
                handleRightSwipe()
            }
        }
    }

    /**
     * In January the year drops only while above minYear; at the lower bound the month stays the
     * same but is still reloaded.
     */
    private fun handleLeftSwipe() {
        if (currentMonth == 1) {
            if (currentYear > minYear) {
                currentYear--
                currentMonth = 12
            }
        } else {
            currentMonth--
        }
        // 更新月份显示
        updateMonthDisplay()
    }

    /**
     * In December the year rises only while below maxYear, otherwise the same month is reloaded.
     */
    private fun handleRightSwipe() {
        if (currentMonth == 12) {
            if (currentYear < maxYear) {
                currentYear++
                currentMonth = 1
            }
        } else {
            currentMonth++
        }
        // 更新月份显示
        updateMonthDisplay()
    }

    /**
     * Rebuilds the year label, the padded month label and the month key, then reloads, so all
     * three stay in step.
     */
    private fun updateMonthDisplay() {
        // 根据 currentYear 和 currentMonth 更新月份显示和数据
        mBinding.tvYear.text = "$currentYear" + "年"
        mBinding.tvMouth.text = currentMonth.toString().padStart(2, '0') + "月"
        month = "$currentYear" + "-" + currentMonth.toString().padStart(2, '0')
        setDiary()
    }

    /**
     * 设置日历布局
     */
    private fun setDiary() {
        // A new month discards any clicked cell, so the month observer falls back to today's cell.
        currentSelect = -1
        //日历条目集合
        mWeightDiaryItemDataBeans.clear()
        mWeightDiaryItemDataBeginBeans.clear()
        mWeightDiaryItemDataEndBeans.clear()

        //获取Preference中的FamilyMember，若为空则设为0
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            // An empty stored family member is mapped to "0", the same value used when nothing is
            // stored.
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        //请求布局数据：月
        mViewModel.requestWGDiaryMonth(mActivity, familyId, month!!, deviceId!!)
        // currentDay is reset to today's day of month on the device; the month observer replaces
        // it when the data has a current-day entry.
        val calendar: Calendar = Calendar.getInstance()
        currentDay = calendar.get(Calendar.DAY_OF_MONTH).toString()
        Log.e("currentDay", currentDay)
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {

        // Loading shows the progress dialog and both outcomes hide it; failures also show the
        // message for 2000 ms.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        })

        // A non-empty result replaces the list; an empty one clears it and installs a "暂无数据" empty
        // view.
        mViewModel.otherWGDiaryDayData.observe(this, Observer {
            if ((it as List<WGDiaryDayData>).size > 0) {
                // The cast keeps the emitted object rather than copying it, so later clear calls
                // on this field empty that same list.
                mWGDiaryDataBeans = it as ArrayList<WGDiaryDayData>
                mFGWGCompareAdapter.replaceData(mWGDiaryDataBeans)
                mFGWGCompareAdapter.notifyDataSetChanged()
            } else {
                val emptyView: View = DataStatusViewUtils.getView(
                    mActivity, R.layout.item_fg_weight_empty, "暂无数据",
                    View.OnClickListener { v -> }, object : ViewHolderListener() {
                        override fun convertView(holder: ViewHolder) {
                        }
                    })
                mWGDiaryDataBeans.clear()
                mFGWGCompareAdapter.setEmptyView(emptyView)
                mFGWGCompareAdapter.setNewData(mWGDiaryDataBeans)
                mFGWGCompareAdapter.notifyDataSetChanged()                 //通知适配器布局发生变化。
            }
        })

        //布局数据：月Data
        mViewModel.diaryMonthData.observe(
            this, Observer {
                // Each day from the server becomes one selectable cell in server order; blank
                // filler cells are added around them afterwards.
                val diaryMonthDatas = it as List<DiaryMonthData>
                // Only today's cell can start selected, and only when no cell has been clicked.
                val isNoSelect = currentSelect == -1
                var position = -1
                var diaryMonthData: DiaryMonthData
                for (i in diaryMonthDatas.indices) {
                    diaryMonthData = diaryMonthDatas[i]
                    // For the current day, startTime and endTime take the first and last entries
                    // with the year prefixed, and position remembers the last current-day index.
                    if (diaryMonthData.isCurrentDay) {
                        position = i
                        startTime = "$currentYear" + "-" + diaryMonthDatas[0].dateStr!!
                        endTime = "$currentYear" + "-" + diaryMonthDatas[diaryMonthDatas.size - 1].dateStr!!
                        currentDay = diaryMonthDatas[position].dateStr!!.toString().substring(3, diaryMonthDatas[position].dateStr!!.length)
                        mWeightDiaryItemDataBeans.add(
                            WeightDiaryItemData(
                                diaryMonthDatas[position].dateStr!!,
                                diaryMonthDatas[position].isGreen,
                                isNoSelect,
                                true,
                                diaryMonthDatas[position].isCurrentDay
                            )
                        )
                    } else {
                        mWeightDiaryItemDataBeans.add(
                            WeightDiaryItemData(
                                diaryMonthData.dateStr!!,
                                diaryMonthData.isGreen,
                                false,
                                true,
                                diaryMonthData.isCurrentDay
                            )
                        )
                    }
                }

                //获取指定年月第一天
                val firstOfMouth = CalendarUtil.getBeginDayByYearMonth(currentYear, currentMonth)
                val lastOfMouth = CalendarUtil.getEndDayByYearMonth(currentYear, currentMonth)
                // The weekday names of the first and last day of the month decide how many filler
                // cells go before and after the real days.
                var firstDayWeekOnCurrentMouth = TimeUtil.getDayOfWeekByDate(TimeUtil.getTimeByTimeMillisTwo(firstOfMouth.time, "yyyy-MM-dd"))
                var lastDayWeekOnCurrentMouth = TimeUtil.getDayOfWeekByDate(TimeUtil.getTimeByTimeMillisTwo(lastOfMouth.time, "yyyy-MM-dd"))
                var current1stDayBlanks = 0
                var current1stDayBlanksTwo = 0
                // Monday-first grid: a month starting on Wednesday (周三) needs two blank cells; an
                // unrecognised name leaves zero.
                when (firstDayWeekOnCurrentMouth) {
                    "周一" -> current1stDayBlanks = 0
                    "周二" -> current1stDayBlanks = 1
                    "周三" -> current1stDayBlanks = 2
                    "周四" -> current1stDayBlanks = 3
                    "周五" -> current1stDayBlanks = 4
                    "周六" -> current1stDayBlanks = 5
                    "周日" -> current1stDayBlanks = 6
                }
                // Fills the last row: a month ending on Friday (周五) gets two trailing cells, one
                // ending on Sunday (周日) gets none.
                when (lastDayWeekOnCurrentMouth) {
                    "周一" -> current1stDayBlanksTwo = 6
                    "周二" -> current1stDayBlanksTwo = 5
                    "周三" -> current1stDayBlanksTwo = 4
                    "周四" -> current1stDayBlanksTwo = 3
                    "周五" -> current1stDayBlanksTwo = 2
                    "周六" -> current1stDayBlanksTwo = 1
                    "周日" -> current1stDayBlanksTwo = 0
                }
                // Leading cells are numbered backwards from totolDay, for example three blanks
                // with totolDay 30 give 28, 29 and 30.
                val totolDay = TimeUtil.getNewDays(currentYear, currentMonth - 1)
                // 设置 1号前面的空格天数
                if (current1stDayBlanks > 0) {
                    // All flags are false so these cells stay unselectable and are not
                    // highlighted.
                    for (i in 1..current1stDayBlanks) {
                        mWeightDiaryItemDataBeginBeans.add(WeightDiaryItemData((totolDay - (current1stDayBlanks - i)).toString(), false, false, false, false))
                    }
                    mWeightDiaryItemDataBeans.addAll(0, mWeightDiaryItemDataBeginBeans)
                }
                // 设置最后一天后面的空格
                if (current1stDayBlanksTwo > 0) {
                    // Trailing cells are numbered from 1 upward, for example two blanks give 1 and
                    // 2.
                    for (i in 1..current1stDayBlanksTwo) {
                        mWeightDiaryItemDataEndBeans.add(WeightDiaryItemData(i.toString(), false, false, false, false))
                    }
                    mWeightDiaryItemDataBeans.addAll(mWeightDiaryItemDataBeans.size, mWeightDiaryItemDataEndBeans)
                }


                // With no click, today's records load if today is in the list; otherwise the
                // record list is emptied and shows the "暂无数据" view.
                if (currentSelect == -1) {
                    if (position != -1) {
                        //请求：天
                        mViewModel.requestWGDiaryDay(mActivity, familyId, "$currentYear" + "-" + diaryMonthDatas[position].dateStr!!, deviceId!!)
                    } else {
                        val emptyView: View = DataStatusViewUtils.getView(
                            mActivity, R.layout.item_fg_weight_empty, "暂无数据",
                            View.OnClickListener { v -> }, object : ViewHolderListener() {
                                override fun convertView(holder: ViewHolder) {
                                }
                            })
                        mWGDiaryDataBeans.clear()
                        mFGWGCompareAdapter.setEmptyView(emptyView)
                        mFGWGCompareAdapter.setNewData(mWGDiaryDataBeans)
                        mFGWGCompareAdapter.notifyDataSetChanged()                 //通知适配器布局发生变化。
                    }
                } else {
                    // currentSelect was taken from the padded adapter list, and padding is added
                    // the same way here, so the index points at the same cell again.
                    mWeightDiaryItemDataBeans[currentSelect].isSelect = true
                    //请求：天
                    mViewModel.requestWGDiaryDay(mActivity, familyId, "$currentYear" + "-" + mWeightDiaryItemDataBeans[currentSelect].dateStr, deviceId!!)
                }

                //设置数据
                mWeightDiaryItemAdapter.setNewData(mWeightDiaryItemDataBeans)
                mWeightDiaryItemAdapter.notifyDataSetChanged()                 //通知适配器布局发生变化。
            }
        )

        // Any result, successful or not, closes the screen and then posts REFRESH true.
        mViewModel.compareWeightId.observe(
            this, Observer
            {
                val isSuccess = it as Boolean
                finish()
                LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            }
        )
    }
}
