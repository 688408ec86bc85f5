/*
 * Groups share request fields into one mutable data class.
 */
package com.qualatia.wldlibrary.bean

/**
 * All nine constructor properties are required.
 */
data class WebShareParams(
    var webpageUrl:String,
    var userName:Boolean,
    var path:String,
    var title:String,
    var description:String,
    var thumbData:String,
    var hdImageData:String,
    var miniprogramType:Int,
    var withShareTicket:Boolean

)
