/*
 * Holds one device record as a Serializable data class, so it can be handed on whole wherever Java
 * serialization is used.
 */
package com.qualatia.wldlibrary.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Only createdTime, updatedTime and version lack defaults, so every construction must pass them.
 * Each instance gets its own empty serialNumbers list, and bloodSugarUnitType starts at 1 rather
 * than 0.
 */
data class DevicesControllerDataBean(
    var categoryId: Int = 0,
    var categoryName: String = "",
    var code: String = "",
    var connectType: String = "",
    var id: String = "",
    var createdTime: Long,
    var updatedTime: Long,
    var version: Int,
    var bloodSugarUnitType: Int = 1,
    var imgUrl: String = "",
    var delStatus:Int = 0,
    var dataStatus:Int = 0,
    var measureImg: String = "",
    var name: String = "",
    var networkImg: String = "",
    var initNetType:String = "",
    var fetchDataType: String = "",
    var networkType:String = "",
    var isBinding:Boolean = false,
    var sn:String = "",
    var type: String = "",
    var initNetDesc: String = "",
    var serialNumbers: ArrayList<String> = arrayListOf(),
    var sex: Int = 0
) : Serializable
