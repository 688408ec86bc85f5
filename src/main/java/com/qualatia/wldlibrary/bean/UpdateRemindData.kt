/*
 * Carries a reminder's id, time and content, each nullable and null by default.
 */
package com.qualatia.wldlibrary.bean

data class UpdateRemindData(
    var remindTime: String? = null,
    var remindContent: String? = null,
    var id: String? = null
)
