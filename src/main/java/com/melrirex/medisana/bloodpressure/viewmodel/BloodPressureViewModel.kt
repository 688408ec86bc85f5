/*
 * Holds the LiveData that diary screens observe and starts the network requests that fill them:
 * fetching, exporting, uploading and editing diary entries for several measurement types. Each
 * public method wraps its work in launch, whose second lambda turns any thrown error into
 * LoadState.Fail on the inherited loadState. The requests written out inline all read errCode the
 * same way: E0300 or E0301 opens LoginActivity and finishes the calling screen, "0" publishes the
 * result and sets Success, and any other code posts Fail with the server message. The remaining
 * methods hand the work to other functions, often together with this instance. Several methods
 * write one shared field, so observers of mDiaryExportData or upLoadBPBean see whichever request
 * finished last.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.DocumentsContract
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BSDiaryDayData
import com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas
import com.qualatia.wldlibrary.bean.DevicesBloodSugarResultData
import com.qualatia.wldlibrary.bean.DevicesBloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesTemperatureResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

/**
 * BaseViewModelNR supplies loadState, and every public method here returns Unit, so callers learn
 * about progress and outcome only through loadState and the fields below.
 */
class BloodPressureViewModel : BaseViewModelNR() {
    /**
     * Internal, so the request helpers of this package can set it. Screens observe the read-only
     * bloodPressureExceptionData declared below.
     */
    internal val bloodPressureExceptionDataBean = MutableLiveData<ExceptionDatas>()

    /**
     * Diary lists for the current family. No method of this class assigns them directly, but they
     * are public, so the functions that receive this instance can set them.
     */
    var diaryMonthData: MutableLiveData<List<DiaryMonthData>> = MutableLiveData()
    var diaryDayData: MutableLiveData<List<DiaryDayData>> = MutableLiveData()
    var mBSDiaryDayData: MutableLiveData<List<BSDiaryDayData>> = MutableLiveData()

    /**
     * These are separate from the fields above, so writing another user's list leaves the current
     * family's lists unchanged.
     */
    var otherDiaryData: MutableLiveData<List<DiaryDayData>> = MutableLiveData()
    var otherTempDiaryData: MutableLiveData<List<TempDiaryDayData>> = MutableLiveData()
    var otherBSDiaryDayData: MutableLiveData<List<BSDiaryDayData>> = MutableLiveData()
    var otherWGDiaryDayData: MutableLiveData<List<WGDiaryDayData>> = MutableLiveData()

    /**
     * Written only by getDiaryDict, with the response data after dataConvert.
     */
    var diaryDictData: MutableLiveData<List<DiaryDictPostData>> = MutableLiveData()
    var userProposeData: MutableLiveData<UserProposeData> = MutableLiveData()
    /**
     * Shared target of getDiaryExport, getWeightDiaryExport, getTempDiaryExport, getBSDiaryExport
     * and getT31TempDiaryExport. The value alone does not show which of the five produced it.
     */
    var mDiaryExportData: MutableLiveData<DiaryExportData> = MutableLiveData()
    /**
     * Carries two kinds of string: the response data from getDiaryExportPdf, and the server's
     * errMsg after any successful upload or edit. An emitted "" still means an upload or edit
     * succeeded.
     */
    var upLoadBPBean: MutableLiveData<String> = MutableLiveData()
    /**
     * Neither progressValue nor downloadStatus is written in this class itself.
     */
    var progressValue: MutableLiveData<Int> = MutableLiveData()

    /**
     * Reachable, together with progressValue, by downloadDiaryPdf, because downloadDiaryPDF calls
     * it with this instance.
     */
    var downloadStatus: MutableLiveData<DownloadPDFData> = MutableLiveData()
    //血糖异常数据
    var mBloodSugarExceptionDatas: MutableLiveData<BloodSugarExceptionDatas> = MutableLiveData()

    /**
     * This is the same object as the bean, typed as read-only LiveData. It must stay declared
     * after the bean, because Kotlin runs property initializers in order and an earlier position
     * would read null.
     */
    val bloodPressureExceptionData: LiveData<ExceptionDatas> = bloodPressureExceptionDataBean


    /**打开指定路径 */
    fun openSpecifiedPath(activity: Context, path: String) {
        // Builds a document URI on the external storage provider's primary volume and escapes each
        // slash. For example, path "Download/Diary" becomes …/document/primary:Download%2fDiary,
        // so the whole path stays one document id and does not become extra URI segments.
        val uri =
            Uri.parse(
                "content://com.android.externalstorage.documents/document/primary:" + path.replace(
                    "/",
                    "%2f"
                )
            )
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
        // Started with startActivity rather than for a result, so any file the user picks is not
        // returned to this caller.
        activity.startActivity(intent)
    }

 /**
  * Runs downloadDiaryPdf inside launch and gives it this instance. The helper takes path before
  * fileName, the reverse of this method's parameter order.
  */
 fun downloadDiaryPDF(
        context: AppCompatActivity,
        fileName: String,
        path: String
    ) {
        launch({
            downloadDiaryPdf(context, path, this@BloodPressureViewModel, fileName)
        }, {
            // Any throwable from the helper ends here and becomes a Fail state carrying its
            // message.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Requests the export for familyId and deviceId between startTime and endTime. The other
     * export methods below repeat this flow and write the same mDiaryExportData.
     */
    fun getDiaryExport(
        context: AppCompatActivity,
        familyId: String,
        startTime: String,
        endTime: String,
        deviceId: String
    ) {
        launch({
            // Set before the request suspends, so observers see Loading before any outcome.
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService
                .getDiaryExport(familyId, startTime, endTime, deviceId)
            // The two listed codes open LoginActivity and finish the calling screen. That path
            // makes no further change to loadState, so it remains Loading.
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    // The data is stored before Success, so an observer that reacts to Success can
                    // already read the export.
                    mDiaryExportData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    // A null errMsg is replaced by "" so the !! below cannot throw. For example,
                    // an unknown errCode with no message yields Fail("").
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    // postValue, unlike the value assignments above, delivers the Fail state on a
                    // later main-thread pass rather than at once.
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            // Exceptions thrown by the service call land here instead of reaching the when.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same flow as getDiaryExport, against the weight export call. Its result replaces whatever
     * another export left in mDiaryExportData.
     */
    fun getWeightDiaryExport(
        context: AppCompatActivity,
        familyId: String,
        startTime: String,
        endTime: String,
        deviceId: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService
                .getWeightDiaryExport(familyId, startTime, endTime, deviceId)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    mDiaryExportData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Temperature variant of the same flow. getT31TempDiaryExport at the end of the class is a
     * second temperature export with the same arguments and handling.
     */
    fun getTempDiaryExport(
        context: AppCompatActivity,
        familyId: String,
        startTime: String,
        endTime: String,
        deviceId: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService
                .getTempDiaryExport(familyId, startTime, endTime, deviceId)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    mDiaryExportData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * The only export that also forwards bloodSugarUnitType, passed to the service between endTime
     * and deviceId.
     */
    fun getBSDiaryExport(
        context: AppCompatActivity,
        familyId: String,
        startTime: String,
        endTime: String,
        bloodSugarUnitType: String,
        deviceId: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService
                .getBSDiaryExport(familyId, startTime, endTime, bloodSugarUnitType, deviceId)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    mDiaryExportData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Exports one month rather than a start and end range. It stores the response's data string in
     * upLoadBPBean instead of mDiaryExportData, so it shares that field with the upload and edit
     * methods.
     */
    fun getDiaryExportPdf(
        context: AppCompatActivity,
        familyId: String,
        month: String,
        deviceId: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.getDiaryExportPdf(familyId, month, deviceId)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    upLoadBPBean.value = it.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Uploads one blood pressure reading. The upload and edit methods down to getWGUpdateDiary
     * share this shape and differ only in the service call and its argument type.
     */
    fun requestUpBloodpressureDailyData(
        context: AppCompatActivity,
        dataBean: DevicesBloodpressureResultData
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.addBloodpressureData(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    // On success the server message, not data, is what gets published. It is set
                    // to "" first when null, so this path never gives upLoadBPBean a null value.
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Temperature upload. On success it signals through the same upLoadBPBean as the blood
     * pressure upload, so if two uploads run at once their results arrive on one field in
     * completion order.
     */
    fun requestTemperatureDailyData(
        context: AppCompatActivity,
        dataBean: DevicesTemperatureResultData
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.addTemperatureData(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Blood sugar upload, with response handling identical to requestUpBloodpressureDailyData.
     */
    fun requestBloodsugarDailyData(
        context: AppCompatActivity,
        dataBean: DevicesBloodSugarResultData
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.addBloodsugarData(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Weight upload, handled the same way as the three upload methods above.
     */
    fun requestWeightDailyData(context: AppCompatActivity, dataBean: DevicesWeightResultData) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.addWeightData(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**血压修改*/
    fun getUpdateDiary(context: AppCompatActivity, dataBean: UpDialyData) {
        // Sends the edited entry as UpDialyData. The three edit methods after this one send the
        // same type, each to its own service call.
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.getUpdateDiary(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(it.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**体温修改*/
    fun getTempUpdateDiary(context: AppCompatActivity, dataBean: UpDialyData) {
        // Uses the temperature edit call. Results and failures are reported exactly as in
        // getUpdateDiary, through upLoadBPBean and loadState.
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.getTempUpdateDiary(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(it.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**血糖修改*/
    fun getBSUpdateDiary(context: AppCompatActivity, dataBean: UpDialyData) {
        // Blood sugar edit call, with the same success signal on upLoadBPBean.
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.getBSUpdateDiary(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(it.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**体重修改*/
    fun getWGUpdateDiary(context: AppCompatActivity, dataBean: UpDialyData) {
        // Weight edit call. A success here is indistinguishable on upLoadBPBean from any other
        // edit or upload.
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService.getWGUpdateDiary(dataBean)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    upLoadBPBean.value = it.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(it.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    fun getDiaryDict(context: AppCompatActivity) {
        // Unlike the other inline requests, this sets no Loading state first and runs the response
        // through dataConvert before reading errCode. A screen watching loadState therefore sees
        // Success with no Loading before it.
        launch({
            val it = NetRequest.commonService.getDiaryDict().dataConvert()
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    // The data is stored before Success, for the same reason as in getDiaryExport.
                    diaryDictData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(it.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Passes isHomepage unchanged to fetchUserPropose along with this instance. All response
     * handling happens there.
     */
    fun getUserPropose(context: AppCompatActivity, id: String, isHomepage: Boolean) {
        launch({
            fetchUserPropose(id, isHomepage, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })

    }

    /** 获取其他用户的血压日记 */
    fun requestOtherDiaryDay(context: AppCompatActivity, id: String) {
        // The inner call passes id first, which this member's (AppCompatActivity, String)
        // signature cannot accept. It therefore resolves to another function of the same name and
        // does not recurse.
        launch({
            requestOtherDiaryDay(id, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same pattern as requestOtherDiaryDay: the swapped argument order selects the other function,
     * and this instance is not passed.
     */
    fun requestOtherTempDiaryDay(context: AppCompatActivity, id: String) {
        launch({
            requestOtherTempDiaryDay(id, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same pattern again, for the blood sugar diary of another user.
     */
    fun requestOtherBSDiaryDay(context: AppCompatActivity, id: String) {
        launch({
            requestOtherBSDiaryDay(id, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same pattern again, for the weight diary of another user.
     */
    fun requestOtherWGDiaryDay(context: AppCompatActivity, id: String) {
        launch({
            requestOtherWGDiaryDay(id, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }


    /**
     * The inner call shares this method's name but takes five arguments, including this instance,
     * so it also resolves to a different function.
     */
    fun requestDiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId: String) {
        launch({
            requestDiaryDay(familyId, day, deviceId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Delegates to fetchBSDiaryDay, passing this instance so results can reach this ViewModel's
     * fields.
     */
    fun requestBSDiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId: String) {
        launch({
            fetchBSDiaryDay(familyId, day, deviceId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Unlike requestDiaryDay, this passes no ViewModel instance to its helper.
     */
    fun requestWGDiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId: String) {
        launch({
            requestWGDiaryDay(familyId, day, deviceId, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Month counterpart of requestDiaryDay. The month string is forwarded as given, with no format
     * check here.
     */
    fun requestDiaryMonth(context: AppCompatActivity, familyId: String, month: String, deviceId: String) {
        launch({
            requestDiaryMonth(familyId, month, deviceId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Blood sugar month request through fetchBSDiaryMonth, with this instance.
     */
    fun requestBSDiaryMonth(context: AppCompatActivity, familyId: String, month: String, deviceId: String) {
        launch({
            fetchBSDiaryMonth(familyId, month, deviceId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Weight month request. Like the blood pressure month request, it passes this instance.
     */
    fun requestWGDiaryMonth(context: AppCompatActivity, familyId: String, month: String, deviceId: String) {
        launch({
            requestWGDiaryMonth(familyId, month, deviceId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Forwards type and pageNum unchanged. deviceId is passed before familyId, the reverse of this
     * method's parameter order.
     */
    fun requestGetFHData(
        context: AppCompatActivity,
        type: Int,
        pageNum: Int,
        familyId: String,
        deviceId: String
    ) {
        launch({
            requestGetFHData(type, pageNum, deviceId, familyId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same arguments and the same deviceId-before-familyId reordering as requestGetFHData.
     */
    fun requestGetExceptionData(
        context: AppCompatActivity,
        type: Int,
        pageNum: Int,
        familyId: String,
        deviceId: String
    ) {
        launch({
            requestGetExceptionData(type, pageNum, deviceId, familyId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Blood sugar counterpart, with the same paging arguments and the same reordering.
     */
    fun requestGetBSExceptionData(
        context: AppCompatActivity,
        type: Int,
        pageNum: Int,
        familyId: String,
        deviceId: String
    ) {
        launch({
            requestGetBSExceptionData(type, pageNum, deviceId, familyId, this@BloodPressureViewModel, context)
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }


    /**
     * Fifth writer of mDiaryExportData, with the same login, success and failure handling as
     * getDiaryExport.
     */
    fun getT31TempDiaryExport(
        context: AppCompatActivity,
        familyId: String,
        startTime: String,
        endTime: String,
        deviceId: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val it = NetRequest.commonService
                .getT31TempDiaryExport(familyId, startTime, endTime, deviceId)
            when (it.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    mDiaryExportData.setValue(it.data)
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (it.errMsg == null) {
                        it.errMsg = ""
                    }
                    loadState.postValue(
                        LoadState.Fail(
                            it.errMsg!!
                        )
                    )
                }
            }
        }, {
            // As in every method here, this error lambda is the only place where a thrown
            // exception is turned into state.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
