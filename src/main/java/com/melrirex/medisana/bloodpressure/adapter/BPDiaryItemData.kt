/*
 * Holds one diary day's date and feeling text with its select, can-select and today flags.
 */
package com.melrirex.medisana.bloodpressure.adapter

data class BPDiaryItemData(var dateStr: String = "",
                var feel: String = "",
                var isSelect: Boolean,
                var canSelect: Boolean,
                var isToday: Boolean
)
