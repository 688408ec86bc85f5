/*
 * Holds one history message, with reasoning text and content, as an item in a multi-type list.
 */
package com.qualatia.wldlibrary.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class DeepSeekHistoryDetailDataBean constructor(
    //此处仅用作标识类型
    var messageType: Int = 0,
    var reasoningContent: String = "",
    var content: String = "",
) : MultiItemEntity {

    /**
     * The list's view type comes straight from messageType.
     */
    override fun getItemType(): Int {
        return messageType
    }
}
