/*
 * Drives one Bluetooth LE device over a single GATT service: it connects, enables notifications,
 * builds and writes framed commands, and parses the framed replies that arrive as hex strings.
 * Every reply enters through handlerData, which unescapes it, checks its checksum and dispatches
 * on the command byte. Most handlers then send the next command, so sleep history, heart-rate
 * history and the firmware upgrade each run as a request-and-reply chain driven by the device's
 * answers. Outgoing commands go through sendCommand, which records the command code, writes the
 * frame and starts a no-response job; a reply to that same command cancels the job through
 * resetSend. Transfer counters, day maps and upgrade state are mutable fields shared by BLE
 * callbacks, IO coroutines and main-looper handlers, and deviceDisConnected resets them all.
 * Results leave the class as EventBus posts and as a per-MAC timestamp map stored with SpUtils.
 */
package com.melrirex.medisana.bean

import android.bluetooth.BluetoothGatt
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melrirex.medisana.utils.HexUtil
import com.melrirex.medisana.utils.calculateChecksum
import com.melrirex.medisana.utils.toHexString
import com.qualatia.wldlibrary.bean.SleepMonitorDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.TimeZone
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 设备控制器
 */
class DeviceController(
    internal val bleDevice: BleDevice,
    private val serviceUuid: String,
    private val notifyUuid: String,
    private val writeUuid: String
) {

    /**
     * Command writes and no-response jobs are launched here. sendCommand resets
     * singleFrameSendCount inside this scope, so that reset runs on an IO thread rather than on
     * the caller's thread.
     */
    private val writeCoroutineScope = CoroutineScope(Dispatchers.IO + CoroutineName("BleWrite"))
    /**
     * Used only when the device reports zero packages for a history transfer. The stored days are
     * then assembled and posted in a coroutine, not inside the notification callback.
     */
    private val allDataCoroutineScope = CoroutineScope(Dispatchers.IO)
    private val currentDataCoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Each heartbeat tick launches its write here, so the main-looper Runnable only schedules
     * writes and never performs one.
     */
    private val heartbeatCoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Runs the service-UUID logging after a connect, and runs the time sync plus the optional
     * heartbeat start once notifications are enabled.
     */
    private val connectCoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the self-reposting heartbeat Runnable. Only deviceDisConnected removes its callbacks,
     * so only a disconnect or failed connect stops the heartbeat.
     */
    private val heartbeatHandler = Handler(Looper.getMainLooper())
    /**
     * Removes the MAC from mConnectedDevices one second after a disconnect or a failed connect,
     * rather than at once.
     */
    private val disConnectHandler = Handler(Looper.getMainLooper())
    /**
     * Internal, so code outside the class can post to it. cancelNoResponseJob and
     * deviceDisConnected remove every callback and message on it.
     */
    internal val writeHandler = Handler(Looper.getMainLooper())
    /**
     * Hex code of the last command passed to sendCommand. A reply calls resetSend only when its
     * command byte equals this code, so a late reply to an older command leaves the current
     * no-response job running. Heartbeats bypass sendCommand and never change it.
     */
    private var sendCommand = ""
    /**
     * Zero-based package index within the sleep day being fetched. It is sent as the second
     * payload byte of each 11 request.
     */
    private var packageNumber = 0
    /**
     * Zero-based sleep day index. A finished day's chunks are stored under this key, so the keys
     * of sleepHashMap run 0..n-1 with no gaps.
     */
    private var dayNumber = 0
    /**
     * Finished sleep days, mapping each day index to that day's payload hex chunks in arrival
     * order. The chunks are joined and parsed only after the device reports zero packages.
     */
    private var sleepHashMap = HashMap<Int, ArrayList<String>>()
    /**
     * Chunks of the sleep day still being received. When the day is stored, this field gets a new
     * list instead of being cleared, so the map keeps its own list.
     */
    private var allTempSleepList = ArrayList<String>()
    /**
     * Heart-rate counterparts of packageNumber, dayNumber, sleepHashMap and allTempSleepList.
     * doHeartRateDataTransmission uses them the same way for the chain of 16 requests.
     */
    private var heartRatePackageNumber = 0
    private var heartRateDayNumber = 0
    private var heartRateHashMap = HashMap<Int, ArrayList<String>>()
    private var allTempHeartRateList = ArrayList<String>()
    private var isTodayData = false
    /**发送的次数*/
    internal var singleFrameSendCount = 0
    /**固件升级时，当前发送的包序号*/
    private var currentOtaPacketIndex = 0
    /**固件升级时，固件包的总包数*/
    private var totalOtaPacketCount = 0
    /**
     * Failed F1 replies in this upgrade. The count is tested before it is incremented, so F1 is
     * resent four times and the fifth failure ends the upgrade.
     */
    private var startUpgradeCount = 0
    /**
     * Failed F2 replies across all packets of one upgrade, not per packet. Only initUpgradeTask
     * and deviceDisConnected reset it, so the fifth failure anywhere in a run ends the upgrade.
     */
    private var binTransmissionCount = 0
    /**
     * Same limit for failed F3 replies. Each retry rebuilds the F3 frame from binFileBytes.
     */
    private var startUpdateCount = 0

    /**
     * True while a full sleep-then-heart-rate history run is active. It changes only through
     * updateIsDoAllData, which also posts the new value with the MAC.
     */
    private var isDoAllData = false
    /**
     * Set once initUpgradeTask has loaded the image, and cleared when the upgrade succeeds, fails
     * or the link drops. While it is true, the sleep and heart-rate start and transmission
     * handlers abandon their transfer and clear isDoAllData.
     */
    internal var isDeviceManager = false

    private var currentTempSleepList = ArrayList<String>()
    private var currentTempHeartRateList = ArrayList<String>()
    /**
     * Job started after each sendCommand write. It is cancelled by the next write or by a reply
     * that matches sendCommand.
     */
    private var noResponseJob: Job? = null
    /**
     * Firmware image assigned by initUpgradeTask. doStartUpdate reads its size and checksum, so F3
     * can only be built after that assignment.
     */
    private lateinit var binFileBytes: ByteArray
    /**
     * F2 payloads indexed by packet number. Each holds a 2-byte index, a 2-byte length, then up to
     * 128 image bytes; both numbers are little-endian.
     */
    private val preBuildPackets = ArrayList<ByteArray>()

    companion object {
        private const val TAG = "DeviceController"
        private const val TAG_UPDATE = TAG + "_update"
    }

    init {
        Log.i(TAG, "init --- mac = ${bleDevice.mac}")
        Log.i(TAG, "init --- bleDevice = $bleDevice")
        Log.i(TAG, "init --- serviceUuid = $serviceUuid")
        Log.i(TAG, "init --- notifyUuid = $notifyUuid")
        Log.i(TAG, "init --- writeUuid = $writeUuid")
    }

    /**
     * Starts a GATT connection through BleManager. On success it posts a connected state and
     * enables notifications; a failure or a later disconnect runs deviceDisConnected.
     * isSendHeartbeat is passed on to notify, so the heartbeat is scheduled only after
     * notifications work.
     */
    fun connect(isSendHeartbeat: Boolean = false) {
        Log.i(TAG, "===connect===")
        Log.i(TAG, "connect ---连接蓝牙--- mac = ${bleDevice.mac}")
        Log.i(TAG, "connect ---连接蓝牙--- mac = ${bleDevice.device.address}")
        Log.i(TAG, "connect ---连接蓝牙--- bleDevice = $bleDevice")
        Log.i(TAG, "connect ---连接蓝牙--- isSendHeartbeat = $isSendHeartbeat")
        BleManager.getInstance().connect(bleDevice, object : BleGattCallback() {

            override fun onStartConnect() {
                Log.i(TAG, "connect --- onStartConnect")
                Log.i(TAG, "connect ---onStartConnect--- mac = ${bleDevice.mac}")
                Log.i(TAG, "connect ---onStartConnect--- bleDevice = $bleDevice")
            }

            // A failed attempt is cleaned up exactly like a dropped link, including posting the
            // disconnected state.
            override fun onConnectFail(device: BleDevice?, exception: BleException?) {
                Log.i(TAG, "connect --- onConnectFail")
                Log.i(TAG, "connect ---onConnectFail--- mac = ${bleDevice.mac}")
                Log.i(TAG, "connect ---onConnectFail--- bleDevice = $bleDevice")
                deviceDisConnected()
            }

            override fun onConnectSuccess(device: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                Log.i(TAG, "connect --- onConnectSuccess")
                Log.i(TAG, "connect ---onConnectSuccess--- mac = ${bleDevice.mac}")
                Log.i(TAG, "connect ---onConnectSuccess--- bleDevice = $bleDevice")
                // Service UUIDs are logged in a coroutine, so the connect callback does not wait
                // on the loop.
                connectCoroutineScope.launch(Dispatchers.IO) {
                    gatt?.services?.forEach { Log.i(TAG, "connect ---onConnectSuccess--- serviceUuid = ${it.uuid}") }
                }
                // The connected state is posted before notifications are enabled, so listeners can
                // see the device as connected before any reply can arrive.
                EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_CONNECT_STATE, Pair(bleDevice.mac, true)))
                notify(isSendHeartbeat)
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                Log.i(TAG, "connect --- onDisConnected")
                Log.i(TAG, "connect ---onDisConnected--- mac = ${bleDevice.mac}")
                Log.i(TAG, "connect ---onDisConnected--- bleDevice = $bleDevice")
                deviceDisConnected()
            }
        })
    }

    /**
     * Returns the controller to idle after a failed connect or a lost link. It cancels the pending
     * retry job and the heartbeat, drops all partial sleep, heart-rate and upgrade progress, and
     * clears isDoAllData. It also reports an interrupted upgrade as failed and removes this MAC
     * from the stored sync-time map.
     */
    private fun deviceDisConnected() {
        Log.i(TAG, "===deviceDisConnected===")
        val mac = bleDevice.mac
        Log.i(TAG, "deviceDisConnected --- mac = $mac")
        // The removal is posted to the main looper with a one-second delay, so for that second
        // mConnectedDevices still holds the MAC.
        disConnectHandler.postDelayed({ mConnectedDevices.remove(mac) }, 1000L)
        resetSend()
        // Removing all callbacks stops every heartbeat chain, because each tick reposts itself on
        // this handler.
        heartbeatHandler.removeCallbacksAndMessages(null)
        writeHandler.removeCallbacksAndMessages(null)
        dayNumber = 0
        packageNumber = 0
        sleepHashMap = HashMap()
        allTempSleepList = ArrayList()
        currentTempSleepList = ArrayList()
        heartRateDayNumber = 0
        heartRatePackageNumber = 0
        heartRateHashMap = HashMap()
        allTempHeartRateList = ArrayList()
        currentTempHeartRateList = ArrayList()
        EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_CONNECT_STATE, Pair(mac, false)))
        currentOtaPacketIndex = 0
        totalOtaPacketCount = 0
        startUpgradeCount = 0
        binTransmissionCount = 0
        startUpdateCount = 0
        // The false value is posted only if a history run was marked active.
        if (isDoAllData) {
            updateIsDoAllData(false)
        }
        // An upgrade cut off by the link loss is reported as failed once, with a fixed message,
        // and the flag is cleared.
        if (isDeviceManager) {
            isDeviceManager = false
            EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, "升级失败，蓝牙连接断开"))
        }
        // The stored JSON maps each MAC to the time updateSyncCurrentData last wrote for it. This
        // MAC's entry is dropped, and the map is written back even when the MAC was absent.
        // Nothing is written when nothing is stored.
        val gson = Gson()
        val lastTimeStr = SpUtils.getString("SYNC_CURRENT_DATA", "")
        Log.i(TAG, "deviceDisConnected --- lastTime = $lastTimeStr")
        if (lastTimeStr.isNotEmpty()) {
            val lastTimeMap = gson.fromJson<HashMap<String, Long>>(lastTimeStr, object : TypeToken<HashMap<String, Long>>() {}.type)
            if (lastTimeMap.containsKey(mac)) {
                lastTimeMap.remove(mac)
            }
            val json = gson.toJson(lastTimeMap)
            SpUtils.putString("SYNC_CURRENT_DATA", json)
        }
    }

    /**
     * Enables notifications on notifyUuid. On success it sends the time sync and, if asked,
     * schedules the heartbeat; each notification is then handed to handlerData. A notify failure
     * is only logged, leaving the link connected but with no replies processed.
     */
    private fun notify(isSendHeartbeat: Boolean) {
        Log.i(TAG, "===notify===")
        Log.i(TAG, "notify ---打开通知--- mac = ${bleDevice.mac}")
        Log.i(TAG, "notify ---打开通知--- bleDevice = $bleDevice")
        Log.i(TAG, "notify ---打开通知--- isSendHeartbeat = $isSendHeartbeat")
        BleManager.getInstance().notify(
            bleDevice,
            serviceUuid,
            notifyUuid,
            object : BleNotifyCallback() {

                override fun onNotifySuccess() {
                    Log.i(TAG, "notify --- onNotifySuccess")
                    Log.i(TAG, "notify ---onNotifySuccess--- mac = ${bleDevice.mac}")
                    Log.i(TAG, "notify ---onNotifySuccess--- bleDevice = $bleDevice")
                    Log.i(TAG, "notify ---onNotifySuccess--- isSendHeartbeat = $isSendHeartbeat")
                    // The time sync is queued before the heartbeat is scheduled, and the first
                    // heartbeat fires two seconds later on the main looper.
                    connectCoroutineScope.launch(Dispatchers.IO) {
                        sendTimeSynchronization()
                        if (isSendHeartbeat) {
                            sendHeartbeatCommand()
                        }
                    }
                }

                override fun onNotifyFailure(exception: BleException?) {
                    Log.i(TAG, "notify --- onNotifyFailure")
                    Log.i(TAG, "notify ---onNotifyFailure--- mac = ${bleDevice.mac}")
                    Log.i(TAG, "notify ---onNotifyFailure--- bleDevice = $bleDevice")
                    Log.i(TAG, "notify ---onNotifyFailure--- exception = ${exception?.description}")
                }

                override fun onCharacteristicChanged(data: String?) {
                    Log.i(TAG, "notify --- onCharacteristicChanged")
                    Log.i(TAG, "notify ---onCharacteristicChanged--- mac = ${bleDevice.mac}")
                    Log.i(TAG, "notify ---onCharacteristicChanged--- bleDevice = $bleDevice")
                    // Null notifications are dropped. The string that BleNotifyCallback delivers
                    // here is parsed by handlerData as hex.
                    data?.let { handlerData(it) }
                }
            })
    }

    /**
     * Handles one notification frame given as an uppercase hex string; marker and command matches
     * are case-sensitive. After unescaping, the frame is 7E, five header bytes ending in the
     * command byte (the 12-char prefix), the payload, one checksum byte and a closing 7E. Escapes
     * are undone in one pass over whole bytes so that an escaped 5E followed by a 7D byte is not
     * turned into a false 7E.
     */
    private fun handlerData(oldData: String) {
        Log.i(TAG_UPDATE, "===handlerData===")
        Log.i(TAG, "handlerData ---处理数据--- mac = ${bleDevice.mac}")
        Log.i(TAG, "handlerData ---处理数据--- bleDevice = $bleDevice")
        Log.i(TAG, "handlerData ---处理数据--- oldData = $oldData")
        // 还原转义：5E7D -> 7E，5E5D -> 5E
        val data = unescapeHex(oldData)
        // Twelve chars cover the opening 7E and the five header bytes. Shorter frames are dropped
        // before any field is read.
        if (data.length < 12) {
            val log = "handlerData ---处理数据--- 数据长度：${data.length}异常"
            Log.i(TAG_UPDATE, log)
            return
        }
        val dataPrefix = data.substring(0, 12)
        Log.i(TAG_UPDATE, "handlerData ---处理数据--- data = $data")
        Log.i(TAG, "handlerData ---处理数据--- dataPrefix = $dataPrefix")
        if (!dataPrefix.startsWith("7E")) {
            val log = "handlerData ---处理数据--- 不是7E开头就忽略"
            Log.i(TAG_UPDATE, log)
            return
        }

        val dataLength = data.length
        Log.i(TAG, "handlerData ---处理数据--- dataLength = $dataLength")
        if (data.length < 6) {
            Log.i(TAG, "handlerData ---处理数据--- 数据长度异常")
            return
        }
        // The checksum region is everything between the opening 7E and the last two bytes. For a
        // 20-char frame that is chars 2..15, with the checksum at chars 16..17 and the closing 7E
        // at chars 18..19.
        val array = data.substring(2, data.length - 4)
        var code = HexUtil.addHexString(array)
        Log.i(TAG, "handlerData ---处理数据--- code = $code")
        // Only the computed value from HexUtil.addHexString is uppercased. The received checksum
        // chars are compared exactly as they arrived.
        code = code.uppercase()
        val paddingCode = data.substring(dataLength - 4, dataLength - 2)
        // A mismatch drops the frame without any reply. The pending no-response job for the last
        // command keeps running.
        if (code != paddingCode) {
            val log = "handlerData ---处理数据--- 校验码错误"
            Log.i(TAG_UPDATE, log)
            return
        } else {
            val log = "handlerData ---处理数据--- 校验码正确"
            Log.i(TAG_UPDATE, log)
        }
        // Dispatches on the command byte at chars 10..11. Each branch first calls resetSend, but
        // only if this command is the one last sent, then runs its handler. Command bytes not
        // listed are ignored even after the checksum passes.
        if (dataPrefix.endsWith("00")) {
            Log.i(TAG, "handlerData ---COMMAND_TIME_SYNCHRONIZATION--- 时间同步应答")
            if (sendCommand == "00") {
                resetSend()
            }
            doTimeSynchronization(data)
        } else if (dataPrefix.endsWith("01")) {
            Log.i(TAG, "handlerData ---COMMAND_PAIRING_CODE--- 配对码应答")
            if (sendCommand == "01") {
                resetSend()
            }
            // Pairing reply: the first payload byte is posted as its two hex chars, with no
            // interpretation.
            val result = data.substring(12, 14)
            Log.i(TAG, "handlerData --- result = $result")
            EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_BLE_CODE, result))
        } else if (dataPrefix.endsWith("10")) {
            Log.i(TAG, "handlerData ---COMMAND_START--- 启动睡眠数据传输应答")
            if (sendCommand == "10") {
                resetSend()
            }
            // A refused start, or one abandoned for an upgrade, ends the whole history run by
            // clearing isDoAllData.
            val result = doSleepDataStart(data)
            Log.i(TAG, "handlerData --- result = $result")
            if (!result) {
                Log.i(TAG, "handlerData --- 启动睡眠数据传输失败")
                updateIsDoAllData(false)
            }
        } else if (dataPrefix.endsWith("15")) {
            Log.i(TAG, "handlerData ---COMMAND_START--- 启动心率数据传输应答")
            if (sendCommand == "15") {
                resetSend()
            }
            // Same handling for the heart-rate start. A false result here also ends the run, even
            // when it was started outside a full history run.
            val result = doHeartRateStart(data)
            Log.i(TAG, "handlerData --- result = $result")
            if (!result) {
                Log.i(TAG, "handlerData --- 启动心率数据传输失败")
                updateIsDoAllData(false)
            }
        } else if (dataPrefix.endsWith("11")) {
            Log.i(TAG, "handlerData ---COMMAND_DATA_TRANSMISSION--- 睡眠数据传输应答")
            if (sendCommand == "11") {
                resetSend()
            }
            doSleepDataTransmission(data)
        } else if (dataPrefix.endsWith("16")) {
            Log.i(TAG, "handlerData ---COMMAND_DATA_TRANSMISSION--- 心率数据传输应答")
            if (sendCommand == "16") {
                resetSend()
            }
            doHeartRateDataTransmission(data)
        } else if (dataPrefix.endsWith("12")) {
            Log.i(TAG, "handlerData ---COMMAND_COMPLETE--- 睡眠数据传输完成应答")
            if (sendCommand == "12") {
                resetSend()
            }
            doSleepDataComplete(data)
        } else if (dataPrefix.endsWith("17")) {
            Log.i(TAG, "handlerData ---COMMAND_HEART_RATE_COMPLETE--- 心率数据传输完成应答")
            if (sendCommand == "17") {
                resetSend()
            }
            val result = doHeartRateComplete(data)
            // Posts the Boolean from doHeartRateComplete under the numeric code 14.
            EventBus.getDefault().post(EventBusCode(14, result))
        } else if (dataPrefix.endsWith("F0")) {
            val log = "handlerData ---COMMAND_QUERY_VERSION--- 获取软件版本号查询应答"
            Log.i(TAG_UPDATE, log)
            if (sendCommand == "F0") {
                resetSend()
            }
            // The 48-byte version field occupies chars 12..107, so this branch needs a frame of at
            // least 108 chars.
            val versionHex = data.substring(12, 108)
            val version = getSoftwareVersion(versionHex)
            Log.i(TAG, "handlerData --- softwareVersion = $version")
            Log.i(TAG, "handlerData --- OTA_BIN_FINE_NAME = LE-01-01-V3.0.2_PROTO-V1.0.4_20250415")
            // Success is declared only when the device reports exactly the version whose image
            // initUpgradeTask loads. Any other answer sends F0 again, so the query repeats with
            // each non-matching reply.
            if (version == "LE-01-01-V3.0.2_PROTO-V1.0.4_20250415") {
                // 已升级到最新
                Log.i(TAG, "handlerData --- 已升级到最新")
                isDeviceManager = false
                EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_SUCCESS))
            } else {
                // 未升级到最新
                Log.i(TAG, "handlerData --- 正在升级中")
                sendCommand("F0", null)
            }
        } else if (dataPrefix.endsWith("F1")) {
            val log = "handlerData ---COMMAND_START_UPGRADE--- 获取启动升级应答"
            Log.i(TAG_UPDATE, log)
            if (sendCommand == "F1") {
                resetSend()
            }
            startUpgradeResponse(data)
        } else if (dataPrefix.endsWith("F2")) {
            val log = "handlerData ---COMMAND_BIN_PACKET--- 获取bin包传输应答"
            Log.i(TAG_UPDATE, log)
            if (sendCommand == "F2") {
                resetSend()
            }
            binTransmissionResponse(data)
        } else if (dataPrefix.endsWith("F3")) {
            val log = "handlerData ---COMMAND_START_UPDATE--- 获取启动更新应答"
            Log.i(TAG_UPDATE, log)
            if (sendCommand == "F3") {
                resetSend()
            }
            startUpdateResponse(data)
        }
    }

    /**
     * Walks the hex string two chars at a time. A 5E pair followed by 7D or 5D becomes a single 7E
     * or 5E pair and both pairs are consumed, so 7E5E7D115E5D7E becomes 7E7E115E7E. A 5E followed
     * by anything else is kept, and a trailing odd char is copied alone.
     */
    private fun unescapeHex(hex: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < hex.length) {
            val pair = hex.substring(i, minOf(i + 2, hex.length))
            if (pair == "5E" && i + 4 <= hex.length) {
                val next = hex.substring(i + 2, i + 4)
                if (next == "7D" || next == "5D") {
                    sb.append(if (next == "7D") "7E" else "5E")
                    i += 4
                    continue
                }
            }
            sb.append(pair)
            i += 2
        }
        return sb.toString()
    }

    /**
     * 时间同步应答数据
     */
    private fun doTimeSynchronization(oldData: String) {
        Log.i(TAG, "===doTimeSynchronization===")
        val mac = bleDevice.mac
        Log.i(TAG, "doTimeSynchronization ---执行时间同步应答--- mac = $mac")
        Log.i(TAG, "doTimeSynchronization ---执行时间同步应答--- bleDevice = $bleDevice")
        Log.i(TAG, "doTimeSynchronization ---执行时间同步应答--- oldData = $oldData")
        // 前96个字符为软件版本号，其后为uuid
        val dataString = oldData.substring(12, oldData.length - 4)
        // The payload excludes the 12-char header and the final checksum and 7E. The uuid is
        // everything after the first 96 payload chars, which can be empty if the payload is
        // exactly 48 bytes.
        val uuid = dataString.substring(96)
        Log.i(TAG, "doTimeSynchronization ---执行时间同步应答--- uuid = $uuid")
        // Posted as uuid,mac so that one string carries both values. The BleDevice itself is
        // posted separately under the add-device code.
        val newEntity = "$uuid,$mac"
        EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_TIME, newEntity))
        EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_ADD_DEVICE, bleDevice))
        val fingerprintHex = dataString.substring(0, 96)
        // The version is decoded exactly as in the F0 reply and passed with the MAC to
        // setSoftwareNameToSp.
        val version = getSoftwareVersion(fingerprintHex)
        Log.i(TAG, "doTimeSynchronization ---执行时间同步应答--- version = version")
        setSoftwareNameToSp(mac, version)
    }

    /**
     * 获取软件版本号
     */
    private fun getSoftwareVersion(softwareVersion: String): String {
        Log.i(TAG, "===getSoftwareVersion===")
        Log.i(TAG, "getSoftwareVersion --- 获取软件版本号")
        Log.i(TAG, "getSoftwareVersion --- softwareVersion = $softwareVersion")
        // The field must be exactly 96 hex chars (48 bytes). Any other length returns an empty
        // string, which never equals the target version in the F0 branch.
        if (softwareVersion.length != 96) {
            Log.i(TAG, "getSoftwareVersion --- 原始数据不对")
            return ""
        }
        // Reversing the whole string is enough to count trailing 00 pairs, because 00 reads the
        // same either way. For 41420000 the reversed text is 00002414, so index stops at 4 and
        // 4142 is kept.
        val softwareVersionReverse = softwareVersion.reversed()
        Log.i(TAG, "getSoftwareVersion --- softwareVersion = $softwareVersion")
        Log.i(TAG, "getSoftwareVersion --- softwareVersionReverse = $softwareVersionReverse")
        // 统计末尾补齐的00的长度
        var index = 0
        while (index < softwareVersionReverse.length) {
            val newIndex = index + 2
            val newValue = softwareVersionReverse.substring(index, newIndex)
            if (newValue != "00") {
                break
            }
            index = newIndex
        }
        // 全部为00时不做截断
        if (index >= softwareVersionReverse.length) {
            index = 0
        }
        Log.i(TAG, "getSoftwareVersion --- index = $index")
        val newSoftwareVersion = softwareVersion.substring(0, softwareVersion.length - index)
        // HexUtil.hexStrToStr turns the remaining hex into the version text.
        val softwareVersionStr = HexUtil.hexStrToStr(newSoftwareVersion)
        Log.i(TAG, "getSoftwareVersion --- newSoftwareVersion = $newSoftwareVersion")
        Log.i(TAG, "getSoftwareVersion --- softwareVersionStr = $softwareVersionStr")
        return softwareVersionStr
    }

    /**
     * 执行启动睡眠数据传输应答
     */
    private fun doSleepDataStart(data: String): Boolean {
        Log.i(TAG, "===doSleepDataStart===")
        Log.i(TAG, "doSleepDataStart --- 执行启动睡眠数据传输应答")
        Log.i(TAG, "doSleepDataStart --- data = $data")
        Log.i(TAG, "doSleepDataStart --- isDeviceManager = $isDeviceManager")
        // During an upgrade the start reply is refused. isDoAllData is cleared here, and
        // handlerData clears it again on the false result.
        if (isDeviceManager) {
            Log.i(TAG, "doSleepDataStart --- 进入设备管理页面，取消执行当前任务")
            if (isDoAllData) {
                updateIsDoAllData(false)
            }
            return false
        }
        // The first payload byte is the result. Only 00 starts the transfer; 01 and any other
        // value return false.
        val result = data.substring(12, 14)
        Log.i(TAG, "doSleepDataStart --- result = $result")
        when (result) {
            "00" -> {
                // 启动成功
                Log.i(TAG, "doSleepDataStart --- 启动睡眠数据传输成功")
                // The counters restart and the first request asks for day 0, package 0. The two
                // payload bytes of an 11 request are always day, then package.
                dayNumber = 0
                packageNumber = 0
                sendCommand("11", byteArrayOf(0x00, 0x00))
                return true
            }

            "01" -> {
                // 启动失败
                Log.i(TAG, "doSleepDataStart --- 启动睡眠数据传输失败")
            }

            else -> {
                Log.i(TAG, "doSleepDataStart --- else")
            }
        }
        return false
    }

    /**
     * 执行启动心率呼吸数据传输应答
     */
    private fun doHeartRateStart(data: String): Boolean {
        Log.i(TAG, "===doHeartRateStart===")
        Log.i(TAG, "doHeartRateStart --- 执行启动心率呼吸数据传输应答")
        Log.i(TAG, "doHeartRateStart --- data = $data")
        Log.i(TAG, "doHeartRateStart --- isDeviceManager = $isDeviceManager")
        if (isDeviceManager) {
            Log.i(TAG, "doHeartRateStart --- 进入设备管理页面，取消执行当前任务")
            if (isDoAllData) {
                updateIsDoAllData(false)
            }
            return false
        }
        // Same result byte and counter reset as doSleepDataStart, but the chain continues with 16
        // requests.
        val result = data.substring(12, 14)
        Log.i(TAG, "doHeartRateStart --- result = $result")
        when (result) {
            "00" -> {
                // 启动成功
                Log.i(TAG, "doHeartRateStart --- 启动心率数据传输成功")
                heartRateDayNumber = 0
                heartRatePackageNumber = 0
                sendCommand("16", byteArrayOf(0x00, 0x00))
                return true
            }

            "01" -> {
                // 启动失败
                Log.i(TAG, "doHeartRateStart --- 启动心率数据传输失败")
            }

            else -> {
                Log.i(TAG, "doHeartRateStart --- else")
            }
        }
        return false
    }

    /**
     * 执行批量睡眠数据传输应答
     */
    private fun doSleepDataTransmission(data: String) {
        Log.i(TAG, "===doSleepDataTransmission===")
        Log.i(TAG, "doSleepDataTransmission --- 执行睡眠数据传输应答")
        Log.i(TAG, "doSleepDataTransmission --- data = $data")
        Log.i(TAG, "doSleepDataTransmission --- isDeviceManager = $isDeviceManager")
        if (isDeviceManager) {
            Log.i(TAG, "doSleepDataTransmission --- 进入设备管理页面，取消执行当前任务")
            if (isDoAllData) {
                updateIsDoAllData(false)
            }
            return
        }
        // Sixteen chars cover the header and the first two payload bytes, which is enough to read
        // the package count at chars 14..15.
        if (data.length < 16) {
            Log.i(TAG, "doSleepDataTransmission --- 数据长度异常")
            return
        }
        // 总包数
        val allPackageNumberStr = data.substring(14, 16)
        // A count of zero ends the sleep chain. Any other value is the number of packages in the
        // day currently being requested.
        val allPackageNumber = HexUtil.hexToInt(allPackageNumberStr)
        Log.i(TAG, "doSleepDataTransmission --- 当前天数dayNumber = $dayNumber")
        Log.i(TAG, "doSleepDataTransmission --- 总包数allPackageNumber = $allPackageNumber")
        Log.i(TAG, "doSleepDataTransmission --- 当前包数packageNumber = $packageNumber")
        if (allPackageNumber == 0) {
            // The finish runs in a coroutine. It checks again for an upgrade, turns each stored
            // day into a report, resets the counters, and one second later sends 15 to start the
            // heart-rate history.
            allDataCoroutineScope.launch {
                if (isDeviceManager) {
                    Log.i(TAG, "doSleepDataTransmission --- 进入设备管理页面，取消执行当前任务")
                    if (isDoAllData) {
                        updateIsDoAllData(false)
                    }
                    return@launch
                }
                Log.i(TAG, "doSleepDataTransmission --- 所有睡眠数据传输完成成功")
                val keySize = sleepHashMap.keys.size
                Log.i(TAG, "doSleepDataTransmission --- keySize = $keySize")
                if (keySize > 0) {
                    Log.i(TAG, "doSleepDataTransmission --- 有${keySize}天睡眠数据需要传输")
                    Log.i(TAG, "doSleepDataTransmission --- bleDevice.mac = ${bleDevice.mac}")
                    // Indexing by 0 until size works because days are stored under consecutive
                    // dayNumber values starting at 0.
                    for (i in 0 until sleepHashMap.keys.size) {
                        Log.i(TAG, "saveSleepDataToDatabase --- sleepHashMap[$i] = ${sleepHashMap[i].toString()}")
                        if (sleepHashMap[i] != null) {
                            val stringBuilder = StringBuilder()
                            for (j in 0 until sleepHashMap[i]!!.size) {
                                stringBuilder.append(sleepHashMap[i]!![j])
                            }
                            val result = stringBuilder.toString()
                            Log.i(TAG, "testAllSleepData --- i = $i")
                            Log.i(TAG, "testAllSleepData --- result.length = ${result.length}")
                            Log.i(TAG, "testAllSleepData --- result = $result")
                            // A complete day is exactly 5782 chars, which is 22 + 2880 + 2880. The
                            // first day of any other length stops the loop, so later days are not
                            // posted, yet the heart-rate start is still sent.
                            if (result.length != 5782) {
                                Log.i(TAG, "testAllSleepData --- result.length异常")
                                break
                            }
                            // Day layout: chars 0..19 hold ten date bytes, chars 20..21 are
                            // skipped, chars 22..2901 hold 1440 sleep bytes, and chars 2902..5781
                            // hold 1440 snore bytes.
                            val dateStr = result.substring(0, 20)
                            val dataStr = result.substring(22, 2902)
                            val snoreDataStr = result.substring(2902)
                            // Each date byte becomes its value in decimal, padded to at least two
                            // digits, and the results are concatenated. A pair read as 7 gives 07,
                            // and a value of 100 or more gives three digits.
                            val date = dateStr.chunked(2).joinToString("") { HexUtil.hexToInt(it).toString().padStart(2, '0') }
                            val dataBean = SleepMonitorDataBean()
                            dataBean.date = date
                            dataBean.sleepData = dataStr
                            dataBean.snoreData = snoreDataStr
                            EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPLOAD_REPORT, dataBean))
                        }
                    }
                } else {
                    Log.i(TAG, "doSleepDataTransmission --- 无睡眠数据需要传输")
                }
                dayNumber = 0
                packageNumber = 0
                // The one-second pause falls after every report event is posted and before the
                // heart-rate start command is sent.
                delay(1000L)
                sendCommand("15", null)
            }
        } else {
            // 传输中
            Log.i(TAG, "doSleepDataTransmission --- packageNumber = $packageNumber")
            // 当前包的长度（字节数，* 2 为字符数）
            if (data.length < 22) {
                Log.i(TAG, "doSleepDataTransmission --- 数据长度异常")
                return
            }
            // Chars 18..19 give the chunk length in bytes, and doubling it gives hex chars. A
            // length of 0x80 reads chars 22..277. A length running past the frame drops it without
            // sending the next request.
            val sleepLengthStr = data.substring(18, 20)
            val sleepLength = HexUtil.hexToInt(sleepLengthStr) * 2
            if (sleepLength < 0 || sleepLength + 22 > data.length) {
                Log.i(TAG, "doSleepDataTransmission --- 包长度异常 sleepLength = $sleepLength")
                return
            }
            val myData = data.substring(22, sleepLength + 22)
            // The reply's own package index is not read. The chunk is filed under the local
            // counters in the order it arrives.
            allTempSleepList.add(myData)
            Log.i(TAG, "doSleepDataTransmission --- sleepLength = $sleepLength")
            Log.i(TAG, "doSleepDataTransmission --- myData.length = ${myData.length}")
            Log.i(TAG, "doSleepDataTransmission --- tempSleepList.size = ${allTempSleepList.size}")
            // When the package at index count-1 arrives (for example index 3 of 4), the day's list
            // is stored, the day advances and package 0 of the next day is requested. Otherwise
            // the next package of the same day is requested.
            if (packageNumber == allPackageNumber - 1) {
                Log.i(TAG, "doSleepDataTransmission --- 第${dayNumber}天睡眠数据传输完成")
                Log.i(TAG, "doSleepDataTransmission --- tempSleepList.size = ${allTempSleepList.size}")
                Log.i(TAG, "testAllSleepData --- tempSleepList = $allTempSleepList")
                sleepHashMap[dayNumber] = allTempSleepList
                allTempSleepList = ArrayList()
                dayNumber++
                packageNumber = 0
                // toByte keeps only the low eight bits, so day 256 would be sent as 0. The package
                // index is truncated the same way.
                sendCommand("11", byteArrayOf(dayNumber.toByte(), 0x00))
            } else {
                // 包数从0开始
                Log.i(TAG, "doSleepDataTransmission --- 继续传输")
                packageNumber++
                sendCommand("11", byteArrayOf(dayNumber.toByte(), packageNumber.toByte()))
            }
        }
    }

    /**
     * 执行批量心率数据传输应答
     */
    private fun doHeartRateDataTransmission(data: String) {
        Log.i(TAG, "===doHeartRateDataTransmission===")
        Log.i(TAG, "doHeartRateDataTransmission --- 执行心率数据传输应答")
        Log.i(TAG, "doHeartRateDataTransmission --- data = $data")
        Log.i(TAG, "doHeartRateDataTransmission --- isDeviceManager = $isDeviceManager")
        if (isDeviceManager) {
            Log.i(TAG, "doHeartRateDataTransmission --- 进入设备管理页面，取消执行当前任务")
            if (isDoAllData) {
                updateIsDoAllData(false)
            }
            return
        }
        if (data.length < 16) {
            Log.i(TAG, "doHeartRateDataTransmission --- 数据长度异常")
            return
        }
        // 总包数
        val allPackageNumberStr = data.substring(14, 16)
        val allPackageNumber = HexUtil.hexToInt(allPackageNumberStr)
        Log.i(TAG, "doHeartRateDataTransmission --- 当前天数dayNumber = $heartRateDayNumber")
        Log.i(TAG, "doHeartRateDataTransmission --- 总包数allPackageNumber = $allPackageNumber")
        Log.i(TAG, "doHeartRateDataTransmission --- 当前包数packageNumber = $heartRatePackageNumber")
        if (allPackageNumber == 0) {
            // Same finish as for sleep, but it posts SleepMonitorBreathEntity reports and sends no
            // further command. Instead it ends the history run and records this MAC's sync time.
            allDataCoroutineScope.launch {
                if (isDeviceManager) {
                    Log.i(TAG, "doHeartRateDataTransmission --- 进入设备管理页面，取消执行当前任务")
                    if (isDoAllData) {
                        updateIsDoAllData(false)
                    }
                    return@launch
                }
                Log.i(TAG, "doHeartRateDataTransmission --- 所有心率数据传输完成成功")
                val keySize = heartRateHashMap.keys.size
                Log.i(TAG, "doHeartRateDataTransmission --- keySize = $keySize")
                if (keySize > 0) {
                    Log.i(TAG, "doHeartRateDataTransmission --- 有${keySize}天心率数据需要传输")
                    Log.i(TAG, "doHeartRateDataTransmission --- bleDevice.mac = ${bleDevice.mac}")
                    for (i in 0 until keySize) {
                        if (heartRateHashMap[i] != null) {
                            val stringBuilder = StringBuilder()
                            for (j in 0 until heartRateHashMap[i]!!.size) {
                                stringBuilder.append(heartRateHashMap[i]!![j])
                            }
                            val result = stringBuilder.toString()
                            // Same 5782-char check as for sleep, made before logging. The first
                            // mismatch stops posting of later days, but the run is still ended and
                            // the sync time still recorded.
                            if (result.length != 5782) {
                                Log.i(TAG, "testAllSleepData --- result.length异常")
                                break
                            }
                            Log.i(TAG, "testAllHeartRateData --- i = $i")
                            Log.i(TAG, "testAllHeartRateData --- result.length = ${result.length}")
                            Log.i(TAG, "testAllHeartRateData --- result = $result")
                            // Same split as a sleep day. The two 2880-char halves go to
                            // avgHeartRateData and avgBreathRateData.
                            val dateStr = result.substring(0, 20)
                            val avgHeartRateDataStr = result.substring(22, 2902)
                            val avgBreathRateDataStr = result.substring(2902)
                            val date = dateStr.chunked(2).joinToString("") { HexUtil.hexToInt(it).toString().padStart(2, '0') }
                            val dataBean = SleepMonitorBreathEntity()
                            dataBean.date = date
                            dataBean.avgHeartRateData = avgHeartRateDataStr
                            dataBean.avgBreathRateData = avgBreathRateDataStr
                            EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPLOAD_HEART, dataBean))
                        }
                    }
                } else {
                    Log.i(TAG, "doHeartRateDataTransmission --- 无心率数据需要传输")
                }
                heartRateDayNumber = 0
                heartRatePackageNumber = 0
                // isDoAllData is cleared only after every report has been posted.
                // updateSyncCurrentData then runs even when no days were stored.
                if (isDoAllData) {
                    updateIsDoAllData(false)
                }
                updateSyncCurrentData()
            }
        } else {
            // 传输中
            Log.i(TAG, "doHeartRateDataTransmission --- packageNumber = $heartRatePackageNumber")
            // 当前包的长度
            if (data.length < 22) {
                Log.i(TAG, "doHeartRateDataTransmission --- 数据长度异常")
                return
            }
            val heartLengthStr = data.substring(18, 20)
            val heartLength = HexUtil.hexToInt(heartLengthStr) * 2
            if (heartLength < 0 || heartLength + 22 > data.length) {
                Log.i(TAG, "doHeartRateDataTransmission --- 包长度异常 heartLength = $heartLength")
                return
            }
            // 当前包的数据
            val myData = data.substring(22, heartLength + 22)
            allTempHeartRateList.add(myData)
            Log.i(TAG, "doHeartRateDataTransmission --- heartLength = $heartLength")
            Log.i(TAG, "doHeartRateDataTransmission --- myData.length = ${myData.length}")
            Log.i(TAG, "doHeartRateDataTransmission --- allTempHeartRateList.size = ${allTempHeartRateList.size}")
            // Same day and package bookkeeping as for sleep, using the heart-rate counters and 16
            // requests.
            if (heartRatePackageNumber == allPackageNumber - 1) {
                Log.i(TAG, "doHeartRateDataTransmission --- 第${heartRatePackageNumber}天睡眠数据传输完成")
                Log.i(TAG, "doHeartRateDataTransmission --- tempSleepList.size = ${allTempHeartRateList.size}")
                Log.i(TAG, " --- allTempHeartRateList = $allTempHeartRateList")
                heartRateHashMap[heartRateDayNumber] = allTempHeartRateList
                allTempHeartRateList = ArrayList()
                heartRateDayNumber++
                heartRatePackageNumber = 0
                sendCommand("16", byteArrayOf(heartRateDayNumber.toByte(), 0x00))
            } else {
                // 包数从0开始
                Log.i(TAG, "doHeartRateDataTransmission --- 继续传输")
                heartRatePackageNumber++
                sendCommand("16", byteArrayOf(heartRateDayNumber.toByte(), heartRatePackageNumber.toByte()))
            }
        }
    }

    /**
     * Maps the first payload byte of a 12 reply to a Boolean: 00 gives true, and 01 or any other
     * value gives false.
     */
    private fun doSleepDataComplete(data: String): Boolean {
        Log.i(TAG, "===doSleepDataComplete===")
        Log.i(TAG, "doSleepDataComplete --- 执行睡眠数据传输应答")
        Log.i(TAG, "doSleepDataComplete --- data = $data")
        val result = data.substring(12, 14)
        Log.i(TAG, "doSleepDataComplete --- result = $result")
        return when (result) {
            "00" -> {
                // 成功
                Log.i(TAG, "doSleepDataComplete --- 执行睡眠数据传输应答成功")
                true
            }

            "01" -> {
                // 失败
                Log.i(TAG, "doSleepDataComplete --- 执行睡眠数据传输应答失败")
                false
            }

            else -> {
                Log.i(TAG, "doSleepDataComplete --- else")
                false
            }
        }
    }

    /**
     * Same mapping for 17 replies. handlerData posts the result.
     */
    private fun doHeartRateComplete(data: String): Boolean {
        Log.i(TAG, "===doHeartRateComplete===")
        Log.i(TAG, "doHeartRateComplete --- 执行心率数据传输应答")
        Log.i(TAG, "doHeartRateComplete --- data = $data")
        val result = data.substring(12, 14)
        Log.i(TAG, "doHeartRateComplete --- result = $result")
        return when (result) {
            "00" -> {
                // 成功
                Log.i(TAG, "doHeartRateComplete --- 执行心率数据传输应答成功")
                true
            }

            "01" -> {
                // 失败
                Log.i(TAG, "doHeartRateComplete --- 执行睡眠数据传输应答失败")
                false
            }

            else -> {
                Log.i(TAG, "doHeartRateComplete --- else")
                false
            }
        }
    }

    /**
     * Handles the F1 reply. On success it restarts at packet 0 and sends it. On failure it resends
     * F1 with the same little-endian packet count until startUpgradeCount has passed 3, then
     * leaves upgrade mode and posts the failure.
     */
    private fun startUpgradeResponse(data: String) {
        Log.i(TAG_UPDATE, "===startUpgradeResponse===")
        Log.i(TAG, "startUpgradeResponse --- 执行获取启动升级应答")
        Log.i(TAG, "startUpgradeResponse --- data = $data")
        if (getStartUpgradeResult(data)) {
            currentOtaPacketIndex = 0
            doSendBinData()
        } else {
            Log.i(TAG, "startUpgradeResponse --- 收到启动升级应答失败")
            Log.i(TAG, "startUpgradeResponse --- startUpgradeCount = $startUpgradeCount")
            if (startUpgradeCount > 3) {
                Log.i(TAG_UPDATE, "startUpgradeResponse --- 收到3次FFFF")
                isDeviceManager = false
                EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, "启动升级，收到3次FFFF"))
            } else {
                startUpgradeCount++
                // 升级包的总包数（包括不满包）：包的总个数，小端模式
                Log.i(TAG_UPDATE, "startUpgradeResponse --- 重发启动升级")
                Log.i(TAG, "startUpgradeResponse --- totalOtaPacketCount = $totalOtaPacketCount")
                val packetCountBytes = toBytesLittleEndian(totalOtaPacketCount.toShort())
                Log.i(TAG_UPDATE, "startUpgradeResponse --- packetCountBytes = ${packetCountBytes.toHexString(false)}")
                sendCommand("F1", packetCountBytes)
            }
        }
    }

    /**
     * 启动升级应答，返回FFFF表示擦除失败
     */
    private fun getStartUpgradeResult(data: String): Boolean {
        Log.i(TAG, "===getStartUpgradeResult===")
        Log.i(TAG, "getStartUpgradeResult --- 执行启动升级应答结果")
        Log.i(TAG, "getStartUpgradeResult --- data = $data")
        // Reads two payload bytes. Only FFFF means failure, so any other value, including 0000,
        // counts as success.
        val result = data.substring(12, 16)
        Log.i(TAG, "getStartUpgradeResult --- result = $result")
        when (result) {
            "FFFF" -> {
                Log.i(TAG, "getStartUpgradeResult --- 擦除失败")
                return false
            }

            else -> {
                Log.i(TAG, "getStartUpgradeResult --- 擦除成功")
                return true
            }
        }
    }

    /**
     * Moves through preBuildPackets one reply at a time. Success advances the index and sends the
     * next packet, or sends F3 after the last one; failure resends the same index. With 8 packets,
     * success on index 7 raises the index to 8, which equals the count, so doStartUpdate runs.
     */
    private fun binTransmissionResponse(data: String) {
        Log.i(TAG_UPDATE, "===binTransmissionResponse===")
        Log.i(TAG, "binTransmissionResponse --- 执行获取bin包传输应答")
        Log.i(TAG, "binTransmissionResponse --- data = $data")
        if (getBinTransmissionResult(data)) {
            // 开始下一个bin包
            currentOtaPacketIndex++
            if (currentOtaPacketIndex < totalOtaPacketCount) {
                // 如果不满则发送下一个bin包
                Log.i(TAG_UPDATE, "binTransmissionResponse --- 发送下一包bin包")
                Log.i(TAG, "binTransmissionResponse --- currentOtaPacketIndex = $currentOtaPacketIndex")
                doSendBinData()
            } else {
                // 所有bin包都发完了
                Log.i(TAG_UPDATE, "binTransmissionResponse --- 所有bin包都发完了")
                Log.i(TAG_UPDATE, "binTransmissionResponse --- currentOtaPacketIndex = $currentOtaPacketIndex")
                doStartUpdate()
            }
        } else {
            Log.i(TAG, "doBinTransmission --- 收到bin包传输应答失败")
            Log.i(TAG, "doBinTransmission --- binTransmissionCount = $binTransmissionCount")
            if (binTransmissionCount > 3) {
                Log.i(TAG_UPDATE, "doBinTransmission --- 收到bin包传输3次FF")
                isDeviceManager = false
                EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, "bin包传输，收到3次FFFF"))
            } else {
                binTransmissionCount++
                Log.i(TAG_UPDATE, "doBinTransmission --- 重发当前bin包")
                doSendBinData()
            }
        }
    }

    /**
     * Only the result byte 01 counts as written; FF and any other value are failures.
     */
    private fun getBinTransmissionResult(data: String): Boolean {
        Log.i(TAG, "===getBinTransmissionResult==")
        Log.i(TAG_UPDATE, "getBinTransmissionResult --- 执行bin包传输应答结果")
        Log.i(TAG_UPDATE, "getBinTransmissionResult --- data = $data")
        // 前4个字符为包序号，后2个字符为写入结果
        val packetNumberStr = data.substring(12, 18)
        // The echoed packet number is only logged and is never compared with
        // currentOtaPacketIndex.
        val packetNumberStrPrefix = packetNumberStr.substring(0, 4)
        val packetNumberStrResult = packetNumberStr.substring(4, 6)
        Log.i(TAG, "getBinTransmissionResult --- result = $packetNumberStr")
        val result = "第${packetNumberStrPrefix}包bin包写入${if (packetNumberStrResult == "01") "成功" else "失败"}"
        Log.i(TAG_UPDATE, "getBinTransmissionResult --- $result")
        return when (packetNumberStrResult) {
            "01" -> {
                true
            }

            "FF" -> {
                false
            }

            else -> {
                false
            }
        }
    }

    /**
     * Sends the prebuilt payload at currentOtaPacketIndex as an F2 command. It reads
     * preBuildPackets, which initUpgradeTask fills before F1 is sent.
     */
    private fun doSendBinData() {
        Log.i(TAG_UPDATE, "===doSendBinData===")
        Log.i(TAG_UPDATE, "doSendBinData --- 发送第${currentOtaPacketIndex}包bin包传输数据")
        val data = preBuildPackets[currentOtaPacketIndex]
        Log.i(TAG_UPDATE, "doSendBinData --- data = ${data.toHexString(false)}")
        sendCommand("F2", data)
    }

    /**
     * 启动更新指令
     */
    private fun doStartUpdate() {
        Log.i(TAG, "===doStartUpdate===")
        Log.i(TAG, "doStartUpdate --- 执行启动升级")
        // bin文件总大小 4byte，小端模式
        val fileSize = binFileBytes.size
        val fileSizeBytes = toBytesLittleEndian4(fileSize)
        // checkSum：整个bin文件的校验和
        val checkSum = calculateChecksum(binFileBytes)
        // The F3 payload is six bytes: AA, the four-byte image size low byte first, then the one
        // checksum byte. A 1000-byte image gives AA E8 03 00 00 followed by the checksum.
        val finalizeData = byteArrayOf(0xaa.toByte()) + fileSizeBytes + checkSum
        Log.i(TAG, "doStartUpdate --- fileSize = $fileSize --- checkSum = ${checkSum.toInt()}")
        Log.i(TAG, "doStartUpdate --- finalizeData = ${finalizeData.toHexString(false)}")
        sendCommand("F3", finalizeData)
    }

    /**
     * On 5A it queries the version with F0, and that reply decides the final success. Any other
     * code rebuilds and resends F3 until startUpdateCount has passed 3, then posts the message
     * from getStartUpdateResult.
     */
    private fun startUpdateResponse(data: String) {
        Log.i(TAG_UPDATE, "===startUpdateResponse===")
        Log.i(TAG, "startUpdateResponse --- 执行获取启动更新应答")
        Log.i(TAG, "startUpdateResponse --- data = $data")
        val (isSuccess, msg) = getStartUpdateResult(data)
        Log.i(TAG, "startUpdateResponse --- result.first = $isSuccess")
        Log.i(TAG, "startUpdateResponse --- result.second = $msg")
        if (isSuccess) {
            sendCommand("F0", null)
        } else {
            Log.i(TAG, "startUpdateResponse --- startUpdateCount = $startUpdateCount")
            if (startUpdateCount > 3) {
                Log.i(TAG_UPDATE, "startUpgradeResponse --- 收到3次启动升级失败")
                isDeviceManager = false
                EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, msg))
            } else {
                startUpdateCount++
                Log.i(TAG_UPDATE, "startUpdateResponse --- 重发启动升级")
                doStartUpdate()
            }
        }
    }

    /**
     * Maps the first payload byte of an F3 reply. Only 5A is success; 00, 01, 02 and unknown codes
     * each return false with their own message.
     */
    private fun getStartUpdateResult(data: String): Pair<Boolean, String> {
        Log.i(TAG, "===getStartUpdateResult===")
        Log.i(TAG, "getStartUpdateResult --- 获取启动更新应答结果")
        Log.i(TAG, "getStartUpdateResult --- data = $data")
        val result = data.substring(12, 14)
        Log.i(TAG_UPDATE, "getStartUpdateResult --- result = $result")

        return when (result) {
            "00" -> {
                Log.i(TAG_UPDATE, "getStartUpdateResult --- 收到bin文件的大小>96K或等于0，bin文件大小错误")
                Pair(false, "收到bin文件的大小>96K或等于0，bin文件大小错误")
            }

            "01" -> {
                Log.i(TAG_UPDATE, "getStartUpdateResult --- 备份区校验错误")
                Pair(false, "备份区校验错误")
            }

            "02" -> {
                Log.i(TAG_UPDATE, "getStartUpdateResult --- 升级使能码错误")
                Pair(false, "升级使能码错误")
            }

            "5A" -> {
                Log.i(TAG_UPDATE, "getStartUpdateResult --- 备份区校验成功，复位进入iap程序")
                Pair(true, "备份区校验成功，复位进入iap程序")
            }

            else -> {
                Log.i(TAG_UPDATE, "getStartUpdateResult --- else")
                Pair(false, "else")
            }
        }
    }

    /**
     * Posts a Runnable that first fires after 2000 ms and then reposts itself every 2000 ms. Each
     * tick writes a 02 frame straight through sendData, so heartbeats never touch sendCommand, the
     * send count or the no-response job. Calling this twice starts two chains, and only
     * deviceDisConnected stops them.
     */
    fun sendHeartbeatCommand() {
        // 每2秒发送一次心跳帧
        heartbeatHandler.postDelayed(object : Runnable {
            override fun run() {
                heartbeatCoroutineScope.launch(Dispatchers.IO) { sendData(getSendByteArray("02", null)) }
                heartbeatHandler.postDelayed(this, 2000)
            }
        }, 2000)
    }

    /**
     * Sends command 00 with the current local time. doTimeSynchronization handles its reply, which
     * carries the version and uuid.
     */
    fun sendTimeSynchronization() {
        Log.i(TAG, "===sendTimeSynchronization===")
        Log.i(TAG, "sendTimeSynchronization --- 发送时间同步命令")
        Log.i(TAG, "sendTimeSynchronization ---发送时间同步命令--- mac = ${bleDevice.mac}")
        Log.i(TAG, "sendTimeSynchronization ---发送时间同步命令--- bleDevice = $bleDevice")
        // Local seconds since the epoch: UTC millis plus the zone's offset at that moment, which
        // includes daylight saving. It is sent as 4 bytes, low byte first, e.g. 0x12345678 gives
        // 78 56 34 12, and higher bits are dropped.
        val now = System.currentTimeMillis()
        val time = (now + TimeZone.getDefault().getOffset(now)) / 1000
        Log.i(TAG, "sendTimeSynchronization ---发送时间同步命令--- time = $time")
        sendCommand(
            "00", byteArrayOf(
                (time and 0xFF).toByte(),
                ((time shr 8) and 0xFF).toByte(),
                ((time shr 16) and 0xFF).toByte(),
                ((time shr 24) and 0xFF).toByte()
            )
        )
    }

    /**
     * Writes raw bytes to writeUuid with BleManager. Results are only logged: a failed write is
     * neither retried here nor reported to callers.
     */
    internal fun sendData(data: ByteArray) {
        BleManager.getInstance().write(
            bleDevice,
            serviceUuid,
            writeUuid,
            data,
            false,
            object : BleWriteCallback() {

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    val hexString = justWrite?.toHexString(false) ?: ""
                    // 心跳帧不打印
                    if (!hexString.startsWith("7EAAAA010102")) {
                        val log = "sendData ---onWriteSuccess--- mac = ${bleDevice.mac}" + " --- justWrite = ${justWrite?.toHexString(false)}"
                        Log.i(TAG_UPDATE, log)
                    }
                }

                override fun onWriteFailure(exception: BleException?) {
                    val log =
                        "sendData ---onWriteFailure--- mac = ${bleDevice.mac}" + " --- code = ${exception?.code}" + " --- description = ${exception?.description}"
                    Log.i(TAG_UPDATE, log)
                }
            })
    }

    /**
     * Records the command code on the caller's thread before launching the write. A reply that
     * arrives before the coroutine runs is therefore already matched. The send-count reset and the
     * write then run on writeCoroutineScope.
     */
    fun sendCommand(command: String, data: ByteArray?) {
        Log.i(TAG_UPDATE, "===sendCommand===")
        sendCommand = command
        writeCoroutineScope.launch(Dispatchers.IO) {
            singleFrameSendCount = 0
            doSendMessage(command, data)
        }
    }

    /**
     * Builds and writes one frame, waits 10 ms, counts the send and restarts the no-response job
     * for this command and payload. Unlike sendCommand, it neither resets singleFrameSendCount nor
     * changes sendCommand, so repeated direct calls raise the count.
     */
    internal suspend fun doSendMessage(command: String, data: ByteArray?) {
        Log.i(TAG_UPDATE, "===doSendMessage===")
        Log.i(TAG_UPDATE, "doSendMessage --- command = $command --- data = ${data?.toHexString(false)}")
        val sendByteArray = getSendByteArray(command, data)
        sendData(sendByteArray)
        delay(10L)

        singleFrameSendCount++
        startNoResponseJob(command, data)
    }

    /**
     * 分隔符：7E为开始标记位
     * 转义规则：
     * 当有效数据中出现7E时用5E7D替换，当有效数据中出现5E时用5E5D替换。
     */
    private fun getSendByteArray(command: String, data: ByteArray?): ByteArray {
        val sb = StringBuilder()
        // The header is AA AA 01 01 followed by the command byte, so command F1 gives AAAA0101F1.
        // These header bytes are never escaped.
        val commandPower = "AA"
        val commandTerminal = "AA"
        val commandType = "0101"
        sb.append(commandPower).append(commandTerminal).append(commandType).append(command)
        val byteArrayBuilder = StringBuilder()
        byteArrayBuilder.append(sb)
        if (data != null) {
            byteArrayBuilder.append(HexUtil.byteToHex(data))
        }
        // The checksum covers the unescaped header and payload, without the 7E markers. Escaping
        // is applied only afterwards, which matches how handlerData checks a reply after
        // unescaping it.
        val byteArray = HexUtil.hexToByte(byteArrayBuilder.toString())
        val checksum = calculateChecksum(byteArray)
        var checkSumStr = checksum.toHexString()
        Log.i(TAG, "getSendByteArray ---before--- checkSumStr = $checkSumStr")
        // A checksum of 7E or 5E is escaped like a payload byte. The match is on the exact string
        // that toHexString() returns for the byte.
        checkSumStr = when (checkSumStr) {
            "7E" -> "5E7D"
            "5E" -> "5E5D"
            else -> checkSumStr
        }
        Log.i(TAG, "getSendByteArray ---after--- checkSumStr = $checkSumStr")
        // The payload is escaped one space-separated token at a time, so payload 12 7E 5E becomes
        // 125E7D5E5D. A null payload adds nothing.
        if (data != null) {
            val dataStr = data.toHexString()
            val dataSplit = dataStr.split(" ")
            val newList = ArrayList<String>()
            dataSplit.forEach {
                when (it) {
                    "7E" -> {
                        Log.i(TAG, "doSendMessage --- 7E")
                        newList.add("5E7D")
                    }

                    "5E" -> {
                        Log.i(TAG, "doSendMessage --- 5E")
                        newList.add("5E5D")
                    }

                    else -> {
                        newList.add(it)
                    }
                }
            }
            val dataSb = StringBuilder()
            newList.forEach { dataSb.append(it) }
            sb.append(dataSb)
        }
        val frameSb = StringBuilder()
        // Final layout: 7E, header, escaped payload, escaped checksum, 7E.
        frameSb.append("7E").append(sb).append(checkSumStr).append("7E")
        Log.i(TAG_UPDATE, "getSendByteArray --- frameSb = $frameSb")
        return HexUtil.hexToByte(frameSb.toString())
    }

    /**
     * Cancels any earlier job, then launches a new one that runs the package-level
     * startNoResponseJob with this controller, the command and the payload.
     */
    private fun startNoResponseJob(command: String, data: ByteArray?) {
        cancelNoResponseJob()
        noResponseJob = writeCoroutineScope.launch {
            Log.i(TAG_UPDATE, "startNoResponseJob --- command = $command --- data = ${data?.toHexString(false)} --- singleFrameSendCount = $singleFrameSendCount")
            com.melrirex.medisana.bean.startNoResponseJob(this@DeviceController, command, data)
        }
    }

    /**
     * Cancels the current job unless it is already cancelled, and always clears writeHandler. The
     * reference is kept after cancelling.
     */
    private fun cancelNoResponseJob() {
        if (noResponseJob == null) {
            Log.e(TAG, "cancelNoResponseJob ---取消下位机未响应作业--- noResponseJob is null")
        } else {
            if (!noResponseJob!!.isCancelled) {
                noResponseJob?.cancel()
            }
        }
        writeHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Called when a reply matches the last command and during disconnect cleanup. It stops the
     * pending job and zeroes singleFrameSendCount.
     */
    internal fun resetSend() {
        Log.i(TAG, "===resetSend===")
        Log.i(TAG, "resetSend ---重置发送次数--- mac = ${bleDevice.mac}")
        Log.i(TAG, "resetSend ---重置发送次数--- bleDevice = $bleDevice")
        cancelNoResponseJob()
        singleFrameSendCount = 0
    }

    /**
     * Only asks BleManager to drop the link. State cleanup is left to the onDisConnected callback,
     * which runs deviceDisConnected.
     */
    fun disconnect() {
        Log.i(TAG, "===disconnect===")
        Log.i(TAG, "disconnect ---断开连接--- mac = ${bleDevice.mac}")
        Log.i(TAG, "disconnect ---断开连接--- bleDevice = $bleDevice")
        BleManager.getInstance().disconnect(bleDevice)
    }

    /**
     * Read-only access to the history-run flag, which changes only through updateIsDoAllData.
     */
    fun getIsDoAllData(): Boolean {
        return isDoAllData
    }

    /**
     * Clears all sleep and heart-rate progress and marks a history run as active. It sends no
     * command, so starting the transfer is left to the caller.
     */
    fun initAllTask() {
        Log.i(TAG, "===initAllTask===")
        Log.i(TAG, "initAllTask ---初始化所有睡眠数据任务--- mac = ${bleDevice.mac}")
        Log.i(TAG, "initAllTask ---初始化所有睡眠数据任务--- bleDevice = $bleDevice")
        dayNumber = 0
        packageNumber = 0
        heartRateDayNumber = 0
        heartRatePackageNumber = 0
        heartRateHashMap = HashMap()
        allTempHeartRateList = ArrayList()
        sleepHashMap = HashMap()
        allTempSleepList = ArrayList()
        updateIsDoAllData(true)
    }

    /**
     * The flag and its event always change together, and the event is posted even when the value
     * does not change.
     */
    internal fun updateIsDoAllData(flag: Boolean) {
        isDoAllData = flag
        EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_IS_DO_ALL_TASK, Pair(bleDevice.mac, flag)))
    }

    /**
     * Resets the current-day sleep list and sets isTodayData. No command is sent.
     */
    fun initTodayTask() {
        Log.i(TAG, "===initTodayTask===")
        Log.i(TAG, "initTodayTask ---初始化当天睡眠数据任务--- mac = ${bleDevice.mac}")
        Log.i(TAG, "initTodayTask ---初始化当天睡眠数据任务--- bleDevice = $bleDevice")
        currentTempSleepList = ArrayList()
        isTodayData = true
    }

    /**
     * Heart-rate counterpart of initTodayTask. It sets the same isTodayData flag.
     */
    fun initHeartRateTodayTask() {
        Log.i(TAG, "===initTodayTask===")
        Log.i(TAG, "initTodayTask ---初始化当天心率数据任务--- mac = ${bleDevice.mac}")
        Log.i(TAG, "initTodayTask ---初始化当天心率数据任务--- bleDevice = $bleDevice")
        currentTempHeartRateList = ArrayList()
        isTodayData = true
    }

    /**
     * Loads the firmware asset, splits it into F2 packets, resets the retry counters and sends F1
     * with the packet count. The upgrade then proceeds only through the replies to F1, F2, F3 and
     * F0.
     */
    fun initUpgradeTask(context: Context) {
        Log.i(TAG_UPDATE, "===initUpgradeTask===")
        Log.i(TAG, "initUpgradeTask ---初始化固件升级任务--- mac = ${bleDevice.mac}")
        Log.i(TAG, "initUpgradeTask ---初始化固件升级任务--- bleDevice = $bleDevice")
        // Upgrade mode and the counters change only after the image loads. An IOException from
        // loadBinFromAssets lands in the catch, which leaves upgrade mode and posts a failure.
        try {
            binFileBytes = loadBinFromAssets(context)
            isDeviceManager = true
            startUpgradeCount = 0
            binTransmissionCount = 0
            startUpdateCount = 0
            // Packets are 128 bytes, with the last one holding any remainder. 1000 bytes gives 7
            // full packets plus one of 104, a count of 8; exactly 1024 bytes also gives 8.
            val fileSize = binFileBytes.size

            // 升级包的总包数（包括不满包）：包的总个数，小端模式
            val packetCount = fileSize / 128 + if (fileSize % 128 == 0) 0 else 1
            totalOtaPacketCount = packetCount
            Log.i(TAG_UPDATE, "initUpgradeTask --- fileSize = $fileSize")
            Log.i(TAG_UPDATE, "initUpgradeTask --- totalOtaPacketCount = $totalOtaPacketCount")

            for (packetNumber in 0 until packetCount) {
                val start = packetNumber * 128
                // end is capped at the image size, so the last packet is short rather than padded.
                val end = minOf(start + 128, binFileBytes.size)
                /**
                 * 第n个bin数据包。
                 * 从0开始表示第n个数据包0-65535
                 * 小端模式
                 */
                val packetIndex = toBytesLittleEndian(packetNumber.toShort())
                /**
                 * bin文件的长度：bin有效数据的长度（小端模式）。
                 * 除最后一个packet 发送的长度为bin文件长度对128的余数，其他发送的数据大小均为128
                 * 小端模式
                 */
                val currentPacketLength = end - start
                val currentPacketLengthBytes = toBytesLittleEndian(currentPacketLength.toShort())
                // Packet 7 of a 1000-byte image is 07 00, then 68 00, then image bytes 896..999.
                val preBuildPack = packetIndex + currentPacketLengthBytes + binFileBytes.copyOfRange(start, end)
                preBuildPackets.add(preBuildPack)
            }
            Log.i(TAG_UPDATE, "initUpgradeTask --- 发送启动升级命令")
            // 升级包的总包数（包括不满包）：包的总个数，小端模式
            val packetCountBytes = toBytesLittleEndian(totalOtaPacketCount.toShort())
            Log.i(TAG_UPDATE, "initUpgradeTask --- packetCountBytes = ${packetCountBytes.toHexString(false)}")
            // The F1 payload is the packet count, low byte first, so a count of 8 is sent as 08
            // 00. startUpgradeResponse handles the reply.
            sendCommand("F1", packetCountBytes)
        } catch (e: IOException) {
            e.printStackTrace()
            isDeviceManager = false
            EventBus.getDefault().post(EventBusCode(EventBusCode.EVENT_BUS_UPGRADE_FAILED, "启动升级，固件文件读取错误"))
        }
    }

    /**
     * Stores the current epoch millis for this MAC in the JSON map under SYNC_CURRENT_DATA,
     * creating the map when none is stored. In every branch the map ends up holding now for this
     * MAC and is written back whole. deviceDisConnected removes the entry again.
     */
    private fun updateSyncCurrentData() {
        Log.i(TAG, "updateSyncCurrentData --- 更新当天同步的时间")
        val mac = bleDevice.mac
        Log.i(TAG, "updateSyncCurrentData --- mac = $mac")

        val gson = Gson()
        val time = System.currentTimeMillis()
        val lastTimeStr = SpUtils.getString("SYNC_CURRENT_DATA", "")
        Log.i(TAG, "updateSyncCurrentData --- time = $time")
        Log.i(TAG, "updateSyncCurrentData --- lastTimeStr = $lastTimeStr")
        if (lastTimeStr.isEmpty()) {
            val lastTimeMap = HashMap<String, Long>()
            lastTimeMap[mac] = time
            val json = gson.toJson(lastTimeMap)
            SpUtils.putString("SYNC_CURRENT_DATA", json)
        } else {
            val lastTimeMap = gson.fromJson<HashMap<String, Long>>(lastTimeStr, object : TypeToken<HashMap<String, Long>>() {}.type)
            if (lastTimeMap.containsKey(mac)) {
                val lastTime = lastTimeMap.getValue(mac)
                if (lastTime != time) {
                    lastTimeMap[mac] = time
                }
            } else {
                lastTimeMap[mac] = time
            }
            val json = gson.toJson(lastTimeMap)
            SpUtils.putString("SYNC_CURRENT_DATA", json)
        }
    }

    /**
     * Reads the whole asset into memory. Both streams are closed by use even when copyTo throws,
     * and an IOException propagates to initUpgradeTask. The asset name is the target version
     * string that the F0 branch compares, plus .bin.
     */
    private fun loadBinFromAssets(context: Context): ByteArray {
        context.assets.open("LE-01-01-V3.0.2_PROTO-V1.0.4_20250415.bin").use { inputStream ->
            ByteArrayOutputStream().use { byteArrayOutputStream ->
                inputStream.copyTo(byteArrayOutputStream)
                return byteArrayOutputStream.toByteArray()
            }
        }
    }

    /**
     *将 Short 类型转换为 2 字节的小端模式
     */
    private fun toBytesLittleEndian(value: Short): ByteArray {
        // For example, 8 becomes 08 00 and 300 becomes 2C 01. Callers pass Int.toShort(), which
        // keeps the low 16 bits, so 65536 would encode as 00 00.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array()
    }

    /**
     *将 Int 类型转换为 4 字节的小端模式
     */
    private fun toBytesLittleEndian4(value: Int): ByteArray {
        // For example, 1000 becomes E8 03 00 00. The F3 payload carries the image size in this
        // form.
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array()
    }

}
