/*
 * Turns DownloadFileUtil's events into DownloadPDFData updates on viewModel.downloadStatus,
 * building a new object for each event.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.bean.DownloadPDFData
import java.io.File

// 自定义Callback类，重写onSuccess、onProgress和onFailure方法
internal class DownloadDiaryPdfCallback(private val viewModel: BloodPressureViewModel) :
    DownloadDTO.DownloadCallback {
    override fun onSuccess(file: File?) {
        // 下载成功回调
        viewModel.downloadStatus.postValue(DownloadPDFData().apply {
            isFinish = true
            // A null file throws here, so success is posted only with a real path.
            path = file!!.absolutePath
        })
    }

    override fun onProgress(progress: Int) {
        // 进度回调
        viewModel.downloadStatus.postValue(DownloadPDFData().apply {
            // Only progress is set, so the other fields keep DownloadPDFData's defaults.
            this.progress = progress
        })
    }

    override fun onFailure(e: Exception?) {
        // 下载失败回调
        viewModel.downloadStatus.postValue(DownloadPDFData().apply {
            // Same isFinish and path as the reset that downloadDiaryPdf posts before the download
            // starts.
            isFinish = false
            path = ""
        })

        e?.printStackTrace()
    }
}
