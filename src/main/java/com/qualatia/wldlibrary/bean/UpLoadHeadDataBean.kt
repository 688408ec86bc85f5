/*
 * Wraps a single url string, empty by default, in a data class.
 */
package com.qualatia.wldlibrary.bean

data class UpLoadHeadDataBean(
    var url: String = "",
)
