/*
 * Holds a pair of names and an integer value, all with defaults.
 */
package com.melrirex.medisana.health.adapter

data class SetDiaryFeelingListData(
    var name: String = "",
    var name2: String = "",
    var value: Int = 0,
)
