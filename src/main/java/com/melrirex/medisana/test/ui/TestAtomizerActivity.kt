/*
 * A test screen for a BLE atomizer. Its buttons run a permission check, a scan for devices whose
 * name contains AeroIns, a connection, a notify subscription and fixed hex command writes, and the
 * results show in status and content text views. Control runs from beginScan to
 * onPermissionGranted to toScanDevice, and the scan callback stores the matched device in
 * mBleDevice. The connect and notify buttons pass foundBleDevice, while writeBle always targets
 * mBleDevice; all of them use the bleManager that toScanDevice assigns. Results go on to
 * mBindSuccessListener and mOnScanListener when those are set.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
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
import com.clj.fastble.utils.HexUtil
import com.example.indicatorseekbar.IndicatorSeekBar
import com.example.indicatorseekbar.OnSeekChangeListener
import com.example.indicatorseekbar.SeekParams
import com.qualatia.wldlibrary.utils.DateUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestAtomizerBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * 雾化器
 */
class TestAtomizerActivity : BaseDeviceControllerActivity<ActivityTestAtomizerBinding, TestViewModel>() {

    /**
     * Only wires listeners and sets starting widget values; nothing is scanned or connected until
     * a button is pressed.
     */
    override fun ActivityTestAtomizerBinding.initView() {
        mBinding.btnTiWen.setOnClickListener {
            beginScan()
        }

        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice()
        }

        mBinding.btnConnected.setOnClickListener {
            // This requires a device from an earlier scan and does nothing until one is found.
            // The notify characteristic is aeroIns[2] under the service aeroIns[0].
            foundBleDevice?.let { openBleIndicate(it, Constants.aeroIns[0], Constants.aeroIns[2]) }
        }

        mBinding.btnShutDown.setOnClickListener {
            // Each command button writes a fixed 16-digit hex string, which writeBle turns into 8
            // bytes, to the characteristic aeroIns[1]; the target is mBleDevice, so a scan must
            // have matched a device, or openBleIndicate set one, beforehand.
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000000000052E")
        }

        mBinding.btnHuxi.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FFAA00052E")
        }

        mBinding.btnZhiPeng1.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FF0000012E")
        }

        mBinding.btnZhiPeng2.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FF0000032E")
        }

        mBinding.btnZhiPeng3.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FF0000052E")
        }

        mBinding.btnZhiPeng4.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FF0000072E")
        }

        mBinding.btnZhiPeng5.setOnClickListener {
            writeBle(Constants.aeroIns[0],Constants.aeroIns[1],"A20000FF0000092E")
        }

        mBinding.btnLink.setOnClickListener {
            // Connecting uses bleManager, which in this class is assigned only in toScanDevice, so
            // a scan must have started before this button is pressed.
            foundBleDevice?.let { connect(it) }
        }
        // The seek bar only logs its events; its progress is never written to the device.
        mBinding.insb.setOnSeekChangeListener(object : OnSeekChangeListener{
            override fun onSeeking(seekParams: SeekParams?) {
                Log.i("ccc", "onSeeking"+seekParams!!.progress)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {
                Log.i("ccc", "onStartTrackingTouch")
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
                Log.i("ccc", "onStopTrackingTouch")
            }

        })

        // Fixed starting values for the battery view and the circular slider; nothing in this
        // class changes them later.
        mBinding.battery.setBattery(100)
        mBinding.circleSlider.setProgress(50f)
    }

    fun beginScan() {

        val permissions:Array<String> = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Collects the permissions not yet granted so that they can all be requested in one call.
        val mList = ArrayList<String>()
        try {

            for(i in permissions.indices)
            {
                //判断是否有权限
                if(ContextCompat.checkSelfPermission(mActivity!!,permissions[i]) == PackageManager.PERMISSION_GRANTED)
                {
                    // Granted permissions are handled at once, even while others are missing; only
                    // ACCESS_FINE_LOCATION has any effect, so with it granted the scan can start
                    // while requests for the rest are still pending.
                    onPermissionGranted(permissions[i])
                }
                else{
                    mList.add(permissions[i])
                }
            }
            if (mList.isNotEmpty()){//未授予的权限为空，表示都授予了
                // The answer arrives later under REQUEST_CODE_PERMISSION_LOCATION; this method
                // does not scan after the user responds.
                ActivityCompat.requestPermissions(mActivity!!, mList.toTypedArray(), REQUEST_CODE_PERMISSION_LOCATION)//请求权限方法
            }
        }catch (e:Exception){
            // Any exception, including the NullPointerException from mActivity!! when it is null,
            // is printed and the click does nothing more.
            e.printStackTrace()
        }
    }

    /**
     * 开启扫描
     *
     * @param permission 权限
     */
    fun onPermissionGranted(permission: String) {
        // Every permission other than ACCESS_FINE_LOCATION falls through without effect.
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                // Below API 23 the GPS check is skipped and scanning starts directly; from API 23
                // on, a closed location service shows a dialog instead of scanning.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(this)) {
                    // Touching outside does not close this dialog, so the user picks settings or
                    // cancel; neither button starts a scan.
                    WLDDialog.init(mActivity!!.supportFragmentManager)
                        .setLayoutRes(R.layout.logout_dialog)
                        .setWidthScale(0.8f)
                        .setGravity(Gravity.CENTER)
                        .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                        .setCancelableOutside(false)
                        .setViewHandlerListener(object : ViewHandlerListener() {
                            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                                holder.getView<TextView>(R.id.tv_alert_dialog_message).text =
                                    mActivity!!.getString(R.string.gpsNotifyMsg)
                                holder.getView<TextView>(R.id.tv_alert_dialog_yes).text = "前往设置"
                                holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                    //跳转GPS设置界面
                                    dialog.dismiss()
                                    // Opens the system location settings; the result comes back
                                    // under REQUEST_CODE_OPEN_GPS.
                                    mActivity!!.startActivityForResult(
                                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS)
                                }
                                holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                    dialog.dismiss()
                                }
                            }
                        })
                        .show()
                } else {
                    toScanDevice()
                }
            }
        }
    }

    override fun toScanDevice() {
        // No automatic reconnection and a 15000 ms scan timeout, after which onScanFinished runs.
        val scanRuleConfig: BleScanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false) // 连接过程是否自动重连
            .setScanTimeOut(15000) // 扫描超时时间
            .build()
        // bleManager is assigned here, and the connect, notify and write methods below rely on it.
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        // Clears results left from an earlier scan before the new one starts.
        mBleDeviceList.clear()
        mBleDeviceList.clear()

        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                mBinding.tvConnectStatus.text = "开始扫描"
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Devices with an empty name are ignored, so they never change the status text.
                if (!TextUtils.isEmpty(bleDevice.deviceName)) {
                    mBinding.tvConnectStatus.text = "扫描中"
                    Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
                    val deviceName: String = bleDevice.getDeviceName()
                    // 粗过滤并且去掉不合法的数据,可根据实际情况优化
                    if (deviceName.contains("AeroIns")) {
                        // Each matching device replaces the one before, so after several matches
                        // mBleDevice holds the last one seen.
                        mBleDevice = bleDevice
                        mBinding.tvDeviceName.text = bleDevice.deviceName
                    }
                }
            }

            // The whole result list goes on, including devices without AeroIns in the name; with
            // no listener set, nothing happens.
            override fun onScanFinished(scanResultList: List<BleDevice>) {
                if (mOnScanListener != null) {
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }
            }
        })
    }

    /**
     * Opens a GATT connection and reports each stage in the status text and to
     * mBindSuccessListener.
     */
    override fun connect(bleDevice: BleDevice) {
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                mBinding.tvConnectStatus.text = "开始连接"
                Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = " + bleDevice.deviceName)
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                mBinding.tvConnectStatus.text = "连接失败"
                Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = " + bleDevice.deviceName)
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onBindFail(bleDevice.mac)
                }
                // After a failed connection the scan is stopped and every connected device is
                // dropped, not only this one.
                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                // Success is reported once the request to set the MTU to 200 has finished. If it
                // fails, the link still works with the default MTU, so success is reported the
                // same way and the scan is cancelled.
                bleManager!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                    override fun onMtuChanged(mtu: Int) {
                        LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = " + bleDevice.deviceName)
                        mBinding.tvConnectStatus.text = "连接成功"
                        if (mBindSuccessListener != null) {
                            mBindSuccessListener!!.onConnectedSuccess(bleDevice.mac)
                        }
                        bleManager!!.cancelScan()
                    }

                    override fun onSetMTUFailure(mtu: BleException) {
                        Log.e("bleMsgLog", "onSetMTUFailure: " + mtu.getDescription())
                        // 23 bytes is the default ATT MTU in Bluetooth Low Energy, the size the
                        // link keeps when the request fails.
                        onMtuChanged(23)
                    }
                })
            }

            // A disconnect only informs the listener; the status text keeps its last value and no
            // reconnection is tried here.
            override fun onDisConnected(isActiveDisConnected: Boolean, bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onDisConnected(bleDevice.mac)
                }
            }
        })
    }

    /**
     * Subscribes by notify to the given characteristic; incoming data arrives as a string in
     * onCharacteristicChanged.
     */
    override fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        bleManager!!.notify(bleDevice, uuidService, uuidNotify, object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                Log.e("bleMsgLog", "onIndicateSuccess")
                mBinding.tvConnectStatus.text = "指令成功"
                if (mBindSuccessListener != null) {
                    // mBleDevice is switched to this device only when a listener is set; without
                    // one, writes still go to the device found by the scan.
                    mBleDevice = bleDevice
                    mBindSuccessListener!!.onNotifySuccess("")
                }
            }

            override fun onNotifyFailure(exception: BleException?) {
                mBinding.tvConnectStatus.text = exception!!.getDescription().toString()
                Log.e("bleMsgLog", "2222222: " + exception.getDescription())
                if (mBindSuccessListener != null) {
                    // The failure description, not a MAC address, is what goes to onBindFail here.
                    mBindSuccessListener!!.onBindFail(exception.getDescription())
                }

            }

            override fun onCharacteristicChanged(data: String) {
                try{
                    Log.i("ccc", data)
                    // Each notification replaces the text before it, so only the latest data and
                    // its receive time are shown.
                    mBinding.tvContent.text = "接收时间 : " + DateUtils.getNowTime(System.currentTimeMillis()) + "\n" + data
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Writes one command and shows the result; on success it may pass the next command of a
     * sequence to the listener.
     */
    override fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        // HexUtil turns the hex string into bytes, two digits per byte, so a 16-digit command
        // becomes 8 bytes.
        bleManager!!.write(mBleDevice, uuidService, uuidWrite, HexUtil.hexStringToBytes(hex), object : BleWriteCallback() {
            override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                // The written bytes are formatted back to hex without separators and trimmed so
                // that they can be compared with the command constants.
                Log.e("", "onWriteSuccess: " + HexUtil.formatHexString(justWrite, false).trim())
                mBinding.tvConnectStatus.text = "写指令成功: " + HexUtil.formatHexString(justWrite, false).trim()
                // The comparison ignores case. Writing yiCeNotify hands yiCeWriteOpen to the
                // listener, and writing yiCeWriteOpen hands on yiCeWriteDian, so the listener can
                // chain the commands; both branches use mBindSuccessListener!! and need a listener
                // set.
                if (HexUtil.formatHexString(justWrite, false).trim().equals(Constants.yiCeNotify, true)) {
                    mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen)
                }
                if (HexUtil.formatHexString(justWrite, false).trim().equals(Constants.yiCeWriteOpen, true)) {
                    Log.e("bleMsgLog", "onOpenSuccess: " + HexUtil.formatHexString(justWrite, false).trim())
                    mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteDian)
                }
            }

            // A failure is only shown and logged; no listener is told and the command is not
            // retried.
            override fun onWriteFailure(exception: BleException) {
                Log.e("bleMsgLog", "onWriteFailure: " + exception.getDescription())
                mBinding.tvConnectStatus.text = "写指令失败: " + exception.getDescription()
            }
        })
    }

    /**
     * Nothing is observed here; the screen is updated only from the BLE callbacks.
     */
    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

}
