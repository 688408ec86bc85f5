/*
 * Carries examine time, family id and a url list; unlike UpdateCaseData, it has no caseNo.
 */
package com.qualatia.wldlibrary.bean

data class UploadCaseData(
    var examineTime: String? = null,
    var familyId: String? = null,
    var caseUrlList: MutableList<String> = mutableListOf(),
)
