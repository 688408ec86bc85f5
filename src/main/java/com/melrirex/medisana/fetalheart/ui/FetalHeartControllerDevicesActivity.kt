/*
 * Runs one fetal heart measurement with a Bluetooth LE monitor: it makes sure Bluetooth is on and
 * permitted, scans for a device whose MAC is listed in the serialNumbers extra, connects, raises
 * the MTU, subscribes to notifications and writes a start command. Control passes through two
 * listener objects that bindSuccessMethod and OnScanMethod install before any scan, so each
 * FastBle callback ends in one of their methods. While isMeasuring is set, incoming packets drive
 * the rate label, the chart entries in mData, the list mFHData, the signal indicator, and audio
 * playback through ADPCM decoding and resampling. A one-second Handler loop counts checkSecond.
 * When the user ends the measurement, or the device disconnects during one, the audio hex, the
 * rate list and the duration are handed to FetalHeartDeviceResultActivity and this screen
 * finishes.
 */
package com.melrirex.medisana.fetalheart.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.github.mikephil.charting.data.Entry
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.PcmPlayer
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.databinding.ActivityFetalHeartControllerDevicesBinding
import com.melrirex.medisana.fetalheart.viewmodel.FetalHeartViewModel
import com.melrirex.medisana.members.adapter.MembersSelectedData
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * 胎心仪
 */
class FetalHeartControllerDevicesActivity :
    BaseActivity<ActivityFetalHeartControllerDevicesBinding, FetalHeartViewModel>() {

    /**
     * Scan results reach the screen through this interface. OnScanMethod supplies the
     * implementation, and the scan callbacks call it through !!, so it must be set before a scan
     * starts.
     */
    interface OnScanListener {
        fun OnScan(ble: BleDevice)
        fun OnScanFinish(ble: List<BleDevice>)
    }

    /**
     * Connection, notification, write and data events from the BLE callbacks all go through this
     * interface. The callbacks only forward; the implementation from bindSuccessMethod does the UI
     * and measurement work.
     */
    interface OnBindSuccessListener {
            fun onBindSuccess(view: String)

            fun onBindFail(view: String)

            fun onNotifySuccess(view: String)

            fun onConnectedSuccess(view: String)

            fun onWriteSuccess(data: String)

            fun onDataRecive(data: String)

            fun onDisConnected(view: String)
    }

    /**
     * Both fields start null. startScanConnect fills them before scanning, and every callback that
     * uses them with !! depends on that order.
     */
    var mOnScanListener: OnScanListener? = null
    var mBindSuccessListener: OnBindSuccessListener? = null

    fun setOnScanListener(listener: OnScanListener) {
        mOnScanListener = listener
    }

    fun setOnBindSuccessListener(listener: OnBindSuccessListener) {
        mBindSuccessListener = listener
    }

    /**
     * sn comes from the "sn" extra and must be non-null when startScanConnect runs. After a
     * connection it is replaced with the connected device's MAC, and that value is what the result
     * screen receives.
     */
    var sn: String? = null
    var snName: String? = null
    var type: Int? = null
    var deviceId: String? = null
    var name: String? = null
    /**
     * Holds the MAC addresses accepted during scanning; a scanned device is connected only if its
     * mac is in this list.
     */
    var serialNumbers: ArrayList<String> = arrayListOf()
    var mBleDeviceList: ArrayList<BleDevice> = arrayListOf()
    var setTime: Long = 15000
    var reconnectDialog: WLDDialog? = null
    var isDestory = false

    var memberDataBeans: ArrayList<FamilyMembersDataBean> = ArrayList()
    var memberSelectedData: ArrayList<MembersSelectedData> = ArrayList()
    var userJson: String = ""
    var familyId: String = ""
    var userInfo: UserBodyDataBean? = null
    /**
     * Chart entries for the heart rate line. ChartHelper initialises and appends to this list, and
     * a non-empty list is one of the conditions for handing over a result.
     */
    private val mData: ArrayList<Entry?> = ArrayList()
    var img: String? = null
    var measureImg: String? = null
    /**
     * Stays false until the measure button is pressed. While it is false, notifications only
     * switch the layout and their contents are ignored. Each button press flips it as its last
     * step.
     */
    var isMeasuring = false


    val REQUEST_ENABLE_BT = 100

    /**
     * bleManager对象
     */
    var bleManager: BleManager? = null
    /**
     * Assigned on a scan match, in toScanDevice and on notify success. openBleIndicate (via
     * onConnectedSuccess) and writeBle read it, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBleDevice: BleDevice

    var sampleRate = 8000
    /**
     * Evaluated once at construction from sampleRate, which is why sampleRate is declared first.
     * Changing sampleRate later does not resize this buffer or the player created in initView.
     */
    var bufferSize = AudioTrack.getMinBufferSize(
        sampleRate,
        AudioFormat.CHANNEL_OUT_DEFAULT,
        AudioFormat.ENCODING_PCM_16BIT
    )

    var pcmPlayer: PcmPlayer? = null
    /**
     * Built with 2000, 8000 and 1; its output goes to pcmPlayer, which runs at sampleRate 8000.
     * adpcmconvert decodes each audio block before it reaches this converter.
     */
    val convert = ResampleConvert(2000, 8000, 1)
    val adpcmconvert = AdpcmConvert()
    /**
     * audioData accumulates every block that has been played, as hex text, and is saved for the
     * result screen. playAudio collects the current block until it reaches 512 characters.
     */
    var audioData = ""
    var playAudio = ""
    /**
     * Heart rate readings as decimal strings in arrival order, stored with SpUtils.saveFHData at
     * handoff.
     */
    private var mFHData = ArrayList<String>()



    /**
     * Set in onDestroy so that a scan finishing after the screen is gone does not open the
     * reconnect dialog.
     */
    var isClose = false
    /**
     * Reads the launch extras, wires the buttons and starts the Bluetooth chain. The extras bundle
     * and "serialNumbers" are required through !!, so a launch without them throws here.
     */
    override fun ActivityFetalHeartControllerDevicesBinding.initView() {
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        serialNumbers = intent.extras!!.getStringArrayList("serialNumbers")!!
        img = intent.extras!!.getString("img")
        measureImg = intent.extras!!.getString("measureImg")
        pcmPlayer = PcmPlayer(sampleRate, bufferSize)
        snName = intent.extras!!.getString("snName")
        // Reads FAMILYMEMBER with "0" as the default, and a stored empty value is replaced by "0"
        // as well.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // The top back button and the hardware back key (onKeyDown) both go through showExitDialog
        // instead of closing directly.
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showExitDialog()
        }
        mBinding.topLL.tvTitle.text = "测量"
        // On the first press only the first block runs, because isMeasuring flips at the end of
        // the handler. That block relabels the button and starts the timer. On the second press
        // only the second block runs, which either opens the result screen or shows the
        // no-valid-data toast.
        mBinding.tvFHRMeasure.setOnClickListener {
           if(!isMeasuring){
               mBinding.tvFHRMeasure.text = "结束测量"
               // Posting runs the runnable at once, so checkSecond reaches 1 immediately and then
               // grows every second. For example, ending about 2.5 s after the start gives
               // checkSecond 3.
               timeHandler.post(runnable)
           }
            if(isMeasuring){
                // All three are needed. audioData requires at least one complete 512-character
                // audio block, mData at least one accepted rate, and checkSecond at least one
                // tick.
                if(audioData.isNotEmpty() && mData.isNotEmpty() && checkSecond>0){
                    val intent = Intent(
                        mActivity,
                        FetalHeartDeviceResultActivity::class.java
                    )
                    // The audio text and the rate list travel through SpUtils rather than the
                    // Intent. Only deviceId, sn and checkSecond go in the bundle.
                    SpUtils.put(SpUtils.FEATAL_HEART_AUDIO_DATA,audioData)
                    SpUtils.saveFHData(mFHData)
                    val bundle = Bundle()
                    bundle.putString("deviceId", deviceId)
                    bundle.putString("sn", sn)
                    bundle.putInt("checkSecond", checkSecond)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    // Finishing after the start means going back from the result screen does not
                    // return to this measurement.
                    finish()
                } else ToastUtil.showToast(this@FetalHeartControllerDevicesActivity,"未测得有效数据")
            }
            isMeasuring = !isMeasuring
        }
        // With no adapter, a dialog closes the screen. With the adapter off, the system enable
        // request is shown and answered in onActivityResult under REQUEST_ENABLE_BT.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            showNoSupportDialog()
        } else {
            val mAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mAdapter.isEnabled) {
                checkBluetoothPermission()
            } else {
                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(intent, REQUEST_ENABLE_BT)
            }
        }
    }

    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }

    /**
     * Only the enable request is handled. RESULT_OK continues to the permission check; any other
     * result, including a decline, shows a dialog that closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                checkBluetoothPermission()
            } else {
                showOpenBLEFaiDialog()
            }
        }
    }
    /**
     * 开启蓝牙失败dialog
     */
    private fun showOpenBLEFaiDialog() {
        // This dialog cannot be dismissed by tapping outside. Its single button dismisses it and
        // finishes the activity.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "开启蓝牙失败"
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_yes
                    ) {
                        baseDialogFragment.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Seconds counted since the measurement started. timeHandler increments it on the thread that
     * built the handler, and it is sent to the result screen as "checkSecond".
     */
    var checkSecond = 0
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity. Only
     * message 0 changes anything here.
     */
    protected val timeHandler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    checkSecond++
                }
                else -> {
                }
            }
        }
    }
    /**
     * Each run sends message 0 and reschedules itself 1000 ms later, so ticking continues until
     * onDestroy removes the callbacks.
     */
    private val runnable = object : Runnable {
        override fun run() {
            timeHandler.sendEmptyMessage(0)
            timeHandler.postDelayed(this, 1000)
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun bindSuccessMethod() {
        setOnBindSuccessListener(object : OnBindSuccessListener {
            override fun onBindSuccess(view: String) {
            }

            // Once notifications are on, this sends the first command. Positions 0, 1 and 2 of
            // Constants.taixin fill writeBle's service, write-characteristic and hex parameters.
            override fun onNotifySuccess(view: String) {
                writeBle(Constants.taixin[0],Constants.taixin[1],Constants.taixin[2])
            }

            override fun onWriteSuccess(data: String) {
            }

            // The first notification switches from the pre-connection layout to the measurement
            // layout, even when no measurement is running.
            override fun onDataRecive(data: String) {
                mBinding.clMeasure.visibility = View.VISIBLE
                mBinding.clBefore.visibility = View.GONE
                if(isMeasuring){
                    val byte = HexUtil.hexToByte(data)
                    // Byte 4 selects the packet kind: 4 carries a rate in byte 12, and 10 carries
                    // audio. Rates outside 60..240 are dropped. A reading of 140 is shown, charted
                    // and stored, while 50 or 250 is ignored.
                    if (HexUtil.byteToInt(byte[4]) == 4
                        && HexUtil.byteToInt(byte[12]) in 60..240) {
                        mBinding.tvFHRRate.text = HexUtil.byteToInt(byte[12]).toString()
                        mFHData.add(HexUtil.byteToInt(byte[12]).toString())
                        ChartHelper.addFetalEntry(
                            mData, mBinding.mFHRLineChart, HexUtil.byteToInt(byte[12]).toFloat()
                        )
                    }
                    // Byte 14 is read from every packet, whatever its kind. 0, 1 and 2 map to
                    // weak, medium and strong; any other value leaves the indicator unchanged.
                    val status = HexUtil.byteToInt(byte[14])
                    when (status) {
                        0 ->{
                            mBinding.tvSignal.text = "信号弱"
                            mBinding.ivSignal.setImageResource(com.melrirex.medisana.R.mipmap.ic_fh_signal_0)
                        }
                        1 ->{
                            mBinding.tvSignal.text = "信号中"
                            mBinding.ivSignal.setImageResource(com.melrirex.medisana.R.mipmap.ic_fh_signal_1)
                        }
                        2 ->{
                            mBinding.tvSignal.text = "信号强"
                            mBinding.ivSignal.setImageResource(com.melrirex.medisana.R.mipmap.ic_fh_signal_2)
                        }
                    }
                    //播放声音
                    if(HexUtil.byteToInt(byte[4]) == 10){
                        // Each audio packet adds characters 10 through 73, which is 64 characters.
                        // Starting from empty, eight packets make 512; the block is then added to
                        // audioData, hex-decoded, ADPCM-decoded, resampled and played. The reset
                        // at the top runs on the ninth packet, which starts a new block at 64
                        // characters.
                        if(playAudio.length>=512) playAudio = ""
                        playAudio+=data.substring(10,74)
                        if(playAudio.length>=512){
                            audioData+=playAudio
                            pcmPlayer!!.play(convert.convert(adpcmconvert.convert(HexUtil.hexToByte(playAudio))))
                        }
                    }
                }
            }

            // The parameter carries the connected MAC. The chart is set up with 240L, 110 and 160
            // before notifications start, so the first reading has a chart to go to.
            override fun onConnectedSuccess(mac: String) {
                sn = mac
                ChartHelper.initFetalHeartChart(
                    mData,
                    mBinding.mFHRLineChart, 240L,110, 160
                )
                // mBleDevice here is the device matched during the scan.
                openBleIndicate(mBleDevice,Constants.taixin[0],Constants.taixin[2])
                mBinding.tvDeviceConnected.visibility = View.VISIBLE
            }

            override fun onBindFail(view: String) {

            }

            // A disconnect during a measurement triggers the same handoff as ending it with the
            // button. Outside a measurement the event is ignored.
            override fun onDisConnected(view: String) {
                if(isMeasuring){
                    if(audioData.isNotEmpty() && mData.isNotEmpty() && checkSecond>0){
                        val intent = Intent(
                            mActivity,
                            FetalHeartDeviceResultActivity::class.java
                        )
                        SpUtils.put(SpUtils.FEATAL_HEART_AUDIO_DATA,audioData)
                        SpUtils.saveFHData(mFHData)
                        val bundle = Bundle()
                        bundle.putString("deviceId", deviceId)
                        bundle.putString("sn", sn)
                        bundle.putInt("checkSecond", checkSecond)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    } else ToastUtil.showToast(this@FetalHeartControllerDevicesActivity,"未测得有效数据")
                }
            }

        })
    }

    /**
     * Does nothing when bleManager is null. On success it records the device and forwards the
     * event. A failure passes the exception's description to onBindFail.
     */
    @SuppressLint("MissingPermission")
    fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        if (null != bleManager) {
            bleManager!!.notify(bleDevice, uuidService, uuidNotify, object :
                BleNotifyCallback() {
                override fun onNotifySuccess() {
                    Log.e("bleMsgLog", "onIndicateSuccess")
                    if (mBindSuccessListener != null) {
                        mBleDevice = bleDevice
                        mBindSuccessListener!!.onNotifySuccess("")
                    }
                }

                override fun onNotifyFailure(exception: BleException?) {
                    Log.e("bleMsgLog", "2222222: " + exception!!.description)
                    if (mBindSuccessListener != null) {
                        mBindSuccessListener!!.onBindFail(exception.description)
                    }
                }

                override fun onCharacteristicChanged(data: String) {
                    // Any exception thrown while handling a packet, such as an index past the end
                    // of a short one, is printed and the packet is dropped, so later packets are
                    // still handled.
                    try {
                        mBindSuccessListener!!.onDataRecive(data)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * 检查蓝牙权限
     */
    private fun checkBluetoothPermission() {
        // From Android 12 (API S) upward the scan, connect and advertise permissions are requested
        // together with fine location; below that, only fine location is requested.
        var permissions = arrayOf(Permission.ACCESS_FINE_LOCATION)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE,
                Permission.ACCESS_FINE_LOCATION
            )
        }
        if (XXPermissions.isGranted(this, permissions)) {
            startScanConnect()
        } else {
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // If only some permissions are granted, nothing continues and no dialog
                        // appears.
                        if (allGranted) {
                            startScanConnect()
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // A permanent denial leads to the settings dialog; an ordinary denial
                        // leads to the retry-or-leave dialog.
                        if (doNotAskAgain) {
                            showPermissionNotAskDialog()
                        } else {
                            showPermissionDeniedDialog()

                        }
                    }

                })
        }
    }

    /**
     * The listeners have to be installed before connectedBleDevices, because the scan callbacks
     * call them through !!. sn must be non-null here.
     */
    fun startScanConnect() {
        bindSuccessMethod()
        OnScanMethod()
        connectedBleDevices(sn!!)
    }

    /**
     * Sets the scan rule (no auto-connect, 15 s timeout) and clears the list. It then waits 2 s, a
     * delay tied to the lifecycle, before scanning. Matching uses serialNumbers; macAddr is only
     * passed on when the scan is restarted.
     */
    fun connectedBleDevices(macAddr: String) {
        val config = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15000)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(config)
        mBleDeviceList.clear()
        postDelayedOnLifecycle(2000L) {
            if (bleManager != null) {
                bleManager!!.scan(object : BleScanCallback() {
                    override fun onScanning(bleDevice: BleDevice) {
                        // Devices without a name are skipped, even when their MAC is in
                        // serialNumbers.
                        if (TextUtils.isEmpty(bleDevice.deviceName)) {
                            return
                        }
                        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
                        if (bleDevice.deviceName != null) {
                            if (serialNumbers.contains(bleDevice.mac)) {
                                mBleDevice = bleDevice
                                mOnScanListener!!.OnScan(mBleDevice)
                            }
                        }
                    }

                    override fun onScanStarted(success: Boolean) {
                        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
                        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
                        // A scan that fails to start is requested again through this same method,
                        // after the same 2 s delay.
                        if (!success) {
                            connectedBleDevices(macAddr)
                        }
                    }

                    // Passes the whole result list on, and OnScanFinish decides whether to offer a
                    // reconnect.
                    override fun onScanFinished(scanResultList: List<BleDevice>) {
                        mOnScanListener!!.OnScanFinish(scanResultList)
                    }
                })
            }
        }
    }

    /**
     * OnScan hands each match to connectCheck. OnScanFinish opens the reconnect dialog when no
     * found device's name contains snName and the screen is not closed; snName must be non-null
     * once the list has entries.
     */
    private fun OnScanMethod() {
        setOnScanListener(object : OnScanListener {
            override fun OnScan(ble: BleDevice) {
                Log.e("bleMsgLog", "onScanning ---连接中--- bleDevice = " + ble.deviceName)
                connectCheck(ble)
            }

            override fun OnScanFinish(ble: List<BleDevice>) {
                var hasIPDevice = ble.isNotEmpty() && ble.any {
                    it.deviceName != null && it.deviceName.contains(snName!!)
                }
                if (!hasIPDevice) if(!isClose) showReConnectDialog()
            }

        })
    }

    /**
     * Scans at once without the 2 s delay and keeps the last device whose name contains "FHR" in
     * mBleDevice. It never connects, and it reports the finish only if a scan listener is set.
     */
    fun toScanDevice() {
        val config = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15000)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(config)
        mBleDeviceList.clear()
        mBleDeviceList.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanning(bleDevice: BleDevice) {
                if (TextUtils.isEmpty(bleDevice.deviceName)) {
                    return
                }
                Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
                if (bleDevice.deviceName != null) {
                    if (bleDevice.deviceName.contains("FHR")) {
                        mBleDevice = bleDevice
                    }
                }
            }

            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                if (mOnScanListener != null) {
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }
                LogUtils.e("onScanFinished ---扫描结束--- 发现设备 ${scanResultList.size}")
            }
        })
    }

    /**
     * 连接设备请求
     */
    @SuppressLint("MissingPermission", "SetTextI18n", "StringFormatInvalid")
    fun connectCheck(bleDevice: BleDevice) {
        // The running scan is cancelled before connecting, so it stops reporting more matches.
        // Without a manager, one is set up and the connect waits 2 s.
        if (null != bleManager) {
            bleManager!!.cancelScan()
            connect(bleDevice)
        } else {
            val config = BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(15000)
                .build()
            bleManager = BleManager.getInstance()
            bleManager!!.initScanRule(config)
            mBleDeviceList.clear()
            postDelayedOnLifecycle(2000L) { connect(bleDevice) }
        }
    }
    /**
     * A successful connect asks for an MTU of 200, and only a changed MTU reports the connection
     * onward, which is what starts notifications. A failed connect reports onBindFail, which has
     * no body here, then cancels the scan and drops all connections.
     */
    fun connect(bleDevice: BleDevice) {
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = " + bleDevice.deviceName)
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = " + bleDevice.deviceName)
                if (mBindSuccessListener != null) mBindSuccessListener!!.onBindFail(bleDevice.mac)

                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (bleManager != null) {
                    bleManager!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                        override fun onSetMTUFailure(exception: BleException) {
                            // The readings need more than the default MTU, so this ends as a
                            // failed connection does.
                            if (mBindSuccessListener != null) mBindSuccessListener!!.onBindFail(bleDevice.mac)
                            bleManager!!.cancelScan()
                            bleManager!!.disconnectAllDevice()
                        }

                        override fun onMtuChanged(mtu: Int) {
                            if (mBindSuccessListener != null) { mBindSuccessListener!!.onConnectedSuccess(
                                bleDevice.mac
                            )
                            }
                            if (bleManager != null) {
                                bleManager!!.cancelScan()
                            }
                        }
                    })
                }
            }

            // Every disconnect is forwarded, whether the app started it or not.
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                if (mBindSuccessListener != null) mBindSuccessListener!!.onDisConnected(bleDevice.mac)
            }
        })
    }

    /**
     * Any earlier dialog is dismissed first, so only one is shown. The layout has three buttons
     * and only tv_ok is left visible. It drops all connections and scans again for sn.
     */
    private fun showReConnectDialog() {
        if (reconnectDialog != null) {
            reconnectDialog!!.dismiss()
        }
        reconnectDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.logout_dialogs)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "暂无连接到设备，请确认设备是否开启？"
                    val yesTv =
                        viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_yes) as TextView
                    val cancelTv =
                        viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_cancel) as TextView
                    val confirmTv = viewHolder.getView(com.melrirex.medisana.R.id.tv_ok) as TextView
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_ok
                    ) {
                        baseDialogFragment.dismiss()
                        bleManager!!.disconnectAllDevice()
                        connectedBleDevices(sn!!)
                    }
                    confirmTv.visibility = View.VISIBLE
                    yesTv.visibility = View.GONE
                    cancelTv.visibility = View.GONE
                }
            })
            .show()
    }

    /**
     * The back key is consumed here and routed to the exit dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The flags are set first, so late scan callbacks see the screen as closed. The manager is
        // then nulled, so later null checks skip BLE work.
        isClose = true
        isDestory = true
        // stop the measuring timer so it no longer runs after the screen is gone
        timeHandler.removeCallbacks(runnable)
        if (bleManager != null) {
            bleManager!!.cancelScan()
            bleManager!!.disconnectAllDevice()
            bleManager!!.destroy()
            bleManager = null
        }
    }

    /**
     * Requires a non-null bleManager and an assigned mBleDevice. Each successful write is
     * compared, as trimmed hex and ignoring case, with Constants.yiCeNotify and yiCeWriteOpen, and
     * the matching next command constant goes to onWriteSuccess, which has no body in this screen.
     * Failures are only logged.
     */
    fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        bleManager!!.write(
            mBleDevice,
            uuidService,
            uuidWrite,
            com.clj.fastble.utils.HexUtil.hexStringToBytes(hex),
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    Log.e(
                        "",
                        "onWriteSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString()
                            .trim())
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString().trim()
                            .equals(Constants.yiCeNotify, true)) {
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen)
                    }
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString().trim()
                            .equals(Constants.yiCeWriteOpen, true)) {
                        Log.e(
                            "bleMsgLog", "onOpenSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(
                                justWrite, false
                            ).toString().trim()
                        )
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteDian)
                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    Log.e("bleMsgLog", "onWriteFailure: " + exception.description)
                }
            })
    }


    /**
     * 无权限，是否去应用程序设置中获取权限
     */
    private fun showPermissionNotAskDialog() {
        // Opens the app's permission settings through XXPermissions and finishes at once, so the
        // user must reopen the screen after granting.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_yes
                    ) {
                        baseDialogFragment.dismiss()
                        XXPermissions.startPermissionActivity(this@FetalHeartControllerDevicesActivity)
                        finish()
                    }
                }
            })
            .show()
    }
    /**
     * 授权失败弹窗
     */
    private fun showPermissionDeniedDialog() {
        // "Yes" runs checkBluetoothPermission again, which can bring this dialog back after
        // another denial. "Cancel" closes the screen.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_yes
                    ) {
                        baseDialogFragment.dismiss()
                        checkBluetoothPermission()
                    }
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_cancel
                    ) {
                        baseDialogFragment.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }
    /**
     * 设备不支持蓝牙dialog
     */
    private fun showNoSupportDialog() {
        // The only way out of this dialog is closing the screen.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "设备不支持蓝牙"
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_yes
                    ) {
                        baseDialogFragment.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }
    /**
     * "Yes" finishes without any handoff, so a measurement in progress is dropped. "Cancel" only
     * dismisses the dialog.
     */
    private fun showExitDialog(){
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(com.melrirex.medisana.R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(com.melrirex.medisana.R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(viewHolder: ViewHolder, baseDialogFragment: BaseLDialog<*>) {
                    (viewHolder.getView(com.melrirex.medisana.R.id.tv_alert_dialog_message) as TextView).text =
                        "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_yes
                    ) {
                        baseDialogFragment.dismiss()
                        finish()
                    }
                    viewHolder.setOnClickListener(
                        com.melrirex.medisana.R.id.tv_alert_dialog_cancel
                    ) {
                        baseDialogFragment.dismiss()
                    }
                }
            })
            .show()
    }

}
