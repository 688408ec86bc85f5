/*
 * Holds one selectable option: its label and whether it is checked.
 */
package com.melrirex.medisana.bloodsugar.adapter

data class BSSelectedData(
    var name: String = "",
    var isSelected: Boolean = false
)
