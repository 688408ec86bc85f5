/*
 * Holds a time, title and session id, all strings that default to empty.
 */
package com.qualatia.wldlibrary.bean

data class DeepSeekHistoryDataBean(
        var time: String = "",
        var title: String = "",
        var sessionId: String = ""
)
