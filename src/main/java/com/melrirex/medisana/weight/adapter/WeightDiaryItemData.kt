package com.melrirex.medisana.weight.adapter

/**
 *
 * Weight DialyList Data
 */
data class WeightDiaryItemData(
        var dateStr: String = "",
        var isGreen:Boolean = false,
        var isSelect:Boolean,
        var canSelect:Boolean,
        var isToday:Boolean, // today
)
