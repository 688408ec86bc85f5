/*
 * Paging parameters with a family id; all three fields are nullable and default to null.
 */
package com.qualatia.wldlibrary.bean

data class PageData(

        var pageNum: Int? = null,
        var pageSize: Int? = null,
        var familyId: String? = null,
)
