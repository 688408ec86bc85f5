/*
 * Holds one page of device recommendations, with its paging counters, the hasNextPage flag and the
 * items of that page.
 */
package com.qualatia.wldlibrary.bean

data class DeviceRecommendData(
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var pageTotal: Int? = null,
    var total: Int? = null,
    var hasNextPage: Boolean? = null,
    var list: List<RecommendData> = mutableListOf()
) {
    /**
     * One recommended device; every field is nullable and defaults to null, so any field may be
     * missing.
     */
    data class RecommendData(
        var name: String? = null,       // 设备名称
        var imgUrl: String? = null,     // 图片链接
        var price: Double? = null,      // 价格
        var categoryId: Int? = null,
        var illustrate: String? = null,
        var rule: String? = null,
        var jumpUrl: String? = null     // 跳转链接
    )
}
