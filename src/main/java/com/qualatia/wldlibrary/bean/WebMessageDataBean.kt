/*
 * Pairs a method type string with its parameters to form one web message.
 */
package com.qualatia.wldlibrary.bean

data class WebMessageDataBean(
    var methodType: String,
    var params: WebParams
)
