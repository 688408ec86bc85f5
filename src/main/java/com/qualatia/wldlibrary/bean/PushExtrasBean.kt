/*
 * The empty outer class only namespaces PushExtrasData, whose three string fields all have
 * defaults.
 */
package com.qualatia.wldlibrary.bean

class PushExtrasBean{
    data class PushExtrasData(
            var alias: String = " 0f",
            var msg: String = "",
            var title: String = ""
    )
}
