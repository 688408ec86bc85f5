/*
 * Pairs an examine time with a family id; both are nullable and start null.
 */
package com.qualatia.wldlibrary.bean

data class RemindExamineTimeData(
    var examineTime: String? = null,
    var familyId: String? = null,
)
