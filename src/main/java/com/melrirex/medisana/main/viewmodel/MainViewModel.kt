/*
 * Loads the home screen's data into LiveData: the user, family and device lists, account actions,
 * and a main summary and a history for each kind of device, plus the watch and sleep uploads. Most
 * reads go through request, which runs one service call in its own job and publishes the result on
 * code "0"; a few delegate to helpers or collect repository flows. Two pieces of long-lived state
 * sit beside the requests. One is a once-a-second T31 counter in t31MeasureJob. The other is an
 * MQTT client in mqttClient, which initMqttClient must connect before sendMqttMessage can publish
 * and which disconnect closes when the view model is cleared.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.repository.MainRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.BloodSugarExceptionData
import com.qualatia.wldlibrary.bean.CompareWeightBean
import com.qualatia.wldlibrary.bean.DevicesAtomizerDataBean
import com.qualatia.wldlibrary.bean.DevicesAtomizerHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodPressureDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodPressureHistoryBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarDataBean
import com.qualatia.wldlibrary.bean.DevicesBloodSugarHistoryBean
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesEcgDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartDataBean
import com.qualatia.wldlibrary.bean.DevicesFetalHeartHistoryBean
import com.qualatia.wldlibrary.bean.DevicesSleepMonitorDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureChartDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureMainDataBean
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureNotifyDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureData
import com.qualatia.wldlibrary.bean.DevicesTemperatureDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureHistoryBean
import com.qualatia.wldlibrary.bean.DevicesWLECGDataBean
import com.qualatia.wldlibrary.bean.DevicesWLECGHistoryBean
import com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
import com.qualatia.wldlibrary.bean.DevicesWatchDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightDataBean
import com.qualatia.wldlibrary.bean.DevicesWeightHistoryBean
import com.qualatia.wldlibrary.bean.EcgHistoryDatas
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.MqttTemperatureDataBean
import com.qualatia.wldlibrary.bean.T31HighTemperatureDataBean
import com.qualatia.wldlibrary.bean.T31NotifyDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserProposeData
import com.qualatia.wldlibrary.bean.WatchBloodOxygenData
import com.qualatia.wldlibrary.bean.WatchBloodPressData
import com.qualatia.wldlibrary.bean.WatchBpmData
import com.qualatia.wldlibrary.bean.WatchHistoryData
import com.qualatia.wldlibrary.bean.WatchStepData
import com.qualatia.wldlibrary.bean.WxShareBean
import com.qualatia.wldlibrary.bean.userSleepMonitorReportList
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.eclipse.paho.mqttv5.client.IMqttToken
import org.eclipse.paho.mqttv5.client.MqttCallback
import org.eclipse.paho.mqttv5.client.MqttClient
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions
import org.eclipse.paho.mqttv5.client.MqttDisconnectResponse
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence
import org.eclipse.paho.mqttv5.common.MqttException
import org.eclipse.paho.mqttv5.common.MqttMessage
import org.eclipse.paho.mqttv5.common.packet.MqttProperties

/**
 * The home screen's view model, scoped to MainActivity and shared by the device fragments it hosts.
 * Every request maps errCode the same way: "E0300"/"E0301" open login and finish the caller, "0"
 * publishes the data and reports Success, any other code reports Fail with errMsg (or "").
 * The device requests mark their deviceId as current, so each page can skip another page's result.
 */
class MainViewModel : BaseViewModel<MainRepository>() {

    override fun initRepository(): MainRepository {
        return MainRepository()
    }

    /** Device whose data was last requested; the device pages compare it with their own id. */
    var currentDeviceId: String? = null

    // 首页：用户、家庭成员、设备列表
    private val userInfoBean = MutableLiveData<UserBodyDataBean>()
    val userInfoData: LiveData<UserBodyDataBean> = userInfoBean
    private val familyMembersDataBean = MutableLiveData<List<FamilyMembersDataBean>>()
    val familyMembersData: LiveData<List<FamilyMembersDataBean>> = familyMembersDataBean
    private val devicesControllerBean = MutableLiveData<List<DevicesControllerDataBean>>()
    val devicesControllerData: LiveData<List<DevicesControllerDataBean>> = devicesControllerBean
    internal val isDeviceExistBean = MutableLiveData<Boolean>()
    val isDeviceExistData: LiveData<Boolean> = isDeviceExistBean
    val updataConnectImageData: LiveData<Boolean> = MutableLiveData()
    val mAppUpdateData: LiveData<AppUpdateDataBean> = MutableLiveData()

    // 我的：退出登录、注销账户
    private val userLogoutBean = MutableLiveData<String?>()
    val userLogoutData: LiveData<String?> = userLogoutBean
    private val applyDestoryBean = MutableLiveData<Boolean>()
    val applyDestoryData: LiveData<Boolean> = applyDestoryBean
    private val cancelDestoryBean = MutableLiveData<Boolean>()
    val cancelDestoryData: LiveData<Boolean> = cancelDestoryBean

    // 血压
    val devicesBloodPressureData = MutableLiveData<DevicesBloodPressureDataBean>()
    val devicesBloodPressureHistoryBean = MutableLiveData<List<DevicesBloodPressureHistoryBean>>()
    internal val userProposeDataBean = MutableLiveData<UserProposeData>()
    val userProposeData: LiveData<UserProposeData> = userProposeDataBean

    // 血氧
    val devicesBloodOxygenBean = MutableLiveData<DevicesBloodOxygenDataBean>()
    val devicesBloodOxygenHistoryBean = MutableLiveData<List<DevicesBloodOxygenHistoryBean>>()

    // 血糖
    val devicesBloodSugarDataBean = MutableLiveData<DevicesBloodSugarDataBean>()
    val devicesBloodSugarHistoryBean = MutableLiveData<List<DevicesBloodSugarHistoryBean>?>()
    val mBloodSugarExceptionDataBean = MutableLiveData<BloodSugarExceptionData>()
    val mBloodSugarSetDanweiDataBean: LiveData<Boolean> = MutableLiveData()

    // 体温
    val devicesTemperatureData = MutableLiveData<DevicesTemperatureDataBean>()
    val devicesTemperatureHistoryData = MutableLiveData<List<DevicesTemperatureHistoryBean>>()

    // 心电
    val devicesEcgDataBean = MutableLiveData<DevicesEcgDataBean>()
    val ecgHistoryDatas = MutableLiveData<EcgHistoryDatas>()
    val devicesWLECGDataBean = MutableLiveData<DevicesWLECGDataBean>()
    val devicesWLECGHistoryBean = MutableLiveData<DevicesWLECGHistoryBean?>()

    // 胎心、雾化
    val devicesFetalHeartDataBean = MutableLiveData<DevicesFetalHeartDataBean>()
    val devicesFetalHeartHistoryBean = MutableLiveData<List<DevicesFetalHeartHistoryBean>>()
    val devicesAtomizerDataBean = MutableLiveData<DevicesAtomizerDataBean>()
    val devicesAtomizerHistoryBean = MutableLiveData<List<DevicesAtomizerHistoryBean>>()

    // 体重
    val devicesWeightData = MutableLiveData<DevicesWeightDataBean>()
    val devicesWeightHistoryData = MutableLiveData<List<DevicesWeightHistoryBean>>()
    val compareWeightId = MutableLiveData<Boolean>()

    // 手表：上传结果
    val devicesWatchDataBean = MutableLiveData<DevicesWatchDataBean>()
    val devicesWatchChartDataBean = MutableLiveData<DevicesWatchChartDataBean?>()
    val isWatchHistory = MutableLiveData<Boolean>()
    val isWatchHeart = MutableLiveData<Boolean>()
    val isWatchBloodPress = MutableLiveData<Boolean>()
    val isWatchBloodOxygen = MutableLiveData<Boolean>()
    val isWatchSleep: LiveData<Boolean> = MutableLiveData()
    val isWatchStep: LiveData<Boolean> = MutableLiveData()

    // 睡眠监测
    val devicesSleepMonitorDataBean = MutableLiveData<DevicesSleepMonitorDataBean?>()
    val isUpdateSleepMonitor = MutableLiveData<Boolean>()

    // 体温计 CFT308（由绑定、连接、断开监听更新）
    val temperatureBean = MutableLiveData<DevicesTemperatureData>()
    var macAddress = ""
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"

    // 长期体温贴 T31
    val devicesT31TemperatureBean = MutableLiveData<DevicesT31TemperatureMainDataBean?>()
    val devicesT31TemperatureChartDataBean = MutableLiveData<DevicesT31TemperatureChartDataBean?>()
    val mWxShareBean = MutableLiveData<WxShareBean?>()
    val mLowSetting = MutableLiveData<DevicesT31TemperatureNotifyDataBean>()
    val mMidSetting = MutableLiveData<DevicesT31TemperatureNotifyDataBean>()
    val mHighSetting = MutableLiveData<DevicesT31TemperatureNotifyDataBean>()
    val t31HighTemperature = MutableLiveData<T31HighTemperatureDataBean?>()
    val t31NotifyDataBean = MutableLiveData<T31NotifyDataBean?>()
    /** Seconds the T31 patch has been measuring. */
    val t31TempMeasureTime = MutableLiveData<Long>(0L)
    /**
     * The running T31 counter. It is kept so that a new start can cancel the old one and stop can
     * end it.
     */
    private var t31MeasureJob: Job? = null
    /**
     * Assigned only after a connect and subscribe have succeeded, and cleared by disconnect before
     * the client is closed.
     */
    private var mqttClient: MqttClient? = null

    /**
     * Runs one request: E0300/E0301 open login and finish the caller, "0" hands the data to
     * onSuccess and reports Success, anything else reports Fail.
     */
    private fun <T> request(
        context: Activity?,
        call: suspend () -> BaseResponseBean<T>,
        onSuccess: (T) -> Unit,
    ): Job = launch({
        // dataConvert runs on the answer before its errCode is read.
        val result = call().dataConvert()
        when (result.errCode) {
            "E0300", "E0301" -> {
                // The signature lets context be null, but a login code with a null context throws
                // here, and the error block turns that into Fail.
                context!!.startActivity(Intent(context, LoginActivity::class.java))
                context.finish()
            }
            "0" -> {
                // The data is published before loadState turns Success, so an observer reacting to
                // Success can already read it.
                onSuccess(result.data)
                loadState.value = LoadState.Success()
            }
            else -> loadState.postValue(LoadState.Fail(result.errMsg ?: ""))
        }
    }, {
        loadState.value = LoadState.Fail(it.message ?: "")
    })

    fun requestGetUserInfo(context: AppCompatActivity) {
        launch({
            // This collects a repository flow instead of making one call, so every answer the flow
            // emits is mapped; each one follows the same errCode rules as request.
            mRepository.userInfo().collect { result ->
                val data = result.dataConvert()
                when (data.errCode) {
                    "E0300", "E0301" -> {
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()
                    }
                    "0" -> {
                        userInfoBean.value = data.data
                        loadState.value = LoadState.Success()
                    }
                    else -> loadState.postValue(LoadState.Fail(data.errMsg ?: ""))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun requestGetMemberList(context: AppCompatActivity) {
        request(context, { NetRequest.commonService.getMemberList() }) {
            familyMembersDataBean.value = it
        }
    }

    /**
     * The list goes to this view model's own devicesControllerBean, which is separate from
     * DeviceViewModel's field of the same name.
     */
    fun requestDevicesControllorList(context: AppCompatActivity, userId: String) {
        request(context, { NetRequest.commonService.getDevicesControllorList(userId) }) {
            devicesControllerBean.value = it
        }
    }

    fun isDeviceExist(context: AppCompatActivity, deviceId: String) {
        // Delegates to the isDeviceExist overload that takes the id first; only thrown errors are
        // handled here.
        launch({ isDeviceExist(deviceId, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun isUpdateConnectImage(context: AppCompatActivity, deviceId: String) {
        launch({ isUpdateConnectImage(deviceId, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /** A non-null message on userLogoutData means the server accepted the logout. */
    fun requestUserLogOut(context: AppCompatActivity) {
        launch({
            // catch covers only the repository flow: an error there publishes null. An error
            // thrown inside collect reaches launch's error block instead.
            mRepository.userLogout()
                .catch { userLogoutBean.value = null }
                .collect { result ->
                    val data = result.dataConvert()
                    when (data.errCode) {
                        "E0300", "E0301" -> {
                            context.startActivity(Intent(context, LoginActivity::class.java))
                            context.finish()
                        }
                        "0" -> {
                            // An empty string still means the logout was accepted, so observers
                            // test for null, not for emptiness.
                            userLogoutBean.value = data.errMsg ?: ""
                            loadState.value = LoadState.Success()
                        }
                        else -> loadState.postValue(LoadState.Fail(data.errMsg ?: ""))
                    }
                }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /** true: the deletion request is pending; false: it was refused. */
    fun applyDestory(context: AppCompatActivity) {
        launch({
            val result = NetRequest.commonService.applyDestory().dataConvert()
            when (result.errCode) {
                "E0300", "E0301" -> {
                    // The login codes leave applyDestoryBean unchanged, so observers get neither
                    // true nor false.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    applyDestoryBean.value = true
                    loadState.value = LoadState.Success()
                }
                else -> {
                    // false is published at once, while Fail is posted, so observers of the flag
                    // see the refusal before the Fail state arrives.
                    applyDestoryBean.value = false
                    loadState.postValue(LoadState.Fail(result.errMsg ?: ""))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /** true: the pending deletion was withdrawn; false: it is still pending. */
    fun cancelDestory(context: AppCompatActivity) {
        launch({
            val result = NetRequest.commonService.applyRollback().dataConvert()
            when (result.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    cancelDestoryBean.value = true
                    loadState.value = LoadState.Success()
                }
                else -> {
                    cancelDestoryBean.value = false
                    loadState.postValue(LoadState.Fail(result.errMsg ?: ""))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    // 血压
    fun requestMainBloodpressure(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainBloodpressure(familyId, deviceId) }) {
            devicesBloodPressureData.value = it
        }
    }

    fun requestBloodpressureHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getBloodpressureHistory(familyId, type, deviceId) }) {
            devicesBloodPressureHistoryBean.value = it
        }
    }

    fun getUserPropose(context: AppCompatActivity, id: String, isHomepage: Boolean) {
        launch({ getUserPropose(id, isHomepage, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    // 血氧
    fun requestMainBloodOxygen(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainBloodOxygen(familyId, deviceId) }) {
            devicesBloodOxygenBean.value = it
        }
    }

    fun requestBloodOxygenHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getBloodOxygenHistory(familyId, type, deviceId) }) {
            devicesBloodOxygenHistoryBean.value = it
        }
    }

    // 血糖：主数据，随后是所选餐别（eatType）的异常计数
    fun requestMainBloodSugar(context: Activity, familyId: String, deviceId: String, eatType: Int) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainBloodSugar(familyId, deviceId) }) {
            devicesBloodSugarDataBean.value = it
        }
        // Runs as a separate job from the main request, so the two answers can arrive in either
        // order. Each answer sets Success on its own, so one Success does not mean both have
        // arrived.
        request(context, { NetRequest.commonService.getBSExceptionDataCount(familyId, eatType, deviceId) }) {
            mBloodSugarExceptionDataBean.value = it
        }
    }

    fun requestBloodSugarHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getBloodSugarHistory(familyId, type, deviceId) }) {
            devicesBloodSugarHistoryBean.value = it
        }
    }

    fun postBloodSugarSetDanwei(context: Activity, deviceId: String, bloodSugarUnitType: Int) {
        launch({ postBloodSugarSetDanwei(bloodSugarUnitType, deviceId, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    // 体温
    fun requestMainTemperature(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainTemperature(familyId, deviceId) }) {
            devicesTemperatureData.value = it
        }
    }

    fun requestTemperatureHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getTemperatureHistory(familyId, type, deviceId) }) {
            devicesTemperatureHistoryData.value = it
        }
    }

    // 心电
    fun requestMainEcg(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainEcg(familyId, deviceId) }) {
            devicesEcgDataBean.value = it
        }
    }

    /** One page (10 rows) of the given day's ECG records. */
    fun requestEcgHistory(context: Activity, familyId: String, day: String, page: Int, deviceId: String) {
        currentDeviceId = deviceId
        // The service takes page, size, deviceId, day and familyId in that order, with the size
        // fixed at 10.
        request(context, { NetRequest.commonService.getEcgHistoryData(page, 10, deviceId, day, familyId) }) {
            ecgHistoryDatas.value = it
        }
    }

    fun getMainWLECG(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        // The type argument fixes request's T to the bean type that devicesWLECGDataBean holds.
        request<DevicesWLECGDataBean>(context, { NetRequest.commonService.getMainWLECG(familyId, deviceId) }) {
            devicesWLECGDataBean.value = it
        }
    }

    fun requestWLECGHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getWLECGHistory(familyId, type, deviceId) }) {
            devicesWLECGHistoryBean.value = it
        }
    }

    // 胎心
    fun getMainFetalHeart(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainFetalHeart(familyId, deviceId) }) {
            devicesFetalHeartDataBean.value = it
        }
    }

    fun requestFetalHeartHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getFetalHeartHistory(familyId, type, deviceId) }) {
            devicesFetalHeartHistoryBean.value = it
        }
    }

    // 雾化
    fun getMainAtomizer(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainAtomizer(familyId, deviceId) }) {
            devicesAtomizerDataBean.value = it
        }
    }

    fun requestAtomizerHistory(context: Activity, familyId: String, type: Int, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getAtomizerHistory(familyId, type, deviceId) }) {
            devicesAtomizerHistoryBean.value = it
        }
    }

    // 体重
    fun getMainWeight(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainWeight(familyId, deviceId) }) {
            devicesWeightData.value = it
        }
    }

    fun requestWeightHistory(context: Activity, familyId: String, type: String, month: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainWeightHistory(familyId, type, month, deviceId) }) {
            devicesWeightHistoryData.value = it
        }
    }

    /** Lets the server pick the comparison record for this member's weight (no compareId). */
    fun compareWeightId(context: Activity, deviceId: String, familyId: String) {
        // Unlike the main and history requests, this one leaves currentDeviceId unchanged.
        val body = CompareWeightBean(deviceId = deviceId, familyId = familyId)
        request(context, { NetRequest.commonService.compareWeightId(body) }) {
            compareWeightId.value = it
        }
    }

    fun uploadHistoryWeightData(context: AppCompatActivity, deviceId: String, familyId: String, historyData: FGHistoryWeightList) {
        launch({ uploadHistoryWeightData(historyData, familyId, deviceId, context) })
    }

    // 手表
    fun getMainWatch(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainWatch(familyId, deviceId) }) {
            devicesWatchDataBean.value = it
        }
    }

    /**
     * The service takes deviceId before dataType, which is the reverse of this method's parameter
     * order.
     */
    fun requestWatchHistory(context: Activity, familyId: String, type: String, dataType: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getMainWatchHistory(familyId, type, deviceId, dataType) }) {
            devicesWatchChartDataBean.value = it
        }
    }

    fun uploadWatchHistory(context: Activity, data: WatchHistoryData) {
        // The view model itself is handed to the upload helper; uploadWatchStep's helper gets only
        // the context.
        launch({ uploadWatchHistory(data, this@MainViewModel, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun uploadWatchHeartRate(context: Activity, datas: ArrayList<WatchBpmData>) {
        launch({ uploadWatchHeartRate(datas, this@MainViewModel, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun uploadWatchBloodPress(context: Activity, datas: ArrayList<WatchBloodPressData>) {
        launch({ uploadWatchBloodPress(datas, this@MainViewModel, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun uploadWatchBloodOxygen(context: Activity, datas: ArrayList<WatchBloodOxygenData>) {
        launch({ uploadWatchBloodOxygen(datas, this@MainViewModel, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun uploadWatchStep(context: Activity, datas: ArrayList<WatchStepData>) {
        launch({ uploadWatchStep(datas, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    // 睡眠监测
    fun requestSleepMonitorLastWeek(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getSleepMonitorReportDataLastWeek(familyId, deviceId) }) {
            devicesSleepMonitorDataBean.value = it
        }
    }

    fun uploadSleepMonitorData(context: Activity, list: userSleepMonitorReportList) {
        launch({ uploadSleepMonitorData(list, this@MainViewModel, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    // 长期体温贴 T31（设备 id 25）
    fun requestMainT31Temperature(context: Activity, familyId: String, deviceId: String) {
        currentDeviceId = deviceId
        request(context, { NetRequest.commonService.getT31TemperatureMainData(familyId, deviceId, "0") }) {
            devicesT31TemperatureBean.value = it
        }
    }

    /** type: 0 last 10 minutes, 1 3 hours, 2 8 hours, 3 12 hours, 4 24 hours. */
    fun requestMainT31TemperatureChart(context: Activity, familyId: String, deviceId: String, type: Int) {
        currentDeviceId = deviceId
        // The chart type is sent as its decimal string, so 2 becomes "2".
        request(context, { NetRequest.commonService.getT31TempHomeLineChart(familyId, deviceId, type.toString()) }) {
            devicesT31TemperatureChartDataBean.value = it
        }
    }

    fun getT31TempWxShare(context: Activity, familyId: String) {
        // Uses the fixed T31 device id rather than one passed in, and leaves currentDeviceId
        // unchanged.
        request(context, { NetRequest.commonService.getT31TemperatureWxShare(familyId, T31_DEVICE_ID) }) {
            mWxShareBean.value = it
        }
    }

    fun updateT31TimeIntervalMinute(context: Activity, intervalMinute: Int) {
        launch({ updateT31TimeIntervalMinute(intervalMinute, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun updateT31NotifySettings(context: Activity, notify: DevicesT31TemperatureNotifyDataBean) {
        launch({ updateT31NotifySettings(notify, context) }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    /** Counts t31TempMeasureTime up once a second from its current value. */
    fun startT31MeasureTimer() {
        // Cancelling first keeps only one counter running, even if start is called twice.
        t31MeasureJob?.cancel()
        // Counting continues from the current value, so 125 becomes 126 a second later; nothing
        // here resets it to 0.
        t31MeasureJob = launch({
            while (true) {
                delay(1000)
                // A null value counts as 0.
                t31TempMeasureTime.value = (t31TempMeasureTime.value ?: 0L) + 1
            }
        })
    }

    fun stopT31MeasureTimer() {
        // The count is kept, so a later start continues from it unless t31TempMeasureTime is reset
        // elsewhere.
        t31MeasureJob?.cancel()
        t31MeasureJob = null
    }

    /**
     * Connects to the MQTT broker (MQTT_SERVER_URI) and subscribes to this user's temperature
     * topic; each message arriving there is handed to messageArrived on the main thread.
     */
    fun initMqttClient(userId: String) {
        launch({
            withContext(Dispatchers.IO) {
                // An already connected client is kept, so repeated calls don't open a second
                // connection. A client that exists but isn't connected is replaced by a new one.
                if (mqttClient?.isConnected == true) return@withContext
                // The client id joins the user id and the current milliseconds, as in
                // app-42-<millis>, so each new client gets a fresh id. MemoryPersistence keeps
                // in-flight message state only in memory.
                val client = MqttClient(MQTT_SERVER_URI, "app-$userId-${System.currentTimeMillis()}", MemoryPersistence())
                client.setCallback(object : MqttCallback {
                    override fun disconnected(disconnectResponse: MqttDisconnectResponse?) {
                        // Disconnects are only logged; with automatic reconnect on, the client
                        // tries to reconnect on its own.
                        Log.i(TAG, "mqtt disconnected: ${disconnectResponse?.reasonString}")
                    }

                    override fun mqttErrorOccurred(exception: MqttException?) {
                        Log.e(TAG, "mqtt error", exception)
                    }

                    override fun messageArrived(topic: String?, message: MqttMessage?) {
                        if (message == null) return
                        // The payload is parsed as MqttTemperatureDataBean on the client's
                        // callback thread, then handed to messageArrived on the main dispatcher.
                        val data = Gson().fromJson(String(message.payload), MqttTemperatureDataBean::class.java)
                        viewModelScope.launch(Dispatchers.Main) { messageArrived(data) }
                    }

                    override fun deliveryComplete(token: IMqttToken?) {
                    }

                    override fun connectComplete(reconnect: Boolean, serverURI: String?) {
                    }

                    override fun authPacketArrived(reasonCode: Int, properties: MqttProperties?) {
                    }
                })
                val options = MqttConnectionOptions()
                // The client reconnects on its own after losing the connection, and clean start
                // asks the broker not to resume an earlier session.
                options.isAutomaticReconnect = true
                options.isCleanStart = true
                // connect blocks until the client is connected or throws. A throw skips the
                // subscribe and the assignment, leaving mqttClient as it was.
                client.connect(options)
                // For user 42 the topic is longTemp/app/42. QoS 1 delivers at least once, so the
                // same reading can arrive twice.
                client.subscribe(mqttReceiveTopic(userId), 1)
                // Assigned last, so sendMqttMessage only sees a client that has connected and
                // subscribed.
                mqttClient = client
            }
        })
    }

    /** Publishes a T31 reading (or a status such as {"type":2}) for this user and member. */
    fun sendMqttMessage(json: String, userId: String, familyId: String) {
        launch({
            withContext(Dispatchers.IO) {
                val client = mqttClient
                // With no connected client, the message is dropped without an error or a retry.
                if (client != null && client.isConnected) {
                    val message = MqttMessage(json.toByteArray())
                    message.qos = 1
                    // For user 42 and member 7 the topic is longTemp/device/42/7, and the message
                    // is sent at QoS 1.
                    client.publish(mqttSendTopic(userId, familyId), message)
                }
            }
        })
    }

    fun disconnect() {
        val client = mqttClient ?: return
        // The field is cleared first, so sends and a later initMqttClient stop using this client
        // at once.
        mqttClient = null
        // disconnect and close block, so they run on a new thread instead of the caller's; when
        // called from onCleared, that caller is the main thread.
        Thread {
            try {
                if (client.isConnected) client.disconnect()
                // close follows disconnect, and an MqttException from either one is only logged.
                client.close()
            } catch (e: MqttException) {
                Log.e(TAG, "mqtt disconnect", e)
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the MQTT client along with the view model so the connection does not outlive it.
        disconnect()
    }

    companion object {
        private const val TAG = "MainViewModel"
        /**
         * Device id of the T31 patch, used by the share request in place of a passed-in id.
         */
        private const val T31_DEVICE_ID = "25"

        /** MQTT broker address, a setting like URLConstant.BASE_URL. */
        @JvmField
        var MQTT_SERVER_URI: String = "tcp://127.0.0.1:1883"

        /** Server to app: readings summary (type 1) and alerts (type 2) for this user. */
        fun mqttReceiveTopic(userId: String) = "longTemp/app/$userId"

        /** App to server: the T31 readings of this user's family member. */
        fun mqttSendTopic(userId: String, familyId: String) = "longTemp/device/$userId/$familyId"
    }
}
