/*
 * Holds six nullable strings, all null by default; expire is also stored as text.
 */
package com.qualatia.wldlibrary.bean

data class PolicyData(
    var accessid: String? = null,
    var policy: String? = null,
    var signature: String? = null,
    var dir: String? = null,
    var host: String? = null,
    var expire: String? = null
)
