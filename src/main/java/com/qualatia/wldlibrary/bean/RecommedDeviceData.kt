/*
 * Holds query parameters with paging that defaults to page 1, ten items per page, and family "0".
 */
package com.qualatia.wldlibrary.bean

data class RecommedDeviceData(
    var categoryId: String = "",
    var pageNum: Int = 1,
    var pageSize: Int = 10,
    var familyId: String = "0",
)
