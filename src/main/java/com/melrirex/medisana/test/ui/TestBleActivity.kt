/*
 * Test screen for the Bluetooth LE operations of BaseDeviceControllerActivity. Its buttons scan,
 * cancel a scan, connect to the found device, open an indication, and write values taken from
 * Constants or typed into edCode. A scan starts in beginScan, which checks that Bluetooth is on
 * and collects the location permissions. It hands each granted permission to onPermissionGranted
 * and requests the rest. onPermissionGranted reacts only to fine location: it either asks the user
 * to turn on location services or calls toScanDevice.
 */
package com.melrirex.medisana.test.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityTestBleBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.test.viewmodel.TestViewModel
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class TestBleActivity: BaseDeviceControllerActivity<ActivityTestBleBinding, TestViewModel>() {

    override fun ActivityTestBleBinding.initView() {
        mBinding.btnTiWen.setOnClickListener {
                beginScan()
        }
        mBinding.btnCancel.setOnClickListener {
            cancelScanDevice() }
        mBinding.btnConnected.setOnClickListener {
            // Does nothing if tapped before mBleDevice has been set, so a device must be found first.
            foundBleDevice?.let { openBleIndicate(it, Constants.taixin[0], Constants.taixin[2]) }
        }
        mBinding.btnSend.setOnClickListener {
            // Writes three fixed values from Constants.taixin; btnConnected uses indexes 0 and 2
            // of the same array to open the indication.
            writeBle(Constants.taixin[0], Constants.taixin[1], Constants.taixin[2])
        }
        mBinding.btnSend2.setOnClickListener {
            // The edCode text is read at each tap and passed in the third position, after indexes
            // 0 and 2 of Constants.yice.
            writeBle(Constants.yice[0],  Constants.yice[2], mBinding.edCode.text.toString())
        }
        // Connects only when foundBleDevice is non-null; otherwise the tap is ignored.
        mBinding.btnLink.setOnClickListener { foundBleDevice?.let { connect(it) } }
    }

    /**
     * Left empty: this screen loads no data and observes no LiveData.
     */
    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
    }

    override fun onDestroy() {
        super.onDestroy()
        closeBle()
    }
    /**
     * 执行权限回调
     * @param permission 需要的权限
     */
    fun onPermissionGranted(permission: String) {
        if (Manifest.permission.ACCESS_FINE_LOCATION == permission) {
            // 检查位置信息是否打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen(this)) {
                WLDDialog.init(mActivity.getSupportFragmentManager())
                    .setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            holder.getView<TextView>(R.id.tv_alert_dialog_message).text = mActivity.getString(R.string.gpsNotifyMsg)
                            holder.getView<TextView>(R.id.tv_alert_dialog_yes).text = "前往设置"
                            // The settings screen is started for a result with
                            // REQUEST_CODE_OPEN_GPS, and the scan is not started here; Cancel only
                            // closes the dialog.
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                mActivity.startActivityForResult(
                                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                    REQUEST_CODE_OPEN_GPS
                                )
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { dialog.dismiss() }
                        }
                    })
                    .show()
            }else {
                toScanDevice()
            }
        }
    }

    /**
     * 权限获取
     */
    fun beginScan() {
        // With Bluetooth off this returns silently: no prompt is shown and no permission is
        // checked.
        if(!BluetoothAdapter.getDefaultAdapter().isEnabled) {
            return
        }
        var permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // From API 31 on, coarse location is checked as well; on API 30 the list holds only fine
        // location.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            permissions=permissions.plus(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val needPermissionList = ArrayList<String>()
        try {
            for (permission in permissions) {
                if (ContextCompat.checkSelfPermission(mActivity!!, permission) == PackageManager.PERMISSION_GRANTED) {
                    // Granted permissions are handled right away. On API 31+ with both permissions
                    // granted this runs twice, but only the fine-location call does anything.
                    onPermissionGranted(permission)
                } else {
                    needPermissionList.add(permission)
                }
            }
            if (!needPermissionList.isEmpty()) {
                // Only the missing permissions are requested, under
                // REQUEST_CODE_PERMISSION_LOCATION, so a denied fine location starts no scan from
                // this call.
                ActivityCompat.requestPermissions(mActivity!!, needPermissionList.toTypedArray(), REQUEST_CODE_PERMISSION_LOCATION)
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so the scan simply does not start.
            e.printStackTrace()
        }
    }


}
