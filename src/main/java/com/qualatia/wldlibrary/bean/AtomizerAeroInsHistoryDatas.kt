/*
 * Holds one page of atomizer history records, along with the paging counts for that page.
 */
package com.qualatia.wldlibrary.bean

/**
 * pageNum defaults to 1, the other counts to 10, and hasNextPage to null.
 */
data class AtomizerAeroInsHistoryDatas(var pageNum :Int?=1,
                                       var pageSize :Int?=10,
                                       var pageTotal :Int?=10,
                                       var total :Int?=10,
                                       var hasNextPage :Boolean?=null,
                                       var list :MutableList<DevicesAtomizerHistoryDataBean> = arrayListOf())
