/*
 * Mutable holder for a single category id string, empty by default.
 */
package com.qualatia.wldlibrary.bean

data class CategoryDataBean(
        var categoryId: String = "",
)
