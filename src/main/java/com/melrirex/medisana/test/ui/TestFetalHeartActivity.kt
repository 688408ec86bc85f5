/*
 * Runs a BLE test screen for a fetal heart device and turns the received data into a WAV file. It
 * checks permissions and GPS, scans for a device whose name contains "FHR", connects and raises
 * the MTU, subscribes to notifications and writes commands, showing progress in status text views.
 * Each notification of at least 78 hex characters adds a 64-character slice to hexData. The
 * end-measure button then writes that text as bytes and passes it through AdpcmConvert, then
 * ResampleConvert, then PcmToWavUtil; each step reads the file the previous step wrote under
 * basePath, so the steps must run in that order. The screen also draws a sample line chart and
 * shows a view-model download in a progress dialog.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.media.AudioFormat
import android.media.AudioTrack
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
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
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.jieli.abpcm.AdpcmConvert
import com.jieli.abpcm.IConvert
import com.jieli.abpcm.PcmPlayer
import com.jieli.abpcm.PcmToWavUtil
import com.jieli.abpcm.ResampleConvert
import com.qualatia.wldlibrary.utils.DateUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestFetalheartBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.MyValueFormatter
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class TestFetalHeartActivity : BaseDeviceControllerActivity<ActivityTestFetalheartBinding, TestViewModel>() {

    var pcmPlayer: PcmPlayer? = null

    override fun ActivityTestFetalheartBinding.initView() {
        // Every file path in the conversion chain is basePath plus a fixed name, so the conversion
        // buttons rely on this having run first.
        basePath = Environment.getExternalStorageDirectory().absolutePath + File.separator
        mBinding.btnTiWen.setOnClickListener { beginScan() }
        mBinding.btnCancel.setOnClickListener { cancelScanDevice() }
        // This and btnLink do nothing until a scan has found an FHR device.
        // Constants.taixin is used as service at [0], write at [1] and notify at [2].
        mBinding.btnConnected.setOnClickListener { foundBleDevice?.let { openBleIndicate(it, Constants.taixin[0], Constants.taixin[2]) } }
        mBinding.btnSend.setOnClickListener {
            writeBle(Constants.taixin[0] , Constants.taixin[1] , Constants.taixin[2])
        }
        mBinding.btnLink.setOnClickListener { foundBleDevice?.let { connect(it) } }
        mBinding.btnEndMeasure.setOnClickListener {
            // Converts everything gathered since the last successful save; dataToWAV clears
            // hexData only after the hex text is written to disk.
            dataToWAV(hexData);
        }
        mBinding.btnPermission.setOnClickListener {
        }
        mBinding.btnDownload.setOnClickListener {
            // Progress and the result of this download come back through downloadStatus, which
            // initLiveDataObserve handles.
            mViewModel.downloadAudio(this@TestFetalHeartActivity , "cyh.wav" , audioUrl)
        }
        initChart()
    }

    /**
     * Only ACCESS_FINE_LOCATION leads anywhere; any other granted permission is ignored. On M and
     * above, scanning starts only when checkGPSIsOpen reports true; otherwise a dialog offers to
     * open the location settings with REQUEST_CODE_OPEN_GPS, and no scan is started from this
     * path.
     */
    fun onPermissionGranted(permission: String) {
        if(Manifest.permission.ACCESS_FINE_LOCATION == permission){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!checkGPSIsOpen(this)) {
                    val fragmentManager = mActivity.supportFragmentManager
                    val dialog: WLDDialog = WLDDialog.init(fragmentManager)
                            .setLayoutRes(R.layout.logout_dialog)
                            .setWidthScale(0.8f)
                            .setGravity(Gravity.CENTER)
                            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                            .setCancelableOutside(false)
                    dialog.setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            val msgTV =
                                holder.getView<TextView>(R.id.tv_alert_dialog_message)
                            msgTV.text = mActivity.getString(R.string.gpsNotifyMsg)
                            val yesTV =
                                holder.getView<TextView>(R.id.tv_alert_dialog_yes)
                            yesTV.text = "前往设置"
                            // Dismisses first, then opens the system location settings, so the
                            // dialog is not left over the screen on return.
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) { _ ->
                                dialog.dismiss()
                                mActivity.startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    REQUEST_CODE_OPEN_GPS
                                )
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { _ ->
                                dialog.dismiss()
                            }
                        }
                    }).show()
                } else {
                    toScanDevice()
                }
            } else {
                toScanDevice()
            }
        }
    }

    fun beginScan() {


        // Given as strings rather than Manifest constants, so the list compiles against any SDK
        // level.
        val permissions = arrayOf(
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_ADVERTISE",
            "android.permission.ACCESS_FINE_LOCATION"
        )

        try {
            val listPermissionsNeeded: MutableList<String> = ArrayList<String>()
            // Each already granted permission goes straight to onPermissionGranted, so the scan
            // starts here only when fine location was granted before. All missing permissions go
            // into one request.
            for (p in permissions){
                val result: Int = ContextCompat.checkSelfPermission(mActivity!!, p)
                if(result == PackageManager.PERMISSION_GRANTED){
                    onPermissionGranted(p)
                }else{
                    listPermissionsNeeded.add(p)
                }
            }
            if (listPermissionsNeeded.isNotEmpty()) {
                // A failure while checking or requesting is only printed, and no scan starts.
                ActivityCompat.requestPermissions(mActivity!!, listPermissionsNeeded.toTypedArray(), REQUEST_CODE_PERMISSION_LOCATION);
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    private fun initChart() {
        val yValues: MutableList<Entry> = java.util.ArrayList()
        var xValue = 1f
        // Builds 11 sample points, y from 50 to 60 at x from 1 to 11; the chart shows fixed
        // values, not device data.
        for (yValue in 50..60) {
            val value = yValue.toFloat()
            yValues.add(Entry(xValue, value))
            xValue++
        }

        //创建图表数据集
        val bCDataSet = LineDataSet(yValues, "体重")
        //设置样式
        bCDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER //设置曲线为贝塞尔曲线
        bCDataSet.color = Color.parseColor("#2B89FF")
        bCDataSet.circleColor = Color.parseColor("#2B89FF")
        bCDataSet.setDrawFilled(true)//区域填充
        bCDataSet.fillDrawable = ContextCompat.getDrawable(mActivity, R.drawable.line_color_high)
        //y轴的高亮线
        bCDataSet.isHighlightEnabled = true
        bCDataSet.highLightColor = Color.parseColor("#2B89FF")
        //图表上的文字
        bCDataSet.valueTextSize = 12f
        bCDataSet.valueTextColor = Color.parseColor("#666666")
        bCDataSet.circleRadius = 4f
        bCDataSet.circleHoleRadius = 2f
        bCDataSet.lineWidth = 3f

        // With the 11 fixed points above, the else branch is the one taken.
        if (yValues.size ==1 && (yValues[0].y) == 0f) {
            bCDataSet.valueFormatter = MyValueFormatter(0)
        } else {
            bCDataSet.valueFormatter = MyValueFormatter(8)
        }

        bCDataSet.setDrawHorizontalHighlightIndicator(false)
        bCDataSet.setDrawVerticalHighlightIndicator(false)
        //折线下方填充色
        bCDataSet.setDrawFilled(false)
        val lineData = LineData(bCDataSet)
        //x轴的刻度显示
        val formatter =
            IAxisValueFormatter { value, axis ->
                ""
            }

        //设置是否可以触摸
        mBinding.chart.setTouchEnabled(true)
        // Runs a one-second animation on both axes when the chart is first drawn.
        mBinding.chart.animateXY(1000, 1000)
        // 是否可以拖拽
        mBinding.chart.setDragEnabled(true)
        // 是否可以缩放
        mBinding.chart.setScaleEnabled(true)
        // 是否显示网格背景
        mBinding.chart.setDrawGridBackground(false)
        mBinding.chart.setGridBackgroundColor(Color.TRANSPARENT)
        // 是否显示边界
        mBinding.chart.setDrawBorders(false)

        // 设置外边的空隙
        mBinding.chart.setExtraBottomOffset(12f)
        mBinding.chart.setExtraTopOffset(12f)
        mBinding.chart.setExtraLeftOffset(12f)
        mBinding.chart.setExtraRightOffset(12f)

        mBinding.chart.setPinchZoom(true)
        // 设置描述文字
        mBinding.chart.getDescription().setEnabled(false)

        //当没有数据需要显示的时候的处理
        mBinding.chart.setNoDataText("暂无数据噢")
        mBinding.chart.legend.isEnabled = false
        mBinding.chart.axisRight.isEnabled = false

        // Scrolls to x = 11, the number of points, so the end of the line is in view.
        mBinding.chart.moveViewToX(yValues.size.toFloat())

        //XY轴线设置
        val xAxis = mBinding.chart.getXAxis()
        // x轴的位置
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        // x轴间隔数间距
        xAxis.granularity = 1f
        // 取消X轴的分割线
        xAxis.setDrawGridLines(false)
        xAxis.setTextColor(Color.parseColor("#CC999999"))
        xAxis.setTextSize(12f)
        // 设置X轴标签的角度
        xAxis.labelRotationAngle = 0f
        xAxis.spaceMin = 0.4f
        xAxis.spaceMax = 0.4f
        // The formatter returns an empty string for every x value, so the bottom axis draws no
        // labels.
        xAxis.valueFormatter = formatter
        val leftAxis: YAxis = mBinding.chart.getAxisLeft()
        // The range is fixed at 30 to 70, and setLabelCount with force true gives five evenly
        // spaced labels: 30, 40, 50, 60, 70.
        leftAxis.axisMinimum = 30f
        leftAxis.axisMaximum = 70f
        leftAxis.setLabelCount(5, true)
        // 纵轴的刻度颜色
        leftAxis.textColor = Color.parseColor("#CC999999")
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(10f, 10f), 2f))
        leftAxis.textSize = 12f
        leftAxis.axisLineColor = Color.TRANSPARENT

        //界限线
        val ll1 = LimitLine(35f,"")
        ll1.lineWidth = 3f
        ll1.enableDashedLine(10f, 10f, 0f)
        ll1.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
        ll1.textSize = 10f
        val ll2 = LimitLine(65f, "")
        ll2.lineWidth = 3f
        ll2.enableDashedLine(10f, 10f, 0f)
        ll2.labelPosition = LimitLine.LimitLabelPosition.RIGHT_BOTTOM
        ll2.textSize = 10f
        leftAxis.setDrawLimitLinesBehindData(true)
        xAxis.setDrawLimitLinesBehindData(true)
        // The order of adding matters: the background drawable reads limitLines[0] (35) and
        // limitLines[1] (65) by index.
        leftAxis.addLimitLine(ll1)
        leftAxis.addLimitLine(ll2)

        // 在两条界限线之间绘制灰色背景区域
        var drawable: Drawable? = object : Drawable() {
                // Fills a band spanning the chart's x range between the two limit lines, using the
                // chart's transformer to map data values to pixels. Because it runs on each draw,
                // it follows the current zoom and scroll.
                override fun draw(canvas: Canvas) {
                    val paint = Paint()
                    paint.style = Paint.Style.FILL
                    paint.color = Color.GRAY
                    // Alpha 80 out of 255 keeps the gray band see-through behind the line.
                    paint.alpha = 80
                    val xMin = mBinding.chart.xChartMin
                    val xMax = mBinding.chart.xChartMax
                    val left = mBinding.chart.getTransformer(mBinding.chart.getAxis(
                        YAxis.AxisDependency.LEFT).axisDependency).getPixelForValues(xMin, 0f).x
                    val right = mBinding.chart.getTransformer(mBinding.chart.getAxis(
                        YAxis.AxisDependency.RIGHT).axisDependency).getPixelForValues(xMax, 0f).x
                    // Taken from the axis at draw time, so a change to the limit lines moves the
                    // band too.
                    val m1 = mBinding.chart.getAxisLeft().limitLines.get(0)
                    val m2 = mBinding.chart.getAxisLeft().limitLines.get(1)
                    val top = mBinding.chart.getTransformer(mBinding.chart.getAxis(
                        YAxis.AxisDependency.LEFT).axisDependency)
                        .getPixelForValues(xMin, m1.limit.toFloat()).y
                    val bottom = mBinding.chart.getTransformer(mBinding.chart.getAxis(
                        YAxis.AxisDependency.LEFT).axisDependency)
                        .getPixelForValues(xMin, m2.limit.toFloat()).y
                    canvas.drawRect(left.toString().toFloat(), top.toString().toFloat(), right.toString().toFloat(), bottom.toString().toFloat(), paint)
                }

                override fun setAlpha(alpha: Int) {}
                override fun setColorFilter(colorFilter: ColorFilter?) {}
                override fun getOpacity(): Int {
                    return PixelFormat.OPAQUE
                }
            }
        // Set as the view background, so the band is drawn under the chart content.
        mBinding.chart.setBackground(drawable);

        mBinding.chart.setData(lineData)
        mBinding.chart.invalidate()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The steps run in a fixed order: save hex as bytes, decode, resample, wrap as WAV. Any
     * exception stops the chain, is logged and shows a failure toast; later steps do not run. A
     * null data argument fails on the !! and takes the same path.
     */
    private fun dataToWAV(data: String?){
        try {
            //hex数据存入 txt
            hexStrSave(data!!);
            // Cleared only after the save succeeds, so a failed save keeps the collected data for
            // another try.
            hexData = "";

            //解码
            adpcm();

            //重采样
            resample()

            //pcm 转 WAV
            pcmToWAV();
        } catch (e: Exception) {
            Log.e("TAG", "dataToWAV: $e")
            runOnUiThread{Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()}
        }
    }

    /**
     * Takes the resampled output as input and writes the WAV beside it.
     */
    private fun pcmToWAV(){
        val pcmInPath = basePath + "heart_2k.b.pcm";
        val file = File(pcmInPath)
        if (!file.exists()) {
            // This throws instead of returning, and dataToWAV catches it. If an earlier
            // step produced no PCM file, the failure surfaces here.
            throw  RuntimeException("文件不存在")
        }
        // For example heart_2k.b.pcm becomes heart_2k.b.wav; replace changes every ".pcm" in the
        // full path, not just the ending.
        val wavOutPath = pcmInPath.replace(".pcm", ".wav")
        pcmToWavUtil.pcmToWav(pcmInPath, wavOutPath)
        runOnUiThread{Toast.makeText(this, "保存到目录$wavOutPath", Toast.LENGTH_SHORT).show()}

    }

    /**
     * Reads heart_2k.a.out, the output of adpcm(), and writes heart_2k.b.pcm, which pcmToWAV
     * expects. resample_out.raw is passed only as test's comparePath.
     */
    private fun resample(){
        val adpcmPath = basePath + "heart_2k.a.out";
        val pcmPath = basePath + "heart_2k.b.pcm";
        val resamplePath = basePath + "resample_out.raw"
        // A new ResampleConvert is built on each call.
        val resampleConvert = ResampleConvert(2000, 8000, 1);
        test(resampleConvert, adpcmPath, pcmPath, resamplePath)
    }

    /**
     * Reads abc.txt, written by hexStrSave, and writes heart_2k.a.out, the input of resample().
     * The shared adpcmconvert instance is reused across calls.
     */
    private fun adpcm(){
        val inPath = basePath + "abc.txt";
        val outPath = basePath + "heart_2k.a.out";
        val pcmPath = basePath + "heart_out.raw"
        test(adpcmconvert, inPath, outPath, pcmPath)
    }

    /**
     * Turns the collected hex text into raw bytes in abc.txt, overwriting any earlier file. An
     * empty string gives an empty file.
     */
    private fun hexStrSave(data: String){
        val filePath = basePath + "abc.txt";
        try {
            val str = data
            val streamIn: InputStream = ByteArrayInputStream(
                str.toByteArray(StandardCharsets.UTF_8)
            )
            val streamOut = FileOutputStream(filePath)
            val reader = BufferedReader(InputStreamReader(streamIn))
            // 每两个十六进制字符写成一个字节
            val temp = CharArray(2)
            // Each pair of hex characters becomes one byte. For example, "3F" becomes 63 and "FF"
            // becomes -1 as a Byte. A pair that is not hex throws, the exception is passed on to
            // the caller, and the file holds only the bytes written before that pair.
            while (reader.read(temp) != -1) {
                val hashCode = String(temp).toInt(16).toByte()
                streamOut.write(byteArrayOf(hashCode))
            }
            streamIn.close()
            streamOut.close()
        } catch (e: Exception) {
            throw e
        }
    }
    var pcmToWavUtil = PcmToWavUtil()
    val adpcmconvert = AdpcmConvert()
    /**
     * Filled by onCharacteristicChanged and read and cleared by dataToWAV; it grows without bound
     * until then.
     */
    var hexData = "";
    private val audioUrl = "https://files.example/pro/audio/1726295820584.wav"
    var sampleRate = 8000
    override fun onDestroy() {
        super.onDestroy()
        closeBle()
    }
    var bufferSize: Int = AudioTrack.getMinBufferSize(8000, 1, AudioFormat.ENCODING_PCM_16BIT)
    val convert = ResampleConvert(2000, 8000, 1);
    var basePath = ""

    /**
     * Scans for up to 15000 ms without auto-connect. Only named devices are reported to the status
     * text, and the last one whose name contains "FHR" is kept in mBleDevice, so a later match
     * replaces an earlier one.
     */
    override fun toScanDevice() {
        val scanRuleConfig = BleScanRuleConfig.Builder().setAutoConnect(false)
            .setScanTimeOut(15000).build()
        bleManager = BleManager.getInstance()
        bleManager!!.initScanRule(scanRuleConfig)
        mBleDeviceList.clear()
        mBleDeviceList.clear()
        bleManager!!.scan(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {
                LogUtils.i("onScanStarted ---开始扫描--- success = $success")
                mBinding.tvConnectStatus.text = "开始扫描"
            }

            override fun onScanning(bleDevice: BleDevice) {
                // Devices with a null or empty name are skipped before any UI update.
                if(TextUtils.isEmpty(bleDevice.deviceName)){
                    return
                }
                mBinding.tvConnectStatus.text = "扫描中"
                Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
                if(bleDevice.deviceName != null && bleDevice.deviceName.contains("FHR")){
                    mBleDevice = bleDevice
                    mBinding.tvDeviceName.text = bleDevice.deviceName
                }
            }

            override fun onScanFinished(scanResultList: List<BleDevice>) {
                // Gets every device from the scan, not just the FHR match.
                mOnScanListener?.OnScanFinish(scanResultList)
            }
        })
    }

    override fun connect(bleDevice: BleDevice) {
        // Status text is updated from the callbacks; listener calls report fail, success and
        // disconnect by MAC address.
        bleManager!!.connect(bleDevice, object : BleGattCallback() {
            override fun onStartConnect() {
                LogUtils.e("onStartConnect ---连接设备---开始连接")
                mBinding.tvConnectStatus.text = "开始连接"
                Log.e(
                    "bleMsgLog",
                    "onStartConnect ---连接设备---开始连接--- bleDevice = ${bleDevice.deviceName}"
                )
            }

            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
                mBinding.tvConnectStatus.text = "连接失败"
                Log.e(
                    "bleMsgLog",
                    "onConnectSuccess ---连接设备---连接失败--- bleDevice = ${bleDevice.deviceName}"
                )
                mBindSuccessListener?.onBindFail(bleDevice.mac)
                // After a failure the scan is stopped and every connected device is dropped, not
                // just this one.
                bleManager!!.cancelScan()
                bleManager!!.disconnectAllDevice()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // The connected status and onConnectedSuccess are reported only from onMtuChanged.
                // With the default ATT MTU of 23, a notification carries at most 20 bytes, which
                // is less than the 39 bytes the notify handler requires. If the MTU request fails,
                // the failure is reported and the device is disconnected.
                bleManager!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                    override fun onMtuChanged(mtu: Int) {
                        LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                        Log.e(
                            "bleMsgLog",
                            "onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice.deviceName}"
                        )
                        mBinding.tvConnectStatus.text = "连接成功"
                        mBindSuccessListener?.onConnectedSuccess(bleDevice.mac)
                        // Stops scanning once the MTU is set, so no further scan results overwrite
                        // mBleDevice.
                        bleManager!!.cancelScan()
                    }

                    override fun onSetMTUFailure(exception: BleException) {
                        mBinding.tvConnectStatus.text = "连接失败"
                        mBindSuccessListener?.onBindFail(bleDevice.mac)
                        bleManager!!.disconnect(bleDevice)
                    }
                })
            }

            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // Reports both requested and unexpected disconnects the same way.
                mBindSuccessListener?.onDisConnected(bleDevice.mac)
            }
        })
    }

    override fun openBleIndicate(
        bleDevice: BleDevice,
        uuidService: String,
        uuidNotify: String
    ) {
        // Notifications arrive as strings in onCharacteristicChanged; whether a subscription
        // succeeded is reported only through the status text and the listener.
        bleManager!!.notify(bleDevice, uuidService, uuidNotify, object : BleNotifyCallback() {
            override fun onNotifySuccess() {
                Log.e("bleMsgLog", "onIndicateSuccess")
                mBinding.tvConnectStatus.text = "指令成功"
                // mBleDevice is updated only when a listener is present, so without one writeBle
                // still targets the device saved by the scan.
                if (mBindSuccessListener != null) {
                    mBleDevice = bleDevice
                    mBindSuccessListener!!.onNotifySuccess("")
                }
            }

            override fun onNotifyFailure(exception: BleException?) {
                // The !! means a failure passed without an exception throws here.
                mBinding.tvConnectStatus.text = exception!!.description.toString()
                Log.e("bleMsgLog", "2222222: " + exception.description)
                mBindSuccessListener?.onBindFail(exception.description)
            }

            override fun onCharacteristicChanged(data: String) {
                try {
                    // Needs at least 78 hex characters (39 bytes). substring(10, 74) keeps
                    // characters 10 to 73, that is 64 characters or 32 bytes, skipping the first 5
                    // bytes. For example an 80-character notification adds its characters 10 to 73
                    // and drops its last 6. Shorter notifications are ignored completely.
                    if (data.length >= 78) {
                        hexData += data.substring(10, 74);
                        mBinding.tvContent.text =
                            "接收时间 : " + DateUtils.getNowTime(System.currentTimeMillis()) + "\n"  + data
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        })
    }

    override fun writeBle(uuidService: String, uuidWrite: String, hex: String) {
        // Writes to mBleDevice, which the scan or a successful notify set, so a scan must have
        // found a device first. The hex string is converted to bytes before sending.
        bleManager!!.write(
            mBleDevice,
            uuidService,
            uuidWrite,
            HexUtil.hexStringToBytes(hex) ,
            object : BleWriteCallback() {
                override fun onWriteSuccess(
                    current: Int,
                    total: Int,
                    justWrite: ByteArray
                ) {
                    Log.e(
                        "",
                        "onWriteSuccess: ${
                            HexUtil.formatHexString(
                                justWrite,
                                false
                            ).toString().trim()
                        }"
                    )
                    mBinding.tvConnectStatus.text =
                        "写指令成功: ${HexUtil.formatHexString(justWrite, false).toString().trim()}"
                    // The written bytes are formatted as hex and compared, ignoring case, with
                    // known commands to build a chain: after yiCeNotify the listener is asked to
                    // write yiCeWriteOpen, and after that, yiCeWriteDian. Any other command ends
                    // the chain. The listener must be set, or the !! throws.
                    if (HexUtil.formatHexString(justWrite, false).toString().trim()
                            .equals(Constants.yiCeNotify, true)
                    ) {
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteOpen);
                    }

                    if (HexUtil.formatHexString(justWrite, false).toString().trim()
                            .equals(Constants.yiCeWriteOpen, true)
                    ) {
                        Log.e(
                            "bleMsgLog",
                            "onOpenSuccess: ${
                                HexUtil.formatHexString(
                                    justWrite,
                                    false
                                ).toString().trim()
                            }"
                        )
                        mBindSuccessListener!!.onWriteSuccess(Constants.yiCeWriteDian);
                    }
                }

                // A failed write is only logged and shown; no retry and no listener call.
                override fun onWriteFailure(exception: BleException) {
                    Log.e("bleMsgLog", "onWriteFailure: " + exception.description)
                    mBinding.tvConnectStatus.text = "写指令失败: ${exception.description}"
                }
            })

    }

    /**
     * Streams inPath through convert into outPath chunk by chunk, so convert must accept input in
     * arbitrary block sizes. outPath is overwritten, and comparePath is not read.
     */
    fun test(convert: IConvert, inPath: String?, outPath: String?, comparePath: String?) {
        var inputStream: InputStream? = null
        var fs: FileOutputStream? = null
        try {
            inputStream = FileInputStream(inPath)
            fs = FileOutputStream(outPath)
            val buffer = ByteArray(1024)
            var length = 0
            val start = System.currentTimeMillis()
            // The input is read in chunks of up to 1024 bytes. A shorter final read is copied into
            // an array of exactly that length, so convert never sees leftover bytes from the
            // previous chunk. Any exception is logged and passed on to dataToWAV, so the chain
            // stops instead of going on with a missing or partly written outPath.
            while (inputStream.read(buffer).also { length = it } != -1) {
                var data = buffer
                if (buffer.size != length) {
                    data = ByteArray(length)
                    System.arraycopy(buffer, 0, data, 0, length)
                }
                fs.write(convert.convert(data))
            }
            // Elapsed conversion time in milliseconds, printed to standard output.
            println("take time -->" + (System.currentTimeMillis() - start))
        } catch (e: Exception) {
            Log.e("TAG", "test: $e")
            throw e
        } finally {
            // Each close is wrapped separately, so a failing close neither hides the first
            // exception nor stops the other stream from closing.
            runCatching { inputStream?.close() }
            runCatching { fs?.close() }
        }
    }


    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
        // isDownloading 0 means in progress, 1 means done, and any other value means failure; the
        // last two both close the progress dialog.
        mViewModel.downloadStatus.observe(this, Observer{
            when(it.isDownloading){
                0 ->{
                    // The dialog is created or shown again only when missing or hidden, so
                    // repeated progress updates reuse one dialog.
                    if(progressDialog != null){
                        if(!progressDialog!!.isShowing){
                            showProgressDownloadDialog()
                        }
                    }else{
                        showProgressDownloadDialog()
                    }
                    // incrementProgressBy adds to the current value, so progress must be a delta,
                    // not a total. A null progress throws on the !!.
                    progressDialog!!.incrementProgressBy(it.progress!!)
                }

                1 ->{
                    ToastUtil.showToast(this, "下载成功")
                    dismissProgressDialog()
                }
            else -> {
                ToastUtil.showToast(this, "下载失败")
                dismissProgressDialog()
            }
            }
        })
    }
}
