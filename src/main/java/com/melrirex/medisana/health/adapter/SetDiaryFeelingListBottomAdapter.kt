/*
 * Binds each diary feeling entry to a text label. It shows the title and switches the text color
 * and stroke background between a highlighted look when isSelect is true and a muted look
 * otherwise. The selection state is read from the item and is not kept here.
 */
package com.melrirex.medisana.health.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class SetDiaryFeelingListBottomAdapter :
    BaseQuickAdapter<DiaryDictPostData.DiaryDictPostList, BaseViewHolder>(R.layout.item_feeling) {

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData.DiaryDictPostList) {
        val tvFeel = holder.getView<TextView>(R.id.tvFeel)
        tvFeel.text = item.title
        if (item.isSelect!!) {
            tvFeel.setTextColor(mContext.resources.getColor(R.color.color_333333))
            tvFeel.background = mContext.getDrawable(R.drawable.feel_green_stroke_bg)
        } else {
            tvFeel.setTextColor(mContext.resources.getColor(R.color.color_999999))
            tvFeel.background = mContext.getDrawable(R.drawable.feel_gray_stroke_bg)
        }
    }
}
