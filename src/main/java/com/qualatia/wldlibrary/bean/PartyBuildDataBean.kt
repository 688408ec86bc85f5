/*
 * Models a paged result: an optional wrapper holding a total, a page value and a list of entries
 * with cover images.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class PartyBuildDataBean(
        var data: PartyBuildData? = null
) : Beans() {
    /**
     * The entry list defaults to empty rather than null, while total and page may stay null.
     */
    data class PartyBuildData(
            var total: Int? = null,
            var page: String? = null,
            var data: MutableList<PBData> = mutableListOf()
    ) {
        data class PBData(
                var id: Int? = null,
                var name: String? = null,
                var desc: String? = null,
                var cover: String? = null,
                var covers: MutableList<String> = mutableListOf()
        )
    }
}
