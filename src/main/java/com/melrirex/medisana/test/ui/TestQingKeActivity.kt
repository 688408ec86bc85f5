/*
 * Test screen for a BLE device that scans after location and GPS checks, plots byte values on a
 * line chart and sends a Wi-Fi name and password in framed hex commands. Provisioning is driven by
 * the view model's sendCount step: step 1 sends a length frame, step 2 sends the data, and step 3
 * restarts for the password. Each frame passes through the sendCMD LiveData, whose observer
 * appends a checksum and writes it to the BLE characteristic. Device replies come back as hex
 * codes on LiveEventBus, and the acknowledgement codes move the flow to step 2.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.Entry
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestQingkeBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.melrirex.medisana.utils.ChartHelper
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.io.UnsupportedEncodingException

class TestQingKeActivity:BaseDeviceControllerActivity<ActivityTestQingkeBinding,TestViewModel>() {

    /**
     * Chart entries shared with ChartHelper; initChart must bind this list before addEntry appends
     * to it, and it is never cleared, so plotted points build up across clicks.
     */
    private val mData: MutableList<Entry> = ArrayList()
    /**
     * Its length is sent in step 1 and its content in step 2; both values are assigned at the end
     * of initView.
     */
    var wifiName = ""
    var wifiPwd = ""

    override fun ActivityTestQingkeBinding.initView() {
        ChartHelper.initChart(mData, mLineChart,100)
        mBinding.btnTiWen.setOnClickListener {
            // The flag is set before beginScan, so it is already in place when scanning starts.
            isQingKe = true
            beginScan()
        }
        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice()
        }
        mBinding.btnSend.setOnClickListener {
            val string = "505744033536373839"
            val data = HexUtil.addHexString(string)
            // Two's complement of the summed bytes: if the sum reads 0x2A (42), 255 - 42 + 1 =
            // 214, shown as D6.
            val toInt = 255 - HexUtil.hexToInt(data) + 1
            val strPW = HexUtil.intToHex(toInt)
            mBinding.edCode.setText(strPW)
        }
        mBinding.btnLink.setOnClickListener {
            // Only the byte list is reset; mData keeps earlier points, so each click adds ten more
            // entries to the chart.
            dataBeans.clear()
           // substring(2, 22) skips the first byte (two hex chars) and keeps the next ten bytes
           // (20 chars), dropping the final byte.
           val data =  "804A46423E3935322F2C296418".substring(2, 22)
            val bytes = HexUtil.hexToByte(data)
            for (byte in bytes) {
                dataBeans.add(HexUtil.byteToInt(byte))
            }
            for (count in dataBeans){
                ChartHelper.addEntry(mData,mLineChart,count.toFloat())
            }
        }
        mBinding.btnOne.setOnClickListener {
            mViewModel.sendQingKeBleCount(1,true)
        }
        mBinding.btnTwo.setOnClickListener {
            mViewModel.sendQingKeBleCount(1,false)
        }
        mBinding.btnThree.setOnClickListener {
            // Does nothing until a device has been found; it turns on indications for service
            // qingke[0], characteristic qingke[2].
            foundBleDevice?.let { openBleIndicate(it, Constants.qingke[0], Constants.qingke[2]) }
        }

        wifiName = "test-wifi"
        wifiPwd = "WIFI_PASSWORD_PLACEHOLDER"

    }
    fun beginScan() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // With Bluetooth off the method returns without asking for any permission or giving any
        // feedback.
        if (!bluetoothAdapter.isEnabled) {
            return
        }
        var permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION)
        // Above API 30 coarse location is also checked, but onPermissionGranted acts only on fine
        // location.
        if (Build.VERSION.SDK_INT>30){
            permissions = arrayOf<String>(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
        }

        // Granted permissions are handled at once and the denied ones are requested together in
        // one call under REQUEST_CODE_PERMISSION_LOCATION.
        val deniedPermissions: MutableList<String> = ArrayList()
        try {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(mActivity!!, permission) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted(permission)
                } else {
                    deniedPermissions.add(permission)
                }
            }
            if (!deniedPermissions.isEmpty()) {
                ActivityCompat.requestPermissions(mActivity!!, deniedPermissions.toTypedArray(), REQUEST_CODE_PERMISSION_LOCATION)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
    fun onPermissionGranted(permission: String) {
        when (permission) {
            // Scanning starts only from the fine-location branch: on API 23+ with GPS off a dialog
            // is shown instead, otherwise toScanDevice runs.
            Manifest.permission.ACCESS_FINE_LOCATION -> if (Build.VERSION.SDK_INT >= 23 && !checkGPSIsOpen(this)) {
                WLDDialog.init(mActivity!!.supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            holder.getView<TextView>(R.id.tv_alert_dialog_message)
                                .setText(mActivity!!.getString(R.string.gpsNotifyMsg))
                            holder.getView<TextView>(R.id.tv_alert_dialog_yes).setText("前往设置")

                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                // Opens the system location settings for a result under
                                // REQUEST_CODE_OPEN_GPS; the dialog is dismissed first.
                                mActivity!!.startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    REQUEST_CODE_OPEN_GPS
                                )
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

    //关闭蓝牙
    override fun onDestroy() {
        super.onDestroy()
        // The BLE connection is released when the screen is destroyed.
        closeBle()
    }

    /**
     * Byte values decoded from the btnLink frame, in frame order, before they are plotted.
     */
    private var dataBeans = ArrayList<Int>()
    override fun initLiveDataObserve() {
        mViewModel.sendCount.observe(this, Observer { count ->
            when(count){
                1 -> {
                    // isSendWifi picks the field: true sends the name header with its length,
                    // false the password header; a null value throws.
                    if (mViewModel!!.isSendWifi.value!!) {
                        sendSSTorPST(Constants.qingKeHeadSST, wifiName.length)
                    } else {
                        sendSSTorPST(Constants.qingKeHeadPST, wifiPwd.length)
                    }
                }
                2 -> {
                    if (mViewModel!!.isSendWifi.value!!) {
                     mViewModel!!.sendSSDorPWD(Constants.qingKeHeadSSD, wifiName)
                    } else {
                      mViewModel!!.sendSSDorPWD(Constants.qingKeHeadPWD, wifiPwd)
                    }
                }
                3->{
                    if (mViewModel!!.isSendWifi.value!!) {
                        // Once the name data is sent, this makes the same call as btnTwo,
                        // restarting at step 1 with false; in the password pass step 3 does
                        // nothing.
                        mViewModel!!.sendQingKeBleCount(1,false)
                    }
                }
                else -> {}
            }
        })
        mViewModel.sendCMD.observe(this, Observer { content ->
            val string = HexUtil.addHexString(content)
            // The frame is content plus the plain sum from addHexString, not the 255 - sum + 1
            // value that sendSSPorPSP builds, written to service qingke[0], characteristic
            // qingke[1].
            writeBle(Constants.qingke[0], Constants.qingke[1], content+string)
            Log.e("bleMsgLog","cmd:${content+string}")
        })
        // Sticky observation also delivers the last posted code when subscribing, so a reply sent
        // before this screen was open is still processed.
        LiveEventBus.get(Constants.qingKeHex, String::class.java).observeSticky(this) { value ->
            when (value) {
                // Moves to step 2 only when the step is null or not already 2, so a repeated
                // acknowledgement does not resend the data frame; the load, error and other codes
                // are ignored.
                Constants.qingKeSSIDPD -> if (mViewModel!!.sendCount.value == null || mViewModel!!.sendCount.value != 2) {
                    mViewModel!!.sendQingKeBleCount(2, mViewModel!!.isSendWifi.value!!)
                }
                Constants.qingKeSSIDLD -> {}
                Constants.qingKePWDPD -> if (mViewModel!!.sendCount.value == null || mViewModel!!.sendCount.value != 2){
                    mViewModel!!.sendQingKeBleCount(2, mViewModel!!.isSendWifi.value!!)
                }
                Constants.qingKePWDLD ->{}
                Constants.qingKeSSIDER ->{}
                Constants.qingKePWDER ->{}
                Constants.qingKeDER ->{}
            }
        }
    }


    override fun initRequestData() {
    }

    fun sendSSTorPST(strHead: String, length: Int) {
        var content = strHead
        // The length is appended to the header in the form intToHex2 gives, and sendCMD is called
        // with 0 as the second argument.
        content += HexUtil.intToHex2(length)
        mViewModel!!.sendCMD(content, 0)
    }
    //SSP PSP
    @Throws(UnsupportedEncodingException::class)
    fun sendSSPorPSP(strHead: String, str: String) {
        // The string is turned into hex, its bytes summed, and 255 - sum + 1 appended to the
        // header as a check value before the frame goes to sendCMD.
        val string = HexUtil.strHexStr(str)
        val strPW = HexUtil.addHexString(string)
        val toInt = 255 - HexUtil.hexToInt(strPW) + 1
        val strPW2 = HexUtil.intToHex(toInt)
        var content = strHead
        content+= strPW2
        mViewModel!!.sendCMD(content, 0)
    }


}
