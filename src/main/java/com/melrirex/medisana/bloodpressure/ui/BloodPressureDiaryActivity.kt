/*
 * Shows a month of blood-pressure diary data as a seven-column calendar grid under a row of
 * weekday cells, with a list of the selected day's entries below it. The year and month pickers,
 * horizontal flings on the grid and the REFRESH event all lead to requestDiaryMonth on the view
 * model. The diaryMonthData observer then rebuilds the grid, pads it to whole weeks and asks for
 * one day's entries through requestDiaryDay, and the diaryDayData observer fills the lower list.
 * These paths share their state through fields: currentYear, currentMonth, the month key,
 * currentSelect and familyId. Entries can be edited on another screen, suggestions open in
 * dialogs, and export results open in a web view.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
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
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryItemAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryItemData
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopAdapter
import com.melrirex.medisana.bloodpressure.adapter.BPDiaryTopData
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivityBpDiaryBinding
import com.melrirex.medisana.export.ui.SetExportTimeActivity
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.web.WebViewActivity
import com.melrirex.medisana.web.WebViewCopyActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryMonthData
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

/**
 * The generic arguments bind the layout binding and the view model. initView is declared as an
 * extension on the binding, so inside it unqualified names such as tvYear and tvMouth resolve to
 * the binding's views.
 */
class BloodPressureDiaryActivity : BaseActivity<ActivityBpDiaryBinding, BloodPressureViewModel>() {
    /******日记首部开始*******/
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    /**
     * Seven weekday cells for the header row, filled once in initView in Monday-to-Sunday order.
     */
    var mBPDiaryTopDataBeans: ArrayList<BPDiaryTopData> = ArrayList()

    /******日记首部结束*******/

    /******日记-日内容开始*******/
    lateinit var mBPDiaryItemAdapter: BPDiaryItemAdapter
    /**
     * Backing list of the calendar grid, shared with mBPDiaryItemAdapter. The diaryMonthData
     * observer rebuilds it as leading padding cells, then the month's days, then trailing padding
     * cells.
     */
    var mBPDiaryItemDataBeans: ArrayList<BPDiaryItemData> = ArrayList()
    /**
     * Scratch list for the padding cells before the first day of the month. It is cleared before
     * every rebuild so that cells from an earlier month are never reused.
     */
    var mBPDiaryItemDataBeginBeans: ArrayList<BPDiaryItemData> = ArrayList()
    /**
     * Scratch list for the padding cells after the last day of the month, cleared together with
     * the other grid lists.
     */
    var mBPDiaryItemDataEndBeans: ArrayList<BPDiaryItemData> = ArrayList()

    /******日记-日内容结束*******/

    /******日记-详情开始*******/
    var mProgressdialog: WLDDialog? = null
    var progress: ProgressBar? = null

    lateinit var mBPDiaryAdapter: BPDiaryAdapter
    /**
     * Entries of the selected day. The diaryDayData observer swaps in a new list reference when
     * data arrives, and clears the list when the response is empty.
     */
    var mBPDiaryDataBeans: ArrayList<DiaryDayData> = ArrayList()

    /******日记-详情结束*******/
    var currentSelect = -1
    /**
     * Day-of-month text taken from a cell's dateStr starting at index 3, so a dateStr such as
     * 03-15 gives 15. setDiary resets it to today's day from the device calendar.
     */
    var currentDay = ""
    /**
     * Lower bound for backward swipes only. initView sets it to five years before the current
     * year. The pickers apply their own limit through setYearLimt.
     */
    var minYear: Int = 0 // 最早可选年份
    /**
     * Upper bound for forward swipes, set to the current year in initView.
     */
    var maxYear: Int = 0 // 最大可选年份
    var currentYear: Int = 0 // 当前年份
    /**
     * One-based month (1 to 12). initView adds 1 to TimeUtil.getCurrentMonth() to get this range.
     */
    var currentMonth: Int = 0 // 当前月份
    /**
     * Family member key sent with every diary request, refreshed from SpUtils in setDiary.
     */
    var familyId = ""
    /**
     * Zero-padded yyyy-MM key for the shown month, used by requestDiaryMonth and the month picker.
     * For example, month 3 gives a key ending in -03.
     */
    var month: String? = ""
    /**
     * Start of the export range: currentYear joined to the first bean's dateStr. It is set only
     * when a month response contains the current day, so otherwise it keeps its previous value,
     * which is empty at first.
     */
    var startTime = ""
    var endTime = ""
    /**
     * Device serial from the launching intent, passed to the edit screen.
     */
    var sn: String? = null
    /**
     * Device id from the launching intent, required by every diary request.
     */
    var deviceId: String? = null
    /**
     * Export HTML URL from mDiaryExportData, opened in WebViewCopyActivity.
     */
    var htmlPath = ""
    var pdfName = ""
    /**
     * Export PDF URL from mDiaryExportData, passed on as the path extra.
     */
    var pathDownlaod = ""
    /**
     * JSON of the DiaryDayData being edited, built by GsonUtils just before the edit screen is
     * started.
     */
    var toJson: String = ""

    /**
     * Wires the title bar, the year and month pickers and the REFRESH event, sets the starting
     * year and month, then builds the grid, its header and the entry list. setDiary runs only
     * after the grid adapter exists, because the month response rebuilds that adapter's data.
     */
    @SuppressLint("SetTextI18n")
    override fun ActivityBpDiaryBinding.initView() {
        // Both extras are force-unwrapped, so the screen must be started with deviceId and sn in
        // its extras or it throws here.
        deviceId = intent.extras!!.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.text = "血压日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // The right-hand title button is reused as the export entry point.
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.text = "导出"
        mBinding.topLL.tvShare.setOnClickListener {
            // Passes the device and the visible range to the export screen, tagged with type bp.
            val intent = Intent(mActivity, SetExportTimeActivity::class.java)
            val bundle = Bundle()
            bundle.putString("deviceId", deviceId)
            bundle.putString("startTime", startTime)
            bundle.putString("type", "bp")
            bundle.putString("endTime", endTime)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        // Opens a year-only picker. Confirming a year keeps currentMonth and reloads that month in
        // the new year.
        mBinding.yearLL.setOnClickListener {
            //年
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(5)
            //设置标题
            dialog.setTitle("选择年份")
            //设置类型
            dialog.setType(DateType.TYPE_Y)
            //设置消息体的显示格式，日期格式
            dialog.setMessageFormat("yyyy")
            //设置初始日期
            if (currentYear != 0)
                // Opens the picker on the shown year when one is set. Otherwise it opens on the
                // year of the current time.
                dialog.setStartDate(
                    TimeUtil(mActivity).getTimeByData(
                        currentYear.toString(),
                        "yyyy"
                    )
                )
            else {
                val stringToSimpleYear =
                    TimeUtil.stringToSimpleYear(System.currentTimeMillis().toString())
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(stringToSimpleYear, "yyyy"))
            }
            // Moving past the present only shows a toast. The sure callback below takes the date
            // as it is.
            dialog.setOnChangeLisener { date ->
                val todayDate = System.currentTimeMillis()
                val s = SimpleDateFormat("yyyy")
                if (date.time > todayDate) {
                    ToastUtil.showToast(mActivity, "所选日期不能大于今日")
                }
            }
            //设置点击确定按钮回调
            dialog.setOnSureLisener { date ->
                val todayDate = System.currentTimeMillis()
                val s = SimpleDateFormat("yyyy")
                val time1 = date.time
                // The picked year is formatted with yyyy, shown in the label and parsed back into
                // currentYear.
                mBinding.tvYear.text = s.format(date) + "年"
                currentYear = s.format(date).toInt()
                // Rebuilds the key with two-digit padding. For example, currentMonth 7 gives
                // currentYear-07, which setDiary then requests.
                month =
                    if (currentMonth < 10) "${currentYear}-0${currentMonth}" else "${currentYear}-${currentMonth}"
                setDiary()
            }
            dialog.show()

        }

        // Opens a month-only picker. Confirming a month keeps currentYear and reloads the diary.
        mBinding.monthLL.setOnClickListener {
            //月
            val dialog = DatePickDialog(mActivity)
            //设置上下年分限制
            dialog.setYearLimt(5)
            //设置标题
            dialog.setTitle("选择月份")
            //设置类型
            dialog.setType(DateType.TYPE_M)
            dialog.setMessageFormat("MM")
            //设置初始日期
            if (month != "")
                // Starts from the current yyyy-MM key. The fallback parses only the month part of
                // the current time.
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(month, "yyyy-MM"))
            else {
                val stringToSimpleMonth =
                    TimeUtil.stringToSimpleMonth(System.currentTimeMillis().toString())
                dialog.setStartDate(TimeUtil(mActivity).getTimeByData(stringToSimpleMonth, "MM"))
            }
            //设置切换回调
            dialog.setOnChangeLisener { date ->
                val todayDate = System.currentTimeMillis()
                val s = SimpleDateFormat("MM")
            }
            //设置点击确定按钮回调
            dialog.setOnSureLisener { date ->
                val todayDate = System.currentTimeMillis()
                val s = SimpleDateFormat("MM")
                // The picked month is formatted as MM, so toInt turns 07 into 7 for currentMonth.
                mBinding.tvMouth.text = s.format(date) + "月"
                currentMonth = s.format(date).toInt()
                month =
                    if (currentMonth < 10) "${currentYear}-0${currentMonth}" else "${currentYear}-${currentMonth}"
                setDiary()
            }
            dialog.show()
        }
        // When another screen posts REFRESH with true, the current month is requested again.
        // currentSelect is not reset, so the month observer re-marks the same grid index and
        // reloads that day's entries.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity) {
                if (it) {
                    mBPDiaryItemDataBeans.clear()
                    mBPDiaryItemDataBeginBeans.clear()
                    mBPDiaryItemDataEndBeans.clear()
                    mViewModel.requestDiaryMonth(
                        mActivity,
                        familyId,
                        month!!,
                        deviceId!!
                    )
                }
            }
        // Starting state: the current year, plus a swipe window from five years back up to this
        // year.
        tvYear.text = "${TimeUtil.getCurrentYear()}年"
        currentMonth = TimeUtil.getCurrentMonth() + 1
        currentYear = TimeUtil.getCurrentYear()
        maxYear = currentYear
        minYear = currentYear - 5
        // Pads single-digit months so the label and the key both use two digits.
        if (currentMonth < 10) {
            tvMouth.text = "0${TimeUtil.getCurrentMonth() + 1}月"
            month = "${TimeUtil.getCurrentYear()}-0${TimeUtil.getCurrentMonth() + 1}"
        } else {
            tvMouth.text = "${TimeUtil.getCurrentMonth() + 1}月"
            month = "${TimeUtil.getCurrentYear()}-${TimeUtil.getCurrentMonth() + 1}"
        }
        // The adapter and this activity share one list, so rebuilding mBPDiaryItemDataBeans
        // changes what the adapter holds.
        mBPDiaryItemAdapter = BPDiaryItemAdapter(R.layout.item_dialy, mBPDiaryItemDataBeans)
        // Seven columns make each grid row one week. The padding computed in the month observer
        // aligns the first day of the month under its weekday.
        val layoutManager = GridLayoutManager(mActivity, 7)
        layoutManager.orientation = GridLayoutManager.VERTICAL
        mBinding.diaryRV.layoutManager = layoutManager
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.diaryRV.adapter = mBPDiaryItemAdapter
        // Every event the grid sees is fed to gestureDetector for swipe detection. The listener
        // returns false, so taps still reach the cells and the click listener.
        mBinding.diaryRV.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(e)
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                when (e.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        // 按下时，禁止父容器拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_UP -> {
                        // 抬起时，恢复父容器拦截事件
                        rv.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            // Left empty, so requests from children to stop interception have no effect on this
            // listener.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                // 父容器请求拦截事件处理
            }
        })
        // First month load. Its result arrives through the diaryMonthData observer set up in
        // initLiveDataObserve.
        setDiary()
        // Selects a tapped day and loads its entries.
        mBPDiaryItemAdapter.setOnItemClickListener { adapter, view, position ->
            val data: ArrayList<BPDiaryItemData> =
                adapter.data as ArrayList<BPDiaryItemData>
            // Padding cells are built with canSelect false, so tapping them changes nothing.
            if (!data[position].canSelect) {
                return@setOnItemClickListener
            }
            currentSelect = position
            data.forEach {
                // Only one cell may be selected: every flag is cleared before the tapped one is
                // set. Cells whose canSelect is false return early, before currentSelect is
                // updated.
                it.isSelect = false
            }
            data[position].isSelect = true
            // Republishes the grid so that only the tapped cell shows as selected.
            mBPDiaryItemAdapter.setNewData(data)
            mBPDiaryItemAdapter.notifyDataSetChanged()
            currentDay = data[position].dateStr.substring(3, data[position].dateStr.length)
            mBPDiaryDataBeans.clear()
            month =
                if (currentMonth < 10) "${currentYear}-0${currentMonth}" else "${currentYear}-${currentMonth}"
            // The request date is the year joined to the cell's dateStr, the same form the month
            // observer uses for today.
            mViewModel.requestDiaryDay(
                mActivity,
                familyId,
                "${currentYear}-${data[position].dateStr}",
                deviceId!!
            )
        }
        // The weekday header is a separate seven-column RecyclerView, added as the grid adapter's
        // header view so that it scrolls with the days.
        val diaryTopRV =
            layoutInflater.inflate(R.layout.layout_dialy_top, null)
        mBPDiaryItemAdapter.addHeaderView(diaryTopRV)
        val diaryTopRV1 = diaryTopRV.findViewById<RecyclerView>(R.id.diaryTopRV)
        mBPDiaryTopAdapter =
            BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val layoutManagerBPClass =
            GridLayoutManager(mActivity, 7)
        layoutManagerBPClass.orientation = GridLayoutManager.VERTICAL
        diaryTopRV1.layoutManager = layoutManagerBPClass
        diaryTopRV1.itemAnimator = DefaultItemAnimator()
        diaryTopRV1.adapter = mBPDiaryTopAdapter
        // Header cells in Monday-first order, matching the beginCount mapping in the month
        // observer, where Monday is offset 0.
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Mon", "血压1血压1血压1血压1血压1", 988))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Tue", "血压1血压1血压1血压1血压1", 998))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Wen", "血压1血压1血压1血压1血压1", 99))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Thu", "血压1血压1血压1血压1血压1", 0))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Fri", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sat", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopDataBeans.add(BPDiaryTopData("Sun", "血压1血压1血压1血压1血压1", 250))
        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()
        // Vertical list of the selected day's entries. The empty layout shows when no entries
        // exist.
        mBPDiaryAdapter = BPDiaryAdapter(R.layout.item_dialy_history, mBPDiaryDataBeans)
        val layoutManagerBPClassTwo =
            LinearLayoutManager(mActivity)
        layoutManagerBPClassTwo.orientation = LinearLayoutManager.VERTICAL
        mBinding.bpDiaryRV.layoutManager = layoutManagerBPClassTwo
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mBPDiaryAdapter
        mBPDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        val emptyView = DataStatusViewUtils.getView(mActivity,
            R.layout.item_dialy_empty,
            "暂无数据",
            {
                startActivity(Intent(mActivity, EditDiaryFeelActivity::class.java))
            }, object : ViewHolderListener() {
                override fun convertView(holder: ViewHolder) {
                    val tvStatus = holder.getView(R.id.tvStatus) as TextView
                    tvStatus.text = "还未测量"
                }
            }
        )
        mBPDiaryAdapter.setEmptyView(R.layout.item_dialy_empty)
        // Edit opens EditDiaryFeelActivity with the entry id, sn, type 2, isEdit true and the
        // entry serialized to JSON.
        mBPDiaryAdapter.setOnItemEditListener(object : BPDiaryAdapter.OnItemEditListener {
            override fun onItemEdit(position: Int, data: DiaryDayData) {
                val intent =
                    Intent(mActivity, EditDiaryFeelActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("sn", sn)
                bundle.putInt("type", 2)
                toJson = GsonUtils.toJson(data)
                bundle.putString("toJson", toJson) //序列化
                bundle.putBoolean("isEdit", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            // Asks for the suggestion of one entry. The result comes back through the
            // userProposeData observer, which calls showSuggestion.
            override fun onItemSuggestion(position: Int, id: String) {
                mViewModel.getUserPropose(mActivity, id, false)
            }

        })

    }

    /**
     * Created lazily on the first intercepted grid event. Only fast horizontal flings count: with
     * e1 present and a horizontal speed above 1000, the horizontal distance is passed to
     * handleSwipe.
     */
    private val gestureDetector by lazy {
        GestureDetector(mActivity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // 判断是否是水平滑动
                if (e1 != null && Math.abs(velocityX) > 1000) {
                    handleSwipe(e2.x - e1.x)
                    return true
                }
                return false
            }

            // Returning true from onDown keeps the detector tracking the gesture, so onFling can
            // fire later.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        }).apply {
            // Long-press detection is disabled, so a held finger does not interrupt fling
            // detection.
            setIsLongpressEnabled(false)
        }
    }

    /**
     * Needs a horizontal distance above 100 as well. For example, deltaX 150 goes to the previous
     * month, deltaX -150 goes to the next month, and deltaX 80 is ignored.
     */
    fun handleSwipe(deltaX: Float) {
        if (Math.abs(deltaX) > 100) { // 设置阈值
            if (deltaX > 0) {
                // 向右滑动，切换到上个月
                handleLeftSwipe()
            } else {
                // 向左滑动，切换到下个月
                handleRightSwipe()
            }
        }
    }

    /**
     * Moves forward one month. In December it rolls over to January only while currentYear is
     * below maxYear. In December of maxYear the month stays the same, yet updateMonthDisplay still
     * reloads it.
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
        // 更新 UI 显示当前年份和月份
        updateMonthDisplay()
    }

    /**
     * Moves back one month. In January it rolls back to December only while currentYear is above
     * minYear. In January of minYear the month stays the same but is reloaded.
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
        // 更新 UI 显示当前年份和月份
        updateMonthDisplay()
    }

    /**
     * Syncs both labels and the month key with the new year and month, then reloads. padStart
     * turns month 3 into 03.
     */
    private fun updateMonthDisplay() {
        // 更新 TextView 显示年份和月份
        mBinding.tvYear.text = "$currentYear${"年"}"
        mBinding.tvMouth.text = "${currentMonth.toString().padStart(2, '0')}${"月"}"
        month = "${currentYear}-${currentMonth.toString().padStart(2, '0')}"
        setDiary()
    }

    /**
     * Starts a month load. Setting currentSelect to -1 tells the month observer to pre-select
     * today rather than an earlier tap. The grid lists are cleared before the request is sent.
     */
    private fun setDiary() {
        currentSelect = -1
        // Initialize days
        mBPDiaryItemDataBeans.clear()
        mBPDiaryItemDataBeginBeans.clear()
        mBPDiaryItemDataEndBeans.clear()
        // Reads the stored family member with a default of 0. An empty stored value is also mapped
        // to 0.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        mViewModel.requestDiaryMonth(mActivity, familyId, month!!, deviceId!!)
        // Today's day of month from the device calendar. The month observer replaces it when the
        // response contains the current day.
        currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
        Log.e("currentDay", currentDay)
    }

    /**
     * Left empty: loading starts from setDiary inside initView.
     */
    override fun initRequestData() {
    }

    /**
     * Connects each view-model stream to its screen reaction: download progress, export results,
     * day entries, suggestions, upload URLs and the month grid.
     */
    override fun initLiveDataObserve() {
        // Moves the progress bar with each status. When the download finishes, it opens the HTML
        // and PDF paths in WebViewCopyActivity and closes the progress dialog.
        mViewModel.downloadStatus.observe(this) { status ->
            progress!!.progress = status.progress!!
            if (status.isFinish!!) {
                val intent =
                    Intent(mActivity, WebViewCopyActivity::class.java)
                val bundle = Bundle()
                bundle.putString("url", htmlPath)
                bundle.putString("path", pathDownlaod)
                bundle.putBoolean("isRich", false)
                intent.putExtras(bundle)
                startActivity(intent)
                mProgressdialog!!.dismiss()
            }
        }
        // Stores the export URLs and the PDF field name, then opens the export at once in
        // WebViewCopyActivity.
        mViewModel.mDiaryExportData.observe(this, Observer { getByTimeBean ->
            htmlPath = getByTimeBean.htmlUrl!!
            pathDownlaod = getByTimeBean.pdfUrl!!
            pdfName = getByTimeBean.pdfFiledName!!
            val intent =
                Intent(mActivity, WebViewCopyActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url", htmlPath)
            bundle.putString("path", pathDownlaod)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        })
        // A non-empty response replaces the entry list. An empty one installs an empty view
        // reading that nothing was measured, then clears the list.
        mViewModel.diaryDayData.observe(this, Observer { diaryDayData ->
            if (diaryDayData.size > 0) {
                // The cast requires the view model to deliver an ArrayList. From here on the field
                // holds that same list object.
                mBPDiaryDataBeans = diaryDayData as ArrayList<DiaryDayData>
                mBPDiaryAdapter.replaceData(mBPDiaryDataBeans)
                mBPDiaryAdapter.notifyDataSetChanged()
            } else {
                val emptyView = DataStatusViewUtils.getView(mActivity,
                    R.layout.item_dialy_empty,
                    "暂无数据",
                    {

                    }, object : ViewHolderListener() {
                        override fun convertView(holder: ViewHolder) {
                            val tvStatus = holder.getView(R.id.tvStatus) as TextView
                            tvStatus.text = "还未测量"
                        }
                    }
                )
                mBPDiaryDataBeans.clear()
                mBPDiaryAdapter.setEmptyView(emptyView)
                mBPDiaryAdapter.setNewData(mBPDiaryDataBeans)
                mBPDiaryAdapter.notifyDataSetChanged()
            }
        })
        // Each suggestion result opens its own dialog.
        mViewModel.userProposeData.observe(this, Observer { userProposeData ->
            showSuggestion(userProposeData)
        })
        // Opens the received URL string in WebViewActivity.
        mViewModel.upLoadBPBean.observe(this) {
            var intent =
                Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", it)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        /***************血压日记**************/
        mViewModel.diaryMonthData.observe(
            this
        ) { beans: List<DiaryMonthData> ->
            var currentDayCount: Int = -1
            // Rebuilds the grid from the month beans. There is one selectable cell per bean, with
            // non-selectable padding before and after to complete the weeks. currentDayCount stays
            // -1 unless some bean is the current day.
            mBPDiaryItemDataBeans.clear()
            mBPDiaryItemDataBeginBeans.clear()
            mBPDiaryItemDataEndBeans.clear()
            // Today is pre-selected only after setDiary has reset the selection. A REFRESH reload
            // keeps the earlier selection.
            val isTodaySelected = currentSelect == -1
            for (i in beans.indices) {
                // The bean for today also fixes the export range, from the first bean's date to
                // the last, and sets currentDay.
                if (beans[i].isCurrentDay) {
                    currentDayCount = i
                    startTime = "${currentYear}" + "-" + beans[0].dateStr!!
                    endTime =
                        "${currentYear}" + "-" + beans[beans.size - 1].dateStr!!
                    currentDay = beans[i].dateStr!!.toString()
                        .substring(3, beans[i].dateStr!!.length)
                    mBPDiaryItemDataBeans.add(
                        BPDiaryItemData(
                            beans[i].dateStr!!,
                            beans[i].feel!!,
                            isTodaySelected,
                            true,
                            beans[i].isCurrentDay
                        )
                    )
                } else {
                    mBPDiaryItemDataBeans.add(
                        BPDiaryItemData(
                            beans[i].dateStr!!,
                            beans[i].feel!!,
                            false,
                            true,
                            beans[i].isCurrentDay
                        )
                    )
                }
            }
            // Finds the weekday of the month's first and last days by formatting each as
            // yyyy-MM-dd.
            val beginDay = CalendarUtil.getBeginDayByYearMonth(
                currentYear,
                currentMonth
            )
            val endDay = CalendarUtil.getEndDayByYearMonth(
                currentYear,
                currentMonth
            )
            val time1 = beginDay.time
            val time2 = endDay.time
            val dayOfWeekByDate = TimeUtil.getDayOfWeekByDate(
                TimeUtil.getTimeByTimeMillisTwo(time1, "yyyy-MM-dd"),
            )
            val dayOfWeekByDate2 = TimeUtil.getDayOfWeekByDate(
                TimeUtil.getTimeByTimeMillisTwo(time2, "yyyy-MM-dd"),
            )
            // Counts the empty cells before the first day in a Monday-first week. For example, a
            // month starting on 周三 (Wednesday) gets 2 leading cells. Unknown labels give 0.
            val beginCount = when (dayOfWeekByDate) {
                "周一" -> 0
                "周二" -> 1
                "周三" -> 2
                "周四" -> 3
                "周五" -> 4
                "周六" -> 5
                "周日" -> 6
                else -> 0
            }
            // Counts the cells after the last day needed to reach Sunday. For example, a month
            // ending on 周五 (Friday) gets 2 trailing cells. Unknown labels give 0.
            val endCount = when (dayOfWeekByDate2) {
                "周一" -> 6
                "周二" -> 5
                "周三" -> 4
                "周四" -> 3
                "周五" -> 2
                "周六" -> 1
                "周日" -> 0
                else -> 0
            }
            var totalCount = TimeUtil.getNewDays(
                currentYear,
                currentMonth - 1
            )
            // Leading labels count up to totalCount. With totalCount 30 and beginCount 2, the loop
            // yields 29 and then 30.
            if (beginCount > 0) {
                for (i in 1..beginCount) {
                    mBPDiaryItemDataBeginBeans.add(
                        BPDiaryItemData(
                            (totalCount - ((beginCount - i))).toString(), "",
                            false, false, false
                        )
                    )
                }
                // Inserted at index 0 so the padding comes before the month's first day.
                mBPDiaryItemDataBeans.addAll(0, mBPDiaryItemDataBeginBeans)
            }
            if (endCount > 0) {
                // Trailing labels run from 1 up to endCount.
                for (i in 1..endCount) {
                    mBPDiaryItemDataEndBeans.add(
                        BPDiaryItemData(
                            i.toString(), "",
                            false, false, false
                        )
                    )
                }
                mBPDiaryItemDataBeans.addAll(
                    mBPDiaryItemDataBeans.size,
                    mBPDiaryItemDataEndBeans
                )
            }
            // With no earlier selection, loads today's entries when today is in this month, using
            // its index in beans. Otherwise it shows the empty entries view.
            if (currentSelect == -1) {
                if (currentDayCount != -1)
                    mViewModel.requestDiaryDay(
                        mActivity,
                        familyId,
                        "${currentYear}-${beans[currentDayCount].dateStr!!}",
                        deviceId!!
                    )
                else {
                    val emptyView = DataStatusViewUtils.getView(mActivity,
                        R.layout.item_dialy_empty,
                        "暂无数据",
                        {

                        }, object : ViewHolderListener() {
                            override fun convertView(holder: ViewHolder) {
                                val tvStatus = holder.getView(R.id.tvStatus) as TextView
                                tvStatus.text = "还未测量"
                            }
                        }
                    )
                    mBPDiaryDataBeans.clear()
                    mBPDiaryAdapter.setEmptyView(emptyView)
                    mBPDiaryAdapter.setNewData(mBPDiaryDataBeans)
                    mBPDiaryAdapter.notifyDataSetChanged()
                }

            } else {
                // currentSelect indexes the padded grid, so it still points at the same day when
                // the same month is rebuilt. This is the case after the REFRESH event.
                mBPDiaryItemDataBeans[currentSelect].isSelect = true
                mViewModel.requestDiaryDay(
                    mActivity,
                    familyId,
                    "${currentYear}-${mBPDiaryItemDataBeans[currentSelect].dateStr!!}",
                    deviceId!!
                )
            }
            // Publishes the rebuilt list after the selection flag is set, so the grid draws with
            // its highlight.
            mBPDiaryItemAdapter.setNewData(mBPDiaryItemDataBeans)
            mBPDiaryItemAdapter.notifyDataSetChanged()
        }


    }

    /**
     * Fills the suggestion dialog with the pressure, heart rate, explanation, advice, name, time,
     * sex and avatar from one UserProposeData. Confirming closes it and opens the notice dialog.
     */
    fun showSuggestion(userProposeData: UserProposeData) {
        WLDDialog.init(
            supportFragmentManager
        )
            .setLayoutRes(R.layout.suggestion_dialog)
            .setWidthScale(0.9F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvWenDuNew = holder.getView(R.id.tvWenDuNew) as TextView
                    tvWenDuNew.text = userProposeData.systolicPressure.toString()
                    val tvWenDuHigh = holder.getView(R.id.tvWenDuHigh) as TextView
                    tvWenDuHigh.text =
                        userProposeData.diastolicPressure.toString()
                    val tvWenDuLow = holder.getView(R.id.tvWenDuLow) as TextView
                    tvWenDuLow.text = userProposeData.heartRate.toString()
                    val tvSugText = holder.getView(R.id.tvSugText) as TextView
                    tvSugText.text = userProposeData.explain.toString()
                    val tvAdvText = holder.getView(R.id.tvAdvText) as TextView
                    tvAdvText.text = userProposeData.propose.toString()
                    val tvName = holder.getView(R.id.tv_alert_dialog_name) as TextView
                    tvName.text = userProposeData.nickName
                    //健康状态
                    val tvStatus = holder.getView(R.id.tvStatus) as TextView
                    // Each known severity label selects its own tag drawable. An empty or unknown
                    // label hides the tag with INVISIBLE, which keeps its space in the layout.
                    when (userProposeData.issueDesc) {
                        "" -> {
                            tvStatus.visibility = View.INVISIBLE
                        }

                        "严重" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong)
                            tvStatus.visibility = View.VISIBLE
                        }

                        "正常" -> {
                            tvStatus.setBackgroundResource(
                                R.mipmap.tag_zhengchang
                            )
                            tvStatus.visibility = View.VISIBLE
                        }

                        "中度" -> {
                            tvStatus.setBackgroundResource(
                                R.mipmap.tag_zhongdu
                            )
                            tvStatus.visibility = View.VISIBLE
                        }

                        "轻度" -> {
                            tvStatus.setBackgroundResource(
                                R.mipmap.tag_qingdu
                            )
                            tvStatus.visibility = View.VISIBLE
                        }

                        "偏低" -> {
                            tvStatus.setBackgroundResource(R.mipmap.tag_piandi)
                            tvStatus.visibility = View.VISIBLE
                        }

                        else -> {
                            tvStatus.visibility = View.INVISIBLE
                        }
                    }
                    //时间
                    val tvTime = holder.getView(R.id.tvTime) as TextView
                    // checkTime is force-unwrapped, so a suggestion without a check time throws
                    // here.
                    tvTime.text = TimeUtil(mActivity).getTimeByTimeMillis(
                        userProposeData.checkTime!!,
                        "yyyy-MM-dd HH:mm:ss"
                    )
                    //sex
                    if (userProposeData.sex != null) {
                        when (userProposeData.sex) {
                            2 -> {
                                val tv = holder.getView(R.id.tv_alert_dialog_sex) as TextView
                                tv.text = "｜女"
                            }

                            1 -> {
                                val tv = holder.getView(R.id.tv_alert_dialog_sex) as TextView
                                tv.text = "｜男"
                            }

                            0 -> {
                                val tv = holder.getView(R.id.tv_alert_dialog_sex) as TextView
                                tv.text = "｜"
                            }

                            else -> {

                            }
                        }
                    }
                    val ivHead = holder.getView(R.id.ivHead) as ImageView
                    GlideImageLoadUtils.displayRoundImage(mActivity, userProposeData.headPic,
                        ivHead, R.mipmap.img_default_head
                    )
                    // Confirm closes the suggestion and opens the notice. Cancel only closes it.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        showDialogs()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }


    /**
     * 显示提示对话框
     */
    fun showDialogs() {
        // A one-button notice. Its button only closes the dialog.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    var app_desc = holder.getView(R.id.tv_alert_dialog_message) as TextView
                    app_desc.text = "健康咨询功能正在完善中，敬请期待"
                    val yes = holder.getView(R.id.tv_alert_dialog_yes) as TextView
                    yes.text = "知道了"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }
}
