package com.melrirex.medisana.weight.adapter

import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.FGWeightClaimDataBen
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * Binds one unclaimed scale record: measuring time, weight with its unit and the selection mark.
 * A tap on the row goes to OnItemSelectListener, which toggles the selection.
 */
class FGWGClaimAdapter : BaseQuickAdapter<FGWeightClaimDataBen, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<FGWeightClaimDataBen>?) : super(layoutResId, data)

    private var mSelectListener: OnItemSelectListener? = null
    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: FGWeightClaimDataBen) {
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvWeight = helper.getView<TextView>(R.id.tvWeight)
        val tvWeightUnit = helper.getView<TextView>(R.id.tvWeightUnit)
        val cbSelect = helper.getView<CheckBox>(R.id.cbSelect)
        tvTime.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime, "yyyy-MM-dd HH:mm")
        tvWeight.text = item.weight
        // Unit codes of the claim record: 1 kg, 2 斤 (catty), 3 lb.
        tvWeightUnit.text = when (item.weightUnit) {
            2 -> "斤"
            3 -> "lb"
            else -> "kg"
        }
        cbSelect.isChecked = item.isSelected
        helper.itemView.setOnClickListener {
            mSelectListener?.onItemSelect(helper.layoutPosition, item)
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int, data: FGWeightClaimDataBen)
    }
}
