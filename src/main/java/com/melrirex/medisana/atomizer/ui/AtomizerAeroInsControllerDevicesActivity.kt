/*
 * Runs a live control screen for one Bluetooth LE device. Once Bluetooth is on and the runtime
 * permissions are granted, it scans for the device whose MAC matches the sn extra, connects,
 * negotiates the MTU and subscribes to notifications. After that, each 56-character status frame
 * updates the remaining time, mode, gear and battery views. Mode taps, gear-slider releases and
 * shutdown are sent as hex commands through writeBle on the same service. Scan and GATT callbacks
 * report through two listener fields that startScanConnect installs before the first scan. Shared
 * fields (bleManager, mBleDevice, sn, time, isDirectMode, isClose) decide whether a lost link
 * offers a reconnect, ends the session on the result screen, or is ignored during teardown.
 */
package com.melrirex.medisana.atomizer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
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
import com.example.indicatorseekbar.IndicatorSeekBar
import com.example.indicatorseekbar.OnSeekChangeListener
import com.example.indicatorseekbar.SeekParams
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.atomizer.viewmodel.AtomizerViewModel
import com.melrirex.medisana.databinding.ActivityAtomizerAeroinsControllerDevicesBinding
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.constant.BluetoothCommand
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

import java.text.SimpleDateFormat
import java.util.TimeZone

class AtomizerAeroInsControllerDevicesActivity :
    BaseActivity<ActivityAtomizerAeroinsControllerDevicesBinding, AtomizerViewModel>() {
    var deviceId: String? = null
    /**
     * Target device address read from the intent; scan matching compares it against each device's
     * MAC, and onConnectedSuccess overwrites it with the connected device's MAC, so shutDown
     * forwards that value.
     */
    var sn: String? = null
    var img: String? = null
    var measureImg: String? = null
    var name: String? = null
    /**
     * Set only in onDestroy; the scan-finish and disconnect handlers check it so that callbacks
     * fired by teardown open no dialog and start no result screen.
     */
    var isClose = false
    /**
     * Held so teardown can stop it and so delayed lambdas can tell, through the null check, that
     * the screen was destroyed; it is obtained from BleManager.getInstance() in
     * connectedBleDevices or connectCheck.
     */
    var bleManager: BleManager? = null
    /**
     * Must be set before a scan starts, because onScanning and onScanFinished dereference it with
     * !!.
     */
    var mOnScanListener: OnScanListener? = null
    /**
     * Must be set before notifications arrive, because onCharacteristicChanged dereferences it
     * with !!; the other callbacks check it for null.
     */
    var mBindSuccessListener: OnBindSuccessListener? = null
    var serialNumbers: ArrayList<String> = ArrayList()
    var mBleDeviceList: ArrayList<BleDevice> = arrayListOf()
    var setTime: Long = 15000
    /**
     * Request code that onActivityResult matches to recognise the answer to the system
     * enable-Bluetooth prompt.
     */
    val REQUEST_ENABLE_BT = 100
    /**
     * Remaining seconds from the last parsed status frame; 0 until the first frame arrives, which
     * makes a disconnect offer a reconnect rather than end the session. It is passed to the result
     * screen.
     */
    var time: Int = 0
    /**
     * Assigned when the scan sees the target and again on notify success; writeBle reads it, so
     * any write issued before the scan has found the device throws, because a lateinit property is
     * read before it is set.
     */
    lateinit var mBleDevice: BleDevice
    var familyId = ""
    /**
     * Current gear: the slider's progress while dragging, reset to 1 on a mode switch, and
     * overwritten by the gear byte of each status frame.
     */
    var gear:Int = 1
    override fun ActivityAtomizerAeroinsControllerDevicesBinding.initView() {
        // The !! calls need the launching intent to carry extras, including a serialNumbers list;
        // if it is missing, initView throws.
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        serialNumbers = intent.extras!!.getStringArrayList("serialNumbers")!!
        img = intent.extras!!.getString("img")
        measureImg = intent.extras!!.getString("measureImg")
        // Uses the stored family-member value, or "0" when that value is empty or was never
        // stored.
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
                Constants.FAMILYMEMBER,
                "0"
            ) else "0"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { showExitDialog() }
        // Switching to breathing mode does nothing when that mode is already active. Otherwise it
        // resets the gear to 1, locks the slider and sends the breathing-mode command on
        // characteristic aeroIns[1].
        mBinding.llBreathe.setOnClickListener {
            if (!isDirectMode) return@setOnClickListener
            isDirectMode = false
            gear = 1
            mBinding.insb.setProgress(1f)
            mBinding.insb.isEnabled = false
            mBinding.ivBreathe.setImageResource(R.mipmap.ic_breathe_on)
            mBinding.tvBreathe.setTextColor(Color.parseColor("#FF3AD79D"))
            mBinding.ivDirect.setImageResource(R.mipmap.ic_direct_off)
            mBinding.tvDirect.setTextColor(Color.parseColor("#FF999999"))
            writeBle(
                Constants.aeroIns[0],
                Constants.aeroIns[1],
                BluetoothCommand.AeroIns_Breath
            )
        }
        // Mirror of the breathing handler: it ignores repeat taps, resets the gear to 1, unlocks
        // the slider and sends the direct-mode command.
        mBinding.llDirect.setOnClickListener {
            if (isDirectMode) return@setOnClickListener
            isDirectMode = true
            gear = 1
            mBinding.insb.setProgress(1f)
            mBinding.insb.isEnabled = true
            mBinding.ivBreathe.setImageResource(R.mipmap.ic_breathe_off)
            mBinding.tvBreathe.setTextColor(Color.parseColor("#FF999999"))
            mBinding.ivDirect.setImageResource(R.mipmap.ic_direct_on)
            mBinding.tvDirect.setTextColor(Color.parseColor("#FF3AD79D"))
            writeBle(
                Constants.aeroIns[0],
                Constants.aeroIns[1],
                BluetoothCommand.AeroIns_Direct
            )
        }
        // onSeeking only records the progress; one command goes out when the finger lifts, so a
        // drag across several positions costs one write, not one per step.
        mBinding.insb.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                gear = seekParams!!.progress
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                // Only gears 1 to 4 have a command here; any other value, for example 5 after a
                // status frame moved the slider to its fifth stop, sends nothing.
                when (gear) {
                    1 -> {
                        writeBle(
                            Constants.aeroIns[0],
                            Constants.aeroIns[1],
                            BluetoothCommand.AeroIns_Direct_Injection_1
                        )
                    }
                    2 -> {
                        writeBle(
                            Constants.aeroIns[0],
                            Constants.aeroIns[1],
                            BluetoothCommand.AeroIns_Direct_Injection_2
                        )
                    }
                    3 -> {
                        writeBle(
                            Constants.aeroIns[0],
                            Constants.aeroIns[1],
                            BluetoothCommand.AeroIns_Direct_Injection_3
                        )

                    }
                    4 -> {
                        writeBle(
                            Constants.aeroIns[0],
                            Constants.aeroIns[1],
                            BluetoothCommand.AeroIns_Direct_Injection_4
                        )
                    }
                }
            }

        })
        mBinding.ivShutdown.setOnClickListener {
            shutDown()
        }
        // Startup order: with no adapter the screen offers only an exit dialog. An enabled adapter
        // goes straight to the permission check. A disabled one triggers the system enable prompt,
        // whose answer arrives in onActivityResult.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            showNoSupportDialog()
        } else {
            if (bluetoothAdapter.isEnabled) {
                checkBluetoothPermission()
            } else {
                val enableBt = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBt, REQUEST_ENABLE_BT)
            }
        }
    }

    /**
     * The shutdown write is asynchronous and is not awaited: the result screen is started and this
     * activity finished right away, and finishing runs onDestroy's teardown.
     */
    private fun shutDown() {
        writeBle(
            Constants.aeroIns[0],
            Constants.aeroIns[1],
            BluetoothCommand.AeroIns_ShuntDown
        )
        val intent = Intent(mActivity, AtomizerAeroInsDevicesResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("sn", sn)
        bundle.putString("deviceId", deviceId)
        // time and isDirectMode are the values from the last status frame or mode tap, so the
        // result screen sees the state as it stood at shutdown.
        bundle.putInt("time", time)
        bundle.putBoolean("isDirectMode", isDirectMode)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    /**
     * The back key is consumed on key-down and routed to the same exit confirmation as the toolbar
     * back button, so leaving always asks first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Setting isClose before disconnecting makes the resulting onDisConnected callback a no-op.
     * Nulling bleManager makes the pending delayed scan or connect and the MTU callback skip their
     * work.
     */
    override fun onDestroy() {
        super.onDestroy()
        isClose = true
        bleManager?.apply {
            cancelScan()
            disconnectAllDevice()
            destroy()
            bleManager = null
        }
    }

    /**
     * Declining the enable prompt leads to a dialog whose only button closes the screen; accepting
     * continues with the permission check.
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
     * Internal event channel between the fastble callbacks and the screen logic; bindSuccessMethod
     * installs the one implementation used here.
     */
    interface OnBindSuccessListener {
        fun onBindSuccess(view: String)
        fun onBindFail(view: String)
        fun onDisConnected(view: String)
        fun onConnectedSuccess(view: String)
        fun onNotifySuccess(view: String)
        fun onDataRecive(data: String)
        fun onWriteSuccess(data: String)
    }

    /**
     * Scan events: OnScan fires for each sighting of the target, OnScanFinish with all results
     * when the scan ends.
     */
    interface OnScanListener {
        fun OnScan(ble: BleDevice)
        fun OnScanFinish(ble: List<BleDevice>)
    }

    fun setOnScanListener(listener: OnScanListener) {
        mOnScanListener = listener
    }

    fun setOnBindSuccessListener(listener: OnBindSuccessListener) {
        mBindSuccessListener = listener
    }

    /**
     * Order matters: both listeners must be installed before connectedBleDevices starts scanning,
     * because the scan callbacks use them without null checks. sn must be non-null.
     */
    fun startScanConnect() {
        bindSuccessMethod()
        OnScanMethod()
        connectedBleDevices(sn!!)
    }

    /**
     * True while the device runs in direct mode; it gates the gear slider, makes repeated mode
     * taps no-ops, and is sent to the result screen.
     */
    var isDirectMode = false
    /**
     * Of the handlers installed here, only onDataRecive, onConnectedSuccess and onDisConnected do
     * work; the others are empty.
     */
    private fun bindSuccessMethod() {
        setOnBindSuccessListener(object : OnBindSuccessListener {
            @SuppressLint("SimpleDateFormat")
            override fun onDataRecive(data: String) {
                // Frames of any other length are ignored. The fields below are two-character hex
                // bytes counted from character 40, so the tail holds 16 characters, or 8 bytes.
                if (data.length == 56) {
                    var subtracData = data.substring(40)
                    //剩余时间
                    val stringTime: String = subtracData.substring(4, 6)
                    time = HexUtil.hexToInt(stringTime)
                    // time is in seconds and is passed as milliseconds. With a UTC zone the offset
                    // cannot shift the minutes, so for example time = 90 gives 90000 ms, shown as
                    // "01:30".
                    val format = SimpleDateFormat("mm:ss")
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    mBinding.tvTime.text = format.format(time * 1000)
                    //更新进度条
                    mBinding.circleSlider.setProgress(time * 100f / 600) // the ring runs 0 to 100
                    subtracData.substring(6, 8)
                    //模式
                    val mode = subtracData.substring(8, 10)
                    // Any mode byte other than "AA" counts as breathing mode; the views are set
                    // the same way the two mode buttons set them.
                    if(mode == "AA"){
                        isDirectMode = true
                        mBinding.insb.isEnabled = true
                        mBinding.ivBreathe.setImageResource(R.mipmap.ic_breathe_off)
                        mBinding.tvBreathe.setTextColor(Color.parseColor("#FF999999"))
                        mBinding.ivDirect.setImageResource(R.mipmap.ic_direct_on)
                        mBinding.tvDirect.setTextColor(Color.parseColor("#FF3AD79D"))
                    }else{
                        isDirectMode = false
                        mBinding.insb.isEnabled = false
                        mBinding.ivBreathe.setImageResource(R.mipmap.ic_breathe_on)
                        mBinding.tvBreathe.setTextColor(Color.parseColor("#FF3AD79D"))
                        mBinding.ivDirect.setImageResource(R.mipmap.ic_direct_off)
                        mBinding.tvDirect.setTextColor(Color.parseColor("#FF999999"))
                    }
                    //档位
                    val gears = subtracData.substring(10, 12)
                    gear = HexUtil.hexToInt(gears)
                    // In direct mode the device's odd gears 1, 3, 5, 7 and 9 map to slider stops 1
                    // to 5; any other value leaves the slider where it was. In breathing mode the
                    // slider is not moved, though gear still takes the reported value.
                    if (isDirectMode){
                        when (gear) {
                            1 -> {
                                mBinding.insb.setProgress(1f)
                            }
                            3 -> {
                                mBinding.insb.setProgress(2f)
                            }
                            5 -> {
                                mBinding.insb.setProgress(3f)
                            }
                            7 -> {
                                mBinding.insb.setProgress(4f)
                            }
                            9 -> {
                                mBinding.insb.setProgress(5f)
                            }
                        } }
                    //电池电量
                    val battery = subtracData.substring(12, 14)
                    val batteryNum = HexUtil.hexToInt(battery)
                    mBinding.battery.setBattery(batteryNum)
                    mBinding.tvBatteryTip.text = "${batteryNum}%"

                }
            }

            override fun onWriteSuccess(data: String) {

            }

            // Notifications are opened on service aeroIns[0] and characteristic aeroIns[2], while
            // writeBle sends on aeroIns[1] of the same service. The layout then swaps from the
            // pre-connection view to the measuring view.
            override fun onConnectedSuccess(mac: String) {
                sn = mac
                openBleIndicate(
                    mBleDevice,
                    Constants.aeroIns[0],
                    Constants.aeroIns[2]
                )
                mBinding.llBefore.visibility = View.GONE
                mBinding.llMeasure.visibility = View.VISIBLE
                mBinding.tvDeviceConnected.visibility = View.VISIBLE
                mBinding.tvDeviceConnected.text = "连接成功"
            }

            override fun onDisConnected(view: String) {
                // A disconnect before any remaining time has been reported offers a reconnect;
                // once time is nonzero it ends the session and goes to the result screen. Neither
                // happens while the screen is closing (onDestroy's teardown disconnects too).
                if (!isClose && time == 0) {
                    showReConnectDialog()
                } else if(!isClose && time != 0) {
                    shutDown()
                }
            }


            override fun onBindFail(view: String) {
            }

            override fun onBindSuccess(view: String) {
            }

            override fun onNotifySuccess(view: String) {
            }

        })
    }


    /**
     * Kept so showReConnectDialog can dismiss a prior dialog before showing a new one; a scan miss
     * followed by a disconnect therefore leaves one dialog on screen, not two.
     */
    var reconnectDialog: WLDDialog? = null
    /**
     * A sighting of the target connects at once through connectCheck. A finished scan whose
     * results hold no device with exactly the sn MAC asks the user to retry, unless the screen is
     * closing.
     */
    private fun OnScanMethod() {
        setOnScanListener(object : OnScanListener {
            override fun OnScan(ble: BleDevice) {
                Log.e("bleMsgLog", "onScanning ---连接中--- bleDevice = ${ble.deviceName}")
                connectCheck(ble)
            }

            override fun OnScanFinish(ble: List<BleDevice>) {
                var isContainSn = false
                if (ble.isNotEmpty()) {
                    for (device in ble) {
                        // This check needs an exact MAC match, while onScanning accepts any device
                        // whose MAC is contained in sn.
                        if (device.mac == sn!!) {
                            isContainSn = true
                            break
                        }
                    }
                }
                if (!isContainSn && !isClose) {
                    Log.e("bleMsgLog", "onScanning ---重新连接中--- bleDevice = ${ble.size}")
                    showReConnectDialog()
                }
            }
        })
    }

    /**
     * Only the single OK button is shown and taps outside do not close the dialog, so the user can
     * only retry. Retrying drops every connection and starts a fresh scan for sn.
     */
    private fun showReConnectDialog() {
        reconnectDialog?.dismiss()
        reconnectDialog =
            WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialogs)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message)
                            .text = "暂无连接到设备，请确认设备是否开启？重新连接会重新测量数据"
                        val yes = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
                        val cancel = holder.getView<TextView>(R.id.tv_alert_dialog_cancel)
                        val ok = holder.getView<TextView>(R.id.tv_ok)
                        holder.setOnClickListener(R.id.tv_ok) {
                            dialog.dismiss()
                            bleManager!!.disconnectAllDevice()
                            connectedBleDevices(sn!!)
                        }
                        ok.visibility = View.VISIBLE
                        yes.visibility = View.GONE
                        cancel.visibility = View.GONE
                    }
                })
                .show()
    }

    /**
     * Each call builds a fresh scan rule (15 s timeout, autoConnect off) and starts the scan 2000
     * ms later, bound to the activity's lifecycle. The null check skips the scan if onDestroy has
     * run in the meantime.
     */
    fun connectedBleDevices(macAddr: String) {
        val scanRuleConfig =
            BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(15000)
                .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()
        postDelayedOnLifecycle(2000) {
            if (bleManager != null) {
                bleManager!!.scan(object : BleScanCallback() {
                    override fun onScanStarted(success: Boolean) {
                        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
                        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
                        // A scan that fails to start calls this method again, which schedules
                        // another attempt 2000 ms later.
                        if (!success) {
                            connectedBleDevices(macAddr)
                        }
                    }

                    override fun onScanning(bleDevice: BleDevice) {
                        // Unnamed advertisements are skipped before the MAC is compared, so the
                        // target must advertise a name to be found.
                        if (TextUtils.isEmpty(bleDevice.deviceName)) return
                        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
                        if (bleDevice.deviceName == null) return
                        if (sn!!.contains(bleDevice.mac)) {
                            mBleDevice = bleDevice
                            mOnScanListener!!.OnScan(mBleDevice)
                        }

                    }

                    override fun onScanFinished(scanResultList: List<BleDevice?>) {
                        // The library's nullable list is cast to a non-null element type before
                        // the listener walks it.
                        mOnScanListener!!.OnScanFinish(scanResultList as List<BleDevice>)
                    }
                })
            }
        }
    }

    /**
     * On a connect failure, scanning stops and all links are dropped; the bind-fail handler on
     * this screen is empty, so no dialog appears from this path. On success, an MTU of 200 is
     * requested before anything else happens.
     */
    fun connect(bleDevice: BleDevice) {
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = ${bleDevice.deviceName}")
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                Log.e(
                    "bleMsgLog",
                    "onConnectSuccess ---连接设备---连接失败--- bleDevice = ${bleDevice.deviceName}"
                )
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
                        override fun onSetMTUFailure(exception: BleException?) {
                            // A refused MTU request is treated as the BLE default of 23 bytes, so
                            // the connection still goes ahead.
                            onMtuChanged(23)
                        }

                        // The listener hears about the connection only once the MTU exchange
                        // ends, whether it succeeds or fails. Opening notifications and switching
                        // the layout therefore wait for the MTU exchange.
                        override fun onMtuChanged(mtu: Int) {
                            LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                            Log.e(
                                "bleMsgLog",
                                "onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice.deviceName}"
                            )
                            if (mBindSuccessListener != null) mBindSuccessListener!!.onConnectedSuccess(
                                bleDevice.mac
                            )
                            if (bleManager != null) bleManager!!.cancelScan()
                        }
                    })
                }
            }

            // Every link loss, including one the app itself starts, is forwarded; the listener
            // uses isClose and time to decide what follows.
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
     * When a manager exists, the running scan is cancelled before connecting. Without one, a scan
     * rule is rebuilt and the connect is delayed 2000 ms, matching the delay in
     * connectedBleDevices.
     */
    fun connectCheck(bleDevice: BleDevice) {
        if (bleManager != null) {
            bleManager!!.cancelScan()
            connect(bleDevice)
        } else {
            val scanRuleConfig =
                BleScanRuleConfig.Builder()
                    .setAutoConnect(false) // 连接时的autoConnect参数
                    .setScanTimeOut(15000)              // 扫描超时时间
                    .build()
            bleManager = BleManager.getInstance()
            bleManager!!.initScanRule(scanRuleConfig)
            mBleDeviceList.clear()
            postDelayedOnLifecycle(2000) {
                connect(bleDevice)
            }
        }
    }

    /**
     * Subscribes through the library's notify call; nothing happens when the manager has already
     * been released.
     */
    fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        if (bleManager != null) {
            bleManager!!.notify(
                bleDevice,
                uuidService,
                uuidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.e("bleMsgLog", "onIndicateSuccess")
                        if (mBindSuccessListener != null) {
                            // The device is stored again here so later writes target the device
                            // whose notifications are open.
                            mBleDevice = bleDevice
                            mBindSuccessListener!!.onNotifySuccess("")
                        }
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        // The handler assumes the library always passes an exception; a null one
                        // would throw here.
                        val description = exception!!.description
                        Log.e("bleMsgLog", "2222222: $description")
                        if (mBindSuccessListener != null) mBindSuccessListener!!.onBindFail(exception.description)
                    }

                    override fun onCharacteristicChanged(data: String) {
                        // Any exception thrown while parsing a frame or updating views is caught
                        // and printed, so one bad frame neither reaches the Bluetooth callback nor
                        // stops later frames.
                        try {
                            mBindSuccessListener!!.onDataRecive(data)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Converts the hex command into bytes and writes it to mBleDevice. bleManager must be non-null
     * and mBleDevice already assigned. A failure is only logged and is not retried.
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
                        "onWriteSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(
                            justWrite,
                            false
                        ).toString().trim())
                    // The echoed bytes are formatted back to hex without spaces and compared,
                    // ignoring case, with two constants. A match calls onWriteSuccess, which this
                    // screen leaves empty.
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false)
                            .toString().trim()
                            .equals(Constants.yiCeNotify, ignoreCase = true)
                    ) {
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen)
                    }
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false)
                            .toString().trim()
                            .equals(Constants.yiCeWriteOpen, ignoreCase = true)
                    ) {
                        Log.e(
                            "bleMsgLog",
                            "onOpenSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(
                                justWrite,
                                false
                            ).toString().trim())
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteDian)
                    }
                }

                override fun onWriteFailure(exception: BleException) {
                    Log.e("bleMsgLog", "onWriteFailure: " + exception.description)
                }
            })
    }

    /**
     * Before Android 12 (API 31), only fine location is requested. From API 31 on, the Bluetooth
     * scan, connect and advertise permissions are added. Everything must be granted before
     * scanning starts.
     */
    private fun checkBluetoothPermission() {
        var permissions = arrayOf<String>(
            Permission.ACCESS_FINE_LOCATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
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
                    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
                        // A partial grant does nothing further: no scan and no dialog, so the
                        // screen stays on its pre-connection layout.
                        if (!allGranted) return
                        startScanConnect()
                    }

                    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
                        // A permanent denial leads to the settings dialog; an ordinary denial
                        // leads to the retry dialog, which calls this method again.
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
     * Shown when the user declines the enable prompt; its one button closes the screen.
     */
    private fun showOpenBLEFaiDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "开启蓝牙失败"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        this@AtomizerAeroInsControllerDevicesActivity.finish()
                    }
                }
            })
            .show()
    }

    /**
     * Opens the app's permission settings and finishes this screen at once, so returning from
     * settings does not resume the session here.
     */
    private fun showPermissionNotAskDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        XXPermissions.startPermissionActivity(this@AtomizerAeroInsControllerDevicesActivity)
                        this@AtomizerAeroInsControllerDevicesActivity.finish()
                    }
                }
            })
            .show()
    }

    /**
     * Retry runs the whole permission check again; cancel closes the screen.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        checkBluetoothPermission()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        this@AtomizerAeroInsControllerDevicesActivity.finish()
                    }
                }
            })
            .show()
    }


    /**
     * Shown when BluetoothAdapter.getDefaultAdapter() returns null; the screen cannot work, so the
     * only button closes it.
     */
    private fun showNoSupportDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "设备不支持蓝牙"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        this@AtomizerAeroInsControllerDevicesActivity.finish()
                    }
                }
            })
            .show()
    }

    /**
     * Confirming finishes the activity, which runs onDestroy's teardown; the result screen is
     * reached only through shutDown.
     */
    private fun showExitDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        this@AtomizerAeroInsControllerDevicesActivity.finish()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }
}
