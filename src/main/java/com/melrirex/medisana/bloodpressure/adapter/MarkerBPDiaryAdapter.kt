/*
 * Shows each diary category as "name:title", taking the title from its selected option; with none
 * selected the text ends at the colon.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class MarkerBPDiaryAdapter : BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_marker_dialy_info) {
    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        var tvText = holder.getView<TextView>(R.id.tvText)
        var name = ""
        // If several entries are selected the last one wins; a null isSelect throws.
        item.diaryDictList.forEach {
            if (it.isSelect!!) name = it.title!!
        }
        if (name.isNotEmpty()) {
            tvText.text = "${item.name}:${name}"
        } else {
            tvText.text = "${item.name}:"
        }
    }
}
