/*
 * Mutable holder for a line's color, value and message string lists, plus a display ratio and show
 * flag.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, so a no-argument constructor exists and starts with empty lists.
 */
data class FGWeightMeasureLineData(

    var colors: java.util.ArrayList<String> = arrayListOf(),
    var values: java.util.ArrayList<String> = arrayListOf(),
    var msgs: java.util.ArrayList<String> = arrayListOf(),

    var valueColor: String = "",

    var valueRatio: Float = 0f,
    var isShow: Boolean = false
) {
}
