/*
 * Renders each tab label from a TabTypeData, drawing the name in one of two styles chosen by its
 * isCheck flag.
 */
package com.melrirex.medisana.temperature.adapter

import android.graphics.Color
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class TabTypeAdapter (layoutResId: Int,data:MutableList<TabTypeData>): BaseQuickAdapter<TabTypeData, BaseViewHolder>(layoutResId,data){
    override fun convert(helper: BaseViewHolder, item: TabTypeData) {

        val tvText = helper.getView<TextView>(R.id.tvText)
        tvText.text = item.name
        // A checked item gets the selected colour and the bg_date_tab_seletor_bg drawable, and any
        // other item gets the second colour and the unselected drawable. Every bind therefore
        // resets both properties, so a recycled view never keeps a previous item's style.
        if (item.isCheck) {
            tvText.setTextColor(Color.parseColor("#007D4A"))
            tvText.background = mContext.resources.getDrawable(R.drawable.bg_date_tab_seletor_bg)
        } else {
            tvText.setTextColor(Color.parseColor("#999999"))
            tvText.background = mContext.resources.getDrawable(R.drawable.bg_date_tab_unselected_bg)
        }

    }
}
