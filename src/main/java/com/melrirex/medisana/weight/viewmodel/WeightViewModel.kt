/*
 * Exposes the weight-scale and weight-diary server calls to the screens as LiveData fields, with
 * each call run through launch as a request block plus a failure lambda. Most of the inline
 * methods set loadState to Loading, call NetRequest.commonService, and branch on response.errCode.
 * Code "0" stores response data in one field and sets Success. "E0300" or "E0301" opens
 * LoginActivity and finishes the passed activity. Any other code puts Fail with errMsg, using an
 * empty string when errMsg is null. Several methods instead hand this view model and the context
 * to prebuilt request blocks, and setCacheTime runs a separate one-second countdown.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.ChangeWeightBean
import com.qualatia.wldlibrary.bean.CompareWeightBean
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryExportData
import com.qualatia.wldlibrary.bean.DiaryMonthData
import com.qualatia.wldlibrary.bean.DownloadPDFData
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FGWeightChartDetailBean
import com.qualatia.wldlibrary.bean.FGWeightClaimData
import com.qualatia.wldlibrary.bean.FGWeightClaimDataBen
import com.qualatia.wldlibrary.bean.FGWeightClaimListDataBen
import com.qualatia.wldlibrary.bean.FGWeightStandardDataBean
import com.qualatia.wldlibrary.bean.FGWeightUnitDataBean
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UpDialyData
import com.qualatia.wldlibrary.bean.WGDiaryDayData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * loadState comes from BaseViewModelNR and is shared by every request here. A screen watching it
 * cannot tell which call produced a given Loading, Success or Fail.
 */
class WeightViewModel : BaseViewModelNR() {

    /**
     * In this class it is written only on a "0" response, by UploadWeightData,
     * requestWeightDailyData and getWGUpdateDiary. It holds that response's errMsg, or an empty
     * string when errMsg is null.
     */
    var upLoadWeightBean = MutableLiveData<String>()
    var diaryDictData = MutableLiveData<List<DiaryDictPostData>>()
    var diaryMonthData = MutableLiveData<List<DiaryMonthData>>()
    /**
     * This and the other fields below that no method in this class assigns are reachable by the
     * block-based requests, which receive this view model as a parameter.
     */
    var otherWGDiaryDayData = MutableLiveData<List<WGDiaryDayData>>()
    var downloadStatus = MutableLiveData<DownloadPDFData>()
    var mDiaryExportData = MutableLiveData<DiaryExportData>()
    var otherDiaryData = MutableLiveData<List<DiaryDayData>>()
    var mFGWeightStandardDataBean = MutableLiveData<FGWeightStandardDataBean>()
    var mWeightUnit = MutableLiveData<FGWeightUnitDataBean>()
    /**
     * On a "0" reply it holds the server's Boolean from compareWeight. The method's other error
     * codes force it to false, so observers also see false on a failed compare.
     */
    var mIsCompareLarge = MutableLiveData<Boolean>()
    /**
     * The compareWeightId method has the same name as this field. Inside it, compareWeightId.value
     * resolves to this property because there are no call parentheses.
     */
    var compareWeightId = MutableLiveData<Boolean>()
    var claimWeightData = MutableLiveData<FGWeightClaimListDataBen>()
    var base64Img = MutableLiveData<String>()

    var isDeletedReportSuccess = MutableLiveData<Boolean>()
    var isDeletedSuccess = MutableLiveData<Boolean>()
    var isClaimSuccess = MutableLiveData<Boolean>()

    var familyMembersData = MutableLiveData<List<FamilyMembersDataBean>>()
    var isDeviceExit = MutableLiveData<Boolean>()

    /**
     * Holds the running countdown so that a new setCacheTime call can cancel it, which keeps at
     * most one countdown writing cacheTime.
     */
    var cacheJob: Job? = null
    /**
     * Counts down in whole seconds. For example, time 3 gives the values 3, 2, 1 and 0 over about
     * three seconds and then stops.
     */
    var cacheTime = MutableLiveData<Int>()
    var isUpdateHistory = MutableLiveData<Boolean>()
    var devicesWeightHistoryBean = MutableLiveData<List<DevicesWeightHistoryBean>>()
    var fgweightChartDetailBean = MutableLiveData<FGWeightChartDetailBean>()

    fun setCacheTime(time: Int) {
        // Without this cancel, two loops would each subtract 1 per second, and the value would
        // fall twice as fast.
        cacheJob?.cancel()
        cacheJob = launch({
            cacheTime.value = time
            // The !! holds because the value was assigned just above. A start value of 0 or below
            // is published once, and the loop never runs.
            while (cacheTime.value!! > 0) {
                delay(1000)
                cacheTime.value = cacheTime.value!! - 1
            }
        })
    }

    /**
     * get weight diary dict data
     */
    fun getWeightDiaryDict(context: AppCompatActivity) {
        launch({
            val response = NetRequest.commonService.getWeightDiaryDict().dataConvert()
            // Only these three branches exist. Every error code except "E0300" and "E0301" falls
            // into the else branch, including unknown ones.
            when (response.errCode) {
                "0" -> {
                    diaryDictData.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    // The login screen is started from this activity before the activity finishes.
                    // loadState is left unchanged on this path.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    // errMsg is replaced with an empty string when null so that the !! below
                    // cannot throw on a missing message.
                    if (response.errMsg == null) response.errMsg = ""
                    // postValue hands delivery to the main thread later, while .value delivers at
                    // once. An observer therefore sees this Fail after anything set directly in
                    // the same pass.
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            // Failure lambda passed to launch; it reports the caught error's message through
            // loadState.
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * upload weight data to the server
     */
    fun UploadWeightData(context: AppCompatActivity, dataBean: DevicesWeightResultData) {
        launch({
            // Set before the request so the screen can show progress. On the E0300/E0301 path it
            // stays Loading, because that branch does not touch loadState.
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.addWeightData(
                dataBean
            )
            when (response.errCode) {
                "0" -> {
                    // On success the server's message, not data, is what observers of
                    // upLoadWeightBean receive.
                    if (response.errMsg == null) response.errMsg = ""
                    upLoadWeightBean.value = response.errMsg
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get weight diary month data
     */
    fun requestWGDiaryMonth(context: AppCompatActivity, familyId: String, month: String, deviceId: String) {
        // The request is built by WeightRequestBlock from the filter values, this view model and
        // the context. Only the failure handling is defined here.
        launch(WeightRequestBlock.requestWGDiaryMonthBlock(familyId, month, deviceId, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get weight daily data
     */
    fun requestWGDiaryDay(context: AppCompatActivity, familyId: String, day: String, deviceId: String) {
        launch(WeightRequestBlock.requestWGDiaryDayBlock(familyId, day, deviceId, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * export weight diary data
     */
    fun getDiaryExport(context: AppCompatActivity, familyId: String, startTime: String, endTime: String, deviceId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getDiaryExport(familyId, startTime, endTime, deviceId)
            when (response.errCode) {
                "0" -> {
                    mDiaryExportData.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get other weight daily data
     */
    fun requestOtherWGDiaryDay(context: AppCompatActivity, id: String) {
        // Takes a single id instead of family, day and device.
        launch(WeightRequestBlock.requestOtherWGDiaryDayBlock(id, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }


    /**
     *  upload weight daily data to server
     */
    fun requestWeightDailyData(
        context: AppCompatActivity,
        dataBean: DevicesWeightResultData
    ) {
        launch({
            loadState.value = LoadState.Loading()
            // Sends the same addWeightData request as UploadWeightData and handles the reply
            // identically, so both write upLoadWeightBean.
            val response = NetRequest.commonService.addWeightData(dataBean)
            when (response.errCode) {
                "0" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    upLoadWeightBean.value = response.errMsg
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     *  upload updated weight diary data to server
     */
    fun getWGUpdateDiary(
        context: AppCompatActivity,
        dataBean: UpDialyData
    ) {
        launch({
            loadState.value = LoadState.Loading()

            // Sends an UpDialyData body, and a "0" reply is reported through upLoadWeightBean
            // exactly like a new upload.
            val response = NetRequest.commonService.getWGUpdateDiary(
                dataBean
            )
            when (response.errCode) {
                "0" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    upLoadWeightBean.value = response.errMsg
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get FG weight standard from server
     */
    fun getFGWeightStandard(context: AppCompatActivity, dataBean: DevicesWeightResultData) {
        // Calls a block builder directly, not through WeightRequestBlock. The builder gets the
        // measurement, this view model and the context.
        launch(getFGWeightStandardBlock(dataBean, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get FG weight unit from server
     */
    fun getFGWeightUnit(context: AppCompatActivity, deviceId: String) {
        launch({
            loadState.value = LoadState.Loading()
            // The reply goes through dataConvert before errCode is read.
            val response = NetRequest.commonService.getWeightUnit(deviceId).dataConvert()
            when (response.errCode) {
                "0" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    // Shares mWeightUnit with changeWeightBean, so observers get both the loaded
                    // units and the units after a change.
                    mWeightUnit.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * change weight unit and height unit on server
     */
    fun changeWeightBean(context: AppCompatActivity, deviceId: String, weightUnit: Int, heightUnit: Int) {
        launch({
            loadState.value = LoadState.Loading()
            // The request body carries only the device and the two unit codes, copied from the
            // parameters.
            val requestBean = ChangeWeightBean()
            requestBean.deviceId = deviceId
            requestBean.weightUnit = weightUnit
            requestBean.heightUnit = heightUnit
            // This reply is used without dataConvert, unlike getFGWeightUnit's, yet its data is
            // written to the same mWeightUnit field.
            val response = NetRequest.commonService.changeWeightUnit(requestBean)
            when (response.errCode) {
                "0" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    mWeightUnit.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * compare the current weight data on server
     */
    fun compareWeight(context: AppCompatActivity, deviceId: String, familyId: String, weight: String) {
        launch({
            loadState.value = LoadState.Loading()
            val requestBean = CompareWeightBean()
            requestBean.deviceId = deviceId
            requestBean.familyId = familyId
            requestBean.weight = weight
            val response = NetRequest.commonService.compareWeight(requestBean)
            when (response.errCode) {
                "0" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    // response.data is taken as the Boolean answer. The reset of errMsg just above
                    // is not used in this branch.
                    mIsCompareLarge.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    // Set before Fail is posted, so a mIsCompareLarge observer sees false even
                    // though the compare did not succeed.
                    mIsCompareLarge.value = false
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * compare weight by id on server
     */
    fun compareWeightId(context: Activity?, id: String, deviceId: String, familyId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val requestBean = CompareWeightBean()
            requestBean.deviceId = deviceId
            requestBean.familyId = familyId
            // Unlike compareWeight, the body carries compareId and no weight, and it goes to a
            // separate endpoint.
            requestBean.compareId = id
            val response = NetRequest.commonService.compareWeightId(requestBean)
            when (response.errCode) {
                "0" -> {
                    // Refers to the Boolean LiveData property, not to this method.
                    compareWeightId.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    // Here context is a nullable Activity rather than an AppCompatActivity, and
                    // the !! assumes a non-null activity on this path.
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get claim weight data from server
     */
    fun getClaimWeightData(context: Activity?, deviceId: String) {
        // The device id, this view model and the possibly null activity are all handed to the
        // block builder.
        launch(getClaimWeightDataBlock(deviceId, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get weight report base64 data  from server
     */
    fun getWeightBase64(context: Activity?, url: String) {
        launch({
            loadState.value = LoadState.Loading()
            // The url argument is passed through unchanged. On "0", the string data goes to
            // base64Img.
            val response = NetRequest.commonService.getFGWeightReportImage(url).dataConvert()
            when (response.errCode) {
                "0" -> {
                    base64Img.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * delete weight data
     */
    fun deleteFGWeightData(context: Activity?, records: List<FGWeightClaimDataBen>) {
        // The whole list of records goes to one request block, not one request per record.
        launch(deleteFGWeightDataBlock(records, this, context),{
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * upload weight data to claim
     */
    fun claimFGWeightData(context: Activity?, claimFGWeightData: FGWeightClaimData) {
        // The claim payload is passed as built by the caller.
        launch(claimFGWeightDataBlock(claimFGWeightData, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get Member list
     */
    fun requestGetMemberList(context: AppCompatActivity) {
        launch({
            // Like getWeightDiaryDict, it sets no Loading state first. Success is still posted, so
            // an observer may see Success without a preceding Loading.
            val response = NetRequest.commonService.getMemberList().dataConvert()
            when (response.errCode) {
                "0" -> {
                    familyMembersData.value = response.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    /**
     * get device is exit
     */
    fun isDeviceExit(context: AppCompatActivity, deviceId: String) {
        // Runs the device check through a block builder. Any result would reach the isDeviceExit
        // field only through the view model the builder receives.
        launch(isDeviceExitBlock(deviceId, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    fun uploadHistoryWeightData(context: AppCompatActivity, deviceId: String, familyId: String, historyData: FGHistoryWeightList) {
        // No failure lambda is passed to launch here, so this method does not itself set loadState
        // to Fail when the request throws.
        launch(uploadHistoryWeightDataBlock(historyData, familyId, deviceId, this, context))
    }

    fun requestWeightHistory(context: Activity?, id: String, type: String, mouth: String, deviceId: String) {
        // The type and mouth strings are forwarded as given to the block builder, along with id
        // and deviceId.
        launch(requestWeightHistoryBlock(id, type, mouth, deviceId, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    fun getFGWeightChartDetail(context: Activity?, familyId: String, type: Int, typeIndex: Int, month: String, deviceId: String) {
        // The block builder's parameter order differs from this method's: deviceId is passed
        // second, ahead of type, typeIndex and month.
        launch(getFGWeightChartDetailBlock(familyId, deviceId, type, typeIndex, month, this, context), {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }

    fun deleteFGWeightReport(context: Activity?, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            // Needs an id only. On "0" it reports success as a flag, with no data from the reply.
            val response = NetRequest.commonService.deleteFGWeightReport(id).dataConvert()
            when (response.errCode) {
                "0" -> {
                    // It is only ever set to true here. Observers that need to react again must
                    // treat each emission as a new event.
                    isDeletedReportSuccess.value = true
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    if (response.errMsg == null) response.errMsg = ""
                    // Unlike the other methods, this one posts Fail before opening the login
                    // screen. As a result, loadState does not stay Loading on a session error.
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (response.errMsg == null) response.errMsg = ""
                    loadState.postValue(LoadState.Fail(response.errMsg!!))
                }
            }
        }, {
            loadState.setValue(LoadState.Fail(it.message!!))
        })
    }
}
