/*
 * Wraps one list of WatchStepData in a data class, empty unless one is passed.
 */
package com.qualatia.wldlibrary.bean

data class stepAddList(var stepAddList: List<WatchStepData> = ArrayList())
