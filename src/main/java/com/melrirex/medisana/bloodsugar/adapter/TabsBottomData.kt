/*
 * Holds one bottom tab: its label, a color code, and whether it is checked.
 */
package com.melrirex.medisana.bloodsugar.adapter

data class TabsBottomData(
    var name: String = "",
    var color: Int= 0,
    var isCheck: Boolean = false
)
