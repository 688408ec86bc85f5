/*
 * Plain data holders: an outer class wraps an optional payload made of two integer counters, a
 * string page value and three item lists, and each item has the same six nullable fields. Every
 * property is a mutable var with a default, so each class can be built with no arguments and
 * filled in afterwards.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

/**
 * data defaults to null, so readers must null-check it before reaching the payload.
 */
data class ClerkFaceDataBean(var data: ClerkFaceData?=null) : Beans() {

    /**
     * The three lists default to empty mutable lists, not null, so they can be iterated or
     * appended to directly; count, total and page start as null.
     */
    data class ClerkFaceData(var count: Int?=null,
                             var total: Int?=null,
                             var page: String?=null,
                             var carousel: MutableList<CarouselData> = mutableListOf(),
                             var recommend: MutableList<RecommendData> = mutableListOf(),
                             var right_list: MutableList<RightListData> = mutableListOf()) {
        data class CarouselData(var id: Int?=null,
                                var title: String?=null,
                                var type: String?=null,
                                var cover: String?=null,
                                var time: String?=null,
                                var source: String?=null)

        /**
         * The three item classes have identical fields but are distinct types, so an item moves
         * between lists only by copying its fields.
         */
        data class RecommendData(var id: Int?=null,
                                 var title: String?=null,
                                 var type: String?=null,
                                 var cover: String?=null,
                                 var time: String?=null,
                                 var source: String?=null)

        data class RightListData(var id: Int?=null,
                                 var title: String?=null,
                                 var type: String?=null,
                                 var cover: String?=null,
                                 var time: String?=null,
                                 var source: String?=null)
    }
}
