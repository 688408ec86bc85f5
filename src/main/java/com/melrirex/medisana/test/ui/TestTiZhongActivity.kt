/*
 * This screen searches for Bluetooth LE health devices through LSBluetoothManager, lists what it
 * finds and connects to a device the user taps, showing incoming readings in a log text view. A
 * tap on btnTiWen runs searchDevice, which uses the stored device-type preferences and sends
 * results through mSearchCallback to updateScanResults. A list item tap stores the entry in
 * currentDevice, and connectDevice then createConnection start a sync that reports back through
 * mDataCallback. Every reading callback ends in showDeviceMeasuringData. For weight readings, it
 * also runs a body-composition calculation with a fixed user profile.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.github.mikephil.charting.data.Entry
import com.calrovia.plugin.ble.LSBluetoothManager
import com.calrovia.plugin.ble.OnSearchingListener
import com.calrovia.plugin.ble.OnSyncingListener
import com.calrovia.plugin.ble.data.IDeviceData
import com.calrovia.plugin.ble.data.LSConnectState
import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.calrovia.plugin.ble.data.LSDeviceMessage
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting
import com.calrovia.plugin.ble.data.LSDeviceType
import com.calrovia.plugin.ble.data.LSManagerStatus
import com.calrovia.plugin.ble.data.LSProtocolType
import com.calrovia.plugin.ble.data.bgm.BGDataSummary
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure
import com.calrovia.plugin.ble.data.scale.LSScaleState
import com.calrovia.plugin.ble.data.scale.LSScaleWeight
import com.calrovia.plugin.ble.data.tracker.ATDeviceData
import com.calrovia.weight.algorithm.AlgorithmType
import com.calrovia.weight.algorithm.LSWeightAlgorithm
import com.calrovia.weight.algorithm.LSWeightBodyData
import com.calrovia.weight.algorithm.LSWeightBodySummary
import com.calrovia.weight.algorithm.LSWeightUser
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestTizhongBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.adapter.TiZhongAdapter
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.weight.dialog.DialogUtils
import com.melrirex.medisana.weight.model.PairedDeviceListItem
import com.melrirex.medisana.weight.model.WeightDatas
import com.melrirex.medisana.weight.setting.DeviceSetting
import com.melrirex.medisana.weight.storage.DatabaseManager
import com.melrirex.medisana.weight.utils.DeviceDataUtils
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle

class TestTiZhongActivity : BaseDeviceControllerActivity<ActivityTestTizhongBinding, TestViewModel>() {

    /**
     * Created in initScanResultsListView, which initView calls first; reading it before then
     * throws because it is lateinit.
     */
    lateinit var mTiZhongAdapter: TiZhongAdapter
    private var myData: List<PairedDeviceListItem>? = null
    /**
     * Filled from DatabaseManager.loadDevices each time initScanResultsListView runs.
     */
    private var myDeviceList: List<LSDeviceInfo>? = null
    /**
     * Goes up by one for each weight reading received through mDataCallback.
     */
    private var countOfData: Int = 0
    /**
     * Holds the Boolean returned by the SDK's searchDevice call; it is not changed when a scan is
     * skipped.
     */
    private var isScanning: Boolean = false
    private var isDataSyncing: Boolean = false
    private var isQrcodeBinding: Boolean = false
    /**
     * Set by a list item tap and read by connectDevice, createConnection and
     * onDeviceInformationUpdate; createConnection dereferences it with !!.
     */
    private var currentDevice: LSDeviceInfo? = null
    private var testMsg: LSDeviceMessage? = null
    private var mTestSetting: LSDeviceSyncSetting? = null
    private var mMessageTestCount: Int = 0
    private var mTestSettingCount: Int = 0
    private var hasScanResults: Boolean = false
    private var startTime: Long = 0
    private var mData: MutableList<Entry> = mutableListOf()
    /**
     * The same instance is handed to TiZhongAdapter, so clearing or filling it changes the
     * adapter's backing data directly.
     */
    private var tempList: ArrayList<LSDeviceInfo> = ArrayList()

    override fun ActivityTestTizhongBinding.initView() {
        isQrcodeBinding = false
        // Runs before any button handler is wired, so the adapter and its click handler already
        // exist when the first scan result or tap arrives.
        initScanResultsListView()
        mBinding.btnTiWen.setOnClickListener {
            searchDevice()
        }
        mBinding.btnCancel.setOnClickListener {
        }
        mBinding.btnConnected.setOnClickListener {
        }
        mBinding.btnSend.setOnClickListener {
        }
        mBinding.btnSend2.setOnClickListener {
        }
        mBinding.btnLink.setOnClickListener {
        }
    }

    /**
     * Returns without any message when BLE is unsupported or Bluetooth is off. This differs from
     * connectDevice, which shows a prompt in those cases. Without location permission, no scan
     * starts.
     */
    private fun searchDevice() {
        if (!LSBluetoothManager.getInstance().isSupportBLE) {
            return
        }
        if (!LSBluetoothManager.getInstance().isBluetoothAvailable) {
            return
        }
        if (checkLocationPermission()) {
            hasScanResults = false
            // Clearing this alias empties the adapter's list as well, because both refer to one
            // object.
            val tempList = tempList
            tempList.clear()
            // Reading deviceTypes here re-reads the preferences on every scan.
            isScanning = LSBluetoothManager.getInstance()
                .searchDevice(deviceTypes, mSearchCallback)
        }
    }

    /**
     * Rebuilt on each read: mScanDeviceType is reassigned and then returned. setDefaultValues with
     * false applies the defaults from R.xml.setting only if they have not been applied before. A
     * missing or empty "device_type" set falls back to a fixed list; otherwise the saved set goes
     * through parseDeviceTypes.
     */
    private val deviceTypes: List<LSDeviceType>?
        get() {
            PreferenceManager.setDefaultValues(
                mActivity, R.xml.setting, false
            )
            val preferences = PreferenceManager.getDefaultSharedPreferences(
                mActivity
            )
            val mDeviceTypes = preferences.getStringSet(
                "device_type", null
            )
            if (mDeviceTypes == null || mDeviceTypes.size == 0) {
                Log.e(
                    "LS-BLE", "Scan DeviceType=0"
                )
                // For example, with nothing saved the scan covers the seven types added below,
                // from BloodPressureMeter to BloodGlucoseMeter.
                mScanDeviceType = ArrayList()
                (mScanDeviceType as ArrayList).add(
                    LSDeviceType.BloodPressureMeter
                )
                (mScanDeviceType as ArrayList).add(LSDeviceType.FatScale)
                (mScanDeviceType as ArrayList).add(LSDeviceType.WeightScale)
                (mScanDeviceType as ArrayList).add(LSDeviceType.HeightMeter)
                (mScanDeviceType as ArrayList).add(LSDeviceType.ActivityTracker)
                (mScanDeviceType as ArrayList).add(LSDeviceType.KitchenScale)
                (mScanDeviceType as ArrayList).add(LSDeviceType.BloodGlucoseMeter)
            } else {
                Log.e(
                    "LS-BLE", "Scan DeviceType=" + mDeviceTypes
                )
                mScanDeviceType = parseDeviceTypes(mDeviceTypes)
            }
            return mScanDeviceType
        }

    /**
     * Below Android M there are no runtime permissions, so the check passes. From M on, only a
     * granted ACCESS_FINE_LOCATION passes.
     */
    private fun checkLocationPermission(): Boolean {
        try {
            // Android M Permission check
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return true
            }
            return mActivity.applicationContext.checkSelfPermission(
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } catch (e: Exception) {
            e.printStackTrace()
            // A failed permission check counts as granted, so the scan still goes ahead.
            return true
        }
    }


    /**
     * Each callback ends in updateScanResults. System-connected and system-bonded devices are
     * wrapped as LSDeviceInfo records typed ActivityTracker with protocol A5.
     */
    private val mSearchCallback = object : OnSearchingListener {
        override fun onSearchResults(lsDevice: LSDeviceInfo) {
            updateScanResults(lsDevice)
        }

        override fun onSystemConnectedDevice(deviceName: String, deviceMac: String) {
            Log.e(
                "LS-BLE", "onSystemConnectedDevice >> " + deviceMac + "; [" + deviceName + "]"
            )
            val info = LSDeviceInfo()
            info.deviceType = LSDeviceType.ActivityTracker.value
            info.macAddress = deviceMac
            // The broadcast ID is the MAC with every colon removed, so a six-pair address becomes
            // twelve hex characters.
            info.broadcastID = deviceMac.replace(":", "")
            info.protocolType = LSProtocolType.A5.toString()
            info.deviceName = deviceName
            updateScanResults(info)
        }

        override fun onSystemBondDevice(device: BluetoothDevice) {
            Log.e("LS-BLE", "onSystemBondDevice >> $device")
            /**
             * Bluetooth device Bond successfully
             */
            val info = LSDeviceInfo()
            info.deviceName = device.name

            info.deviceType = LSDeviceType.ActivityTracker.value
            info.macAddress = device.address
            // A null address leaves broadcastID null instead of calling replace on it.
            info.broadcastID = if (null != device.address) device.address.replace(":", "") else device.address

            info.protocolType = LSProtocolType.A5.toString()
            // Only bonded entries get a pairStatus here; entries from onSystemConnectedDevice
            // leave it unset.
            info.pairStatus = 2
            updateScanResults(info)
        }
    }


    /**
     * Passed to startDeviceSync in createConnection and to resetSyncingListener in connectDevice.
     * Reading callbacks forward their data to showDeviceMeasuringData.
     */
    private val mDataCallback = object : OnSyncingListener {
        override fun onDeviceInformationUpdate(broadcastId: String, lsDevice: LSDeviceInfo) {
            // Version updates are dropped while no device has been tapped.
            if (currentDevice == null) {
                return
            }
            Log.e("LS-BLE", "Demo-Update Device Info:$lsDevice")
            currentDevice!!.apply {
                this.firmwareVersion = lsDevice.firmwareVersion
                this.hardwareVersion = lsDevice.hardwareVersion
                this.modelNumber = lsDevice.modelNumber
                // A null password in the update keeps the one already stored on currentDevice.
                if (lsDevice.getPassword() != null) {
                    this.setPassword(lsDevice.getPassword())
                }
                if (null != mActivity) {
                    val buffer = StringBuffer()
                    buffer.append("Device Version Information....,")
                        .append("ModelNumber:" + this.modelNumber + ",")
                        .append("firmwareVersion:" + this.firmwareVersion + ",")
                        .append("hardwareVersion:" + this.hardwareVersion + ",")
                    // The StringBuffer is not an LSScaleWeight, so showDeviceMeasuringData shows
                    // its formatted text in the log view.
                    showDeviceMeasuringData(buffer, null)
                }
            }
        }

        /**
         * Weight update callback sample
         *
         * @param broadcastId device broad cast ID
         * @param weight      weight
         */
        override fun onScaleWeightDataUpdate(broadcastId: String, weight: LSScaleWeight) {
            // Converts the raw source bytes to a hex string alongside the parsed weight.
            countOfData++
            showDeviceMeasuringData(weight, DeviceDataUtils.byte2hexString(weight.getSrcData()))
        }

        /**
         * Blood presure update callback sample
         */
        override fun onBloodPressureDataUpdate(broadcastId: String, bloodPressure: LSBloodPressure) {
            showDeviceMeasuringData(
                bloodPressure, DeviceDataUtils.byte2hexString(
                    bloodPressure.getSrcData()
                )
            )
        }

        override fun onActivityTrackerDataUpdate(broadcastId: String, type: Int, data: ATDeviceData) {
        }

        /**
         * Different type of message update callback sample
         */
        override fun onNotificationDataUpdate(devMac: String, obj: IDeviceData) {
            // Any IDeviceData notification is shown as formatted text, because only LSScaleWeight
            // takes the weight path.
            showDeviceMeasuringData(obj, DeviceDataUtils.byte2hexString(obj.getSrcData()))
        }

        override fun onBloodGlucoseDataUpdate(s: String, obj: BGDataSummary) {
            // Glucose summaries are passed with no raw hex string.
            showDeviceMeasuringData(obj, null)
        }

        override fun onStateChanged(broadcastId: String, state: LSConnectState) {

        }
    }

    /**
     * Acts only when the scale reports a reset. It removes the device from the SDK by MAC, stops
     * the sync, then asks the user to bind the scale again.
     */
    private fun handleScaleState(devMac: String, obj: LSScaleState) {
        if (obj.isReset) {
            LSBluetoothManager.getInstance().deleteDevice(devMac)
            LSBluetoothManager.getInstance().stopDeviceSync()
            DialogUtils.showPromptDialog(
                mActivity,
                "Prompt",
                resources.getString(R.string.str_fun_scale_rebind)
            )
        }
    }

    private val CELL_DEFAULT_HEIGHT = 200

    /**
     * Binds the RecyclerView to tempList with a vertical layout. A tap casts the tapped entry to
     * LSDeviceInfo, so the adapter data must hold only that type.
     */
    fun initScanResultsListView() {
        myDeviceList = DatabaseManager.loadDevices(mActivity)
        mTiZhongAdapter = TiZhongAdapter(R.layout.device_list_view_item, tempList)
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        mBinding.tizhongRV.layoutManager = linearLayoutManager
        mBinding.tizhongRV.itemAnimator = DefaultItemAnimator()
        mBinding.tizhongRV.adapter = mTiZhongAdapter
        mTiZhongAdapter.setOnItemClickListener { adapter, view, position ->
            currentDevice = adapter.data[position] as LSDeviceInfo
            connectDevice()
        }
    }

    private fun updateListViewBackground(lsDevice: LSDeviceInfo) {
        val tempList = tempList
        if (null != tempList && tempList.isEmpty()) {
        }
    }

    /**
     * Matches on MAC address only, ignoring case, so "ab" matches "AB"; the name argument plays no
     * part. An empty list gives false.
     */
    private fun isDeviceExists(name: String, address: String): Boolean {
        val tempList = tempList
        if (null != tempList && tempList.size > 0) {
            val size: Int = tempList.size
            for (i in 0 until size) {
                val info = tempList[i]
                if (info.getMacAddress() != null && info.getMacAddress().equals(address, true)) {
                    return true
                }
            }
        }
        return false
    }

    override fun initLiveDataObserve() {
    }

    override fun initRequestData() {
    }

    /**
     * Does nothing when obj or mActivity is null; otherwise the work is posted 1000 ms later
     * through postDelayedOnLifecycle. Non-weight objects are shown as formatted text. A weight
     * object is parsed from its toString into WeightDatas, shown, and fed into LSWeightAlgorithm
     * with a fixed profile: age 30, athlete, height 1.85.
     */
    @SuppressLint("SetTextI18n")
    private fun showDeviceMeasuringData(obj: Any?, srcData: String?) {
        if (obj != null && null != mActivity) {
            postDelayedOnLifecycle(1000){
                // Computed for every object but shown only on the non-weight path.
                val formatStringValue = DeviceDataUtils.formatStringValue(obj.toString())
                if (obj !is LSScaleWeight) {
                    mBinding.logTextView.text = formatStringValue
                    return@postDelayedOnLifecycle
                }
                // Parsing depends on LSScaleWeight.toString becoming JSON that matches WeightDatas
                // once the text "ScaleWeight" is removed.
                val weightData = GsonUtils.fromJson<WeightDatas>(
                    obj.toString().replace("ScaleWeight", ""),
                    WeightDatas::class.java
                )
                mBinding.logTextView.text = weightData.weight.toString()
                //persional info
                val user1 = LSWeightUser()
                user1.setAge(30)
                user1.setAthlete(true)
                user1.setHeight(1.85)
                user1.setWeight(weightData.weight) //传进去体重
                val data: LSWeightBodyData = LSWeightAlgorithm.calculateBodyData(AlgorithmType.Vendor, user1, 560.0)
                // The result is logged only when the algorithm returns an LSWeightBodySummary;
                // other body data types are not shown.
                if (data is LSWeightBodySummary) {
                    val summary = data
                    Log.e("summary >>", summary.toString())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the activity context to DeviceSetting again on every resume.
        DeviceSetting.initActivityContext(mActivity)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Checks BLE support, then whether Bluetooth is on, then whether a device is selected, showing
     * a prompt for each failure. If a sync is running and this device is already connected, only
     * the listener is swapped. A sync running without that connection returns silently, so taps
     * during another device's sync do nothing.
     */
    private fun connectDevice() {
        if (!LSBluetoothManager.getInstance().isSupportBLE) {
            DialogUtils.showPromptDialog(
                mActivity,
                "Prompt",
                "Does not support Bluetooth low energy"
            )
            return
        }
        if (!LSBluetoothManager.getInstance().isBluetoothAvailable) {
            DialogUtils.showPromptDialog(mActivity, "Prompt", "Please turn on Bluetooth")
            return
        }
        if (currentDevice == null) {
            DialogUtils.showPromptDialog(mActivity, "Prompt", "No Devices!")
            return
        }
        // currentDevice is non-null here because of the check above.
        if (LSBluetoothManager.getInstance().managerStatus == LSManagerStatus.Syncing
            && LSBluetoothManager.getInstance()
                .checkConnectState(currentDevice!!.macAddress) == LSConnectState.ConnectSuccess
        ) {
            /**
             * Re-set the data synchronization listener
             */
            LSBluetoothManager.getInstance().resetSyncingListener(mDataCallback)
            return
        }
        // Reaching this point means a sync is in progress but the tapped device is not connected
        // to it.
        if (LSBluetoothManager.getInstance().managerStatus == LSManagerStatus.Syncing) {
            return
        }
        createConnection()
    }

    /**
     * Requires a non-null currentDevice, which connectDevice guarantees before calling. Otherwise
     * the !! dereferences throw.
     */
    private fun createConnection() {
        /**
         * Follow the steps below to connect
         *
         * 1. stop the current device sync
         *
         * 2. create temp  bind information
         *
         * 3. invoke sync method to connect device
         */
        LSBluetoothManager.getInstance().stopDeviceSync()
        // Sets the manager's device collection to null before the single addDevice call below.
        LSBluetoothManager.getInstance().devices = null
        // The name is compared ignoring case; other devices keep their existing isDelayDisconnect
        // value.
        if (currentDevice!!.deviceName.equals("1014B", true)) {
            currentDevice!!.isDelayDisconnect = true
        }
        Log.e("LS-BLE", "deviceMode >>" + currentDevice!!.deviceMode)
        LSBluetoothManager.getInstance().appendDebugMessage("App >>$currentDevice")
        // 连接前需要添加设备到sdk内部 //Device information add to sdk cache before begin connect.
        LSBluetoothManager.getInstance().addDevice(currentDevice)
        // Registers mDataCallback as the listener for every reading from this connection.
        val isSync = LSBluetoothManager.getInstance().startDeviceSync(mDataCallback)
    }

}
