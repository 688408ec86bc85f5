/*
 * Shows a month calendar of a scale's readings and the readings of one chosen day, driven by
 * WeightViewModel. updateMonthDisplay requests a month; the diaryMonthData observer rebuilds the
 * padded day grid and then requests a day; the otherWGDiaryDayData observer fills the reading list
 * or shows the empty view. The pickers, the click handler, the REFRESH observer and both observers
 * share currentYear, currentMonth, month and currentSelect. The month list must be cleared before
 * each month request, because the observer only appends to it.
 */
package com.melrirex.medisana.weight.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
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
import com.melrirex.medisana.bloodpressure.ui.EditDiaryFeelActivity
import com.melrirex.medisana.databinding.ActivityWeightDiaryBinding
import com.melrirex.medisana.utils.DataStatusViewUtils
import com.melrirex.medisana.utils.ViewHolderListener
import com.melrirex.medisana.weight.adapter.WGDiaryAdapter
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
import java.text.SimpleDateFormat

/**
 * Weight diary of a plain scale, opened from WeightFragment with the extras "deviceId" and "sn".
 * The month grid marks the days with readings; choosing a day lists its readings, and a reading's
 * diary is edited in EditDiaryFeelActivity (type 4).
 */
class WeightDiaryActivity : BaseActivity<ActivityWeightDiaryBinding, WeightViewModel>() {
    /**
     * Readings of the chosen day; the same list instance backs mWGDiaryAdapter, so it is cleared
     * and refilled in place.
     */
    var mWGDiaryDataBeans: ArrayList<WGDiaryDayData> = ArrayList()
    var mBPDiaryTopDataBeans: ArrayList<BPDiaryTopData> = ArrayList()
    var mWeightDiaryItemDataBeans: ArrayList<WeightDiaryItemData> = ArrayList()
    /**
     * Index of the chosen cell in mWeightDiaryItemDataBeans, padding cells included, or -1 when no
     * day is chosen. It is kept across a REFRESH so that the month observer can mark the same cell
     * again.
     */
    var currentSelect = -1
    /**
     * Filled from the stored family member in updateMonthDisplay before any request is sent.
     */
    var familyId = ""
    var deviceId: String? = null
    var sn: String? = null
    lateinit var mBPDiaryTopAdapter: BPDiaryTopAdapter
    lateinit var mWeightDiaryItemAdapter: WeightDiaryItemAdapter
    lateinit var mWGDiaryAdapter: WGDiaryAdapter
    /**
     * The month key sent to the view model: "yyyy-MM" with a two-digit month. For example,
     * currentMonth 3 gives a key ending in "-03".
     */
    var month: String? = ""
    var currentMonth = 0
    var currentYear: Int = 0

    override fun ActivityWeightDiaryBinding.initView() {
        // Both extras are required; a missing bundle or value makes the !! throw while the screen
        // is being built.
        deviceId = intent.extras!!.getString("deviceId")!!
        sn = intent.extras!!.getString("sn")!!
        mBinding.topLL.tvTitle.text = "体重日记"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding.yearLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择年份")
            dialog.setType(DateType.TYPE_Y)
            dialog.setMessageFormat("yyyy")
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(currentYear.toString(), "yyyy"))
            dialog.setOnSureLisener { date ->
                currentYear = SimpleDateFormat("yyyy").format(date).toInt()
                // Only the year changes and the month stays, so the same month of the new year is
                // loaded and the chosen day is dropped.
                updateMonthDisplay()
            }
            dialog.show()
        }
        mBinding.monthLL.setOnClickListener {
            val dialog = DatePickDialog(mActivity)
            dialog.setYearLimt(5)
            dialog.setTitle("选择月份")
            dialog.setType(DateType.TYPE_M)
            dialog.setMessageFormat("MM")
            // The start date is parsed from the month key, so the picker opens on the month that
            // is shown now.
            dialog.setStartDate(TimeUtil(mActivity).getTimeByData(month, "yyyy-MM"))
            dialog.setOnSureLisener { date ->
                currentMonth = SimpleDateFormat("MM").format(date).toInt()
                // Only currentMonth is taken from the picked date and currentYear stays, so
                // picking a month never moves to another year.
                updateMonthDisplay()
            }
            dialog.show()
        }
        // A saved diary entry sends REFRESH: the shown month and the chosen day are loaded again.
        LiveEventBus.get(EventBusConstants.REFRESH, Boolean::class.java)
            .observe(mActivity) { isRefresh ->
                if (isRefresh) {
                    // The month observer appends to this list, so it is emptied first.
                    // currentSelect is kept, so the chosen day is marked and reloaded after the
                    // rebuild.
                    mWeightDiaryItemDataBeans.clear()
                    mViewModel.requestWGDiaryMonth(mActivity, familyId, month!!, deviceId!!)
                }
            }

        // currentMonth is 1..12.
        currentMonth = TimeUtil.getCurrentMonth() + 1
        currentYear = TimeUtil.getCurrentYear()

        mWeightDiaryItemAdapter = WeightDiaryItemAdapter(R.layout.item_dialy, mWeightDiaryItemDataBeans)
        // Seven columns make each grid row one week, lined up with the Monday-first weekday
        // header.
        val manager = GridLayoutManager(mActivity, 7)
        manager.orientation = RecyclerView.VERTICAL
        mBinding.diaryRV.layoutManager = manager
        mBinding.diaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.diaryRV.adapter = mWeightDiaryItemAdapter
        mWeightDiaryItemAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as ArrayList<WeightDiaryItemData>
            // Padding cells of the neighbouring months cannot be chosen.
            if (data[position].canSelect) {
                // The click position indexes the same list the month observer rebuilds, so it can
                // be stored and used again after a reload of the same month.
                currentSelect = position
                // Every flag is cleared before one is set, so at most one cell is selected.
                for (childData in data) {
                    childData.isSelect = false
                }
                data[position].isSelect = true
                mWeightDiaryItemAdapter.notifyDataSetChanged()
                mWGDiaryDataBeans.clear()
                // The day key is "yyyy-" plus the cell's dateStr ("MM-dd").
                val day: String = currentYear.toString() + "-" + data[position].dateStr
                mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
            }
        }
        val inflate = layoutInflater.inflate(R.layout.layout_dialy_top, null)
        // The weekday row is a header of the day grid, so it scrolls with the grid and takes no
        // place among the adapter's data positions.
        mWeightDiaryItemAdapter.addHeaderView(inflate)
        val diaryTopRV: RecyclerView = inflate.findViewById(R.id.diaryTopRV)
        mBPDiaryTopAdapter = BPDiaryTopAdapter(R.layout.item_dialy_top, mBPDiaryTopDataBeans)
        val manager2 = GridLayoutManager(mActivity, 7)
        manager2.orientation = RecyclerView.VERTICAL
        diaryTopRV.layoutManager = manager2
        diaryTopRV.itemAnimator = DefaultItemAnimator()
        diaryTopRV.adapter = mBPDiaryTopAdapter
        // Weekday labels start on Monday, matching the padding built in the month observer.
        for (week in arrayOf("Mon", "Tue", "Wen", "Thu", "Fri", "Sat", "Sun")) {
            mBPDiaryTopDataBeans.add(BPDiaryTopData(week, "", 0))
        }
        mBPDiaryTopAdapter.setNewData(mBPDiaryTopDataBeans)
        mBPDiaryTopAdapter.notifyDataSetChanged()

        mWGDiaryAdapter = WGDiaryAdapter(R.layout.item_weight_dialy_history, mWGDiaryDataBeans)
        val manager3 = LinearLayoutManager(mActivity)
        manager3.orientation = RecyclerView.VERTICAL
        mBinding.bpDiaryRV.layoutManager = manager3
        mBinding.bpDiaryRV.itemAnimator = DefaultItemAnimator()
        mBinding.bpDiaryRV.adapter = mWGDiaryAdapter
        // setEmptyView with a layout id inflates the view against the bound RecyclerView, so the
        // adapter must be bound first.
        mWGDiaryAdapter.bindToRecyclerView(mBinding.bpDiaryRV)
        mWGDiaryAdapter.setEmptyView(R.layout.item_weight_dialy_empty)
        mWGDiaryAdapter.setOnItemEditListener(object : WGDiaryAdapter.OnItemEditListener {
            // The reading travels to the editor as JSON, with type 4 (weight) and isEdit true.
            override fun onItemEdit(position: Int, data: WGDiaryDayData) {
                val intent = Intent(mActivity, EditDiaryFeelActivity::class.java)
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("sn", sn)
                bundle.putInt("type", 4)
                bundle.putString("toJson", GsonUtils.toJson(data))
                bundle.putBoolean("isEdit", true)
                intent.putExtras(bundle)
                startActivity(intent)
            }

            override fun onItemSuggestion(position: Int, id: String) {
            }
        })
        // Loads the current month only after all adapters exist, because the observers write into
        // them.
        updateMonthDisplay()
    }

    /**
     * Shows currentYear and currentMonth and loads that month; the chosen day is dropped.
     */
    private fun updateMonthDisplay() {
        mBinding.tvYear.text = "${currentYear}年"
        mBinding.tvMouth.text = "${currentMonth.toString().padStart(2, '0')}月"
        month = "${currentYear}-${currentMonth.toString().padStart(2, '0')}"
        // With currentSelect reset, the month observer picks today if today lies in the month,
        // instead of a cell index left from the previous month.
        currentSelect = -1
        mWeightDiaryItemDataBeans.clear()
        // An empty stored member id falls back to "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // deviceId is set from the extras at the start of initView, and every call to this method
        // comes after that, so the !! holds.
        mViewModel.requestWGDiaryMonth(mActivity, familyId, month!!, deviceId!!)
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        mViewModel.otherWGDiaryDayData.observe(this) {
            mWGDiaryDataBeans.clear()
            // An empty answer swaps in the view from showEmptyDay, which the adapter shows while
            // its list is empty.
            if (it.isNotEmpty()) {
                mWGDiaryDataBeans.addAll(it)
            } else {
                showEmptyDay()
            }
            mWGDiaryAdapter.setNewData(mWGDiaryDataBeans)
            mWGDiaryAdapter.notifyDataSetChanged()
        }
        // Rebuilds the month grid: the month's days, padded before and after to whole weeks
        // starting on Monday. Without a chosen day, today is chosen when it lies in this month.
        mViewModel.diaryMonthData.observe(this) { data ->
            var currentHasDay = -1
            for ((index, childData) in data.withIndex()) {
                // Today is noted only when no cell is chosen, so a chosen day keeps its selection
                // through a reload.
                val isToday = childData.isCurrentDay && currentSelect == -1
                if (isToday) currentHasDay = index
                // Real days are added first and padding is inserted afterwards, so currentHasDay
                // indexes data, not the padded grid list.
                mWeightDiaryItemDataBeans.add(
                    WeightDiaryItemData(childData.dateStr!!, childData.isGreen, isToday, true, childData.isCurrentDay)
                )
            }
            val beginDay = TimeUtil.getTimeByTimeMillisTwo(
                CalendarUtil.getBeginDayByYearMonth(currentYear, currentMonth).time, "yyyy-MM-dd")
            val endDay = TimeUtil.getTimeByTimeMillisTwo(
                CalendarUtil.getEndDayByYearMonth(currentYear, currentMonth).time, "yyyy-MM-dd")
            val weekDays = arrayOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")
            // Day names are matched against a Monday-first list. For example, a month that starts
            // on the third day of the week gets index 2 and so two leading cells. A name not in
            // the list gives no padding.
            val beginCount = weekDays.indexOf(TimeUtil.getDayOfWeekByDate(beginDay)).coerceAtLeast(0)
            val endIndex = weekDays.indexOf(TimeUtil.getDayOfWeekByDate(endDay))
            // Trailing cells fill the last week up to the seventh column. A month ending on the
            // fifth day of the week (index 4) gets 6 - 4 = 2 trailing cells, "1" and "2".
            val endCount = if (endIndex < 0) 0 else 6 - endIndex
            // Leading cells carry the last days of the previous month, trailing cells 1, 2, ...
            val newDays = TimeUtil.getNewDays(currentYear, currentMonth - 1)
            val beginBeans = ArrayList<WeightDiaryItemData>()
            for (j in 1..beginCount) {
                // With beginCount 2 and newDays 30, j = 1 gives 29 and j = 2 gives 30, so the
                // leading cells count up to newDays.
                beginBeans.add(WeightDiaryItemData((newDays - (beginCount - j)).toString(), false, false, false, false))
            }
            // Inserting at 0 shifts every real day right by beginCount, so a stored currentSelect
            // counts these cells too.
            mWeightDiaryItemDataBeans.addAll(0, beginBeans)
            for (j in 1..endCount) {
                mWeightDiaryItemDataBeans.add(WeightDiaryItemData(j.toString(), false, false, false, false))
            }
            if (currentSelect == -1) {
                if (currentHasDay != -1) {
                    // Today's readings are requested without setting currentSelect, which stays
                    // -1.
                    val day = currentYear.toString() + "-" + data[currentHasDay].dateStr!!
                    mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
                } else {
                    // With no chosen day and today outside this month, the reading list is emptied
                    // at once instead of waiting for a day request.
                    mWGDiaryDataBeans.clear()
                    showEmptyDay()
                    mWGDiaryAdapter.setNewData(mWGDiaryDataBeans)
                    mWGDiaryAdapter.notifyDataSetChanged()
                }
            } else {
                // currentSelect from before the rebuild is used as it is. It points to the same
                // cell, because only a REFRESH keeps it, and a REFRESH keeps the month and so the
                // padding.
                mWeightDiaryItemDataBeans[currentSelect].isSelect = true
                val day = currentYear.toString() + "-" + mWeightDiaryItemDataBeans[currentSelect].dateStr
                mViewModel.requestWGDiaryDay(mActivity, familyId, day, deviceId!!)
            }
            mWeightDiaryItemAdapter.setNewData(mWeightDiaryItemDataBeans)
            mWeightDiaryItemAdapter.notifyDataSetChanged()
        }
    }

    /** A day without readings shows the empty view with "还未测量". */
    private fun showEmptyDay() {
        val view = DataStatusViewUtils.getView(mActivity, R.layout.item_weight_dialy_empty, "暂无数据",
            View.OnClickListener { }, object : ViewHolderListener() {
                @SuppressLint("SetTextI18n")
                override fun convertView(holder: com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder) {
                    holder.getView<TextView>(R.id.tvStatus).text = "还未测量"
                }
            })
        // Replaces the plain empty layout set in initView, and stays in place for later empty days
        // too.
        mWGDiaryAdapter.setEmptyView(view)
    }
}
