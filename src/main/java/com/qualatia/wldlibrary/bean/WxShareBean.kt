package com.qualatia.wldlibrary.bean

/**
 * 微信分享参数
 */
data class WxShareBean( var webpageUrl:String = "",
                        var userName:String = "",
                        var path:String = "",
                        var title:String = "",
                        var description:String = "",
                        var thumbData:String = "",
                        var hdImageData:String = "",
                        var miniprogramType:Int ? = 0,
                        var withShareTicket:Boolean ){
}
