/*
 * Backs the temperature diary screens, including the T31 variants, by fetching diary, dictionary,
 * suggestion, sharing and export data through NetRequest.commonService and publishing results in
 * LiveData fields that views observe alongside the inherited loadState. Every request method
 * passes two blocks to launch: the first sets Loading (the two dictionary methods skip it), calls
 * the service and branches on errCode, and the second turns a thrown error into a Fail state.
 * Codes E0300 and E0301 open LoginActivity and finish the caller, "0" stores the data and sets
 * Success, and any other code posts Fail with the server message. Some fields are shared:
 * diaryMonthData and diaryDictData each receive results from a standard method and a T31 method,
 * so the last response to arrive overwrites the other. downloadDiaryPDF streams a file into
 * app-private storage while reporting progress.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodPressureExceptionData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.bean.T31TempDiaryDayData
import com.qualatia.wldlibrary.bean.T31TempTrustCancleWxDataBean
import com.qualatia.wldlibrary.bean.T31TempTrustDataBean
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.UserProposeBodyData
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class TemperatureViewModel : BaseViewModelNR() {

    /**
     * Private writable holder; views read it only through the read-only bloodPressureExceptionData
     * view declared below, so they cannot push values into it.
     */
    private val bloodPressureExceptionDataBean = MutableLiveData<BloodPressureExceptionData>()

    /**
     * Filled by both requestDiaryMonth and requestT31DiaryMonth, so observers cannot tell which
     * request produced the current list.
     */
    var diaryMonthData = MutableLiveData<List<DiaryMonthData>>()
    var diaryDayData = MutableLiveData<List<TempDiaryDayData>>()
    var otherDiaryData = MutableLiveData<List<TempDiaryDayData>>()
    /**
     * Shared by getDiaryDict and getT31TempDiaryDict; whichever response arrives last replaces the
     * list.
     */
    var diaryDictData = MutableLiveData<List<DiaryDictPostData>>()
    var userProposeData = MutableLiveData<UserProposeData>()
    var mDiaryExportData = MutableLiveData<DiaryExportData>()
    var upLoadBPBean = MutableLiveData<String>()
    /**
     * Download percentage from 0 to 100, updated once per read chunk in downloadDiaryPDF, and only
     * when the response reports a positive length.
     */
    var progressValue = MutableLiveData<Int>()
    /**
     * isFinish is false when the response has no body stream, and true with the files directory
     * path once the file has been fully written.
     */
    var downloadStatus = MutableLiveData<DownloadPDFData>()

    val bloodPressureExceptionData: LiveData<BloodPressureExceptionData> =bloodPressureExceptionDataBean

    //T31
    var mT31TempTrustDataBean = MutableLiveData<T31TempTrustDataBean>()
    /**
     * Set only to true, after a successful cancel; nothing here resets it to false.
     */
    var isCancelT31TempShare   = MutableLiveData<Boolean>()
    var mT31diaryDayData = MutableLiveData<List<T31TempDiaryDayData>>()
    /**
     * Receives the server's errMsg text from a successful diary update, with null replaced by an
     * empty string.
     */
    var upLoadBean = MutableLiveData<String>()
    var otherT31TempDiaryData = MutableLiveData<List<T31TempDiaryDayData>>()

    fun openSpecifiedPath(activity: Context, path: String) {
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary:" + path.replace("/", "%2f"))
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "*/*"
        intent.putExtra("android.provider.extra.INITIAL_URI", uri)
        activity.startActivity(intent)
    }

    /**
     * Downloads the file at path and saves it as fileName plus ".pdf" in the app's private files
     * directory, publishing progress through progressValue and the outcome through downloadStatus.
     */
    fun downloadDiaryPDF(context: AppCompatActivity, fileName: String, path: String) {
        launch({
            loadState.value = LoadState.Loading()
            val result = NetRequest.commonService.downloadFile(path)
            // A null response and a response without a stream both land here; this branch changes
            // only downloadStatus.
            if (result?.byteStream() == null){
                downloadStatus.value = DownloadPDFData(isFinish=false)
            } else{
                // The length may be unknown, as -1, or 0; the check inside the loop skips progress
                // updates in that case rather than dividing by it.
                val dataSize = result.contentLength()
                // MODE_PRIVATE replaces any existing file of the same name instead of appending to
                // it.
                val out = context.openFileOutput(fileName + ".pdf", Context.MODE_PRIVATE)
                var total = 0L
                val input = result.byteStream()
                try {
                    val data = ByteArray(1024)
                    var count = -1
                    // also assigns the byte count to count before the comparison, so the loop ends
                    // when read returns -1 at end of stream.
                    while (input.read(data).also { count = it } != -1) {
                        total += count
                        // Multiplying before dividing keeps integer division from truncating to 0;
                        // for example, 512000 of 1024000 bytes gives 51200000 / 1024000 = 50. The
                        // Long arithmetic keeps large files from overflowing the product.
                        if (dataSize > 0) progressValue.value = (total * 100 / dataSize).toInt()
                        out.write(data, 0, count)
                    }
                    out.flush()
                } finally {
                    out.close()
                    input.close()
                }
                // The path is the directory, not the file; the saved file is fileName plus ".pdf"
                // inside it.
                downloadStatus.value = DownloadPDFData(isFinish=true, path = context.filesDir.absolutePath)
                loadState.value = LoadState.Success()
            }
        }, {
            // The error block uses the thrown error's message as the Fail text.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Requests export data for one family and device over the start to end range and publishes it
     * in mDiaryExportData.
     */
    fun getDiaryExport(context: AppCompatActivity,familyId: String, startTime: String, endTime: String,deviceId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getTempDiaryExport(familyId, startTime, endTime,deviceId)
            // E0300 and E0301 send the user to LoginActivity; finishing the calling activity
            // removes it from the back stack, so Back does not return to this screen.
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    mDiaryExportData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    // A null message is replaced with an empty string, so the non-null assertion
                    // on the next line cannot throw.
                    if (bean.errMsg == null) bean.errMsg = ""
                    // postValue hands the state to the main thread later, unlike the direct value
                    // assignments in the other branches, so observers see this Fail after a short
                    // delay.
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sets no Loading state before the call, and applies dataConvert to the response before its
     * errCode is read.
     */
    fun getDiaryDict(context: AppCompatActivity) {
        launch({
            val bean = NetRequest.commonService.getDiaryDict().dataConvert()
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    diaryDictData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * isHomepage both decides whether a Loading state is shown and is sent to the server inside
     * the request body, together with id.
     */
    fun getUserPropose(context: AppCompatActivity,id: String, isHomepage:Boolean) {
        launch({
            // The home page loads suggestions silently
            if (!isHomepage) loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getUserPropose(UserProposeBodyData(id, isHomepage))
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    userProposeData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * Looks up diary day entries by a single id instead of family, day and device, and publishes
     * them in otherDiaryData.
     */
    fun requestOtherDiaryDay(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.otherTempDiaryDay(id)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    otherDiaryData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * Fetches one day's temperature entries for a family and device and stores the list in
     * diaryDayData.
     */
    fun requestDiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId:String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getTempDiaryDay(familyId, day, deviceId)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    diaryDayData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Fetches the month summary for a family and device; its result lands in the same
     * diaryMonthData field used by requestT31DiaryMonth.
     */
    fun requestDiaryMonth(context: AppCompatActivity, familyId: String, month: String,deviceId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getTempDiaryMonth(familyId, month, deviceId)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    diaryMonthData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Loads the T31 sharing list for a family and device serial number; the response passes
     * through dataConvert before errCode is checked.
     */
    fun getT31TempTrustList(context: AppCompatActivity, familyId: String,serialNumber: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getT31TempTrustList(familyId,serialNumber).dataConvert()
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    mT31TempTrustDataBean.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Unlike the other methods, familyId is a Long here; it is sent together with wxOpenid in a
     * T31TempTrustCancleWxDataBean request body.
     */
    fun cancelT31TrustWX(context: AppCompatActivity, familyId: Long,wxOpenid: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.cancelT31WxShare(T31TempTrustCancleWxDataBean(familyId, wxOpenid))
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // The response carries no data to publish here, so success is reported only by
                    // setting this flag.
                    isCancelT31TempShare.value = true
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * Same flow as requestDiaryMonth but calls the T31 service, and its result overwrites the same
     * diaryMonthData field.
     */
    fun requestT31DiaryMonth(context: AppCompatActivity, familyId: String, month: String,deviceId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getT31TempDiaryMonth(familyId, month, deviceId)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    diaryMonthData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * Fetches one T31 day for a family and device and stores the list in mT31diaryDayData,
     * separate from diaryDayData.
     */
    fun requestT31DiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId:String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getT31TempDiaryDay(familyId, day, deviceId)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    mT31diaryDayData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sends the edited diary entry in dataBean; on success the server's message text is the only
     * result published.
     */
    fun getTempUpdateDiary(context: AppCompatActivity,dataBean:UpDialyData) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.getT31TempUpdateDiary(dataBean)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // Null becomes an empty string, so observers of upLoadBean always receive a
                    // non-null value on success.
                    if (bean.errMsg == null) bean.errMsg = ""
                    upLoadBean.value = bean.errMsg
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
    /**
     * T31 counterpart of requestOtherDiaryDay, looking up entries by id and publishing them in
     * otherT31TempDiaryData.
     */
    fun requestOtherTempDiaryDay(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.otherT31TempDiaryDay(id)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    otherT31TempDiaryData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Like getDiaryDict, it shows no Loading state and writes into the shared diaryDictData field.
     */
    fun getT31TempDiaryDict(context: AppCompatActivity) {
        launch({
            val bean = NetRequest.commonService.getT31TempDiaryDict().dataConvert()
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    diaryDictData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
