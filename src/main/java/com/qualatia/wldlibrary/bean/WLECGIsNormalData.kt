/*
 * Carries one nullable file id, which stays null unless assigned.
 */
package com.qualatia.wldlibrary.bean

data class WLECGIsNormalData(
        var fileId: String? = null
)
