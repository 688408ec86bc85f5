/*
 * Wraps a mutable list of Long ids, which is empty by default.
 */
package com.qualatia.wldlibrary.bean

data class IDLIST(var idList: ArrayList<Long> = arrayListOf())
