/*
 * A mutable holder for two names, an integer and a flag, all with defaults so it can be built with
 * no arguments.
 */
package com.melrirex.medisana.devices.adapter

data class DeviceControllerData(
    var name: String = "",
    var name2: String = "",
    var value: Int = 0,
    var dataTime: Boolean = false
) {
}
