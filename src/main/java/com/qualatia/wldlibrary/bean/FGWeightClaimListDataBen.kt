/*
 * One page of weight records with paging counters. The counters are nullable, hasNextPage defaults
 * to null, and the list defaults to empty.
 */
package com.qualatia.wldlibrary.bean

data class FGWeightClaimListDataBen(
    var pageNum: Int? = 1, // 当前页
    var pageSize: Int? = 10, // 页容量
    var pageTotal: Int? = 10, // 总的页数
    var total: Int? = 10, // 总的条数
    var hasNextPage: Boolean? = null, // 是否有下一页
    var list: MutableList<FGWeightClaimDataBen> = mutableListOf()
)
