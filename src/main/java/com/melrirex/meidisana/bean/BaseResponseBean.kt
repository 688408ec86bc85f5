/*
 * Generic holder pairing a mutable numeric code and message with a read-only typed body.
 */
package com.melrirex.meidisana.bean

data class BaseResponseBean<T>(
    var code: Int,
    var message: String,
    val body: T
)
