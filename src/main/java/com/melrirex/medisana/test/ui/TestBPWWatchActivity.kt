/*
 * Drives a manual test screen for a BPW2 watch over BLE: Search scans for a matching device, Link
 * connects and asks for a larger MTU, and the connected button turns on notifications from the
 * watch. Each command button clears two receive buffers and writes one command to the service
 * given by Constants.bpw2. Every notification that follows is appended to both buffers, once as
 * raw hex and once as comma-joined unsigned payload bytes, and both are shown on screen. Status
 * text and optional listener callbacks report each stage. Notifications must be enabled before a
 * command is sent, or its reply is never shown.
 */
package com.melrirex.medisana.test.ui

import android.bluetooth.BluetoothGatt
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.qualatia.wldlibrary.utils.DateUtils
import com.melrirex.medisana.databinding.ActivityTestBpwWatchBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.constant.BluetoothCommand
import com.qualatia.wldlibrary.constant.Constants
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class TestBPWWatchActivity : BaseDeviceControllerActivity<ActivityTestBpwWatchBinding, TestViewModel>() {
    override fun ActivityTestBpwWatchBinding.initView() {

        mBinding.btnSearch.setOnClickListener {
            beginScan()
        }

        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice()
        }

        mBinding.btnLink.setOnClickListener {
            // Does nothing until a matching device has been found, so a search must come first.
            foundBleDevice?.let { connect(it) }
        }

        mBinding.btnConnected.setOnClickListener {
            // Index 0 of Constants.bpw2 is passed as the service UUID and index 2 as the notify
            // characteristic UUID; every write below also passes index 0 as its service.
            foundBleDevice?.let { openBleIndicate(it, Constants.bpw2[0], Constants.bpw2[2]) }
        }

        mBinding.btnTime.setOnClickListener {
            // Both buffers are emptied so that the two text views then show only data received
            // after this command.
            trandata = ""
            alldata = ""
            // Fourteen digits of local time are placed between the time prefix and the "0f"
            // suffix, so the payload is built fresh on each click, unlike the fixed commands
            // below.
            val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
            val formatted: String = LocalDateTime.now().format(formatter)
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_Time_Prefix + formatted+"0f")

        }

        mBinding.btnHR.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_HR)
        }
        mBinding.btnBp.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_BP)
        }
        mBinding.btnBo.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_B0)
        }
        mBinding.btnBattery.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_Battery)
        }
        mBinding.btnSleep.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_Sleep)
        }

        mBinding.btnStep.setOnClickListener {
            trandata = ""
            alldata = ""
            writeBle(Constants.bpw2[0], Constants.bpw2[1], BluetoothCommand.BPW2_Step)
        }
    }

    override fun initLiveDataObserve() {

    }

    override fun initRequestData() {

    }

    override fun connect(bleDevice: BleDevice) {
        // Connect results go to the status text and, when one is set, to mBindSuccessListener,
        // whose calls mirror the GATT callback that fired.
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                mBinding.tvConnectStatus.text = "开始连接"
                Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = " + bleDevice.deviceName)
            }
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                mBinding.tvConnectStatus.text ="连接失败"
                Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = " + bleDevice.deviceName)
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onBindFail(bleDevice.mac)
                }
                // After a failure, any running scan is stopped and every link is dropped, so a
                // retry begins with no open connections.
                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // Connection success is reported once the MTU request completes. If it fails, the
                // link still works with the default MTU, so success is reported the same way.
                bleManager!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                    // 23 is the default BLE ATT MTU, so a failed request takes the same success
                    // path with that size.
                    override fun onSetMTUFailure(exception: BleException?) {
                        onMtuChanged(23)
                    }
                    override fun onMtuChanged(mtu: Int) {
                        LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = " + bleDevice.deviceName)
                        mBinding.tvConnectStatus.text ="连接成功"
                        if (mBindSuccessListener != null) {
                            mBindSuccessListener!!.onConnectedSuccess(bleDevice.mac)
                        }
                        // The scan is stopped only here, after MTU negotiation, so it keeps
                        // running until the MTU step ends.
                        bleManager!!.cancelScan()
                    }
                })


            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // Both requested and unexpected disconnects are only forwarded to the listener;
                // the status text is left as it was.
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onDisConnected(bleDevice.mac)
                }
            }


        })
    }

    /**
     * Each notification adds one line that starts with a newline. trandata holds the decoded
     * payload and alldata the raw hex text. Both grow until a command button clears them.
     */
    var trandata : String = ""
    var alldata : String = ""

    override fun openBleIndicate(bleDevice: BleDevice, uuidService: String, uuidNotify: String) {
        bleManager!!.notify(bleDevice, uuidService, uuidNotify, object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                Log.e("bleMsgLog", "onIndicateSuccess" )
                mBinding.tvConnectStatus.text ="指令成功"
                if (mBindSuccessListener != null) {
                    mBleDevice = bleDevice
                    mBindSuccessListener!!.onNotifySuccess("")
                }
            }

            override fun onNotifyFailure(exception: BleException?) {
                mBinding.tvConnectStatus.text = exception!!.description.toString()
                Log.e("bleMsgLog", "2222222: " + exception.description)
                if (mBindSuccessListener != null) {
                    mBindSuccessListener!!.onBindFail(exception.description)
                }
            }

            override fun onCharacteristicChanged(data: String) {
                // The notification arrives as a hex string and is turned back into bytes so that
                // single positions can be read.
                val datax : ByteArray = HexUtil.hexToByte(data)

                // 第8个字节表示数据类型
                val type = datax[7].toInt()
                // The type byte is read as a signed value, so every listed case is below 128. Any
                // other type is logged without a label but is still added to both buffers below.
                when (type) {
                    1-> {
                        Log.i("ccc", "心率实时数据")
                    }
                    2 -> {
                        Log.i("ccc", "血压实时数据")
                    }
                    3 -> {
                        Log.i("ccc", "血氧实时数据")
                    }
                    4 -> {
                        Log.i("ccc", "步数实时数据")
                    }
                    5 -> {
                        Log.i("ccc", "睡眠实时数据")
                    }
                    33 -> {
                        Log.i("ccc", "心率历史数据")
                    }
                    35 -> {
                        Log.i("ccc", "血氧历史数据")
                    }
                    36 -> {
                        Log.i("ccc", "步数历史数据")
                    }
                    37 -> {
                        Log.i("ccc", "睡眠历史数据")
                    }
                    21 -> {
                        Log.i("ccc", "设备电量数据")
                    }

                }
                // Only bytes from index 8 on are decoded, so the header and type byte are left out
                // of the decoded view.
                trandata = trandata + "\n" + dataToString(datax)

                Log.i("ccc",data)

                alldata = alldata + "\n" + data
                // Each text view replaces its whole text with the current time followed by the
                // full buffer, so the newest line is always at the bottom.
                mBinding.tvContent.text = "接收时间 : ${DateUtils.getNowTime(System.currentTimeMillis())}\n$alldata"
                mBinding.tvTranContent.text = "接收时间 : ${DateUtils.getNowTime(System.currentTimeMillis())}\n$trandata"
            }
        })
    }

    // 从第9个字节起按无符号数值以逗号拼接
    fun dataToString(byteArray : ByteArray):String{
        // Bytes are read from index 8 to the end, and each is followed by a comma. For example,
        // payload bytes 0x05 and 0xC8 give "5,200,". An array of 8 or fewer bytes gives an empty
        // string.
        var result = ""
        for(index in 8 until byteArray.size){
            var data : Int =byteArray[index].toInt()

            // Kotlin bytes are signed, so 0xC8 reads as -56, and adding 256 gives 200.
            if(data<0){
                data=data+256
            }

            result = result + data + ","
        }
        return result
    }

    fun beginScan() {
        toScanDevice()
    }

    override fun toScanDevice() {

        // Scanning stops on its own after 15000 ms, and autoConnect is false for later
        // connections.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false) // 连接时的autoConnect参数
            .setScanTimeOut(15000) // 扫描超时时间
            .build()


        // bleManager is set to the shared BleManager instance here, and connect, notify and write
        // all go through it.
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)

        mBleDeviceList.clear()

        mBleDeviceList.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                mBinding.tvConnectStatus.text ="开始扫描"
            }

            override fun onScanning(result: BleDevice) {
                // Devices with no name are skipped before any status update, so they never reach
                // the name check below.
                if (TextUtils.isEmpty(result.deviceName)) {
                    return
                }
                mBinding.tvConnectStatus.text ="扫描中"
                Log.e(
                    "bleMsgLog",
                    "onScanning ---扫描中--- bleDevice = " + result.deviceName + "   mac =  " + result.mac
                )
                if (result.deviceName != null) {
                    // A device is kept only if its name contains BPW2 and its MAC equals this
                    // fixed value. A later match in the same scan replaces an earlier one.
                    if (result.deviceName.contains("BPW2") && result.mac.equals("54:46:84:8B:6C:FF")) {
                        mBleDevice = result
                        mBinding.tvDeviceName.text = result.deviceName+result.mac
                    }
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // The full list of devices found is passed on when the scan ends. This list is not
                // filtered, so it also holds devices that did not match.
                if (mOnScanListener != null) {
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }
            }
        })
    }
}
