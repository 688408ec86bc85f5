/*
 * Wraps one nullable ECG data string in a single-field data class.
 */
package com.qualatia.wldlibrary.bean

data class EcgPostData(
        var ecgData:String? =""
)
