/*
 * Pairs a tab title, stored as an Int, with a mutable selected flag.
 */
package com.qualatia.wldlibrary.bean

data class MainTabBean(
    var title: Int,
    var isSelected: Boolean
)
