/*
 * Binds each TabsData to a tab cell. It sets the title, a colored strip chosen by the item's color
 * code, and a selected or unselected look taken from isCheck. Selection lives only in the items,
 * so the cell always reflects the flag it was last bound with.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class TabsAdapter : BaseQuickAdapter<TabsData, BaseViewHolder> {

    constructor(
        layoutResId: Int,
        data: MutableList<TabsData>
    ) : super(layoutResId, data) {

    }

    override fun convert(helper: BaseViewHolder, item: TabsData) {
        val tvTitle = helper.getView<TextView>(R.id.tvText)
        val tabLine = helper.getView<ImageView>(R.id.tabLine)
        val linearLayout = helper.getView<LinearLayout>(R.id.tabsCL)

        tvTitle.text = item.name
        // Code 1 picks orange and 2 picks blue; 0 and every other value pick green, so the default
        // of 0 and unknown codes look alike.
        when (item.color) {
            1 ->
                tabLine.setImageResource(R.drawable.orange_solid_bg)
            2 ->
                tabLine.setImageResource(R.drawable.blue_solid_bg)
            0 ->
                tabLine.setImageResource(R.drawable.green_solid_bg)
            else ->  tabLine.setImageResource(R.drawable.green_solid_bg)
        }
        // Both branches set the text color and the background, so a recycled cell never keeps the
        // previous tab's checked look.
        if (item.isCheck) {
            tvTitle.setTextColor(Color.parseColor("#333333"))
            linearLayout.background=mContext.resources.getDrawable(R.drawable.bg_date_tab_seletor_bg)
        } else {
            tvTitle.setTextColor(Color.parseColor("#999999"))
            linearLayout.background=mContext.resources.getDrawable(R.drawable.bg_date_tab_unselected_bg)
        }


    }
}
