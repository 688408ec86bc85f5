/*
 * Nullable holder for an about-us payload with contact fields, wrapped in a data object and
 * extending Beans.
 */
package com.qualatia.wldlibrary.bean

import com.qualatia.wldlibrary.base.Beans

data class AboutUsDataBean(
    var data: Data? = null
) : Beans() {
    /**
     * Every field is nullable with a null default, so missing keys leave nulls rather than
     * failing.
     */
    data class Data(
        var id: Int? = null,
        var desc: String? = null,
        var contact_title: String? = null,
        var contact_phone: String? = null,
        var contact_email: String? = null,
        var contact_address: String? = null,
        var time: Int? = null
    )
}
