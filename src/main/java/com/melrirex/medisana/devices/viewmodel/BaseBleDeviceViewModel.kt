/*
 * Base Android ViewModel for Bluetooth LE devices. It checks Bluetooth, location permission and
 * GPS, then scans and connects with FastBle, raises the MTU, subscribes to notifications and
 * writes hex commands, and it also calls the backend to bind devices, load default reminders and
 * set blood sugar units. Control runs beginScan or checkPermissions, then onPermissionGranted,
 * then either a GPS dialog or toScanDevice. From there onScanning either connects at once
 * (isQingKe) or publishes the device through mBleDeviceData, and connect ends in openBleIndicate
 * or mBleDeviceMac. toScanDevice assigns bleManagers, and the other BLE methods read it with !!,
 * so a scan must come first. The backend methods share one pattern: set loadState, make the call,
 * branch on errCode, and send the user to LoginActivity on E0300 or E0301.
 */
package com.melrirex.medisana.devices.viewmodel

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.rabtman.wsmanager.WsManager
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodOxygenResultData
import com.qualatia.wldlibrary.bean.BloodSugarSetDanweiBodyData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * Results reach the UI through the MutableLiveData fields below, through LiveEventBus posts, and
 * through loadState, which is inherited from BaseViewModelNR and reports loading, success or
 * failure.
 */
open class BaseBleDeviceViewModel : BaseViewModelNR() {
    protected val RECEIVE_MESSAGE = 2
    protected val RECEIVE_DATA = 1

    //权限监听码
    companion object {
        /**
         * These codes are exposed for callers. The permission and GPS requests made in this class
         * pass BaseDeviceControllerActivity's codes instead, so activity results must be matched
         * against those.
         */
        val REQUEST_CODE_PERMISSION_LOCATION = 2
        val SCAN_REQUEST_CODE = 100
        val REQUEST_CODE_OPEN_GPS = 1
    }
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"
    protected var macAddress = ""
    protected var wsManager: WsManager? = null
    protected val LOCATION_PERMISSIONS_REQUEST_CODE = 1

    protected var CFT308Invoker: CFT308Invoker? = null

    /**
     * Reads the adapter state through BleManager on every access; nothing is cached.
     */
    val isBleOpen: Boolean
        get() = BleManager.getInstance().isBlueEnable

   /**
    * Needs bleManagers, which only toScanDevice assigns; if no scan has run, the !! throws a
    * NullPointerException.
    */
   fun cancelScanDevice() {
        bleManagers!!.cancelScan()
    }

    /**
     * Returns true only when Bluetooth is off, which skips every check. When Bluetooth is on it
     * returns false in every case, even when the permission is granted and a scan has started.
     * Only ACCESS_FINE_LOCATION is checked here.
     */
    fun checkPermissions(mActivity: Activity): Boolean {
        //蓝牙未打开直接跳过权限校验
        if (BluetoothAdapter.getDefaultAdapter().isEnabled) {
            val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
            val mPermissionList: MutableList<String> = ArrayList()
            try {
                //获取权限
                for (i in permissions.indices) {
                    if (ContextCompat.checkSelfPermission(
                            mActivity,
                            permissions[i]
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // The cast needs a FragmentActivity for the dialog's fragment manager; any
                        // other Activity throws ClassCastException, which the catch below only
                        // prints.
                        onPermissionGranted(permissions[i], mActivity as FragmentActivity)
                        LogUtils.i("beginScan --- 111")
                    } else {
                        mPermissionList.add(permissions[i])
                        LogUtils.i("beginScan --- 222")
                    }
                }
                //申请权限
                if (mPermissionList.isNotEmpty()) { //有权限没有通过，需要申请
                    // The grant result goes to the activity's onRequestPermissionsResult; nothing
                    // in this class resumes the scan after the user answers.
                    ActivityCompat.requestPermissions(
                        mActivity,
                        mPermissionList.toTypedArray(),
                        BaseDeviceControllerActivity.REQUEST_CODE_PERMISSION_LOCATION
                    )
                    LogUtils.i("beginScan --- 333")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        } else {
            return true
        }
    }

    /**
     * 权限获取成功 -> 安卓6.0以上需要定位权限，跳转GPS开关
     */
    private fun onPermissionGranted(permission: String, mActivity: FragmentActivity) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(mActivity)) {
                    WLDDialog.init(mActivity.supportFragmentManager)
                        .setLayoutRes(R.layout.logout_dialog)
                        .setWidthScale(0.80f)
                        .setGravity(Gravity.CENTER)
                        .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                        .setCancelableOutside(false) // 设置点击外围监听
                        .setViewHandlerListener(object : ViewHandlerListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                                val dialogMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                                dialogMessage.text = mActivity.getString(R.string.gpsNotifyMsg)
                                val dialogYesBtn = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
                                // The layout is shared with logout, so the confirm button's label
                                // is replaced here.
                                dialogYesBtn.text = "前往设置"
                                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                    //跳转GPS设置界面
                                    dialog.dismiss()
                                    mActivity.startActivityForResult(
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                        BaseDeviceControllerActivity.REQUEST_CODE_OPEN_GPS)
                                }
                                // Cancelling only closes the dialog; no scan is started, so the
                                // flow ends until the user retries.
                                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                    dialog.dismiss()
                                }
                            }
                        })
                        .show()
                } else {
                    //GPS已打开或无需检查GPS
                    //搜索蓝牙设备
                    toScanDevice()
                }
            }
        }
    }

    /**
     * Scanning uses autoConnect false and stops after 10000 ms. This method is the only place
     * bleManagers is assigned, so every other BLE method depends on it having run at least once.
     */
    fun toScanDevice() {
        val scanRuleConfig =
            BleScanRuleConfig.Builder().setAutoConnect(false).setScanTimeOut(10000L) // 扫描超时时间
                .build()
        bleManagers= BleManager.getInstance()
        bleManagers!!.initScanRule(scanRuleConfig)
        launch({
            bleManagers  !!.scan(object : BleScanCallback() {
                override fun onScanStarted(success: Boolean) {
                    // 开始扫描
                    loadState.setValue(LoadState.Loading())
                    Log.e("bleMsgLog", "onScanStarted ---开始扫描--- success = $success")
                    LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                }

                override fun onScanning(bleDevice: BleDevice) {

                    // Devices that advertise no name are ignored completely; they never reach
                    // mBleDeviceData or connect.
                    if (TextUtils.isEmpty(bleDevice.deviceName)) {
                        return
                    }
                    // 扫描到一个符合扫描规则的BLE设备
                    Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.getDeviceName())
                    if (bleDevice.deviceName!= null) {
                        // isQingKe is read with !!, so a null value throws inside the scan
                        // callback. In this mode the app connects straight to any device whose
                        // name is exactly "medisana", with no user choice.
                        if(isQingKe!!){
                            if (bleDevice.deviceName == "medisana") {
                                                mBleDevices=bleDevice
                                                connect(bleDevice)
                            }
                        }else{
                            // In the other mode the name only has to contain scanRuleName, which
                            // must be set before scanning or the !! throws. For example, "BS"
                            // matches both "BS-01" and "XBS2". mBleDevices is overwritten by each
                            // match, so the last match wins, and the caller decides whether to
                            // connect.
                            if (bleDevice.deviceName.contains(scanRuleName.value!!)) {
                                mBleDevices=bleDevice
                                mBleDeviceData.value=bleDevice
                            }
                        }

                    }
                }
                // The list is only used for its size in the log; observers learn of devices
                // through onScanning alone.
                override fun onScanFinished(scanResultList: MutableList<BleDevice>) {
                    // 扫描结束，列出所有扫描到的符合扫描规则的BLE设备
                    Log.e(
                        "bleMsgLog",
                        "onScanFinished ---结束扫描--- success = " + scanResultList.size
                    )
                    loadState.setValue(LoadState.Success())
                }
            })

        })

    }



    //链接蓝牙设备
    fun connect(bleDevice: BleDevice) {
        launch({
            bleManagers!!.connect(bleDevice, object : BleGattCallback() {
                override fun onStartConnect() {
                    // 开始连接
                    LogUtils.e("onStartConnect ---连接设备---开始连接")
                }
                // On failure it stops the scan and drops every connection. There is no retry, and
                // nothing is published to LiveData or the event bus, so observers get no failure
                // signal here.
                override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                // 连接失败
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                bleManagers!!.cancelScan()
                bleManagers!!.disconnectAllDevice()
            }

                override fun onConnectSuccess(
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int
                ) {
                    // 连接成功
                    // Notification setup waits for the MTU request to 200 to finish. In QingKe mode
                    // the indicate channel opens only after it succeeds or fails, and in the other
                    // mode mBleDeviceMac is published only then.
                    bleManagers!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                        override fun onMtuChanged(mtu: Int) {
                            LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                            //连接成功后，设置通知
                            if (isQingKe!!){
                                // The subscription uses mBleDevices, not the bleDevice argument;
                                // these are the same object when connect was called from
                                // onScanning in QingKe mode.
                                openBleIndicate(mBleDevices, Constants.yice[0],
                    Constants.yice[2])
                            }else{
                                mBleDeviceMac.value=bleDevice.mac
                            }

                        }

                        override fun onSetMTUFailure(exception: BleException?) {
                            if (isQingKe!!){
                                openBleIndicate(mBleDevices, Constants.yice[0], Constants.yice[2])
                            }else{
                                mBleDeviceMac.value=bleDevice.mac
                            }
                        }
                    })

                }

                // Disconnection is not reported; observers of mBleDeviceMac and the event bus
                // receive nothing when the link drops.
                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice,
                    gatt: BluetoothGatt,
                    status: Int
                ) {
                    // 连接中断

                }
            })
        })
    }

    /**
     * Subscribes through BleManager.notify on the given service and characteristic UUIDs. Success
     * posts true on BSBINDSUCCESS and failure posts true on BSFAILETimeout, so listeners of those
     * events learn whether the channel opened.
     */
    fun openBleIndicate(
        bleDevice: BleDevice,
        uuidService: String,
        uuidNotify: String
    ) {
        launch({
            bleManagers!!.notify(
                bleDevice,
                uuidService,
                uuidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        Log.e("bleMsgLog", "onIndicateSuccess")
                        LiveEventBus.get<Boolean>(Constants.BSBINDSUCCESS).post(true)

                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        Log.e("bleMsgLog", "2222222")
                        LiveEventBus.get<Boolean>(Constants.BSFAILETimeout).post(true)
                    }

                    // Each incoming packet arrives as a hex string. In QingKe mode it is also
                    // decoded to text, and the seven listed status texts are re-posted unchanged
                    // on the "hexStrToStr" event; any other text is dropped.
                    override fun onCharacteristicChanged(data: String) {
                        try {
                                Log.e("bleMsgLog", data)
                                // The raw hex is published before decoding, so observers still get
                                // the data if hexStrToStr throws; that exception is caught below
                                // and only printed.
                                mBleDeviceDataRecive.value=data
                            if (isQingKe!!){
                                var  s = com.melrirex.medisana.utils.HexUtil.hexStrToStr(data)
                                Log.e("bleMsgLog", s)
                                // 把设备回传的状态转发出去
                                when (s) {
                                    "password:LoseData" -> LiveEventBus.get<String>("hexStrToStr").post("password:LoseData")
                                    "password:error" -> LiveEventBus.get<String>("hexStrToStr").post("password:error")
                                    "ssid:PassData" -> LiveEventBus.get<String>("hexStrToStr").post("ssid:PassData")
                                    "ssid:error" -> LiveEventBus.get<String>("hexStrToStr").post("ssid:error")
                                    "data:error" -> LiveEventBus.get<String>("hexStrToStr").post("data:error")
                                         "ssid:LoseData" -> LiveEventBus.get<String>("hexStrToStr").post("ssid:LoseData")
                                      "password:PassData" -> LiveEventBus.get<String>("hexStrToStr").post("password:PassData")
                                }
                            }
                        }catch (ex: Exception){
                            ex.printStackTrace()
                        }

                    }
                })
        })
    }

    /**
     * Argument order is the write UUID first, then the service UUID; they are swapped when passed
     * to BleManager.write. The hex text becomes bytes two characters per byte, so "A1B2" is sent
     * as 0xA1, 0xB2. The target is mBleDevices, so a scan match must already exist, and the write
     * outcome is only logged.
     */
    fun writeBle(uuidWrite: String,uuidService: String,hex: String){
        launch({
            bleManagers!!.write(
                mBleDevices,
                uuidService,
                uuidWrite,
                HexUtil.hexStringToBytes(hex),
                object : BleWriteCallback() {
                    override fun onWriteSuccess(
                        current: Int,
                        total: Int,
                        justWrite: ByteArray
                    ) {
                        Log.e("bleMsgLog", "onWriteSuccess")
                    }

                    override fun onWriteFailure(exception: BleException) {
                        Log.e("bleMsgLog", "onWriteFailure")
                    }
                })
        })

    }

    /**
     * Does nothing if no scan ever ran. After destroy, bleManagers keeps its reference; a later
     * toScanDevice reassigns it from BleManager.getInstance().
     */
    fun closeBle(){
        if (bleManagers != null){
            bleManagers!!.cancelScan()
            bleManagers!!.disconnectAllDevice()
            bleManagers!!.destroy()
        }
    }

    /**
     * 检测GPS是否打开
     *
     */
    open fun checkGPSIsOpen(context: Context): Boolean {
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * Null until toScanDevice runs.
     */
    var bleManagers : BleManager?=null
    /**
     * Assigned only in onScanning. Reading it earlier, in writeBle or in connect's MTU callback in
     * QingKe mode, throws UninitializedPropertyAccessException.
     */
    lateinit var mBleDevices: BleDevice

    var scanTimes: Int? = 0
    /**
     * Substring filter for device names in the non-QingKe mode; it must hold a value before a scan
     * starts.
     */
    var scanRuleName = MutableLiveData<String>()
    /**
     * Chooses between connecting automatically and publishing devices for the caller. It is
     * nullable but always read with !!.
     */
    var isQingKe: Boolean? = false
     /**
      * Latest device that matched scanRuleName in the non-QingKe mode.
      */
     var mBleDeviceData = MutableLiveData<BleDevice>()
    var mBleDeviceListData = MutableLiveData<List<BleDevice>>()
    /**
     * Set with the device MAC after the MTU step in the non-QingKe mode, whether the MTU request
     * succeeded or failed; observers treat it as the sign the connection is ready.
     */
    var mBleDeviceMac = MutableLiveData<String>()
    var mBleDeviceDataRecive = MutableLiveData<String>()
    var mTempDataRecive = MutableLiveData<String>()
    var mTempDataStatus = MutableLiveData<String>()
    var mTempDataReciveTimeOut = MutableLiveData<String>()
    var mBloodSugarSetDanweiDataBean = MutableLiveData<Boolean>()

    /**
     * 绑定设备接口返回的提示信息
     */
    private val bindDeviceBean = MutableLiveData<String>()
    /**
     * Filled from bean.data only when errCode is "0" and errMsg is non-null.
     */
    var needbindDeviceData = MutableLiveData<Boolean>()
    val bindDeviceData: LiveData<String>
        get() = bindDeviceBean

    /**
     * Unlike checkPermissions, this returns nothing and stays silent when Bluetooth is off. On
     * Android 12 and above it also needs the three Bluetooth runtime permissions.
     */
    fun beginScan(mActivity: Activity) {
        //蓝牙未打开直接跳过权限校验
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            return
        }
        var permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            //Android 12添加新的权限
            permissions = arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // Example on API 31: SCAN granted, CONNECT denied, ADVERTISE granted and location granted.
        // The list is then [CONNECT], so the location grant does not start a scan, and only
        // CONNECT is requested.
        val mPermissionList: MutableList<String> = ArrayList()
        try {
            //获取权限
            for (i in permissions.indices) {
                if (ContextCompat.checkSelfPermission(
                        mActivity,
                        permissions[i]
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // ACCESS_FINE_LOCATION is last in both arrays. The GPS check or scan therefore
                    // runs only when no Bluetooth permission is missing. Only the location grant has an
                    // action; granted Bluetooth permissions do nothing here.
                    if (mPermissionList.isEmpty()) {
                        onPermissionGranted(permissions[i], mActivity as FragmentActivity)
                    }
                    LogUtils.i("beginScan --- 111")
                } else {
                    mPermissionList.add(permissions[i])
                    LogUtils.i("beginScan --- 222")
                }
            }
            //申请权限
            if (mPermissionList.isNotEmpty()) { //有权限没有通过，需要申请
                ActivityCompat.requestPermissions(
                    mActivity,
                    mPermissionList.toTypedArray(),
                    BaseDeviceControllerActivity.REQUEST_CODE_PERMISSION_LOCATION
                )
                LogUtils.i("beginScan --- 333")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends the device id, MAC, unit type and the stored member id. If SpUtils has no member info,
     * the !! throws and the error lambda reports Fail. On E0300 or E0301, loadState is not updated
     * before the activity finishes.
     */
    fun requestBSDevicesBind(context: AppCompatActivity, id: String, bloodSugarUnitType: Int, mac: String){
        launch({
                    loadState.setValue(LoadState.Loading())
                    val memberInfo = SpUtils.getMemberInfo()!!
                    val bean = NetRequest.commonService.addDevices(id,mac,bloodSugarUnitType,memberInfo.id)
                    when (bean.errCode) {
                        "E0300", "E0301" -> {
                            context.startActivity(Intent(context, LoginActivity::class.java))
                            context.finish()
                        }
                        "0" -> {
                            // Under errCode "0", a null errMsg means a plain success. A non-null
                            // errMsg still counts as success, but its text is shown and bean.data
                            // goes to needbindDeviceData.
                            if(bean.errMsg==null){
                                bindDeviceBean.value="绑定成功"
                            }else{
                                needbindDeviceData.value=bean.data
                                bindDeviceBean.value=bean.errMsg
                            }

                            loadState.setValue(LoadState.Success())
                        }
                        else -> {
                            if(bean.errMsg==null){
                                bean.errMsg=""}
                            // Any other errCode becomes Fail, with an empty string substituted for
                            // a null errMsg so Fail always gets text.
                            loadState.postValue(LoadState.Fail(bean.errMsg!!))
                        }
                    }

        }, { e ->
            loadState.setValue(LoadState.Fail(e.message!!))
        })
    }



    /**
     * CFT308Invoker is never assigned in this class, so a subclass or caller must set it first or
     * the !! throws. Neither listener callback publishes anything to observers.
     */
    fun disConnetedDevices() {
        launch({
            CFT308Invoker!!.disconnectDevice(object : CFT308DisconnectCommandListener {
                override fun onDisconnected() {

                    Message()

                }

                override fun onStateChanged(oldState: Int, newState: Int) {
                }
            })
        })
    }

    /**
     * Same flow as requestBSDevicesBind, but the addDevices call carries no blood sugar unit type.
     */
    fun requestDevicesBind(context: AppCompatActivity, id: String, mac: String){
        launch({
            loadState.setValue(LoadState.Loading())
            val memberInfo = SpUtils.getMemberInfo()!!
            val bean = NetRequest.commonService.addDevices(id,mac,memberInfo.id)
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    if(bean.errMsg==null){
                        bindDeviceBean.value="绑定成功"
                    }else{
                        needbindDeviceData.value=bean.data
                        bindDeviceBean.value=bean.errMsg
                    }

                    loadState.setValue(LoadState.Success())
                }
                else -> {
                    if(bean.errMsg==null){
                        bean.errMsg=""}
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }

        }, { e ->
            loadState.setValue(LoadState.Fail(e.message!!))
        })
    }

    var type:Int?=null
    var inflate: View? = null
    var dialog: AlertDialog? = null
    var errorMsgdialog: AlertDialog? = null
    var deviceId:String?=null
    var name:String?=null
    var img:String?=null
    var measureImg:String?=null
    var temp:String?=null
    var spodata:String?=null
    var bpdata:String?=null
    var sn:String?=null
    var bloodOxygenResultData: BloodOxygenResultData?=null

    // 每日提醒
    var mRemindListDefaultData = MutableLiveData<List<RemindListDefaultData>>()

    // 获取系统默认提醒
    fun getRemindListDefault(context: AppCompatActivity, remindType: String) {
        launch({
            loadState.postValue(LoadState.Loading())
            // The response passes through dataConvert before errCode is read. Loading is posted
            // while Success is set directly.
            val bean = NetRequest.commonService.getRemindListDefault(remindType).dataConvert()
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    mRemindListDefaultData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if(bean.errMsg==null){
                        bean.errMsg=""}
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, { e ->
            loadState.setValue(LoadState.Fail(e.message!!))
        })
    }

    // 设备设置血糖测量单位
    fun postBloodSugarSetDanwei(context: Activity?, deviceId: String, bloodSugarUnitType: Int) {
        launch({
            val bodyData = BloodSugarSetDanweiBodyData()
            bodyData.bloodSugarUnitType = bloodSugarUnitType
            bodyData.deviceId = deviceId
            val bean = NetRequest.commonService.postBloodSugarSetDanwei(bodyData).dataConvert()
            when (bean.errCode) {
                "E0300", "E0301" -> {
                    context!!.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "0" -> {
                    // The server's Boolean result is published as is; observers read it to learn
                    // whether the unit was changed.
                    mBloodSugarSetDanweiDataBean.value = bean.data
                    loadState.value = LoadState.Success()
                }
                else -> {
                    if(bean.errMsg==null){
                        bean.errMsg=""}
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, { e ->
            loadState.setValue(LoadState.Fail(e.message!!))
        })
    }
}
