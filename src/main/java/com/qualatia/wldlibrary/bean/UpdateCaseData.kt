/*
 * Carries a case edit keyed by caseNo, with its examine details, family id and urls.
 */
package com.qualatia.wldlibrary.bean

data class UpdateCaseData(
    var caseNo: String? = null,
    var examineTime: String? = null,//检查时间
    var examineContent: String? = "",//检查内容
    var familyId: String? = null,
    var caseUrlList: MutableList<String> = mutableListOf(),
)
