/*
 * Holds a phone, title and message, each nullable and null by default.
 */
package com.qualatia.wldlibrary.bean

data class JpushUserData(
    var phone: String? = null,
    var title: String? = null,
    var msg: String? = null
)
