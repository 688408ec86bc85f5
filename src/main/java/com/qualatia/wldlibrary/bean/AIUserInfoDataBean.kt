/*
 * Mutable user-profile holder whose fields all default to empty strings or zero, so it can be
 * built with no arguments.
 */
package com.qualatia.wldlibrary.bean

data class AIUserInfoDataBean(
    var nickName: String = "",
    var headPic: String = "",
    var sex: Int = 0,
    var age: Int = 0,
    var height: Int = 0,
    var birthday: String = "",
    var phone: String = "",
    var targetWeight: String = "",
    var subTargetWeight: String = "",
)
