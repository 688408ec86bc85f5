/*
 * Runs a measurement and test screen's background work: countdown timers, chunked command strings
 * for sending a network name and password to a device, and a chain that turns hex text into a
 * playable WAV file. The audio chain has a fixed order: hexStrSaves writes raw bytes to
 * basePath+fileName, adpcm decodes them to ".out", resample turns that into ".pcm", and pcmToWAV
 * writes ".wav". The three play methods then read those WAV files through one shared MediaPlayer,
 * with currentPlay and mPlaytime tracking progress. Results go to observers through LiveData
 * fields, and network calls for audio download and error upload report through downloadStatus and
 * loadState.
 */
package com.melrirex.medisana.test.viewmodel

import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.IConvert
import com.jieli.abpcm.PcmToWavUtil
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DownloadAudioData
import com.qualatia.wldlibrary.bean.DownloadDTO
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.errorParams
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.DeviceUtils
import com.qualatia.wldlibrary.utils.DownloadFileUtil
import com.qualatia.wldlibrary.utils.launch

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlin.math.ceil

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

import org.eclipse.paho.mqttv5.client.MqttClient

/**
 * Holds the shared mutable state (paths, file lists, player, jobs) that the methods below read and
 * write, so callers must set basePath, fileName and fileListName before starting the audio chain
 * or playback.
 */
class TestViewModel : BaseViewModelNR() {
    var mqttClient: MqttClient? = null
    private val userLoginBean = MutableLiveData<UserBodyDataBean>()
    private val userRegisterBean = MutableLiveData<String>()
    private val userLoginBean2 = MutableLiveData<UserBodyDataBean>()
    private val userInfoBean = MutableLiveData<UserBodyDataBean>()
    private val sendSmsBean = MutableLiveData<String>()
    private val setPwdBean = MutableLiveData<String>()
    private val userLogoutBean = MutableLiveData<String>()
    val userLogoutData: LiveData<String> = userLogoutBean
    val userLoginData2: LiveData<UserBodyDataBean> = userLoginBean2
    val userLoginData: LiveData<UserBodyDataBean> = userLoginBean
    val userRegisterData: LiveData<String> = userRegisterBean
    val userInfoData: LiveData<UserBodyDataBean> = userInfoBean
    val sendSmsData: LiveData<String> = sendSmsBean
    val setPwdData: LiveData<String> = setPwdBean
    /**
     * Countdown values published once per second by setReadyTime, setMeasureTime and
     * getPlaySoundTimes; each reaches 0 and stops.
     */
    var readyTime = MutableLiveData<Int>()
    var isGetData: Boolean = false
    var measureTime = MutableLiveData<Int>()
    var sendCount = MutableLiveData<Int>()
    var isSendWifi = MutableLiveData<Boolean>()
    var sendCMD = MutableLiveData<String>()
    var readyJob: Job? = null
    var measureJob: Job? = null
    var getPlaySoundJob: Job? = null
    var posCur: Int = 0
    var pos: Int = 0
    /**
     * Base names without extension; each play method builds "$basePath$name.wav" from an entry.
     */
    var fileListName: ArrayList<String> = arrayListOf()
    var mPlaytime: Int = 0
    var getPlaySoundCount = MutableLiveData<Int>()
    var getPlayFinish = MutableLiveData<Boolean>()
    var player: MediaPlayer? = null
    var canPlay: Boolean = false
    /**
     * Index of the next file in fileListName for startPlaySound's completion chain; playSounds
     * also advances it.
     */
    var currentPlay: Int = 0

    var voiceEmpty =
        "0000000000000000000000000000000000000000000000000000000000000000"
    var fileListNames = MutableLiveData<List<String>>()
    var pcmToWavUtil = PcmToWavUtil()
    /**
     * Joined directly to file names with no separator added, so it must end with a path separator.
     */
    var basePath = ""
    var fileName = ""
    var textName = ""

    /**
     * A single worker thread runs submitted tasks one at a time in submission order, so adpcm's
     * task finishes before a later resample task starts reading its output.
     */
    val executorService: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * shutdown lets tasks already queued finish but rejects new submissions.
     */
    override fun onCleared() {
        executorService.shutdown()
        super.onCleared()
    }

    /**
     * Receives a new DownloadAudioData for each download event; isDownloading is 0 while running,
     * 1 on success and 2 on failure.
     */
    var downloadStatus = MutableLiveData<DownloadAudioData>()

    /**
     * Counts down from time to 0 in one-second steps, e.g. 3 gives 3, 2, 1, 0 over three seconds;
     * the job is kept so the caller can cancel it.
     */
    fun setReadyTime(time: Int) {
        readyJob = launch({
            readyTime.value = time
            // A time of 0 or less publishes that value once and ends without waiting.
            while (readyTime.value!! > 0) {
                kotlinx.coroutines.delay(1000)
                readyTime.value = readyTime.value!! - 1
            }
        })
    }

    fun setMeasureTime(time: Int) {
        measureJob = launch({
            measureTime.value = time
            while (measureTime.value!! > 0) {
                kotlinx.coroutines.delay(1000)
                measureTime.value = measureTime.value!! - 1
            }
        })
    }

    /**
     * Only publishes cmd to sendCMD for an observer to transmit; count is not read.
     */
    fun sendCMD(cmd: String, count: Int) {
        launch({ sendCMD.value = cmd })
    }

    /**
     * Converts str to hex in pieces of up to 14 characters, each prefixed with strHead, "0" and a
     * 1-based piece number, with the checksum of that text appended. isSendWifi must already hold
     * a value, or the !! throws.
     */
    fun sendSSDorPWD(strHead: String, str: String) {
        launch({
            // 一条命令写不完
            if (str.length > 14) {
                var data = str
                // Rounds the piece count up: 30 characters give 30/14 = 2, and 2.14 > 2 raises it
                // to 3 pieces of 14, 14 and 2; 28 characters stay at 2.
                var time = str.length / 14
                val exact: Float = (str.length / 14.0).toFloat()
                if (exact > str.length / 14) {
                    time += 1
                }

                // Each pass cuts the first 14 characters off data, so the last pass sends whatever
                // is left.
                for (i in 1..time) {
                    if (i == time) {
                        data = HexUtil.strHexStr(data)
                        // The last piece is the whole remainder of data rather than a 14-character
                        // slice.
                        data = strHead + "0" + i.toString() + data
                        //得到校验码
                        val checkSum =
                            HexUtil.addHexString(data)
                        data += checkSum
                        sendCMD(data, 1)
                        // After the last piece, publishes a count of 3 after 200 ms, keeping the
                        // current Wi-Fi flag.
                        sendQingKeBleCount(3, isSendWifi.value!!)
                    } else {
                        var sstr =
                            HexUtil.strHexStr(
                                data.subSequence(0, 14).toString()
                            )
                        //得到SSD和PWD的读写命令头
                        sstr = strHead + "0" + i.toString() + sstr
                        data = data.subSequence(14, data.length).toString()
                        //得到校验码
                        val checkSum =
                            HexUtil.addHexString(sstr)
                        sstr += checkSum
                        sendCMD(sstr, 1)
                    }
                    // Spaces the pieces 200 ms apart so each one is published before the next.
                    delay(200)
                }
            }
            // 一条命令写完
            else {
                // Strings of 14 characters or fewer go out as a single piece numbered "01".
                var sstr =
                    HexUtil.strHexStr(
                        str
                    )
                //得到SSD和PWD的读写命令头
                sstr = strHead + "01" + sstr
                //得到校验码
                val checkSum =
                    HexUtil.addHexString(sstr)
                sstr += checkSum
                sendCMD(sstr, 1)
                sendQingKeBleCount(3, isSendWifi.value!!)
            }
        })
    }

    /**
     * A count of 1 records the Wi-Fi flag and publishes at once; any other count publishes after
     * 200 ms and leaves isSendWifi unchanged.
     */
    fun sendQingKeBleCount(count: Int, isWifi: Boolean) {
        launch({
            if (count == 1) {
                isSendWifi.value = isWifi
                sendCount.value = count
            } else {
                delay(200)
                sendCount.value = count
            }
        })
    }

    /**
     * Same one-second countdown as setReadyTime, published to getPlaySoundCount.
     */
    fun getPlaySoundTimes(time: Int) {
        getPlaySoundJob = launch({
            getPlaySoundCount.value = time
            while (getPlaySoundCount.value!! > 0) {
                kotlinx.coroutines.delay(1000)
                getPlaySoundCount.value = getPlaySoundCount.value!! - 1
            }
        })
    }

    /**
     * Removes only plain files directly inside the directory; subdirectories and their contents
     * stay. A missing directory or a null listing does nothing.
     */
    fun deleteFilesInDirectory(directoryPath: String?) {
        val directory = File(directoryPath)
        if (directory.exists()) {
            val files = directory.listFiles() // 获取目录下的所有文件
            if (files != null) {
                for (file in files) {
                    if (file.isFile) { // 判断是否是文件
                        file.delete() // 删除文件
                    }
                }
            }
        }
    }

    /**
     * Plays fileListName[index], and when it ends plays the entry at the incremented currentPlay,
     * until all entries are done and getPlayFinish becomes true. Callers should set currentPlay to
     * the same start index, because the chain follows currentPlay rather than index.
     */
    fun startPlaySound(index: Int) {
        player?.release()
        player = MediaPlayer()
        try {
            val path = fileListName!![index]
            Log.d("filecre", "开始播放" +path)
            val wavPath = "$basePath$path.wav"

            val file = File(wavPath)
            // A missing file only shows a toast; setDataSource or prepare then fails, and the
            // IOException handler moves on to the next entry.
            if (!file.exists()) {
                Log.d("filecre", "wav文件不存在")
                ToastUtils.showLong("wav文件不存在")
            }
            player!!.setDataSource(wavPath)
            player!!.prepare()
            player!!.start()
            //计算取整播放时长
            mPlaytime = ceil(player!!.duration / 1000.0).toInt()
            // 设置播放完成后的监听器
            player!!.setOnCompletionListener {
                // 播放完成后回调这里的代码
                Log.d("filecre", "结束播放"+path+" ："+mPlaytime+" s")
                // With three names and currentPlay starting at 0, playback goes 0, 1, 2, then
                // currentPlay reaches 3 and finishing is reported.
                currentPlay++
                if (currentPlay < fileListName!!.size) {
                    startPlaySound(currentPlay)
                } else {
                    getPlayFinish.value = true
                }

            }
        } catch (e: IOException) {
            // An unreadable file is skipped so that one bad entry does not stop the chain.
            e.printStackTrace()
            currentPlay++
            if (currentPlay < fileListName.size) startPlaySound(currentPlay) else getPlayFinish.value = true
        }
    }
    /**
     * Plays a single entry without chaining, advances currentPlay, and returns the length rounded
     * up to whole seconds, e.g. 2300 ms gives 3.
     */
    fun playSounds(index: Int):Int {
        player?.release()
        player = MediaPlayer()
        try {
            val path = fileListName!![index]
            Log.d("filecre", "开始播放" +path)

            val wavPath = "$basePath$path.wav"

            val file = File(wavPath)
            if (!file.exists()) {
                ToastUtils.showLong("wav文件不存在")
            }
            player!!.setDataSource(wavPath)
            player!!.prepare()
            player!!.start()
            currentPlay++
            //计算取整播放时长
            mPlaytime = ceil(player!!.duration / 1000.0).toInt()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // On an IOException mPlaytime is not updated, so the value from the previous playback is
        // returned.
        return mPlaytime
    }

    /**
     * Index 0 plays the first list entry and index 1 plays the WAV made from fileName by pcmToWAV;
     * any other index only resets the player and returns the previous mPlaytime.
     */
    fun playSound(index: Int):Int {
        player?.release()
        player = MediaPlayer()
        when (index) {
            0 -> {
                try {
                    val path = fileListName!![index]
                    val wavPath = "$basePath$path.wav"
                    val file = File(wavPath)
                    if (!file.exists()) {
                        ToastUtils.showLong("wav文件不存在")
                    }
                    player!!.setDataSource(wavPath)
                    player!!.prepare()
                    player!!.start()
                    //计算取整播放时长
                    mPlaytime = ceil(player!!.duration / 1000.0).toInt()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            1 -> {
                try {
                    val wavPath = "$basePath$fileName.wav"
                    val file = File(wavPath)
                    if (!file.exists()){
                        ToastUtils.showLong("wav文件不存在")
                    }
                    player!!.setDataSource(wavPath)
                    player!!.prepare()
                    player!!.start()
                    //计算取整播放时长
                    mPlaytime = ceil(player!!.duration / 1000.0).toInt()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
        }
        return mPlaytime
    }

    /**
     * Writes data as raw bytes to basePath+fileName, replacing any existing file, e.g. "0A1F"
     * gives bytes 10 and 31, and "FF" is written as byte -1 (0xFF).
     */
    fun hexStrSaves(data:String) {
        // Pairs of characters; with an odd length the last single character is dropped, so "ABC"
        // writes only 0xAB.
        val twoData: List<String> = data.windowed(2, 2, false)
        val localPath: String = basePath + fileName;
        try {
            val fout = FileOutputStream(localPath)
            //每两个十六进制字符写一个字节
            for (i in twoData.indices) {
                val data = twoData[i]
                val value = data.toInt(16)
                val headFileBYTe = byteArrayOf(value.toByte())
                Log.d("ZHM", "hexStrSave: ${value.toByte()}")
                fout.write(headFileBYTe)
            }
            fout.close()
            Log.d("await","11111111")
        } catch (e: Exception) {
            Log.e("TAG", "test: $e")
        }
    }

    /**
     * Queues the ADPCM decode of the file written by hexStrSaves into fileName+".out" on the
     * worker thread.
     */
    fun adpcm() {
        val task = Runnable {
            val inPath: String = basePath + fileName
            val outPath: String = basePath + fileName + ".out"
            val comparePath: String = basePath + "heart_out.raw"
            test(AdpcmConvert(), inPath, outPath, comparePath)
        }
        executorService.submit(task)
    }

    /**
     * Streams inPath through convert in blocks of up to 1024 bytes and appends each result to
     * outPath; comparePath is not read here. Errors are logged and not rethrown.
     */
    fun test(
        convert: IConvert, inPath: String?,
        outPath: String?, comparePath: String?,
    ) {
        var inputStream: FileInputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = FileInputStream(inPath)
            outputStream = FileOutputStream(outPath)
            val data = ByteArray(1024)
            var len: Int
            val start = System.currentTimeMillis()
            while ((inputStream.read(data).also { len = it }) != -1) {
                // A short final read is copied into an array of its exact length, so the converter
                // never sees stale bytes, e.g. 2500 bytes are read as 1024, 1024 and 452.
                val tempData = if (data.size == len) data else ByteArray(len)
                if (data.size != len) System.arraycopy(data, 0, tempData, 0, len)
                val resultData = convert.convert(tempData)
                outputStream.write(resultData)
            }
            println("take time -->" + (System.currentTimeMillis() - start))
        } catch (e: Exception) {
            Log.e("TAG", "test: $e")
        } finally {
            // Each close is wrapped on its own so a failure closing one stream does not stop the
            // other from closing.
            runCatching { inputStream?.close() }
            runCatching { outputStream?.close() }
        }
    }


    /**
     * Queues resampling of ".out" into ".pcm"; because the executor has one thread, calling it
     * after adpcm makes it read the finished decode.
     */
    fun resample() {
        val task = Runnable {
            val inPath: String = basePath + fileName + ".out"
            val outPath: String = basePath + fileName + ".pcm"
            val comparePath: String = basePath + "resample_out.raw"
            test(ResampleConvert(2000, 8000, 1), inPath, outPath, comparePath)
        }
        executorService.submit(task)
    }

    /**
     * Writes the ".pcm" data as a ".wav" beside it; it is not on the executor, so the resample
     * task must have finished before this runs.
     */
    suspend fun pcmToWAV() {
        val inPath: String = basePath + fileName + ".pcm"
        if (!File(inPath).exists()) ToastUtils.showLong("pcm文件不存在")
        // Every ".pcm" in the path becomes ".wav", not only the extension.
        val wavPath: String = inPath.replace(".pcm", ".wav", false)
        pcmToWavUtil.pcmToWav(inPath, wavPath)
    }

    /**
     * Downloads the file at path into the root of public external storage under fileName,
     * reporting start, progress, success and failure through downloadStatus.
     */
    fun downloadAudio(context: AppCompatActivity, fileName: String, path: String) {
        launch({
            val destDir: String
            destDir =
                Environment.getExternalStoragePublicDirectory("")?.absolutePath + File.separator;
            val downloadApi = NetRequest.commonService.downloadFile(path)
            delay(500)
            val data =
                DownloadAudioData()
            data.isDownloading = 0
            data.path = ""
            data.progress = 0
            // postValue is used because the callbacks below may run off the main thread.
            downloadStatus.postValue(data)
            val dto= DownloadDTO(fileName, destDir, downloadApi, object : DownloadDTO.DownloadCallback {
                override fun onSuccess(file: File?) {
                    val data =
                        DownloadAudioData()
                    data.isDownloading = 1
                    data.path = file?.absolutePath
                    downloadStatus.postValue(data)
                }

                override fun onProgress(progress: Int) {
                    val data =
                        DownloadAudioData()
                    data.progress = progress.toInt()
                    data.isDownloading = 0
                    downloadStatus.postValue(data)
                }

                override fun onFailure(e: Exception?) {
                    val data =
                        DownloadAudioData()
                    data.isDownloading = 2
                    data.path = ""
                    downloadStatus.postValue(data)
                    e?.printStackTrace()
                }
            })
            DownloadFileUtil.download(
                dto
            )
        }, {
            // Failures of the request itself are reported through loadState instead of
            // downloadStatus.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

    /**
     * Uploads the error text with the phone brand and model; code "0" reports success and any
     * other code reports failure with errMsg.
     */
    fun uploaderrorMsg(context: Activity, error: String) {
        launch(block = {
            val phoneBrand = DeviceUtils.getPhoneBrand()
            val phoneModel = DeviceUtils.getPhoneModel()
            val params = errorParams(error, phoneBrand, phoneModel)
            val bean = NetRequest.commonService.uploadErrorLog(params)
            when (bean.errCode) {
                "0" -> {
                    loadState.value = LoadState.Success()
                }

                "E0301", "E0300" -> {
                    // A null errMsg becomes an empty string so the failure state always has a
                    // message.
                    if (bean.errMsg == null) {
                        bean.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                    // Codes E0301 and E0300 also open the login screen and close the calling
                    // activity.
                    val intent = Intent(context, LoginActivity::class.java)
                    context.startActivity(intent)
                    context.finish()
                }

                else -> {
                    // 请求失败
                    if (bean.errMsg == null) {
                        bean.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, onError = {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
