/*
 * Holds a paged list of organization trend items, nested as wrapper, page and item, with a count
 * alongside total and page.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class OrganizitionTrendsDataBean(
    var data: OrganizitionTrendsData? = null
) : Beans() {

    data class OrganizitionTrendsData(
        var count: Int? = null,
        var total: Int? = null,
        var page: String? = null,
        var data: MutableList<OTData> = arrayListOf()

    ) {

        /**
         * covers is nullable with no default list, unlike the page's data list, which starts
         * empty.
         */
        data class OTData(
            var id: Int? = null,
            var title: String? = null,
            var type: String? = null,
            var cover: String? = null,
            var time: String? = null,
            var covers: MutableList<String>? = null
        )
    }
}
