/*
 * Sends the fetal heart screen's server requests and exposes the results as LiveData for
 * observers. Each request method runs inside launch, converts the service response with
 * dataConvert, and branches on errCode. On "0" it publishes the data and sets loadState to
 * Success. On "E0300" or "E0301" it opens LoginActivity and finishes the passed activity. Any
 * other code sets loadState to Fail with the server message, while downloadAudio reports through
 * downloadStatus by posting a new DownloadAudioData for the start, each progress step, success and
 * failure.
 */
package com.melrirex.medisana.fetalheart.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.DownloadAudioData
import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.bean.FetalHeartSetBirthData
import com.qualatia.wldlibrary.bean.WxShareBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.DownloadFileUtil
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch
import kotlinx.coroutines.delay
import okhttp3.ResponseBody
import java.io.File

/**
 * loadState comes from BaseViewModelNR and is shared by every method here, so observers see the
 * state of whichever call updated it last.
 */
class FetalHeartViewModel : BaseViewModelNR() {
    /**
     * Receives the Boolean data returned by a successful childbirth date update.
     */
    var updateChildbirthDate: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var mFetalHeartHistoryDatas: MutableLiveData<FetalHeartHistoryDatas> = MutableLiveData<FetalHeartHistoryDatas>()
    var mWxShareBean: MutableLiveData<WxShareBean> = MutableLiveData<WxShareBean>()
    /**
     * Each emission is a new object: isDownloading is 0 at the start and on every progress step, 1
     * with the saved file's path on success, and 2 on failure.
     */
    var downloadStatus = MutableLiveData<DownloadAudioData>()
    var mFetalHeartDetailData: MutableLiveData<FetalHeartHistoryDatas.RowsData> = MutableLiveData<FetalHeartHistoryDatas.RowsData>()

    /**
     * 历史列表数据
     */
    fun requestGetFetalHeartHistoryData(context: AppCompatActivity, pageNum: Int, familyId: String, deviceId: String) {
        launch({
            // Page size is fixed at 20 rows and pageNum picks the page. Unlike the detail and
            // share requests, no Loading state is set first.
            val result: BaseResponseBean<FetalHeartHistoryDatas> =
                NetRequest.commonService.getFetalHeartHistoryData(pageNum, 20, deviceId, familyId).dataConvert()

            when (result.errCode) {
                "0" -> {
                    mFetalHeartHistoryDatas.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300",
                "E0301" -> {
                    // A session error code sends the user to login and closes the calling screen,
                    // and loadState is left unchanged in this branch.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    // A null errMsg is replaced by an empty string so that LoadState.Fail always
                    // receives a non-null message.
                    if (result.errMsg == null) {
                        result.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * 履歴詳細
     */
    fun requestGetFetalHeartHistoryDetailData(context: AppCompatActivity, id: Long) {
        launch({
            // Loading is set before the request, so observers can show progress until Success or
            // Fail replaces it.
            loadState.value = LoadState.Loading()
            val result: BaseResponseBean<FetalHeartHistoryDatas.RowsData> =
                NetRequest.commonService.getFetalHeartHistoryDetailData(id).dataConvert()

            when (result.errCode) {
                "0" -> {
                    mFetalHeartDetailData.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300",
                "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) {
                        result.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    fun updateChildbirthDate(
        context: Activity?,
        familyId: String,
        childbirthDate: String,
        babyName: String,
    ) {
        launch({
            val data = FetalHeartSetBirthData()
            data.childbirthDate = childbirthDate
            // familyId must parse as a Long. A value such as "12a" makes toLong throw
            // NumberFormatException before any request is built.
            data.familyId = familyId.toLong()
            data.babyName = babyName
            val result: BaseResponseBean<Boolean> = NetRequest.commonService.updateChildbirthDate(data).dataConvert()
            when (result.errCode) {
                "0" -> {
                    updateChildbirthDate.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300",
                "E0301" -> {
                    // context is nullable in the signature but must be non-null when this branch
                    // runs, because !! throws otherwise.
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) {
                        result.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    fun getWxShare(
        context: Activity,
        id: String,
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val result: BaseResponseBean<WxShareBean> = NetRequest.commonService.getWxShare(id).dataConvert()
            when (result.errCode) {
                "0" -> {
                    mWxShareBean.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300",
                "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) {
                        result.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    fun downloadAudio(context: AppCompatActivity, fileName: String, path: String) {
        launch({
            // Files go to the public Downloads folder, and the directory string ends with a
            // separator.
            val directory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS
            ).absolutePath + File.separator

            // The response body is requested before any status is posted, so observers first hear
            // about the download only after this call returns.
            var call: ResponseBody = NetRequest.commonService.downloadFile(path)
            delay(500)
            val bean = DownloadAudioData()
            bean.isDownloading = 0
            bean.path = ""
            bean.progress = 0
            // This first emission resets observers to the downloading state, with progress 0 and
            // an empty path.
            downloadStatus.postValue(bean)
            // DownloadDTO bundles the target name, folder, response body and callbacks, and is
            // handed to DownloadFileUtil.
            val mDownloadDTO = DownloadDTO(fileName.toString(),
                directory,
                call,
                object : DownloadDTO.DownloadCallback {
                    // postValue delivers on the main thread, so these callbacks can report from
                    // whatever thread they are invoked on.
                    override fun onSuccess(file: File?) {
                        val mBean = DownloadAudioData()
                        mBean.isDownloading = 1
                        // The success path is taken from the file passed in, which must be
                        // non-null here.
                        mBean.path = file!!.absolutePath
                        downloadStatus.postValue(mBean)
                    }

                    override fun onProgress(progress: Int) {
                        val mBean = DownloadAudioData()
                        // Only progress and isDownloading are set, and path is not assigned on
                        // progress updates.
                        mBean.progress = progress
                        mBean.isDownloading = 0
                        downloadStatus.postValue(mBean)
                    }

                    override fun onFailure(e: Exception?) {
                        val mBean = DownloadAudioData()
                        mBean.isDownloading = 2
                        mBean.path = ""
                        downloadStatus.postValue(mBean)
                        // The failure state is posted before the stack trace is printed, and a
                        // null exception is tolerated.
                        e?.printStackTrace()
                    }
                }
            )
            // Writing the body to disk and invoking the callbacks above is left to
            // DownloadFileUtil.
            DownloadFileUtil.download(mDownloadDTO)
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
