package com.melrirex.medisana.deepseek.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

/**
 * Shows each suggested question of the chat screen as one row; the row layout must contain
 * tv_content.
 */
class DeepSeekQuestAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        tvContent.setText(item)
    }
}
