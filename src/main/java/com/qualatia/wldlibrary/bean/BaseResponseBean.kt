/*
 * Wraps a payload of any type with an error code and message.
 */
package com.qualatia.wldlibrary.bean

data class BaseResponseBean<out T>(
        val errCode: String,
        var errMsg: String = "",
        val data: T
)
