/*
 * Mutable audio download state; progress and status are nullable Ints defaulting to 0.
 */
package com.qualatia.wldlibrary.bean

data class DownloadAudioData(
        var path:String? = null,//路径
        var progress: Int?=0, //进度
        var isDownloading: Int?= 0,//下载状态
)
