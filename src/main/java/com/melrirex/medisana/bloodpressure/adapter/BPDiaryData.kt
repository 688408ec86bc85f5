/*
 * Holds two mutable name strings and an integer value, which default to empty strings and zero.
 */
package com.melrirex.medisana.bloodpressure.adapter

data class BPDiaryData(var name: String = "" , var name2: String = "", var value: Int = 0) {
}
