/*
 * Carries a diary's id, JSON text and remarks, each null by default.
 */
package com.qualatia.wldlibrary.bean

data class UpDialyData(
    var id: String? = null,
    var diaryJson: String? = null,
    var remarks: String? = null
)
