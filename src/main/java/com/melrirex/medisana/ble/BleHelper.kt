/*
 * Drives BLE measuring devices through two stacks: fastble's BleManager for command writes to one
 * BleDevice, and LSBluetoothManager for scanning and syncing. mSearchDeviceByRuleName or
 * mSearchDeviceBySN sets scanRuleName, sn and serialNumbers, then startSearch scans for the types
 * kept in preferences. mSearchCallbacks filters results into updateScanResults, which posts a
 * device on POST_LSWEIGHT_FIND or connects it via connectDevice and createConnection. Synced
 * readings reach mDataCallback and then showDeviceMeasuringData, which adds the saved user profile
 * and posts an LSWeightBodySummaryData. dataTransfer separately stores raw strings into
 * BleDeviceData and notifies the registered BleDataCallbacks.
 */
package com.melrirex.medisana.ble

import android.app.Activity
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.res.Resources
import android.preference.PreferenceManager
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calrovia.plugin.ble.LSBluetoothManager
import com.calrovia.plugin.ble.OnSearchingListener
import com.calrovia.plugin.ble.OnSyncingListener
import com.calrovia.plugin.ble.data.IDeviceData
import com.calrovia.plugin.ble.data.LSConnectState
import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.calrovia.plugin.ble.data.LSDeviceType
import com.calrovia.plugin.ble.data.LSManagerStatus
import com.calrovia.plugin.ble.data.bgm.BGDataSummary
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure
import com.calrovia.plugin.ble.data.scale.LSScaleState
import com.calrovia.plugin.ble.data.scale.LSScaleWeight
import com.calrovia.plugin.ble.data.tracker.ATDeviceData
import com.calrovia.weight.algorithm.AlgorithmType
import com.calrovia.weight.algorithm.LSWeightAlgorithm
import com.calrovia.weight.algorithm.LSWeightUser
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.melrirex.medisana.utils.HexUtil
import com.melrirex.medisana.weight.model.WeightDatas
import com.melrirex.medisana.weight.utils.DeviceDataUtils
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils

/**
 * Returns the shared BleHelper; the receiver Activity is used only if no instance exists yet,
 * otherwise the first Activity stays held.
 */
fun Activity.getBleHelper(): BleHelper {
    return BleHelper.getInstance(this)
}

/**
 * Shared BLE helper, used as one instance through getInstance(). It holds the first Activity it
 * was built with for resources, preferences and BleDeviceData. Setters write through the companion
 * instance, so getInstance() must run before them or instance!! throws.
 */
class BleHelper(mActivity: Activity) {

    /**
     * Empty means updateScanResults posts accepted devices; non-empty means it connects them.
     * onSearchResults sets it to the accepted device's MAC on the serial-number paths.
     */
    var sn: String = "";


    /**
     * Target of writeBle and isBleConnect; both read it through instance, and setBleDevice writes
     * it there.
     */
    private var bleDevice: BleDevice? = null
    /**
     * Selects the dataTransfer branch: 2, 4 and 6 store data, while the default 1 stores nothing.
     */
    var type: Int = 1

    var isDisConnect: Boolean = false

    var bloodSugarUnitType: Int? = 0

    /**
     * Starts empty; dataTransfer calls bleDataStateChange on every entry after storing a value.
     */
    private val mBleDataCallbackList = ArrayList<BleDataCallback>()

    var ecgDataBeans = ArrayList<Double>()
    /**
     * dataTransfer and startSearch dereference this with !!, so it must stay non-null.
     */
    @SuppressLint("StaticFieldLeak")
    var activity: Activity? = mActivity
    private var mResources: Resources = mActivity.resources

    fun getBleDevice(): BleDevice? = bleDevice

    fun setBleDevice(bleDevice: BleDevice?) {
        instance!!.bleDevice = bleDevice
    }

    fun setBleTypes(type: Int) {
        instance!!.type = type
    }

    /**
     * Asks BleManager about the bleDevice held by instance, not by this object.
     */
    fun isBleConnect(): Boolean {
        return BleManager.getInstance().isConnected(instance!!.bleDevice)
    }

    fun isBleDisConnect(): Boolean {
        return isDisConnect
    }

    fun setBleDisConnect(isDisConnect: Boolean) {
        instance!!.isDisConnect = isDisConnect
    }

    fun isBleOpen(): Boolean {
        return BleManager.getInstance().isBlueEnable
    }

    /**
     * Only types 2, 4 and 6 store data, into boData, bpData and bsData, and notify every callback;
     * any other type is ignored.
     */
    fun dataTransfer(data: String) {
        // BleDeviceData.getInstance uses activity only when no BleDeviceData exists yet; otherwise
        // the existing one is returned.
        val bleDeviceData = BleDeviceData.getInstance(activity!!)
        when (type) {
            2 -> {
                bleDeviceData.setBoData(data)
                for (mBleDataCallback in mBleDataCallbackList) {
                    mBleDataCallback.bleDataStateChange()
                }
            }
            4 -> {
                bleDeviceData.setBpData(data)
                for (mBleDataCallback in mBleDataCallbackList) {
                    mBleDataCallback.bleDataStateChange()
                }
            }
            6 -> {
                bleDeviceData.setBsData(data)
                for (mBleDataCallback in mBleDataCallbackList) {
                    mBleDataCallback.bleDataStateChange()
                }
            }
        }
    }

    /**
     * Decodes command from hex text with HexUtil and writes it to characteristic uuidWrite of
     * service uuidService on instance.bleDevice. The success callback can call writeBle again, so
     * one call may start the follow-up writes below.
     */
    private fun writeBle(uuidService: String, uuidWrite: String, command: String) {
        BleManager.getInstance().write(
            instance!!.bleDevice,
            uuidService,
            uuidWrite,
            HexUtil.hexStringToBytes(command),
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    Log.e(
                        "bleMsgLog0",
                        "onWriteSuccess: " + HexUtil.formatHexString(
                            justWrite,
                            false
                        ).toString().trim()
                    )
                    // Write chain: once the yiCeNotify command is confirmed, yiCeWriteOpen is
                    // sent. Once that is confirmed, yiCeWriteDian is sent. The written bytes are
                    // compared as hex text, ignoring case.
                    if (HexUtil.formatHexString(justWrite, false)
                            .toString().trim()
                            .equals(Constants.yiCeNotify, ignoreCase = true)
                    ) {
                        // Both follow-up writes use yice[0] as the service and yice[2] as the
                        // characteristic, whatever the first call used.
                        writeBle(
                            Constants.yice[0],
                            Constants.yice[2],
                            Constants.yiCeWriteOpen
                        )
                    }
                    if (HexUtil.formatHexString(justWrite, false)
                            .toString().trim()
                            .equals(Constants.yiCeWriteOpen, ignoreCase = true)
                    ) {
                        Log.e(
                            "bleMsgLog", "onOpenSuccess: " +
                                    HexUtil.formatHexString(
                                        justWrite,
                                        false
                                    ).toString().trim()
                        )
                        writeBle(
                            Constants.yice[0],
                            Constants.yice[2],
                            Constants.yiCeWriteDian
                        )
                    }
                }

                // A failed write is only logged, so the chain stops at that step with no retry.
                override fun onWriteFailure(exception: BleException) {
                    Log.e("bleMsgLog", "onWriteFailure: " + exception.description)
                }
            })
    }

    var mCurrentDevice: LSDeviceInfo? = null
    /**
     * Rebuilt by each getDeviceTypes call, so it holds the types of the latest search.
     */
    var mScanDeviceType: MutableList<LSDeviceType>? = null
    /**
     * Stops both scanning and syncing. mCurrentDevice and sn are kept.
     */
    fun disConnectDevice() {
        LSBluetoothManager.getInstance().stopSearch()
        LSBluetoothManager.getInstance().stopDeviceSync()
        Log.e(
            "LSBluetoothManager",
            LSBluetoothManager.getInstance().getManagerStatus().toString()
        )
    }

    /**
     * Only the value "GBF" is compared anywhere here: it allows posting in updateScanResults and
     * selects name matching in onSearchResults.
     */
    var scanRuleName: String = ""
    /**
     * MACs that onSearchResults accepts when it is not matching by name.
     */
    var serialNumbers: ArrayList<String> = ArrayList()

    /**
     * Clears sn so matching devices are posted rather than connected.
     */
    fun mSearchDeviceByRuleName(name: String) {
        // Any name is stored, but only "GBF" leads to results being posted; another name with an
        // empty sn makes updateScanResults drop every result.
        scanRuleName = name
        sn = ""
        startSearch()
    }

    /**
     * Sets sn so a match connects directly; serialNumbers becomes the caller's list.
     */
    fun mSearchDeviceBySN(name: String, list: ArrayList<String>) {
        sn = name
        scanRuleName = ""
        serialNumbers.clear()
        serialNumbers = list
        startSearch()
    }

    @SuppressLint("LongLogTag")
    fun startSearch() {
        Log.e(
            "LSBluetoothManagerBlea",
            LSBluetoothManager.getInstance().getManagerStatus().toString()
        )

        // getDeviceTypes rereads preferences on each call, so a changed device_type set takes
        // effect at the next search; results arrive in mSearchCallbacks.
        LSBluetoothManager.getInstance()
            .searchDevice(getDeviceTypes(activity!!), mSearchCallbacks)
    }

    /**
     * Handed to searchDevice by startSearch; the filter below decides which results reach
     * updateScanResults.
     */
    val mSearchCallbacks: OnSearchingListener = object : OnSearchingListener {
        // Until a device is chosen, a type "02" device is taken only if its name contains "GBF".
        // Any other type is taken only if its MAC is in serialNumbers, and sn is then set to that
        // MAC. mCurrentDevice is set only here, and disConnectDevice() keeps it, so later results
        // go to the else branch.
        override fun onSearchResults(lsDevice: LSDeviceInfo) {

            // Trace: after mSearchDeviceByRuleName("GBF") sn is empty, so a type "02" device whose
            // name contains "GBF" becomes mCurrentDevice and is posted on POST_LSWEIGHT_FIND;
            // after mSearchDeviceBySN sn is non-empty, so the same device is connected instead. A
            // listed non-"02" device sets sn in either case and is connected.
            if (mCurrentDevice == null) {
                if (lsDevice.deviceType == "02") {
                    if (lsDevice.deviceName.contains("GBF")) {
                        mCurrentDevice = lsDevice
                        updateScanResults(lsDevice)
                    }
                } else if (serialNumbers.contains(lsDevice.macAddress)) {
                    mCurrentDevice = lsDevice
                    sn = lsDevice.macAddress
                    updateScanResults(lsDevice)
                }
            } else {
                // With a device already chosen, only type "02" results go on: by name under the
                // "GBF" rule, otherwise by listed MAC.
                if (lsDevice.deviceType == "02") {
                    if (scanRuleName == "GBF") {
                        if (lsDevice.deviceName.contains("GBF")) {
                            updateScanResults(lsDevice)
                        }
                    } else if (serialNumbers.contains(lsDevice.macAddress)) {
                        // Setting sn makes updateScanResults connect this device rather than post
                        // it.
                        sn = lsDevice.macAddress
                        updateScanResults(lsDevice)
                    }
                }
            }
        }

        override fun onSystemBondDevice(device: BluetoothDevice) {
            Log.e("LS-BLE", "onSystemBondDevice >> $device")
        }

        override fun onSystemConnectedDevice(deviceName: String, deviceMac: String) {
        }
    }

    /**
     * Passed to startDeviceSync and resetSyncingListener; weight, blood pressure, glucose and
     * notification data all go on to showDeviceMeasuringData.
     */
    var mDataCallback: OnSyncingListener = object : OnSyncingListener {
        @SuppressLint("LongLogTag")
        override fun onStateChanged(broadcastId: String, state: LSConnectState) {
            Log.e(
                "LSBluetoothManagerBle5",
                LSBluetoothManager.getInstance().getManagerStatus().toString()
            )

            updateDeviceConnectState(state)
        }

        override fun onDeviceInformationUpdate(broadcastId: String, lsDevice: LSDeviceInfo) {
            Log.e(
                "LSBluetoothManagerBle6",
                LSBluetoothManager.getInstance().getManagerStatus().toString()
            )
            // Version updates are ignored until a device has been chosen.
            if (mCurrentDevice == null) {
                return
            }
            Log.e("LS-BLE", "Demo-Update Device Info:$lsDevice")
            // Any version update is applied to mCurrentDevice in place, without checking
            // broadcastId against it.
            mCurrentDevice!!.firmwareVersion = lsDevice.firmwareVersion
            mCurrentDevice!!.hardwareVersion = lsDevice.hardwareVersion
            mCurrentDevice!!.modelNumber = lsDevice.modelNumber
            // A null password keeps the one already held.
            if (lsDevice.password != null) {
                mCurrentDevice!!.password = lsDevice.password
            }
            val content = StringBuffer()
            content.append("Device Version Information....,")
            content.append("ModelNumber:" + mCurrentDevice!!.modelNumber + ",")
            content.append("firmwareVersion:" + mCurrentDevice!!.firmwareVersion + ",")
            content.append("hardwareVersion:" + mCurrentDevice!!.hardwareVersion + ",")
            // The version summary text takes the same path as a measurement, with no source bytes.
            showDeviceMeasuringData(content, null)
        }

        override fun onScaleWeightDataUpdate(broadcastId: String, weight: LSScaleWeight) {
            this@BleHelper.showDeviceMeasuringData(weight, DeviceDataUtils.byte2hexString(weight.srcData))
        }

        override fun onBloodPressureDataUpdate(broadcastId: String, bloodPressure: LSBloodPressure) {
            this@BleHelper.showDeviceMeasuringData(bloodPressure, DeviceDataUtils.byte2hexString(bloodPressure.srcData))
        }

        // Every notification goes through the measuring path. LSScaleState is also checked for a
        // reset.
        override fun onNotificationDataUpdate(devMac: String, obj: IDeviceData) {
            this@BleHelper.showDeviceMeasuringData(obj, DeviceDataUtils.byte2hexString(obj.srcData))
            if (obj is LSScaleState) {
                handleScaleState(devMac, obj)
            }
        }

        override fun onBloodGlucoseDataUpdate(s: String, obj: BGDataSummary) {
            Log.e(
                "LSBluetoothManagerBle11",
                LSBluetoothManager.getInstance().getManagerStatus().toString()
            )
            this@BleHelper.showDeviceMeasuringData(obj, null)
        }

        // Activity-tracker data is not processed; only the manager status is logged.
        override fun onActivityTrackerDataUpdate(broadcastId: String, type: Int, data: ATDeviceData) {
            Log.e(
                "LSBluetoothManagerBle12",
                LSBluetoothManager.getInstance().getManagerStatus().toString()
            )
        }
    }

    @SuppressLint("LongLogTag")
    fun getDeviceTypes(mActivity: Activity): List<LSDeviceType>? {
        // With readAgain false, the defaults in R.xml.setting are written only once, so saved
        // choices are not overwritten.
        PreferenceManager.setDefaultValues(mActivity, R.xml.setting, false)
        val sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(mActivity)
        val deviceTypes =
            sharedPreferences.getStringSet("device_type", null)
        // Null or empty selects seven types including BloodGlucoseMeter; parseDeviceTypes never
        // yields that type, so glucose meters are scanned for only when nothing is stored.
        if (deviceTypes == null || deviceTypes.size == 0) {
            Log.e("LS-BLE", "Scan DeviceType=0")
            mScanDeviceType = ArrayList()
            (mScanDeviceType as ArrayList<LSDeviceType>).add(LSDeviceType.BloodPressureMeter)
            mScanDeviceType!!.add(LSDeviceType.FatScale)
            mScanDeviceType!!.add(LSDeviceType.WeightScale)
            mScanDeviceType!!.add(LSDeviceType.HeightMeter)
            mScanDeviceType!!.add(LSDeviceType.ActivityTracker)
            mScanDeviceType!!.add(LSDeviceType.KitchenScale)
            mScanDeviceType!!.add(LSDeviceType.BloodGlucoseMeter)
        } else {
            Log.e("LS-BLE", "Scan DeviceType=$deviceTypes")
            mScanDeviceType = parseDeviceTypes(deviceTypes)
        }
        // The same list is both cached in mScanDeviceType and returned to searchDevice.
        return mScanDeviceType
    }

    /**
     * Matches each stored string against LSDeviceType.toString(). Null, unknown and
     * BloodGlucoseMeter entries add nothing, so a set of only those gives an empty list.
     */
    fun parseDeviceTypes(deviceTypes: Set<String?>): MutableList<LSDeviceType> {
        val list: MutableList<LSDeviceType> = java.util.ArrayList()
        for (s in deviceTypes) {
            when (s) {
                LSDeviceType.FatScale.toString() -> {
                    list.add(LSDeviceType.FatScale)
                }
                LSDeviceType.HeightMeter.toString() -> {
                    list.add(LSDeviceType.HeightMeter)
                }
                LSDeviceType.KitchenScale.toString() -> {
                    list.add(LSDeviceType.KitchenScale)
                }
                LSDeviceType.ActivityTracker.toString() -> {
                    list.add(LSDeviceType.ActivityTracker)
                }
                LSDeviceType.BloodPressureMeter.toString() -> {
                    list.add(LSDeviceType.BloodPressureMeter)
                }
                LSDeviceType.WeightScale.toString() -> {
                    list.add(LSDeviceType.WeightScale)
                }
            }
        }
        return list
    }

    /**
     * Outcome by state: scanRuleName "GBF" with an empty sn posts the device on
     * POST_LSWEIGHT_FIND; any non-empty sn connects it; any other name with an empty sn drops it.
     */
    @SuppressLint("LongLogTag")
    fun updateScanResults(lsDevice: LSDeviceInfo?) {
        if (lsDevice == null) {
            return
        }

        //广播扫描到的对象
        if (scanRuleName == "GBF" && sn == "") {
            LiveEventBus.get<LSDeviceInfo>(Constants.POST_LSWEIGHT_FIND).post(lsDevice)
        } else if (sn != "") {
            connectDevice(lsDevice)
        }

    }

    @SuppressLint("LogNotTimber", "LongLogTag")
    fun connectDevice(currentDevice: LSDeviceInfo) {
        // Without BLE support or an available adapter the request is dropped silently, with no
        // state reported.
        if (!LSBluetoothManager.getInstance()
                .isSupportBLE || !LSBluetoothManager.getInstance()
                .isBluetoothAvailable
        ) {
            return
        }
        //增加过滤在连接的时候判断设备是否被连接 连接的时候不需要断开 直接连接需要的设备
        if (LSBluetoothManager.getInstance().managerStatus == LSManagerStatus.Syncing) {
            // If the manager is already syncing and this MAC is already connected, only
            // mDataCallback is reattached and no reconnect happens; otherwise createConnection
            // replaces the current sync.
            if (LSBluetoothManager.getInstance()
                    .checkConnectState(currentDevice.macAddress) === LSConnectState.ConnectSuccess
            ) {
                LSBluetoothManager.getInstance().resetSyncingListener(mDataCallback)
                return
            }
            Log.e(
                "LSBluetoothManagerBle03",
                LSBluetoothManager.getInstance().getManagerStatus().toString()
            )
        }
        Log.e(
            "LSBluetoothManagerBle3",
            LSBluetoothManager.getInstance().getManagerStatus().toString()
        )

        createConnection(currentDevice)
    }

    //同步一个设备 添加设备 对数据侦听添加《监听》 连接状态
    @SuppressLint("LongLogTag")
    fun createConnection(currentDevice: LSDeviceInfo) {
        // Stopping the sync and clearing the device list first means only this device is synced.
        LSBluetoothManager.getInstance().stopDeviceSync()
        LSBluetoothManager.getInstance().setDevices(null)
        //不管任何时候先重置要一次性同步的设备
        //设备名称为1014B时需要配置延迟断开
        if (currentDevice.deviceName.equals("1014B", ignoreCase = true)) {
            currentDevice.isDelayDisconnect = true
        }
        Log.e("LS-BLE", "deviceMode >>" + currentDevice.deviceMode)
        LSBluetoothManager.getInstance().appendDebugMessage("App >>$currentDevice")
        LSBluetoothManager.getInstance().addDevice(currentDevice)
        // Syncing starts with only this device registered, and all of its data reaches
        // mDataCallback.
        LSBluetoothManager.getInstance().startDeviceSync(mDataCallback)

        // Reports Connecting locally right after starting the sync; later states come from
        // onStateChanged.
        updateDeviceConnectState(LSConnectState.Connecting)
        Log.e(
            "LSBluetoothManagerBle4",
            LSBluetoothManager.getInstance().getManagerStatus().toString()
        )
    }

    fun updateDeviceConnectState(connectState: LSConnectState) {
    }

    @SuppressLint("LongLogTag")
    private fun handleScaleState(devMac: String, obj: LSScaleState) {
        Log.e(
            "LSBluetoothManagerBle13",
            LSBluetoothManager.getInstance().getManagerStatus().toString()
        )

        // On reset the device is deleted from the manager and syncing stops.
        if (obj.isReset()) {
            //恢复出厂设置
            LSBluetoothManager.getInstance().deleteDevice(devMac)
            LSBluetoothManager.getInstance().stopDeviceSync()
        }
    }

    /**
     * Every measurement type comes here. Its toString(), with "ScaleWeight" removed, is parsed by
     * Gson as WeightDatas. A parse failure, a null user record (!!) or an algorithm error all fall
     * into the empty catch, and nothing is posted.
     */
    private fun showDeviceMeasuringData(obj: Any?, srcData: String?) {
        if (obj == null) {
            return
        }
        try {

            val lsWeightData = GsonUtils.fromJson(
                obj.toString().replace("ScaleWeight", ""),
                WeightDatas::class.java
            )

            // A fresh user and summary are built for each reading, so nothing carries over between
            // readings.
            var user = LSWeightUser()
            var weightBodyData = LSWeightBodySummaryData()
            // Age, sex and height come from the saved profile; weight comes from the parsed
            // reading.
            val userRoomDataBean = SpUtils.getUserInfoData()!!
            user.age = userRoomDataBean.age
            user.isAthlete = false
            // Only sex == 1 counts as male; every other value is treated as female.
            user.isMale = userRoomDataBean.sex == 1
            // Divides the stored height by 100, e.g. 170 becomes 1.7.
            user.height = userRoomDataBean.height.toDouble() / 100
            user.weight = lsWeightData.weight
            weightBodyData.weightDatas = lsWeightData
            // Zero impedance skips body composition; the summary is still posted with weight data
            // only.
            if (lsWeightData.impedance != 0.0){
                // AlgorithmType.Vendor is the only algorithm used; its result fills
                // weightBodyData.data beside the raw reading in weightDatas.
                weightBodyData.data = LSWeightAlgorithm.calculateBodyData(AlgorithmType.Vendor, user, lsWeightData.impedance)
            }

            // Any object that parses this far is posted under POST_LSWEIGHT_DATA, whatever its
            // measurement type.
            LiveEventBus.get<LSWeightBodySummaryData>(Constants.POST_LSWEIGHT_DATA).post(weightBodyData)

        } catch (e: Exception) {
        }
    }

    //单利中类的单利对象
    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: BleHelper? = null

        /**
         * Double-checked locking on the companion with a volatile field builds one instance; the
         * Activity of the first call is kept and later arguments are ignored.
         */
        fun getInstance(activity: Activity): BleHelper {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = BleHelper(activity)
                    }
                }
            }
            return instance!!
        }
    }
}
