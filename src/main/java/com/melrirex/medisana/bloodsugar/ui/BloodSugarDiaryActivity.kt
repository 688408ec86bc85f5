/*
 * Shows a month calendar of blood sugar diary entries with a side list of the selected day's
 * records. The month can be changed with year and month pickers or with horizontal swipes, and the
 * screen also offers export, record editing and suggestions. initView wires the views and
 * listeners and ends by calling setDiary, which clears the selection and asks the view model for
 * the month. Results come back through the LiveData observers registered in initLiveDataObserve.
 * The diaryMonthData observer pads the month into a Monday-first seven-column grid, then requests
 * one day's records, which the otherBSDiaryDayData observer shows. currentYear, currentMonth, the
 * zero-padded month key and currentSelect are shared across all these steps.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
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
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.bloodsugar.adapter.BSDiaryAdapter
import com.melrirex.medisana.databinding.ActivityBpDiaryBinding
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.web.WebViewActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.BSDiaryDayData
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.CalendarUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.math.abs

/**
 * Screen bound to ActivityBpDiaryBinding and driven by BloodPressureViewModel. Every request goes
 * through mViewModel, and every result comes back through the observers in initLiveDataObserve.
 */
class BloodSugarDiaryActivity
    : BaseActivity<ActivityBpDiaryBinding, BloodPressureViewModel>() {

    // Three adapters: the weekday header row, the seven-column month grid, and the list of records
    // for one selected day.
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    lateinit var mBPDiaryItemAdapter: BPDiaryItemAdapter
    lateinit var mBSDiaryAdapter: BSDiaryAdapter

    var progress: ProgressBar? = null
    var mProgressdialog: WLDDialog? = null

    // Records of the selected day shown in bpDiaryRV. After a non-empty day result, this field
    // holds the emitted list itself, because the cast that assigns it makes no copy.
    var mBPDiaryDataBeans = ArrayList<BSDiaryDayData>()
    var mBPDiaryTopDataBeans = ArrayList<BPDiaryTopData>()
    // Cells of the month grid in display order: leading padding, the month's own days, then
    // trailing padding. setDiary and the REFRESH event clear it, and the diaryMonthData observer
    // refills it.
    var mBPDiaryItemDataBeans = ArrayList<BPDiaryItemData>()
    // Scratch lists for the padding cells before and after the month. They are cleared together
    // with the grid list, so padding never builds up across reloads.
    var mBPDiaryItemDataBeginBeans = ArrayList<BPDiaryItemData>()
    var mBPDiaryItemDataEndBeans = ArrayList<BPDiaryItemData>()
    private var deviceId: String? = null
    var sn: String? = null
    // currentYear is a full year; currentMonth is 1-based, from 1 to 12.
    var currentYear = 0
    var currentMonth = 0
    // Index into mBPDiaryItemDataBeans of the cell the user tapped, or -1 when none is chosen.
    // setDiary resets it but a REFRESH event keeps it, so a refresh reselects the same cell.
    var currentSelect = -1
    // Swipe bounds: maxYear is the year at startup and minYear is five below it, so swipes span
    // six calendar years.
    var maxYear = 0
    var minYear = 0
    var currentDay = ""
    var familyId: String = ""
    // First and last dateStr of a month result, each prefixed with the year, and passed on to
    // export. They are only updated when the result contains today's cell; otherwise the earlier
    // values stay, and those start empty.
    var startTime: String = ""
    var endTime: String = ""
    // Month key in zero-padded yyyy-MM form; for example, year Y with month 3 gives "Y-03". Every
    // month request uses this key.
    var month: String? = ""
    var toJson: String = ""
    // Export URLs and file name taken from mDiaryExportData; the downloadStatus observer reads
    // them again.
    var pathDownlaod: String = ""
    var htmlPath: String = ""
    var pdfName: String = ""

    override fun ActivityBpDiaryBinding.initView()  {
        // Expects extras with non-null deviceId and sn; each !! throws otherwise, and the screen
        // cannot start.
        val bundle: Bundle = intent.extras!!
        deviceId = bundle.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.setText("血糖日记")
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.setText("导出")
        // Export passes the range set by the last month result that contained today, along with
        // type "bs".
        mBinding.topLL.tvShare.setOnClickListener {
            val intent = Intent(mActivity, SetExportTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("startTime", startTime)
            bundle.putString("type", "bs")
            bundle.putString("endTime", endTime)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Year picker limited to a five-year span, starting at the shown year, or at the current
        // year when currentYear is still 0.
        mBinding.yearLL.setOnClickListener {
            val picker = DatePickDialog(mActivity)
            picker.setYearLimt(5)
            picker.setTitle("选择年份")
            picker.setType(DateType.TYPE_Y)
            picker.setMessageFormat("yyyy")
            if (currentYear != 0) {
                picker.setStartDate(TimeUtil(mActivity).getTimeByData(currentYear.toString(), "yyyy"))
            } else {
                val year: String = TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                picker.setStartDate(TimeUtil(mActivity).getTimeByData(year, "yyyy"))
            }
            // Only shows a toast when a future date is picked; the choice can still be confirmed.
            picker.setOnChangeLisener { date ->
                val todayDate = System.currentTimeMillis()
                val formaDate = SimpleDateFormat("yyyy")
                if (date.time > todayDate) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                }
            }
            // Confirming takes the chosen year, rebuilds the month key with the unchanged month,
            // and reloads through setDiary, which also drops the current cell selection.
            picker.setOnSureLisener { date ->
                val todayDate = System.currentTimeMillis()
                val formaDate = SimpleDateFormat("yyyy")
                mBinding.tvYear.setText(formaDate.format(date) + "年")
                currentYear = formaDate.format(date)!!.toInt()
                if (currentMonth < 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                setDiary()
            }
            picker.show()
        }
        mBinding.monthLL.setOnClickListener {
            val picker = DatePickDialog(mActivity)
            picker.setYearLimt(5)
            picker.setTitle("选择月份")
            picker.setType(DateType.TYPE_M)
            picker.setMessageFormat("MM")
            // Opens the picker on the current month key, parsed as yyyy-MM; the key is empty only
            // before the initialization further down.
            if (month != "") {
                picker.setStartDate(TimeUtil(mActivity).getTimeByData(month, "yyyy-MM"))
            } else {
                val simpleMonth: String = TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString())
                picker.setStartDate(TimeUtil(mActivity).getTimeByData(simpleMonth, "MM"))
            }
            picker.setOnChangeLisener { date ->
                val todayDate = System.currentTimeMillis()
                val formaDate = SimpleDateFormat("MM")
            }
            // Confirming changes only the month; the year stays, the key is rebuilt, and the month
            // reloads.
            picker.setOnSureLisener { date ->
                val todayDate = System.currentTimeMillis()
                val formaDate = SimpleDateFormat("MM")
                mBinding.tvMouth.setText(formaDate.format(date) + "月")
                currentMonth = formaDate.format(date)!!.toInt()
                if (currentMonth < 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                setDiary()
            }
            picker.show()
        }
        // A REFRESH event with true reloads the current month without going through setDiary.
        // currentSelect therefore survives, and the month observer reselects that cell and reloads
        // its records.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java).observe(mActivity, Observer<Boolean> {
            if (it) {
                mBPDiaryItemDataBeans.clear()
                mBPDiaryItemDataBeginBeans.clear()
                mBPDiaryItemDataEndBeans.clear()
                mViewModel.requestBSDiaryMonth(mActivity, familyId, month!!, deviceId!!)
            }
        })
        tvYear.setText("${TimeUtil.getCurrentYear()}年")
        // TimeUtil.getCurrentMonth() is used with +1 here. A value of 2 gives currentMonth 3, the
        // label "03月" and the key "Y-03".
        currentMonth = TimeUtil.getCurrentMonth() + 1

        currentYear = TimeUtil.getCurrentYear()
        maxYear = currentYear
        minYear = currentYear - 5

        // Single-digit months get a leading zero so the key matches yyyy-MM and the label shows
        // two digits.
        if (currentMonth < 10) {

            tvMouth.setText("0${TimeUtil.getCurrentMonth() + 1}月")
            month = "${TimeUtil.getCurrentYear()}-0${TimeUtil.getCurrentMonth() + 1}"
        } else {

            tvMouth.setText("${TimeUtil.getCurrentMonth() + 1}月" )
            month = "${TimeUtil.getCurrentYear()}-${TimeUtil.getCurrentMonth() + 1}"
        }

        //手势初始化

        mBinding.diaryRV.setOnTouchListener(object : View.OnTouchListener {
            private var startX = 0f

            // Detects swipes from raw touches: x is recorded on down and compared on up, and a
            // move of more than 100 pixels counts. A positive delta (finger moved right) steps
            // back one month; a negative delta steps forward.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> startX = event.x
                    MotionEvent.ACTION_UP -> {
                        val endX = event.x
                        val deltaX = endX - startX
                        Log.i("ccc", "startX:$startX")
                        Log.i("ccc", "endX:$endX")
                        Log.i("ccc", "deltaX:$deltaX")

                        if (abs(deltaX) > 100) { // 设置滑动阈值
                            if (deltaX > 0) {
                                // 向左滑动
                                if (currentYear == minYear) {
                                    if (currentMonth != 1) {
                                            currentMonth -= 1
                                            if (currentMonth < 10) {
                                                tvMouth.setText("0${currentMonth}月")
                                                month = "$currentYear-0$currentMonth"
                                            } else {
                                                tvMouth.setText("$currentMonth" + "月")
                                                month = "$currentYear-$currentMonth"
                                            }
                                            setDiary()
                                        }
                                    } else {
                                    if (currentMonth == 1) {
                                        // December needs no zero padding, so the key "Y-12" is
                                        // built directly.
                                        currentMonth = 12
                                        currentYear -= 1
                                        tvYear.setText("${currentYear}年")
                                        tvMouth.setText(currentMonth.toString() + "月")
                                        month = "$currentYear-$currentMonth"
                                        setDiary()
                                    } else {
                                        currentMonth -= 1
                                        if (currentMonth < 10) {
                                            tvMouth.setText("0${currentMonth}月")
                                            month = "$currentYear-0$currentMonth"
                                        } else {
                                            tvMouth.setText("$currentMonth" + "月")
                                            month = "$currentYear-$currentMonth"
                                        }
                                        setDiary()
                                    }
                                }
                            } else {
                                // At maxYear, December is the ceiling. In earlier years, December
                                // wraps to January of the next year with the padded key "-01".
                                if (currentYear == maxYear) {
                                    if (currentMonth != 12) {
                                        // 向右滑动
                                        currentMonth += 1
                                        if (currentMonth < 10) {
                                            tvMouth.setText("0${currentMonth}月")
                                            month = "$currentYear-0$currentMonth"
                                        } else {
                                            tvMouth.setText("$currentMonth" + "月")
                                            month = "$currentYear-$currentMonth"
                                        }
                                        setDiary()
                                    }

                                } else {
                                    if (currentMonth == 12) {
                                        currentYear += 1
                                        tvYear.setText("${currentYear}年")
                                        currentMonth = 1
                                        month = "$currentYear-0$currentMonth"
                                        tvMouth.setText("0${currentMonth}月")
                                        setDiary()
                                    } else {
                                        // 向右滑动
                                        currentMonth += 1
                                        if (currentMonth < 10) {
                                            tvMouth.setText("0${currentMonth}月")
                                            month = "$currentYear-0$currentMonth"
                                        } else {
                                            tvMouth.setText("$currentMonth" + "月")
                                            month = "$currentYear-$currentMonth"
                                        }
                                        setDiary()
                                    }

                                }
                            }
                        }

                        }
                }
                // Returning false leaves the event to the RecyclerView, so scrolling and item
                // clicks still work.
                return false
            }

        });

        // Calendar grid with seven columns, one per weekday, Monday first, matching the header row
        // and the padding counts computed in the diaryMonthData observer.
        mBPDiaryItemAdapter = BPDiaryItemAdapter(R.layout.item_dialy, mBPDiaryItemDataBeans)
        mBinding.diaryRV.layoutManager = GridLayoutManager(mActivity, 7).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.diaryRV.adapter = mBPDiaryItemAdapter

        // 设置 GestureDetector
        // 添加OnItemTouchListener以处理手势事件
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            // Only forwards each event to gestureDetector and never intercepts, so the grid keeps
            // receiving the touch.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e) // 将触摸事件传递给GestureDetector
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> rv.parent.requestDisallowInterceptTouchEvent(true)
                    MotionEvent.ACTION_UP   -> rv.parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // Do nothing
            }
        });

        // First load for the current month; the grid cells arrive in the diaryMonthData observer.
        setDiary()

        // Only cells whose canSelect is true respond to a tap.
        mBPDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val data: ArrayList<BPDiaryItemData> = adapter.data as ArrayList<BPDiaryItemData>
            if (data[position].canSelect) {
                currentSelect = position
                // Every flag is cleared first so that exactly one cell ends up marked.
                for (item in data) {
                    item.isSelect = false
                }
                data[position].isSelect = true
                mBPDiaryItemAdapter.setNewData(data)
                mBPDiaryItemAdapter.notifyDataSetChanged()
                // Keeps dateStr from its fourth character on; a value such as "03-15" gives
                // currentDay "15".
                currentDay = data[position].dateStr!!.substring(3, data[position].dateStr!!.length)
                mBPDiaryDataBeans.clear()
                if (currentMonth < 10) {
                    month = "$currentYear-0$currentMonth"
                } else {
                    month = "$currentYear-$currentMonth"
                }
                // The day key is the year joined to the cell's dateStr; the records arrive in the
                // otherBSDiaryDayData observer.
                mViewModel.requestBSDiaryDay(mActivity, familyId, currentYear.toString() + "-" + data[position].dateStr, deviceId!!)
            }

        }

        // The weekday row is inflated and added as a header view of the grid adapter, so it
        // scrolls along with the grid.
        val diaryHead: View = layoutInflater.inflate(R.layout.layout_dialy_top, null)
        mBPDiaryItemAdapter.addHeaderView(diaryHead)

        // 第一行的表头
        val diaryTopRV = diaryHead.findViewById<RecyclerView>(R.id.diaryTopRV)
        mBPDiaryTopAdapter = BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)

        diaryTopRV.layoutManager = GridLayoutManager(mActivity, 7).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        diaryTopRV.itemAnimator = DefaultItemAnimator()
        diaryTopRV.adapter = mBPDiaryTopAdapter

        // Fixed Monday-to-Sunday order, which must match the Monday-first padding mapping in the
        // month observer.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "血压1血压1血压1血压1血压1", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "血压1血压1血压1血压1血压1", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "血压1血压1血压1血压1血压1", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "血压1血压1血压1血压1血压1", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()

        // 设置侧边栏
        mBSDiaryAdapter = BSDiaryAdapter(R.layout.item_bs_dialy_history, mBPDiaryDataBeans)
        mBinding.bpDiaryRV.layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mBSDiaryAdapter
        mBSDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        val emptyView = DataStatusViewUtils.getView(mActivity,
            R.layout.item_bs_dialy_empty, "暂无数据", View.OnClickListener {
                startActivity(Intent(mActivity, EditDiaryFeelActivity::class.java))
            }, NotMeasuredHolderListener()
        )
        mBSDiaryAdapter.setEmptyView(R.layout.item_bs_dialy_empty)

        // Edit opens EditDiaryFeelActivity with the record id, sn, type 3, isEdit true, and the
        // whole record serialized to JSON by Gson.
        mBSDiaryAdapter.setOnItemEditListener(object : BSDiaryAdapter.OnItemEditListener {
            override fun onItemEdit(position: Int, data: BSDiaryDayData) {
                val intent = Intent(mActivity, EditDiaryFeelActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("sn", sn)
                bundle.putInt("type", 3)
                toJson = GsonUtils.toJson(data)
                bundle.putString("toJson", toJson)
                bundle.putBoolean("isEdit", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Asks for a suggestion by record id; the result reaches the userProposeData observer,
            // which calls showSuggestion.
            override fun onItemSuggestion(position: Int, id: String) {
                mViewModel!!.getUserPropose(mActivity, id, false)
            }

        })


    }

    // Built lazily the first time a touch is forwarded from the grid, with long press turned off.
    private val gestureDetector: GestureDetector by lazy {
        GestureDetector(mActivity, BloodSugarDiaryGestureListener(this)).apply {
            setIsLongpressEnabled(false) // 根据需要设置长按支持
        }
    }

    // Same rule as the raw touch listener: past 100 pixels, a positive delta goes back one month
    // and a negative delta goes forward.
    internal fun handleSwipe(deltaX: Float) {
        if (abs(deltaX) > 100) { // 设置滑动阈值
            if (deltaX > 0) {
                handleLeftSwipe()
            } else {
                handleRightSwipe()
            }
        }
    }

    // January steps to December of the previous year only while above minYear. At the floor the
    // values stay the same, but updateMonthDisplay still reloads that month.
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

    // December steps to January of the next year only while below maxYear; at the ceiling, the
    // same month is reloaded.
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

    // padStart turns month 3 into "03", giving the label "03月" and the key "Y-03".
    private fun updateMonthDisplay() {
        mBinding.tvYear.setText("${currentYear}年")
        mBinding.tvMouth.setText("${currentMonth.toString().padStart(2, '0')}月")
        month = "$currentYear-${currentMonth.toString().padStart(2, '0')}"
        setDiary()
    }

    // Centered suggestion dialog at 90% of the width that an outside touch does not close;
    // SuggestionDialogListener fills its contents.
    fun showSuggestion(userProposeData: UserProposeData) {
        WLDDialog
            .init(supportFragmentManager)
            .setLayoutRes(R.layout.suggestion_dialog)
            .setWidthScale(0.9f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(SuggestionDialogListener(userProposeData, this))
            .show()
    }

    // Same dialog style at 80% of the width, using get_window_dialog and
    // HealthConsultDialogListener.
    internal fun showDialogs() {
        WLDDialog
            .init(supportFragmentManager)
            .setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(HealthConsultDialogListener())
            .show()
    }

    // Resets state before every month load: drops the selection and clears all three grid lists,
    // so the observer builds the new grid from nothing.
    private fun setDiary() {
        currentSelect = -1
        mBPDiaryItemDataBeans.clear()
        mBPDiaryItemDataBeginBeans.clear()
        mBPDiaryItemDataEndBeans.clear()

        // Family member id from preferences; a missing key gives the default "0", and an empty
        // stored value is also replaced by "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mViewModel.requestBSDiaryMonth(mActivity, familyId, month!!, deviceId!!)
        // Today's day of the month; the month observer overwrites it when the month contains
        // today.
        currentDay = Calendar.getInstance().get(Calendar.DATE).toString()
        Log.e("currentDay", currentDay)
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // Updates the progress bar and, once finished, opens the stored export paths and dismisses
        // the dialog. progress and mProgressdialog must be set before a status arrives, because !!
        // throws on null.
        mViewModel.downloadStatus.observe(this, { downloadPDFData ->
                progress!!.progress = downloadPDFData.progress!!
                if (downloadPDFData.isFinish!!) {
                    val intent = Intent(mActivity, WebViewCopyActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", htmlPath)
                    bundle.putString("path", pathDownlaod)
                    bundle.putBoolean("isRich", false)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    mProgressdialog!!.dismiss()
                }
            })
        //获取导出的日记信息
        mViewModel.mDiaryExportData.observe(this, { diaryExportData ->

                htmlPath = diaryExportData.htmlUrl!!
                // Keeps both URLs and the file name for the download observer, then opens the HTML
                // view straight away.
                pathDownlaod = diaryExportData.pdfUrl!!
                pdfName = diaryExportData.pdfFiledName!!
                val intent = Intent(mActivity, WebViewCopyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", htmlPath)
                bundle.putString("path", pathDownlaod)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
            })
        //获取当天的血糖日记信息
        mViewModel.otherBSDiaryDayData.observe(this, { bpDiaryOtherDataResponseList ->
                if (bpDiaryOtherDataResponseList!!.size > 0) {
                    // A non-empty result replaces the side list with the emitted records.
                    mBPDiaryDataBeans = bpDiaryOtherDataResponseList as ArrayList<BSDiaryDayData>
                    mBSDiaryAdapter.replaceData(mBPDiaryDataBeans)
                    mBSDiaryAdapter.notifyDataSetChanged()
                } else {

                    // An empty day shows the empty view with NotMeasuredHolderListener2 and clears
                    // the side list.
                    val emptyView = DataStatusViewUtils.getView(mActivity,
                        R.layout.item_bs_dialy_empty, "暂无数据",
                        View.OnClickListener {
                        }, NotMeasuredHolderListener2()
                    )

                        mBPDiaryDataBeans.clear()
                        mBSDiaryAdapter.setEmptyView(emptyView)
                        mBSDiaryAdapter.setNewData(mBPDiaryDataBeans)
                        mBSDiaryAdapter.notifyDataSetChanged()

                }
            })
        mViewModel!!.apply {
            // A suggestion result opens the suggestion dialog.
            userProposeData.observe(this@BloodSugarDiaryActivity, { userProposeData ->
                    showSuggestion(userProposeData)
                })

            // An emitted url opens in WebViewActivity.
            this.upLoadBPBean.observe(this@BloodSugarDiaryActivity, { url ->
                    val intent = Intent(mActivity, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    bundle.putBoolean("isRich", false)
                    intent.putExtras(bundle)
                    startActivity(intent)
                })
        }
        //获取当月一号对应星期几
        mViewModel.diaryMonthData.observe(this, { bpDiaryOtherDataResponseList ->
                var currentDate = -1
                // Today's cell gets the selected flag only when no cell is chosen, so after a
                // reload the user's own choice stays highlighted instead.
                var isTodaySelected = currentSelect == -1
                for (i in bpDiaryOtherDataResponseList.indices) {
                    // Only the cell marked isCurrentDay sets startTime and endTime, from the first
                    // and last entries, and sets currentDay.
                    if (bpDiaryOtherDataResponseList[i].isCurrentDay) {
                        currentDate = i
                        startTime = "$currentYear-${bpDiaryOtherDataResponseList[0].dateStr!!}"
                        endTime =
                            "$currentYear-${bpDiaryOtherDataResponseList[bpDiaryOtherDataResponseList.size - 1].dateStr!!}"
                        currentDay =
                            bpDiaryOtherDataResponseList[i].dateStr!!.substring(3, bpDiaryOtherDataResponseList[i].dateStr!!.length)
                        mBPDiaryItemDataBeans.add(
                            BPDiaryItemData(bpDiaryOtherDataResponseList[i].dateStr!!,
                                bpDiaryOtherDataResponseList[i].feel!!, isTodaySelected, true,
                                bpDiaryOtherDataResponseList[i].isCurrentDay))
                    } else {
                        mBPDiaryItemDataBeans.add(BPDiaryItemData(
                            bpDiaryOtherDataResponseList[i].dateStr!!,
                            bpDiaryOtherDataResponseList[i].feel!!,
                            false,
                            true,
                            bpDiaryOtherDataResponseList[i].isCurrentDay
                        ))
                    }
                }
                // Weekdays of the first and last day of currentMonth decide how many padding cells
                // the grid needs.
                val monthStartDay = CalendarUtil.getBeginDayByYearMonth(currentYear, currentMonth)
                val monthEndDay = CalendarUtil.getEndDayByYearMonth(currentYear, currentMonth)
                val monthStartTime = monthStartDay.time
                val monthEndTime = monthEndDay.time
                val monthFirst = TimeUtil.getTimeByTimeMillisTwo(monthStartTime, "yyyy-MM-dd")
                val monthLast = TimeUtil.getTimeByTimeMillisTwo(monthEndTime, "yyyy-MM-dd")
                val FirstWeek = TimeUtil.getDayOfWeekByDate(monthFirst)
                val LastWeek = TimeUtil.getDayOfWeekByDate(monthLast)
                // Number of leading cells before day 1 in a Monday-first grid: Monday needs 0,
                // Tuesday 1, and so on up to Sunday at 6; an unknown label gives 0.
                val futureDays: Int = when (FirstWeek) {
                    "周日" -> {
                        6}
                    "周一" -> {
                        0}
                    "周二" -> {
                        1}
                    "周三" -> {
                        2}
                    "周四" -> {
                        3}
                    "周五" -> {
                        4}
                    "周六" -> {
                        5}
                    else -> {
                        0}
                }
                // Number of trailing cells after the last day: Sunday needs 0, Saturday 1, and so
                // on up to Monday at 6. For example, a 30-day month that starts on Wednesday (2
                // leading) and ends on Thursday (3 trailing) fills 35 cells, which is five full
                // rows.
                val backDays: Int = when (LastWeek) {
                    "周日" -> {
                        0}
                    "周一" -> {
                        6}
                    "周二" -> {
                        5}
                    "周三" -> {
                        4}
                    "周四" -> {
                        3}
                    "周五" -> {
                        2}
                    "周六" -> {
                        1}
                    else -> {
                        0}
                }

                // Leading labels count up to days: with days 30 and futureDays 3 they are 28, 29
                // and 30. getNewDays is called with currentMonth - 1.
                var days = TimeUtil.getNewDays(currentYear, currentMonth - 1)
                if (futureDays > 0) {
                    for (i in 1..futureDays) {
                        mBPDiaryItemDataBeginBeans.add(BPDiaryItemData((days - (futureDays - i)).toString(),
                            "", false, false, false))
                        if (i == futureDays) {
                            break
                        }
                    }
                    // Leading padding is inserted at the front, so currentSelect indices count the
                    // padded positions; a cell reselected after a reload uses that same layout.
                    mBPDiaryItemDataBeans.addAll(0, mBPDiaryItemDataBeginBeans)
                }
                if (backDays > 0) {
                    for (i in 1..backDays) {
                        // Trailing labels run from 1 to backDays and are appended at the end.
                        mBPDiaryItemDataEndBeans.add(BPDiaryItemData(i.toString(),
                            "", false, false, false))
                        if (i == backDays) {
                            break
                        }
                    }
                    mBPDiaryItemDataBeans.addAll(mBPDiaryItemDataBeans.size, mBPDiaryItemDataEndBeans)
                }

                // With no selection, today's records load when the month contains today; otherwise
                // the side list is emptied and shows the empty view.
                if (currentSelect == -1) {
                    if (currentDate != -1) {
                        mViewModel.requestBSDiaryDay(mActivity, familyId, currentYear.toString() + "-" + bpDiaryOtherDataResponseList[currentDate].dateStr!!, deviceId!!)
                    } else {
                        val emptyView = DataStatusViewUtils.getView(mActivity,
                            R.layout.item_bs_dialy_empty, "暂无数据",
                            View.OnClickListener {
                            }, NotMeasuredHolderListener3()
                        )

                            mBPDiaryDataBeans.clear()
                            mBSDiaryAdapter.setEmptyView(emptyView)
                            mBSDiaryAdapter.setNewData(mBPDiaryDataBeans)
                            mBSDiaryAdapter.notifyDataSetChanged()

                    }
                } else {
                    // Reselects the remembered cell and reloads its records. The index still fits
                    // because any month change goes through setDiary, which resets it to -1.
                    mBPDiaryItemDataBeans[currentSelect].isSelect = true
                    mViewModel.requestBSDiaryDay(mActivity, familyId, currentYear.toString()
                                + "-" + mBPDiaryItemDataBeans[currentSelect].dateStr!!,
                        deviceId!!)
                }
                // The finished padded list is handed to the grid adapter in a single pass.
                mBPDiaryItemAdapter.setNewData(mBPDiaryItemDataBeans)
                mBPDiaryItemAdapter.notifyDataSetChanged()

            })
    }


}
