/*
 * Downloads a diary PDF from the given path into the app's external Downloads directory and
 * reports each stage through downloadStatus. The suspend request first returns the response body.
 * After a short pause, a zero-progress, unfinished state is posted. DownloadFileUtil then writes
 * the body, and its callback posts progress, the finished file's absolute path, or a failed state.
 * Every update goes through postValue, so it can be sent from whatever thread the callback runs
 * on.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.DownloadFileUtil
import java.io.File
import kotlinx.coroutines.delay

/**
 * 下载PDF文件
 */
suspend fun TemperatureViewModel.downloadDiaryPDF(
        context: AppCompatActivity,
        path: String,
        fileName: String?
) {
    val cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString()
    val responseBody = NetRequest.commonService.downloadFile(path)
    delay(500)
    //下载中
    downloadStatus.postValue(DownloadPDFData(progress = 0, isFinish = false, path = ""))

    DownloadFileUtil.download(
            DownloadDTO(
                    fileName.toString(),
                    cacheDir,
                    responseBody,
                    object : DownloadDTO.DownloadCallback {
                        override fun onSuccess(file: File?) {
                            downloadStatus.postValue(
                                    DownloadPDFData(
                                            isFinish = true,
                                            path = file!!.absolutePath
                                    )
                            )
                            file.absolutePath
                        }

                        // Only progress is set here; the other fields take whatever defaults
                        // DownloadPDFData declares.
                        override fun onProgress(progress: Int) {
                            downloadStatus.postValue(
                                    DownloadPDFData(
                                            progress = progress
                                    )
                            )
                        }

                        // Failure posts the same unfinished, empty-path state as the start, with
                        // no progress value given, and only prints the exception.
                        override fun onFailure(e: Exception?) {
                            downloadStatus.postValue(
                                    DownloadPDFData(isFinish = false, path = "")
                            )
                            e?.printStackTrace()
                        }
                    }
            )
    )
}
