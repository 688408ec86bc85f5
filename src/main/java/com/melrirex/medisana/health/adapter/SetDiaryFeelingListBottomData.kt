/*
 * Holds a feeling name and whether it is currently selected.
 */
package com.melrirex.medisana.health.adapter

data class SetDiaryFeelingListBottomData(
    var name: String = "",
    var isSelect: Boolean = false,
)
