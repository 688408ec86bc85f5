/*
 * Holds a paged list response: an optional wrapper with count, total, page and a list of items,
 * every field nullable except the list.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class TPOCTabDataBean(var data: TPOCTabData?) : Beans() {

    /**
     * The no-argument constructor leaves data null, so callers must null-check it.
     */
    constructor() : this(null)

    data class TPOCTabData(
        var count: Int?,
        var total: Int?,
        var page: String?,
        var data: List<ListDataBean>
    ) {
        // The list defaults to an empty ArrayList, so it is never null here.
        constructor() : this(null, null, null, ArrayList())

        data class ListDataBean(
            var id: Int?,
            var title: String?,
            var type: String?,
            var cover: String?,
            var time: String?,
            var video: String?,
        ) {
            constructor() : this(null, null, null, null, null, null)
        }
    }
}
