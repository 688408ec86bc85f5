/*
 * This ViewModel runs the ECG measurement screens. Three countdowns each publish one value per
 * second to their own LiveData. Five network methods send or fetch ECG records through
 * NetRequest.commonService and unwrap each reply with dataConvert. Every network method sets
 * loadState to Loading first. On errCode "0" it stores the payload and sets Success; on "E0300" or
 * "E0301" it opens LoginActivity and finishes the given activity; on any other code it posts Fail
 * with the server message. A thrown error sets Fail with the exception message.
 */
package com.melrirex.medisana.ecg.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.WLECGCheckBean
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.bean.WLECGHistoryDatas
import com.qualatia.wldlibrary.bean.WLECGImgDetailData
import com.qualatia.wldlibrary.bean.WLECGIsNormalData
import com.qualatia.wldlibrary.bean.WLECGSaveData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class ECGViewModel : BaseViewModelNR() {

    //ready countdown, one step per second
    var readyJob: Job? = null
    var readyTime = MutableLiveData<Int>()
    /**
     * Sets readyTime to the given value, then lowers it by one after each one-second delay until
     * it reaches 0. For example, 3 emits 3, 2, 1 and 0 over about three seconds, while 0 or a
     * negative value emits once and the loop ends. The Job is kept in readyJob so a caller can
     * cancel the countdown.
     */
    fun setReadyTime(time: Int) {
        readyJob = launch(block = {
            readyTime.value = time
            while (readyTime.value!! > 0) {
                delay(1000)
                readyTime.value = readyTime.value!! - 1
            }
        })
    }

    //measure countdown, one step per second
    var measureJob: Job? = null
    var measureTime = MutableLiveData<Int>()
    /**
     * Works like setReadyTime but drives measureTime. For example, 30 counts down to 0 in about
     * thirty seconds, and the Job is kept in measureJob for cancelling.
     */
    fun setMeasureTime(time: Int) {
        measureJob = launch(block = {
            measureTime.value = time
            while (measureTime.value!! > 0) {
                delay(1000)
                measureTime.value = measureTime.value!! - 1
            }
        })
    }

    //Check result
    var checkErrorCode = MutableLiveData<String>()
    /**
     * The mutable holder stays private, and observers get the read-only view below, so only
     * checkWLECGData can change it.
     */
    private val wlecgIsNormalDataBean = MutableLiveData<WLECGIsNormalData>()
    val wlecgIsNormalData: LiveData<WLECGIsNormalData> = wlecgIsNormalDataBean

    /**
     * Both saveWLECGData and getWLECGDetailData write this holder, so observers see whichever of
     * those replies arrived last.
     */
    var wlecgDetailData = MutableLiveData<WLECGDetailData>()

    /**
     * Sends the raw measurement string to the server for a normal or abnormal verdict and
     * publishes the verdict to wlecgIsNormalData.
     */
    fun checkWLECGData(context: AppCompatActivity, data: String) {
        loadState.value = LoadState.Loading()
        launch(block = {
            val wlecgCheckBean = WLECGCheckBean()
            wlecgCheckBean.data = data
            val baseResult = NetRequest.commonService.checkWLECGNormal(wlecgCheckBean)
            val result = baseResult.dataConvert()
            when (result.errCode) {
                "0" -> {
                    wlecgIsNormalDataBean.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    // For these session codes, the user goes to the login screen and the calling
                    // activity is closed. loadState is left at Loading in this branch.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    // Only this method exposes the failing code itself, in addition to the
                    // message.
                    checkErrorCode.value = result.errCode
                    // A null message is replaced with an empty string so that Fail always receives
                    // a non-null message.
                    if (result.errMsg == null) result.errMsg = ""
                    // postValue hands the value to the main thread asynchronously, while the other
                    // branches assign the value directly.
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Builds the save request from the SDK output and ids and stamps it with the current time in
     * milliseconds. On success, the server's reply fills wlecgDetailData.
     */
    fun saveWLECGData(
        context: AppCompatActivity,
        sdkData: String,
        deviceId: String,
        familyId: String,
        fileId: String
    ) {
        loadState.value = LoadState.Loading()
        launch(block = {
            val wlecgSaveData = WLECGSaveData()
            wlecgSaveData.sdkData = sdkData
            wlecgSaveData.deviceId = deviceId
            wlecgSaveData.familyId = familyId.toLong()
            wlecgSaveData.fileId = fileId
            wlecgSaveData.checkTime = System.currentTimeMillis()

            val baseResult = NetRequest.commonService.saveWLECGData(wlecgSaveData)
            val result = baseResult.dataConvert()
            when (result.errCode) {
                "0" -> {
                    wlecgDetailData.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) result.errMsg = ""
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    //family data
    private val familyMemberDataBean = MutableLiveData<List<FamilyMembersDataBean>>()
    val familyMemberData: LiveData<List<FamilyMembersDataBean>> = familyMemberDataBean

    //getHistoryData
    var wlecgHistoryDatas = MutableLiveData<WLECGHistoryDatas>()
    /**
     * Fetches one page of history for a device and family member. The page size is fixed at 10,
     * and pageNum is passed unchanged.
     */
    fun requestWLECGHistoryData(
        context: AppCompatActivity,
        pageNum: Int,
        familyId: String,
        deviceId: String
    ) {
        // Unlike the other requests, Loading is set inside the coroutine, so it is applied when
        // the block starts running rather than before launch is called.
        launch(block = {
            loadState.value = LoadState.Loading()
            val baseResult =
                NetRequest.commonService.getWLECGHistoryData(pageNum, 10, deviceId, familyId)
            val result = baseResult.dataConvert()
            when (result.errCode) {
                "0" -> {
                    wlecgHistoryDatas.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) result.errMsg = ""
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    //getImgDetailData
    var wlecgImgDetailData = MutableLiveData<WLECGImgDetailData>()
    /**
     * Fetches the record's image detail by the given Id and publishes it to wlecgImgDetailData.
     */
    fun requestWLECGImgDetailData(
        context: AppCompatActivity,
        Id: String
    ) {
        loadState.value = LoadState.Loading()
        launch(block = {
            val baseResult =
                NetRequest.commonService.getWLECGImgDetailData(Id)
            val result = baseResult.dataConvert()
            when (result.errCode) {
                "0" -> {
                    wlecgImgDetailData.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) result.errMsg = ""
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    //getWLECGDetailData
    fun getWLECGDetailData(
        context: AppCompatActivity,
        id: Long
    ) {
        // Loads one stored record by its numeric id into the same wlecgDetailData that
        // saveWLECGData fills.
        loadState.value = LoadState.Loading()
        launch(block = {
            val baseResult =
                NetRequest.commonService.getWLECGDetailData(id)
            val result = baseResult.dataConvert()
            when (result.errCode) {
                "0" -> {
                    wlecgDetailData.value = result.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    if (result.errMsg == null) result.errMsg = ""
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    //reconnect countdown, one step per second
    var getReConnectJob: Job? = null
    var getReConnectCount = MutableLiveData<Int>()
    /**
     * Counts getReConnectCount down from time to 0, one step per second, in the same way as the
     * other countdowns. The Job is kept in getReConnectJob for cancelling.
     */
    fun getReConnectTimes(time: Int) {
        getReConnectJob = launch(block = {
            getReConnectCount.value = time
            while (getReConnectCount.value!! > 0) {
                delay(1000)
                getReConnectCount.value = getReConnectCount.value!! - 1
            }
        })
    }

}
