/*
 * Shows a month calendar of weight-diary days for the device named in the launching intent, and
 * below it the weight records of one chosen day. initView wires up the title bar, the year and
 * month pickers, swipe gestures and the three lists, then calls setDiary to send a month request.
 * The diaryMonthData observer turns the reply into a 7-column grid padded with neighbouring-month
 * cells, then requests the records of one day, which the otherWGDiaryDayData observer shows.
 * currentYear, currentMonth and the "yyyy-MM" month string are shared by the pickers, the swipe
 * handlers and the observers, and each of them brings the three into step before calling setDiary.
 * The export button and the export observers pass start and end days, and the file paths returned,
 * on to other screens.
 */
package com.melrirex.medisana.weight.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.codbking.widget.DatePickDialog
import com.codbking.widget.bean.DateType
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopData
import com.melrirex.medisana.databinding.ActivityFgWeightDiaryBinding
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.web.WebViewActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import com.melrirex.medisana.weight.adapter.FGWGDiaryAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemAdapter
import com.melrirex.medisana.weight.adapter.WeightDiaryItemData
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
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

/**
 * The generic arguments pick the view binding and the WeightViewModel whose LiveData feeds the
 * observers in initLiveDataObserve.
 */
class FGWeightDiaryActivity : BaseActivity<ActivityFgWeightDiaryBinding, WeightViewModel>() {
    /**
     * Records of the day shown in the lower list; the day observer can replace this reference with
     * the list the view model delivered.
     */
    var mWGDiaryDataBeans: ArrayList<WGDiaryDayData> = ArrayList()
    var mBPDiaryTopDataBeans: ArrayList<BPDiaryTopData> = ArrayList()
    var mWeightDiaryItemDataBeans: ArrayList<WeightDiaryItemData> = ArrayList()
    /**
     * Leading filler cells for the weekdays before the 1st; rebuilt on every month reply, so it is
     * cleared together with the main cell list.
     */
    var mWeightDiaryItemDataBeginBeans: ArrayList<WeightDiaryItemData> = ArrayList()
    /**
     * Trailing filler cells after the last day of the month, handled the same way as the leading
     * ones.
     */
    var mWeightDiaryItemDataEndBeans: ArrayList<WeightDiaryItemData> = ArrayList()
    /**
     * Index of the selected grid cell, filler cells included; -1 means none, which makes the next
     * month reply select today's cell.
     */
    var currentSelect = -1
    /**
     * Day-of-month text: today's number after setDiary, later the day part of today's entry or of
     * the tapped cell.
     */
    var currentDay = ""
    var familyId = ""
    /**
     * First and last day of the loaded month as year-dash-dateStr. They are filled only when the
     * month reply contains a current-day entry and stay empty strings until then.
     */
    var startTime = ""
    var endTime = ""
    var deviceId: String? = null
    var sn: String? = null
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    lateinit var mWeightDiaryItemAdapter: WeightDiaryItemAdapter
    lateinit var mWGDiaryAdapter: FGWGDiaryAdapter
    /**
     * Month key sent with every month request, zero-padded: year plus month 3 gives "-03", month
     * 11 gives "-11".
     */
    var month: String? = ""
    var progress: ProgressBar? = null
    var mProgressdialog: WLDDialog? = null
    /**
     * JSON of the record last opened for editing.
     */
    var toJson = ""
    /**
     * Paths from the export reply, reused when the download-finished event arrives.
     */
    var pathDownlaod = ""
    var htmlPath = ""
    var pdfName = ""
    var currentMonth = 0
    /**
     * Swipe bounds: maxYear is the starting year and minYear is five years below it.
     */
    var maxYear: Int = 0
    var minYear: Int = 0
    var currentYear: Int = 0

    override fun ActivityFgWeightDiaryBinding.initView() {
        // Both extras are required: the !! calls throw if the intent has no extras or if either
        // key is missing.
        deviceId = intent.extras!!.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.setText("体重日记")
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.text = "导出"
        // Passes the current startTime and endTime, which are still empty if no month reply has
        // marked a current day.
        mBinding.topLL.tvShare.setOnClickListener { view ->
            val intent = Intent(mActivity, SetExportTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("startTime", startTime)//传startTime
            bundle.putString("type", "wg")
            bundle.putString("endTime", endTime)//传endTime
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The year picker starts from currentYear when it is set, otherwise from the year of the
        // current time.
        mBinding.yearLL.setOnClickListener { view ->
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(5)
            //设置标题
            dialog.setTitle("选择年份")
            //设置类型
            dialog.setType(DateType.TYPE_Y)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy")
            if (currentYear!=0){
                val timeByData = TimeUtil(mActivity).getTimeByData(currentYear.toString(), "yyyy")
                dialog.setStartDate(timeByData)
            }else{
                val simpleYear = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                val timeByData = TimeUtil(mActivity).getTimeByData(simpleYear, "yyyy")
                dialog.setStartDate(timeByData)
            }

            // The change listener only warns about a future year; the sure listener below still
            // accepts it.
            dialog.setOnChangeLisener { date ->
                val currentTimeMillis = System.currentTimeMillis()
                val sdf = SimpleDateFormat("yyyy")
                val currentTime = date.time
                //所选日期大于当前时间时提示
                if (currentTime > currentTimeMillis) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                }
            }

            // Rebuilds the month key from the new year and the unchanged currentMonth, then
            // reloads. setDiary clears the selection, so today's cell is selected again if
            // present.
            dialog.setOnSureLisener { date ->
                val currentTimeMillis = System.currentTimeMillis()
                val sdf = SimpleDateFormat("yyyy")
                val currentTime = date.time
                val format = sdf.format(date)
                mBinding.tvYear.text = format + "年"
                currentYear = format.toInt()
                if (currentMonth< 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                setDiary()
            }
            dialog.show()
        }
        mBinding.monthLL.setOnClickListener { view ->
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(5)
            //设置标题
            dialog.setTitle("选择月份")
            //设置类型
            dialog.setType(DateType.TYPE_M)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("MM")
            // month is set in initView, so the dialog normally starts from the loaded month.
            if (month!=""){
                val timeByData = TimeUtil(mActivity).getTimeByData(month, "yyyy-MM")
                dialog.setStartDate(timeByData)
            }else{
                val simpleYear = TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString())
                val timeByData = TimeUtil(mActivity).getTimeByData(simpleYear, "MM")
                dialog.setStartDate(timeByData)
            }

            dialog.setOnChangeLisener { date ->
                val currentTimeMillis = System.currentTimeMillis()
                val sdf = SimpleDateFormat("MM")
            }

            // Keeps currentYear and rebuilds the key from the chosen month number, padding it
            // below 10.
            dialog.setOnSureLisener { date ->
                val currentTimeMillis = System.currentTimeMillis()
                val sdf = SimpleDateFormat("MM")
                val format = sdf.format(date)
                mBinding.tvMouth.text = format + "月"

                currentMonth = format.toInt()
                if (currentMonth< 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                setDiary()
            }
            dialog.show()
        }
        // A true REFRESH event reloads the same month without going through setDiary.
        // currentSelect therefore survives, and the month observer re-selects that cell and
        // requests its day again.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(
                mActivity
            ) { isRefresh ->
                if (isRefresh) {
                    mWeightDiaryItemDataBeans.clear()
                    mWeightDiaryItemDataBeginBeans.clear()
                    mWeightDiaryItemDataEndBeans.clear()
                    mViewModel.requestWGDiaryMonth(mActivity, familyId, month!!, deviceId!!)
                }
            }

        tvYear.text = TimeUtil.getCurrentYear().toString() + "年"

        // getCurrentMonth is treated as zero-based, hence the +1 here and in the labels below.
        currentMonth =TimeUtil.getCurrentMonth() + 1
        currentYear =   TimeUtil.getCurrentYear()
        maxYear = currentYear
        minYear = currentYear - 5

        // Pads single-digit months so both the label and the key read "0" plus the digit, e.g.
        // month 4 gives "04".
        if (currentMonth< 10) {
            tvMouth.text = "0" + (TimeUtil.getCurrentMonth() + 1).toString() + "月"
            month = TimeUtil.getCurrentYear().toString() + "-0" + (TimeUtil.getCurrentMonth() + 1)
        } else {
            tvMouth.text =(TimeUtil.getCurrentMonth() + 1).toString() + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" + (TimeUtil.getCurrentMonth() + 1)
        }
        mWeightDiaryItemAdapter = WeightDiaryItemAdapter(R.layout.item_dialy, mWeightDiaryItemDataBeans)
        // Seven columns give one week per row; this matches the filler counts computed in the
        // month observer.
        val manager = GridLayoutManager(mActivity, 7)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.diaryRV.layoutManager =  manager
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.diaryRV.adapter = mWeightDiaryItemAdapter
        // Every touch is passed to gestureDetector, but returning false leaves taps to the cells,
        // so a horizontal fling changes the month while taps still select days.
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    // While a press is down, the parent is asked not to take over the touch
                    // stream; it gets it back on ACTION_UP.
                    MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)

                    MotionEvent.ACTION_UP  -> rv.parent.requestDisallowInterceptTouchEvent(false)

                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        // Sends the first month request; the reply is handled by the diaryMonthData observer.
        setDiary()
        mWeightDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<WeightDiaryItemData>
            // Filler cells carry canSelect false, so taps on them do nothing.
            if (data[position].canSelect) {
                currentSelect = position
                for (childData in data) {
                    childData.isSelect = false
                }
                data[position].isSelect = true
                mWeightDiaryItemAdapter.setNewData(data)
                mWeightDiaryItemAdapter.notifyDataSetChanged()
                // dateStr is treated as "MM-dd": substring(3) keeps the day part, and prefixing
                // currentYear and "-" forms the yyyy-MM-dd day sent with requestWGDiaryDay.
                currentDay = data[position].dateStr.substring(3, data[position].dateStr.length)
                mWGDiaryDataBeans.clear()
                if (currentMonth < 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                val day: String = currentYear.toString() + "-" + data[position].dateStr
                mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
            }
        }
        // The weekday row is its own 7-column RecyclerView, added as a header of the day grid so
        // it scrolls with the calendar.
        val inflate =
            layoutInflater.inflate(R.layout.layout_dialy_top, null)
        mWeightDiaryItemAdapter.addHeaderView(inflate)
        val diaryTopRV: RecyclerView = inflate.findViewById(R.id.diaryTopRV)
        mBPDiaryTopAdapter =
            BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val manager2 = GridLayoutManager(mActivity, 7)
        manager2.orientation = RecyclerView.VERTICAL
        diaryTopRV.layoutManager = manager2
        diaryTopRV.itemAnimator = DefaultItemAnimator()
        diaryTopRV.adapter = mBPDiaryTopAdapter
        // The labels start on Mon, matching the Monday-first offsets used for the filler cells.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "", 250))
        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()

        // The lower list of records for the selected day, with a layout shown when it has no
        // items.
        mWGDiaryAdapter = FGWGDiaryAdapter(
            R.layout.item_dialy_fg_weight_history,
            mWGDiaryDataBeans
        )
        val manager3 = LinearLayoutManager(mActivity)
        manager3.orientation = RecyclerView.VERTICAL
        mBinding.bpDiaryRV.layoutManager = manager3
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mWGDiaryAdapter
        mWGDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        mWGDiaryAdapter.setEmptyView(R.layout.item_fg_weight_dialy_empty)

        mWGDiaryAdapter.setOnItemEditListener(object : FGWGDiaryAdapter.OnItemEditListener {
            override fun onItemSuggestion(position: Int, id: String?) {

            }

            // Opens the edit screen with the record serialized to JSON, plus sn, type 4 and isEdit
            // true.
            override fun onItemEdit(position: Int, data: WGDiaryDayData) {
                val intent: Intent = Intent(mActivity, FGWeightEditDiaryFeelActivity::class.java)
                val bundle: Bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("sn", sn)
                bundle.putInt("type", 4)
                toJson = GsonUtils.toJson(data)
                bundle.putString("toJson", toJson)
                bundle.putBoolean("isEdit", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        })
    }

    /**
     * deltaX is the end x minus the start x of a fling. Beyond 100 pixels, a positive value goes
     * to the previous month and a negative one to the next; for example, -150 calls
     * handleRightSwipe. Shorter flings are ignored.
     */
    internal fun handleSwipe(deltaX: Float) {
        val minimumSwipeDistance = 100 // 根据需要调整这个值

        if (kotlin.math.abs(deltaX) > minimumSwipeDistance) {
            if (deltaX > 0) {
                handleLeftSwipe()
            } else {
                handleRightSwipe()
            }
        }
    }

    /**
     * Created on first use, which is the first touch the grid intercepts.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                val minimumSwipeVelocity = 1000 // 根据需要调整这个值

                // A fling counts only when its start event is known and its horizontal speed
                // exceeds 1000; otherwise false lets the event go unhandled.
                if (e1 != null && kotlin.math.abs(velocityX) > minimumSwipeVelocity) {
                    val deltaX = e2.x - e1.x
                    handleSwipe(deltaX)
                    return true
                }
                return false
            }

            // GestureDetector reports a fling only for a stream whose down event returned true.
            override fun onDown(e: MotionEvent): Boolean {
                // 必须返回true以接收后续事件
                return true
            }
        }).apply {
            // Long-press detection is switched off, so a slow hold does not get in the way of the
            // fling.
            setIsLongpressEnabled(false)
        }
    }

    /**
     * Steps back one month. At January it moves to December of the previous year unless
     * currentYear is already minYear; then the month stays, but updateMonthDisplay still reloads
     * it.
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
        updateMonthDisplay()
    }

    /**
     * Steps forward one month. December wraps to January of the next year only while currentYear
     * is below maxYear.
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
        updateMonthDisplay()
    }

    /**
     * Uses the same zero-padded key as the pickers: month 7 becomes "07".
     */
    private fun updateMonthDisplay() {
        mBinding.tvYear.text = "${currentYear}年"
        mBinding.tvMouth.text = "${currentMonth.toString().padStart(2, '0')}月"
        month ="${currentYear}-${currentMonth.toString().padStart(2, '0')}"
        // 刷新数据

        setDiary()
    }
    /**
     * Clears the selection and all cell lists before the request, so the reply rebuilds the grid
     * from empty and re-selects today's cell if the month contains it.
     */
    private fun setDiary() {
        currentSelect=-1
        mWeightDiaryItemDataBeans.clear()
        mWeightDiaryItemDataBeginBeans.clear()
        mWeightDiaryItemDataEndBeans.clear()
        // Reads the family member from SpUtils with "0" as default; a stored empty string is also
        // replaced by "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mViewModel.requestWGDiaryMonth(mActivity, familyId, month!!, deviceId!!)
        val calendar = Calendar.getInstance()
        // Today's day-of-month; the month reply overwrites it when it contains a current-day
        // entry.
        val currentDay = calendar[Calendar.DAY_OF_MONTH]
        this.currentDay = currentDay.toString()
        Log.e("currentDay", this.currentDay)
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        // On finish, opens the copy viewer with htmlPath and pathDownlaod. Those are set only by
        // the mDiaryExportData observer, so that reply must come first; progress and
        // mProgressdialog must be non-null by then.
        mViewModel.downloadStatus.observe(this) {
            val data = it as DownloadPDFData
            progress!!.progress = data.progress!!
            if (data.isFinish!!) {
                val intent = Intent(
                    mActivity,
                    WebViewCopyActivity::class.java
                )
                val bundle = Bundle()
                bundle.putString("url", htmlPath)
                bundle.putString("path", pathDownlaod)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
                mProgressdialog!!.dismiss()
            }
        }
        // The export reply requires all three paths to be non-null. It stores them and opens the
        // viewer at once.
        mViewModel.mDiaryExportData.observe(this) {
            val data = it as DiaryExportData
            htmlPath = data.htmlUrl!!
            pathDownlaod = data.pdfUrl!!
            pdfName = data.pdfFiledName!!
            val intent = Intent(
                mActivity,
                WebViewCopyActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("url", htmlPath)
            bundle.putString("path", pathDownlaod)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Records for one day: a non-empty reply replaces the list.
        mViewModel.otherWGDiaryDayData.observe(this) {
            val data = it as List<WGDiaryDayData>
            if (data.isNotEmpty()) {
                mWGDiaryDataBeans = data as ArrayList<WGDiaryDayData>
                mWGDiaryAdapter.replaceData(mWGDiaryDataBeans)
                mWGDiaryAdapter.notifyDataSetChanged()
            } else {
                // An empty reply clears the list and installs an empty view with its status text
                // replaced.
                val view = DataStatusViewUtils.getView(mActivity, R.layout.item_fg_weight_dialy_empty, "暂无数据",
                    View.OnClickListener { }, object : ViewHolderListener() {
                        @SuppressLint("SetTextI18n")
                        override fun convertView(holder: ViewHolder) {
                            holder.getView<TextView>(R.id.tvStatus).setText("还未测量")
                        }
                    })
                mWGDiaryDataBeans.clear()
                mWGDiaryAdapter.setEmptyView(view)
                mWGDiaryAdapter.setNewData(mWGDiaryDataBeans)
                mWGDiaryAdapter.notifyDataSetChanged()
            }
        }
        // Opens the plain web viewer with the URL string the view model delivers.
        mViewModel.upLoadWeightBean.observe(this) {
            val intent = Intent(
                mActivity,
                WebViewActivity::class.java
            )
            val bundle = Bundle()
            bundle.putString("url", it)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Turns the month reply into grid cells in list order; startTime and endTime come from its
        // first and last entries.
        mViewModel.diaryMonthData.observe(this) {
            val data = it as List<DiaryMonthData>
            // Only when nothing is selected does today's cell start out selected.
            var isSelect = false
            if (currentSelect != -1) {
                isSelect = false
            } else {
                isSelect = true
            }
            var currentHasDay = -1
            var index = 0
            for (childData in data) {
                if (childData.isCurrentDay) {
                    startTime = currentYear.toString() + "-" + data[0].dateStr!!
                    endTime = currentYear.toString() + "-" + data[data.size - 1].dateStr!!
                    // Takes the day part of today's entry, the same way the tap handler does.
                    currentDay = data[index].dateStr!!.substring(3, data[index].dateStr!!.length)
                    mWeightDiaryItemDataBeans.add(
                        WeightDiaryItemData(
                            data[index].dateStr!!,
                            data[index].isGreen,
                            isSelect,
                            true,
                            data[index].isCurrentDay
                        )
                    )
                    // Remembers today's index so its records can be requested after the grid is
                    // built.
                    currentHasDay = index
                } else {
                    mWeightDiaryItemDataBeans.add(
                        WeightDiaryItemData(
                            data[index].dateStr!!,
                            data[index].isGreen,
                            false,
                            true,
                            data[index].isCurrentDay
                        )
                    )
                }
                index++
            }
            // The weekdays of the month's first and last day decide how many filler cells pad the
            // first and last rows.
            val beginDayByYearMonth: Date = CalendarUtil.getBeginDayByYearMonth(currentYear, currentMonth)
            val endDayByYearMonth: Date = CalendarUtil.getEndDayByYearMonth(currentYear, currentMonth)
            val timeByTimeMillis = beginDayByYearMonth.time
            val timeByTimeMillis1 = endDayByYearMonth.time

            val beginDay = TimeUtil.getTimeByTimeMillisTwo(timeByTimeMillis, "yyyy-MM-dd")
            val endDay = TimeUtil.getTimeByTimeMillisTwo(timeByTimeMillis1, "yyyy-MM-dd")
            val dayOfWeekByDate = TimeUtil.getDayOfWeekByDate(beginDay)
            val dayOfWeekByDate1 = TimeUtil.getDayOfWeekByDate(endDay)

            var beginCount = 0
            var endCount = 0
            // beginCount is the number of cells before the 1st in a Monday-first row, from 0 up to
            // 6. endCount, below, is the number of cells after the last day, from 6 down to 0. An
            // unrecognised label leaves the count at 0.
            when (dayOfWeekByDate) {
                "周一" -> {
                    beginCount = 0
                }
                "周二" -> {
                    beginCount = 1
                }
                "周三" -> {
                    beginCount = 2
                }
                "周四" -> {
                    beginCount = 3
                }
                "周五" -> {
                    beginCount = 4
                }
                "周六" -> {
                    beginCount = 5
                }
                "周日" -> {
                    beginCount = 6
                }
                else -> {}
            }
            when (dayOfWeekByDate1) {
                "周一" -> {
                    endCount = 6
                }
                "周二" -> {
                    endCount = 5
                }
                "周三" -> {
                    endCount = 4
                }
                "周四" -> {
                    endCount = 3
                }
                "周五" -> {
                    endCount = 2
                }
                "周六" -> {
                    endCount = 1
                }
                "周日" -> {
                    endCount = 0
                }
                else -> {}
            }

            // newDays is the last number of the leading fillers: with newDays 30 and beginCount 2,
            // the cells read 29 then 30.
            val newDays = TimeUtil.getNewDays(currentYear,currentMonth-1)

            if (beginCount > 0) {
                for (j in 1..beginCount) {
                    mWeightDiaryItemDataBeginBeans.add(
                        WeightDiaryItemData(
                            (newDays - (beginCount - j)).toString(), false, false, false, false
                        )
                    )
                }
                // Inserting at the front shifts the real days by beginCount, so grid positions and
                // currentSelect count the fillers too.
                mWeightDiaryItemDataBeans.addAll(0, mWeightDiaryItemDataBeginBeans)
            }

            if (endCount > 0) {
                for (j in 1..endCount) {
                    // Trailing fillers are numbered 1 to endCount and cannot be selected.
                    mWeightDiaryItemDataEndBeans.add(
                        WeightDiaryItemData(
                            j.toString(), false, false, false, false
                        )
                    )
                }
                mWeightDiaryItemDataBeans.addAll(
                    mWeightDiaryItemDataBeans.size,
                    mWeightDiaryItemDataEndBeans
                )
            }
            // With no selection, today's records are requested if today is in the month; otherwise
            // the lower list is emptied and shows the empty view.
            if (currentSelect == -1) {
                if (currentHasDay != -1) {
                    val day = currentYear.toString() + "-" + data[currentHasDay].dateStr!!
                    mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
                } else {
                    val view = DataStatusViewUtils.getView(mActivity, R.layout.item_fg_weight_dialy_empty, "暂无数据",
                        View.OnClickListener { }, object : ViewHolderListener() {
                            @SuppressLint("SetTextI18n")
                            override fun convertView(holder: ViewHolder) {
                                holder.getView<TextView>(R.id.tvStatus).setText("还未测量")
                            }
                        })
                    mWGDiaryDataBeans.clear()
                    mWGDiaryAdapter.setEmptyView(view)
                    mWGDiaryAdapter.setNewData(mWGDiaryDataBeans)
                    mWGDiaryAdapter.notifyDataSetChanged()
                }
            } else {
                // Reached only through the REFRESH path, because setDiary resets currentSelect.
                // The index points into the rebuilt list, fillers included, so for an unchanged
                // month it marks the same cell as before.
                mWeightDiaryItemDataBeans[currentSelect].isSelect = true
                val day = currentYear.toString() + "-" + mWeightDiaryItemDataBeans[currentSelect].dateStr!!
                mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
            }

            // The grid is redrawn only after both filler lists and the selection flag are in
            // place.
            mWeightDiaryItemAdapter.setNewData(mWeightDiaryItemDataBeans)
            mWeightDiaryItemAdapter.notifyDataSetChanged()

        }
    }
}
