/*
 * Downloads a diary PDF into the app's external Downloads folder: it fetches the body for path,
 * posts a reset status, then gives the body to DownloadFileUtil with a DownloadDiaryPdfCallback,
 * which posts later updates to the same viewModel.downloadStatus.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.DownloadFileUtil
import kotlinx.coroutines.delay

internal suspend fun downloadDiaryPdf(activity: AppCompatActivity, path: String, viewModel: BloodPressureViewModel, fileName:String) {
    val downloadDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()

    // 请求下载文件的body
    val body = NetRequest.commonService.downloadFile(path)

    //开始下载前，通知view
    delay(500)
    viewModel.downloadStatus.postValue(DownloadPDFData().apply {
        isFinish = false
        this.path = ""
        progress = 0
    })
    val downloadDTO = DownloadDTO(fileName,
        downloadDir,
        body,
        DownloadDiaryPdfCallback(viewModel))

    // 使用DownloadFileUtil发起下载请求
    DownloadFileUtil.download(downloadDTO)
}
