/*
 * A plain holder for two name strings and an integer value, each with a default.
 */
package com.melrirex.medisana.unbind.adapter

data class UnbindDeviceData(
        var name: String = "",
        var name2: String = "",
        var value: Int = 0
)
