/*
 * Binds one day cell per row. The day label is cut from dateStr, the feeling icon is chosen from
 * feel, and the background and text colour follow the isSelect, canSelect and isToday flags. The
 * colour checks run in order, so isToday overrides the colour chosen from canSelect.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class BPDiaryItemAdapter(layoutResId: Int, data: MutableList<BPDiaryItemData>) :
    BaseQuickAdapter<BPDiaryItemData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BPDiaryItemData) {

        val ivFeel = helper.getView<ImageView>(R.id.ivFeel)
        val tvDay = helper.getView<TextView>(R.id.tvDay)
        val diaryLL = helper.getView<LinearLayout>(R.id.diaryLL)

        // For a dateStr longer than three characters, the text from index 3 onward is parsed as an
        // integer. Below 10, the character at index 3 is dropped, so a tail of "05" shows as "5",
        // while "12" stays "12". A tail that is not a plain integer makes toInt throw.
        if (item.dateStr.length>3){
            val day = item.dateStr.substring(3, item.dateStr.length)
            if (day.toInt()<10){
                val resultDay = item.dateStr.substring(4, item.dateStr.length)
                tvDay.text = resultDay
            }else{
                val resultDay = item.dateStr.substring(3, item.dateStr.length)
                tvDay.text = resultDay
            }
        }else{
            // A dateStr of three characters or fewer is shown unchanged.
            tvDay.text = item.dateStr
        }

        when(item.feel){
            "良好"  -> {
                    ivFeel.setImageResource(R.mipmap.ic_feeling_nice)
            }
            "难受"  -> {
                    ivFeel.setImageResource(R.mipmap.ic_feeling_sad)
            }
            "略微不舒服"-> {
                    ivFeel.setImageResource(R.mipmap.ic_feeling_uncomfortable)
            }
            else -> {
                // Any feel value other than the three labels shows the neutral icon.
                ivFeel.setImageResource(R.mipmap.ic_feeling_none)
            }
        }


        // One of the two backgrounds is always set, so a recycled cell never keeps a stale
        // selection highlight.
        if (item.isSelect){
            diaryLL.background = mContext.getDrawable(R.drawable.diary_select_bg)
        }else{
            diaryLL.background = mContext.getDrawable(R.drawable.white_stroke_bg)
        }

        if (item.canSelect){
            tvDay.setTextColor(mContext.resources.getColor(R.color.color_666666))
        }else{
            tvDay.setTextColor(mContext.resources.getColor(R.color.color_999999))
        }
        // Checked last, so today's cell is green whatever canSelect says.
        if (item.isToday){
            tvDay.setTextColor(mContext.resources.getColor(R.color.green))
        }

    }

}
