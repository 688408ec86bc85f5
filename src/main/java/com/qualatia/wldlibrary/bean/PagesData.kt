/*
 * Has the same nullable fields as PageData (pageNum, pageSize, familyId), each defaulting to null.
 */
package com.qualatia.wldlibrary.bean

data class PagesData(

        var pageNum: Int? = null,
        var pageSize: Int? = null,
        var familyId: String? = null,
)
