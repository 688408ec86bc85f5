/*
 * A plain value holder with two strings and an integer.
 */
package com.melrirex.medisana.recommed.adapter

data class RecommendData(
    var name: String = "",
    var name2: String = "",
    var value: Int = 0
)
