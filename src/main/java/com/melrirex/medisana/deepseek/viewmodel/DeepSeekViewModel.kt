/*
 * Wraps network calls to `NetRequest.commonService` for four kinds of health targets (blood
 * pressure, heart rate, blood oxygen, weight), for recording new measurements, and for fetching
 * history lists, history details and a hint object. Every public method follows the same path
 * inside `launch`: it sets `loadState` to Loading, sends the request, then branches on `errCode`.
 * Session codes open `LoginActivity` and finish the caller. "0" publishes `resp.data` to the
 * matching LiveData and then marks Success. Any other code marks Fail with the server message. All
 * methods share the single inherited `loadState`, so overlapping calls overwrite each other's
 * progress state.
 */
package com.melrirex.medisana.deepseek.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIBloodOxygenTargetDataBean
import com.qualatia.wldlibrary.bean.AIBloodPressTargetDataBean
import com.qualatia.wldlibrary.bean.AIHeartRateTargetDataBean
import com.qualatia.wldlibrary.bean.AIWeightTargetDataBean
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDataBean
import com.qualatia.wldlibrary.bean.DeepSeekHistoryDetailDataBean
import com.qualatia.wldlibrary.bean.DeepSeekQuestHintDataBean
import com.qualatia.wldlibrary.bean.EditBloodOxygenData
import com.qualatia.wldlibrary.bean.EditBloodPressData
import com.qualatia.wldlibrary.bean.EditHeartRateData
import com.qualatia.wldlibrary.bean.EditWeightData
import com.qualatia.wldlibrary.bean.InputBloodOxygenData
import com.qualatia.wldlibrary.bean.InputBloodPressData
import com.qualatia.wldlibrary.bean.InputTemperatureData
import com.qualatia.wldlibrary.bean.InputWeightData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

/**
 * `loadState` is not declared here and comes from `BaseViewModelNR`; screens observe it for
 * progress and errors and observe the typed LiveData fields below for results.
 */
class DeepSeekViewModel : BaseViewModelNR() {
    /**
     * Target beans filled by the four get…Target methods; fields are `var`, so assigning a new
     * instance would leave existing observers on the old one, while the methods here only ever set
     * `.value`.
     */
    var mAIBloodPressTargetDataBean = MutableLiveData<AIBloodPressTargetDataBean>()
    var mAIHeartRateTargetDataBean = MutableLiveData<AIHeartRateTargetDataBean>()
    var mAIBloodOxygenTargetDataBean = MutableLiveData<AIBloodOxygenTargetDataBean>()
    var mAIWeightTargetDataBean = MutableLiveData<AIWeightTargetDataBean>()

    /**
     * Hold `resp.data` from the matching edit…Target call; they are written only when the server
     * returns errCode "0".
     */
    var editBloodOxygenTarget = MutableLiveData<Boolean>()
    var editBloodPressTarget = MutableLiveData<Boolean>()
    var editHeartRateTarget = MutableLiveData<Boolean>()
    var editWeightTarget = MutableLiveData<Boolean>()

    /**
     * Hold `resp.data` from the matching input…Data call, again only on errCode "0".
     */
    var inputBloodOxygenData = MutableLiveData<Boolean>()
    var inputBloodPressData = MutableLiveData<Boolean>()
    var inputTemperatureData = MutableLiveData<Boolean>()
    var inputWeightData = MutableLiveData<Boolean>()

    /**
     * List filled by `getDeepSeekHistory` for one family id.
     */
    var mDeepSeekHistoryDatas = MutableLiveData<List<DeepSeekHistoryDataBean>>()
    /**
     * Despite the singular name this holds a list, filled by `getDeepSeekHistoryDetail` for one
     * session id.
     */
    var mDeepSeekHistoryDetailDataBean = MutableLiveData<List<DeepSeekHistoryDetailDataBean>>()
    /**
     * Single bean filled by `getDeepSeekQuestHint`, which takes no request arguments.
     */
    var mDeepSeekQuestHintDataBean = MutableLiveData<DeepSeekQuestHintDataBean>()

    /**
     * Loads the blood pressure target for `id` into `mAIBloodPressTargetDataBean`; the activity is
     * non-null here and is used only to redirect to login when the session codes come back.
     */
    fun getAIBloodPressTarget(context: AppCompatActivity, id: String) {
        launch({
            // Loading is published before the request, so observers can show progress while the
            // suspended call is pending.
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getAIBloodPressTarget(id)
            // The raw service response is passed through `dataConvert()` first, and `errCode`,
            // `errMsg` and `data` are read from its result.
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    // Opens the login screen and finishes the current activity, so the user cannot
                    // navigate back into this screen after a session error.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    // Leaves the launch block early; `loadState` is not updated in this branch and
                    // stays at the Loading value set above.
                    return@launch
                }

                "0" -> {
                    // The data is set before Success, so an observer reacting to Success can
                    // already read the new bean; `.value` is a LiveData setter that only works on
                    // the main thread.
                    mAIBloodPressTargetDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    // A null server message is replaced with an empty string, so `Fail` always
                    // receives a non-null text.
                    resp.errMsg = resp.errMsg ?: ""
                    // `postValue` queues the update for the main thread instead of setting it
                    // immediately; if several posts arrive before delivery, observers see only the
                    // last one.
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            // The second lambda given to `launch` receives the thrown error, and its message
            // becomes the Fail text.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same flow as the blood pressure getter, but for the heart rate target; the result goes to
     * `mAIHeartRateTargetDataBean`.
     */
    fun getAIHeartRateTarget(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getAIHeartRateTarget(id)
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mAIHeartRateTargetDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same flow as the other getters; calls `getAIBloodOxygenTarget` on the service and stores the
     * result in `mAIBloodOxygenTargetDataBean`.
     */
    fun getAIBloodOxygenTargetTarget(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getAIBloodOxygenTarget(id)
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mAIBloodOxygenTargetDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Same flow as the other getters, for the weight target; the result goes to
     * `mAIWeightTargetDataBean`.
     */
    fun getAIWeightTarget(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getAIWeightTarget(id)
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mAIWeightTargetDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sends an updated blood pressure target; text inputs are parsed into numbers inside the
     * launch block, so a value such as "12a" throws `NumberFormatException` before any request is
     * sent.
     */
    fun editBloodPressTarget(
        context: Activity?,
        id: Long,
        familyId: String,
        high: String,
        low: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            // Inside `apply` the receiver is the new bean, so `this.` targets the bean field while
            // the bare name on the right resolves to the method parameter.
            val param = EditBloodPressData().apply {
                this.id = id
                this.familyId = familyId.toLong()
                // `high` becomes the systolic and `low` the diastolic value, for example "120" and
                // "80" give 120 and 80.
                this.systolicPressure = high.toInt()
                this.diastolicPressure = low.toInt()
                this.bpCompleteDate = date
            }
            // The edit and input service calls return an object that already carries `errCode`, so
            // no `dataConvert()` step is applied here.
            val resp = NetRequest.commonService.editBloodPressTarget(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    // The activity is read only in this branch; all other branches ignore it.
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // Resolves to the Boolean LiveData property of the same name, not to this
                    // method.
                    editBloodPressTarget.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sends an updated heart rate target; `familyId` and `heartRate` must parse as Long and Int
     * respectively.
     */
    fun editHeartRateTarget(
        context: Activity?,
        id: Long,
        familyId: String,
        heartRate: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = EditHeartRateData().apply {
                this.id = id
                this.familyId = familyId.toLong()
                // The heart rate text is stored as an integer `bpm`, for example "72" becomes 72.
                this.bpm = heartRate.toInt()
                this.bpmCompleteDate = date
            }
            val resp = NetRequest.commonService.editHeartRateTarget(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    editHeartRateTarget.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sends an updated blood oxygen target and publishes the server's Boolean to
     * `editBloodOxygenTarget` on success.
     */
    fun editBloodOxygenTarget(context: Activity?, id: Long, familyId: String, spo: String, date: String) {
        launch({
            loadState.value = LoadState.Loading()
            val param = EditBloodOxygenData().apply {
                this.id = id
                this.familyId = familyId.toLong()
                // The String parameter `spo` is parsed into the bean's Int field of the same name,
                // for example "98" becomes 98.
                this.spo = spo.toInt()
                this.spoCompleteDate = date
            }
            val resp = NetRequest.commonService.editBloodOxygenTarget(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    editBloodOxygenTarget.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Sends an updated weight target; only `familyId` is parsed, so malformed weight, BMI or
     * body-fat text is not caught here.
     */
    fun editWeightTarget(
        context: Activity?,
        id: Long,
        familyId: String,
        weight: String,
        bmi: String,
        bodyFat: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = EditWeightData().apply {
                this.id = id
                this.familyId = familyId.toLong()
                // Weight, BMI and body fat are passed through as the caller's strings without
                // numeric conversion.
                this.weight = weight
                this.bmi = bmi
                this.bodyFat = bodyFat
                this.wgCompleteDate = date
            }
            val resp = NetRequest.commonService.editWeightTarget(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    editWeightTarget.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Records one temperature reading for a family id at the given check time.
     */
    fun inputTemperatureData(
        context: Activity?,
        familyId: String,
        temperature: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = InputTemperatureData().apply {
                this.familyId = familyId.toLong()
                // Temperature is parsed as a Float, for example "36.5" becomes 36.5f; text that is
                // not a number throws before the request.
                this.temperature = temperature.toFloat()
                this.checkTime = date
            }
            val resp = NetRequest.commonService.inputTemperatureData(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    inputTemperatureData.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Records one blood pressure reading; the `high`/`low` mapping matches `editBloodPressTarget`,
     * but the time goes into `checkTime`.
     */
    fun inputBloodPressData(
        context: Activity?,
        familyId: String,
        high: String,
        low: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = InputBloodPressData().apply {
                this.familyId = familyId.toLong()
                // The order of these assignments has no effect; each sets a separate field before
                // the bean is sent.
                this.diastolicPressure = low.toInt()
                this.systolicPressure = high.toInt()
                this.checkTime = date
            }
            val resp = NetRequest.commonService.inputBloodPressData(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // The qualifier names the class's LiveData field explicitly; the unqualified
                    // name used in the sibling methods reaches the same kind of property.
                    this@DeepSeekViewModel.inputBloodPressData.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Records one oximeter reading carrying both oxygen saturation and pulse.
     */
    fun inputBloodOxygenData(
        context: Activity?,
        familyId: String,
        spo: String,
        bpm: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = InputBloodOxygenData().apply {
                this.familyId = familyId.toLong()
                // Both readings must be integer text, for example "97" and "68"; a decimal such as
                // "97.5" throws `NumberFormatException`.
                this.spo = spo.toInt()
                this.bpm = bpm.toInt()
                this.checkTime = date
            }
            val resp = NetRequest.commonService.inputBloodOxygenData(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    inputBloodOxygenData.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Records a weight reading; this method has no BMI parameter.
     */
    fun inputWeightData(
        context: Activity?,
        familyId: String,
        weight: String,
        bodyFat: String,
        date: String
    ) {
        launch({
            loadState.value = LoadState.Loading()
            val param = InputWeightData().apply {
                this.familyId = familyId.toLong()
                this.weight = weight
                // BMI is always sent as an empty string from this method, unlike
                // `editWeightTarget`, which forwards the caller's value.
                this.bmi = ""
                this.bodyFat = bodyFat
                this.checkTime = date
            }
            val resp = NetRequest.commonService.inputWeightData(param)
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    inputWeightData.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Loads the history list for a family id through `dataConvert()` and publishes it to
     * `mDeepSeekHistoryDatas`.
     */
    fun getDeepSeekHistory(context: Activity?, familyId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getDeepSeekHistory(familyId)
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // The list is published as returned by the server, with no sorting or
                    // filtering applied here.
                    mDeepSeekHistoryDatas.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Loads the entries of one history session, identified by `sessionId`, into
     * `mDeepSeekHistoryDetailDataBean`.
     */
    fun getDeepSeekHistoryDetail(context: Activity?, sessionId: String) {
        launch({
            loadState.value = LoadState.Loading()
            val response = NetRequest.commonService.getDeepSeekHistoryDetail(sessionId)
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    // A later call replaces the previous session's list, so observers always see
                    // only the most recently loaded session.
                    mDeepSeekHistoryDetailDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Loads the hint bean; like the other methods, it redirects to login on the session error
     * codes.
     */
    fun getDeepSeekQuestHint(context: Activity?) {
        launch({
            loadState.value = LoadState.Loading()
            // The request takes no arguments, so the result does not depend on any family or
            // session id.
            val response = NetRequest.commonService.getDeepSeekQuestHint()
            val resp = response.dataConvert()
            when (resp.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                    return@launch
                }

                "0" -> {
                    mDeepSeekQuestHintDataBean.value = resp.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    resp.errMsg = resp.errMsg ?: ""
                    loadState.postValue(LoadState.Fail(resp.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
