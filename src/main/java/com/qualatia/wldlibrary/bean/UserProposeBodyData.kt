/*
 * Pairs a string id with a homepage flag, which default to empty and false.
 */
package com.qualatia.wldlibrary.bean

data class UserProposeBodyData(
    var id: String = "",
    var isHomepage: Boolean = false
)
