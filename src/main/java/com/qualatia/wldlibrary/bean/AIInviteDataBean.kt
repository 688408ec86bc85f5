/*
 * Holds a show flag, off by default, with title and content text.
 */
package com.qualatia.wldlibrary.bean

data class AIInviteDataBean(
    var isShow: Boolean = false,
    var title: String = "",
    var content: String = "",
)
