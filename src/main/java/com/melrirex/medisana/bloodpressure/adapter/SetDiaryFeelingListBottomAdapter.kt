/*
 * Binds one feeling option as a tag showing its title. A selected option gets dark text on a green
 * outline, and any other option gets grey text on a grey outline.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class SetDiaryFeelingListBottomAdapter : BaseQuickAdapter<DiaryDictPostData.DiaryDictPostList, BaseViewHolder>(R.layout.item_feeling) {
    @SuppressLint("NewApi")
    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData.DiaryDictPostList) {
        val tvFeel = holder.getView<TextView>(R.id.tvFeel)
        tvFeel.text = item.title
        // isSelect must be non-null; both branches set colour and background, so a recycled view
        // never keeps the previous option's style.
        if (item.isSelect!!) {
            tvFeel.setTextColor(mContext.resources.getColor(R.color.color_333333))
            tvFeel.background = mContext.getDrawable(R.drawable.feel_green_stroke_bg)
        } else {
            tvFeel.setTextColor(mContext.resources.getColor(R.color.color_999999))
            tvFeel.background = mContext.getDrawable(R.drawable.feel_gray_stroke_bg)
        }
    }
}
