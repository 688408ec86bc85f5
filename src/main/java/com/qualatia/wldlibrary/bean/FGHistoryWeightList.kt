/*
 * Wraps a list of FGHistoryWeight records, empty by default, in one object.
 */
package com.qualatia.wldlibrary.bean

data class FGHistoryWeightList(
    var weightList: ArrayList<FGHistoryWeight> = ArrayList(),
)
