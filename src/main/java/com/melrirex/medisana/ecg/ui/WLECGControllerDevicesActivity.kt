/*
 * Runs one ECG measurement against a Bluetooth LE device whose MAC arrives as the "sn" extra, from
 * adapter and permission checks through to saving the result. initView checks Bluetooth and
 * permissions, then startScanConnect installs the two listener objects and starts a delayed scan.
 * Once onConnectedSuccess is called, notifications are opened and initMeasure starts the ready
 * countdown. Packets received while isMeasuring is true are parsed by EcgSdk into heart rate and
 * samples for the two charts. When the measure time reaches 0, the raw packets go to
 * checkWLECGData, and btnNext later saves the samples through saveWLECGData.
 */
package com.melrirex.medisana.ecg.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.github.mikephil.charting.data.Entry
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityWlecgControllerDevicesBinding
import com.melrirex.medisana.ecg.viewmodel.ECGViewModel
import com.melrirex.medisana.members.adapter.MembersSelectedAdapter
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.HexUtil
import com.seeker.luckychart.model.ECGPointValue
import com.weili.fitcard.EcgSdk
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.bean.WLECGIsNormalData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import kotlin.math.roundToInt

class WLECGControllerDevicesActivity :
    BaseActivity<ActivityWlecgControllerDevicesBinding, ECGViewModel>() {
    /**
     * Set to true in onDestroy. onDisConnected and OnScanFinish check it, so a disconnect or empty
     * scan during teardown does not open the reconnect dialog.
     */
    var isClose: Boolean = false
    /**
     * Holds the MAC to scan for. OnScanFinish compares each found device's mac with it, and
     * onConnectedSuccess overwrites it with the reported MAC, which the reconnect button then
     * rescans for.
     */
    var sn: String? = null
    var img: String? = null
    var deviceId: String? = null
    var measureImg: String? = null
    /**
     * Built once in initView and reused for every positive readyTime value. The readyTime observer
     * and countDownDialog dereference it with !!.
     */
    var chuntdowndialog: WLDDialog? = null
    /**
     * The reconnect dialog and the generic check-error dialog share this slot. Each dismisses the
     * previous one before replacing it, so at most one of them stays open.
     */
    var reconnectDialog: WLDDialog? = null
    /**
     * Shared by the five coded check-error dialogs. Each dismisses the previous one first.
     */
    var wlecgerrorDialog: WLDDialog? = null
    var snName: String? = null
    /**
     * The !! makes a missing "serialNumbers" extra throw when initView runs.
     */
    var serialNumbers: ArrayList<String> = ArrayList()
    /**
     * lateinit, so reading it before any assignment throws UninitializedPropertyAccessException.
     * In this code it is assigned in the notify-success callback of openBleIndicate, and writeBle
     * reads it.
     */
    lateinit var mBleDevice: BleDevice
    /**
     * Cleared each time a scan or manager is set up. closeBle acts only while the list is
     * non-empty.
     */
    var mBleDeviceList: ArrayList<BleDevice> = ArrayList()
    /**
     * Reassigned from BleManager.getInstance() on every scan setup and set to null in onDestroy.
     * The delayed lambdas use ?. so a scan queued before destruction is skipped.
     */
    var bleManager: BleManager? = null
    var name: String? = null
    /**
     * Scan timeout in milliseconds, used only by connectedBleDevicesByName. connectedBleDevices
     * and connectCheck pass a fixed 15000 instead.
     */
    var setTime: Long = 15000
    /**
     * Number of samples the frame callback hands to ecgChart in one batch.
     */
    val count = 25

    /**
     * Read position in ecgDataBeans for the frame callback. It advances in steps of count and is
     * reset to 0 by initMeasure.
     */
    private var index = 0
    /**
     * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
     */
    val REQUEST_ENABLE_BT = 100

    /**
     * Both listeners are installed by startScanConnect before the first scan. mBindSuccessListener
     * is later called with !! from the notify and write callbacks.
     */
    var mOnScanListener: OnScanListener? = null
    var mBindSuccessListener: OnBindSuccessListener? = null
    /**
     * Heart-rate entries for mLineChart. addWLEcgEntry appends one per reported rate, and
     * initMeasure clears them.
     */
    var mData = java.util.ArrayList<Entry>()
    fun setOnScanListener(listener: OnScanListener) {
        mOnScanListener = listener
    }

    fun setOnBindSuccessListener(listener: OnBindSuccessListener) {
        mBindSuccessListener = listener
    }

    /**
     * ECG samples in SDK units divided by 1000. onDataRecive appends to it, the frame callback
     * reads it from index, and btnNext serializes all of it. initMeasure empties it for each new
     * attempt.
     */
    private val ecgDataBeans: MutableList<Double> = ArrayList()
    lateinit var membersAdapter: MembersSelectedAdapter
    var userInfo: UserBodyDataBean? = null
    override fun initRequestData() {

    }

    var ready = false       //是否准备好，准备好后，开始渲染图形
    var isMeasuring = false //是否正在测量中
    var userJson: String = ""  //用户数据
    var familyId = ""
    /**
     * Concatenation of every raw hex packet received while measuring. It is sent to checkWLECGData
     * when the measure time reaches 0, and initMeasure clears it.
     */
    var checkData = ""
    /**
     * Empty until the normal-data result supplies an id. It is then passed to saveWLECGData.
     */
    var fileId = ""
    /**
     * Rebuilt from scratch on each btnNext press, so pressing twice does not send the samples
     * twice.
     */
    var sdkData = ""

    @SuppressLint("SetTextI18n")
    override fun ActivityWlecgControllerDevicesBinding.initView() {
        // Each extras!! and the !! on the list throw if the activity was started without those
        // extras.
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        serialNumbers = intent.extras!!.getStringArrayList("serialNumbers")!!
        img = intent.extras!!.getString("img")
        measureImg = intent.extras!!.getString("measureImg")
        // An empty stored FAMILYMEMBER value becomes "0". Otherwise the stored value is read a
        // second time and used.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "")
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        else "0"
        // The on-screen back arrow opens the same exit confirmation as the hardware back key in
        // onKeyDown.
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showExitDialog()
        }
        mBinding.topLL.tvTitle.text = "测量"
        // Full-width, transparent, and not dismissable by an outside tap. countDownDialog swaps
        // its content listener for each countdown value.
        chuntdowndialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tran)
            .setWidthScale(1F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.color.transparent)
            .setCancelableOutside(false)

        //初始化图表
        ChartHelper.initWLEcgChart(mData, mBinding.mLineChart, 240)
        mBinding.ecgChart.mode = 2
        mBinding.ecgChart.initDefaultChartData(true, true)
        // Does nothing until onDataRecive sets ready, and stops drawing again whenever a later
        // packet sets ready to false.
        mBinding.ecgChart.setFrameRenderCallback { _ ->
            if (ready && null != mBinding.ecgChart.chartData) {
                // Samples are drawn only once more than count of them wait past index. The loop
                // over 0 until count reads up to ecgDataBeans[index + count - 1], and this check keeps that
                // index inside the list. Until enough samples arrive, a frame draws nothing.
                if (index + count < ecgDataBeans.size) {
                    for (i in 0 until count) {
                        mBinding.ecgChart.updatePointsToRender(ECGPointValue().apply {
                            coorY = ecgDataBeans[index + i].toFloat()
                        })
                    }
                    // Example: index 0 with 30 samples gives 0+25<30, so samples 0 to 24 are drawn
                    // and index becomes 25. The next call checks 25+25<30, which fails, so it
                    // waits for more data.
                    index += count
                }
            }
        }
        // Sends every sample collected since the last initMeasure, not only those already drawn.
        mBinding.btnNext.setOnClickListener {
            sdkData = ""
            for (d in ecgDataBeans) {
                // Each sample goes back to the SDK integer scale, one value per line. For example,
                // 1.25 becomes "1250\n". roundToInt rounds to the nearest integer.
                sdkData += "${(d * 1000).roundToInt()}\n"
            }
            // deviceId!! throws if the "deviceId" extra was absent. The saved result comes back
            // through the wlecgDetailData observer.
            mViewModel.saveWLECGData(this@WLECGControllerDevicesActivity, sdkData, deviceId!!, familyId, fileId)

        }
        // A null adapter means the device has no Bluetooth. An enabled adapter goes straight to
        // the permission check. A disabled one asks the system to enable it, and the answer
        // arrives in onActivityResult.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        when {
            bluetoothAdapter == null -> {
                showNoSupportDialog()
            }

            bluetoothAdapter.isEnabled -> {
                checkBluetoothPermission()
            }

            else -> {
                // 启动系统弹窗打开蓝牙
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
    }

    // 处理蓝牙开启结果
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only REQUEST_ENABLE_BT is handled; other request codes only reach super. Declining the
        // prompt leads to a dialog whose button closes the activity.
        when (requestCode) {
            REQUEST_ENABLE_BT -> {
                if (resultCode == RESULT_OK) {
                    checkBluetoothPermission()
                } else {
                    showOpenBLEFaiDialog()
                }
            }
        }
    }


    // 检查蓝牙权限
    private fun checkBluetoothPermission() {
        // From Android 12 (API 31), scanning and connecting need the runtime Bluetooth
        // permissions. Fine location is requested on every version.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
        // If everything is already granted, scanning starts with no prompt.
        if (XXPermissions.isGranted(this, permissions)) {
            //蓝牙扫描连接
            startScanConnect()
        } else {
            //权限检测
            XXPermissions.with(this).permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // If only some permissions are granted, this callback neither scans nor
                        // shows a dialog.
                        if (allGranted) {
                            //蓝牙扫描连接
                            startScanConnect()
                        }
                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // A permanent denial leads to a dialog that opens the app's permission
                        // settings. A plain denial leads to a dialog offering to ask again.
                        if (doNotAskAgain)
                            showPermissionNotAskDialog()
                        else
                            showPermissionDeniedDialog()
                    }
                })
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // The back key-down is consumed so the activity only closes through the exit dialog. All
        // other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) { //按返回键操作
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isClose is set before the manager disconnects, so onDisConnected callbacks fired by the
        // teardown return without a dialog.
        isClose = true
        bleManager?.let {
            it.cancelScan()
            it.disconnectAllDevice()
            it.destroy()
            // Nulling the field makes the ?. in any pending postDelayedOnLifecycle scan skip the
            // call.
            bleManager = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initLiveDataObserve() {
        mViewModel.readyTime.observe(this, object : Observer<Int> {
            // Any positive value shows the countdown dialog for that number. Zero or below ends
            // the countdown and starts measuring.
            override fun onChanged(integer: Int) {
                if (integer > 0) {
                    countDownDialog(integer)
                } else {
                    if (chuntdowndialog!!.isAdded)
                        chuntdowndialog!!.dismiss()

                    // From here on onDataRecive accepts packets. The 60 passed next is the
                    // starting value shown by the measureTime observer.
                    isMeasuring = true
                    mViewModel.setMeasureTime(60)
                    mBinding.llBefore.visibility = View.GONE
                    mBinding.llMeasure.visibility = View.VISIBLE
                }
            }
        })
        mViewModel.measureTime.observe(this, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                // Negative values are ignored.
                if (integer >= 0) {
                    mBinding.tvMeasureTime.text = "$integer"
                    mBinding.pb.progress = integer
                    if (integer == 0) {
                        // Clearing isMeasuring first makes packets that arrive during the check
                        // get dropped, so checkData stays fixed while it is sent.
                        isMeasuring = false
                        mViewModel.checkWLECGData(this@WLECGControllerDevicesActivity, checkData)
                    }
                }
            }
        })

        mViewModel.wlecgIsNormalData.observe(this, object : Observer<WLECGIsNormalData?> {
            override fun onChanged(data: WLECGIsNormalData?) {
                if (data != null) {
                    // The !! throws if a non-null result carries no fileId. The stored id is later
                    // passed to saveWLECGData by btnNext.
                    fileId = data.fileId!!
                    mBinding.llMeasureStatus.visibility = View.GONE
                    mBinding.llMember.visibility = View.VISIBLE
                }
            }
        })
        mViewModel.wlecgDetailData.observe(this, object : Observer<WLECGDetailData?> {
            override fun onChanged(data: WLECGDetailData?) {
                if (data != null) {
                    // The detail is saved before the detail screen opens, and only its id travels
                    // in the intent. This activity then finishes, which runs onDestroy's Bluetooth
                    // teardown.
                    SpUtils.saveWLECGDetailBean(data)
                    val intent = Intent(mActivity, WLECGDetailActivity::class.java)
                    val bundle = Bundle()
                    bundle.putLong("id", data.id)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
            }
        })

        mViewModel.checkErrorCode.observe(this, object : Observer<String> {
            override fun onChanged(errorCode: String) {
                // An empty code is ignored. Five known codes each get their own dialog, and any
                // other code is shown as text by showCheckErrorDialog.
                if (errorCode.isNotEmpty()) {
                    when (errorCode) {
                        "EWE0012" -> {
                            showCheckError0012()
                        }

                        "EWE0061" -> {
                            showCheckError0061()
                        }

                        "EWE003" -> {
                            showCheckError003()
                        }

                        "EWE004" -> {
                            showCheckError004()
                        }

                        "EWE007" -> {
                            showCheckError007()
                        }

                        else -> {
                            showCheckErrorDialog(errorCode)
                        }
                    }
                }
            }
        })
        mViewModel.loadState.observe(this, object : Observer<LoadState?> {
            override fun onChanged(loadState: LoadState?) {
                // Loading shows the progress dialog, and Fail or Success hides it. A null or other
                // state leaves it as it is.
                if (loadState is LoadState.Loading) {
                    showProgressDialog()
                } else if (loadState is LoadState.Fail) {
                    dismissProgressDialog()
                } else if (loadState is LoadState.Success) {
                    dismissProgressDialog()
                }
            }
        })

    }

    /**
     * 蓝牙扫描连接
     */
    fun startScanConnect() {
        // The listeners are installed before connectedBleDevices so that callbacks from the scan
        // find them. sn!! throws if the "sn" extra was missing.
        bindSuccessMethod()
        OnScanMethod()
        connectedBleDevices(sn!!)
    }

    private fun bindSuccessMethod() {
        setOnBindSuccessListener(object : OnBindSuccessListener {
            @SuppressLint("SetTextI18n")
            override fun onConnectedSuccess(mac: String) {
                sn = mac
                // Notifications are opened on the service UUID Constants.wlecg[0] and the notify
                // UUID Constants.wlecg[2]. initMeasure then resets all measurement state and
                // starts a ready countdown of 3.
                openBleIndicate(mBleDevice, Constants.wlecg[0], Constants.wlecg[2])
                initMeasure()
                mBinding.tvDeviceConnected.visibility = View.VISIBLE
                mBinding.tvDeviceConnected.text = "连接成功"

            }

            override fun onDisConnected(view: String) {
                // During or after onDestroy, a disconnect is expected and shows no dialog.
                if (isClose) return
                showReConnectDialog()
            }

            override fun onBindFail(view: String) {

            }

            override fun onBindSuccess(view: String) {

            }

            override fun onNotifySuccess(view: String) {

            }

            override fun onWriteSuccess(data: String) {
            }

            @SuppressLint("SetTextI18n")
            override fun onDataRecive(data: String) {
                // Packets outside the measuring window are dropped entirely, so they never reach
                // checkData or the SDK.
                if (!isMeasuring) return
                // The raw hex is appended before parsing, so checkData includes packets the SDK
                // later reports with status 0.
                checkData += data
                // 将单个16进制字节序列转换成int数组
                val send = HexUtil.hexToByte(data)
                // A packet shorter than 20 bytes leaves trailing zeros. A longer one throws when
                // its 21st byte is stored, and that exception ends in the try/catch of
                // onCharacteristicChanged.
                val sendInts = IntArray(20)
                for (i in send.indices) {
                    sendInts[i] = HexUtil.toUnsignedInt(send[i])
                }
                // As read below: result[0] is a status, result[1] the electrode contact state,
                // result[2] the heart rate times ten, and entries from 3 on are samples.
                val result = EcgSdk.addOnePackage(sendInts)
                // Status 0 returns early and leaves ready at its previous value.
                if (result[0] == 0) {
                    return
                }
                //返回测量的心率
                if (result[0] == 1 && result[2] != 0) {
                    // Integer division happens before toFloat. For example, 725 / 10 gives 72,
                    // shown as "72.0", so the fraction is always lost. A rate of 0 is neither
                    // shown nor charted.
                    mBinding.tvRate.text = "${(result[2] / 10).toFloat()}"
                    ChartHelper.addWLEcgEntry(mData, mBinding.mLineChart, (result[2] / 10).toFloat())
                }

                //返回实时的心电数据
                ready = (result[0] == 1 || result[0] == 2)
                if (ready) {
                    //电极帖接触情况
                    when (result[1]) {
                        // Contact values other than 0, 1 or 2 leave the status text as it was.
                        0 -> mBinding.tvDeviceStatus.text = "信号质量好"
                        1 -> mBinding.tvDeviceStatus.text = "信号不平稳,请双手放平稳"
                        2 -> mBinding.tvDeviceStatus.text = "双手请勿离开设备"
                    }
                    for (i in 3..<result.size) {
                        // For example, an SDK value of 1250 is stored as 1.25. btnNext multiplies
                        // by 1000 to restore it.
                        ecgDataBeans.add((result[i] / 1000.0))
                    }
                    mBinding.ecgChart.onResume()
                }
            }
        })
    }

    /**
     * 初始化测量界面
     */
    @SuppressLint("SetTextI18n")
    fun initMeasure() {
        // Clears every buffer and counter so a retry from a check-error dialog starts from empty.
        // isMeasuring stays false until readyTime reaches 0.
        checkData = ""
        fileId = ""
        isMeasuring = false
        ready = false
        index = 0
        mData!!.clear()
        ecgDataBeans.clear()
        mBinding.ecgChart.reset()
        mBinding.mLineChart.invalidate()
        mBinding.llBefore.visibility = View.VISIBLE
        // INVISIBLE keeps the measurement panel's layout space, whereas the ready observer uses
        // GONE for llBefore.
        mBinding.llMeasure.visibility = View.INVISIBLE
        // Starts the cycle that the readyTime observer drives: a countdown from 3, then measuring.
        mViewModel.setReadyTime(3)
    }

    /**
     * 扫描
     */
    private fun OnScanMethod() {
        setOnScanListener(object : OnScanListener {
            // Every device passed to OnScan is handed to connectCheck, which stops the scan and
            // connects.
            override fun OnScan(bleDevice: BleDevice) {
                Log.e("bleMsgLog", "onScanning ---连接中--- bleDevice = ${bleDevice.deviceName}")
                connectCheck(bleDevice)
            }

            // When the finished scan's list has no device whose mac equals sn, the reconnect
            // dialog opens, unless the activity is closing.
            override fun OnScanFinish(ble: List<BleDevice>) {
                var exist = false
                for (bleDevice in ble) {
                    if (bleDevice.mac == sn!!) {
                        exist = true
                        break
                    }
                }
                if (!exist) {
                    if (!isClose) {
                        Log.e(
                            "bleMsgLog",
                            "onScanning ---重新连接中--- bleDevice = ${ble.size}"
                        )
                        showReConnectDialog()
                    }
                }
            }
        })
    }

    /**
     * 重新连接弹窗
     */
    private fun showReConnectDialog() {
        // Dismisses any reconnect or generic error dialog already in the shared slot before
        // building the new one.
        reconnectDialog?.dismiss()
        reconnectDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialogs)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        reconnectDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "暂无连接到设备，请确认设备是否开启？重新连接会重新测量数据"
                val tvAlertDialogYes = holder.getView(R.id.tv_alert_dialog_yes) as TextView
                val tvAlertDialogCancel = holder.getView(R.id.tv_alert_dialog_cancel) as TextView
                val tvAlertDialogOk = holder.getView(R.id.tv_ok) as TextView
                // Disconnects everything and rescans for sn. bleManager!! relies on an earlier
                // scan having set it up.
                holder.setOnClickListener(R.id.tv_ok) {
                    dialog.dismiss()
                    bleManager!!.disconnectAllDevice()
                    connectedBleDevices(sn!!)
                }
                // Only the single OK button is shown, so the user's only option is to reconnect.
                tvAlertDialogOk.visibility = View.VISIBLE
                tvAlertDialogYes.visibility = View.GONE
                tvAlertDialogCancel.visibility = View.GONE
            }
        }).show()
    }

    private fun showCheckErrorDialog(content: String) {
        reconnectDialog?.dismiss()
        reconnectDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialogs)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        // The cancel and retry behaviour for the given code lives in CheckErrorDialogListener,
        // which receives this activity.
        reconnectDialog!!.setViewHandlerListener(CheckErrorDialogListener(content, this))
            .show()
    }

    /**
     * The five coded error dialogs share one pattern: cancel finishes the activity, and yes calls
     * initMeasure to rerun the countdown and measurement on the current connection, without
     * reconnecting. This one and showCheckError004 hide the hint image.
     */
    private fun showCheckError003() {
        wlecgerrorDialog?.dismiss()
        wlecgerrorDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_error)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        wlecgerrorDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                    "数据失效"
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "上传的数据存在部分缺损\n可能的原因:\n1.手机蓝牙信号弱。部分手机在平放在桌面的时候蓝牙信号会变弱。\n2.Fitcard距手机距离较远。\n3.蓝牙信号被其他信号干扰。空间内存在更大的信号干扰了数据的传输。"
                (holder.getView(R.id.iv_error_hint) as ImageView).visibility = View.GONE
                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                    dialog.dismiss()
                    finish()
                }
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                    initMeasure()
                }
            }
        }).show()
    }
    /**
     * Same layout and buttons as showCheckError003, with its own title and message.
     */
    private fun showCheckError004() {
        wlecgerrorDialog?.dismiss()
        wlecgerrorDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_error)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        wlecgerrorDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                    "强干扰"
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "\n上传的数据被其他电子设备信号干扰\n请尝试以下方法解决:\n将手机拿起，放置的离心电仪更近一些换一个房间进行测试。"
                (holder.getView(R.id.iv_error_hint) as ImageView).visibility = View.GONE
                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                    dialog.dismiss()
                    finish()
                }
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                    initMeasure()
                }
            }
        }).show()
    }

    /**
     * Uses hint image hint_wlecg_error_1, the same as showCheckError0012.
     */
    private fun showCheckError007() {
        wlecgerrorDialog?.dismiss()
        wlecgerrorDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_error)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        wlecgerrorDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                    "数据不符合要求"
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "采集的数据不符合要求\n可能的原因:\n手指接触电极频繁移动手指接触电极过于用力\n正确的采集动作和姿势:"
                (holder.getView(R.id.iv_error_hint) as ImageView).setImageResource(R.mipmap.hint_wlecg_error_1)
                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                    dialog.dismiss()
                    finish()
                }
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                    initMeasure()
                }
            }
        }).show()
    }
    /**
     * The only coded dialog that uses hint image hint_wlecg_error_2.
     */
    private fun showCheckError0061() {
        wlecgerrorDialog?.dismiss()
        wlecgerrorDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_error)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        wlecgerrorDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                    "数据不符合要求"
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "可能的原因:有少一部分人群的两手之间信号较弱，您可能属于这种情况。建议您采用如下图所示的方式进行信号采集:\n1.将设备轻轻放置于左侧锁骨下方;\n\u2489设备的R和L电极同时紧贴皮肤，L电极朝向左臂。"
                (holder.getView(R.id.iv_error_hint) as ImageView).setImageResource(R.mipmap.hint_wlecg_error_2)
                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                    dialog.dismiss()
                    finish()
                }
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                    initMeasure()
                }
            }
        }).show()
    }
    /**
     * Uses the same hint image as showCheckError007, with its own title and message.
     */
    private fun showCheckError0012() {
        wlecgerrorDialog?.dismiss()
        wlecgerrorDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_wlecg_error)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
        wlecgerrorDialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(
                holder: ViewHolder,
                dialog: BaseLDialog<*>
            ) {
                (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                    "左右手拿反"
                (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                    "检测到本次测试中，你的左右手拿反了。请确认后重试。\n正确的握持方式:左手任意手指部分接触L标识的电极，右手任意手指部分接触R标识的电极。"
                (holder.getView(R.id.iv_error_hint) as ImageView).setImageResource(R.mipmap.hint_wlecg_error_1)
                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                    dialog.dismiss()
                    finish()
                }
                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                    dialog.dismiss()
                    initMeasure()
                }
            }
        }).show()
    }


    @SuppressLint("CheckResult")
    private fun countDownDialog(time: Int) {
        // Dismissing only when added avoids dismissing a fragment that is not shown. Re-showing
        // with a new listener rebuilds the content for the new time value.
        if (chuntdowndialog!!.isAdded) chuntdowndialog!!.dismiss()
        chuntdowndialog!!.setViewHandlerListener(CountDownDialogListener(time))
        chuntdowndialog!!.show()
    }

    /**
     * 连接设备
     */
    @SuppressLint("SetTextI18n")
    fun connectedBleDevices(macAddr: String) {
        // Auto-connect is off and the scan times out after 15000 ms. The scan itself starts 2000
        // ms later, and its callback receives this activity and the MAC to match.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15000)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()
        postDelayedOnLifecycle(2000L) {
            bleManager?.scan(
                ConnectedBleDevicesScanCallback(
                    this,
                    macAddr
                )
            )
        }
    }

    /**
     * 连接设备
     */
    @SuppressLint("SetTextI18n")
    fun connectedBleDevicesByName(name: String) {
        // Identical to connectedBleDevices except that it uses setTime as the timeout and passes a
        // device name to its scan callback.
        Log.e("bleMsgLog", "beginScan ---开始扫描333333333333")
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(setTime)
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()
        postDelayedOnLifecycle(2000L) {
            bleManager?.scan(
                ConnectedBleDevicesByNameScanCallback(
                    this,
                    name
                )
            )
        }
    }

    /**
     * 连接设备
     */
    @SuppressLint("SetTextI18n")
    fun connect(bleDevice: BleDevice) {
        // bleManager!! requires connectedBleDevices, connectedBleDevicesByName or connectCheck to
        // have set the manager first.
        bleManager!!.connect(
            bleDevice,
            BleConnectCallback(bleDevice, this)
        )
    }

    /**
     * 开始连接设备
     */
    @SuppressLint("SetTextI18n")
    fun connectCheck(bleDevice: BleDevice) {
        // With a manager in place, the running scan is cancelled before connecting. Without one, a
        // manager is set up and the connection starts after 2000 ms.
        if (bleManager != null) {
            bleManager!!.cancelScan()
            connect(bleDevice)
        } else {
            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(15000)
                .build()
            bleManager = BleManager.getInstance()
            bleManager!!.initScanRule(scanRuleConfig)
            mBleDeviceList.clear()
            postDelayedOnLifecycle(2000L) {
                connect(bleDevice)
            }
        }
    }

    /**
     * 打开接收数据
     *
     * uuidService  服务UUID
     * uuidNotify   接收数据的UUID
     */
    fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        // Does nothing when bleManager is null, so no notify callback will ever arrive in that
        // case.
        if (bleManager != null) {
            bleManager!!.notify(
                bleDevice,
                uuidService,
                uuidNotify,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        //打开对应蓝牙数据接收通道成功
                        Log.e("bleMsgLog", "onIndicateSuccess")
                        if (mBindSuccessListener != null) {
                            // mBleDevice is assigned only when a listener is installed, so
                            // writeBle depends on this success having happened with a listener
                            // set.
                            mBleDevice = bleDevice
                            mBindSuccessListener!!.onNotifySuccess("")
                        }
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        //打开对应蓝牙数据接收通道失败
                        Log.e("bleMsgLog", "2222222: " + exception!!.description)
                        if (mBindSuccessListener != null) {
                            mBindSuccessListener!!.onBindFail(exception.description)
                        }
                    }

                    override fun onCharacteristicChanged(data: String) {
                        //接收到的数据
                        try {
                            // The try catches any exception from onDataRecive, including the
                            // listener's !! and an oversized packet, and prints it. Later
                            // notifications are still delivered to this callback.
                            mBindSuccessListener!!.onDataRecive(data)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * 往蓝牙写入数据
     */
    fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        // The hex string becomes bytes for the write. On success, the echoed bytes are formatted
        // back to hex and compared without regard to case: yiCeNotify makes the listener receive
        // yiCeWriteOpen, and yiCeWriteOpen makes it receive yiCeWriteDian.
        bleManager!!.write(
            mBleDevice,
            uuidService,
            uuidWrite,
            com.clj.fastble.utils.HexUtil.hexStringToBytes(hex),
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    Log.e(
                        "",
                        "onWriteSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim()
                    )
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim()
                            .equals(Constants.yiCeNotify, ignoreCase = true)
                    ) {
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen)
                    }
                    if (com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim()
                            .equals(Constants.yiCeWriteOpen, ignoreCase = true)
                    ) {
                        Log.e(
                            "bleMsgLog",
                            "onOpenSuccess: " + com.clj.fastble.utils.HexUtil.formatHexString(justWrite, false).trim()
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
     * 定义接口，有数据通信回调函数
     */
    interface OnBindSuccessListener {

        /**
         * In the implementation from bindSuccessMethod, only onConnectedSuccess, onDisConnected
         * and onDataRecive have bodies. The other methods are empty.
         */
        fun onConnectedSuccess(view: String)

        fun onBindSuccess(view: String)
        fun onBindFail(view: String)

        fun onNotifySuccess(view: String)
        fun onDisConnected(view: String)

        fun onWriteSuccess(data: String)

        fun onDataRecive(data: String)
    }

    /**
     * 定义接口，有获取扫描设备回调函数
     */
    interface OnScanListener {
        /**
         * The implementation from OnScanMethod connects to each device passed to OnScan, and
         * checks the final list in OnScanFinish for the device whose mac equals sn.
         */
        fun OnScan(ble: BleDevice)
        fun OnScanFinish(ble: List<BleDevice>)
    }

    /**
     * 蓝牙是否打开
     */
    fun isBleOpen(): Boolean {
        // Asks the singleton directly, so it works even while bleManager is null.
        return BleManager.getInstance().isBlueEnable
    }

    /**
     * 取消扫描
     */
    fun cancelScanDevice() {
        // Throws if no scan has set bleManager.
        bleManager!!.cancelScan()
    }

    fun checkGPSIsOpen(context: Context): Boolean {
        // Only the GPS provider is checked; network location does not count.
        val locationManager = context.getSystemService(LOCATION_SERVICE) as LocationManager
        // GPS定位提供者.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun closeBle() {
        //断开并释放蓝牙
        if (mBleDeviceList.size > 0) {
            if (mBleDevice != null) {
                mBleDeviceList.clear()
                bleManager!!.disconnectAllDevice()
                bleManager!!.destroy()
            }
        }
    }

    /**
     * The only button closes the activity, because measuring cannot proceed without Bluetooth.
     */
    private fun showOpenBLEFaiDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                        "开启蓝牙失败"
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        dialog.dismiss()
                        finish()
                    }
                }
            }).show()
    }

    /**
     * Opens the app's permission settings and finishes this activity at once, so the user has to
     * start the measurement again after granting.
     */
    private fun showPermissionNotAskDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        dialog.dismiss()
                        XXPermissions.startPermissionActivity(this@WLECGControllerDevicesActivity)
                        finish()

                    }
                }
            }).show()
    }

    /**
     * Yes runs checkBluetoothPermission again, which may prompt again. Cancel finishes the
     * activity.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        dialog.dismiss()
                        checkBluetoothPermission()

                    }
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_cancel
                    ) {
                        dialog.dismiss()
                        finish()
                    }
                }
            }).show()
    }

    /**
     * Shown when BluetoothAdapter.getDefaultAdapter() returns null. Its only button closes the
     * activity.
     */
    private fun showNoSupportDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                        "设备不支持蓝牙"
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        dialog.dismiss()
                        finish()
                    }
                }
            }).show()
    }


    /**
     * Yes finishes the activity, and onDestroy then releases Bluetooth. Cancel only closes the
     * dialog, so any running countdown or measurement continues.
     */
    private fun showExitDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8F)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    holder: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                        "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_yes
                    ) {
                        dialog.dismiss()
                        finish()
                    }
                    holder.setOnClickListener(
                        R.id.tv_alert_dialog_cancel
                    ) {
                        dialog.dismiss()
                    }
                }
            }).show()
    }
}
