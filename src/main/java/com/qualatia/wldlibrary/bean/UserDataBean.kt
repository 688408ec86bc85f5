/*
 * Mutable holder for phone, password, SMS code and type fields, defaulting to empty strings or
 * zero.
 */
package com.qualatia.wldlibrary.bean

data class UserDataBean(
    var newPwd: String = "",
    var password: String = "",
    var phone: String = "",
    var smsCode: String = "",
    var type: Int = 0,
)
