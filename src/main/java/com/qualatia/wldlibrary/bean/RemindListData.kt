/*
 * Holds one reminder record; every field is nullable and starts null except examineContent, which
 * starts non-null.
 */
package com.qualatia.wldlibrary.bean

data class RemindListData(
    var id: String? = null,
    var remindTime: String? = null,
    var examineTime: String? = null,
    var examineContent: String? = "",
    var remindContent: String? = null,
    var remindType: String? = null,
    var familyId: String? = null,
)
