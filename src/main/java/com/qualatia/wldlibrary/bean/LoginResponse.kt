/*
 * Wraps a login reply: code and msg strings plus a non-null LoginResult payload.
 */
package com.qualatia.wldlibrary.bean

data class LoginResponse(
    val code:String,
    val msg:String,
    val data:LoginResult
)
