/*
 * Mutable holder for a user's profile fields and token; every property has a default, so an
 * instance can be built with no arguments, with status defaulting to 1.
 */
package com.qualatia.wldlibrary.bean

data class UserBodyDataBean(
    var birthday: String = "",
    var headPic: String = "",
    var phone: String = "",
    var isBandQq: Int = 0,
    var isBandWeiBo: Int = 0,
    var nickName: String = "",
    var sex: Int = 0,
    var age: Int = 0,
    var isInfoComplete: Boolean = false,
    var height: String = "",
    var token: String = "",
    var status:Int=1,
    var userId: String = "",
)
