/*
 * Gives device screens a shared base activity that finds, connects to and reads Bluetooth health
 * devices through three BLE stacks, and can also take results from a WebSocket. FastBle scans fill
 * bleManager and mBleDevice; connect, openBleIndicate and writeBle then drive the link and report
 * through mBindSuccessListener. The CFT308Invoker path binds and connects a thermometer by MAC and
 * turns its callbacks into Message objects for handler, which opens DeviceResultActivity or posts
 * LiveEventBus events. The LSBluetoothManager path searches via BleHelper and routes hits through
 * mSearchCallbacks and updateScanResults. Subclasses must set the managers, listeners and device
 * fields these methods force-unwrap.
 */
package com.melrirex.medisana.devices.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.belsavex.cft308blelibrary.Device.CFT308Device
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener
import com.belsavex.cft308blelibrary.cmd.listener.CFT308ConnectDeviceListener
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.github.mikephil.charting.data.Entry
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calrovia.plugin.ble.LSBluetoothManager
import com.calrovia.plugin.ble.OnSearchingListener
import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.calrovia.plugin.ble.data.LSDeviceType
import com.calrovia.plugin.ble.data.LSManagerStatus
import com.melrirex.medisana.R
import com.melrirex.medisana.ble.BleHelper
import com.melrirex.medisana.devices.ui.DeviceResultActivity
import com.melrirex.medisana.utils.HexUtil
import com.rabtman.wsmanager.WsManager
import com.rabtman.wsmanager.listener.WsStatusListener
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.BloodOxygenResultData
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.DevicesTemperatureData
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.TemperatureResultData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Response

import okio.ByteString

abstract class BaseDeviceControllerActivity<VB : ViewBinding, VM : ViewModel> : BaseActivity<VB, VM>() {
    /**
     * Set by the scan callbacks and by openBleIndicate. writeBle writes to it, so a device must
     * have been found or notified before any write.
     */
    lateinit var mBleDevice:BleDevice//当前连接的蓝牙设备
    /** mBleDevice, or null while no scan has found one. */
    val foundBleDevice: BleDevice? get() = if (::mBleDevice.isInitialized) mBleDevice else null
    /**
     * Assigned from BleManager.getInstance() by the scan and connectCheck methods.
     * cancelScanDevice, connect and writeBle force-unwrap it, so one of those setup paths must run
     * first.
     */
    var bleManager: BleManager? = null//蓝牙连接管理
    /**
     * Message.what codes understood by handler. RECEIVE_MESSAGE carries a status string in obj;
     * RECEIVE_DATA carries a float under "data" in the message bundle.
     */
    protected val RECEIVE_MESSAGE: Int = 2//连接结果
    protected val RECEIVE_DATA: Int = 1//体温返回数据
    /**
     * Filled with the bound device's MAC in bindDevices, which also saves it through SpUtils under
     * MAC_ADDRESS_KEY.
     */
    protected var macAddress: String = ""
    val MAC_ADDRESS_KEY = "MAC_ADDRESS_KEY"
    /**
     * Last Bluetooth state seen by ChikcBlue. While it is false and the adapter is off, ChikcBlue
     * shows its enable prompt.
     */
    var isOpen: Boolean = false
    /**
     * Must be assigned before disConnetedDevices, bindDevices or either connectedDevices method,
     * because they all force-unwrap it.
     */
    protected var CFT308Invoker: CFT308Invoker? = null//蓝牙协议
    /**
     * Binding progress dialog created by showBindingDialog. bindDevices force-unwraps and
     * dismisses it on every outcome, so it must be created first.
     */
    var dialog: AlertDialog? = null
    /**
     * Error dialog from showErrorCloseDialog. A later WebSocket result for this device dismisses
     * it if it is still showing.
     */
    var errorMsgdialog: AlertDialog? = null
    /**
     * Device kind. 1 changes the texts of the connect dialogs. 5, 6 and 7 make
     * onPermissionGranteds scan by snName, and 6 also stretches that scan to 120000 ms.
     */
    var type: Int? = null
    var img: String? = null
    var measureImg: String? = null
    /**
     * Used as a MAC address to match LS search hits, and as the payload of the connect and
     * temperature events.
     */
    var sn: String? = null
    var name: String? = null
    /**
     * When equal to "6", WebSocket messages are parsed as temperature results; any other value
     * parses them as blood pressure results. Results are accepted only when their deviceId equals
     * this one.
     */
    var deviceId: String? = null
    protected var wsManager: WsManager? = null
    var inflate: View? = null
    protected val LOCATION_PERMISSIONS_REQUEST_CODE = 1

    /**
     * Private mutable holder exposed read-only through temperatureData, so observers cannot post
     * into it.
     */
    private val temperatureBean = MutableLiveData<DevicesTemperatureData>()
    val temperatureData: LiveData<DevicesTemperatureData> = temperatureBean
    var bloodSugarUnitType: Int? = 1
    var bpdata: String? = null
    var spodata: String? = null
    var wgdata: String? = null
    var ecgdata: String? = ""
    var bsdata: String? = null
    var temp: String? = null
    var ready = false
    /**
     * Passed to BleHelper.mSearchDeviceBySN together with sn.
     */
    var serialNumbers = java.util.ArrayList<String>()
    /**
     * Device name used by onPermissionGranteds for the name-based scan of types 5, 6 and 7; it is
     * force-unwrapped there.
     */
    var snName: String? = null
    /**
     * Nullable, but force-unwrapped in the scan and notify callbacks, so it must stay non-null.
     * true switches both to the fixed-name auto-connect and hex-decoding path.
     */
    var isQingKe: Boolean? = false
    var mScanDeviceType: List<LSDeviceType>? = null
    var mCurrentDevice: LSDeviceInfo? = null
    var mOnBleOpenListener: OnBleOpenListener? = null
    var mOnScanListener: OnScanListener? = null
    var mOnQingKeListener: OnQingKeListener? = null
    var mBindSuccessListener: OnBindSuccessListener? = null
    /**
     * Cleared at the start of every scan setup. closeBle only disconnects when this list is
     * non-empty.
     */
    var mBleDeviceList: ArrayList<BleDevice> = ArrayList<BleDevice>()
    var imgDetail: String? = null
    var bloodOxygenResultData: BloodOxygenResultData? = null
    var avgHR: String? = null
    var defaultList = java.util.ArrayList<RemindListDefaultData>()
    var entryList = java.util.ArrayList<Entry>()

    companion object {
        val REQUEST_CODE_PERMISSION_LOCATION = 2
        val SCAN_REQUEST_CODE = 100
        // Request code used when onPermissionGranteds opens the location settings screen with
        // startActivityForResult.
        val REQUEST_CODE_OPEN_GPS = 1
    }

    override fun VB.initView() {

    }

    /**
     * Parses a base-16 string with Kotlin's radix parser, so "1A" gives 26 and "ff" gives 255. A
     * "0x" prefix or any non-hex character throws NumberFormatException.
     */
    fun HexToInt(inHex: String): Int
    {
        return inHex.toInt(16)
    }

    /**
     * Reads the adapter state from the FastBle singleton directly, so it works even before
     * bleManager is assigned.
     */
    fun isBleOpen():Boolean
    {
        return BleManager.getInstance().isBlueEnable
    }

    /**
     * bleManager must already be assigned by a scan or connect setup method.
     */
    fun cancelScanDevice() {
        bleManager!!.cancelScan()
    }

    /**
     * Shows a centred dialog at a 0.8 width scale that cannot be dismissed by tapping outside.
     * ShowCommonDialogListener fills its content with the given text.
     */
    fun showCommonDialog(text:String) {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.get_window_dialog).setWidthScale(0.8f).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(ShowCommonDialogListener(text)).show()
    }

    /**
     * Receives LS search hits. In "GBF" mode, any device whose name contains scanRuleName is
     * accepted. Otherwise only a device whose MAC equals sn is taken, and hits that arrive while
     * the manager is syncing are dropped. Accepted hits are stored in mCurrentDevice and handed to
     * updateScanResults.
     */
    val mSearchCallbacks: OnSearchingListener = object : OnSearchingListener {
        override fun onSearchResults(lsDevice: LSDeviceInfo) {
            if (scanRuleName.equals("GBF"))
            {
                if (lsDevice.deviceName.contains(scanRuleName))
                {
                    mCurrentDevice = lsDevice;
                    updateScanResults(mCurrentDevice);
                }
            }
            else
            {
                // sn is force-unwrapped here, so outside "GBF" mode a search must not run while sn
                // is unset.
                if(lsDevice.macAddress.equals(sn!!))
                {
                    if (LSBluetoothManager.getInstance().getManagerStatus() == LSManagerStatus.Syncing)
                    {
                        return
                    }
                    mCurrentDevice = lsDevice;
                    updateScanResults(mCurrentDevice);
                }
            }
        }

        // Only logs system bond events; connected-device events are ignored.
        override fun onSystemBondDevice(device: BluetoothDevice) {
            Log.e("LS-BLE", "onSystemBondDevice >> " + device)
        }

        override fun onSystemConnectedDevice(deviceName: String, deviceMac: String) {}
    }
    /**
     * Stops any running search and sync first, so only one LS operation runs. It then returns
     * silently when BLE is unsupported or Bluetooth is off, and shows no prompt in either case.
     */
    fun searchDeviceByRuleName(mActivity: Activity)
    {
        LSBluetoothManager.getInstance().stopSearch();
        LSBluetoothManager.getInstance().stopDeviceSync();
        if (!LSBluetoothManager.getInstance().isSupportBLE())
        {
            return
        }
        if (!LSBluetoothManager.getInstance().isBluetoothAvailable())
        {
            return
        }
        BleHelper.getInstance(mActivity!!).mSearchDeviceByRuleName(scanRuleName);
    }

    /**
     * Has the same preconditions as searchDeviceByRuleName plus fine location permission. When
     * that permission is missing, nothing happens and no request is made, so callers should obtain
     * it first, for example through autoObtainLocationPermission.
     */
    fun searchDeviceBySN(mActivity: Activity)
    {
        LSBluetoothManager.getInstance().stopSearch();
        LSBluetoothManager.getInstance().stopDeviceSync();
        if (!LSBluetoothManager.getInstance().isSupportBLE())
        {
            return
        }
        if (!LSBluetoothManager.getInstance().isBluetoothAvailable())
        {
            return
        }
        if (checkLocationPermission(mActivity)) {
            BleHelper.getInstance(mActivity!!).mSearchDeviceBySN(sn!!,serialNumbers);
        }
    }

    /**
     * Second stage after mSearchCallbacks. "GBF" hits are broadcast on POST_LSWEIGHT_FIND for a
     * listening screen; other hits are connected directly through BleHelper unless the manager is
     * syncing, a check that also covers direct callers of this method.
     */
    fun updateScanResults(lsDevice: LSDeviceInfo?) {
        if (lsDevice == null) {
            return
        }
        if (scanRuleName.equals("GBF"))
        {
            LiveEventBus.get<LSDeviceInfo>(Constants.POST_LSWEIGHT_FIND).post(lsDevice)
        }
        else
        {
            if (LSBluetoothManager.getInstance().getManagerStatus() == LSManagerStatus.Syncing) {
                return
            }
            BleHelper.getInstance(mActivity!!).connectDevice(lsDevice)
        }
    }
    /**
     * "GBF" selects the name-match path in mSearchCallbacks and the event path in
     * updateScanResults. Any other value selects the MAC match and direct connect.
     */
    var scanRuleName: String = ""
    /**
     * Loads defaults from R.xml.setting without overwriting saved values, then reads the
     * "device_type" string set. A non-empty set is converted by parseDeviceTypes; a missing or
     * empty set falls back to a fixed list of seven types. The result is also stored in
     * mScanDeviceType.
     */
    fun getDeviceTypes(mActivity: Activity):List<LSDeviceType>?
    {
        PreferenceManager.setDefaultValues(mActivity, R.xml.setting, false)
        val deviceTypes: Set<String>? = PreferenceManager.getDefaultSharedPreferences(mActivity).getStringSet("device_type", null)
        if (deviceTypes != null && deviceTypes.size != 0) {
            Log.e("LS-BLE", "Scan DeviceType=" + deviceTypes)
            mScanDeviceType = parseDeviceTypes(deviceTypes)
        } else {
                Log.e("LS-BLE", "Scan DeviceType=0")
                mScanDeviceType = java.util.ArrayList()
            val list: MutableList<LSDeviceType> = mScanDeviceType as java.util.ArrayList<LSDeviceType>
            list.add(LSDeviceType.BloodPressureMeter)
            list.add(LSDeviceType.FatScale)
            list.add(LSDeviceType.WeightScale)
            list.add(LSDeviceType.HeightMeter)
            list.add(LSDeviceType.ActivityTracker)
            list.add(LSDeviceType.KitchenScale)
            list.add(LSDeviceType.BloodGlucoseMeter)
        }
        return mScanDeviceType;
    }
    /**
     * Maps each stored string to the LSDeviceType whose toString() equals it. Six types are
     * recognised and unknown strings are skipped, so {"FatScale", "Foo"} yields only FatScale when
     * FatScale's toString() is "FatScale". BloodGlucoseMeter, although in the default list, is not
     * recognised here. Order follows the set's iteration order.
     */
    fun parseDeviceTypes(deviceTypes: Set<String>): List<LSDeviceType> {
        val supportDeviceTypeList: MutableList<LSDeviceType> = java.util.ArrayList<LSDeviceType>()
        deviceTypes.forEach { deviceType ->
            when {
                deviceType == LSDeviceType.FatScale.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.FatScale)
                }
                deviceType == LSDeviceType.HeightMeter.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.HeightMeter)
                }
                deviceType == LSDeviceType.KitchenScale.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.KitchenScale)
                }
                deviceType == LSDeviceType.ActivityTracker.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.ActivityTracker)
                }
                deviceType == LSDeviceType.BloodPressureMeter.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.BloodPressureMeter)
                }
                deviceType == LSDeviceType.WeightScale.toString() -> {
                    supportDeviceTypeList.add(LSDeviceType.WeightScale)
                }
            }
        }
        return supportDeviceTypeList
    }

    //Android6.0需要动态获取权限
    fun checkLocationPermission(mActivity: Activity): Boolean {
        // Returns true below API 23, where location is granted at install time; otherwise it
        // checks only ACCESS_FINE_LOCATION. If the check throws, the initial true is returned.
        var flag = true
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            flag = mActivity!!.applicationContext.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return flag
    }

    /**
     * 开启蓝牙扫描
     *
     */
    open fun toScanDevice() {
        // Scans with FastBle for up to 15000 ms with autoConnect off. In isQingKe mode, the first
        // device with the exact fixed name stops the scan and is connected at once. Otherwise one
        // exact name is forwarded to mOnScanListener.OnScan, and four other name patterns are
        // stored in mBleDevice, with the last match winning. Nameless results are skipped, and the
        // full list reaches OnScanFinish when the scan ends.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)      // 连接时的autoConnect参数
            .setScanTimeOut(15000)    // 扫描超时时间
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList?.clear()
        mBleDeviceList?.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
            }

            override fun onScanning(bleDevice: BleDevice) {
                if(TextUtils.isEmpty(bleDevice.deviceName))
                {
                    return
                }
                Log.e("bleMsgLog","onScanning ---扫描中--- bleDevice = "+bleDevice.deviceName)
                bleDevice?.apply {
                    if (deviceName != null)
                    {
                        if (isQingKe!!)
                        {
                            if (bleDevice.deviceName.equals("medisana"))
                            {
                                // Scanning stops before connecting, and mBleDevice is set so later
                                // writeBle calls target this device.
                                bleManager!!.cancelScan()
                                mBleDevice = bleDevice;
                                connect(bleDevice)
                            }
                        }
                        else
                        {
                            if (bleDevice.deviceName.equals("AOJ-70B")) {
                                mOnScanListener?.OnScan(bleDevice)
                            } else if(bleDevice.deviceName.equals("ClinkBlood"))
                            {
                                mBleDevice = bleDevice;
                            }
                            else if (bleDevice.deviceName.contains("MediTouch")) {
                                mBleDevice = bleDevice;
                            }
                            else if (bleDevice.deviceName .contains("MD100")) {
                                mBleDevice = bleDevice;
                            }
                            else if (bleDevice.deviceName.contains("FHR")) {
                                mBleDevice = bleDevice
                            }
                        }
                    }

                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                    mOnScanListener?.OnScanFinish(scanResultList)
                    LogUtils.e("onScanFinished ---扫描结束--- 发现设备 " + scanResultList.size)


            }
        })
    }


    /**
     * 根据Mac地址连接设备
     *
     * @param macAddr 设备Mac地址
     */
    fun connectedBleDevices(macAddr: String) {
        // Resets the scan rule to a 15000 ms timeout, then waits 2000 ms through
        // postDelayedOnLifecycle before scanning with ConnectedBleDevicesScanCallback, which
        // receives this activity and the target MAC. bleManager is read with ?. inside the delay,
        // so no scan starts if it is null by then.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)      // 连接时的autoConnect参数
            .setScanTimeOut(15000)    // 扫描超时时间
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList?.clear()
        postDelayedOnLifecycle(2000L) {
            bleManager?.apply {
                scan(ConnectedBleDevicesScanCallback(this@BaseDeviceControllerActivity, macAddr))
            }
        }
    }
/**
 * Scan timeout in milliseconds, read by connectedBleDevicesByName when it builds its rule.
 */
var setTime=15000L
    /**
     * 根据设备名称连接设备
     *
     * @param name 设备名称
     */
    fun connectedBleDevicesByName(name: String) {
        // Works like connectedBleDevices but matches by name and takes its timeout from setTime,
        // which must be set before the call. onPermissionGranteds sets it to 120000 ms for type 6
        // and 15000 ms otherwise.
        Log.e("bleMsgLog","beginScan ---开始扫描333333333333")
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)      // 连接时的autoConnect参数
            .setScanTimeOut(setTime)    // 扫描超时时间
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList?.clear()
        postDelayedOnLifecycle(2000L) {
            bleManager?.apply {
                scan(ConnectedBleDevicesByNameScanCallback(this@BaseDeviceControllerActivity, name))
            }
        }
    }


    /**
     * 连接设备
     *
     */
    open fun connect(bleDevice: BleDevice) {
        // bleManager must already be assigned. Connection results go to ConnectGattCallback, which
        // receives the device and this activity.
        bleManager!!.connect(bleDevice, ConnectGattCallback(bleDevice, this@BaseDeviceControllerActivity))
    }

    /**
     * 连接
     */
    fun connectCheck(bleDevice: BleDevice) {
        // With a manager present, any scan is cancelled and the connect is immediate. Otherwise
        // the manager is set up with the standard 15000 ms rule and the connect waits 2000 ms, the
        // same delay the scan methods use after setup.
        if (bleManager != null) {
            bleManager!!.cancelScan()
            connect(bleDevice)
        } else {
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)      // 连接时的autoConnect参数
                .setScanTimeOut(15000)    // 扫描超时时间
                .build()
            bleManager = BleManager.getInstance()
            bleManager!!.initScanRule(scanRuleConfig)
            mBleDeviceList?.clear()
            postDelayedOnLifecycle(2000L) {
                connect(bleDevice)
            }
        }
    }

    /**
     * 开启接收
     */
    open fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        // Subscribes to the notify characteristic, and does nothing while bleManager is null. On
        // success the device is stored in mBleDevice and onNotifySuccess("") is sent, but only
        // when a bind listener is set. Each incoming packet goes to onDataRecive first; in
        // isQingKe mode it is also decoded to text, posted on Constants.qingKeHex and passed to
        // OnHex.
        bleManager?.apply {
            notify(bleDevice, uuidService, uuidNotify, object : BleNotifyCallback() {
                override fun onNotifySuccess() {
                    //提示打开成功
                    Log.e("bleMsgLog", "onIndicateSuccess")
                    mBindSuccessListener?.apply {
                        mBleDevice = bleDevice;
                        onNotifySuccess("")
                    }
                }

                override fun onNotifyFailure(exception: BleException?) {
                    Log.e("bleMsgLog", "2222222: " + exception!!.getDescription())
                    mBindSuccessListener?.apply {
                        onBindFail(exception.getDescription())
                    }
                }

                // mBindSuccessListener is force-unwrapped. Without a listener the call throws, the
                // catch below swallows the exception and the isQingKe handling is skipped.
                override fun onCharacteristicChanged(data: String) {
                    try {
                        mBindSuccessListener!!.onDataRecive(data)
                        if (isQingKe!!)
                        {
                            var hex = HexUtil.hexStrToStr(data);
                            Log.e("bleMsgLog1", hex)
                            LiveEventBus.get<String>(Constants.qingKeHex).post(hex)
                            // OnHex receives the raw hex first. When the decoded text contains
                            // "MAC:", it is called a second time with the decoded text, so
                            // listeners must tell the two forms apart.
                            mOnQingKeListener?.apply {
                                mOnQingKeListener?.OnHex(data)
                            }
                            if (hex.contains("MAC:"))
                            {
                                mOnQingKeListener?.apply {
                                    mOnQingKeListener?.OnHex(hex)
                                }
                            }

                        }

                    }catch (ex:Exception)
                    {
                        ex.printStackTrace()
                    }
                }
            })
        }
    }

    /**
     * 写数据
     */
    open fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        // Converts the hex string to bytes and writes it to mBleDevice, which must be initialised.
        // On success, the written bytes are turned back into an unspaced hex string and compared,
        // ignoring case, with the protocol constants. Writing yiCeNotify asks the listener to
        // write yiCeWriteOpen next, and writing yiCeWriteOpen asks it to write yiCeWriteDian,
        // forming a three-step chain. Failures are only logged.
        bleManager!!.write(
            mBleDevice, //device
            uuidService, //uuid_service
            uuidWrite, //uuid_write
            com.clj.fastble.utils.HexUtil.hexStringToBytes(hex), //data
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray
                ) {
                    Log.e("", "onWriteSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString()
                        .trim().toString())
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString().trim().toString()
                            .equals(Constants.yiCeNotify, true))
                    {
                        mBindSuccessListener?.onWriteSuccess(Constants.yiCeWriteOpen)
                    }
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString().trim().toString()
                            .equals(Constants.yiCeWriteOpen, true)
                    ) {
                        Log.e("bleMsgLog",
                            "onOpenSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).toString()
                                .trim().toString()
                        )
                        mBindSuccessListener?.onWriteSuccess(Constants.yiCeWriteDian)
                    }


                }

                override fun onWriteFailure(exception: BleException) {
                    Log.e("bleMsgLog","onWriteFailure: "+exception.description)
                }
            }
        )
    }


    /**
     * 关闭连接
     */
    fun closeBle() {
        // Disconnects every FastBle device and destroys the manager, but only when mBleDeviceList
        // holds entries; with an empty list nothing is released.
        if (mBleDeviceList.size>0)
        {
            // 访问当前设备，未初始化时抛出异常
            mBleDevice
            mBleDeviceList.clear()
            bleManager!!.disconnectAllDevice()
            bleManager!!.destroy()
        }



    }

    /**
     * Checks only the GPS provider, so a network-only location setting counts as off.
     */
    open fun checkGPSIsOpen(context : Context):Boolean
    {
        var locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager;
        return locationManager!!.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    }


    /**
     * Reacts only to ACCESS_FINE_LOCATION. On API 23 and above with GPS off, it prompts the user
     * to open location settings under REQUEST_CODE_OPEN_GPS and starts no scan. Otherwise types 5,
     * 6 and 7 scan by snName, and every other type scans for the MAC passed as sn, which shadows
     * the sn field.
     */
    fun onPermissionGranteds(permission:String,sn:String) {
        if(android.Manifest.permission.ACCESS_FINE_LOCATION == permission) {
            //Android6.0需要开启定位权限,以及Android6.0以上需要打开gps
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(mActivity!!)) {
                WLDDialog.init(mActivity!!.supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog).setWidthScale(0.8f).setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                    .setViewHandlerListener((object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            holder.apply {
                                getView<TextView>(R.id.tv_alert_dialog_message)?.text = mActivity!!.getString(R.string.gpsNotifyMsg)
                                getView<TextView>(R.id.tv_alert_dialog_yes)?.text = "前往设置"
                                setOnClickListener(R.id.tv_alert_dialog_yes) {
                                    dialog.dismiss()
                                    mActivity!!.startActivityForResult(Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                        REQUEST_CODE_OPEN_GPS) }
                                setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                    dialog.dismiss()
                                }
                            }
                        }
                    })).show()
            } else {//部分在连接之前可以不用传入sn,可以搜索到他附近的设备
                if (type == 5 || type == 6 || type == 7) {
                    Log.e("bleMsgLog","beginScan ---开始扫描222222222222222222222")
                    // Type 6 gets a 120000 ms scan window and all other types 15000 ms. The value
                    // must be in place before connectedBleDevicesByName reads it.
                    setTime = if (type != null && type == 6) {
                        120000
                    } else {
                        15000
                    }
                    connectedBleDevicesByName(snName!!)
                } else {
                    connectedBleDevices(sn)
                }
            }
        }

    }

    /**
     * Returns the state known at call time. When Bluetooth is off, the prompt is only shown and
     * isOpen is returned at once, while the user's choice updates isOpen later. Type 1 adds a
     * toast when Bluetooth is already on. Cancelling the prompt finishes the activity, and a
     * missing adapter returns false with a toast.
     */
    fun ChikcBlue(type: Int): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null) {
            if (mBluetoothAdapter.isEnabled) {
                if (type == 1) {
                    ToastUtil.showToast(this,"蓝牙已经打开",2000)
                }
                isOpen = true
            } else {
                // The prompt appears only while isOpen is false. If an earlier call saw Bluetooth
                // on, isOpen stays true and no prompt appears even though the adapter is now off.
                if (!isOpen) {
                    WLDDialog.init(supportFragmentManager)
                        .setLayoutRes(R.layout.logout_dialog).setWidthScale(0.8f).setGravity(Gravity.CENTER)
                        .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                        .setViewHandlerListener(object : ViewHandlerListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                                holder.apply {
                                    getView<TextView>(R.id.tv_alert_dialog_message)?.text = "蓝牙功能尚未打开，是否打开蓝牙"
                                    setOnClickListener(R.id.tv_alert_dialog_yes) {
                                        dialog.dismiss()
                                        var enable = turnOnBluetooth()
                                        if (enable) {
                                            showBleOpenSuccessDialog()
                                            isOpen = true
                                        } else {
                                            isOpen = false
                                        }
                                    }
                                    setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                        dialog.dismiss()
                                        isOpen = false
                                        ToastUtil.showToast(mActivity!!,"请打开蓝牙才能绑定设备",2000)
                                        finish()
                                    }
                                }
                            }
                        }).show()
                }
            }
        } else {
            ToastUtil.showToast(this,"该设备不支持蓝牙或没有蓝牙模块",2000)
            isOpen = false
        }
        return isOpen
    }

    /**
     * 打开蓝牙
     */
    fun turnOnBluetooth(): Boolean {
        // true only means the adapter accepted the request to turn on; it may still be switching
        // on when this returns. Without an adapter, false is returned.
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return if (mBluetoothAdapter != null) {
            mBluetoothAdapter.enable()
        } else {
            false
        }
    }


    /**
     * The only place that calls OnBleOpenListener; confirming the dialog reports true to it.
     */
    fun showBleOpenSuccessDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.connected_succeed_dialog).setWidthScale(0.8f).setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.apply {
                        getView<TextView>(R.id.tv_alert_dialog_message)?.text = "打开蓝牙成功"
                        getView<TextView>(R.id.tv_alert_dialog_title)?.text = "温馨提示"
                        setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            if (mOnBleOpenListener != null)
                            {
                                mOnBleOpenListener?.OnOpen(true)
                            }

                        }
                    }
                }
            }).show()
    }

    /**
     * Tapping the message view broadcasts REFRESH_LIST so list screens reload, then closes the
     * dialog and this activity.
     */
    fun showBindSuccessDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.bind_success_dialog).setWidthScale(0.8f).setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.apply {
                        setOnClickListener(R.id.tv_alert_dialog_message) {
                            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
                            dialog.dismiss()
                            finish()
                        }
                    }
                }
            }).show()
    }


    /**
     * The content is set on the window after show() because AlertDialog installs its own layout
     * when shown. If the activity is finishing, the dialog is never shown but its window is still
     * filled. Type 1 gets the thermometer-specific message.
     */
    fun showConnectedSuccessDialog() {
        var dialog1 = AlertDialog.Builder(mActivity).create()
        if (!isFinishing) {
            dialog1.show()
        }
        var window1: Window = dialog1.window!!
        window1.setContentView(R.layout.connected_succeed_dialog)
        var bind_success_msg =
            window1.findViewById<View>(R.id.tv_alert_dialog_message) as TextView // 消息
        var bind_success_title =
            window1.findViewById<View>(R.id.tv_alert_dialog_title) as TextView // 标题
        var ivConnect =
            window1.findViewById<View>(R.id.ivConnect) as ImageView
        var tv_alert_dialog_yes =
            window1.findViewById<View>(R.id.tv_alert_dialog_yes) as TextView // 关闭按钮
        ivConnect.visibility =View.VISIBLE
        if (type != null && type == 1) {
            bind_success_msg?.text = "温度计已连接，请开始测量"
        } else {
            bind_success_msg?.text = "去使用设备开始测量吧"
        }
        bind_success_title?.text = "成功绑定设备"
        tv_alert_dialog_yes?.setOnClickListener {
            dialog1.dismiss()
        }
        window1?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  //将弹出框的背景设为透明
    }


    /**
     * str 超时提示语
     */
    fun showConnectedTimeOutDialog(str:String) {
        // Uses the same layout as the success dialog, and shows the given text only for type 1.
        // Confirming retries the CFT308 connection with sn, which must be non-null.
        var dialog1 = AlertDialog.Builder(mActivity!!).create()
        if (!isFinishing) {
            dialog1.show()
        }
        var window1: Window = dialog1.window!!
        window1.setContentView(R.layout.connected_succeed_dialog)
        var bind_success_msg =
            window1.findViewById<View>(R.id.tv_alert_dialog_message) as TextView // 消息
        var bind_success_title =
            window1.findViewById<View>(R.id.tv_alert_dialog_title) as TextView // 标题
        var tv_alert_dialog_yes =
            window1.findViewById<View>(R.id.tv_alert_dialog_yes) as TextView // 关闭按钮
        if (type != null && type == 1) {
            bind_success_msg?.text = str
        }
        bind_success_title?.text = "温馨提示"
        tv_alert_dialog_yes?.setOnClickListener {
            var mac = SpUtils.getString(MAC_ADDRESS_KEY,"")
            connectedDevices(sn!!)
            dialog1.dismiss()
        }
        window1?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))  //将弹出框的背景设为透明
    }


    /**
     * 带姓名的绑定
     */
    fun showBindingDialog(textName: String) {
        // Keeps the dialog in the dialog field so bindDevices can dismiss it. The width is four
        // fifths of the screen, computed with integer division: for example 1080 / 5 * 4 = 864 px.
        // img is loaded into the title image with a default placeholder.
        dialog = AlertDialog.Builder(mActivity!!).create()
        if (!isFinishing) {
            dialog?.show()
        }
        var window: Window = dialog!!.window!!
        window.setContentView(R.layout.binding_dialog)
        window.setLayout(
            ScreenUtils.getScreenWidth() / 5 * 4,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(false)
        var bind_success_msg =
            window.findViewById<View>(R.id.tv_alert_dialog_message) as TextView // 消息
        var bind_success_title =
            window.findViewById<View>(R.id.tv_alert_dialog_title) as ImageView // 标题
        var tv_alert_dialog_name =
            window.findViewById<View>(R.id.tv_alert_dialog_name) as TextView // 姓名
        GlideImageLoadUtils.displayImage(
            mActivity,
            img,
            bind_success_title,
            R.mipmap.img_default
        )
        bind_success_msg?.text = "正在搜索设备..."
        tv_alert_dialog_name?.text = textName
    }


    /**
     * 申请定位权限
     * 在Android 6.0开始的时候，Android的权限分为两种，
     * 一种普通权限是随意给的，一种是敏感权限，是需要我们用户点头同意的。
     * 是需要在运行的时候进行获取的。这里是进行地理位置敏感权限的获取。
     */
    fun autoObtainLocationPermission() {
        // Requests coarse and fine location together when either is missing, using
        // LOCATION_PERMISSIONS_REQUEST_CODE. The answer arrives in the permission result callback,
        // apart from the onActivityResult path used by REQUEST_CODE_OPEN_GPS, although both codes
        // equal 1.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), LOCATION_PERMISSIONS_REQUEST_CODE
            )
        }
    }

    fun setOnBleOpenListener(listener: OnBleOpenListener) {
        mOnBleOpenListener = listener
    }

    fun setOnScanListener(listener: OnScanListener) {
        mOnScanListener = listener
    }

    fun setOnQingKeListener(listener: OnQingKeListener) {
        mOnQingKeListener = listener
    }

    fun setOnBindSuccessListener(listener: OnBindSuccessListener) {
        mBindSuccessListener = listener
    }


    /**
     * 断开设备连接
     */
    fun disConnetedDevices() {
        // Result handling is delegated to DisconnectCommandListener.
        CFT308Invoker!!.disconnectDevice(DisconnectCommandListener());
    }

    /**
     * 绑定设备
     */
    fun bindDevices() {

        // Every outcome dismisses the dialog from showBindingDialog and sends a RECEIVE_MESSAGE to
        // handler. On success, the device MAC is kept in macAddress and persisted under
        // MAC_ADDRESS_KEY before onBindSuccess is called; onError and onBindDeviceFail both report
        // onBindFail. The "connect success" and "connect fail" strings sent here match none of
        // handler's branches, so handler ignores them.
        CFT308Invoker!!.bindDevice(object : CFT308BindDeviceListener {
            override fun onError(message: String) {
                val message = Message()
                message.obj = "connect fail"
                message.what = RECEIVE_MESSAGE
                if(dialog!!.isShowing)
                {
                    dialog!!.dismiss()
                }
                mBindSuccessListener!!.onBindFail("设备绑定失败")
                handler.sendMessage(message)
            }

            override fun onBindDeviceSuccess(c208Device: CFT308Device) {
                val message = Message()
                message.obj = "connect success"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
                macAddress = c208Device.deviceMacAddress
                if(dialog!!.isShowing)
                {
                    dialog!!.dismiss()
                }
                SpUtils.put(MAC_ADDRESS_KEY,macAddress)

                mBindSuccessListener!!.onBindSuccess("设备绑定成功")
            }

            override fun onBindDeviceFail(failMessage: String) {
                val message = Message()
                message.obj = "connect fail"
                message.what = RECEIVE_MESSAGE
                if(dialog!!.isShowing)
                {
                    dialog!!.dismiss()
                }
                mBindSuccessListener!!.onBindFail("设备绑定失败")
                handler.sendMessage(message)
            }

            override fun onDataResponse(temp: Float) {

            }

            override fun onStateChanged(oldState: Int, newState: Int) {

            }

        })


    }


    /**
     * 根据Mac地址连接设备
     *
     * @param macAddr 设备Mac地址
     */
    fun connectedDevices(macAddr: String) {
        // An empty MAC shows a toast and stops. Each temperature reading posts sn on the "体温sn"
        // channel and reaches handler as RECEIVE_DATA, which opens the result screen. Connection
        // success and errors reach handler as "success" and the timeout string, which it turns
        // into connect events. onConnectedDeviceFail and state changes are ignored.
        if ("" == macAddr) {
            Toast.makeText(mActivity, "请先绑定设备！！", Toast.LENGTH_SHORT).show()
            return
        }
        // 把设备蓝牙mac地址封装到设备类
        val device = CFT308Device()
        device.deviceMacAddress = macAddr
        //开始连接设备

        CFT308Invoker!!.connectDevice(device,object : CFT308ConnectDeviceListener {

            override fun onDataResponse(temp: Float) {
                val message = Message()
                val data = Bundle()
                data.putFloat("data", temp)
                LiveEventBus.get<String>("体温sn").post(sn)
                message.setData(data)
                message.what = RECEIVE_DATA
                handler.sendMessage(message)

            }

            override fun onError(message: String) {
                val message = Message()
                message.obj = "蓝牙连接超时"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
            }

            override fun onConnectedDeviceSuccess() {
                val message = Message()
                message.obj = "success"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
                mBindSuccessListener!!.onConnectedSuccess("设备连接成功")
            }

            override fun onConnectedDeviceFail(failMessage: String) {
            }

            override fun onStateChanged(oldState: Int, newState: Int) {

            }

        })


    }

    /**
     * 根据Mac地址连接设备
     *
     * @param macAddr 设备Mac地址
     */
    fun connectedDevices1(macAddr: String) {
        // Runs the same connect flow as connectedDevices, with identical callbacks.
        if ("" == macAddr) {
            Toast.makeText(mActivity, "请先绑定设备！！", Toast.LENGTH_SHORT).show()
            return
        }
        // 把设备蓝牙mac地址封装到设备类
        val device = CFT308Device()
        device.deviceMacAddress = macAddr
        //开始连接设备

        CFT308Invoker!!.connectDevice(device,object : CFT308ConnectDeviceListener {

            override fun onDataResponse(temp: Float) {
                val message = Message()
                val data = Bundle()
                data.putFloat("data", temp)
                LiveEventBus.get<String>("体温sn").post(sn)
                message.setData(data)
                message.what = RECEIVE_DATA
                handler.sendMessage(message)

            }

            override fun onError(message: String) {
                val message = Message()
                message.obj = "蓝牙连接超时"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
            }

            override fun onConnectedDeviceSuccess() {
                val message = Message()
                message.obj = "success"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
                mBindSuccessListener!!.onConnectedSuccess("设备连接成功")
            }

            override fun onConnectedDeviceFail(failMessage: String) {
            }

            override fun onStateChanged(oldState: Int, newState: Int) {

            }

        })


    }

    /**
     * Builds an OkHttp client that pings every 15 seconds and retries failed connections, wraps it
     * in a WsManager with reconnect enabled, attaches wsStatusListener and connects. Results then
     * arrive in wsStatusListener.onMessage.
     */
    fun initWebSocket(url:String) {
        val builder = OkHttpClient().newBuilder()
        val client = builder.pingInterval(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        wsManager = WsManager.Builder(baseContext)
            .client(client)
            .needReconnect(true)
            .wsUrl(url)
            .build()
        wsManager!!.setWsStatusListener(wsStatusListener)
        wsManager!!.startConnect()
    }

    /**
     * Nulls the manager after stopping it, so a second call finds null and does nothing.
     */
    fun disConnectWebsocket() {
        if (wsManager != null) {
            wsManager!!.stopConnect()
            wsManager = null
        }
    }

    /**
     * 发送
     */
    fun sendDisconnect() {
        // Requires initWebSocket to have run and disConnectWebsocket not to have cleared the
        // manager, because wsManager is force-unwrapped.
        wsManager!!.sendMessage("")
    }



    /**
     * 获取数据失败弹框提示
     * **/
    @SuppressLint("SetTextI18n")
    private fun showErrorCloseDialog(errMsg: String) {
        // Confirm only closes the dialog and leaves the WebSocket open for another result; cancel
        // closes the socket and finishes the activity. The dialog is kept in errorMsgdialog so a
        // later successful message can dismiss it.
        errorMsgdialog = AlertDialog.Builder(mActivity!!).create()
            errorMsgdialog!!.show()
        var errorMsgwindow: Window = errorMsgdialog!!.window!!
        errorMsgwindow.setContentView(R.layout.get_data_failed_dialog)
        var errorMessage: TextView = errorMsgwindow!!.findViewById(R.id.tv_alert_dialog_message)
        errorMessage.text = errMsg
        var submit: TextView = errorMsgwindow!!.findViewById(R.id.tv_alert_dialog_yes)
        var cancel: TextView = errorMsgwindow!!.findViewById(R.id.tv_alert_dialog_cancel)
        submit.setOnClickListener {
            errorMsgdialog!!.dismiss()
        }
        cancel.setOnClickListener {
            disConnectWebsocket()
            errorMsgdialog!!.dismiss()
            finish()
        }
        errorMsgwindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * 接口回调
     */
    protected val handler: Handler = @SuppressLint("HandlerLeak")
    /**
     * Created during construction with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that builds the activity, normally the main thread, and library
     * callbacks post here to run UI work on that thread. RECEIVE_DATA opens DeviceResultActivity
     * with type 1 and the temperature as text (for example 36.5f becomes "36.5"), then finishes
     * this screen.
     */
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what === RECEIVE_DATA) {
                val bundle = Bundle()
                bundle.putInt("type", 1)
                bundle.putString("img", img)
                bundle.putString("sn", sn)
                bundle.putString("deviceId", deviceId)
                bundle.putString("temp", msg.getData().getFloat("data").toString())
                val tempIntent = Intent(mActivity, DeviceResultActivity::class.java)
                tempIntent.putExtras(bundle)
                startActivity(tempIntent)
                finish()
            }
            if (msg.what === RECEIVE_MESSAGE) {
                // Only "success" and the timeout string trigger events. "fail" is matched and
                // ignored, and any other string matches no branch.
                when (msg.obj as String) {
                    "success" -> {
                        LiveEventBus.get<String>(EventBusConstants.DEVICES_CONNECT_SUCCESS).post(sn)
                    }
                    "蓝牙连接超时" -> {
                        LiveEventBus.get<String>(EventBusConstants.DEVICES_CONNECT_TIMEOUT).post(sn)
                    }
                    "fail" -> {
                    }
                }
            }

        }
    }

    /**
     * WebSocket接口实现
     */
    var wsStatusListener: WsStatusListener = object : WsStatusListener() {
        // Every callback except the text onMessage only logs.
        override fun onOpen(response: Response?) {
            Log.d("WsManager", "WsManager-----onOpen")
        }

        // Parses the JSON as a temperature result when deviceId is "6" and as a blood pressure
        // result otherwise, and acts only when its deviceId equals ours. An empty errMsg opens
        // DeviceResultActivity and finishes this screen: type 1 carries temp, type 2 carries the
        // raw JSON as bpdata. A non-empty errMsg opens showErrorCloseDialog. Parse errors are
        // printed and dropped.
        override fun onMessage(text: String) {
            Log.d("WsManager", "WsManager-----onMessage")
            Log.d("WsManagertext","text:"+text)
            try {
                if (deviceId == "6")
                {
                    var data: TemperatureResultData =
                        GsonUtils.fromJson<TemperatureResultData>(text,TemperatureResultData::class.java)
                    if (deviceId == data.deviceId) {
                        // Clears any error dialog left by an earlier failed message before this
                        // result is handled.
                        if (null != errorMsgdialog) {
                            if (errorMsgdialog!!.isShowing) {
                                errorMsgdialog!!.dismiss()
                            }
                        }

                        if (data.errMsg == "")
                        {
                            val bundle = Bundle()
                            bundle.putInt("type", 1)
                            bundle.putString("img", img)
                            bundle.putString("sn", sn)
                            bundle.putString("deviceId", deviceId)
                            bundle.putString("temp", data.temp.toString())
                            val tempIntent = Intent(mActivity, DeviceResultActivity::class.java)
                            tempIntent.putExtras(bundle)
                            startActivity(tempIntent)
                            finish()
                        }
                        else
                        {
                            showErrorCloseDialog(data.errMsg.toString())
                        }
                    }
                }
                else
                {
                    var data: BloodpressureResultData =
                        GsonUtils.fromJson<BloodpressureResultData>(text,BloodpressureResultData::class.java)
                    if (deviceId == data.deviceId) {
                        if (null != errorMsgdialog) {
                            if (errorMsgdialog!!.isShowing) {
                                errorMsgdialog!!.dismiss()
                            }
                        }

                        if (data.errMsg == "")
                        {
                            val bundle = Bundle()
                            bundle.putInt("type", 2)
                            bundle.putString("img", img)
                            bundle.putString("sn", sn)
                            bundle.putString("deviceId", deviceId)
                            bundle.putString("bpdata", text)
                            val tempIntent = Intent(mActivity, DeviceResultActivity::class.java)
                            tempIntent.putExtras(bundle)
                            startActivity(tempIntent)
                            finish()
                        }
                        else
                        {
                            showErrorCloseDialog(data.errMsg.toString())
                        }
                    }
                }

            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onMessage(bytes: ByteString) {
            Log.d("WsManager", "WsManager-----onMessage")
        }

        override fun onReconnect() {
            Log.d("WsManager", "WsManager-----onReconnect")
        }

        override fun onClosing(code: Int, reason: String) {
            Log.d("WsManager", "WsManager-----onClosing")
        }

        override fun onClosed(code: Int, reason: String) {
            Log.d("WsManager", "WsManager-----onClosed")
        }

        override fun onFailure(t: Throwable?, response: Response?) {
            Log.d("WsManager", "WsManager-----onFailure")
        }
    }



    /**
     * 蓝牙打开结果返回
     */
    interface OnBleOpenListener {
        /**
         * Called only with true, after the user confirms the Bluetooth success dialog.
         */
        fun OnOpen(isopen: Boolean)
    }


    /**
     * 蓝牙扫描结果返回
     */
    interface OnScanListener {
        //进行中的扫描
        fun OnScan(ble: BleDevice)

        //扫描结束后的设备列表
        fun OnScanFinish(ble: List<BleDevice>)
    }

    /**
     * 设备数据返回
     */
    interface OnQingKeListener {
        /**
         * Receives the raw hex and, for frames whose decoded text contains "MAC:", that decoded
         * text in a second call.
         */
        fun OnHex(hex:String)
    }
    /**
     * 蓝牙绑定结果
     */
    interface OnBindSuccessListener {
        /**
         * onBindSuccess comes from bindDevices, and onBindFail from bindDevices and notify
         * failures. onConnectedSuccess comes from the CFT308 connect, onDataRecive from each
         * notify packet, onWriteSuccess from writeBle with the next command to write, and
         * onNotifySuccess from openBleIndicate.
         */
        fun onBindSuccess(view: String)
        fun onBindFail(view: String)
        fun onConnectedSuccess(view: String)
        fun onDataRecive(data: String)
        fun onWriteSuccess(data: String)
        fun onNotifySuccess(view: String)
        fun onDisConnected(view: String)
    }

    /**
     * 设置扫描规则
     */
    fun setScanRule() {
    }
}
