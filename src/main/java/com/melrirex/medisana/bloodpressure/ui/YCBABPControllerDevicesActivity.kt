/*
 * Runs one blood-pressure measurement over Bluetooth LE. initView reads the target device's sn and
 * images from the intent extras, then makes sure Bluetooth is on and permissions are granted.
 * startScanConnect installs two listener objects and scans for a device whose MAC appears in sn; a
 * match stops the scan, connects, requests an MTU and subscribes to notifications on
 * Constants.yice[0]/yice[3], after which each successful write picks the next command.
 * onDataRecive parses incoming frames: an error frame updates the status text, and a result frame
 * ends the session and opens DeviceResultActivity. bleManager is shared by every step and becomes
 * null once the session ends, and isClose suppresses reconnect prompts after onDestroy.
 */
package com.melrirex.medisana.bloodpressure.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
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
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.bloodpressure.viewmodel.BloodPressureViewModel
import com.melrirex.medisana.databinding.ActivityYcbabpControllerDevicesBinding
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class YCBABPControllerDevicesActivity :
    BaseActivity<ActivityYcbabpControllerDevicesBinding, BloodPressureViewModel>() {

    /**
     * Passed on unchanged to DeviceResultActivity with the reading.
     */
    var deviceId : String?= null
    /**
     * Starts as the sn extra and is matched by containment against scanned MACs;
     * onConnectedSuccess then replaces it with the connected device's MAC.
     */
    var sn : String ?= null
    var serialNumbers : ArrayList<String> = ArrayList()
    var img : String ?= null
    var measureImg : String ?= null
    var name : String ?= null
    var snName : String ?= null
    /**
     * Set when a scan match is found or a subscription succeeds. writeBle always writes to it, so
     * reading it before a match throws.
     */
    lateinit var mBleDevice : BleDevice
    var userInfo : UserBodyDataBean? = null
    var mBleDeviceList : ArrayList<BleDevice> = arrayListOf()
    /**
     * Null before the first scan and again after a result or onDestroy. Some paths check for null
     * first, while others dereference it with !!.
     */
    var bleManager : BleManager ? = null
    /**
     * Installed by startScanConnect before any scan starts. The scan callbacks dereference it with
     * !!.
     */
    var mOnScanListener : OnScanListener ? = null
    var mBindSuccessListener : OnBindSuccessListener ? = null
    var userJson : String = ""
    var familyId : String = ""

    fun setOnScanListener(listener: OnScanListener){
        mOnScanListener = listener
    }

    fun setOnBindSuccessListener(listener: OnBindSuccessListener) {
        mBindSuccessListener = listener
    }

    override fun ActivityYcbabpControllerDevicesBinding.initView() {
        // Every extra here is read through !!, so a launch without a bundle, or without a
        // serialNumbers list, throws.
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        serialNumbers = intent.extras!!.getStringArrayList("serialNumbers")!!
        img = intent.extras!!.getString("img")
        measureImg = intent.extras!!.getString("measureImg")

        // An empty stored value falls back to "0". For example, a stored "" gives "0" and a stored
        // "7" gives "7".
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER, "0") != ""){
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }else{
            "0"
        }
        mBinding.tpocBackLlayout.setOnClickListener {
            //返回
            showExitDialog()
        }

        // A device with no adapter gets the no-support dialog. A disabled adapter is sent to the
        // system enable prompt, whose answer arrives in onActivityResult; an enabled one goes
        // straight to the permission check.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if(bluetoothAdapter == null){
            showNoSupportDialog()
        }else{
            if(bluetoothAdapter.isEnabled){
                checkBluetoothPermission()
            }else{
                startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
            }
        }
    }

    /**
     * Request code that matches the system enable-Bluetooth prompt. As an instance property it is
     * initialized at construction, before initView reads it.
     */
    val REQUEST_ENABLE_BT = 100
    /**
     * Only the enable prompt is handled. Approval continues to the permission check, and any other
     * result, including cancel, shows a dialog that closes the activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_ENABLE_BT){
            if(resultCode == Activity.RESULT_OK){
                checkBluetoothPermission()
            }else{
                showOpenBLEFaiDialog()
            }
        }
    }


    /**
     * 检查权限
     */
    private fun checkBluetoothPermission(){
        // Below Android 12 only fine location is requested. From API 31 (S) the three runtime
        // Bluetooth permissions are added to it.
        var permission =  arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {    //解决Android12权限问题
            permission =  arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION)
        }
        // If everything is already granted, scanning starts at once. Otherwise the request result
        // decides: all granted starts scanning, a partial grant does nothing further here, and a
        // denial shows either the settings dialog (denied for good) or the retry dialog.
        if (!XXPermissions.isGranted(this, permission)) {
            XXPermissions.with(this)
                .permission(permission)
                // 监听获取权限的结果
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        if (allGranted) {
                            // 所有权限申请成功回调
                            startScanConnect()
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        if (doNotAskAgain) {
                            showPermissionNotAskDialog()
                            //被永久拒绝授权，请手动授予权限
                        } else {
                            showPermissionDeniedDialog()
                            //获取权限失败
                        }
                    }
                })
        } else {
            // 所有权限已经授予过的回调
            startScanConnect()
        }
    }

    /**
     * The listeners must be installed before scanning, because the scan and GATT callbacks call
     * them. sn must be non-null here.
     */
    fun startScanConnect(){
        bindSuccessMethod()
        OnScanMethod()
        connectedBleDevices(sn!!)
    }

    /**
     *  连接成功
     */
    private fun bindSuccessMethod() {
        // Holds the measurement protocol for the session. onBindSuccess and onBindFail are empty,
        // so a connect failure only tears down the link.
        setOnBindSuccessListener(object : YCBABPControllerDevicesActivity.OnBindSuccessListener{
            override fun onBindSuccess(view: String) { }

            override fun onBindFail(view: String) { }

            override fun onNotifySuccess(view: String) {
                // First write after the subscription succeeds. writeBle's success callback then
                // chains the remaining commands.
                writeBle(Constants.yice[0], Constants.yice[1], Constants.yiCeNotify)
            }

            override fun onDataRecive(data: String) {
                // Frames are matched on their first six hex characters, and a frame shorter than
                // six throws inside substring, which the try in onCharacteristicChanged catches.
                // In an error frame, byte 3 selects the message: 3 shows the
                // overpressure-protection text, and values outside 0 to 4 leave the text
                // unchanged.
                if(data.substring(0, 6) == "050BB9"){
                    //返回异常数据
                    val data = HexUtil.hexToByte(data)
                    val errCode = HexUtil.byteToInt(data[3])
                    when (errCode) {
                        1 -> mBinding.tvDeviceConnected.setText("气袋没绑好,请重新测量")
                        2 -> mBinding.tvDeviceConnected.setText("测量结果数值有误,请重新测量")
                        3 -> mBinding.tvDeviceConnected.setText("进入超压保护,请重新测量")
                        4 -> mBinding.tvDeviceConnected.setText("测量中干预过多,请重新测量")
                        0 -> mBinding.tvDeviceConnected.setText("测量不到有效脉搏,请重新测量")
                    }
                }else if(data.substring(0, 6) == "080BB8"){
                    //返回数据
                    val data = HexUtil.hexToByte(data)
                    // In a result frame, bytes 4, 5 and 6 give systolic, diastolic and heart rate.
                    // The link is closed and bleManager cleared before leaving, so pending delayed
                    // scans return early and onDestroy skips its own cleanup.
                    val entity = BloodpressureResultData()
                    entity.systolicPressure = HexUtil.byteToInt(data[4])
                    entity.diastolicPressure = HexUtil.byteToInt(data[5])
                    entity.heartRate = HexUtil.byteToInt(data[6])
                    entity.serialNumber = sn!!
                    bleManager!!.cancelScan()
                    bleManager!!.disconnectAllDevice()
                    bleManager = null
                    val json = GsonUtils.toJson(entity)
                    // DeviceResultActivity receives type 2, the images and ids, and the reading as
                    // JSON under bpdata. This activity then finishes.
                    val intent = Intent(mActivity, DeviceResultActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("type",2)
                    bundle.putString("img",img)
                    bundle.putString("sn",sn)
                    bundle.putString("deviceId",deviceId)
                    bundle.putString("bpdata",json)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }else{
                    // Any frame with another prefix counts as a measurement in progress.
                    mBinding.tvDeviceConnected.setText("测量中")
                }
            }

            override fun onWriteSuccess(data: String) {
                // Sends the command chosen by writeBle to characteristic yice[2] of service
                // yice[0].
                writeBle(Constants.yice[0], Constants.yice[2], data)
            }

            override fun onConnectedSuccess(mac: String) {
                // From here on, sn holds the exact MAC. OnScanFinish's equality check and later
                // reconnects therefore use the address rather than the original string.
                sn = mac
                openBleIndicate(mBleDevice, Constants.yice[0], Constants.yice[3])
                mBinding.tvDeviceConnected.visibility = View.VISIBLE
                mBinding.tvDeviceConnected.setText("连接成功")
            }

            // The reconnect prompt is skipped once onDestroy has set isClose.
            override fun onDisConnected(view: String) {
                if(!isClose){
                    //重新连接
                    showReConnectDialog()
                }
            }
        })
    }

    /**
     * 绑定设备连接
     */
    private fun OnScanMethod(){
        setOnScanListener(object : YCBABPControllerDevicesActivity.OnScanListener {
            // A matched device goes straight to connectCheck, which stops the scan and connects.
            override fun OnScan(ble : BleDevice) {
                Log.e("bleMsgLog", "onScanning ---连接中--- bleDevice = ${ble.deviceName}")
                connectCheck(ble)
            }

            override fun OnScanFinish(ble : List<BleDevice>) {
                // The reconnect prompt appears only when no result's MAC equals sn exactly and the
                // activity is still open. An empty list counts as not found.
                var isOnScanState = false
                if(!ble.isEmpty()){
                    for(i in ble.indices){
                        if(ble[i].mac == sn!!){
                            isOnScanState = true
                            break
                        }
                    }
                }
                if(!isOnScanState && !isClose){
                    //重新连接
                    Log.e("bleMsgLog", "onScanning ---重新连接中--- bleDevice = ${ble.size}")
                    showReConnectDialog()
                }
            }
        })
    }

    /**
     * 重新连接设备
     */
    var reconnectDialog : WLDDialog ?= null
    /**
     * Any earlier prompt is dismissed first, so only one reconnect dialog is shown. Its single OK
     * button drops all links and starts a new scan for sn, and touching outside does not close it.
     */
    private fun showReConnectDialog(){
        if(reconnectDialog != null){
            reconnectDialog!!.dismiss()
        }
        reconnectDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialogs)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "暂无连接到设备，请确认设备是否开启？重新连接会重新测量数据"
                    val yesView = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
                    val cancelView = holder.getView<TextView>(R.id.tv_alert_dialog_cancel)
                    val okView = holder.getView<TextView>(R.id.tv_ok)
                    holder.setOnClickListener(R.id.tv_ok){
                        dialog.dismiss()
                        bleManager!!.disconnectAllDevice()
                        connectedBleDevices(sn!!)
                    }
                    okView.visibility = View.VISIBLE
                    yesView.visibility = View.GONE
                    cancelView.visibility = View.GONE
                }
            })
            .show()
    }


    /**
     * 用户未授权
     */
    private fun showPermissionNotAskDialog(){
        // For permissions denied for good. Yes opens the app's permission settings through
        // XXPermissions and closes this activity, so the flow starts over only when the screen is
        // opened again.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        XXPermissions.startPermissionActivity(this@YCBABPControllerDevicesActivity)
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * 设备不支持蓝牙
     */
    private fun showNoSupportDialog(){
        // Shown when there is no Bluetooth adapter; its only button closes the activity.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "设备不支持蓝牙"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * 开启蓝牙失败
     */
    private fun showOpenBLEFaiDialog(){
        // Shown when the user declines to enable Bluetooth; its only button closes the activity.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "开启蓝牙失败"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * 用户被拒绝授权
     */
    private fun showPermissionDeniedDialog(){
        // Yes reruns the permission check, which may show this dialog again, while cancel closes
        // the activity.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        checkBluetoothPermission()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel){
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }


    /**
     * 连接指定MAC设备
     */
    fun connectedBleDevices(macAddr : String){
        // Scan rule: no auto-connect, with 15000 passed to setScanTimeOut. Each call
        // re-initializes the shared BleManager singleton's rule and clears mBleDeviceList.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15000)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()

        // The scan starts only after the 2000 delay passed to postDelayedOnLifecycle. If
        // bleManager was cleared by then (result received or activity destroyed), nothing is
        // scanned.
        postDelayedOnLifecycle(2000) {
            if(bleManager == null){
                return@postDelayedOnLifecycle
            }
            bleManager!!.scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
                    Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
                    // A scan that fails to start reruns the whole method, delay included, with no
                    // retry limit.
                    if(!success){
                        connectedBleDevices(macAddr)
                    }
                }

                override fun onScanning(bleDevice: BleDevice) {
                    // Advertisements without a name are ignored. A device matches when its MAC
                    // occurs anywhere inside sn (an sn equal to the MAC matches too), and the
                    // match is kept in mBleDevice for later writes.
                    if (TextUtils.isEmpty(bleDevice.deviceName)) {
                        return
                    }
                    Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
                    if (bleDevice.deviceName != null) {
                        if(sn!!.contains(bleDevice.mac)){
                            mBleDevice = bleDevice
                            mOnScanListener!!.OnScan(mBleDevice)
                        }
                    }
                }

                // Forwarded even when a match was found earlier, leaving OnScanFinish to decide
                // whether to prompt.
                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }
            })
        }
    }

    /**
     * 按名称连接设备
     */
    var setTime = 15000.toLong()
    /**
     * Follows the same steps as connectedBleDevices, but matches devices whose name contains name,
     * with setTime as the timeout. A failed scan start falls back to connectedBleDevices, which
     * matches by sn.
     */
    fun connectedBleDevicesByName(name : String){
        Log.e("bleMsgLog", "beginScan ---开始扫描333333333333")

        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(setTime)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()

        postDelayedOnLifecycle(2000) {
            if(bleManager == null){
                return@postDelayedOnLifecycle
            }
            bleManager!!.scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
                    Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
                    if(!success){
                        connectedBleDevices(name)
                    }
                }

                override fun onScanning(bleDevice: BleDevice) {
                    if (TextUtils.isEmpty(bleDevice.deviceName)) {
                        return
                    }
                    Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
                    if (bleDevice.deviceName != null) {
                        if(bleDevice.deviceName.contains(name)){
                            mBleDevice = bleDevice
                            mOnScanListener!!.OnScan(mBleDevice)
                        }
                    }
                }

                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }
            })
        }
    }

    /**
     * 指定设备连蓝牙
     */
    fun connect(bleDevice : BleDevice){
        // On failure, onBindFail is reported and every scan and link is dropped. On success an MTU
        // is requested first, and only the MTU outcome reports onConnectedSuccess, which starts
        // the subscription.
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = ${bleDevice.deviceName}")
            }
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = ${bleDevice.deviceName}")
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onBindFail(bleDevice.mac)
                }
                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                if(bleManager != null){
                    // Requests an MTU of 200. onConnectedSuccess is reported once the request
                    // ends, whether it succeeds or fails.
                    bleManager!!.setMtu(bleDevice,200,object : BleMtuChangedCallback() {
                        override fun onMtuChanged(mtu: Int) {
                            LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                            Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice.deviceName}")
                            if (mBindSuccessListener != null) {
                                mBindSuccessListener!!.onConnectedSuccess(bleDevice.mac)
                            }
                            if(bleManager != null){
                                bleManager!!.cancelScan()
                            }
                        }

                        override fun onSetMTUFailure(exception: BleException?) {
                            // 23 is the default Bluetooth LE ATT MTU, so a failed request is
                            // handled as if the link kept its default size.
                            onMtuChanged(23)
                        }
                    })
                }
            }

            // Every disconnect, active or not, is passed to the listener, which decides whether to
            // prompt for a reconnect.
            override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onDisConnected(bleDevice.mac)
                }
            }
        })
    }

    /**
     * 停止扫描并连接设备
     */
    fun connectCheck(bleDevice : BleDevice){
        // With a manager present, the scan is stopped and the device connected at once. If
        // bleManager was cleared, a fresh manager is configured and connect runs after the 2000
        // delay.
        if(bleManager != null){
            bleManager!!.cancelScan()
            connect(bleDevice)
        }else{
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(15000)
                .build()
            bleManager = BleManager.getInstance()
            bleManager!!.initScanRule(scanRuleConfig)
            mBleDeviceList.clear()

            postDelayedOnLifecycle(2000) {
                connect(bleDevice)
            }
        }
    }

    /*
    * 打开蓝牙接收通道 订阅消息
    * */
    fun openBleIndicate(
            bleDevice: BleDevice,
            uuidService: String,
            uuidNotify: String
    ) {
        // Does nothing when bleManager is null. Otherwise it subscribes through notify on the
        // given service and characteristic.
        if(bleManager != null){
            bleManager!!.notify(
                    bleDevice,
                    uuidService,
                    uuidNotify,
                    object : BleNotifyCallback() {
                        override fun onNotifySuccess() {
                            Log.e("bleMsgLog", "onIndicateSuccess")
                            if (mBindSuccessListener != null) {
                                // Stored again here because writeBle always writes to mBleDevice.
                                mBleDevice = bleDevice
                                mBindSuccessListener!!.onNotifySuccess("")
                            }
                        }

                        override fun onNotifyFailure(exception: BleException?) {
                            Log.e("bleMsgLog", "2222222: ${exception!!.description}")
                            if (mBindSuccessListener != null) {
                                mBindSuccessListener!!.onBindFail(exception.description)
                            }
                        }

                        override fun onCharacteristicChanged(data: String) {
                            try {
                                // Any exception from parsing the frame, such as a short string or
                                // a missing byte index, is caught and logged here rather than
                                // leaving the callback.
                                mBindSuccessListener!!.onDataRecive(data)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
        }
    }

    /*
    * 写入操作
    * */
    fun writeBle(
            uuidService: String,
            uuidWrite: String,
            hex: String
    ) {
        // Requires bleManager and mBleDevice to be set. The written bytes are formatted as hex and
        // compared ignoring case to pick the next step: yiCeNotify leads to yiCeWriteOpen,
        // yiCeWriteOpen leads to yiCeWriteDian, and any other write ends the chain.
        bleManager!!.write(
                mBleDevice,
                uuidService,
                uuidWrite,
                com.clj.fastble.utils.HexUtil.hexStringToBytes(hex),
                object : BleWriteCallback() {
                    override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                        Log.e("", "onWriteSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim())
                        if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim().equals(Constants.yiCeNotify, true)) {
                            //写入成功，开启写指令
                            mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen)
                        }
                        if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim().equals(Constants.yiCeWriteOpen, true)) {
                            //开启指令写入成功，发送下一条指令
                            Log.e("bleMsgLog", "onOpenSuccess: ${com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim()}")
                            mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteDian)
                        }
                    }

                    // Write failures are only logged, so the command chain stops at that point.
                    override fun onWriteFailure(exception: BleException) {
                        Log.e("bleMsgLog", "onWriteFailure: ${exception.description}")
                    }
                })
    }

    /*
  * 检查手机蓝牙是否开启
  * */
    fun isBleOpen(): Boolean {
        // Queries the BleManager singleton directly rather than the bleManager field, so it
        // answers even after that field is cleared.
        return BleManager.getInstance().isBlueEnable
    }

    /*
    * 关闭扫描
    * */
    fun cancelScanDevice() {
        // Dereferences bleManager with !!, so it throws while the field is null.
        bleManager!!.cancelScan()
    }

    /*
    * 检查GPS是否开启
    * */
    fun checkGPSIsOpen(context : Context): Boolean {
        // Reports only whether the GPS provider is enabled; other location providers are not
        // checked.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /*
   * 关闭蓝牙所有回调
   * */
    fun closeBle() {
        // Runs only while mBleDeviceList holds entries, and every scan setup clears that list.
        if(mBleDeviceList.size > 0){
            mBleDevice
            mBleDeviceList.clear()
            bleManager!!.disconnectAllDevice()
            bleManager!!.destroy()
        }
    }

    /*
    *  设备扫描回调
    * */
    interface OnScanListener {
        //扫描到设备
        fun OnScan(ble : BleDevice);
        //扫描结束
        fun OnScanFinish(ble : List<BleDevice>);
    }

    /*
   *  连接设备回调
   * */
    interface OnBindSuccessListener {
        //连接设备成功
        fun onBindSuccess(view: String);
        //连接设备失败
        fun onBindFail(view: String);
        //连接成功
        fun onConnectedSuccess(view: String);
        //断开连接
        fun onDisConnected(view: String);
        //订阅消息成功
        fun onNotifySuccess(view: String);
        //订阅消息接收
        fun onDataRecive(data: String);
        //写入操作
        fun onWriteSuccess(data: String);
    }

    /**
     * Back presses are consumed and replaced by the exit confirmation, while other keys keep their
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            //按返回键时弹出退出确认框
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Yes closes the activity and cancel only dismisses the dialog. The message warns that leaving
     * means the measurement is not saved to the server.
     */
    private fun showExitDialog(){
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel){
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * Set only in onDestroy. The disconnect and scan-finish handlers check it so that no reconnect
     * dialog opens after the activity is gone.
     */
    var isClose = false
    /**
     * Stops scanning, drops links and destroys the manager, then clears the field. Delayed blocks
     * and callbacks that null-check bleManager then do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        isClose = true
        if(bleManager != null){
            bleManager!!.cancelScan()
            bleManager!!.disconnectAllDevice()
            bleManager!!.destroy()
            bleManager = null
        }
    }

    override fun initLiveDataObserve() {}

    override fun initRequestData() {}
}
