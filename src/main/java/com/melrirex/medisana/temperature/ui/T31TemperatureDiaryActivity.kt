/*
 * Shows a month calendar of temperature diary entries for one device and, under it, the entries
 * recorded on one day of that month. The year and month pickers and horizontal flings change
 * currentYear and currentMonth, rebuild the "yyyy-MM" month key and call setDiary, which asks
 * TemperatureViewModel for that month's data. The diaryMonthData observer pads the days into a
 * Monday-first grid of seven columns and then requests one day's entries, which the
 * mT31diaryDayData observer shows in the lower list. currentSelect is shared by the cell click
 * handler, setDiary and the month observer, and it decides whether that day is today or the cell
 * the user last tapped.
 */
package com.melrirex.medisana.temperature.ui

import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryItemAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryItemData
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopData
import com.melrirex.medisana.databinding.ActivityT31TemperatureDiaryBinding
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.temperature.adapter.T31TempDiaryAdapter
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.T31TempDiaryDayData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class T31TemperatureDiaryActivity : BaseActivity<ActivityT31TemperatureDiaryBinding, TemperatureViewModel>()  {
    override fun ActivityT31TemperatureDiaryBinding.initView() {
        // Both extras are read with non-null assertions, so starting this screen without deviceId
        // or sn throws at once. deviceId is then asserted again in every month and day request.
        deviceId = intent.extras!!.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.setText("体温日记")
        mBinding.topLL.tpocBackLlayout.setOnClickListener({ v->
            finish()
        })
        // The header's share button is reused as the export entry point. It forwards the device
        // and the startTime and endTime range that the month observer last stored.
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.setText("导出")
        mBinding.topLL.tvShare.setOnClickListener({ v->
            val intent = Intent(mActivity, SetExportTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            // startTime and endTime are still empty if no month result has arrived yet, or if no
            // loaded month contained today.
            bundle.putString("type", "t31_temp")
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
            intent.putExtras(bundle)
            startActivity(intent)
        })
        // The year picker opens on currentYear, or on the present year while currentYear is still
        // 0.
        mBinding.yearLL.setOnClickListener({ v->
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择年份")
            dialog.setType(DateType.TYPE_Y)
            dialog.setMessageFormat("yyyy")
            if (currentYear != 0) {
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        currentYear.toString(),
                        "yyyy"
                    )
                )
            } else {
                val currentNowTimeString = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        currentNowTimeString,
                        "yyyy"
                    )
                )
            }
            // The toast warns about a future year while scrolling, but it does not block the
            // choice; onSure still accepts it.
            dialog.setOnChangeLisener(object : DatePickDialog.OnChangeLisener {
                override fun onChanged(date: Date) {
                    val mm = System.currentTimeMillis()
                    val simpleDateFormat = SimpleDateFormat("yyyy")
                    if (date.time > mm) {
                        ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                    }
                }
            })
            dialog.setOnSureLisener(object : DatePickDialog.OnSureLisener {
                override fun onSure(date: Date) {
                    val mm = System.currentTimeMillis()
                    val simpleDateFormat = SimpleDateFormat("yyyy")
                    val s = date.time
                    mBinding.tvYear.setText(simpleDateFormat.format(date)+"年")
                    // The month key is rebuilt from the new year and the unchanged currentMonth,
                    // zero-padded to two digits. For example, 2023 and 4 give "2023-04".
                    currentYear = simpleDateFormat.format(date).toInt()
                    if (currentMonth < 10){
                        month = currentYear.toString()+"-0"+currentMonth.toString()
                    }else{
                        month = currentYear.toString()+"-"+currentMonth.toString()
                    }
                    // setDiary resets currentSelect, so the new month opens with today's cell
                    // selected when today lies in that month.
                    setDiary()
                }
            })
            dialog.show()
        })
        mBinding.monthLL.setOnClickListener({ v->
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择月份")
            dialog.setType(DateType.TYPE_M)
            dialog.setMessageFormat("MM")
            // When a month key exists, the picker opens on it, parsed as "yyyy-MM".
            if (month != "") {
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        month,
                        "yyyy-MM"
                    )
                )
            } else {
                val currentNowTimeString =  TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString())
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        currentNowTimeString,
                        "MM"
                    )
                )
            }
            dialog.setOnChangeLisener(object : DatePickDialog.OnChangeLisener {
                override fun onChanged(date: Date) {
                    val mm = System.currentTimeMillis()
                    val simpleDateFormat = SimpleDateFormat("MM")
                }
            })
            dialog.setOnSureLisener(object : DatePickDialog.OnSureLisener {
                override fun onSure(date: Date) {
                    val mm = System.currentTimeMillis()
                    val simpleDateFormat = SimpleDateFormat("MM")
                    mBinding.tvMouth.setText(simpleDateFormat.format(date)+"月")
                    // Only the month changes here; the year stays at currentYear, so the key
                    // combines the two. For example, picking 11 in 2024 gives "2024-11".
                    currentMonth = simpleDateFormat.format(date).toInt()
                    if (currentMonth < 10){
                        month = currentYear.toString()+"-0"+currentMonth.toString()
                    }else{
                        month = currentYear.toString()+"-"+currentMonth.toString()
                    }
                    setDiary()
                }
            })
            dialog.show()
        })

        // A true REFRESH event reloads the current month without resetting currentSelect. The
        // month observer then selects the same grid cell again and reloads that day's entries,
        // which keeps the view in step after an edit elsewhere.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity) { type ->
                if (type!!) {
                    mBPDiaryItemDataBeans.clear()
                    mBPDiaryItemDataBeginBeans.clear()
                    mBPDiaryItemDataEndBeans.clear()
                    mViewModel.requestT31DiaryMonth(mActivity,familyId,month!!,deviceId!!)

                }
            }

        // The initial state is the present month. The code adds one to TimeUtil.getCurrentMonth()
        // wherever it needs the month number shown to the user.
        tvYear.setText(TimeUtil.getCurrentYear().toString()+"年")
        currentMonth =  TimeUtil.getCurrentMonth() +1
        currentYear = TimeUtil.getCurrentYear()

        // maxYear and minYear bound only the year wrap in the swipe handlers, giving six years
        // from currentYear - 5 to currentYear.
        maxYear = currentYear
        minYear = currentYear - 5

        // Months below 10 get a leading zero so the key always has the form yyyy-MM. For example,
        // month 3 of 2024 gives "03月" and "2024-03".
        if (currentMonth < 10){
            tvMouth.setText("0"+(TimeUtil.getCurrentMonth() +1).toString()+"月")
            month = TimeUtil.getCurrentYear().toString()+"-"+"0"+(TimeUtil.getCurrentMonth()+1).toString()
        }else{
            tvMouth.setText((TimeUtil.getCurrentMonth() +1).toString()+"月")
            month = TimeUtil.getCurrentYear().toString()+"-"+(TimeUtil.getCurrentMonth()+1).toString()
        }


        mBPDiaryItemAdapter = BPDiaryItemAdapter(
            R.layout.item_dialy,
            mBPDiaryItemDataBeans
        )
        // Seven columns hold one week per row, which matches the seven weekday headers added below
        // and the padding cells the month observer adds.
        val linearLayoutManager = GridLayoutManager(
            mActivity,
            7
        )
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mBinding.diaryRV!!.setLayoutManager(linearLayoutManager)
        mBinding.diaryRV!!.setItemAnimator(DefaultItemAnimator())
        mBinding.diaryRV!!.adapter = mBPDiaryItemAdapter
        // The first month request goes out here, after deviceId and month are set. Its result
        // comes back through the diaryMonthData observer.
        setDiary()
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // The detector sees every touch before the children do, but because this returns
            // false, taps still reach the cells while flings change the month.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // 交给手势检测器识别左右滑动切换月份，不拦截事件
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // 处理触摸事件
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 请求父布局禁止拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 请求父布局允许拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        // Only cells that were built with the canSelect flag react. The selection is made
        // exclusive by clearing every cell first, and currentSelect stores the tapped position so
        // a later refresh can select the same cell again.
        mBPDiaryItemAdapter.setOnItemClickListener{
                adapter, view, position -> val item = adapter.data as ArrayList<BPDiaryItemData>
            if (item!![position].canSelect) {
                currentSelect = position
                for (itemData in item) {
                    itemData.isSelect = false
                }
                item[position].isSelect = true
                mBPDiaryItemAdapter!!.setNewData(item)
                mBPDiaryItemAdapter!!.notifyDataSetChanged()
                // The first three characters of dateStr are dropped to leave the day. For example,
                // "03-15" becomes "15".
                currentDay = item[position].dateStr.substring(3,item[position].dateStr.length)


                mTempDiaryDataBeans.clear()
                if (currentMonth < 10){
                    month = currentYear.toString()+"-0"+currentMonth.toString()
                }else{
                    month = currentYear.toString()+"-"+currentMonth.toString()
                }

                // The day request joins currentYear and the cell's dateStr, for example "2024-" +
                // "03-15".
                mViewModel.requestT31DiaryDay(mActivity,familyId ,currentYear.toString()+"-"+ item[position].dateStr , deviceId!!)
            }
        }

        // The weekday row is a separate seven-column grid inside the calendar adapter's header
        // view, so it scrolls with the day cells.
        val headView = getLayoutInflater().inflate(R.layout.layout_dialy_top, null)
        mBPDiaryItemAdapter.addHeaderView(headView)
        val diaryTopRV = headView.findViewById<RecyclerView>(R.id.diaryTopRV)
        mBPDiaryTopAdapter = BPDiaryTopAdapter(
            R.layout.item_dialy_top,
            mBPDiaryTopDataBeans
        )
        val linearLayoutManager2 = GridLayoutManager(mActivity, 7)
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL)
        diaryTopRV.setLayoutManager(linearLayoutManager2)
        diaryTopRV.setItemAnimator(DefaultItemAnimator())
        diaryTopRV.adapter = mBPDiaryTopAdapter
        // The labels run Monday to Sunday, matching the Monday-first padding that the month
        // observer computes.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "", 250))
        mBPDiaryTopAdapter!!.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter!!.notifyDataSetChanged()


        mT31TempDiaryAdapter = T31TempDiaryAdapter(
            R.layout.item_t31_temp_diary_history,
            mTempDiaryDataBeans
        )
        val linearLayoutManager3 = LinearLayoutManager(
            mActivity
        )
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL)
        mBinding.bpDiaryRV.hasFixedSize()
        mBinding.bpDiaryRV.setLayoutManager(linearLayoutManager3)
        mBinding.bpDiaryRV.setItemAnimator(DefaultItemAnimator())
        mBinding.bpDiaryRV.adapter = mT31TempDiaryAdapter
        // bindToRecyclerView lets the adapter inflate the empty-view layout by resource id in the
        // setEmptyView call below.
        mT31TempDiaryAdapter!!.bindToRecyclerView(mBinding.bpDiaryRV)


        DataStatusViewUtils.getView(
            mActivity,
            R.layout.item_dialy_empty,
            "暂无数据",
            { v -> startActivity(Intent(mActivity, T31TemperatureEditDiaryFeelActivity::class.java)) },
            object : ViewHolderListener() {
                override fun convertView(holder: ViewHolder) {
                    (holder.getView(R.id.tvStatus) as TextView).setText("还未测量")
                }
            })





        mT31TempDiaryAdapter.setEmptyView(R.layout.item_temp_dialy_empty)


        // Editing an entry opens the edit screen in edit mode with type 1. The whole entry is
        // passed as Gson JSON in "toJson", and its id and the device sn are passed separately.
        mT31TempDiaryAdapter.setOnItemEditListener(object : T31TempDiaryAdapter.OnItemEditListener{
            override fun onItemEdit(position: Int, t31TempDiaryDayData: T31TempDiaryDayData) {
                val intent = Intent(
                    mActivity,
                    T31TemperatureEditDiaryFeelActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("id", t31TempDiaryDayData.id.toString())
                bundle.putString("sn", sn)
                bundle.putInt("type", 1)
                toJson = GsonUtils.toJson(t31TempDiaryDayData)
                bundle.putString("toJson", toJson)
                bundle.putBoolean("isEdit", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    /**
     * These adapters are created in initView, and the LiveData observers use them, so a result
     * that arrives before initView would fail on an uninitialised lateinit.
     */
    lateinit var mT31TempDiaryAdapter: T31TempDiaryAdapter
    lateinit var mBPDiaryItemAdapter: BPDiaryItemAdapter
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter

    /**
     * currentYear and currentMonth are the displayed month, with the month as 1 to 12. Every path
     * that changes them also rebuilds month.
     */
    var currentYear = 0;
    var currentMonth = 0;
    var maxYear = 0;
    var minYear = 0
    var deviceId: String? = null
    var sn: String? = null

    var mProgressdialog: WLDDialog? = null
    var progress: ProgressBar? = null
    var mTempDiaryDataBeans: ArrayList<T31TempDiaryDayData> = ArrayList<T31TempDiaryDayData>()
    var mBPDiaryTopDataBeans: ArrayList<BPDiaryTopData> = ArrayList<BPDiaryTopData>()

    var mBPDiaryItemDataBeans: ArrayList<BPDiaryItemData> = ArrayList<BPDiaryItemData>()
    var mBPDiaryItemDataBeginBeans: ArrayList<BPDiaryItemData> = ArrayList<BPDiaryItemData>()
    var mBPDiaryItemDataEndBeans: ArrayList<BPDiaryItemData> = ArrayList<BPDiaryItemData>()

    /**
     * currentSelect is an index into mBPDiaryItemDataBeans, padding cells included. A value of -1
     * means no user choice, so the next month result selects today.
     */
    var currentSelect = -1
    var currentDay = ""
    var familyId = ""
    var startTime = ""
    var endTime = ""
    /**
     * month is the "yyyy-MM" key sent with every month request.
     */
    var month:String? = ""
    var toJson = ""
    var pathDownlaod = ""
    var htmlPath = ""
    var pdfName = ""

    /**
     * The detector is created lazily because mActivity must be available, which is not yet the
     * case while fields are initialised.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {


                // A fling counts only if its horizontal speed is above 1000 pixels per second and
                // the down event is known. The distance check happens in handleSwipe.
                if (e1 != null && Math.abs(velocityX) > 1000) {
                    handleSwipe(e2.x - e1.x)
                    return true
                }
                return false
            }

            // Returning true reports the down event as consumed, so the detector goes on tracking
            // the gesture.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        }).apply {
            setIsLongpressEnabled(false) // 禁用长按事件
        }
    }


    /**
     * Moves under 100 pixels are ignored. A finger that moves right (positive deltaX) goes back
     * one month, and one that moves left goes forward. For example, deltaX = -150 calls
     * handleRightSwipe.
     */
    fun handleSwipe(deltaX: Float) {
        if (Math.abs(deltaX) > 100) {
            if (deltaX > 0) {
                handleLeftSwipe()
            } else {
                handleRightSwipe()
            }
        }
    }

    private fun handleLeftSwipe() {
        // January wraps to December of the previous year only while currentYear > minYear. At
        // minYear the month stays January, but the display still refreshes and the month is
        // requested again.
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

    private fun handleRightSwipe() {
        // December wraps to January only while currentYear < maxYear. Within a year, the month
        // simply steps forward.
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
        mBinding.tvYear.text = "${currentYear}年"
        // padStart keeps the two-digit month, so 7 becomes "07" both in the label and in the key
        // "2024-07".
        mBinding.tvMouth.text = "${currentMonth.toString().padStart(2, '0')}月"
        month = "$currentYear-${currentMonth.toString().padStart(2, '0')}"
        setDiary()
    }

    /**
     * Clearing the selection makes the next month result pre-select today's cell.
     */
    private fun setDiary() {
        // All three cell lists are cleared before the request, so the grid is rebuilt from scratch
        // when the result arrives.
        currentSelect = -1
        mBPDiaryItemDataBeans.clear()
        mBPDiaryItemDataBeginBeans.clear()
        mBPDiaryItemDataEndBeans.clear()
        // familyId comes from the stored family member, with "0" as the fallback when the stored
        // value is empty.
        if (SpUtils.getString(Constants.FAMILYMEMBER,"0") != ""){
            familyId = SpUtils.getString(Constants.FAMILYMEMBER,"0")
        }else{
            familyId = "0"
        }
        mViewModel.requestT31DiaryMonth(mActivity,familyId,month!!,deviceId!!)

        // currentDay starts as today's day of the month. The month observer overwrites it when
        // today falls inside the loaded month.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()

    }


    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // A non-empty day result replaces the list. An empty one installs an empty view with the
        // not-yet-measured status and clears the list, so entries from the previous day never stay
        // visible.
        mViewModel.mT31diaryDayData.observe(this@T31TemperatureDiaryActivity,
            Observer { diaryDayDatas: List<T31TempDiaryDayData?> ->
                if (diaryDayDatas!!.size > 0) {
                    // The field now refers to the list delivered by the ViewModel, not a copy, and
                    // it is cast to ArrayList.
                    mTempDiaryDataBeans =
                        diaryDayDatas as ArrayList<T31TempDiaryDayData>
                    mT31TempDiaryAdapter.replaceData(mTempDiaryDataBeans)
                    mT31TempDiaryAdapter!!.notifyDataSetChanged()
                } else {
                    val emptyView = DataStatusViewUtils.getView(
                        mActivity, R.layout.item_temp_dialy_empty,
                        "暂无数据", { v -> }, object : ViewHolderListener() {
                            override fun convertView(holder: ViewHolder) {
                                (holder.getView(R.id.tvStatus) as TextView).setText("还未测量")
                            }
                        })
                    mTempDiaryDataBeans.clear()
                    mT31TempDiaryAdapter.setEmptyView(emptyView)
                    mT31TempDiaryAdapter.setNewData(mTempDiaryDataBeans)
                    mT31TempDiaryAdapter.notifyDataSetChanged()
                }
            })
        // The observer clears the three cell lists and rebuilds mBPDiaryItemDataBeans on every
        // result. Today's cell starts selected only when currentSelect is -1, that is, right
        // after a month change.
        mViewModel.diaryMonthData.observe(this, Observer { diaryMonthDatas ->
            mBPDiaryItemDataBeans.clear()
            // The begin and end lists are rebuilt on every result, so duplicate REFRESH or month
            // results do not add to the padding.
            mBPDiaryItemDataBeginBeans.clear()
            mBPDiaryItemDataEndBeans.clear()
            // b is taken once, before the loop, so only today's cell receives it, and only when no
            // cell had been chosen.
            val b = currentSelect == -1
            var pos = -1
            for (i in diaryMonthDatas.indices) {
                if (diaryMonthDatas[i].isCurrentDay) {
                    // The export range is set only when today is in the loaded month. It spans
                    // from the first to the last day in the result, each prefixed with
                    // currentYear.
                    startTime = currentYear.toString() + "-" +diaryMonthDatas[0].dateStr!!
                    endTime = currentYear.toString() + "-" +diaryMonthDatas[diaryMonthDatas.size-1].dateStr!!
                    // pos remembers today's index in the result, which is used below to request
                    // today's entries.
                    pos = i
                    currentDay = diaryMonthDatas[i].dateStr!!.toString().substring(3,diaryMonthDatas[i].dateStr!!.length)
                    mBPDiaryItemDataBeans.add(
                        BPDiaryItemData(
                            diaryMonthDatas[i].dateStr!!,
                            diaryMonthDatas[i].feel!!,
                            b,
                            true,
                            diaryMonthDatas[i].isCurrentDay
                        )
                    )
                } else {
                    mBPDiaryItemDataBeans.add(
                        BPDiaryItemData(
                            diaryMonthDatas[i].dateStr!!,
                            diaryMonthDatas[i].feel!!,
                            false,
                            true,
                            diaryMonthDatas[i].isCurrentDay
                        )
                    )
                }
            }
            // The month's first and last days are formatted as yyyy-MM-dd, and TimeUtil names
            // their weekdays. The two when blocks turn those names into counts of leading and
            // trailing filler cells for a Monday-first grid.
            val beginDay =CalendarUtil.getBeginDayByYearMonth(currentYear.toInt(),currentMonth.toInt())
            val endDay = CalendarUtil.getEndDayByYearMonth(currentYear.toInt(),currentMonth.toInt())
            val beginTime: Long = beginDay.time
            val endTime: Long = endDay.time
            var start = 0
            var end = 0
            val startString: String =
                TimeUtil.getTimeByTimeMillisTwo(beginTime, "yyyy-MM-dd")
            val endString = TimeUtil.getTimeByTimeMillisTwo(endTime, "yyyy-MM-dd")

            val startWeek = TimeUtil.getDayOfWeekByDate(startString)
            val endWeek = TimeUtil.getDayOfWeekByDate(endString)


            // 以周一为一周的第一天：月初前需补的上月日期格数
            when (startWeek) {
                "周日" -> start = 6
                "周一" -> start = 0
                "周二" -> start = 1
                "周三" -> start = 2
                "周四" -> start = 3
                "周五" -> start = 4
                "周六" -> start = 5
                else -> {}
            }

            // 月末后需补的下月日期格数
            when (endWeek) {
                "周日" -> end = 0
                "周一" -> end = 6
                "周二" -> end = 5
                "周三" -> end = 4
                "周四" -> end = 3
                "周五" -> end = 2
                "周六" -> end = 1
                else -> {}
            }
            // The leading cells are numbered so that they end at numberOfDay. For example, a month
            // starting on Wednesday gives start 2, and with numberOfDay 31 the labels read "30"
            // and "31".
            val numberOfDay = TimeUtil.getNewDays(currentYear.toInt(),currentMonth-1)
            if (start > 0) {
                for (i in 1..start) {
                    mBPDiaryItemDataBeginBeans.add(
                        BPDiaryItemData(
                            (numberOfDay - (start - i)).toString(),
                            "",
                            false,
                            false,
                            false
                        )
                    )
                }
                // Inserting at index 0 shifts every real day right by start, so grid positions,
                // and currentSelect, count the filler cells.
                mBPDiaryItemDataBeans.addAll(0, mBPDiaryItemDataBeginBeans)
            }

            // The trailing cells are numbered from 1. For example, a month ending on Friday gives
            // end 2, which adds "1" and "2" to complete the last row of seven.
            if (end > 0) {
                for (i in 1..end) {
                    mBPDiaryItemDataEndBeans.add(
                        BPDiaryItemData(
                            i.toString(),
                            "",
                            false,
                            false,
                            false
                        )
                    )
                }
                mBPDiaryItemDataBeans.addAll(mBPDiaryItemDataBeans.size , mBPDiaryItemDataEndBeans)
            }
            // With no user choice, today's entries are requested when today is in this month.
            // Otherwise the lower list is set to the empty state at once, with no request.
            if (currentSelect == -1) {
                if (pos != -1) {
                    mViewModel.requestT31DiaryDay(mActivity,familyId,currentYear.toString()+"-"+diaryMonthDatas[pos].dateStr!!,deviceId!!)
                }else{
                    val emptyView = DataStatusViewUtils.getView(
                        mActivity, R.layout.item_temp_dialy_empty,
                        "暂无数据", { v -> }, object : ViewHolderListener() {
                            override fun convertView(holder: ViewHolder) {
                                (holder.getView(R.id.tvStatus) as TextView).setText("还未测量")
                            }
                        })
                    mTempDiaryDataBeans.clear()
                    mT31TempDiaryAdapter.setEmptyView(emptyView)
                    mT31TempDiaryAdapter.setNewData(mTempDiaryDataBeans)
                    mT31TempDiaryAdapter.notifyDataSetChanged()
                }

            } else {
                // This branch is reached after a REFRESH event, where the month is unchanged and
                // currentSelect still points at the same cell. The cell is marked again and its
                // day reloaded.
                mBPDiaryItemDataBeans[currentSelect].isSelect = true
                mViewModel.requestT31DiaryDay(mActivity,familyId,currentYear.toString()+"-"+mBPDiaryItemDataBeans[currentSelect].dateStr!!,deviceId!!)

            }
            // The adapter is given the rebuilt list only after the padding and the selection are
            // in place, so it never shows a half-built grid.
            mBPDiaryItemAdapter!!.setNewData(mBPDiaryItemDataBeans)
            mBPDiaryItemAdapter!!.notifyDataSetChanged()
        })
    }

}
