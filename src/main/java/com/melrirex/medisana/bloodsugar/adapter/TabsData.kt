/*
 * Holds one tab: its label, the code for its strip color, and its checked state.
 */
package com.melrirex.medisana.bloodsugar.adapter

data class TabsData(
    var name: String = "",
    var color: Int= 0,// 0 绿色，1橙色，2蓝色
    var isCheck: Boolean = false
)
