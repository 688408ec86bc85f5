/*
 * Shows one analysis conversation as a chat list with two row kinds: the user's question as plain
 * text, and the reply with its reasoning as Markdown. Each item's type picks the row kind. The
 * init block links each type to a layout, and convert dispatches on the same type. One lazily
 * built Markwon instance is shared by every reply row.
 */
package com.melrirex.medisana.deepseek.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDetailDataBean
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.ImagesPlugin

class DeepSeekHistoryDetailAdapter(data: MutableList<DeepSeekHistoryDetailDataBean>) :
    BaseMultiItemQuickAdapter<DeepSeekHistoryDetailDataBean, BaseViewHolder>(data) {
    /**
     * Only types 1 and 2 get a layout here, and convert binds only these two.
     */
    init {
        addItemType(1, R.layout.item_deep_seek_history_detail_my)
        addItemType(2, R.layout.item_deep_seek_history_detail_reply)
    }
    /**
     * Built on the first reply bind, so mContext is read only after the base adapter has set it
     * while creating view holders.
     */
    private val markwon by lazy {
        Markwon.builder(mContext)
            .usePlugin(CorePlugin.create()) // 核心 Markdown 支持
            .usePlugin(HtmlPlugin.create())
            .usePlugin(ImagesPlugin.create())
            .usePlugin(StrikethroughPlugin.create()) // 删除线
            .usePlugin(TablePlugin.create { plugin ->
                plugin.tableBorderWidth(1)
                plugin.tableCellPadding(1)
            })
            .build()
    }
    override fun convert(
        helper: BaseViewHolder,
        item: DeepSeekHistoryDetailDataBean
    ) {
        when(helper.itemViewType){
            1 -> {
                convertMy(helper, item)
            }
            2 -> {
                convertReply(helper, item)
            }

        }
    }

    /**
     * The reasoning text and the final answer both go through the shared Markwon instance. Tables,
     * strikethrough, inline HTML and images can render in either.
     */
    private fun convertReply(helper: BaseViewHolder, item: DeepSeekHistoryDetailDataBean) {
        val tvReasonContent = helper.getView<TextView>(R.id.tvReasonContent)
        markwon.setMarkdown(tvReasonContent, item.reasoningContent)
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        markwon.setMarkdown(tvContent, item.content)

    }

    /**
     * The question is set as plain text, so any Markdown in it shows literally.
     */
    private fun convertMy(helper: BaseViewHolder, item: DeepSeekHistoryDetailDataBean) {
        helper.setText(R.id.tvMyQuest, item.content)
    }
}
