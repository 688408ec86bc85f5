/*
 * Mutable holder pairing a string code with a Long familyId.
 */
package com.qualatia.wldlibrary.bean

data class AIInviteCheckData(
    var code: String = "",
    var familyId: Long = 0L,
)
