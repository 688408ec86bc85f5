/*
 * Mutable PDF download state whose nullable progress and completion flag default to 0 and false.
 */
package com.qualatia.wldlibrary.bean

data class DownloadPDFData (
    var path:String? = null,//路径
    var progress: Int?=0, //进度
    var isFinish: Boolean?= false,//是否完成
    )
