/*
 * Models a paged result with the same wrapper shape as PartyBuildDataBean, but with a different
 * entry type.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class PartyBuildDetialDataBean(
        var data: PartyBuildDetialData? = null
) : Beans() {
    data class PartyBuildDetialData(
        var total: Int? = null,
        var page: String? = null,
        var data: MutableList<DataBean> = mutableListOf()
    ) {
        /**
         * Every entry field is a nullable String or Int, so callers must handle any of them being
         * absent.
         */
        data class DataBean(
            var id: Int? = null,
            var title: String? = null,
            var type: String? = null,
            var cover: String? = null,
            var time: String? = null,
            var video: String? = null
        )
    }
}
