/*
 * Holds one parsed device frame: optional code, type label and decoded fields.
 */
package com.rensavik.t31sdk.response.data

data class ParseMessage(
    val messageCode :String?,
    val type: String,
    val map: Map<String, Any> // 任意型別的 value
)
