/*
 * Wraps one list of WatchBpmData in a data class, empty unless one is passed.
 */
package com.qualatia.wldlibrary.bean

data class bpmAddList(var bpmAddList: List<WatchBpmData> = ArrayList())
