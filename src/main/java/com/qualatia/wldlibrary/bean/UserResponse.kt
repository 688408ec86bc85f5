/*
 * A generic envelope that pairs a code and message with a payload of any type T.
 */
package com.qualatia.wldlibrary.bean

data class UserResponse<T>(
    val code: String,
    val message: String,
    val data: T
)
