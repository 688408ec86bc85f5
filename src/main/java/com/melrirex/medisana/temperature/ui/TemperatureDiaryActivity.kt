/*
 * Shows a month calendar of temperature diary entries for one device, with the records of the
 * selected day listed below it. initView sets the current year and month and builds the
 * seven-column grid with its weekday header. It then calls setDiary, which clears the selection
 * and cell lists and asks the view model for the month. The diaryMonthData observer turns the
 * reply into grid cells, pads them to whole weeks and requests one day's records; the diaryDayData
 * observer then fills the lower list or shows an empty view. The year and month pickers,
 * horizontal flings and the REFRESH bus event all reload the month, and each must keep
 * currentYear, currentMonth and the "yyyy-MM" month string in step.
 */
package com.melrirex.medisana.temperature.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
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
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.databinding.ActivityBpDiaryBinding
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.temperature.adapter.TempDiaryAdapter
import com.melrirex.medisana.temperature.viewmodel.TemperatureViewModel
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.web.WebViewActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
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
import java.util.Date

/**
 * Uses the blood pressure diary layout binding and TemperatureViewModel as its two generic
 * arguments; the calendar cell and weekday header adapters are also the blood pressure ones.
 */
class TemperatureDiaryActivity : BaseActivity<ActivityBpDiaryBinding, TemperatureViewModel>() {
    /**
     * Both are dereferenced with !! in the downloadStatus observer, so they must be assigned
     * before any download progress is delivered.
     */
    var mProgressdialog: WLDDialog? = null
    var progress: ProgressBar? = null
    lateinit var mBPDiaryItemAdapter: BPDiaryItemAdapter
    lateinit var mTempDiaryAdapter: TempDiaryAdapter
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    /**
     * Records of the selected day; the diaryDayData observer may replace this reference with the
     * list it receives, after which clear() acts on that list.
     */
    var mTempDiaryDataBeans = ArrayList<TempDiaryDayData>()
    var mBPDiaryTopDataBeans = ArrayList<BPDiaryTopData>()
    /**
     * Grid cells in display order: leading padding from the previous month, the days of the shown
     * month, then trailing padding from the next month.
     */
    var mBPDiaryItemDataBeans = ArrayList<BPDiaryItemData>()
    var mBPDiaryItemDataBeginBeans =
        ArrayList<BPDiaryItemData>() //月份中 每月第一天之前 存在星期 未用到天，故需要添加补齐
    var mBPDiaryItemDataEndBeans =
        ArrayList<BPDiaryItemData>() //月份中 每月最后一天之后 存在星期 未用到天，故需要添加补齐
    /**
     * Index into mBPDiaryItemDataBeans of the tapped cell, or -1 for none; setDiary resets it,
     * while the REFRESH handler keeps it so the same cell is selected again.
     */
    var currentSelect = -1
    /**
     * Day-of-month part of the selected date; setDiary seeds it with today's day number.
     */
    var currentDay = ""
    var deviceId: String? = null
    /**
     * Family member key sent with every diary request; setDiary reads it from preferences.
     */
    var familyId = ""


    /**
     * First and last dates of the loaded month as "yyyy-" plus the cell date, handed to the export
     * screen; set only when the loaded month contains the current day.
     */
    var startTime = ""
    var endTime = ""
    /**
     * "yyyy-MM" key for requestDiaryMonth, rebuilt whenever the year or month changes.
     */
    var month: String? = ""
    var toJson = ""
    /**
     * Device serial passed on to the edit screen.
     */
    var sn: String? = null


    override fun ActivityBpDiaryBinding.initView() {

        // Both extras are read with !!, so the launching intent must carry deviceId and sn or the
        // screen fails at start.
        deviceId = intent.extras!!.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.text = "体温日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.text = "导出"
        // The export button opens the export time screen of type "temp" with the current month's
        // startTime and endTime as the default range.
        mBinding.topLL.tvShare.setOnClickListener {
            val intents = Intent(mActivity, SetExportTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("type", "temp")
            bundle.putString("startTime", startTime)
            bundle.putString("endTime", endTime)
            intents.putExtras(bundle)
            startActivity(intents)
        }

        // Year picker limited to five years either side of its start date.
        mBinding.yearLL.setOnClickListener {
            val dailog = DatePickDialog(mActivity)
            //设置上下年分限制
            dailog.setYearLimt(5)
            //设置标题
            dailog.setTitle("选择年份")
            //设置类型
            dailog.setType(DateType.TYPE_Y)


            //设置消息体的显示格式，日期格式
            dailog.setMessageFormat("yyyy")
            // Starts the picker on the shown year; the system clock is used only while currentYear
            // is still 0.
            if (currentYear != 0) {
                dailog.setStartDate(TimeUtil(mActivity).getTimeByData(currentYear.toString(), "yyyy"))
            } else {
                val temp = System.currentTimeMillis().toString()
                val currentDay = TimeUtil.stringToSimpleYear(temp)

                dailog.setStartDate(
                    TimeUtil(
                        mActivity
                    ).getTimeByData(currentDay, "yyyy")
                )
            }
            dailog.setOnChangeLisener { date: Date ->
                val timeToDay = System.currentTimeMillis()
                val format = SimpleDateFormat("yyyy")
                // Only warns about a future year; the sure listener below still accepts it.
                if (date.time > timeToDay) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                }
            }

            // On confirm the chosen year is combined with the current month, zero-padded below 10
            // (month 3 gives "-03", month 11 gives "-11"), and the month is reloaded.
            dailog.setOnSureLisener { date: Date ->
                val timeToDay = System.currentTimeMillis()
                val sdf: SimpleDateFormat = SimpleDateFormat("yyyy")
                mBinding.tvYear.text = sdf.format(date) + "年"
                currentYear = sdf.format(date).toInt()
                month = if (currentMonth < 10) {
                    currentYear.toString() + "-0" + currentMonth
                } else {
                    currentYear.toString() + "-" + currentMonth
                }
                setDiary()
            }
            dailog.show()
        }
        // Month picker; its result is combined with currentYear, not with a year from the dialog.
        mBinding.monthLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(5)
            //设置标题
            dialog.setTitle("选择月份")
            //设置类型
            dialog.setType(DateType.TYPE_M)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("MM")


            // month has been set by initView before any click, so the first branch is the one
            // normally taken.
            if (month != "") {
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(month, "yyyy-MM"))
            } else {
                val temp = System.currentTimeMillis().toString()
                val currentDay = TimeUtil.stringToSimpleMonth(temp)

                dialog.setStartDate(
                    TimeUtil(
                        mActivity
                    ).getTimeByData(currentDay, "MM")
                )
            }
            dialog.setOnChangeLisener { date: Date ->
                //System.currentTimeMillis()是系统时间
                val timeToDay = System.currentTimeMillis()
                val sdf: SimpleDateFormat = SimpleDateFormat("MM")
            }

            dialog.setOnSureLisener { date: Date ->
                val timeToDay = System.currentTimeMillis()
                val sdf: SimpleDateFormat = SimpleDateFormat("MM")

                mBinding.tvMouth.text = sdf.format(date) + "月"
                // currentMonth becomes 1 to 12 from the two-digit "MM" text.
                currentMonth = sdf.format(date).toInt()
                month = if (currentMonth < 10) {
                    currentYear.toString() + "-0" + currentMonth
                } else {
                    currentYear.toString() + "-" + currentMonth
                }
                setDiary()
            }
            dialog.show()
        }

        // On a true REFRESH event the cell lists are cleared because the month observer appends to
        // them, and the month is requested again without going through setDiary, so currentSelect
        // survives and the same cell is reselected once the reply arrives.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java).observe(
            mActivity
        ) {
            if (it) {
                mBPDiaryItemDataBeans.clear()
                mBPDiaryItemDataBeginBeans.clear()
                mBPDiaryItemDataEndBeans.clear()
                mViewModel.requestDiaryMonth(mActivity, familyId, month!!, deviceId!!)
            }
        }

        this.tvYear.text = TimeUtil.getCurrentYear().toString() + "年"
        // One is added to TimeUtil.getCurrentMonth() so currentMonth runs 1 to 12, the range the
        // swipe handlers wrap at.
        currentMonth = TimeUtil.getCurrentMonth() + 1
        currentYear = TimeUtil.getCurrentYear()



        // Swipes are bounded to the range from five years back up to the current year.
        maxYear = currentYear
        minYear = maxYear - 5

        // Zero-pads single-digit months so month has the "yyyy-MM" form the picker parses with
        // "yyyy-MM".
        if (currentMonth < 10) {
            this.tvMouth.text = "0" + (TimeUtil.getCurrentMonth() + 1) + "月"
            month = TimeUtil.getCurrentYear().toString() + "-0" + (TimeUtil.getCurrentMonth() + 1)
        } else {
            this.tvMouth.text = (TimeUtil.getCurrentMonth() + 1).toString() + "月"
            month = TimeUtil.getCurrentYear().toString() + "-" + (TimeUtil.getCurrentMonth() + 1)
        }
        // The grid adapter shares mBPDiaryItemDataBeans, so list changes show after
        // notifyDataSetChanged.
        mBPDiaryItemAdapter = BPDiaryItemAdapter(R.layout.item_dialy, mBPDiaryItemDataBeans)
        // Seven columns give one row per week, matching the Monday-first header and the padding
        // counts in the month observer.
        val gridLayouts = GridLayoutManager(mActivity, 7)
        gridLayouts.orientation = LinearLayoutManager.VERTICAL
        mBinding.diaryRV.layoutManager = gridLayouts
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.diaryRV.adapter = mBPDiaryItemAdapter
        // Triggers the first month request; the observers registered in initLiveDataObserve fill
        // the grid and day list.
        setDiary()
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Every event is fed to gestureDetector for fling detection, while false is returned
            // so taps still reach the grid items.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                // 拦截触摸事件处理
                gestureDetector.onTouchEvent(e)
                return false
            }

            // Stops the parent from taking the gesture between finger down and finger up, so a
            // horizontal fling stays with the grid.
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 在开始滑动时，禁止父容器拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP -> {
                        // 在结束滑动时，允许父容器拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })

        mBPDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val datas = adapter.data as ArrayList<BPDiaryItemData>
            // Padding cells are built with canSelect false, so only days of the shown month react
            // to taps.
            if (datas[position].canSelect) {
                // Clears all flags and marks only the tapped cell, keeping at most one selected
                // cell.
                currentSelect = position
                for (i in datas.indices) {
                    datas[i].isSelect = false
                }
                datas[position].isSelect = true
                mBPDiaryItemAdapter.setNewData(datas)
                mBPDiaryItemAdapter.notifyDataSetChanged()
                // Drops the first three characters of dateStr; for a dateStr like "03-15" this
                // keeps "15".
                currentDay = datas[position].dateStr.substring(3, datas[position].dateStr.length)

                mTempDiaryDataBeans.clear()
                // Rebuilds month from the current year and month so it matches the grid being
                // tapped.
                month = if (currentMonth < 10) {
                    currentYear.toString() + "-0" + currentMonth
                } else {
                    currentYear.toString() + "-" + currentMonth
                }


                // Requests the tapped day as currentYear plus "-" plus the cell's dateStr; the
                // diaryDayData observer shows the result.
                mViewModel.requestDiaryDay(
                    mActivity, familyId, currentYear.toString() + "-" + datas[position].dateStr, deviceId!!
                )
            }
        }


        // Weekday row lives in a header view of the grid adapter, so it scrolls with the calendar
        // cells.
        val topView = layoutInflater.inflate(R.layout.layout_dialy_top, null)
        mBPDiaryItemAdapter.addHeaderView(topView)
        val topRecyclerView = topView.findViewById<RecyclerView>(R.id.diaryTopRV)
        mBPDiaryTopAdapter = BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val topRV = GridLayoutManager(mActivity, 7)
        topRV.orientation = LinearLayoutManager.VERTICAL
        topRecyclerView.layoutManager = topRV
        topRecyclerView.itemAnimator = DefaultItemAnimator()
        topRecyclerView.adapter = mBPDiaryTopAdapter
        // Seven labels from Monday to Sunday; Monday first is what the beginNum mapping in the
        // month observer assumes.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "", 250))
        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()


        //体温日记
        mTempDiaryAdapter =
            TempDiaryAdapter(R.layout.item_temp_dialy_history, mTempDiaryDataBeans)
        // Vertical list of the selected day's temperature records below the calendar.
        val linearLayout = LinearLayoutManager(mActivity)
        linearLayout.orientation = LinearLayoutManager.VERTICAL
        mBinding.bpDiaryRV.hasFixedSize()
        mBinding.bpDiaryRV.layoutManager = linearLayout
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mTempDiaryAdapter
        mTempDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        val emptyView = DataStatusViewUtils.getView(
            mActivity, R.layout.item_dialy_empty, "暂无数据",
            { v: View? -> startActivity(Intent(mActivity, EditDiaryFeelActivity::class.java)) },
            object : ViewHolderListener() {
                override fun convertView(holder: ViewHolder) {
                    val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                    tvStatus.text = "还未测量"
                }
            })
        // Initial empty view until the first day reply replaces it with a built empty view.
        mTempDiaryAdapter.setEmptyView(R.layout.item_temp_dialy_empty)
        // Edit passes the record id, sn, type 1, isEdit true and the whole record serialized to
        // JSON with GsonUtils.
        mTempDiaryAdapter.setOnItemEditListener(object : TempDiaryAdapter.OnItemEditListener {
            override fun onItemEdit(position: Int, data: TempDiaryDayData) {
                val intents = Intent(mActivity, EditDiaryFeelActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("sn", sn)
                bundle.putInt("type", 1)
                toJson = GsonUtils.toJson(data)
                bundle.putString("toJson", toJson)
                bundle.putBoolean("isEdit", true)
                intents.putExtras(bundle)
                startActivity(intents)
            }

            // Asks for the advice data of a record; the userProposeData observer then opens
            // showSuggestion.
            override fun onItemSuggestion(position: Int, id: String) {
                mViewModel!!.getUserPropose(mActivity, id, false)
            }

        })

    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        // Updates the progress bar from download progress and, once isFinish is true, opens the
        // copy web screen with the URLs stored by the mDiaryExportData observer and closes the
        // progress dialog.
        mViewModel.downloadStatus.observe(this, Observer { value: Any? ->
            val data = value as DownloadPDFData
            progress!!.progress = data.progress!!
            if (data.isFinish!!) {
                val intents =
                    Intent(mActivity, WebViewCopyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", htmlPath)
                bundle.putString(
                    "path", pathDownlaod
                )
                bundle.putBoolean("isRich", false)
                intents.putExtras(bundle)
                startActivity(intents)
                mProgressdialog!!.dismiss()
            }
        })


        // Stores the html and pdf URLs and pdf name of an export and opens the copy web screen at
        // once; every field is read with !!, so a reply missing one fails here.
        mViewModel.mDiaryExportData
            .observe(this, Observer { value: Any? ->
                val data = value as DiaryExportData
                htmlPath = data.htmlUrl!!
                pathDownlaod = data.pdfUrl!!
                pdfName = data.pdfFiledName!!
                val intents =
                    Intent(mActivity, WebViewCopyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", htmlPath)
                bundle.putString(
                    "path", pathDownlaod
                )
                bundle.putBoolean("isRich", false)
                intents.putExtras(bundle)
                startActivity(intents)
            })
        // A non-empty reply replaces the list; an empty one installs a "not measured yet" empty
        // view whose tap does nothing.
        mViewModel.diaryDayData.observe(this, Observer {
            if (it.size > 0) {
                mTempDiaryDataBeans = it as ArrayList<TempDiaryDayData>
                mTempDiaryAdapter.replaceData(mTempDiaryDataBeans)
                mTempDiaryAdapter.notifyDataSetChanged()

            } else {
                val emptyView = DataStatusViewUtils.getView(
                    mActivity, R.layout.item_temp_dialy_empty,
                    "暂无数据", EmptyClickListener, object : ViewHolderListener() {
                        override fun convertView(holder: ViewHolder) {
                            val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                            tvStatus.text = "还未测量"
                        }

                    })
                // The list is cleared before setNewData so the adapter keeps the same, now empty,
                // list object.
                mTempDiaryDataBeans.clear()
                mTempDiaryAdapter.setEmptyView(emptyView)
                mTempDiaryAdapter.setNewData(mTempDiaryDataBeans)
                mTempDiaryAdapter.notifyDataSetChanged()
            }

        })
        mViewModel!!.userProposeData.observe(
            this,
            Observer { value: Any? ->
                val userProposeData =
                    value as UserProposeData
                showSuggestion(userProposeData)
            }
        )
        // Opens the URL delivered in upLoadBPBean in the plain web screen.
        mViewModel!!.upLoadBPBean.observe(
            this
        ) {
            val intents = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", it)
            bundle.putBoolean("isRich", false)
            intents.putExtras(bundle)
            startActivity(intents)
        }

        // Builds the calendar from one month reply; lists are cleared beforehand by setDiary or
        // the REFRESH handler, because every cell here is appended.
        mViewModel.diaryMonthData.observe(
            this, Observer {
                val diaryMonthData = it
                // True only when no cell was selected before the reply, so the current-day cell
                // starts selected only on a fresh load.
                val nullId = currentSelect == -1

                // Index in diaryMonthData of the entry flagged as the current day, or -1 when the
                // month does not contain it.
                var indes = -1 //需要判断是否有默认选中对象
                for (i in diaryMonthData.indices) {
                    if (diaryMonthData[i].isCurrentDay) {
                        // The export range spans the first to the last entry of the reply,
                        // prefixed with currentYear.
                        startTime = "" + currentYear + "-" + diaryMonthData[0].dateStr!! + ""
                        endTime = "" + currentYear + "-" + diaryMonthData[diaryMonthData.size - 1].dateStr!! + ""
                        indes = i
                        currentDay = diaryMonthData[i].dateStr!!.substring(3, diaryMonthData[i].dateStr!!.length)

                        mBPDiaryItemDataBeans.add(
                            BPDiaryItemData(
                                diaryMonthData[i].dateStr!!,
                                diaryMonthData[i].feel!!,
                                nullId,
                                true,
                                diaryMonthData[i].isCurrentDay
                            )
                        )
                    } else {
                        // Ordinary days of the month are selectable but start unselected.
                        mBPDiaryItemDataBeans.add(
                            BPDiaryItemData(
                                diaryMonthData[i].dateStr!!, diaryMonthData[i].feel!!, false, true,
                                diaryMonthData[i].isCurrentDay
                            )
                        )
                    }
                }



                //月份中 每月第一天之前 存在星期 未用到天，故需要添加补齐
                val beginDate = CalendarUtil.getBeginDayByYearMonth(
                    currentYear,
                    currentMonth
                )
                //月份中 每月最后一天之后 存在星期 未用到天，故需要添加补齐
                val endDate = CalendarUtil.getEndDayByYearMonth(
                    currentYear,
                    currentMonth
                )
                // Formats the month's first and last dates as "yyyy-MM-dd" so their weekday names
                // can be looked up.
                val beginTime = TimeUtil.getTimeByTimeMillisTwo(
                    beginDate.time,
                    "yyyy-MM-dd"
                )
                val endTime = TimeUtil.getTimeByTimeMillisTwo(endDate.time, "yyyy-MM-dd")
                val beginDay = TimeUtil.getDayOfWeekByDate(beginTime)
                val endDay = TimeUtil.getDayOfWeekByDate(endTime)
                var beginNum = 0
                var endNum = 0
                if (beginDay != null) {
                    // Counts leading blanks from Monday to the first weekday: a month starting on
                    // Wednesday ("周三") gets 2 cells, one starting on Monday gets 0.
                    when (beginDay) {
                        "周一" -> beginNum = 0
                        "周二" -> beginNum = 1
                        "周三" -> beginNum = 2
                        "周四" -> beginNum = 3
                        "周五" -> beginNum = 4
                        "周六" -> beginNum = 5
                        "周日" -> beginNum = 6
                        else -> {}
                    }
                }
                if (endDay != null) {
                    // Counts trailing blanks up to Sunday: a month ending on Friday ("周五") gets 2
                    // cells, one ending on Sunday gets 0.
                    when (endDay) {
                        "周一" -> endNum = 6
                        "周二" -> endNum = 5
                        "周三" -> endNum = 4
                        "周四" -> endNum = 3
                        "周五" -> endNum = 2
                        "周六" -> endNum = 1
                        "周日" -> endNum = 0
                        else -> {}
                    }
                }
                // Used as the last day number of the previous month when labelling leading
                // padding.
                var formerMonthLast =
                    TimeUtil.getNewDays(currentYear, currentMonth - 1)
                if (beginNum > 0) {
                    // Labels run up to formerMonthLast: with formerMonthLast 31 and beginNum 2 the
                    // cells read "30" and "31".
                    for (i in 1..beginNum) {
                        mBPDiaryItemDataBeginBeans.add(
                            BPDiaryItemData(
                                (formerMonthLast - (beginNum - i)).toString(),
                                "", false, false, false
                            )
                        )
                    }
                    // Leading padding goes before the month's days, which shifts every day cell
                    // index by beginNum.
                    mBPDiaryItemDataBeans.addAll(0, mBPDiaryItemDataBeginBeans)
                }
                if (endNum > 0) {
                    // Trailing padding is labelled 1 to endNum, the first days of the next month.
                    for (i in 1..endNum) {
                        mBPDiaryItemDataEndBeans.add(
                            BPDiaryItemData(
                                i.toString() + "",
                                "", false, false, false
                            )
                        )
                    }
                    mBPDiaryItemDataBeans.addAll(mBPDiaryItemDataBeans.size, mBPDiaryItemDataEndBeans)
                }
                // With no prior selection, today's records are loaded if the month contains today,
                // otherwise the day list shows the empty view.
                if (currentSelect == -1) {
                    if (indes != -1) {
                        mViewModel.requestDiaryDay(
                            mActivity,
                            familyId,
                            "${currentYear}-${diaryMonthData[indes].dateStr!!}",
                            deviceId!!)
                    } else {
                        val emptyView = DataStatusViewUtils.getView(
                            mActivity,
                            R.layout.item_temp_dialy_empty,
                            "暂无数据",
                            EmptyClickListener,
                            object : ViewHolderListener() {
                                override fun convertView(holder: ViewHolder) {
                                    val tvStatus = holder.getView<TextView>(R.id.tvStatus)
                                    tvStatus.text = "还未测量"
                                }
                            })
                        mTempDiaryDataBeans.clear()
                        mTempDiaryAdapter.setEmptyView(emptyView)
                        mTempDiaryAdapter.setNewData(mTempDiaryDataBeans)
                        mTempDiaryAdapter.notifyDataSetChanged()
                    }
                } else {
                    // Reuses the previous index into the padded cell list, so it matches the same
                    // day only while the month's layout is unchanged, as on a REFRESH of the same
                    // month.
                    mBPDiaryItemDataBeans[currentSelect].isSelect = true
                    mViewModel.requestDiaryDay(
                        mActivity, familyId,
                        currentYear.toString() + "-" + mBPDiaryItemDataBeans[currentSelect].dateStr!!,
                        deviceId!!
                    )
                }
                // Pushes the rebuilt cell list, with padding and selection, into the grid.
                mBPDiaryItemAdapter.setNewData(mBPDiaryItemDataBeans)
                mBPDiaryItemAdapter.notifyDataSetChanged()
            })

    }

    /**
     * Shown month, 1 to 12, combined with currentYear into month.
     */
    var currentMonth = 0
    /**
     * Upper and lower bounds for swipe navigation, set in initView to the current year and five
     * years before it.
     */
    var maxYear = 0 // 最大年份
    var currentYear = 0
    var minYear = 0 // 最小年份

    protected val LOCATION_PERMISSIONS_REQUEST_CODE = 1

    /**
     * Click action for the built empty views; it does nothing, so tapping them has no effect.
     */
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }


    fun getTextFromClip(context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (!clipboard.hasPrimaryClip()) {
            return
        }
        val clip = clipboard.primaryClip
        val description = clipboard.primaryClipDescription
        val label = description!!.label.toString()
        val text = clip!!.getItemAt(0).text.toString()
    }

    /**
     * Puts text on the system clipboard as plain text with a fixed label.
     */
    fun putTextIntoClip(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("HSFAppDemoClip", text)
        clipboard.setPrimaryClip(clip)
    }


    /**
     * Acts only when the horizontal distance exceeds 100 pixels; positive deltaX (finger moved
     * right) goes to the previous month: 150 goes back, -150 goes forward, 80 does nothing.
     */
    internal fun handleSwipe(deltaX: Float) {
        if (kotlin.math.abs(deltaX) > 100) {
            if (deltaX > 0) {
                handleLeftSwipe()
            } else {
                handleRightSwipe()
            }
        }
    }

    /**
     * January wraps to December of the year before unless that would pass minYear; at the lower
     * bound nothing changes but the month is still reloaded.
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
     * December wraps to January of the next year only while currentYear is below maxYear; at the
     * upper bound the month is reloaded unchanged.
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
     * Pads the month to two digits (3 becomes "03") for both the label and the month key, then
     * reloads through setDiary.
     */
    private fun updateMonthDisplay() {
        mBinding.tvYear.text = "$currentYear"+"年"
        mBinding.tvMouth.text = currentMonth.toString().padStart(2, '0')+"月"
        month = "$currentYear" + "-" + currentMonth.toString().padStart(2, '0')
        setDiary()
    }

    /**
     * Created lazily on the first touch event forwarded from the grid.
     */
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            // Returning true on down lets the detector follow the gesture through to a fling.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }

            // A fling counts only with horizontal speed above 1000 pixels per second and then also
            // needs more than 100 pixels of travel in handleSwipe.
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // 当快速滑动时触发切换月份
                if (e1 != null && kotlin.math.abs(velocityX) > 1000) {
                    handleSwipe(e2.x - e1.x)
                    return true
                }
                return false
            }
        }).apply { setIsLongpressEnabled(false) }

    }

    /**
     * Download, html and pdf name values stored by the mDiaryExportData observer and reused when
     * the download finishes.
     */
    var pathDownlaod: String = ""
    var htmlPath: String = ""
    var pdfName: String = ""

    /**
     * Fills the advice dialog from one UserProposeData; confirming opens showDialogs, cancelling
     * only closes it.
     */
    fun showSuggestion(userProposeData: UserProposeData) {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.suggestion_dialog)
            .setWidthScale(0.9f) // 设置宽度比例，范围0-1
            .setGravity(Gravity.CENTER) // 设置显示的位置
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg) // 设置dialog背景资源
            .setCancelableOutside(false) // 设置点击外部取消
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tvWenDuNew).text =
                        userProposeData.systolicPressure.toString()
                    holder.getView<TextView>(R.id.tvWenDuHigh).text =
                        userProposeData.diastolicPressure.toString()
                    holder.getView<TextView>(R.id.tvWenDuLow).text = userProposeData.heartRate.toString()
                    holder.getView<TextView>(R.id.tvSugText).text = userProposeData.explain.toString()
                    holder.getView<TextView>(R.id.tvAdvText).text = userProposeData.propose.toString()
                    holder.getView<TextView>(R.id.tv_alert_dialog_name).text = userProposeData.nickName


                    val tvStatus: TextView = holder.getView(R.id.tvStatus)
                    // Known issueDesc values pick a tag background; an empty or unknown value
                    // hides the tag while keeping its space.
                    when (userProposeData.issueDesc) {
                        "正常" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "轻度" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_qingdu)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "中度" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_zhongdu)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "严重" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "偏低" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "" -> {
                            tvStatus.visibility = View.INVISIBLE
                        }

                        else -> {
                            tvStatus.visibility = View.INVISIBLE
                        }
                    }
                    // checkTime is read with !!, so advice without a check time fails here.
                    holder.getView<TextView>(R.id.tvTime).text = TimeUtil(mActivity).getTimeByTimeMillis(
                        userProposeData.checkTime!!, "yyyy-MM-dd HH:mm:ss"
                    )

                    // Sex codes 2 and 1 show the female or male label, 0 only the separator; any
                    // other value leaves the layout's text.
                    when (userProposeData.sex) {
                        2 -> holder.getView<TextView>(R.id.tv_alert_dialog_sex).text =
                            "｜女"

                        1 -> holder.getView<TextView>(R.id.tv_alert_dialog_sex).text =
                            "｜男"

                        0 -> holder.getView<TextView>(R.id.tv_alert_dialog_sex).text =
                            "｜"
                    }

                    GlideImageLoadUtils.displayRoundImage(
                        mActivity, userProposeData.headPic, holder.getView<ImageView>(
                            R.id.ivHead
                        ), R.mipmap.img_default_head
                    )
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes,
                        View.OnClickListener {
                            dialog.dismiss()
                            showDialogs()
                        })
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_cancel,
                        View.OnClickListener {
                            dialog.dismiss()
                        })
                }
            }).show()
    }

    /**
     * Information dialog with one button that only closes it.
     */
    internal fun showDialogs() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8f) // 设置宽度比例，范围0-1
            .setGravity(Gravity.CENTER) // 设置显示的位置
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg) // 设置dialog背景资源
            .setCancelableOutside(false) // 设置点击外部取消
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "健康咨询功能正在完善中，敬请期待"
                    holder.getView<TextView>(R.id.tv_alert_dialog_yes).text = "知道了"

                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes,
                        View.OnClickListener {
                            dialog.dismiss()
                        })
                }
            }).show()
    }

    /**
     * Resets selection and empties all three cell lists before requesting the month, because the
     * diaryMonthData observer appends to them.
     */
    private fun setDiary() {
        currentSelect = -1
        mBPDiaryItemDataBeans.clear()
        mBPDiaryItemDataBeginBeans.clear()
        mBPDiaryItemDataEndBeans.clear()
        // Reads the family member key from preferences with "0" as default, and a stored empty
        // value also becomes "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"

        mViewModel.requestDiaryMonth(
            mActivity, familyId,
            month!!, deviceId!!
        )

        // Seeds currentDay with today's day number; the month observer overwrites it when the
        // loaded month contains the current day.
        val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]

        currentDay = day.toString()

    }


}
