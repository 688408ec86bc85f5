/*
 * Test screen for a BLE temperature device. It scans for one device matched by name and MAC,
 * connects through the shared T31OptionHelper, and shows connection status and decoded
 * notifications as text, next to a static scatter chart. initLiveDataObserve wires up the helper,
 * the SDK object and the buttons. A scan must match the device before the link button is pressed,
 * because that button uses mBleDevice. The helper calls back into this activity through its two
 * listener interfaces, and those callbacks move view updates onto the main thread, where the
 * parsed responses are appended to data and shown in tvContent.
 */
package com.melrirex.medisana.test.ui

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.scan.BleScanRuleConfig
import com.rensavik.t31sdk.helper.IBleOptionHelper
import com.rensavik.t31sdk.helper.T31OptionHelper
import com.rensavik.t31sdk.response.code.responseCode
import com.rensavik.t31sdk.sdk.T31SdkFun
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.melrirex.medisana.databinding.ActivityTestTemperatureT31Binding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import unnamed.CustomYAxisRenderer

class TestTemperatureT31Activity : BaseDeviceControllerActivity<ActivityTestTemperatureT31Binding, TestViewModel>(),
    IBleOptionHelper.OnConnectionStateChangeListener,
    IBleOptionHelper.OnCharacteristicListener {
    //连接帮组类
    var helper: T31OptionHelper? = null
    //蓝牙sdk 发送指令，解析指令
    var t31SdkFun: T31SdkFun? = null
    //子线程切回UI线程 Handler
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    val intervals = arrayOf("5分钟", "15分钟", "30分钟", "60分钟", "90分钟")
    override fun initLiveDataObserve() {
        // Shows a fixed 41 on the gauge at start-up, before any device data has arrived.
        mBinding.temperatureGauge.setCurrentTemperature(41f)

        // The helper is a shared instance; registering this activity as both listeners routes
        // connection changes to connected/disconnected and GATT results to the onCharacteristic
        // methods below.
        helper = T31OptionHelper.getInstance(this)
        helper!!.setAutoConnect(true)
        helper!!.mWriteCharacteristic
        helper!!.setOnConnectionStateChangeListener(this)
        helper!!.setOnCharacteristicListener(this)

        // One SDK object serves both the link button, which sends the connection command, and the
        // notification handler, which parses responses.
        t31SdkFun = T31SdkFun()


        mBinding.btnSearch.setOnClickListener {
            beginScan()
        }
        mBinding.btnLink.setOnClickListener {
            // Uses the mBleDevice picked in onScanning, so a scan must have matched first; the
            // connection command is sent right after connect returns, and the logged value is
            // connect's return.
            var isConnect = helper!!.connect(mBleDevice.mac)
            t31SdkFun?.sendConnection(this)
            Log.i("ccc", "connect$isConnect")
        }
        mBinding.btnUpload.setOnClickListener {
            // Sends a fixed error message through the view model, whatever the BLE state is.
            mViewModel.uploaderrorMsg(this,"The CONNECT packet did not contain the correct protocol name or version")
        }

        initChart()
    }

    override fun initRequestData() {
    }

    /**
     * Builds a scatter chart with touch turned off and a fixed 0–100 left axis that shows labelled
     * horizontal lines instead of tick labels. Between 36 and 39 the lines follow position = 20 +
     * (label − 36) × 20, so 37.5 maps to 20 + 30 = 50 and 39 maps to 80. Below 36 and above 39 the
     * spacing is wider: 25 sits at 0 and 45 at 100.
     */
    private fun initChart(){

        // Sample points are in raw axis units, and the labelled lines do not rescale them: y =
        // 37.0 is drawn at 37, between the lines labelled 36 (at 20) and 37.5 (at 50).
        val yVals: ArrayList<Entry> = ArrayList()
        yVals.add(Entry(1.0f, 36.0f))
        yVals.add(Entry(2.0f, 36.5f))
        yVals.add(Entry(3.0f, 37.0f))
        yVals.add(Entry(4.0f, 37.5f))

        // Grey circles of size 10 with no value text; the empty set label matches the legend being
        // turned off further down.
        val set = ScatterDataSet(yVals, "")
        set.setScatterShape(ScatterChart.ScatterShape.CIRCLE)
        set.setColor(Color.GRAY)
        set.setScatterShapeSize(10f)
        set.setDrawValues(false)

        val scatterData = ScatterData(set)
        mBinding.chart.setData(scatterData)

        // Built from this chart's own viewport handler, left axis and left transformer, then
        // installed in place of the default left-axis renderer.
        val customYAxisRenderer = CustomYAxisRenderer(
            mBinding.chart.getViewPortHandler(),
            mBinding.chart.getAxisLeft(),
            mBinding.chart.getTransformer(YAxis.AxisDependency.LEFT)
        )

        mBinding.chart.setRendererLeftYAxis(customYAxisRenderer)


        var leftAxis:YAxis = mBinding.chart.axisLeft
        // Fixing both ends stops the axis from auto-scaling to the 36–37.5 sample values, so the
        // limit line positions stay where they are set.
        leftAxis.axisMinimum = 0f // Y轴的最小值

        leftAxis.axisMaximum = 100f // Y轴的最大值

        leftAxis.setDrawLabels(false) // 不显示左Y轴的数值标签

        leftAxis.setDrawAxisLine(false) // 不显示左Y轴的轴线

        leftAxis.setDrawGridLines(false)

// 左边Y轴添加多条数据线
        var limitLine0 = LimitLine(0f, "25")
        // #1a333333 is ARGB with alpha 0x1a (about 10%), so every limit line is a faint grey.
        limitLine0.lineColor = Color.parseColor("#1a333333")
        limitLine0.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        leftAxis.addLimitLine(limitLine0)

        var limitLine1 = LimitLine(20f, "36")
        limitLine1.lineColor = Color.parseColor("#1a333333")
        limitLine1.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP

        leftAxis.addLimitLine(limitLine1)

        var limitLine2 = LimitLine(50f, "37.5")
        limitLine2.lineColor = Color.parseColor("#1a333333")
        limitLine2.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        leftAxis.addLimitLine(limitLine2)

        var limitLine3 = LimitLine(60f, "38")
        limitLine3.lineColor = Color.parseColor("#1a333333")
        limitLine3.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP

        leftAxis.addLimitLine(limitLine3)

        var limitLine4 = LimitLine(70f, "38.5")
        limitLine4.lineColor = Color.parseColor("#1a333333")
        limitLine4.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP
        leftAxis.addLimitLine(limitLine4)

        var limitLine5 = LimitLine(80f, "39")
        limitLine5.lineColor = Color.parseColor("#1a333333")
        limitLine5.labelPosition = LimitLine.LimitLabelPosition.LEFT_TOP

        leftAxis.addLimitLine(limitLine5)

        var limitLine6= LimitLine(100f, "45")
        limitLine6.lineColor = Color.parseColor("#1a333333")
        // LEFT_BOTTOM puts this label under the line at the axis maximum; placed above the line,
        // it would sit past the top edge.
        limitLine6.labelPosition = LimitLine.LimitLabelPosition.LEFT_BOTTOM

        leftAxis.addLimitLine(limitLine6)

// 对右Y轴进行配置
        var rightAxis = mBinding.chart.getAxisRight()
        // The right axis gets the same fixed range with its labels, line and grid hidden, so it
        // adds nothing visible.
        rightAxis.axisMinimum = 0f // Y轴的最小值

        rightAxis.axisMaximum = 100f // Y轴的最大值

        rightAxis.setDrawLabels(false) // 不显示右Y轴的数值标签

        rightAxis.setDrawAxisLine(false) // 不显示右Y轴的轴线

        rightAxis.setDrawGridLines(false)




        // x轴
        val xAxis = mBinding.chart.xAxis
        // X runs from 0 to 60, so the sample points at x 1–4 sit at the far left of the chart.
        xAxis!!.axisMinimum = 0f
        xAxis!!.axisMaximum = 60f
        xAxis!!.setDrawLabels(false)
        xAxis!!.setDrawAxisLine(false)
        xAxis!!.setDrawGridLines(false)

        mBinding.chart.description!!.setEnabled(false) // 关闭描述



        mBinding.chart.legend!!.setEnabled(false)
        mBinding.chart.setTouchEnabled(false)


        // 30 of side padding on each side leaves room for the limit-line labels drawn at the left.
        mBinding.chart.setExtraOffsets(30f, 0f, 30f, 0f)



        mBinding.chart.invalidate()
    }


    /**
     * Entry point for the search button; hands straight over to toScanDevice below.
     */
    fun beginScan() {
        toScanDevice()
    }

    override fun toScanDevice() {
        // The scan does not auto-connect and times out after 15 × 1000 = 15000 ms, after which
        // onScanFinished runs.
        val config = BleScanRuleConfig.Builder()
            .setAutoConnect(false)
            .setScanTimeOut(15*1000L) // 扫描超时时间
            .build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(config)
        mBleDeviceList.clear()
        //当前可用设备
        mBleDeviceList.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                mBinding.tvConnectStatus.setText("开始扫描")
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Unnamed devices are skipped before the status text changes, so a scan that only
                // sees unnamed devices keeps the start text.
                if (TextUtils.isEmpty(bleDevice.deviceName)) {
                    return
                }
                mBinding.tvConnectStatus.setText("扫描中")



                Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.getDeviceName());

                if (bleDevice.getDeviceName() != null) {
                    var deviceName = bleDevice.getDeviceName()
                    // A device is kept only if its name contains this substring and its MAC equals
                    // this exact string; each later match overwrites mBleDevice.
                    if (deviceName.contains("健奥体温贴") && bleDevice.getMac().equals("C1:80:10:00:10:0A")) {
                        mBleDevice = bleDevice
                        mBinding.tvDeviceName.setText(bleDevice.getDeviceName())
                    }

                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // Forwards the full result list only when a listener is set; with none, the
                // results go no further.
                mOnScanListener?.OnScanFinish(scanResultList)
            }
        })
    }

    override fun connected(device: BluetoothDevice?) {
        Log.i("ccc", "connected")
        // runOnUiThread makes the text update run on the main thread, whichever thread the helper
        // calls from.
        runOnUiThread { mBinding.tvConnectStatus.setText("已连接") }
    }

    override fun disconnected(device: BluetoothDevice?) {
        Log.i("ccc", "disconnected")
        runOnUiThread { mBinding.tvConnectStatus.setText("未连接") }
    }

    /**
     * Accumulates every parsed response, each preceded by a newline: after responses A and B it
     * holds newline, A, newline, B, so the shown text starts with a blank line.
     */
    var data = ""
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?
    ) {
        Log.i("ccc", "onCharacteristicChanged")
        // UUID.toString gives lower case, so the string is upper-cased to match the constant; a
        // null characteristic becomes "NULL" here, matches nothing and is ignored.
        val uuidNotify: String = characteristic?.uuid.toString().uppercase()
        if (uuidNotify == "0000FFF1-0000-1000-8000-00805F9B34FB") {
            gatt?.device
            val data2 : ByteArray? = characteristic?.value
            if (data2 != null){
                // GATT callbacks arrive off the main thread; parsing, appending to data and showing
                // it run on the main thread, so data and tvContent are only changed there.
                mainHandler.post {


                    // The same raw bytes go to the text parser and to responseCode with the
                    // helper; the text is appended first, and then tvContent is refreshed with the
                    // whole log.
                    val responseMsg = t31SdkFun!!.getResponseMsg(data2);
                    this.data = this.data + "\n" + responseMsg;
                    responseCode(helper, data2)
                    Log.i("ccc",""+responseMsg)
                    mBinding.tvContent.setText(data)
                }
            }
        }
    }

    /**
     * Logs each completed read; the UUID check runs only on GATT_SUCCESS, and nothing here updates
     * the views or the data log.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        Log.i("ccc", "onCharacteristicRead")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val uuid: String = characteristic?.uuid.toString().uppercase()
            if (uuid == "0000FFF2-0000-1000-8000-00805F9B34FB") {
                gatt?.device
                characteristic?.value
            }
        }
    }

    /**
     * Logs each completed write; as with reads, only GATT_SUCCESS reaches the UUID check, and no
     * view or field changes.
     */
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        Log.i("ccc", "onCharacteristicWrite")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            val uuid: String = characteristic?.uuid.toString().uppercase()
            if (uuid == "0000FFF1-0000-1000-8000-00805F9B34FB") {
                gatt?.device
                characteristic?.value
            }
        }
    }
}
