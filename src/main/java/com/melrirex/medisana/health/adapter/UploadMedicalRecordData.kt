/*
 * Holds one medical record tile; isAdd marks the add-picture placeholder.
 */
package com.melrirex.medisana.health.adapter

data class UploadMedicalRecordData(
    var name: String = "",
    var name2: String = "",
    var value: Int = 0,
    var isAdd: Boolean = false
)
