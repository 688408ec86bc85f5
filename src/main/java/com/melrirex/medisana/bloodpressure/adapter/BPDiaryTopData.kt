/*
 * Pairs two text labels with an integer value, defaulting to empty text and zero.
 */
package com.melrirex.medisana.bloodpressure.adapter

data class BPDiaryTopData(var name: String = "",
                          var name2: String = "",
                          var value: Int = 0
)
