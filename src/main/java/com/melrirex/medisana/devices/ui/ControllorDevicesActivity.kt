/*
 * Runs one measurement screen for several Bluetooth health devices, choosing all behaviour from
 * the integer type in the launch extras. initView reads the extras and checks the Bluetooth
 * adapter. checkBluetoothPermission then sets up the chosen type: a websocket for type 0, the
 * CFT308 connect path for type 1, searchDeviceBySN for type 8, and scan-and-connect through
 * startScanConnect for types 2 to 7, 9 and 10. Base-class scan and bind callbacks deliver hex
 * strings to bindSuccessMethod's listener, which parses each type's frames, updates text and
 * charts, and usually ends by starting a result activity with the readings and finishing.
 * ViewModel countdowns and LiveEventBus events drive reconnects, timeouts and the end of timed
 * measurements, and onDestroy releases the connections, the audio player and the timer.
 */
package com.melrirex.medisana.devices.ui

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.belsavex.cft308blelibrary.Device.CFT308Device
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener
import com.belsavex.ichoice.utils.ECGAnalysisInfo
import com.belsavex.ichoice.utils.NDKUtils
import com.clj.fastble.BleManager
import com.clj.fastble.data.BleDevice
import com.github.mikephil.charting.data.Entry
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.PcmPlayer
import com.jieli.abpcm.ResampleConvert
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.LSWeightBodySummaryData
import com.melrirex.medisana.ble.BleHelper
import com.melrirex.medisana.databinding.ActivityDevicesControllorBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.fetalheart.ui.FetalHeartDeviceResultActivity
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.HexUtil
import com.melrirex.medisana.weight.setting.DeviceSetting
import com.seeker.luckychart.model.ECGPointValue
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodOxygenResultData
import com.qualatia.wldlibrary.bean.BloodpressureResultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.util.Locale

class ControllorDevicesActivity :
    BaseDeviceControllerActivity<ActivityDevicesControllorBinding, DeviceViewModel>() {
    var userInfo: UserBodyDataBean? = null
    /**
     * Counts connect timeouts on the type 1 path. At 0 the next timeout retries connectedDevices
     * and raises it to 1; at 1 or more it calls reBindDevices instead. The connect-success event
     * and every reBindDevices outcome set it back to 0.
     */
    var connectedTiemout = 0
    /**
     * Last raw frame accepted for type 6. A frame identical to it is skipped, so a repeated
     * notification cannot open the result screen a second time.
     */
    var bsDatas: String = ""
    /**
     * Read position in ecgDataBeans for the ECG chart's frame callback. It advances by count per
     * drawn frame, and waitRetGetEcg resets it to 0 when a measurement is interrupted.
     */
    private var index = 0
    /**
     * Samples pushed to the ECG chart per render frame. With 20 samples buffered and index 0, one
     * frame draws samples 0–7 and the next draws 8–15. After that the callback waits, because 16 +
     * 8 is not below 20.
     */
    val count = 8
    /**
     * Chart entries that ChartHelper shares with the type 2 line chart and the type 10 fetal
     * chart. For type 10, an empty list when measuring stops means no valid rate was charted.
     */
    private val mData = ArrayList<Entry>()
    /**
     * Scratch list of waveform bytes from the latest type 2 frame that starts with 80; it is
     * cleared for each such frame.
     */
    private var dataBeans = ArrayList<Int>()
    /**
     * ECG samples scaled for display as (raw − 2048) / 264.0, so a raw 2312 gives 1.0. Only
     * non-zero raw samples are added. The frame callback reads them in order through index.
     */
    private var ecgDataBeans = ArrayList<Double>()
    /**
     * Raw non-zero ECG sample values, collected alongside ecgDataBeans from the same 55AA22
     * frames.
     */
    private var ecgDatas = ArrayList<Int>()
    /**
     * Set in onDestroy so that a scan finishing after the screen is gone does not show the
     * reconnect dialog.
     */
    var isClose = false
    /**
     * Holds the interruption dialog from showMissDataDialog, so showReConnectDialog can dismiss it
     * before showing its own.
     */
    var ecgDialog: WLDDialog? = null
    var reconnectDialog: WLDDialog? = null
    /**
     * highHR comes from the shortest analysed RR interval and lowHR from the longest. Each is 0
     * when its interval is not positive or when no analysis has run.
     */
    var highHR = 0
    var lowHR = 0
    var sumHR = 0
    var countHR = 0
    var currentTimes: Long = 0

    /**
     * Consumes only the ACTION_DOWN of the back key and asks for confirmation through showDialog.
     * Every other key event goes to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Registers the scan listener. Each scanned device goes straight to connectCheck. When a scan
     * ends without the target, some types are offered the reconnect dialog.
     */
    private fun OnScanMethod() {
        setOnScanListener(object :
            BaseDeviceControllerActivity.OnScanListener {
            override fun OnScan(bleDevice: BleDevice) {
                Log.e("bleMsgLog", "onScanning ---连接中--- bleDevice = ${bleDevice.deviceName}")
                connectCheck(bleDevice)
            }

            override fun OnScanFinish(ble: List<BleDevice>) {
                // Types 5, 6, 7, 9 and 10 look for a device whose name contains snName; every
                // other type needs a MAC equal to sn. An empty scan result leaves exist false.
                var exist = false
                if (ble.isNotEmpty()) {
                    when (type) {
                        5, 6, 7, 9, 10 -> {
                            for (i in ble.indices) {
                                if (ble[i].deviceName != null && ble[i].deviceName.contains(
                                        snName!!
                                    )
                                ) {
                                    exist = true
                                    break
                                }
                            }
                        }
                        else -> {
                            for (i in ble.indices) {
                                if (ble[i].mac == sn!!) {
                                    exist = true
                                    break
                                }
                            }
                        }
                    }
                }
                if (!exist) {
                    // Types 0, 1, 2 and 8 never show the dialog from here. isClose suppresses it
                    // once onDestroy has run.
                    if (type == 3 || type == 4 || type == 5 || type == 9 || type == 6 || type == 7 || type == 10) {
                        if (isClose) return
                        Log.e("bleMsgLog", "onScanning ---重新连接中--- bleDevice = ${ble.size}")
                        showReConnectDialog()
                    }
                }
            }
        })
    }

    /**
     * Listener installed for type 1. Its only effect is to store the connected MAC in sn; data,
     * write and notify callbacks arriving here are ignored.
     */
    private fun bindTempSuccessMethod() {
        setOnBindSuccessListener(object :
            BaseDeviceControllerActivity.OnBindSuccessListener {
            override fun onDataRecive(data: String) {
            }

            override fun onWriteSuccess(data: String) {
            }

            override fun onNotifySuccess(view: String) {
            }


            override fun onConnectedSuccess(mac: String) {
                sn = mac
            }

            override fun onDisConnected(view: String) {
            }

            override fun onBindFail(view: String) {
            }

            override fun onBindSuccess(view: String) {
            }
        })
    }

    /**
     * Main listener for the scanned types. onConnectedSuccess opens notifications on the type's
     * characteristic, onNotifySuccess writes the type's opening command, and onDataRecive parses
     * every incoming hex string by type. onDisConnected and onBindFail start reconnection.
     */
    private fun bindSuccessMethod() {
        setOnBindSuccessListener(object :
            BaseDeviceControllerActivity.OnBindSuccessListener {
            // Frames are matched against upper-case hex prefixes such as 80, 050BB5 and 55AA21.
            // Data must arrive in that case for any branch to fire, and a frame too short for a
            // substring range throws.
            override fun onDataRecive(data: String) {
                when (type) {
                    2 -> {
                        // A frame starting with 80 carries waveform bytes between its first byte
                        // and its last two. For example, 801A2B0000 keeps 1A2B, which is charted
                        // as 26 and then 43.
                        val startFlag = data.substring(0, 2)
                        if (startFlag == "80") {
                            val substring = data.substring(2, data.length - 4)
                            val bs = HexUtil.hexToByte(substring)
                            dataBeans.clear()
                            for (i in bs.indices) {
                                dataBeans.add(HexUtil.byteToInt(bs[i]))
                            }
                            for (i in dataBeans.indices) {
                                ChartHelper.addEntry(mData, mBinding.mLineChart, dataBeans[i].toFloat())
                            }
                        } else if (startFlag == "81") {
                            val bs = HexUtil.hexToByte(data)
                            // status is the hex text of byte 1, the same byte then read as the
                            // pulse value. A value of 0xFF therefore means no reading, and the
                            // displayed values stay as they were.
                            val status = data.substring(2, 4)
                            if (status != "FF") {
                                // The first valid reading reveals the result panel and calls
                                // getCloseActivityTimes(11). Later readings only refresh the
                                // numbers, because the panel is already visible. The
                                // getCloseActivityCount observer reports the result at zero.
                                if (mBinding.aojCL.visibility == View.GONE) {
                                    mBinding.aojCL.visibility = View.VISIBLE
                                    mViewModel.getCloseActivityTimes(11)
                                }
                                val maiLv = HexUtil.byteToInt(bs[1])
                                val xueYang = HexUtil.byteToInt(bs[2])
                                val guanzhu = HexUtil.byteToInt(bs[3])
                                mBinding.tvMaiLv.text = "$maiLv"
                                mBinding.tvXueYang.text = "$xueYang"
                                // Byte 3 is kept in tenths, so 0x1F (31) is shown and stored as
                                // 3.1.
                                mBinding.tvGuanZhu.text = "${guanzhu / 10.0}"
                                // bloodOxygenResultData is created in onConnectedSuccess for type
                                // 2, which must run before any 81 frame. The latest values stored
                                // here are what the countdown later sends as spodata.
                                bloodOxygenResultData!!.bpm = maiLv
                                bloodOxygenResultData!!.spo = xueYang
                                bloodOxygenResultData!!.vqi = "${guanzhu / 10.0}"
                            }
                        }
                    }
                    3, 4 -> {
                        // Frames for types 3 and 4 are told apart by their first three bytes.
                        // Prefixes not listed here are ignored.
                        when (data.substring(0, 6)) {
                            "050BB5" -> {
                                // A 050BB5 frame shows the connected text for type 3. Type 4 keeps
                                // the status line hidden, matching its setup in
                                // checkBluetoothPermission.
                                if (type != 4) {
                                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                                    mBinding.tvDeviceConnected.text = "连接成功"
                                } else {
                                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                                }
                            }
                            "050BB9" -> {
                                val bs = HexUtil.hexToByte(data)
                                // Byte 3 selects one of five error texts. Values other than 0 to 4
                                // leave the status line unchanged.
                                val status = HexUtil.byteToInt(bs[3])
                                when (status) {
                                    0 -> mBinding.tvDeviceConnected.text = "测量不到有效脉搏,请重新测量"
                                    1 -> mBinding.tvDeviceConnected.text = "气袋没绑好,请重新测量"
                                    2 -> mBinding.tvDeviceConnected.text = "测量结果数值有误,请重新测量"
                                    3 -> mBinding.tvDeviceConnected.text = "进入超压保护,请重新测量"
                                    4 -> mBinding.tvDeviceConnected.text = "测量中干预过多,请重新测量"
                                }
                            }
                            "060BB7" -> {
                                mBinding.tvDeviceConnected.text = "测量中"
                            }
                            "080BB8" -> {
                                // A 080BB8 frame carries the final reading: bytes 4, 5 and 6
                                // become systolic pressure, diastolic pressure and heart rate.
                                val bs = HexUtil.hexToByte(data)
                                val bp = BloodpressureResultData()
                                val systolicPressure = HexUtil.byteToInt(bs[4])
                                val diastolicPressure = HexUtil.byteToInt(bs[5])
                                val heartRate = HexUtil.byteToInt(bs[6])
                                bp.systolicPressure = systolicPressure
                                bp.diastolicPressure = diastolicPressure
                                bp.heartRate = heartRate
                                bp.serialNumber = sn!!
                                // Scanning is stopped, devices are disconnected and bleManager is
                                // cleared before leaving. onDisConnected acts only while
                                // bleManager is non-null, so the disconnect cannot start a
                                // reconnect.
                                bleManager!!.cancelScan()
                                bleManager!!.disconnectAllDevice()
                                bleManager = null
                                val json = GsonUtils.toJson(bp)
                                // Result-screen type codes differ from this screen's. Here result
                                // type 2 carries this reading as JSON under bpdata, and finish
                                // removes this screen from the back stack.
                                val intent = Intent(mActivity, DeviceResultActivity::class.java)
                                val bundle = Bundle()
                                bundle.putInt("type", 2)
                                bundle.putString("img", img)
                                bundle.putString("sn", sn)
                                bundle.putString("deviceId", deviceId)
                                bundle.putString("bpdata", json)
                                intent.putExtras(bundle)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                    5 -> {
                        // Every type 5 frame is taken as a result. Bytes 1 to 4 are added and
                        // divided by ten: 0x01, 0x02, 0x03 and 0x04 sum to 10, giving 1.0, which
                        // is sent as text under temp.
                        val bs = HexUtil.hexToByte(data)
                        val bone = HexUtil.byteToInt(bs[1])
                        val ten = HexUtil.byteToInt(bs[2])
                        val hun = HexUtil.byteToInt(bs[3])
                        val thous = HexUtil.byteToInt(bs[4])
                        val allone = bone + ten + hun + thous
                        val wendu = allone / 10.0
                        val intent = Intent(mActivity, DeviceResultActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("img", img)
                        bundle.putString("sn", sn)
                        bundle.putString("deviceId", deviceId)
                        bundle.putString("temp", "$wendu")
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }

                    6 -> {
                        // The frame goes to the result screen unparsed as bsdata.
                        // bloodSugarUnitType must have been read from the extras in
                        // checkBluetoothPermission's type 6 branch, or the !! throws.
                        if (bsDatas != data) {
                            bsDatas = data
                            val bs = HexUtil.hexToByte(data)
                            val intent = Intent(mActivity, DeviceResultActivity::class.java)
                            val bundle = Bundle()
                            bundle.putInt("type", 4)
                            bundle.putInt("bloodSugarUnitType", bloodSugarUnitType!!)
                            bundle.putString("img", img)
                            bundle.putString("sn", mBleDevice.mac)
                            bundle.putString("deviceId", deviceId)
                            bundle.putString("bsdata", data)
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        }
                    }
                    7 -> {
                        when (data.substring(0, 6)) {
                            "55AA21" -> {
                                // 55AA21 ends a timed ECG. It dismisses the progress dialog shown
                                // when the countdown reached zero. If samples were collected, they
                                // are analysed and sent on; with ecgdata empty, the screen stays
                                // open.
                                dismissProgressDialog()
                                val ecgInfo = ECGAnalysisInfo()
                                val ints: IntArray
                                if (ecgdata != "") {
                                    // ecgdata is the concatenated hex of all samples, three hex
                                    // characters per sample. For example, 800A01 splits into 800
                                    // and A01, and each chunk is converted with
                                    // HexUtil.hexToDecimal.
                                    val datas: List<String> = ecgdata!!.chunked(3)
                                    val heartCounts = datas.size
                                    Log.e("ecgAnalysis", "heartCounts = $heartCounts ")
                                    ints = IntArray(datas.size)
                                    for (i in datas.indices) {
                                        ints[i] = HexUtil.hexToDecimal(datas[i])
                                    }
                                    // The NDK analysis runs over the whole sample array. Its
                                    // parameters are then read into ecgInfo, whose RR minimum,
                                    // mean, maximum and SDNN are passed to the result screen as
                                    // text.
                                    val heartRate =
                                        NDKUtils.SingleLeadECG_AnalysisData(ints, heartCounts)
                                    val success = NDKUtils.SingleLeadECG_ResultIO_GetParamStruct(ecgInfo)
                                    Log.e("ecgAnalysis", "heartCounts = $heartRate ; success = $success")
                                    // Rate is 60 * 1000 divided by the interval. An RR minimum of
                                    // 500 gives highHR 120, and an RR maximum of 1000 gives lowHR
                                    // 60. The positive checks keep a zero interval from dividing.
                                    highHR = if (ecgInfo.getRR_Min() > 0) 60 * 1000 / ecgInfo.getRR_Min() else 0
                                    lowHR = if (ecgInfo.getRR_Max() > 0) 60 * 1000 / ecgInfo.getRR_Max() else 0
                                    val intent = Intent(mActivity, DeviceResultActivity::class.java)
                                    // hrData carries the text of HexUtil.hexToInts applied to
                                    // avgHR, which holds the value kept from the latest 55AA22
                                    // frame.
                                    val hridsdata =
                                        HexUtil.hexToInts(avgHR, 0)
                                    val bundle = Bundle()
                                    bundle.putInt("type", 5)
                                    bundle.putString("img", img)
                                    bundle.putString("sn", mBleDevice.mac)
                                    bundle.putString("deviceId", deviceId)
                                    bundle.putString("ecgdata", "${ecgdata}")
                                    bundle.putString("hrData", "$hridsdata")
                                    bundle.putString("lowHR", lowHR.toString())
                                    bundle.putString("minRR", ecgInfo.getRR_Min().toString())
                                    bundle.putString("avgRR", ecgInfo.getRR_Mean().toString())
                                    bundle.putString("maxRR", ecgInfo.getRR_Max().toString())
                                    bundle.putString("SDNN", ecgInfo.getSDNN().toString())
                                    bundle.putString("highHR", highHR.toString())
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                            "55AA24" -> {
                                val bs = HexUtil.hexToByte(data)
                                // Byte 5 equal to 0 marks the device ready. The
                                // getCloseActivityTimes(30) countdown starts, and the ECG chart
                                // and panel replace the device picture. While ready is false, the
                                // collecting block below stays idle.
                                ready = HexUtil.byteToInt(bs[5]) == 0
                                if (ready) {
                                    mViewModel.getCloseActivityTimes(30)
                                    mBinding.tvDeviceConnected.text = ""
                                    mBinding.ecgChart.mode = 1
                                    mBinding.ecgChart.onResume()
                                    mBinding.ecgChart.initDefaultChartData(false, true)
                                    mBinding.mdCL.visibility = View.VISIBLE
                                    mBinding.controllorBg.visibility = View.INVISIBLE
                                    mBinding.ecgChart.visibility = View.VISIBLE
                                } else {
                                    // A non-ready 55AA24 while a close-countdown job exists means
                                    // a running measurement was interrupted. Without a job, the
                                    // frame only clears ready.
                                    if (mViewModel.getCloseActivityJob != null) {
                                        waitRetGetEcg()
                                    }
                                }
                            }
                            "55AA60" -> {
                                // Answer the device with the sequence byte and its checksum
                                val seq = data.substring(data.length - 4, data.length - 2)
                                // The reply is 55AA23, then seq, then 0000, then
                                // HexUtil.addHexString of 23 joined with seq. seq is the
                                // second-to-last byte, so the frame's final byte is skipped.
                                val checksum = HexUtil.addHexString("23$seq")
                                writeBle(Constants.md100[0], Constants.md100[1], "55AA23" + seq + "0000" + checksum)
                            }
                            "55AA61" -> {
                                dismissProgressDialog()
                                // Byte 15 is sent as hrData without running the analysis. lowHR
                                // and highHR therefore carry what the last 55AA21 analysis left,
                                // or 0 if none ran.
                                val heartRate = HexUtil.byteToInt(HexUtil.hexToByte(data)[15])
                                if (ecgdata != "") {
                                    val intent = Intent(mActivity, DeviceResultActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putInt("type", 5)
                                    bundle.putString("img", img)
                                    bundle.putString("sn", mBleDevice.mac)
                                    bundle.putString("deviceId", deviceId)
                                    bundle.putString("ecgdata", "${ecgdata}")
                                    bundle.putString("hrData", "$heartRate")
                                    bundle.putString("lowHR", lowHR.toString())
                                    bundle.putString("highHR", highHR.toString())
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                        // Once ready, only frames containing 55AA22 add samples; any other frame
                        // leaves s empty, so nothing is appended. The test uses contains, so the
                        // prefix can appear anywhere in the frame.
                        if (ready) {
                            if (!data.contains("55AA24")) {
                                var s = ""
                                if (data.contains("55AA22")) {
                                    // Samples lie between a five-byte head and a five-byte tail.
                                    // Of the tail, the fifth and fourth bytes from the end give
                                    // the rate shown in tvHR. The third and second bytes from the
                                    // end are kept in avgHR, and the last byte is unused.
                                    s = data.substring(10, data.length - 10)
                                    avgHR = data.substring(data.length - 6, data.length - 2)
                                    val list = HexUtil.hexToInts(
                                        data.substring(
                                            data.length - 10,
                                            data.length - 6
                                        ), 0
                                    )
                                    HexUtil.hexToInts(avgHR, 0)
                                    this@ControllorDevicesActivity.mBinding.tvHR.text = "$list"
                                }
                                // ecgdata keeps every sample, zeros included, for analysis and the
                                // result screen. Only non-zero samples reach the display lists.
                                ecgdata += s
                                val datas: List<String> = s.chunked(3)
                                val hexInts = IntArray(datas.size)
                                for (i in datas.indices) {
                                    hexInts[i] = HexToInt(datas[i])
                                    if (hexInts[i] > 0) {
                                        // The scaling uses the same 2048 and 264 passed to
                                        // SingleLeadECG_Init. For example, a raw 2576 gives (2576
                                        // − 2048) / 264.0 = 2.0.
                                        ecgDataBeans.add(((hexInts[i]) - 2048) / 264.0)
                                        ecgDatas.add(hexInts[i])
                                    }
                                }
                            }
                        }
                    }
                    9 -> {
                        // Type 9 frames are told apart by byte 3 (hex characters 6–7), and only 13
                        // is handled.
                        when (data.substring(6, 8)) {
                            "13" -> {
                                // The status is the third byte from the end. Values 00, 01 and 02
                                // accept the reading; any other value ignores the frame.
                                val state = data.substring(data.length - 6, data.length - 4)
                                if (state == "00" || state == "01" || state == "02") {
                                    // The temperature is the two bytes ending five bytes before
                                    // the end, in hundredths. After HexUtil.hexToDecimal a value
                                    // of 3650 becomes 36.5.
                                    val wendu2 =
                                        data.substring(data.length - 14, data.length - 10)
                                    val wendu10 = HexUtil.hexToDecimal(wendu2)
                                    val wendu = wendu10 / 100.0
                                    val intent =
                                        Intent(mActivity, DeviceResultActivity::class.java)
                                    val bundle = Bundle()
                                    // Byte 6 equal to "01" selects one decimal ("36.5"); any other
                                    // value keeps two ("36.50"), with a point, as the result screen
                                    // parses and saves it.
                                    if (data.substring(12, 14) == "01") {
                                        bundle.putString(
                                            "temp", String.format(Locale.US, "%.1f", wendu)
                                        )
                                    } else {
                                        bundle.putString(
                                            "temp",
                                            String.format(Locale.US, "%.2f", (wendu))
                                        )
                                    }
                                    bundle.putInt("type", 1)
                                    bundle.putString("img", img)
                                    bundle.putString("sn", sn)
                                    bundle.putString("deviceId", deviceId)
                                    intent.putExtras(bundle)
                                    startActivity(intent)
                                    finish()
                                }
                            }

                        }
                    }
                    10 -> {
                        // The fetal panel appears on any type 10 frame. Rates and audio are
                        // handled only while isMeasuring, which the measure button toggles.
                        mBinding.clFHR.visibility = View.VISIBLE
                        if (isMeasuring) {
                            val bs = HexUtil.hexToByte(data)
                            // Byte 4 equal to 4 marks a rate frame. Byte 12 is kept only from 60
                            // to 240, so 0x8C (140) is shown, stored and charted, while 0x32 (50)
                            // is dropped.
                            if (HexUtil.byteToInt(bs[4]) == 4 && HexUtil.byteToInt(bs[12]) >= 60
                                && HexUtil.byteToInt(bs[12]) <= 240
                            ) {
                                mBinding.tvFHRRate.text = HexUtil.byteToInt(bs[12]).toString()
                                mFHData.add(HexUtil.byteToInt(bs[12]).toString())
                                ChartHelper.addFetalEntry(mData, mBinding.mFHRLineChart, HexUtil.byteToInt(bs[12]).toFloat())
                            }
                            // Byte 4 equal to 10 marks an audio frame.
                            if (HexUtil.byteToInt(bs[4]) == 10) {
                                // Collect ADPCM audio and play it once a full chunk is buffered
                                if (playAudio.length >= 512) {
                                    // A chunk that was already played is discarded when the next
                                    // audio frame arrives, so each new chunk starts empty.
                                    playAudio = ""
                                }
                                // Each frame adds hex characters 10 to 73, which is 32 bytes.
                                // After 8 frames playAudio reaches 512 characters (256 bytes), is
                                // appended to audioData, and is decoded by AdpcmConvert, then
                                // ResampleConvert, for pcmPlayer.
                                playAudio += data.substring(10, 74)
                                if (playAudio.length >= 512) {
                                    audioData += playAudio
                                    pcmPlayer!!.play(convert.convert(adpcmconvert.convert(HexUtil.hexToByte(playAudio))))
                                }
                            }
                        }
                    }
                }
            }

            // For types 3 and 4, each successful write is followed by writing the same data to the
            // characteristic at Constants.yice[2]. The other types do nothing here.
            override fun onWriteSuccess(data: String) {
                if (type == 3 || type == 4) {
                    writeBle(Constants.yice[0], Constants.yice[2], data)
                }
            }

            // Once notifications are on, the type's opening command is written:
            // Constants.yiCeNotify for 3 and 4, a fixed md100 command for 7, and
            // Constants.taixin[2] for 10. Types 2, 5, 6 and 9 only listen.
            override fun onNotifySuccess(view: String) {
                if (type == 3 || type == 4) {
                    writeBle(Constants.yice[0], Constants.yice[1], Constants.yiCeNotify)
                } else if (type == 7) {
                    writeBle(Constants.md100[0], Constants.md100[1], "55AA2000000020")
                } else if (type == 10) {
                    writeBle(Constants.taixin[0], Constants.taixin[1], Constants.taixin[2])
                }
            }

            // sn takes the connected MAC, which the blood pressure result and the by-sn reconnects
            // then use. Type 2 initialises its chart and result holder before opening
            // notifications, so the first 81 frame has an object to fill.
            override fun onConnectedSuccess(mac: String) {
                sn = mac
                if (type == 2) {
                    ChartHelper.initChart(mData, mBinding.mLineChart, 150)
                    bloodOxygenResultData = BloodOxygenResultData()
                    openBleIndicate(mBleDevice, Constants.aoj[0], Constants.aoj[2])
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                } else if (type == 3) {
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                    openBleIndicate(mBleDevice!!, Constants.yice[0], Constants.yice[3])
                } else if (type == 4) {
                    openBleIndicate(mBleDevice!!, Constants.yice[0], Constants.yice[3])
                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                } else if (type == 5) {
                    openBleIndicate(mBleDevice!!, Constants.ts42b[0], Constants.ts42b[2])
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                } else if (type == 9) {
                    openBleIndicate(mBleDevice!!, Constants.fdir[0], Constants.fdir[2])
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                } else if (type == 6) {
                    openBleIndicate(mBleDevice!!, Constants.ts42b1[0], Constants.ts42b1[2])
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                } else if (type == 7) {
                    openBleIndicate(mBleDevice!!, Constants.md100[0], Constants.md100[2])
                    mBinding.tvDeviceConnected.visibility = View.VISIBLE
                } else if (type == 10) {
                    ChartHelper.initFetalHeartChart(mData, mBinding.mFHRLineChart, 240, 110, 160)
                    openBleIndicate(mBleDevice!!, Constants.taixin[0], Constants.taixin[2])

                    mBinding.tvDeviceConnected.visibility = View.VISIBLE

                }
                // Type 7 gets a connected-and-waiting text. Every other type, including type 4
                // with its hidden status line, gets the plain connected text.
                if ((type == 7)) {
                    mBinding.tvDeviceConnected.text = "连接成功,等待测量"
                } else {
                    mBinding.tvDeviceConnected.text = "连接成功"
                }
            }

            // Reconnects only while bleManager exists. Types 5, 6, 7 and 9 reconnect by the snName
            // re-read from the extras, and the rest by sn. Paths that finish with a result clear
            // bleManager first, so their own disconnect is ignored.
            override fun onDisConnected(view: String) {
                if (bleManager != null) {
                    mBinding.tvDeviceConnected.text = "蓝牙连接断开，重新连接中"
                    bleManager!!.cancelScan()
                    bleManager!!.disconnectAllDevice()
                    if (type == 5 || type == 6 || type == 7 || type == 9) {
                        snName = intent.extras!!.getString("snName")
                        connectedBleDevicesByName(snName!!)
                    } else {
                        connectedBleDevices(sn!!)
                    }
                }
            }

            // Types 2 and 6 start no countdown here; type 6 instead offers the dialog that leads
            // to the system Bluetooth settings. When the getReConnectTimes(20) countdown reaches
            // zero, the observer in initLiveDataObserve reconnects.
            override fun onBindFail(view: String) {
                if (type == 3 || type == 4 || type == 5 || type == 9 || type == 7 || type == 10) {
                    mViewModel.getReConnectTimes(20)
                }
                if (type == 6) {
                    showBSBINDDialog()
                }
            }

            override fun onBindSuccess(view: String) {

            }
        })
    }

    /**
     * Shown when a type 6 bind fails. Confirming clears BleHelper's device, sets its disconnect
     * flag to false, disconnects all BLE devices and opens the system Bluetooth settings, while
     * this activity stays open.
     */
    private fun showBSBINDDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.common_img_dialog)
            .setWidthScale(1.0f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.color.transparent)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_title).text =
                        mActivity.resources.getString(R.string.text_jump_to_bind)
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        mActivity.resources.getString(R.string.text_jump_to_bind_two)
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // This is a local BleManager from getInstance, not the activity's
                        // bleManager field, so the field is left as it was.
                        val bleManager = BleManager.getInstance()
                        if (bleManager != null) {
                            BleHelper.getInstance(
                                mActivity
                            ).setBleDevice(null)
                            BleHelper.getInstance(mActivity).setBleDisConnect(false)
                            bleManager.disconnectAllDevice()
                        }
                        val intentSettings = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        startActivity(intentSettings)
                    }
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            }).show()
    }

    /**
     * Created in checkBluetoothPermission only for type 10 and null otherwise. onDestroy stops it
     * and clears it.
     */
    var pcmPlayer: PcmPlayer? = null
    /**
     * Reads the launch extras, wires the back and measure buttons, and starts the Bluetooth
     * checks. extras and serialNumbers are read with !!, so launching without a bundle or without
     * the serialNumbers list throws here.
     */
    override fun ActivityDevicesControllorBinding.initView() {
        CFT308Invoker = CFT308Invoker(mActivity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            autoObtainLocationPermission()
        }
        type = intent.extras!!.getInt("type")
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        serialNumbers = intent.extras!!.getStringArrayList("serialNumbers")!!
        img = intent.extras!!.getString("img")
        measureImg = intent.extras!!.getString("measureImg")
        Log.e("bleMsgLog", "beginScan ---开始扫描999999999999999")
        mBinding.tpocBackLlayout.setOnClickListener {
            showDialog()
        }

        // The first press sets the stop text, starts the one-second timer and, through the toggle
        // at the end, sets isMeasuring. The second press either reports failure or saves and opens
        // the result, and the toggle clears isMeasuring again.
        mBinding.tvFHRMeasure.setOnClickListener {
            if (!isMeasuring) {
                mBinding.tvFHRMeasure.text = "结束测量"
                timeHandler.post(runnable)
            }
            if (isMeasuring) {
                // Stopping with no audio, no charted entries or no elapsed seconds cancels the
                // timer and shows a toast. The toggle below still runs, so the next press starts
                // measuring again.
                if (TextUtils.isEmpty(audioData) || mData.isEmpty() || checkSecond <= 0) {
                    timeHandler.removeCallbacks(runnable)
                    ToastUtil.showToast(this@ControllorDevicesActivity, "未测得有效数据")
                } else {
                    val intent = Intent(mActivity, FetalHeartDeviceResultActivity::class.java)
                    // Audio and the rate list are passed through SpUtils rather than the Bundle.
                    // Only deviceId, sn and the elapsed seconds travel in the intent.
                    SpUtils.put(SpUtils.FEATAL_HEART_AUDIO_DATA, audioData)
                    SpUtils.saveFHData(mFHData)
                    val bundle = Bundle()
                    bundle.putString("deviceId", deviceId)
                    bundle.putString("sn", sn)
                    bundle.putInt("checkSecond",checkSecond)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
            }
            isMeasuring = !isMeasuring
        }
        // With no adapter the device cannot use Bluetooth and a closing dialog is shown. A
        // disabled adapter triggers the system enable request, whose answer arrives in
        // onActivityResult under REQUEST_ENABLE_BT.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (null == adapter) {
            showNoSupportDialog()
        } else {
            if (adapter.isEnabled) {
                checkBluetoothPermission()
            } else {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
            }
        }
        // Weight summaries arrive over LiveEventBus. Only one whose remainCount is 0 is reported,
        // and it is reported 3000 ms later through a lifecycle-bound post.
        LiveEventBus.get(Constants.POST_LSWEIGHT_DATA, LSWeightBodySummaryData::class.java)
            .observe(mActivity) {
                if (it.weightDatas!!.remainCount == 0) {
                    this@ControllorDevicesActivity.postDelayedOnLifecycle(3000) {
                        updateWeightData(it)
                    }
                }
            }

    }

    /**
     * Used by types 2 to 7, 9 and 10. When ChikcBlue(0) passes, it checks permissions for sn,
     * starts the type 2 reconnect countdown and installs bindSuccessMethod's listener. The scan
     * listener is installed even when the check fails.
     */
    fun startScanConnect() {
        if (ChikcBlue(0)) {
            Log.e("bleMsgLog", "beginScan ---开始扫描88888888888")
            checkLocation(sn!!)
            if (type == 2) {
                mViewModel.getReConnectTimes(20)
            }
            bindSuccessMethod()

        }
        OnScanMethod()
    }


    /**
     * Each permission already granted is passed to onPermissionGranteds with sn. On Android 12 and
     * later this can happen up to four times in one call. Permissions not yet granted are only
     * collected, and any exception is logged.
     */
    private fun checkLocation(sn: String) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        val requestPermission: MutableList<String> = ArrayList()
        try {
            for (i in permission) {
                if (ContextCompat.checkSelfPermission(
                        mActivity!!,
                        i
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    onPermissionGranteds(i, sn)
                    Log.e("bleMsgLog", "beginScan ---开始扫描1111111111")
                    LogUtils.i("beginScan --- 111")
                } else {
                    Log.e("bleMsgLog", "beginScan ---开始扫描----11111111111----")
                    requestPermission.add(i)
                    LogUtils.i("beginScan --- 222")
                }
            }
        } catch (e: Exception) {
            Log.e("bleMsgLog", "beginScan ---开始扫描777777777777777")
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the location settings reconnects only if GPS is now on. It uses the
            // name from the extras for types 5, 6, 7 and 9, and sn otherwise.
            BaseDeviceControllerActivity.REQUEST_CODE_OPEN_GPS -> {
                if (checkGPSIsOpen(this)) {
                    if (type == 5 || type == 6 || type == 7 || type == 9) {
                        snName = intent.extras!!.getString("snName")
                        connectedBleDevicesByName(snName!!)
                    } else {
                        connectedBleDevices(sn!!)
                    }
                }
            }
            // An accepted enable request continues with the permission check. A refusal shows a
            // dialog that closes the screen.
            REQUEST_ENABLE_BT -> {
                if (resultCode == RESULT_OK) {
                    checkBluetoothPermission()
                } else {
                    showOpenBLEFaiDialog()
                }
            }
        }
    }

    /**
     * Informs the user that Bluetooth is unavailable. Its single button closes the activity, since
     * none of the device paths can run.
     */
    private fun showNoSupportDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "设备不支持蓝牙"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Requests the same permission set as checkLocation. If all permissions are already held, the
     * type's setup runs at once. Otherwise XXPermissions asks, and the identical setup below runs
     * only when every permission is granted.
     */
    private fun checkBluetoothPermission() {

        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
                Permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        }
        if (XXPermissions.isGranted(this, permission)) {
            when (type) {
                // Type 0 picks the device picture by deviceId, and unknown ids keep the layout's
                // picture. It then opens a websocket at URLConstant.WS_URL followed by the stored
                // user token, or an empty string when none is stored.
                0 -> {
                    when (deviceId) {
                        "1" -> mBinding.controllorBg.setImageResource(R.drawable.xueya)
                        "3" -> mBinding.controllorBg.setImageResource(R.drawable.xueya2)
                        "6" -> mBinding.controllorBg.setImageResource(R.drawable.wendu1)
                        "4" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                        "5" -> mBinding.controllorBg.setImageResource(R.drawable.xueya4)
                        "8" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                        "9" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                        "15" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                        else -> {

                        }
                    }
                    val s =
                        URLConstant.WS_URL + SpUtils.getString(
                            Constants.USER_TOKEN,
                            ""
                        )
                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                    initWebSocket(s)
                }
                // Type 1 connects by sn through the base class and then installs the listener that
                // only records the MAC. If ChikcBlue(0) fails, only the picture is set.
                1 -> {
                    if (ChikcBlue(0)) {
                        connectedDevices(sn!!)
                        bindTempSuccessMethod()
                    }
                    mBinding.controllorBg.setImageResource(R.drawable.wendu)
                }
                // Without braces, only searchDeviceBySN depends on ChikcBlue(0). The two view
                // lines after it always run.
                8 -> {
                    if (ChikcBlue(0))
                        searchDeviceBySN(mActivity)
                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                    mBinding.controllorBg.setImageResource(R.drawable.tizhicheng)
                }
                2 -> {
                    mBinding.controllorBg.setImageResource(R.drawable.xueyangyi)
                    startScanConnect()
                }
                3 -> {
                    mBinding.controllorBg.setImageResource(R.drawable.xueya5)
                    startScanConnect()
                }
                4 -> {
                    mBinding.controllorBg.setImageResource(R.drawable.xueya6)
                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                    startScanConnect()
                }
                5 -> {
                    snName = intent.extras!!.getString("snName")
                    mBinding.controllorBg.setImageResource(R.drawable.ts42b)
                    startScanConnect()
                }
                9 -> {
                    snName = intent.extras!!.getString("snName")
                    mBinding.controllorBg.setImageResource(R.drawable.yimaiwendu)
                    startScanConnect()
                }
                7 -> {
                    snName = intent.extras!!.getString("snName")
                    // The analysis is initialised with the same 2048 and 264 used to scale display
                    // samples, before any data arrives. This ties analysis and display to one
                    // scaling.
                    NDKUtils.SingleLeadECG_Init(250, 264, 2048, 1)
                    mBinding.controllorBg.setImageResource(R.drawable.xindianyi)
                    mBinding.ecgChart.initDefaultChartData(false, true)
                    // The chart pulls count samples per frame, and only after a ready 55AA24 frame
                    // with chart data present. Frames arriving with fewer than index + count + 1
                    // samples buffered draw nothing.
                    mBinding.ecgChart.setFrameRenderCallback {
                        if (ready) {
                            if (mBinding.ecgChart.chartData != null) {
                                if (index + count < ecgDataBeans.size) {
                                    for (i in 0 until count) {
                                        val pointValue = ECGPointValue()
                                        pointValue.coorY = (ecgDataBeans.get(index + i)).toFloat()
                                        mBinding.ecgChart.updatePointsToRender(pointValue)
                                    }
                                    index += count
                                }
                            }
                        }
                    }
                    startScanConnect()
                }
                6 -> {
                    snName = intent.extras!!.getString("snName")
                    bloodSugarUnitType = intent.extras!!.getInt("bloodSugarUnitType")
                    mBinding.controllorBg.setImageResource(R.drawable.xuetangyi)
                    startScanConnect()
                }
                // PcmPlayer is built from sampleRate and bufferSize, which are fixed when the
                // activity object is constructed.
                10 -> {
                    pcmPlayer = PcmPlayer(sampleRate, bufferSize)
                    snName = intent.extras!!.getString("snName")
                    mBinding.controllorBg.setImageResource(R.drawable.taixinyi)
                    startScanConnect()
                }
            }
        } else {
            // XXPermissions requests the same array. Its result arrives later in onGranted or
            // onDenied, and nothing starts until then.
            XXPermissions.with(this)
                .permission(permission)
                .request(object : OnPermissionCallback {
                    // A partial grant, with allGranted false, does nothing here. The refused
                    // permissions are reported through onDenied.
                    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                        if (allGranted) {
                            when (type) {
                                0 -> {
                                    when (deviceId) {
                                        "1" -> mBinding.controllorBg.setImageResource(R.drawable.xueya)
                                        "3" -> mBinding.controllorBg.setImageResource(R.drawable.xueya2)
                                        "6" -> mBinding.controllorBg.setImageResource(R.drawable.wendu1)
                                        "4" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                                        "5" -> mBinding.controllorBg.setImageResource(R.drawable.xueya4)
                                        "8" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                                        "9" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                                        "15" -> mBinding.controllorBg.setImageResource(R.drawable.xueya3)
                                        else -> {

                                        }
                                    }
                                    val s =
                                        URLConstant.WS_URL + SpUtils.getString(
                                            Constants.USER_TOKEN,
                                            ""
                                        )
                                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                                    initWebSocket(s)
                                }
                                1 -> {
                                    if (ChikcBlue(0)) {
                                        connectedDevices(sn!!)
                                        bindTempSuccessMethod()
                                    }
                                    mBinding.controllorBg.setImageResource(R.drawable.wendu)
                                }
                                8 -> {
                                    if (ChikcBlue(0))
                                        searchDeviceBySN(mActivity)
                                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                                    mBinding.controllorBg.setImageResource(R.drawable.tizhicheng)
                                }
                                2 -> {
                                    mBinding.controllorBg.setImageResource(R.drawable.xueyangyi)
                                    startScanConnect()
                                }
                                3 -> {
                                    mBinding.controllorBg.setImageResource(R.drawable.xueya5)
                                    startScanConnect()
                                }
                                4 -> {
                                    mBinding.controllorBg.setImageResource(R.drawable.xueya6)
                                    mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                                    startScanConnect()
                                }
                                5 -> {
                                    snName = intent.extras!!.getString("snName")
                                    mBinding.controllorBg.setImageResource(R.drawable.ts42b)
                                    startScanConnect()
                                }
                                9 -> {
                                    snName = intent.extras!!.getString("snName")
                                    mBinding.controllorBg.setImageResource(R.drawable.yimaiwendu)
                                    startScanConnect()
                                }
                                7 -> {
                                    snName = intent.extras!!.getString("snName")
                                    NDKUtils.SingleLeadECG_Init(250, 264, 2048, 1)
                                    mBinding.controllorBg.setImageResource(R.drawable.xindianyi)
                                    mBinding.ecgChart.initDefaultChartData(false, true)
                                    mBinding.ecgChart.setFrameRenderCallback {
                                        if (ready) {
                                            if (mBinding.ecgChart.chartData != null) {
                                                if (index + count < ecgDataBeans.size) {
                                                    for (i in 0 until count) {
                                                        val pointValue = ECGPointValue()
                                                        pointValue.coorY =
                                                            (ecgDataBeans[index + i]).toFloat()
                                                        mBinding.ecgChart.updatePointsToRender(
                                                            pointValue
                                                        )
                                                    }
                                                    index += count
                                                }
                                            }
                                        }
                                    }
                                    startScanConnect()
                                }
                                6 -> {
                                    snName = intent.extras!!.getString("snName")
                                    bloodSugarUnitType =
                                        intent.extras!!.getInt("bloodSugarUnitType")
                                    mBinding.controllorBg.setImageResource(R.drawable.xuetangyi)
                                    startScanConnect()
                                }
                                10 -> {
                                    pcmPlayer = PcmPlayer(sampleRate, bufferSize)
                                    snName = intent.extras!!.getString("snName")
                                    mBinding.controllorBg.setImageResource(R.drawable.taixinyi)
                                    startScanConnect()
                                }
                            }
                        }
                    }

                    // A permanent refusal leads to the settings dialog, and an ordinary refusal
                    // leads to the retry dialog.
                    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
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
     * Shown after a permanent refusal. Confirming opens the app's permission settings and closes
     * this screen, so the user must start the measurement again after granting.
     */
    private fun showPermissionNotAskDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // finish runs right after the settings screen is launched. The check is
                        // not repeated when the user returns.
                        XXPermissions.startPermissionActivity(this@ControllorDevicesActivity)
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * The retry button runs checkBluetoothPermission again, which asks once more. Cancel closes
     * the screen.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "获取相关权限失败，是否重新获取？取消退出测量页面"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        checkBluetoothPermission()
                    }
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Reports a weight summary as JSON under wgdata with result type 6. It takes sn from BleHelper
     * rather than the extras and disconnects BleHelper's device before leaving.
     */
    fun updateWeightData(it: LSWeightBodySummaryData) {
        var intent = Intent(mActivity, DeviceResultActivity::class.java)
        sn = BleHelper.getInstance(mActivity).sn
        val bundle = Bundle()
        bundle.putInt("type", 6)
        bundle.putString("img", img)
        bundle.putString("sn", sn)
        bundle.putString("deviceId", deviceId)
        bundle.putString("wgdata", GsonUtils.toJson(it))
        BleHelper.getInstance(mActivity).disConnectDevice()
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    override fun initRequestData() {

    }

    /**
     * Observers for the ViewModel countdowns, load state and three LiveEventBus events. Each is
     * bound to this activity's lifecycle.
     */
    override fun initLiveDataObserve() {
        // When the reconnect countdown reaches 0, everything is disconnected and the same by-name
        // or by-sn reconnect as onDisConnected runs. bleManager must still exist, or the !!
        // throws.
        mViewModel.getReConnectCount.observe(this) {
            if (it == 0) {
                bleManager!!.disconnectAllDevice()
                if (type == 5 || type == 6 || type == 7 || type == 9) {
                    snName = intent.extras!!.getString("snName")
                    connectedBleDevicesByName(snName!!)
                } else {
                    connectedBleDevices(sn!!)
                }
            }

        }
        // Nonzero counts are shown as remaining time for types 7 and 2. Reaching 0 ends the timed
        // measurement.
        mViewModel.getCloseActivityCount.observe(this) {
            if (it != 0) {
                if (type == 7) {
                    mBinding.tvHRTimes.text = "$it" + "秒"
                } else if (type == 2) {
                    mBinding.tvBOMeasureTime.text = "$it" + "s后请取出血氧仪结束测量"
                }
            } else {
                // For type 7, zero writes the md100 command and shows progress; the answering
                // 55AA21 or 55AA61 frame dismisses it. Every other type reaching zero reports
                // blood oxygen data.
                when (type) {
                    7 -> {
                        writeBle(Constants.md100[0], Constants.md100[1], "55AA2100000021")
                        mBinding.tvHRTimes.text = "0秒"
                        showProgressDialog()
                    }
                    else -> {
                        // Blood oxygen data is sent as JSON under spodata with result type 3.
                        // bleManager is disconnected, destroyed and cleared first, so a later
                        // onDisConnected does not reconnect.
                        val intent = Intent(mActivity, DeviceResultActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("img", img)
                        bundle.putString("sn", sn)
                        bundle.putString("deviceId", deviceId)
                        bundle.putString("spodata", GsonUtils.toJson(bloodOxygenResultData))
                        bleManager!!.disconnectAllDevice()
                        bleManager!!.destroy()
                        bleManager = null
                        intent.putExtras(bundle)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        }
        mViewModel.bindDeviceData.observe(this) {
        }
        // Shows progress while a ViewModel request loads. It hides progress on success or failure
        // and shows the failure message for 2000 ms.
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@ControllorDevicesActivity, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                else -> {}
            }
        }


        // A non-empty serial number from this event starts requestDevicesBind for it. deviceId
        // from the extras must be present.
        LiveEventBus.get(EventBusConstants.BLOOD_PRESSURE_SN, String::class.java)
            .observe(mActivity) {
                if (it.isNotEmpty()) {
                    mViewModel.requestDevicesBind(
                        mActivity,
                        deviceId!!,
                        it,
                    )
                }
            }

        // On a connect-success event, types other than 4 show the connected text and type 4 hides
        // the status line. The timeout counter resets, so the next timeout retries the plain
        // connect first.
        LiveEventBus.get(EventBusConstants.DEVICES_CONNECT_SUCCESS, String::class.java)
            .observe(mActivity) {
                if (it.isNotEmpty()) {
                    when (type) {
                        3 -> {
                            mBinding.tvDeviceConnected.text = "连接成功"
                        }
                        4 -> mBinding.tvDeviceConnected.visibility = View.INVISIBLE
                        else->{
                            mBinding.tvDeviceConnected.text = "连接成功"
                        }
                    }
                    connectedTiemout = 0
                }
            }
        // Only type 1 handles timeouts. The first timeout retries connectedDevices, and any later
        // one, before a success resets the counter, falls back to reBindDevices.
        LiveEventBus.get(EventBusConstants.DEVICES_CONNECT_TIMEOUT, String::class.java)
            .observe(mActivity) {
                if (it.isNotEmpty()) {
                    when (type) {
                        1 -> {
                            mBinding.tvDeviceConnected.visibility = View.VISIBLE
                            mBinding.tvDeviceConnected.text = "连接超时重连中..."
                            if (connectedTiemout >= 1) {
                                reBindDevices()
                            } else {
                                connectedDevices(sn!!)
                                connectedTiemout += 1
                            }
                        }
                    }
                }
            }
    }

    /**
     * Binds through CFT308Invoker. Each outcome posts a RECEIVE_MESSAGE with a status text to the
     * base-class handler and resets connectedTiemout. Temperature and state callbacks are ignored.
     */
    fun reBindDevices() {
        CFT308Invoker!!.bindDevice(object : CFT308BindDeviceListener {
            override fun onError(message: String) {
                val failMessage = Message()
                failMessage.obj = "connect fail"
                failMessage.what = RECEIVE_MESSAGE
                handler.sendMessage(failMessage)
                connectedTiemout = 0
            }

            override fun onBindDeviceSuccess(c208Device: CFT308Device) {
                val message = Message()
                message.obj = "connect success"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
                // On success, the bound device's MAC is stored in macAddress before
                // connectedDevices(sn) is retried.
                macAddress = c208Device.deviceMacAddress
                connectedTiemout = 0
                connectedDevices(sn!!)
            }

            override fun onBindDeviceFail(failMessage: String) {
                val message = Message()
                message.obj = "connect fail"
                message.what = RECEIVE_MESSAGE
                handler.sendMessage(message)
                connectedTiemout = 0
            }

            override fun onDataResponse(temp: Float) {
            }

            override fun onStateChanged(oldState: Int, newState: Int) {
            }
        })
    }


    /**
     * Request code for the system enable-Bluetooth prompt, matched in onActivityResult.
     */
    val REQUEST_ENABLE_BT = 100

    /**
     * Shown when the user declines to turn Bluetooth on. Its single button closes the screen.
     */
    private fun showOpenBLEFaiDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "开启蓝牙失败"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()

    }

    /**
     * Exit confirmation shared by the back key and the back button. Confirming finishes, and
     * onDestroy then releases connections; cancel keeps the measurement running.
     */
    private fun showDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * DeviceSetting receives this activity again on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()

        DeviceSetting.initActivityContext(mActivity);

    }

    /**
     * Called from the 55AA24 branch only when getCloseActivityJob is non-null, so the !! holds
     * there. It cancels the countdown, clears collected ECG text, samples, counters and chart, and
     * shows the interruption dialog.
     */
    fun waitRetGetEcg() {
        mViewModel.getCloseActivityJob!!.cancel()
        ecgdata = ""
        sumHR = 0
        countHR = 0
        ecgDataBeans.clear()
        mBinding.mdCL.visibility = View.INVISIBLE
        mBinding.ecgChart.visibility = View.INVISIBLE
        mBinding.controllorBg.visibility = View.VISIBLE
        mBinding.tvHR.text = "--"
        mBinding.tvHRTimes.text = ""
        mBinding.tvDeviceConnected.text = ""
        index = 0
        mBinding.ecgChart.reset()
        // This is the same md100 command the countdown sends at zero. Because ecgdata was just
        // cleared, a following 55AA21 or 55AA61 only dismisses progress and does not open the
        // result screen.
        writeBle(Constants.md100[0], Constants.md100[1], "55AA2100000021")
        showMissDataDialog()
    }

    /**
     * The dialog is kept in ecgDialog so the reconnect dialog can close it. It cannot be dismissed
     * by touching outside.
     */
    private fun showMissDataDialog() {
        ecgDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "您的测量被中断"
                    viewHold.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        // Confirming writes a different md100 command and shows waiting text.
                        // Sample collection resumes only after the next 55AA24 frame reports
                        // ready.
                        writeBle(Constants.md100[0], Constants.md100[1], "55AA2001000021")
                        mBinding.tvDeviceConnected.text = "等待测量"
                        mBinding.mdCL.visibility = View.VISIBLE
                        dialog.dismiss()
                    }
                }
            })
            .show()

    }

    /**
     * Offers a retry after a scan finished without the target. Any open interruption dialog and
     * any earlier reconnect dialog are dismissed first, so only one is on screen.
     */
    private fun showReConnectDialog() {
        if (ecgDialog != null) {
            ecgDialog!!.dismiss()
        }
        if (reconnectDialog != null) {
            reconnectDialog!!.dismiss()
        }
        reconnectDialog = WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialogs)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(
                    viewHold: ViewHolder,
                    dialog: BaseLDialog<*>
                ) {
                    viewHold.getView<TextView>(R.id.tv_alert_dialog_message).text =
                        "暂无搜索到设备，请确认设备是否开启？"
                    val tv_alert_dialog_yes =
                        viewHold.getView<TextView>(R.id.tv_alert_dialog_yes)
                    val tv_alert_dialog_cancel =
                        viewHold.getView<TextView>(R.id.tv_alert_dialog_cancel)
                    val tv_ok = viewHold.getView<TextView>(R.id.tv_ok)
                    // The retry disconnects everything and reconnects by the snName re-read from
                    // the extras for types 5, 6, 7 and 9, or by sn otherwise. bleManager must
                    // still exist for the !!.
                    viewHold.setOnClickListener(R.id.tv_ok) {
                        dialog.dismiss()
                        bleManager!!.disconnectAllDevice()
                        if (type == 5 || type == 6 || type == 7 || type == 9) {
                            snName = intent.extras!!.getString("snName")
                            connectedBleDevicesByName(snName!!)
                        } else {
                            connectedBleDevices(sn!!)
                        }
                    }
                    // The layout's yes and cancel buttons are hidden, leaving tv_ok as the only
                    // way out of this non-cancelable dialog.
                    tv_ok.visibility = View.VISIBLE
                    tv_alert_dialog_yes.visibility = View.GONE
                    tv_alert_dialog_cancel.visibility = View.GONE
                }
            })
            .show()

    }

    /**
     * Releases per-type resources. Type 0 closes the websocket and type 1 disconnects its device.
     * isClose is set so late scan results stay silent.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (type == 0) {
            disConnectWebsocket()
        } else if (type == 1) {
            disConnetedDevices()
        }
        isClose = true
        // bleManager is cleared after being destroyed, so the null checks in onDisConnected and
        // this method skip it afterwards.
        if (bleManager != null) {
            bleManager!!.cancelScan()
            bleManager!!.disconnectAllDevice()
            bleManager!!.destroy()
            bleManager = null
        }
        // Only type 10 created a player, so for other types this does nothing. Removing the
        // runnable stops the one-second timer whether or not a measurement was running.
        pcmPlayer?.let {
            it.stop()
            pcmPlayer = null
        }
        timeHandler.removeCallbacks(runnable)
    }

    /**
     * sampleRate is declared before bufferSize, so it is already 8000 when bufferSize is computed
     * at construction. Changing sampleRate later does not recompute bufferSize.
     */
    var sampleRate = 8000
    var bufferSize =
        AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_DEFAULT, AudioFormat.ENCODING_PCM_16BIT)

    /**
     * The resampler's output goes to pcmPlayer, which is built for sampleRate 8000.
     */
    val convert = ResampleConvert(2000, 8000, 1)

    /**
     * Decodes each 256-byte ADPCM chunk before resampling.
     */
    val adpcmconvert = AdpcmConvert()

    /**
     * Hex text of every audio chunk handed to the player during this screen's life. It is saved to
     * SpUtils when a fetal measurement stops with data, and an empty value blocks saving.
     */
    var audioData = ""

    /**
     * Buffer of the current 512-character audio chunk, which is filled by audio frames and
     * restarted after each play.
     */
    var playAudio = ""


    /**
     * Accepted fetal rates as text, in arrival order, saved through SpUtils.saveFHData when
     * measuring stops successfully.
     */
    private val mFHData = ArrayList<String>()

    /**
     * Seconds counted by the timer while measuring. It is not reset between measurements, and 0
     * blocks saving a result.
     */
    var checkSecond: Int = 0
    var isMeasuring = false
    /**
     * A Handler built with no Looper uses the creating thread's looper, here the main thread.
     * Message 0 adds one to checkSecond, and any other code is ignored.
     */
    protected val timeHandler = @SuppressLint("HandlerLeak")

    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    checkSecond += 1
                }
            }
        }
    }

    /**
     * Sends message 0 and reschedules itself after 1000 ms, so checkSecond rises by one per second
     * until removeCallbacks runs. Posting it while it is already scheduled would start a second
     * chain counting in parallel.
     */
    private val runnable = object : Runnable {
        override fun run() {
            timeHandler.sendEmptyMessage(0)
            timeHandler.postDelayed(this, 1000)
        }

    }
}
