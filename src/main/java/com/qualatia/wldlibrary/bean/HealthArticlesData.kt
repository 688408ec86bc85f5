/*
 * Holds one page of health articles: nullable paging counters and a next-page flag, plus an entry
 * list that starts empty rather than null.
 */
package com.qualatia.wldlibrary.bean

data class HealthArticlesData(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var size: Int? = null,
    var total: Int? = null,
    var pages: Int? = null,
    var hasNextPage: Boolean? = null,
    var list: MutableList<HealthArticlesListData> = mutableListOf()
) {
    /**
     * Entries default id and image to empty strings and every other field to null.
     */
    data class HealthArticlesListData(
        var clickNum: Int? = null,
        var content: String? = null,
        var id: String? = "",
        var image: String? ="",
        var rule: String? = null,
        var lastCheckTime: Int? = null,
        var author: String? = null,
        var title: String? = null,
    )
}
