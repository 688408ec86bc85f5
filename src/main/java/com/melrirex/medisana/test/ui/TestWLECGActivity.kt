/*
 * Test screen for a BLE ECG device. It scans for a device by name, connects and requests a larger
 * MTU, then subscribes to a notify characteristic. Each received hex packet goes through EcgSdk,
 * and the screen shows both the raw and the converted values, writing non-zero results to a text
 * log. The buttons are meant to be used in order: search, link, then subscribe, because connect
 * and openBleIndicate dereference bleManager, which toScanDevice assigns. A countdown dialog
 * follows the view model's readyTime LiveData, and a scatter chart is filled once with fixed
 * sample points.
 */
package com.melrirex.medisana.test.ui

import android.bluetooth.BluetoothGatt
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import com.qualatia.wldlibrary.utils.DateUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestWlEcgBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.TextWriter
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.HexUtil
import com.weili.fitcard.EcgSdk
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import java.util.Collections

/**
 * Combines the device-controller base activity with this screen's binding and TestViewModel; all
 * BLE callbacks write straight into the binding's text views.
 */
class TestWLECGActivity : BaseDeviceControllerActivity<ActivityTestWlEcgBinding,TestViewModel>(){

    /**
     * Built once in initView and reused for every countdown value instead of creating a new dialog
     * each tick.
     */
    var chuntdowndialog: WLDDialog? = null

    /**
     * Opened on "test.txt" in initView; both the close-log button and onDestroy close it.
     */
    var writer: TextWriter? = null


    override fun ActivityTestWlEcgBinding.initView() {

        writer = TextWriter(this@TestWLECGActivity,"test.txt");
        // Tapping outside does not dismiss it, so only a new countdown value or zero closes it.
        chuntdowndialog =  WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_tran)
            .setWidthScale(1.0f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.color.transparent)
            .setCancelableOutside(false);
        mBinding.btnCutTime.setOnClickListener { mViewModel.setReadyTime(3) }
        mBinding.btnSearch.setOnClickListener { beginScan() }
        mBinding.btnCloseLog.setOnClickListener { writer!!.close() }
        mBinding.btnCancel.setOnClickListener { cancelScanDevice() }
        // Does nothing until a scan has found a matching device.
        mBinding.btnLink.setOnClickListener { foundBleDevice?.let { connect(it) } }
        // Entries 0, 1 and 2 of Constants.wlecg are passed to writeBle; the subscribe button below
        // reuses entries 0 and 2 as the service and notify UUIDs.
        mBinding.btnSend.setOnClickListener { writeBle(Constants.wlecg[0],Constants.wlecg[1], Constants.wlecg[2]) }
        mBinding.btnConnected.setOnClickListener{ foundBleDevice?.let { openBleIndicate(it,Constants.wlecg[0],Constants.wlecg[2]) } }

        initChart();

    }

    fun beginScan()
    {
        toScanDevice()
    }

    override fun toScanDevice() {
        // Scanning stops by itself after 15 seconds, and auto-connect is off, so a connection only
        // starts from the link button.
        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15 * 1000L)
            .build()

        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()
        mBleDeviceList.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                mBinding.tvConnectStatus.setText("开始扫描");
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Unnamed advertisers are dropped before any status update or name matching.
                if(TextUtils.isEmpty(bleDevice.deviceName)) return;
                mBinding.tvConnectStatus.setText("扫描中");
                //根据设备名称区分设备
                Log.e("bleMsgLog","onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
                // Matching is by substring, so any name containing the text is accepted; when
                // several match, the last one seen wins.
                if(bleDevice.deviceName!=null && bleDevice.deviceName.contains("WL ECG-0165")) {
                    mBleDevice = bleDevice
                    mBinding.tvDeviceName.setText(bleDevice.deviceName);
                }

            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // The full result list goes to the listener only if one was registered; otherwise
                // the finished scan is silent.
                if(mOnScanListener!=null){
                    mOnScanListener!!.OnScanFinish(scanResultList)
                }

            }
        })
    }

    override fun connect(bleDevice:BleDevice) {
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                mBinding.tvConnectStatus.text = "开始连接"
                Log.e("bleMsgLog","onStartConnect ---连接设备---开始连接--- bleDevice = ${bleDevice.deviceName}")
            }

            // On failure, scanning stops and every device is disconnected, so the next attempt
            // starts from a clean state.
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = ${bleDevice}")
                mBinding.tvConnectStatus.text = "连接失败"
                Log.e("bleMsgLog","onConnectSuccess ---连接设备---连接失败--- bleDevice = ${bleDevice.deviceName}")
                mBindSuccessListener?.onBindFail(bleDevice.mac)
                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // Requests an MTU of 200. The connected status, the listener call and cancelScan
                // happen once the MTU request completes, whether it is accepted or rejected.
                bleManager!!.setMtu(
                    bleDevice,
                    200,
                    object : BleMtuChangedCallback() {
                        override fun onSetMTUFailure(exception: BleException) {
                            // A rejected request falls back to 23, the default BLE ATT MTU, so the
                            // success path below runs either way.
                            onMtuChanged(23)
                        }

                        override fun onMtuChanged(mtu: Int) {
                            LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice}")
                            Log.e("bleMsgLog","onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice.deviceName}")
                            mBinding.tvConnectStatus.text = "连接成功"

                            mBindSuccessListener?.onConnectedSuccess(bleDevice.mac)
                            bleManager!!.cancelScan()
                        }
                    })
            }

            // Only the listener is told about a disconnect; the status text keeps its last value.
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                mBindSuccessListener?.onDisConnected(bleDevice.mac)
            }
        })
    }

    override fun openBleIndicate(bleDevice: BleDevice,uuidService:String,uuidNotify:String){
        bleManager!!.notify(bleDevice, uuidService, uuidNotify, object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                Log.e("bleMsgLog", "onIndicateSuccess")
                mBinding.tvConnectStatus.text = "指令成功"

                // mBleDevice is updated here only when a listener exists.
                if(mBindSuccessListener!=null){
                    mBleDevice = bleDevice
                    mBindSuccessListener!!.onNotifySuccess("")
                }
            }

            // The exception description is shown on screen and passed to onBindFail.
            override fun onNotifyFailure(exception: BleException) {
                mBinding.tvConnectStatus.text = exception.description.toString()
                Log.e("bleMsgLog", "2222222: "+exception.description)
                mBindSuccessListener?.onBindFail(exception.description.toString())
            }

            override fun onCharacteristicChanged(data: String) {
                try{
                    var mResult = ""
                    var  i = 0
                    while(i<data.length){
                        mResult+= data.substring(i, i+2)+"\n"
                        i +=2
                    }

                    var bytes = HexUtil.hexToByte(data)
                    // Holds 20 values; a packet longer than 20 bytes throws inside the loop and
                    // ends in the catch block, while a shorter one leaves trailing zeros that are
                    // still passed to EcgSdk.
                    var bytesulong = IntArray(20)
                    var good = ""
                    var all  = ""
                    var i2 =0; bytes.forEach { bytesulong[i2] = HexUtil.toUnsignedInt(it);  good+=it.toInt()  ;        good+="\n"          ; all += bytesulong[i2];all += "\n"; i2++  }

                    // The !! turns a null result into an exception, which the catch below absorbs.
                    var list = EcgSdk.addOnePackage(bytesulong)!!;
                    var listFTL = ""
                    list.forEach { listFTL += "${it}"; listFTL+="\n" }
                    // A result whose first value is 0 is shown but not written to the log file.
                    if(list[0]!=0) {
                        writer!!.log(listFTL)
                    }
                    // Stamps the receive time above the unsigned byte values, one per line.
                    mBinding.tvContent.text="接收时间 : "+DateUtils.getNowTime(System.currentTimeMillis())+"\n"+all
                    mBinding.tvTranContent.text="转义内容"+"\n\n"+listFTL;

                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        })

    }

    /**
     * All points are drawn as orange circles with an empty label.
     */
    private fun getSet(mData: List<Entry?>): ScatterDataSet {
        val DATA_COLOR = Color.rgb(255, 147, 73)
        val set = ScatterDataSet(mData,"")
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        set.color = DATA_COLOR
        set.valueTextColor = DATA_COLOR
        return set
    }


    override fun onDestroy() {
        super.onDestroy()
        // Guards against onDestroy running before initView has created the writer.
        if(null!=writer){
            writer!!.close()
        }
    }

    private fun countDownDialog(time: Int) {
        // Zero closes the dialog if it is showing and never shows it.
        if (time == 0) {
            if (chuntdowndialog!!.isAdded) {
                chuntdowndialog!!.dismiss()
            }
            return
        }
        // A DialogFragment that is already added cannot be shown again, so the current one is
        // dismissed before it is reshown with the new number.
        if (chuntdowndialog!!.isAdded) {
            chuntdowndialog!!.dismiss()
        }
        // The listener is set before show so that the layout's time view gets this call's value,
        // for example "3" after the cut-time button.
        chuntdowndialog!!.setViewHandlerListener(object : ViewHandlerListener() {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                val mTextView = holder.getView<TextView>(R.id.time)
                mTextView.text = "" + time
            }
        })
        chuntdowndialog!!.show()
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        mViewModel.readyTime.observe(this, Observer{
            // Negative values are ignored; zero reaches countDownDialog and closes the dialog.
            if(it>=0) {
                countDownDialog(it)
            }
        })
    }

    private fun initChart() {
        val mDefaultColor = Color.parseColor("#ff3ad79d")
        val values: MutableList<Entry> = ArrayList()
        // Builds 21 fixed points, from (1,50) up to (21,70), with y rising by one as x rises by
        // one.
        var i = 50
        var j = 1
        while (i <= 70) {
            values.add(Entry(j.toFloat(),i.toFloat()))
            i++
            j++
        }
        val yTextColor = mDefaultColor

        mBinding.scChart.setDragEnabled(false)  //设置是否可以拖动
        mBinding.scChart.setScaleEnabled(false) //设置是否可以缩放
        mBinding.scChart.getDescription().setEnabled(false)        //描述
        mBinding.scChart.getLegend().setEnabled(false) //图例
        mBinding.scChart.getAxisRight().setEnabled(false)      //右侧Y轴
        mBinding.scChart.getXAxis().setEnabled(false)

        val yAxis: YAxis = mBinding.scChart.getAxisLeft() //左侧Y轴
        yAxis.axisMinimum = 0f //设置Y轴坐标最小值
        yAxis.setLabelCount(10) //设置Y轴刻度数量
        yAxis.axisMaximum = 100f  //设置Y轴坐标最大值
        yAxis.gridColor = mDefaultColor //设置Y轴背景横线的颜色
        yAxis.textColor = yTextColor //Y轴刻度字体颜色
        yAxis.axisLineColor = 0 // 轴线颜色
        yAxis.gridColor = Color.parseColor("#1a333333")

        val xAxis: XAxis = mBinding.scChart.getXAxis() //底部X轴
        xAxis.setDrawGridLines(false) //不绘制网格
        xAxis.setDrawLabels(false)//是否绘制标签
        xAxis.position = XAxis.XAxisPosition.BOTTOM //设置显示在底部
        xAxis.axisMinimum = 0f  //设置X轴坐标最小值
        xAxis.axisMaximum = 20f  //设置X轴坐标最大值
        xAxis.setLabelCount(20) // x轴刻度数量

        // MPAndroidChart expects entries ordered by x, so the list is sorted before the data set
        // is built.
        Collections.sort(values, EntryXComparator())
        val set1 = getSet(values)
        val scatterData: ScatterData = ScatterData(set1)
        mBinding.scChart.setData(scatterData) //设置数据
        mBinding.scChart.invalidate()
    }

}
