/*
 * Binds each saved analysis session into a list row showing its time and title; the caller
 * supplies the row layout and the list, and handles clicks.
 */
package com.melrirex.medisana.deepseek.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDataBean

class DeepSeekHistoryAdapter(layoutResId: Int, data: MutableList<DeepSeekHistoryDataBean>) :
    BaseQuickAdapter<DeepSeekHistoryDataBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Both views are overwritten on every bind, so a recycled row keeps no text from its previous
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: DeepSeekHistoryDataBean) {
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        tvTime.setText(item.time)
        tvTitle.setText(item.title)
    }
}
