/*
 * Holds reminder time, content and type only, with no id, examine or family fields.
 */
package com.qualatia.wldlibrary.bean

data class RemindListDefaultData(
    var remindTime: String? = null,
    var remindContent: String? = null,
    var remindType: String? = null,
)
