/*
 * Reminder time, content, type and family id, each nullable text that defaults to null.
 */
package com.qualatia.wldlibrary.bean

data class AddRemindData(
    var remindTime: String? = null,
    var remindContent: String? = null,
    var remindType: String? = null,
    var familyId: String? = null
)
