/*
 * Binds each TabsBottomData to a bottom tab cell. It sets the title, then dark text with the
 * selector background when isCheck is true, or grey text with the unselected background when it is
 * false. The item's color field is not read here, so these cells carry no colored strip.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class TabsBottomAdapter : BaseQuickAdapter<TabsBottomData, BaseViewHolder> {

    constructor(
        layoutResId: Int,
        data: MutableList<TabsBottomData>
    ) : super(layoutResId, data) {

    }

    override fun convert(helper: BaseViewHolder, item: TabsBottomData) {
        val tvTitle = helper.getView<TextView>(R.id.tvText)
        val linearLayout = helper.getView<LinearLayout>(R.id.tabsCL)

        tvTitle.text = item.name
        // Setting both branches on every bind stops a recycled cell from keeping another item's
        // selection styling.
        if (item.isCheck) {
            tvTitle.setTextColor(Color.parseColor("#333333"))
            linearLayout.background=mContext.resources.getDrawable(R.drawable.bg_date_tabs_seletor_bg)
        } else {
            tvTitle.setTextColor(Color.parseColor("#999999"))
            linearLayout.background=mContext.resources.getDrawable(R.drawable.bg_date_tabs_unselected_bg)
        }


    }
}
