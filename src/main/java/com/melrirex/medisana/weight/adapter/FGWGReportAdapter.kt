/*
 * Turns each WGDiaryDayData of a day into one report row when BaseQuickAdapter calls convert, and
 * sends row and delete taps back to the screen through OnItemReportListener. Rows are recycled, so
 * convert sets every text and both click listeners again on each bind. As a result, no value or
 * listener from an earlier item stays in a reused row.
 */
package com.melrirex.medisana.weight.adapter

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * Binds one body-fat report of the chosen day: time, weight with unit, body fat and BMI. A tap
 * on the row opens the report and the delete button asks to delete it, both through
 * OnItemReportListener.
 */
class FGWGReportAdapter : BaseQuickAdapter<WGDiaryDayData, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<WGDiaryDayData>?) : super(layoutResId, data)

    /**
     * Null until setOnItemReportListener is called; taps before that do nothing, because each call
     * below is skipped while it is null.
     */
    private var mReportListener: OnItemReportListener? = null
    fun setOnItemReportListener(listener: OnItemReportListener) {
        this.mReportListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        val llRoot = helper.getView<LinearLayout>(R.id.llRoot)
        val btnDelete = helper.getView<Button>(R.id.btnDelete)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvWeight = helper.getView<TextView>(R.id.tvWeight)
        val tvWeightUnit = helper.getView<TextView>(R.id.tvWeightUnit)
        val tvFat = helper.getView<TextView>(R.id.tvFat)
        val tvFatUnit = helper.getView<TextView>(R.id.tvFatUnit)
        val tvBMI = helper.getView<TextView>(R.id.tvBMI)
        tvTime.text = item.checkTime?.let { TimeUtil.getTimeByTimeMillisTwo(it, "yyyy-MM-dd HH:mm") } ?: ""
        tvWeight.text = valueText(item.weight)
        // Codes other than 1, 2 and 3, including 0, show kg; for example weightUnit 2 shows lb.
        tvWeightUnit.text = when (item.weightUnit) {
            1 -> "斤"
            2 -> "lb"
            3 -> "st:lb"
            else -> "kg"
        }
        tvFat.text = valueText(item.bodyFat)
        // Body fat is always labelled as a percentage, even when the value shows "--".
        tvFatUnit.text = "%"
        tvBMI.text = valueText(item.bmi)
        // The position is read from helper.layoutPosition when the tap happens, not at bind time,
        // so it is current even after rows above have been inserted or removed.
        llRoot.setOnClickListener {
            mReportListener?.onItemReport(helper.layoutPosition, item)
        }
        btnDelete.setOnClickListener {
            mReportListener?.onItemReportDelete(helper.layoutPosition, item)
        }
    }

    /** "0" and "" mean not measured and show "--". */
    private fun valueText(value: String): String = if (value == "0" || value == "") "--" else value

    interface OnItemReportListener {
        fun onItemReport(position: Int, data: WGDiaryDayData)
        fun onItemReportDelete(position: Int, data: WGDiaryDayData)
    }
}
