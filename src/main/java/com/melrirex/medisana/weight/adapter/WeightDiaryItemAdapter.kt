/*
 * Binds one day cell from WeightDiaryItemData. The cell shows a day label cut from dateStr, a
 * recorded-or-empty icon and a selected-or-plain background. Its text color depends on whether the
 * day can be selected or is today.
 */
package com.melrirex.medisana.weight.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class WeightDiaryItemAdapter :
    BaseQuickAdapter<WeightDiaryItemData, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<WeightDiaryItemData>?) : super(
        layoutResId,
        data
    )

    override fun convert(helper: BaseViewHolder, item: WeightDiaryItemData) {
        val ivFeel = helper.getView<ImageView>(R.id.ivFeel)
        val tvDay = helper.getView<TextView>(R.id.tvDay)
        val diaryLL = helper.getView<LinearLayout>(R.id.diaryLL)


        // When dateStr is longer than three characters, only the part from index 3 onward is kept,
        // and it must parse as an integer or toInt throws. For example, "xxx07" parses to 7, so
        // the label becomes "7", while "xxx12" stays "12".
        if (item.dateStr.length > 3) {
            val day = item.dateStr.substring(3, item.dateStr.length)
            if (day.toInt() < 10) {
                //个位数日期去掉前导零
                val date = item.dateStr.substring(4, item.dateStr.length)
                tvDay.setText(date)
            } else {
                val date = item.dateStr.substring(3, item.dateStr.length)
                tvDay.setText(date)
            }

        }else{
            tvDay.setText(item.dateStr)
        }



        if (item.isGreen) {
            ivFeel.setImageResource(R.mipmap.ic_recorded)
        } else {
            ivFeel.setImageResource(R.mipmap.ic_feeling_none)
        }
        // isSelect only switches the background drawable and does not touch the text color.
        if (item.isSelect) {
            diaryLL.setBackground(mContext.getDrawable(R.drawable.diary_select_bg))
        } else {
            diaryLL.setBackground(mContext.getDrawable(R.drawable.white_stroke_bg))
        }
        // Text color is set in order: canSelect picks the darker or the lighter gray, then isToday
        // overrides either one with green.
        if (item.canSelect) {
            tvDay.setTextColor(mContext.resources.getColor(R.color.color_666666))
        } else {
            tvDay.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }
        if (item.isToday) {
            tvDay.setTextColor(mContext.resources.getColor(R.color.green))
        }
    }
}
