/*
 * Lets the user put a blood pressure meter onto the phone's current Wi-Fi network and then
 * register it with the server, along one of two paths chosen by the "type" extra. For type 0,
 * EsptouchAsyncTask4 sends the SSID, BSSID and password with the Espressif Esptouch library and
 * reports back through LiveEventBus. A BSSID posted on BLOOD_PRESSURE_SN leads to
 * requestDevicesBind, while a failure posts "isGB", which flips the broadcast mode and retries
 * once. For any other type, the activity scans over Bluetooth LE, and hex replies handled in
 * mOnQingKeListener drive the SSID and password exchange until a "MAC:" reply triggers the bind.
 * onWifiChanged keeps the cached network and the name field current, and a view-model countdown
 * turns silence into a failure dialog.
 */
package com.melrirex.medisana.devices.ui

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.clj.fastble.data.BleDevice
import com.espressif.iot.esptouch.EsptouchTask
import com.espressif.iot.esptouch.IEsptouchResult
import com.espressif.iot.esptouch.IEsptouchTask
import com.espressif.iot.esptouch.util.ByteUtil
import com.espressif.iot.esptouch.util.TouchNetUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.databinding.ActivityDevicesBindToWifiBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.remind.ui.NeedAddRemindActivity
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.SysUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.lang.ref.WeakReference
import java.net.InetAddress
import java.util.Locale
import pl.droidsonroids.gif.GifImageView

/**
 * type, name, deviceId, img, isQingKe, bleManager, dialog, defaultList and the listener fields
 * assigned here are inherited from BaseDeviceControllerActivity. This class fills the first four
 * from the launching intent in initView.
 */
class BindDeviceToWifiActivity :BaseDeviceControllerActivity<ActivityDevicesBindToWifiBinding, DeviceViewModel>() {
    /**
     * Request code for the fine-location request made in initView. onRequestPermissionsResult
     * matches only this value; any other code goes to its else branch.
     */
    private val REQUEST_PERMISSION=1
    /**
     * Step indicators of the BLE progress dialog, bound each time showBindDialog builds it. In
     * this class, only the third pair is toggled later, by the "MAC:" reply.
     */
    var ivSucOne:ImageView?=null
    var ivSucTwo:ImageView?=null
    var ivSucThree:ImageView?=null
    var progressBarOne: ProgressBar?=null
    var progressBarTwo: ProgressBar?=null
    var progressBarThree: ProgressBar?=null
    /**
     * Description text from the intent, shown as the message in both the BLE dialog and the
     * Esptouch dialog.
     */
    private var initNetDesc:String?=null
    /**
     * The BLE progress dialog. The error, cancel and bind-success paths dismiss it, and several of
     * them use !!, so showBindDialog must have run before they fire.
     */
    private var WLDDialogs: WLDDialog?=null
    /**
     * Also works as a flag: non-null means a failure dialog has already been shown in the current
     * BLE attempt. showErrorDialog sets it and showBindDialog clears it.
     */
    var errorWLDDialogs: WLDDialog?=null
    /**
     * Last command written over BLE, with its checksum appended, as recorded by the sendCMD
     * observer.
     */
    private var sendCmdHex="";
    private var mWifiManager: WifiManager? = null
    /**
     * 用户信息
     */
    var userInfo: UserBodyDataBean?=null
    /**
     * Chooses broadcast (true) or the other packet mode for Esptouch. executeEsptouch turns it
     * into the broadcast byte, and the "isGB" observer inverts it after a failed attempt.
     */
    var isGB=true;
    /**
     * Counts automatic Esptouch retries. The retry runs only while this is below 1, and the task
     * shows its failure dialog only when its copy is at least 1, so only the retry's failure is
     * shown to the user.
     */
    var connectedTimes=0

    /**
     * Shows a dialog leading to the system location settings when location is off. It is called
     * from initView, before any provisioning.
     */
    fun openLocationService() {
        val lm = applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 定位服务是否开启
        val gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Location counts as on if either the GPS or the network provider is enabled; only when
        // both are off does the dialog appear.
        if (!gps && !network) {
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.logout_dialogs)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                    holder.getView<TextView>(R.id.tv_alert_dialog_message).setText("配网功能需要打开定位权限，是否前往打开？")
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        val intent = Intent()
                        intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        // NEW_TASK is needed because the settings screen is started from the
                        // application context rather than from the activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        applicationContext.startActivity(intent)
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        ToastUtil.showToast(mActivity, "请开启定位服务！", 2000)
                    }
                }.show()
        }
    }

    /**
     * Sets up the screen in a fixed order: Wi-Fi manager, permission request, location check,
     * network observer and intent extras, then the click handlers. mWifiManager must be set before
     * any onWifiChanged call, because checkWifi dereferences it with !!.
     */
    override fun ActivityDevicesBindToWifiBinding.initView() {
        mWifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The answer arrives in onRequestPermissionsResult. A grant there calls onWifiChanged,
            // which fills the Wi-Fi name field.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_PERMISSION)
        }

        openLocationService();

        // Each time MyApplication's observeBroadcast invokes this callback, onWifiChanged
        // refreshes mSsid, mSsidBytes, mBssid and the name field from the current connection.
        MyApplication.instance?.observeBroadcast(mActivity) { onWifiChanged(); }


        if (!NetworkUtils.isWifiConnected()) {
            ToastUtil.showToast(mActivity, "请连接wifi", 2000)
        }

        // The launching intent must carry extras, since extras!! throws otherwise. A missing
        // "type" reads as 0, which selects the Esptouch path.
        type = intent.extras!!.getInt("type")
        name = intent.extras!!.getString("name")
        deviceId = intent.extras!!.getString("deviceId")
        img = intent.extras!!.getString("img")
        initNetDesc = intent.extras!!.getString("initNetDesc")
        mBinding.topLL.tvTitle.text = "绑定设备"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.btnNext.setOnClickListener {

            // Wi-Fi is checked again at click time, because the connection may have dropped since
            // the screen opened.
            if (!NetworkUtils.isWifiConnected()) {
                ToastUtil.showToast(mActivity, "请连接wifi", 2000)
                return@setOnClickListener
            }

            // Both fields must be non-empty. If either one is empty, the else branch shows the
            // password prompt.
            if (mBinding.edWifiPwd.text.toString().isNotEmpty() && mBinding.edWifiName.text.toString().isNotEmpty()) {
                // A password of 7 characters, such as "1234567", is rejected here; 8 or more
                // characters pass.
                if (mBinding.edWifiPwd.text.toString().length < 8) {
                    ToastUtil.showToast(mActivity, "密码最短不少于8位数", 2000)
                    return@setOnClickListener
                }

                // Only type 0 uses Esptouch. A null type, or any other value, takes the Bluetooth
                // LE path.
                if(type!=null&&type!!.toInt()==0){
                    executeEsptouch();
                }
                else{
                    // Marks the inherited controller state as being in the BLE exchange that
                    // mOnQingKeListener handles.
                    isQingKe=true
                    // Starts the view-model countdown from 20. If getCloseActivityCount reaches 0
                    // before any failure dialog, initLiveDataObserve shows 配网失败.
                    mViewModel.getCloseActivityTimes(20)
                    beginScan()
                    // Builds the progress dialog and installs mOnQingKeListener, so replies that
                    // arrive after the scan connects have a handler.
                    showBindDialog("血压仪");

                    // Installs the scan and bind callbacks that the base class invokes during the
                    // scan just started.
                    mOnScanListener = BindDeviceToWifiActivityScanNotFoundListener(this@BindDeviceToWifiActivity)
                    mBindSuccessListener = BindDeviceToWifiActivitySendSsidLengthListener(this@BindDeviceToWifiActivity)

                    // Not compiled: listeners of an older scan/bind API (onFindViceDevice, onServicesDiscovered,
                    // initialAction, writeLog ...) that nothing declares; the two listeners above do their job.
                    /*
                    onScanListener = object : BaseDeviceControllerActivity.OnScanListener {
                        override fun onFindViceDevice(result: BleDevice) {
                            // 查找到新设备 显示名字
                            val name = result.name.uppercase(Locale.getDefault())
                            writeLog(msg = "设备批量DI", fileName = "DeviceIds")
                            writeLog(msg = name)
                            // Every scan result is added to the list, including devices that are
                            // not targets.
                            scanRecyclerViewAdapter!!.append(result)

                            // Each target device is connected at most once. Its MAC is recorded
                            // before connecting, and a repeated advertisement returns early.
                            if (isPressDevice(name)){

                                if (scanRecyclerViewAdapter!!.macList.contains(result.mac)){
                                    return
                                }
                                scanRecyclerViewAdapter!!.macList.add(result.mac)
                                println("找到目标设备${result.name}")
                                beginConnect(result.mac)
                                mBleDevice = result

                                // The countdown restarts so the new connection gets a fresh 20.
                                mViewModel.getCloseActivityTimes(20)
                            }
                        }

                        override fun onScanFinished(scanResultList: List<BleDevice>?) {
                        }
                    }
                    onBindSuccessListener = object : BaseDeviceControllerActivity.OnBindSuccessListener {

                        override fun onServicesDiscovered(mac: String, deviceName: String) {
                            // 连接上血压计返回mac地址
                            initialAction(mac = mac, deviceName = deviceName)
                            println("发现服务:$deviceName")
                            writeLog(msg="发现服务:$deviceName")
                        }

                        override fun onConnectSuccess(mac: String) {
                            mViewModel.connectReadTimeouts = 0
                            println("绑定桌")
                            writeLog(msg = "绑定桌")
                        }

                        override fun onConnected(mac: String) {
                        }

                        override fun onException(mac: String, exception: String) {
                            mViewModel.connectReadTimeouts = 0
                            println("$exception")
                            writeLog(msg="$exception")
                        }

                        override fun onError() {
                            mViewModel.connectReadTimeouts = 0
                        }

                        override fun onServiceStateChanged(state: BluetoothGatt.() -> Unit) {
                        }

                        override fun onForegroundService(message: BluetoothGattCharacteristic) {

                        }

                        override fun onReceiveSocketMsg(message: String) {
                        }
                    }
                    */
                }
            }

            else{
                // Reached when either the Wi-Fi name or the password field is empty.
                ToastUtil.showToast(mActivity, "请输入WiFi密码",2000)
            }
        }
    }




    /**
     * Shows a one-button failure dialog and stores it in errorWLDDialogs, which the BLE failure
     * handlers check to avoid showing a second one.
     */
    fun showErrorDialog( msg:String){
        errorWLDDialogs=WLDDialog.init(supportFragmentManager)
            ?.setLayoutRes(R.layout.get_window_dialog)
            ?.setWidthScale(0.8f)
            ?.setGravity(Gravity.CENTER)
            ?.setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            ?.setCancelableOutside(false)
            ?.setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                holder.getView<TextView>(R.id.tv_alert_dialog_message).setText(msg)
                holder.getView<TextView>(R.id.tv_alert_dialog_yes).setText("确定")
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                }
            }
            ?.show()
    }


    /**
     * Starts a fresh BLE attempt. It clears isCancel and the failure marker, shows the three-step
     * progress dialog, and then replaces mOnQingKeListener with a handler for the device's
     * replies.
     */
    fun showBindDialog(textName:String){
        isCancel=false;
        errorWLDDialogs=null
        WLDDialogs = WLDDialog.init(supportFragmentManager)
            ?.setLayoutRes(R.layout.binding_to_wifi_dialog)
            ?.setWidthScale(0.8f)
            ?.setGravity(Gravity.CENTER)
            ?.setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            ?.setCancelableOutside(false)
            ?.setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                ivSucOne= holder.getView(R.id.mLoadingSucOne)
                ivSucTwo= holder.getView(R.id.mLoadingSucTwo)
                ivSucThree= holder.getView(R.id.mLoadingSucThree)
                progressBarOne= holder.getView(R.id.mLoadingOne)
                progressBarTwo= holder.getView(R.id.mLoadingTwo)
                progressBarThree= holder.getView(R.id.mLoadingThree)
                val view1: ImageView = holder.getView(R.id.tv_alert_dialog_title)
                val view2 = holder.getView<GifImageView>(R.id.peiwangBG)

                GlideImageLoadUtils.displayImage(mActivity,img, view1)
                holder.getView<TextView>(R.id.tv_alert_dialog_name).setText(textName)
                holder.getView<TextView>(R.id.tv_alert_dialog_message).setText(initNetDesc)
                // This dialog always uses the same animation, whereas the Esptouch dialog chooses
                // its animation from deviceId.
                view2.setImageResource(R.drawable.y30004)

                holder.setOnClickListener(R.id.tvCancel) {
                    // Cancel stops the scan, disconnects every device and closes this dialog; see
                    // cancelDialog.
                    cancelDialog();
                }
            }
            ?.show()

        // Each hex notification from the device passes through these checks as separate ifs, so
        // one reply matching several conditions is handled by each of them.
        this.mOnQingKeListener = object : BaseDeviceControllerActivity.OnQingKeListener {
            override fun OnHex(hex: String) {
                // The decoded text is used for the exact-match status replies and the "MAC:"
                // check, while the step headers are matched on the raw hex.
                val text = HexUtil.hexStrToStr(hex)

                // These headers trigger onWifiChanged after 200 ms, which refreshes the cached
                // SSID, BSSID and name field, then the next step: SSD after SST, PST after SSD,
                // PWD after PST.
                if (hex.contains(Constants.qingKeHeadSST)) {
                    this@BindDeviceToWifiActivity.postDelayedOnLifecycle(200L){
                        onWifiChanged()
                        BindDeviceToWifiActivitySendSsidAction(this@BindDeviceToWifiActivity)()
                    }
                }

                if (hex.contains(Constants.qingKeHeadSSD)) {
                    this@BindDeviceToWifiActivity.postDelayedOnLifecycle(200L){
                        onWifiChanged()
                        BindDeviceToWifiActivitySendPasswordLengthAction(this@BindDeviceToWifiActivity)()
                    }
                }

                if (hex.contains(Constants.qingKeHeadPST)) {
                    this@BindDeviceToWifiActivity.postDelayedOnLifecycle(200L){
                        onWifiChanged()
                        BindDeviceToWifiActivitySendPasswordAction(this@BindDeviceToWifiActivity)()
                    }
                }

                /**
                 * Data Error
                 */
                if(text==Constants.qingKeDER){
                    // The countdown must already be running, which it is once
                    // getCloseActivityTimes has been called before scanning. Stopping it here
                    // prevents a second failure report. showErrorDialog sets errorWLDDialogs and
                    // showBindDialog clears it, so only the first error in each attempt shows a
                    // dialog.
                    mViewModel.getCloseActivityJob!!.cancel()
                    if(errorWLDDialogs==null){
                        WLDDialogs!!.dismiss();
                        showErrorDialog("配网失败，请尝试重新配网")
                    }
                }

                /**
                 * Data timeout
                 */
                if(text==Constants.qingKeDTIMEOUT){
                    // A timeout reply is handled exactly like the data error reply above.
                    mViewModel.getCloseActivityJob!!.cancel()

                    if(errorWLDDialogs==null){
                        WLDDialogs!!.dismiss();
                        showErrorDialog("配网失败，请尝试重新配网")
                    }
                }

                /**
                 * Data ok
                 */
                if(text==Constants.qingKeOkData){
                    // An OK reply swaps the 20-step countdown for a longer one of 62 while the
                    // activity waits for the "MAC:" reply. If that reply never comes, the
                    // countdown's zero shows the failure dialog.
                    mViewModel.getCloseActivityJob!!.cancel()

                    mViewModel.getCloseActivityTimes(62)
                }


                /**
                 * 配网成功
                 */
                if(text.contains("MAC:")){
                    // Stopping the countdown here keeps it from reporting a failure after the
                    // device has already answered.
                    mViewModel.getCloseActivityJob!!.cancel()

                    ivSucThree!!.visibility=View.VISIBLE
                    progressBarThree!!.visibility=View.GONE
                    // The prefix is removed, so "MAC:AABBCCDDEEFF" is sent as "AABBCCDDEEFF".
                    // deviceId must have come from the intent, since it is dereferenced with !!.
                    mViewModel.requestDevicesBind(mActivity,deviceId!!,text.replace("MAC:",""))
                }
            }
        }
    }

    fun getWLDDialogs(): WLDDialog? {
        return WLDDialogs
    }

    fun setWLDDialogs(WLDDialogs: WLDDialog?) {
        this.WLDDialogs = WLDDialogs
    }

    /**
     * Set to true by cancelDialog and reset to false by showBindDialog; it marks whether the
     * current BLE attempt was cancelled by the user.
     */
    var isCancel=false;

    /**
     * Aborts the BLE attempt. It needs bleManager and the progress dialog to exist, because both
     * are dereferenced with !!.
     */
    fun cancelDialog(){
        // Resets the view model's send counter to 0, so the next attempt starts its count from
        // zero.
        mViewModel.sendCount.value=0
        isCancel=true;
        bleManager!!.cancelScan();
        bleManager!!.disconnectAllDevice();
        WLDDialogs!!.dismiss();
    }

    /**
     * Handles the answer to the request made in initView, and passes any other request code on to
     * the base class.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // An empty result array, which can happen when the request is interrupted, counts as a
            // denial and shows the explanation dialog.
            REQUEST_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // User allowed the permission.
                onWifiChanged()
            } else {
                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.get_window_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).setText(resources.getString(R.string.esptouch1_location_permission_message))
                        holder.getView<TextView>(R.id.tv_alert_dialog_title).setText(resources.getString(R.string.esptouch1_location_permission_title))
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                        }
                    }.show()
            }
            else -> {
                // Any code other than REQUEST_PERMISSION shows this toast before the base class
                // handles the result, including the location request made by beginScan unless its
                // code also equals 1.
                ToastUtil.showToast(mActivity, "未拿到权限",2000)
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * The Wi-Fi network last seen by onWifiChanged. executeEsptouch prefers the raw SSID bytes and
     * falls back to these strings only when they are unset.
     */
    private var mSsid: String? = null
    private var mSsidBytes: ByteArray? = null
    private var mBssid: String? = null




    /**
     * Returns the connected SSID without its surrounding quotes, or "unknown id" if nothing is
     * found. On API 27 exactly, it reads the active network's extraInfo; on other versions, it
     * reads WifiInfo.ssid.
     */
    fun getWIFISSID(activity: Activity): String? {
        var ssid: String? = "unknown id"
        val sysVersion = Build.VERSION.SDK_INT

        if (sysVersion == Build.VERSION_CODES.O_MR1) {
            val connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            // On API 27, this throws if there is no active network, because activeNetworkInfo is
            // dereferenced with !!.
            if (networkInfo!!.isConnected) {
                if (networkInfo.extraInfo != null) {
                    ssid = networkInfo.extraInfo.replace("\"", "")
                }
            }

            return ssid
        } else {
            val wifiMgr = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiMgr.connectionInfo
            if (sysVersion < Build.VERSION_CODES.KITKAT) {
                ssid = wifiInfo.ssid
            } else {
                // WifiInfo wraps a readable SSID in double quotes, so "\"Home\"" becomes "Home".
                ssid = wifiInfo.ssid.replace("\"", "")
            }
            return ssid
        }
    }

    /**
     * Same version split as getWIFISSID, but returns the access point's BSSID, again defaulting to
     * "unknown id".
     */
    fun getWIFIBSSID(activity: Activity): String? {
        var ssid: String? = "unknown id"
        val sysVersion = Build.VERSION.SDK_INT

        if (sysVersion == Build.VERSION_CODES.O_MR1) {
            val connectivityManager = activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo!!.isConnected) {
                val wifiMgr = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (wifiMgr.connectionInfo.bssid != null) {
                    ssid = wifiMgr.connectionInfo.bssid
                }
            }

            return ssid
        } else {
            val wifiMgr = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            val wifiInfo = wifiMgr.connectionInfo
            if (sysVersion < Build.VERSION_CODES.KITKAT) {
                ssid = wifiInfo.bssid
            } else {
                ssid = wifiInfo.bssid.replace("\"", "")
            }
            return ssid
        }
    }

    /**
     * Starts the Bluetooth LE scan once permissions allow. If Bluetooth is off, it returns without
     * any message, so only the view-model countdown later reports the failure.
     */
    fun beginScan() {
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            return
        }

        // 动态权限申请
        var permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        // Above API 30, coarse location is checked as well. A granted coarse permission reaches
        // onPermissionGranted but matches no branch there, so the scan starts at most once.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val deniedPermissions: MutableList<String> = ArrayList()
        try {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission)
                } else {
                    // Each granted permission is handed on immediately, even if another one is
                    // still being requested below.
                    onPermissionGranted(permission)
                }
            }
            if (deniedPermissions.isNotEmpty()) {
                // The answer comes back with the base class request code, not REQUEST_PERMISSION.
                ActivityCompat.requestPermissions(mActivity, deniedPermissions.toTypedArray(), BaseDeviceControllerActivity.REQUEST_CODE_PERMISSION_LOCATION)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only fine location triggers work. On API 23 and above with GPS off, it asks the user to open
     * the location settings instead of scanning; otherwise it calls toScanDevice.
     */
    fun onPermissionGranted(permission: String) {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(this)) {
                WLDDialog.init(mActivity.supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).setText(mActivity.getString(R.string.gpsNotifyMsg))
                        holder.getView<TextView>(R.id.tv_alert_dialog_yes).setText("前往设置")
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            // The settings screen is opened for a result with
                            // REQUEST_CODE_OPEN_GPS, so the scan can continue after the user
                            // returns.
                            mActivity.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), BaseDeviceControllerActivity.REQUEST_CODE_OPEN_GPS)
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                        }
                    }.show()
            } else {
                toScanDevice()
            }
        }
    }


    /**
     * The Esptouch attempt that is currently running, if any. onPostExecute and onDestroy clear
     * it, and executeEsptouch cancels it before starting a new one.
     */
    protected var mTask: EsptouchAsyncTask4? = null

    /**
     * Collects the SSID, BSSID and password, and starts a new EsptouchAsyncTask4 with the current
     * mode and retry count.
     */
    private fun executeEsptouch() {
            // The cached raw SSID bytes are preferred. Without them, the SSID string is looked up
            // once, cached, and converted with ByteUtil.
            val ssid = mSsidBytes ?: run {
                if (mSsid == null) {
                    mSsid = getWIFISSID(mActivity)
                }
                ByteUtil.getBytesByString(mSsid)
            }
            val pwd = ByteUtil.getBytesByString(mBinding.edWifiPwd.text.toString())
            // The BSSID is looked up only on first use and then cached in mBssid.
            val bssid = mBssid ?: run {
                val bssidString = getWIFIBSSID(mActivity)
                mBssid = bssidString
                bssidString
            }
            // Converts the BSSID string into the byte form that EsptouchTask takes.
            val bssidArray = TouchNetUtil.parseBssid2bytes(bssid)
            val deviceCountData = byteArrayOf(1)
            // 是否广播模式
            val broadcastByte = if (isGB) byteArrayOf(1) else byteArrayOf(0);
            // Cancelling first ensures that only one provisioning task runs at a time.
            mTask?.cancelEsptouch()
            // The task keeps its own copies of isGB and connectedTimes, so later changes made by
            // the "isGB" observer do not affect a running attempt.
            mTask = EsptouchAsyncTask4(this,img,initNetDesc,isGB,connectedTimes,deviceId)
            // The argument order matters, because doInBackground reads them by index 0 to 4.
            mTask?.execute(ssid, bssidArray, pwd, deviceCountData, broadcastByte)
    }

    /**
     * The Esptouch task is cancelled first, so it cannot post results or show dialogs after the
     * activity is gone.
     */
    override fun onDestroy() {
        mTask?.cancelEsptouch()
        mTask = null
        super.onDestroy()
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * 配网
     */
     class EsptouchAsyncTask4(activity: BindDeviceToWifiActivity,
         img:String?,
         desc:String?,
         isGb:Boolean,
         times:Int,
         deviceID:String?
     ) :
        AsyncTask<ByteArray, IEsptouchResult, List<IEsptouchResult>>() {
        /**
         * Holding the activity weakly keeps a running task from keeping a finished activity alive.
         */
        private val mActivity: WeakReference<BindDeviceToWifiActivity> = WeakReference(activity)
        private var mResultDialog: AlertDialog? = null
        private var mEsptouchTask: IEsptouchTask? = null
        /**
         * Guards the creation and setup of mEsptouchTask in doInBackground.
         */
        private val mLock = Object()
        var imgUrl:String? = img
        var initNetDesc:String? = desc
        var isGB:Boolean? = isGb
        var deviceId:String? = deviceID
        var connectedTimes:Int = times
        /**
         * The task's own progress dialog, separate from the activity's WLDDialogs. onPostExecute
         * and cancelEsptouch close it.
         */
        var dialog: AlertDialog?=null
        var ivSucOne:ImageView?=null
        var ivSucTwo:ImageView?=null
        var ivSucThree:ImageView?=null
        var progressBarOne: ProgressBar?=null
        var progressBarTwo: ProgressBar?=null
        var progressBarThree: ProgressBar?=null
        var tvCancel: TextView?=null
        var inflate:View?=null;
        /**
         * Runs on the main thread inside execute(), before the background work starts, so the
         * dialog exists by the time the cancel button or a result can arrive.
         */
        override fun onPreExecute() {
            val activity = mActivity.get()
            activity!!.showProgress(true)
            showBindingDialog("血压仪");
        }

        /**
         * Receives each result published by the listener set in doInBackground; only the first
         * value is read.
         */
        override fun onProgressUpdate(vararg values: IEsptouchResult) {
            val activity = mActivity.get()
            if (activity != null) {
                val result = values[0]
                val text = result.bssid + " is connected to the wifi"
            }
        }

        /**
         * Builds the three-step dialog by hand, using the same layout as the BLE dialog.
         */
        fun showBindingDialog(textName:String){
            val activityInLocal = mActivity.get()
            dialog = AlertDialog.Builder(activityInLocal!!).create()
            // The dialog is shown before setContentView because AlertDialog installs its own
            // layout when shown, which would replace a layout set earlier.
            dialog!!.show()
            val window = dialog!!.window
            window!!.setContentView(R.layout.binding_to_wifi_dialog)
            // The width is four fifths of the screen, with integer division first: for a
            // 1080-pixel screen, 1080 / 5 * 4 gives 864.
            window.setLayout(ScreenUtils.getScreenWidth() / 5 * 4,  WindowManager.LayoutParams.WRAP_CONTENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog!!.setCanceledOnTouchOutside(false)
            val view1: ImageView = window.findViewById(R.id.tv_alert_dialog_title)
            val view2 = window.findViewById<GifImageView>(R.id.peiwangBG)

            ivSucOne= window.findViewById(R.id.mLoadingSucOne)
            ivSucTwo= window.findViewById(R.id.mLoadingSucTwo)
            ivSucThree= window.findViewById(R.id.mLoadingSucThree)
            tvCancel= window.findViewById(R.id.tvCancel)
            progressBarOne= window.findViewById(R.id.mLoadingOne)
            progressBarTwo= window.findViewById(R.id.mLoadingTwo)
            progressBarThree= window.findViewById(R.id.mLoadingThree)
            // deviceId "3" and "4" each get their own animation; any other id hides it.
            if(deviceId =="3"){
                view2.setImageResource(R.drawable.y30005)
            }
            else if(deviceId =="4"){
                view2.setImageResource(R.drawable.y30004)
            }
            else{
                view2.visibility = View.GONE;
            }


            // The cancel button cancels the whole task, including the blocking library call.
            tvCancel!!.setOnClickListener {
                cancelEsptouch()
            }
            val view3: TextView = window.findViewById(R.id.tv_alert_dialog_message)
            val view4: TextView = window.findViewById(R.id.tv_alert_dialog_name)
            GlideImageLoadUtils.displayImage(activityInLocal, imgUrl, view1)
            view3.text=initNetDesc
            view4.text=textName
        }

        /**
         * Runs on a background thread. params holds, in order, the SSID, BSSID, password, device
         * count and broadcast byte.
         */
        override fun doInBackground(vararg params: ByteArray): List<IEsptouchResult> {

            val activity = mActivity.get()
            synchronized(mLock) {
                val apSsidData = params[0]
                val apBssidData = params[1]
                val apPasswordData = params[2]
                val deviceCountData: ByteArray = params[3]
                val broadcastData: ByteArray = params[4]
                mEsptouchTask = EsptouchTask(apSsidData, apBssidData, apPasswordData, activity!!.applicationContext)
                // Only a value of exactly 1 in the first broadcast byte selects broadcast mode.
                mEsptouchTask!!.setPackageBroadcast(broadcastData[0] == 1.toByte())
                // Each device found is passed to publishProgress, which delivers it to
                // onProgressUpdate on the main thread.
                mEsptouchTask!!.setEsptouchListener { result -> publishProgress(result) }
            }
            // Waits for one device and blocks this thread until the library returns or is
            // interrupted by cancelEsptouch.
            return mEsptouchTask!!.executeForResults(1)
        }

        /**
         * Marks the dialog's steps as the result is checked. A null result, a cancelled result and
         * a failed result each close the dialog and post "isGB"; a success completes the third
         * step and posts the BSSID.
         */
        override fun onPostExecute(result: List<IEsptouchResult>?) {
            val activity = mActivity.get()
            // Clearing mTask here means onWifiChanged and onDestroy no longer try to cancel a
            // finished task.
            activity!!.mTask = null
            activity.showProgress(false)
            if (result == null) {
                // On the first attempt, connectedTimes is 0, so no message appears and the "isGB"
                // post below triggers a silent retry; only the retry's failure shows this dialog.
                if(connectedTimes>=1){
                    mResultDialog = AlertDialog.Builder(activity).create()
                    mResultDialog!!.show()
                    val window = mResultDialog!!.window
                    window!!.setContentView(R.layout.get_window_dialog);
                    var width = SysUtils.getScreenWidth(activity)
                    var height = SysUtils.getScreenHeight(activity)
                    // For a 1080 × 2340 screen, the dialog is 864 × 780: four fifths of the width
                    // and one third of the height.
                    window.setLayout(width / 5 * 4, height / 3);
                    val view3: TextView = window.findViewById(R.id.tv_alert_dialog_message)
                    view3.text="血压计未打开或wifi密码有误，请确认血压计是否打开并且输入正确密码"

                    val view4: TextView = window.findViewById(R.id.tv_alert_dialog_yes)
                    view4.setOnClickListener {
                        mResultDialog!!.dismiss();
                    }
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mResultDialog!!.setCanceledOnTouchOutside(false)
                }
                // The activity's observer stores the inverse of this value, so the retry uses the
                // other packet mode.
                LiveEventBus.get<Boolean>("isGB").post(isGB)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }

                return
            }

            ivSucOne!!.visibility=View.VISIBLE
            progressBarOne!!.visibility=View.GONE

            // 检查任务是否已取消
            val firstResult = result[0]
            // A cancelled result closes the dialog and posts "isGB" like a failure, but never
            // shows the failure message.
            if (firstResult.isCancelled) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                LiveEventBus.get<Boolean>("isGB").post(isGB)
                return
            }
            ivSucTwo!!.visibility=View.VISIBLE
            progressBarTwo!!.visibility=View.GONE

            // 检查结果是否成功
            if (!firstResult.isSuc) {
                if(connectedTimes>=1){
                    mResultDialog = AlertDialog.Builder(activity).create()
                    mResultDialog!!.show()
                    val window = mResultDialog!!.window
                    window!!.setContentView(R.layout.get_window_dialog);
                    var width = SysUtils.getScreenWidth(activity)
                    var height = SysUtils.getScreenHeight(activity)
                    window!!.setLayout(width / 5 * 4, height/3 );
                    val view3: TextView = window.findViewById(R.id.tv_alert_dialog_message)
                    view3.text="血压计未打开或wifi密码有误，请确认血压计是否打开并且输入正确密码"

                    val view4: TextView = window.findViewById(R.id.tv_alert_dialog_yes)
                    view4.setOnClickListener {
                        mResultDialog!!.dismiss();
                    }
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    mResultDialog!!.setCanceledOnTouchOutside(false)
                }
                LiveEventBus.get<Boolean>("isGB").post(isGB)
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }

                return
            }
            val resultMsgList = ArrayList<CharSequence>(result.size)
            for (resultItem in result) {
                // Each line names a device's BSSID and the host address it reported.
                val message = activity.getString(R.string.esptouch1_configure_result_success_item, resultItem.bssid, resultItem.inetAddress.hostAddress)
                resultMsgList.add(message)
            }
            val texts = arrayOfNulls<CharSequence>(resultMsgList.size)

            ivSucThree!!.visibility=View.VISIBLE
            progressBarThree!!.visibility=View.GONE


            // This Handler is created on the main thread, where onPostExecute runs. The one-second
            // delay leaves the completed third step visible before the dialog closes.
            Handler().postDelayed({
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                // The activity's BLOOD_PRESSURE_SN observer passes this BSSID to
                // requestDevicesBind as the device's identifier.
                LiveEventBus.get<String>(EventBusConstants.BLOOD_PRESSURE_SN).post(firstResult.bssid)
            }, 1000)
        }

        /**
         * cancel(true) keeps onPostExecute from running for this task, and interrupt() ends the
         * library's wait in doInBackground. It relies on the dialog from onPreExecute, which is
         * dereferenced with !!.
         */
        fun cancelEsptouch() {
            cancel(true)
            val activity = mActivity.get()
            activity?.showProgress(false)
            if (mResultDialog != null) {
                mResultDialog!!.dismiss()
            }
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            if (mEsptouchTask != null) {
                mEsptouchTask!!.interrupt()
            }
        }
    }


    /**
     * Maps the task's progress calls onto the base class progress dialog.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            showProgressDialog()
        } else {
            dismissProgressDialog()
        }
    }

    /**
     * Result of check(): how far the permission, location and Wi-Fi checks got, plus the network
     * data and the message to show.
     */
    protected class StateResult {
        var permissionGranted = false
        var locationRequirement = false
        var wifiConnected = false
        var is5G = false
        var ssid: String? = null
        var ssidBytes: ByteArray? = null
        var bssid: String? = null
        var address: InetAddress? = null
        var message: CharSequence? = null
    }

    /**
     * Below API 23, or when fine location is already granted, this passes without a message.
     */
    protected fun checkPermission(): StateResult {
        val stateResult = StateResult()
        stateResult.permissionGranted = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED
        ) {
            val message = getString(R.string.esptouch_message_permission)
            // The resource must contain exactly one line break. require throws
            // IllegalArgumentException for any other split, such as three lines.
            val ss = message.split("\n").toTypedArray()
            require(ss.size == 2) { "Invalid String @RES esptouch_message_permission" }
            val ssb = SpannableStringBuilder(ss[0])
            ssb.append('\n')
            val colorSS1 = SpannableString(ss[1])
            // The whole second line is coloured, so it stands out from the first.
            colorSS1.setSpan(
                ForegroundColorSpan(-0xffdd01), 0, colorSS1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            ssb.append(colorSS1)
            stateResult.message = ssb
            return stateResult
        }
        stateResult.permissionGranted = true
        return stateResult
    }

    /**
     * Only on API 28 and above must the location service itself be on; earlier versions pass this
     * check.
     */
    protected fun checkLocation(): StateResult {
        val stateResult = StateResult()
        stateResult.locationRequirement = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = getSystemService(LocationManager::class.java)
            if (locationManager == null || !LocationManagerCompat.isLocationEnabled(locationManager)) {
                stateResult.message = getString(R.string.esptouch_message_location)
                return stateResult
            }
        }
        stateResult.locationRequirement = false
        return stateResult
    }

    /**
     * Runs the checks in order (permission, location, Wi-Fi) and stops at the first one that
     * fails. Each check returns a new StateResult, so the flags of earlier passed checks are set
     * again on the later object.
     */
    private fun check(): StateResult {
        var stateResult = checkPermission()
        if (!stateResult.permissionGranted) {
            return stateResult
        }
        stateResult = checkLocation()
        stateResult.permissionGranted = true
        if (stateResult.locationRequirement) {
            return stateResult
        }
        stateResult = checkWifi()
        stateResult.permissionGranted = true
        stateResult.locationRequirement = false
        return stateResult
    }

    /**
     * Reads the current connection with the esptouch2 TouchNetUtil, which is a different class
     * from the esptouch TouchNetUtil imported above.
     */
    protected fun checkWifi(): StateResult {
        val stateResult = StateResult()
        stateResult.wifiConnected = false
        val wifiInfo = mWifiManager!!.connectionInfo
        if (!com.espressif.iot.esptouch2.provision.TouchNetUtil.isWifiConnected(mWifiManager)) {
            stateResult.message = getString(R.string.esptouch_message_wifi_connection)
            return stateResult
        }
        val ssid = com.espressif.iot.esptouch2.provision.TouchNetUtil.getSsidString(wifiInfo)
        // An ipAddress of 0 means WifiInfo has no IPv4 address. In that case, the interface
        // addresses are tried, IPv4 first and then IPv6.
        if (wifiInfo.ipAddress != 0) {
            stateResult.address = com.espressif.iot.esptouch2.provision.TouchNetUtil.getAddress(wifiInfo.ipAddress)
        } else {
            stateResult.address = com.espressif.iot.esptouch2.provision.TouchNetUtil.getIPv4Address()
            if (stateResult.address == null) {
                stateResult.address = com.espressif.iot.esptouch2.provision.TouchNetUtil.getIPv6Address()
            }
        }
        stateResult.wifiConnected = true
        stateResult.message = ""
        // A 5 GHz network still counts as connected. onWifiChanged only warns about it, and
        // provisioning can still be started.
        stateResult.is5G = com.espressif.iot.esptouch2.provision.TouchNetUtil.is5G(wifiInfo.frequency)
        if (stateResult.is5G) {
            var message = getString(R.string.esptouch_message_wifi_frequency)
            stateResult.message = message
        }
        stateResult.ssid = ssid
        // Uses the raw SSID bytes from WifiInfo when they are available, and otherwise the UTF-8
        // bytes of the SSID string.
        stateResult.ssidBytes = com.espressif.iot.esptouch2.provision.TouchNetUtil.getRawSsidBytesOrElse(wifiInfo, ssid.toByteArray())
        stateResult.bssid = wifiInfo.bssid
        return stateResult
    }

    /**
     * Re-checks permission, location and Wi-Fi. When connected, it caches the network and fills
     * the name field; otherwise it aborts any running Esptouch task and tells the user why.
     */
    fun onWifiChanged() {
        val stateResult = check()
        if (stateResult.wifiConnected) {
            if (stateResult.is5G) {
                val text = getString(R.string.esptouch1_wifi_5g_message)
                ToastUtil.showToast(mActivity, text, 2000)
            }
            mSsid = stateResult.ssid
            // ssidBytes is always set when checkWifi reports a connection, so this !! holds.
            mSsidBytes = stateResult.ssidBytes!!
            mBssid = stateResult.bssid
            mBinding.edWifiName.setText(mSsid.toString())
        } else {
            // A failed check, including a missing permission or location turned off, also ends a
            // running task, but only shows the dialog if a task exists.
            if (mTask != null) {
                mTask!!.cancelEsptouch()
                mTask = null
                AlertDialog.Builder(mActivity)
                    .setMessage(R.string.esptouch1_configure_wifi_change_message)
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }

    /**
     * 指令头拼接长度后发送
     */
    fun sendSSTorPST(strHead:String,length:Int){
        // The command header is followed by the length, formatted by HexUtil.intToHex2. The view
        // model's sendCMD stream then adds the checksum and writes the command.
        var hexRelHead=strHead+ HexUtil.intToHex2(length)
        mViewModel.sendCMD(hexRelHead, 0)
    }

    /**
     * Connects the view-model streams and the two LiveEventBus channels. The failure observers
     * dismiss WLDDialogs with !!, so they expect the BLE dialog to exist.
     */
    override fun initLiveDataObserve() {
        mViewModel.getReConnectCount.observe(this) {
            // The reconnect counter reaching 0 ends the BLE attempt with the "device off or wrong
            // password" message.
            if (it == 0) {
                WLDDialogs!!.dismiss();
                showErrorDialog("血压计未打开或wifi密码有误，请确认血压计是否打开并且输入正确密码")
            }
        }
        /**
         * 清科
         */
        mViewModel.getCloseActivityCount.observe(this) {
            // The countdown only reports a failure if no failure dialog has been shown yet in this
            // attempt.
            if (it == 0&&errorWLDDialogs==null) {
                WLDDialogs!!.dismiss();
                showErrorDialog("配网失败，请尝试重新配网")
            }
        }

        /**
         * 计数器
         */
        mViewModel.sendCount.observe(this) {

        }


        /**
         * 发送指令
         */
        mViewModel.sendCMD.observe(this) {
            val cmdHex=it
            // The checksum from HexUtil.addHexString is appended to the command before it is
            // written.
            var checksum=HexUtil.addHexString(cmdHex)
            // Writes to the BLE target identified by the first two entries of Constants.qingke.
            writeBle(Constants.qingke[0],Constants.qingke[1],cmdHex+checksum)
            sendCmdHex=cmdHex+checksum
            Log.e("bleMsgLog", "cmd:"+cmdHex+checksum);
        }


        /**
         * 注册购买设备
         */
        mViewModel.needbindDeviceData.observe(this) {

        }

        /**
         * 注册购买设备
         */
        mViewModel.bindDeviceData.observe(this) { bindDeviceId ->
            if(WLDDialogs!=null){
                WLDDialogs!!.dismiss();
            }


            mBinding.btnNext.visibility=View.INVISIBLE
            WLDDialog.init(supportFragmentManager)
                ?.setLayoutRes(R.layout.bind_success_dialog)
                ?.setWidthScale(0.8f)
                ?.setGravity(Gravity.CENTER)
                ?.setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                ?.setCancelableOutside(false)
                ?.setViewHandlerListener { holder: ViewHolder, dialog: BaseLDialog<*> ->
                    val view1=holder.getView<LinearLayout>(R.id.linear1);
                    view1.setOnClickListener {
                        finish()
                    }

                    val view2=holder.getView<TextView>(R.id.bind_device);
                    view2.setOnClickListener {
                        dialog.dismiss()

                        // Only deviceId "3" goes on to FuXinPeiWangActivity with the new bind id;
                        // every other device just closes this screen.
                        if(deviceId=="3"){
                            val intent: Intent = Intent(mActivity, FuXinPeiWangActivity::class.java)
                            val bundle = Bundle()
                            // type must be set here, since it is dereferenced with !!.
                            bundle.putInt("type", type!!.toInt())
                            bundle.putString("name", name)
                            bundle.putString("deviceId", deviceId)
                            bundle.putString("bindDeviceId", bindDeviceId)
                            bundle.putString("where", "NewToBeConnectedActivity")
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }

                        finish()
                    }
                }
                ?.show()

            // Tells other screens to refresh their device lists.
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
        }

        mViewModel.mRemindListDefaultData.observe(this) {
            defaultList.clear()
            // The default reminder list is serialised to JSON and handed to NeedAddRemindActivity,
            // with type 1 and position -1.
            defaultList= it as ArrayList;
            val intent =
                Intent(mActivity, NeedAddRemindActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putInt("position", -1)
            val list: String = GsonUtils.toJson(defaultList)
            bundle.putString("list", list)
            intent.putExtras(bundle)
            // "back_main" is posted before the reminder screen opens and this activity finishes.
            LiveEventBus.get<Boolean>("back_main").post(true)
            startActivity(intent)
            finish()
        }

        //当前Activity绑定ViewModel中的loadState的生命周期
        mViewModel.loadState.observe(this) {
            // Shows or hides the shared progress dialog as requests start and end; a failure also
            // shows its message.
            when (it) {
                is LoadState.Loading -> {
                    //显示正在加载中dialog
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }

        LiveEventBus.get(EventBusConstants.BLOOD_PRESSURE_SN, String::class.java)
            .observe(mActivity) {
                // Both the Esptouch success path and any other post on this channel bind the
                // device; an empty string is ignored.
                if (it.isNotEmpty()) {
                    mViewModel.requestDevicesBind(mActivity,deviceId!!,it)
                }
        }

        LiveEventBus.get("isGB", Boolean::class.java)
            .observe(mActivity) {
                // Worked case: the first attempt runs in broadcast mode, fails and posts true, so
                // isGB becomes false and connectedTimes goes from 0 to 1 for the retry. If the
                // retry fails, its task shows the failure dialog and the observer does not retry
                // again.
                isGB=!it;

                if(connectedTimes<1){
                    connectedTimes++;
                    executeEsptouch();
                }
        }
    }

    override fun initRequestData() {
        // Loads the saved user data from SpUtils into userInfo.
        userInfo=SpUtils.getUserInfoData()
        // A device push names the device's address (AddDevicesActivity): it is bound as a reported one is.
        intent.extras!!.getString("mac")?.let { mViewModel.requestDevicesBind(mActivity, deviceId!!, it) }
    }
}
