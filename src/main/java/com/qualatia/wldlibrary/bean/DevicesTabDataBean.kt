/*
 * Holds one device tab entry with its id, image, name and type.
 */
package com.qualatia.wldlibrary.bean

/**
 * createdTime, updatedTime and version have no defaults, so every construction must supply them.
 */
data class DevicesTabDataBean(
     var id:String = "",
     var createdTime:Long,
     var updatedTime:Long,
     var version:Int,
     var imgUrl:String = "",
     var name:String = "",
     var type:String = ""
)
