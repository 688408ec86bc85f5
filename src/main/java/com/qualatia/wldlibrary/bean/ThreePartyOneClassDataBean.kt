/*
 * Wraps a nullable list whose elements are TopData items from PartyManagerDataBean.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class ThreePartyOneClassDataBean(var data: ArrayList<PartyManagerDataBean.PartyManagerData.TopData>?) : Beans() {

    constructor() : this(null)

    /**
     * Holder for an id and a name, both null until set.
     */
    class ThreePartyOneClassData {
        // 唯一标识
        var id: Int? = null

        var name: String? = null
    }
}
