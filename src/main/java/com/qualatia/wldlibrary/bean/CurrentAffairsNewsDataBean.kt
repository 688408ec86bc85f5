/*
 * Holds a paged list of current-affairs news items in three nested levels: the Beans-derived
 * wrapper, one page of results with its total, and the items themselves.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

//时政热点实体类
data class CurrentAffairsNewsDataBean(
    var data: CurrentAffairsNewsData? = null
) : Beans() {

    /**
     * The item list defaults to an empty list rather than null, while total and page may be null.
     */
    data class CurrentAffairsNewsData(
        var total: Int? = null,
        var page: String? = null,
        var data: MutableList<CANData> = arrayListOf()
    ) {

        data class CANData(
            var id: Int? = null,
            var title: String? = null,
            var source: String? = null,
            var introd: String? = null,
            var type: String? = null
        )
    }
}
