/*
 * Holds the device screens' state as LiveData and fills it from launched requests. Each request's
 * answer goes through deliver, directly or through upload, which picks login, success or failure
 * from errCode. Two countdown jobs, for closing the page and for reconnecting, publish one value
 * per second. The bind actions cancel getCloseActivityJob before restarting it. Wi-Fi commands are
 * handed to the screen through sendCMD and the sendSSDorPWD helper. saveWaveFile converts fetal
 * heart audio through a fixed chain of files on the IO dispatcher.
 */
package com.melrirex.medisana.devices.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Environment

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.IConvert
import com.jieli.abpcm.PcmToWavUtil
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.devices.viewmodel.sendSSDorPWD as sendSSDorPWDBlock
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.BloodOxygenResultData
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesBloodOxygenResultData
import com.qualatia.wldlibrary.bean.DevicesBloodSugarResultData
import com.qualatia.wldlibrary.bean.DevicesBloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.DevicesEcgResultData
import com.qualatia.wldlibrary.bean.DevicesFetalHeartResultData
import com.qualatia.wldlibrary.bean.DevicesTabDataBean
import com.qualatia.wldlibrary.bean.DevicesTemperatureResultData
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.EcgImgData
import com.qualatia.wldlibrary.bean.EcgPostData
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictData
import com.qualatia.wldlibrary.bean.ProposeAndDiaryDictPostData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * View model of the device screens: device lists and binding, the BLE link kept by the base class,
 * the countdowns of the bind and measure screens, and the upload of each kind of measurement.
 * Every request reports on loadState; E0300 and E0301 open login and finish the calling screen.
 */
class DeviceViewModel : BaseBleDeviceViewModel() {

    // 设备分类、设备列表、用户设备列表、解绑结果
    internal val devicesTabBean = MutableLiveData<List<DevicesTabDataBean>>()
    internal val devicesBindBean = MutableLiveData<List<DevicesControllerDataBean>>()
    internal val devicesControllerBean = MutableLiveData<List<DevicesControllerDataBean>>()
    /**
     * After a successful unbind this holds the server's message, or "" when the server sent none.
     */
    internal val disDindDeviceBean = MutableLiveData<String>()
    val devicesTabData: LiveData<List<DevicesTabDataBean>> = devicesTabBean
    val devicesBindData: LiveData<List<DevicesControllerDataBean>> = devicesBindBean
    val devicesControllerData: LiveData<List<DevicesControllerDataBean>> = devicesControllerBean
    val disDindDeviceData: LiveData<String> = disDindDeviceBean

    // 日记字典与建议
    var diaryDictData = MutableLiveData<List<DiaryDictPostData>>()
    var mProposeAndDiaryDictData = MutableLiveData<ProposeAndDiaryDictData>()
    var mEcgImgData = MutableLiveData<EcgImgData>()

    // 上传结果，值为服务端返回的提示信息
    var upLoadTempData = MutableLiveData<String>()
    var upLoadBPData = MutableLiveData<String>()
    var upLoadBOData = MutableLiveData<String>()
    var upLoadECGBean = MutableLiveData<String>()
    var upLoadFetalHeartData = MutableLiveData<String>()
    var waveFileCreatedPath = MutableLiveData<String>()

    // 青客配网的下发命令与计数
    var sendCount = MutableLiveData<Int>()
    var isSendWifi = MutableLiveData<Boolean>()
    var sendCMD = MutableLiveData<String>()
    var connectReadTimeouts: Int = 0

    // 倒计时：关闭页面与重连，每秒减一
    var getCloseActivityJob: Job? = null
    /**
     * Seconds left on the close countdown. getCloseActivityTimes sets it to its start value and
     * then lowers it by one each second.
     */
    var getCloseActivityCount = MutableLiveData<Int>()
    var getReConnectJob: Job? = null
    var getReConnectCount = MutableLiveData<Int>()

    /**
     * Starts a countdown without stopping one already running, so callers cancel
     * getCloseActivityJob first, as the bind actions do. With 30, it publishes 30, then 29 a
     * second later, and reaches 0 after 30 seconds, where the loop ends. A start value of 0 or
     * less is published once and the loop never runs.
     */
    fun getCloseActivityTimes(time: Int) {
        getCloseActivityJob = launch({
            getCloseActivityCount.value = time
            while (getCloseActivityCount.value!! > 0) {
                delay(1000)
                getCloseActivityCount.value = getCloseActivityCount.value!! - 1
            }
        })
    }

    /**
     * Same countdown for reconnecting, held in getReConnectJob and getReConnectCount. An earlier
     * job also keeps running here unless the caller cancels it.
     */
    fun getReConnectTimes(time: Int) {
        getReConnectJob = launch({
            getReConnectCount.value = time
            while (getReConnectCount.value!! > 0) {
                delay(1000)
                getReConnectCount.value = getReConnectCount.value!! - 1
            }
        })
    }

    /**
     * The command is handed to the screen through sendCMD, which writes it to the device.
     */
    fun sendCMD(cmd: String, count: Int) {
        // Setting the same command twice still notifies observers, because each setValue triggers
        // them.
        launch({ sendCMD.value = cmd })
    }

    /**
     * Called with the header first; the packets are built and sent by the suspend helper.
     */
    fun sendSSDorPWD(protocol: String, text: String) {
        // The helper is imported under another name because inside this class a call to
        // sendSSDorPWD would resolve to this member and call itself. The helper takes the text
        // first and the header second.
        launch({ sendSSDorPWDBlock(text, protocol) })
    }

    fun requestDevicesTab(context: AppCompatActivity) {
        launch({
            loadState.value = LoadState.Loading()
            // dataConvert runs before deliver reads errCode; the tab list reaches devicesTabBean
            // only on code "0".
            deliver(context, NetRequest.commonService.getDevicesTabList().dataConvert()) { devicesTabBean.value = it.data }
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun requestDevicesList(context: AppCompatActivity, id: String) {
        launch({
            loadState.value = LoadState.Loading()
            // Delegates to the requestDevicesList overload that takes the id first.
            requestDevicesList(id, context)
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun requestDevicesControllorList(context: AppCompatActivity, userId: String) {
        launch({
            // No Loading state is set first here, unlike the tab and device list requests.
            requestDevicesControllorList(userId, context)
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun requestDevicesDisBind(context: AppCompatActivity, sn: String) {
        launch({
            loadState.value = LoadState.Loading()
            deliver(context, NetRequest.commonService.disBindDevices(sn)) { disDindDeviceBean.value = it.errMsg ?: "" }
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun getTempDiaryDict(context: AppCompatActivity) {
        launch({
            // The three diary dictionaries differ only in the service call. All of them write
            // diaryDictData, so when more than one is in flight the last answer to arrive wins.
            diaryDict(context, NetRequest.commonService.getTempDiaryDict())
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun getBSDiaryDict(context: AppCompatActivity) {
        launch({
            diaryDict(context, NetRequest.commonService.getBSDiaryDict())
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun getWeightDiaryDict(context: AppCompatActivity) {
        launch({
            diaryDict(context, NetRequest.commonService.getWeightDiaryDict())
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    private fun diaryDict(context: AppCompatActivity, response: BaseResponseBean<List<DiaryDictPostData>>) {
        deliver(context, response.dataConvert()) { diaryDictData.value = it.data }
    }

    fun getUserProposeAndDiaryDict(context: AppCompatActivity, dataBean: ProposeAndDiaryDictPostData) {
        launch({
            deliver(context, NetRequest.commonService.getUserProposeAndDiaryDict(dataBean).dataConvert()) {
                mProposeAndDiaryDictData.value = it.data
            }
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun getEcgImg(context: AppCompatActivity, ecgData: String) {
        launch({
            loadState.value = LoadState.Loading()
            // Loading is set first, so observers see Loading until deliver or the error block sets
            // the next state.
            deliver(context, NetRequest.commonService.getEcgImg(EcgPostData(ecgData)).dataConvert()) { mEcgImgData.value = it.data }
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    /**
     * The result handling every request here shares: E0300/E0301 open login and close the screen, "0"
     * hands the answer to onSuccess and reports Success, any other code reports Fail with the server's
     * message (null becomes "").
     */
    private fun <T> deliver(
        context: AppCompatActivity,
        bean: BaseResponseBean<T>,
        onSuccess: (BaseResponseBean<T>) -> Unit
    ) {
        // errCode alone picks the branch; dataConvert has already run on every bean that reaches
        // here.
        when (bean.errCode) {
            "E0300", "E0301" -> {
                // This branch neither calls onSuccess nor changes loadState, so a request that set
                // Loading stays at Loading.
                context.startActivity(Intent(context, LoginActivity::class.java))
                context.finish()
            }
            "0" -> {
                onSuccess(bean)
                // onSuccess publishes the data before Success is set, so an observer reacting to
                // Success can already read the new value.
                loadState.value = LoadState.Success()
            }
            else -> {
                if (bean.errMsg == null) bean.errMsg = ""
                // postValue delivers Fail later on the main thread, while the other branches write
                // loadState at once.
                loadState.postValue(LoadState.Fail(bean.errMsg!!))
            }
        }
    }

    /**
     * Shared result handling of the uploads: on "0" the server message, made non-null, goes to
     * result.
     */
    private fun upload(
        context: AppCompatActivity,
        result: MutableLiveData<String>,
        request: suspend () -> BaseResponseBean<*>
    ) {
        // The request lambda is only called inside launch, so the network call runs in that
        // coroutine. An error it throws reaches the error block and becomes Fail with its message.
        launch({
            loadState.value = LoadState.Loading()
            deliver(context, request()) { result.value = it.errMsg ?: "" }
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    fun requestUpTemperatureData(
        context: AppCompatActivity, deviceId: String, dateStr: String,
        familyId: String, sn: String, temperature: Float
    ) {
        // The body is built from the arguments as given; no value is checked or converted before
        // upload.
        val dataBean = DevicesTemperatureResultData()
        dataBean.deviceId = deviceId
        dataBean.dateStr = dateStr
        dataBean.familyId = familyId
        dataBean.serialNumber = sn
        dataBean.temperature = temperature
        upload(context, upLoadTempData) { NetRequest.commonService.addTemperatureData(dataBean) }
    }

    fun requestUpBloodpressureData(
        context: AppCompatActivity, deviceId: String, dateStr: String,
        bpdata: String, familyId: String, sn: String
    ) {
        // bpdata is JSON, and only systolicPressure, diastolicPressure and heartRate are copied
        // from it. A string Gson can't parse throws here, in the caller, before any request
        // starts.
        val data = GsonUtils.fromJson(bpdata, BloodpressureResultData::class.java)
        val dataBean = DevicesBloodpressureResultData()
        dataBean.deviceId = deviceId
        dataBean.dateStr = dateStr
        dataBean.familyId = familyId
        dataBean.serialNumber = sn
        dataBean.systolicPressure = data.systolicPressure
        dataBean.diastolicPressure = data.diastolicPressure
        dataBean.heartRate = data.heartRate
        upload(context, upLoadBPData) { NetRequest.commonService.addBloodpressureData(dataBean) }
    }

    fun requestUpBloodOxygenData(
        context: AppCompatActivity, deviceId: String, dateStr: String,
        spodata: String, familyId: String, sn: String
    ) {
        // As with blood pressure, parsing happens before launch, so a parse failure throws to the
        // caller instead of reaching loadState.
        val data = GsonUtils.fromJson(spodata, BloodOxygenResultData::class.java)
        val dataBean = DevicesBloodOxygenResultData()
        dataBean.deviceId = deviceId
        dataBean.dateStr = dateStr
        dataBean.familyId = familyId
        dataBean.serialNumber = sn
        dataBean.spo = data.spo
        dataBean.vqi = data.vqi
        dataBean.bpm = data.bpm
        dataBean.type = data.type
        // Besides the four parsed fields, the whole JSON string is sent as datas.
        dataBean.datas = spodata
        upload(context, upLoadBOData) { NetRequest.commonService.addBloodOxygenData(dataBean) }
    }

    fun requestUpBloodSugarData(
        context: AppCompatActivity, deviceId: String, bloodSugarUnitType: Int,
        bloodSugar: String, familyId: String, sn: String
    ) {
        val dataBean = DevicesBloodSugarResultData()
        dataBean.deviceId = deviceId
        dataBean.bloodSugarUnitType = bloodSugarUnitType
        dataBean.bloodSugar = bloodSugar
        dataBean.familyId = familyId
        dataBean.serialNumber = sn
        upload(context, upLoadBPData) { NetRequest.commonService.addBloodsugarData(dataBean) }
    }

    fun requestUpEcgData(
        context: AppCompatActivity, deviceId: String, avgHeartRate: String,
        slowestHeartRate: String, fastestHeartRate: String, ecgData: String,
        familyId: String, sn: String, ecgDetailsImg: String, ecgOutlineImg: String,
        sdnn: String, avgRr: String, maxRr: String, minRr: String, ecgContinueTime: String
    ) {
        val dataBean = DevicesEcgResultData()
        dataBean.deviceId = deviceId
        dataBean.avgHeartRate = avgHeartRate
        dataBean.slowestHeartRate = slowestHeartRate
        dataBean.fastestHeartRate = fastestHeartRate
        dataBean.ecgData = ecgData
        dataBean.familyId = familyId
        dataBean.serialNumber = sn
        dataBean.ecgDetailsImg = ecgDetailsImg
        dataBean.ecgOutlineImg = ecgOutlineImg
        dataBean.sdnn = sdnn
        dataBean.avgRr = avgRr
        dataBean.maxRr = maxRr
        dataBean.minRr = minRr
        dataBean.ecgContinueTime = ecgContinueTime
        upload(context, upLoadECGBean) { NetRequest.commonService.addEcgData(dataBean) }
    }

    fun requestUpFetalHeartData(
        context: AppCompatActivity, deviceId: String, sn: String, avgHeart: Int,
        checkTime: Long, checkSecond: Int, familyId: String,
        heartData: ArrayList<String>, audioData: String
    ) {
        // The fetal heart bean is built by its constructor, so the order matters: familyId comes
        // first, then deviceId and sn.
        val dataBean = DevicesFetalHeartResultData(
            familyId, deviceId, sn, avgHeart, checkTime, checkSecond, heartData, audioData
        )
        upload(context, upLoadFetalHeartData) { NetRequest.commonService.addFetalHeartData(dataBean) }
    }

    // 带日记的上传（日记页）
    fun requestTemperatureDailyData(context: AppCompatActivity, dataBean: DevicesTemperatureResultData) {
        // The diary uploads send a bean the diary screen has already filled in, unchanged.
        upload(context, upLoadBPData) { NetRequest.commonService.addTemperatureData(dataBean) }
    }

    fun requestUpBloodpressureDailyData(context: AppCompatActivity, dataBean: DevicesBloodpressureResultData) {
        upload(context, upLoadBPData) { NetRequest.commonService.addBloodpressureData(dataBean) }
    }

    fun requestUpBloodSugarDailyData(context: AppCompatActivity, dataBean: DevicesBloodSugarResultData) {
        upload(context, upLoadBPData) { NetRequest.commonService.addBloodsugarData(dataBean) }
    }

    fun requestUpWeightDailyData(context: AppCompatActivity, dataBean: DevicesWeightResultData) {
        upload(context, upLoadBPData) { NetRequest.commonService.addWeightData(dataBean) }
    }

    /**
     * Turns the fetal heart audio (hex text of ADPCM blocks at 2 kHz) into a wav file in the
     * external storage root: hex to fetal_heart.txt, decoded to fetal_heart.a.out, resampled to
     * 8 kHz fetal_heart.b.pcm, then wrapped as a wav named after the check time. The screen deletes
     * the three intermediate files; the wav path is published on waveFileCreatedPath.
     */
    fun saveWaveFile(context: Context, audioData: String, checkTime: Long) {
        launch({
            val basePath =
                Environment.getExternalStoragePublicDirectory("")?.absolutePath + File.separator
            // The three intermediate names are fixed, so each call overwrites the files of the
            // call before. Only the wav name varies, through checkTime.
            val hexPath = "${basePath}fetal_heart.txt"
            val adpcmPath = "${basePath}fetal_heart.a.out"
            val pcmPath = "${basePath}fetal_heart.b.pcm"
            val wavPath = "${basePath}fetal_heart_$checkTime.wav"
            // The file work runs on the IO dispatcher, and waveFileCreatedPath is set only after
            // withContext returns, which is after the wav has been written.
            withContext(Dispatchers.IO) {
                // Each pair of hex digits becomes one byte, so "0aff" gives 0x0A and 0xFF. A
                // trailing odd digit is dropped, and a pair that isn't hex throws, which ends in
                // the error block.
                FileOutputStream(hexPath).use { out ->
                    out.write(audioData.windowed(2, 2, false).map { it.toInt(16).toByte() }.toByteArray())
                }
                // Each stage reads the file the previous stage wrote, so the order is fixed:
                // decode, then resample, then wrap as wav.
                convertFile(AdpcmConvert(), hexPath, adpcmPath)
                convertFile(ResampleConvert(2000, 8000, 1), adpcmPath, pcmPath)
                PcmToWavUtil().pcmToWav(pcmPath, wavPath)
            }
            waveFileCreatedPath.value = wavPath
        }, { loadState.value = LoadState.Fail(it.message!!) })
    }

    /**
     * Feeds the converter chunks of up to 1024 bytes and appends each converted chunk to the
     * output. A 2500-byte file is read as 1024, 1024 and 452 bytes, and each chunk is converted on
     * its own.
     */
    private fun convertFile(convert: IConvert, inPath: String, outPath: String) {
        FileInputStream(inPath).use { input ->
            FileOutputStream(outPath).use { output ->
                val data = ByteArray(1024)
                var len: Int
                while (input.read(data).also { len = it } != -1) {
                    // A short read is trimmed to its length so the converter never sees stale
                    // bytes left from the previous chunk; a full read passes the shared buffer
                    // itself.
                    val part = if (len == data.size) data else data.copyOf(len)
                    output.write(convert.convert(part))
                }
            }
        }
    }
}
