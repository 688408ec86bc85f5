package com.melrirex.medisana.weight.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * Binds one record of the chosen day that can be compared with the current reading: time,
 * weight with unit, body fat and BMI. A tap on the row goes to OnItemCompareListener.
 */
class FGWGCompareAdapter : BaseQuickAdapter<WGDiaryDayData, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<WGDiaryDayData>?) : super(layoutResId, data)

    private var mCompareListener: OnItemCompareListener? = null
    fun setOnItemCompareListener(listener: OnItemCompareListener) {
        this.mCompareListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvWeight = helper.getView<TextView>(R.id.tvWeight)
        val tvWeightUnit = helper.getView<TextView>(R.id.tvWeightUnit)
        val tvFat = helper.getView<TextView>(R.id.tvFat)
        val tvBMI = helper.getView<TextView>(R.id.tvBMI)
        // A record without checkTime shows no time.
        tvTime.text = item.checkTime?.let { TimeUtil.getTimeByTimeMillisTwo(it, "yyyy-MM-dd HH:mm") } ?: ""
        tvWeight.text = weightText(item.weight)
        tvWeightUnit.text = when (item.weightUnit) {
            1 -> "斤"
            2 -> "lb"
            3 -> "st:lb"
            else -> "kg"
        }
        tvFat.text = weightText(item.bodyFat)
        tvBMI.text = weightText(item.bmi)
        helper.itemView.setOnClickListener {
            mCompareListener?.onItemCompare(helper.layoutPosition, item)
        }
    }

    /** "0" and "" mean not measured and show "--". */
    private fun weightText(value: String): String = if (value == "0" || value == "") "--" else value

    interface OnItemCompareListener {
        fun onItemCompare(position: Int, data: WGDiaryDayData)
    }
}
