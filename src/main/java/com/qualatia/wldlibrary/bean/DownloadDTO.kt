/*
 * Pairs an OkHttp response body with a target filename, filepath and a callback for reporting the
 * result.
 */
package com.qualatia.wldlibrary.bean

import java.io.File
import okhttp3.ResponseBody

data class DownloadDTO(val filename: String,
                       val filepath: String,
                       val body: ResponseBody,
                       val callback: DownloadCallback){
    /**
     * onSuccess and onFailure take nullable arguments, so implementations must handle null.
     */
    interface DownloadCallback {
        fun onSuccess(file: File?)
        fun onProgress(progress: Int)
        fun onFailure(e: Exception?)
    }
}
