/*
 * Wraps WatchBloodPressData records in one holder.
 */
package com.qualatia.wldlibrary.bean

/**
 * An omitted list defaults to empty.
 */
data class bpAddList (
    var bpAddList:List<WatchBloodPressData> = ArrayList()
)
