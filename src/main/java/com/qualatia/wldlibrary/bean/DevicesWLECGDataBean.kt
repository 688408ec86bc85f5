/*
 * Holds a device's last check time, product image, issue description, rmssd and ans.
 */
package com.qualatia.wldlibrary.bean

data class DevicesWLECGDataBean (
    var lastCheckTime : Long = 0L,
    var productImg : String = "",
    var issueDesc : String = "",
    var rmssd : String = "",
    var ans : String = ""
)
