/*
 * Runs one body-composition measurement on a Bluetooth scale through the ICDeviceManager SDK and
 * passes the stabilized result on. initView, onActivityResult and checkBluetoothPermission only
 * let startup continue once the adapter is enabled and permissions are granted. startScanConnect
 * then makes this activity the SDK delegate and adds the device whose MAC address is the sn extra.
 * Delegate callbacks show the live weight; once a reading is stabilized they store it in
 * mICWeightData and ask WeightViewModel to compare it. The result opens
 * FGWeightDeviceResultActivity or a dialog whose other branch uploads through savaData, and
 * onDestroy saves collected history, detaches the delegate and removes the device.
 */
package com.melrirex.medisana.weight.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.icomon.icdevicemanager.ICDeviceManager
import cn.icomon.icdevicemanager.ICDeviceManagerDelegate
import cn.icomon.icdevicemanager.model.data.ICCoordData
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData
import cn.icomon.icdevicemanager.model.data.ICRulerData
import cn.icomon.icdevicemanager.model.data.ICSkipData
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData
import cn.icomon.icdevicemanager.model.data.ICWeightData
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData
import cn.icomon.icdevicemanager.model.device.ICDevice
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo
import cn.icomon.icdevicemanager.model.device.ICUserInfo
import cn.icomon.icdevicemanager.model.other.ICConstant.ICAddDeviceCallBackCode
import cn.icomon.icdevicemanager.model.other.ICConstant.ICBleState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICConfigWifiState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICDeviceConnectState
import cn.icomon.icdevicemanager.model.other.ICConstant.ICKitchenScaleUnit
import cn.icomon.icdevicemanager.model.other.ICConstant.ICMeasureStep
import cn.icomon.icdevicemanager.model.other.ICConstant.ICPeopleType
import cn.icomon.icdevicemanager.model.other.ICConstant.ICRulerMeasureMode
import cn.icomon.icdevicemanager.model.other.ICConstant.ICRulerUnit
import cn.icomon.icdevicemanager.model.other.ICConstant.ICSexType
import cn.icomon.icdevicemanager.model.other.ICConstant.ICUpgradeStatus
import cn.icomon.icdevicemanager.model.other.ICConstant.ICWeightUnit
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig
import com.blankj.utilcode.util.GsonUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.databinding.ActivityFgWeightContollerDevicesBinding
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGHistoryWeight
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Locale

/**
 * Serves as both the screen and the ICDeviceManagerDelegate. SDK callbacks arrive here only after
 * startScanConnect assigns the delegate, and onDestroy clears it again.
 */
class FGWeightControllerDevicesActivity : BaseActivity<ActivityFgWeightContollerDevicesBinding, WeightViewModel>(), ICDeviceManagerDelegate {

    /**
     * 蓝牙相关
     */
    val REQUEST_ENABLE_BT = 100
    /**
     * Created empty in initView and given its MAC address in startScanConnect. The same instance
     * is passed to addDevice, removeDevice and the internal calls from onReceiveMeasureStepData.
     */
    var device: ICDevice? = null
    /**
     * Read from the intent extras. It is used as the scale's MAC address and as the serial number
     * in uploads, and it is forwarded to FGWeightDeviceResultActivity.
     */
    var sn: String? = null
    /**
     * Read from the intent extras. It is sent with compareWeight and the upload, and forwarded to
     * the result screen. The !! uses in onReceiveWeightData and savaData throw if it is null.
     */
    var deviceId: String? = null
    /**
     * Display unit code from SpUtils: 0 kg, 1 斤, 2 lb, 3 st:lb. Any other value leaves the weight
     * labels unchanged in initView, showCompareDialog and onReceiveWeightData.
     */
    var weightUnit: Int = 0

    /**
     * Held so that showReConnectDialog can dismiss an earlier reconnect prompt before it shows a
     * new one.
     */
    var reconnectDialog: WLDDialog? = null
    /**
     * Stored family member id. Each comparison and upload uses it.
     */
    var familyId: String = ""
    /**
     * Member profile snapshot taken in initView. startScanConnect builds the SDK user info (age,
     * height, sex) from it and asserts that it is non-null.
     */
    var familyMembersDataBean: FamilyMembersDataBean? = null
    /**
     * Collects one record for each history callback. The list is only kept in memory until
     * saveHistoryData writes it in onDestroy.
     */
    var FGHistoryWeight: ArrayList<FGHistoryWeight> = ArrayList<FGHistoryWeight>()
    /**
     * Held so that showCompareDialog replaces rather than stacks its dialog when several
     * stabilized readings arrive.
     */
    var compareLargeDialog: WLDDialog? = null
    /**
     * The latest stabilized reading. The compare dialog, the JSON passed to the result screen and
     * savaData all read this field, so it must be set before the comparison result comes back.
     */
    var mICWeightData: ICWeightData? = null

    /**
     * Runs the startup chain. It loads the ids and preferences, labels the unit, and then branches
     * on the Bluetooth adapter state. Scanning starts only at the end of that chain, never
     * directly here.
     */
    override fun ActivityFgWeightContollerDevicesBinding.initView() {
        // Both extras are read with !! on the bundle, so starting this screen without extras
        // throws.
        deviceId = intent.extras!!.getString("deviceId")
        sn = intent.extras!!.getString("sn")
        // A stored empty string falls back to "0", the same default used when nothing is stored.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
        weightUnit = SpUtils.getFGWeightUnit()
        // Only the static unit label is set here. The number itself is formatted per unit when
        // readings arrive.
        when (weightUnit) {
            0 -> mBinding.tvWeightUnit.text = "kg"
            1 -> mBinding.tvWeightUnit.text = "斤"
            2 -> mBinding.tvWeightUnit.text = "lb"
            3 -> mBinding.tvWeightUnit.text = "st:lb"
        }

        // Only a blank ICDevice is made here. It stays unusable for the SDK until startScanConnect
        // fills in macAddr.
        device = ICDevice()
        familyMembersDataBean = SpUtils.getMemberInfo()
        mBinding.topLL.tvTitle.text = " 体重测量"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // With no adapter, the device has no Bluetooth and the screen offers only to close. A
        // disabled adapter sends the system enable request. An enabled one goes straight to the
        // permission check.
        val bleAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bleAdapter == null) {
            showNoSupportDialog()
        } else if (!bleAdapter.isEnabled) {
            //请求打开蓝牙
            val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The answer comes back in onActivityResult under REQUEST_ENABLE_BT.
            startActivityForResult(enableBluetoothIntent, REQUEST_ENABLE_BT)
        } else checkBluetoothPermission()
    }

    /**
     * Completes the enable-Bluetooth request. Acceptance continues to the permission check;
     * refusal or cancel shows a dialog that closes the screen. Other request codes are ignored.
     */
    @Deprecated("Deprecated in Java")
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            when (resultCode) {
                RESULT_OK // -1
                -> checkBluetoothPermission()

                else -> showOpenBLEFaiDialog()
            }
        }
    }

    //开启蓝牙失败提示
    private fun showOpenBLEFaiDialog() {
        // Blocking dialog. Outside taps do not cancel it, and its only button closes the whole
        // screen because no measurement can run without Bluetooth.
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "开启蓝牙失败"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            finish()
                        }
                    }
                }
                ).show()
    }

    /**
     * Called only after permissions are confirmed. It pushes the member profile to the SDK,
     * initialises the SDK at most once per process, then binds the scale and starts connecting.
     */
    fun startScanConnect() {
        val info = ICUserInfo()
        // Asserts that the member profile was found in initView; a missing profile throws here.
        info.age = familyMembersDataBean!!.age
        info.peopleType = ICPeopleType.ICPeopleTypeNormal
        info.height = familyMembersDataBean!!.height.toInt()//身高
        // Sex codes outside 0 to 2 leave info.sex at whatever ICUserInfo holds by default.
        when (familyMembersDataBean!!.sex) {
            0 ->  // 未知
                info.sex = ICSexType.ICSexTypeUnknown
            1 ->  //男
                info.sex = ICSexType.ICSexTypeMale
            2 ->  //女
                info.sex = ICSexType.ICSexTypeFemal
        }
        // The delegate is set before initialisation and addDevice, so callbacks raised during
        // those steps reach this activity.
        ICDeviceManager.shared().delegate = this
        ICDeviceManager.shared().updateUserInfo(info)
        // SDK 初始化
        if (!MyApplication.instance!!.isFGWeightInit) {
            // The application-wide flag keeps initMgrWithConfig from running again when this
            // screen is opened a second time. The flag is set as soon as the call returns;
            // onInitFinish is not consulted.
            val config = ICDeviceManagerConfig()
            config.context = applicationContext
            ICDeviceManager.shared().initMgrWithConfig(config)
            MyApplication.instance!!.isFGWeightInit = true
        }
        // The scale is found by its MAC address, which is the serial number passed in as sn.
        device!!.macAddr = sn
        addDevices()//连接设备
    }

    /**
     * Registers the scale with the SDK and writes the outcome into the status text. It runs at
     * startup and again from the reconnect dialog after a disconnect has removed the device.
     */
    private fun addDevices() {
        ICDeviceManager.shared().addDevice(device) { icDevice, code ->
            when (code) {
                ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess -> //"连接成功"
                    mBinding.tvDeviceConnected.text = "设备连接成功"

                ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndSDKNotInit -> //sdk没初始化
                    mBinding.tvDeviceConnected.text = "设备连接失败，设备未初始化"

                ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError -> //添加设备参数有错
                    mBinding.tvDeviceConnected.text = "设备连接失败，设备参数异常"

                // The failure codes each get their own message; any code not listed leaves the
                // status text unchanged.
                ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist -> //设备已经存在
                    mBinding.tvDeviceConnected.text = "设备连接失败，设备异常"

                else -> {}
            }
        }
    }

    /**
     * Detaches the scale from the SDK and ignores the callback result. It is used after a
     * disconnect and in onDestroy.
     */
    private fun removeDevices() {
        ICDeviceManager.shared().removeDevice(device) { _, _ -> }
    }

    /**
     * On Android 12 (API S) and later, the Bluetooth scan, connect and advertise permissions are
     * added to fine location; older versions ask only for fine location. Permission must be fully
     * granted before startScanConnect runs.
     */
    private fun checkBluetoothPermission() {
        var permissionsBLue = arrayOf("android.permission.ACCESS_FINE_LOCATION")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionsBLue = arrayOf(
                    "android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT",
                    "android.permission.BLUETOOTH_ADVERTISE",
                    "android.permission.ACCESS_FINE_LOCATION"
            )
        }
        // If everything is already granted, no request is shown and scanning starts at once.
        if (XXPermissions.isGranted(this, permissionsBLue)) {
            startScanConnect()
        } else {
            XXPermissions.with(this)
                    .permission(permissionsBLue)
                    .request(object : OnPermissionCallback {

                        // A partial grant (allGranted false) does nothing, so the screen waits
                        // without a dialog; onDenied is relied on for the missing ones.
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                startScanConnect()
                            }
                        }

                        // Permanent denial can only be undone in system settings, so it gets the
                        // settings dialog; an ordinary denial gets a retry dialog.
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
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
     *  返回键弹出退出确认框
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key press is consumed and an exit confirmation is shown, because leaving drops
        // any measurement that has not been uploaded. Other keys use default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showExitDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("SetTextI18n")
    private fun showExitDialog() {
        // Confirming calls finish, and onDestroy then detaches the SDK delegate and removes the
        // device. Cancel only closes the dialog and keeps measuring.
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialog)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    @SuppressLint("SetTextI18n")
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "退出当前界面后测量数据不再保存到\n服务器，是否确定退出？"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            finish()
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                        }
                    }
                }
                ).show()
    }

    /**
     * Shown when there is no Bluetooth adapter at all; its only button closes the screen.
     */
    private fun showNoSupportDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "设备不支持蓝牙"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            finish()
                        }
                    }
                }
                ).show()
    }

    /**
     * Retry-or-leave prompt after an ordinary permission denial. Yes runs checkBluetoothPermission
     * again, which may loop back here. Cancel closes the screen.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialog)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    @SuppressLint("SetTextI18n")
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "获取相关权限失败，是否重新获取？取消退出测量页面"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            checkBluetoothPermission()
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                            finish()
                        }
                    }
                }
                ).show()
    }

    /**
     * Shown when the user chose not to be asked again. The button opens the system permission page
     * and finishes this screen, so measuring restarts only when the screen is opened again.
     */
    private fun showPermissionNotAskDialog() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_singal_common)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    @SuppressLint("SetTextI18n")
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "获取相关权限失败，是否重新获取？取消退出测量页面"
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()
                            XXPermissions.startPermissionActivity(this@FGWeightControllerDevicesActivity)
                            finish()
                        }
                    }
                }
                ).show()
    }

    /**
     * Shown after a disconnect. Only the tv_ok button is made visible, so the single action is to
     * reconnect through addDevices, which re-adds the device that onDeviceConnectionChanged
     * removed.
     */
    private fun showReConnectDialog() {
        // Dismissing the old instance first keeps repeated disconnects from stacking dialogs.
        reconnectDialog?.dismiss()
        reconnectDialog = WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialogs)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.getView<TextView>(R.id.tv_alert_dialog_message).text = "设备断开连接，是否重新连接"
                        val confirmButton = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
                        val cancelButton = holder.getView<TextView>(R.id.tv_alert_dialog_cancel)
                        val okButton = holder.getView<TextView>(R.id.tv_ok)
                        holder.setOnClickListener(R.id.tv_ok) {
                            dialog.dismiss()
                            addDevices()
                        }
                        // The shared layout holds confirm, cancel and OK buttons, so the two
                        // unused ones are hidden.
                        okButton.visibility = View.VISIBLE
                        confirmButton.visibility = View.GONE
                        cancelButton.visibility = View.GONE
                    }
                }
                ).show()
    }

    /**
     * Handles the two view-model results. A true comparison goes straight to the result screen, a
     * false one asks the user. Upload success shows the returned message, tells other screens to
     * refresh and closes this one.
     */
    override fun initLiveDataObserve() {
        mViewModel.mIsCompareLarge.observe(this) {
            if (it) {
                val intent = Intent(mActivity, FGWeightDeviceResultActivity::class.java)
                val bundle = Bundle()
                bundle.putString("sn", sn)
                bundle.putString("deviceId", deviceId)
                // The stabilized reading travels to the result screen as JSON under
                // "icWeightData", next to sn and deviceId. The same bundle is built in
                // showCompareDialog, so the two must be kept in step.
                bundle.putString("icWeightData", GsonUtils.toJson(mICWeightData))
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            } else {
                showCompareDialog()
            }
        }
        // The posted value is shown as the toast text for 2000 ms. The REFRESH event is sent
        // before finish so listeners can reload.
        mViewModel.upLoadWeightBean.observe(this) {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showCompareDialog() {
        // Several stabilized readings can each trigger a comparison, so any earlier dialog is
        // dismissed before a new one is built.
        compareLargeDialog?.dismiss()
        compareLargeDialog = WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.dialog_fg_weight_compare_large)
                .setWidthScale(0.8F).setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg).setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    @SuppressLint("SetTextI18n")
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        val ivHead = holder.getView<ImageView>(R.id.ivHead)
                        val tvUserName = holder.getView<TextView>(R.id.tvUserName)
                        val tvNot = holder.getView<TextView>(R.id.tvNot)
                        val tvYes = holder.getView<TextView>(R.id.tvYes)
                        val tvWeight = holder.getView<TextView>(R.id.tvWeight)
                        val tvWeightUnit = holder.getView<TextView>(R.id.tvWeightUnit)
                        // The avatar and nickname are re-read from SpUtils rather than taken from
                        // familyMembersDataBean, and each read asserts non-null.
                        GlideImageLoadUtils.displayRoundImage(mActivity, SpUtils.getMemberInfo()!!.headPic, ivHead, R.mipmap.img_default_head)
                        tvUserName.text = SpUtils.getMemberInfo()!!.nickName
                        // Formatting here uses the device default locale, unlike the Locale.US
                        // values in savaData, so the decimal separator shown can differ from the
                        // uploaded one.
                        when (weightUnit) {
                            0 -> {
                                tvWeight.text = String.format("%.2f", mICWeightData!!.weight_kg)
                                tvWeightUnit.text = "kg"
                            }

                            1 -> {
                                // The 斤 value is the kg value doubled, for example 60.25 kg shows
                                // as 120.50.
                                tvWeight.text = String.format("%.2f", mICWeightData!!.weight_kg * 2)
                                tvWeightUnit.text = "斤"
                            }

                            2 -> {
                                tvWeight.text = String.format("%.2f", mICWeightData!!.weight_lb)
                                tvWeightUnit.text = "lb"
                            }

                            3 -> {
                                // Stones and pounds are joined with a colon, for example weight_st
                                // 10 and weight_st_lb 3.5 show as "10:3.50".
                                tvWeight.text = mICWeightData!!.weight_st.toString() + ":" + String.format("%.2f", mICWeightData!!.weight_st_lb)
                                tvWeightUnit.text = "st:lb"
                            }
                        }
                        // Rejecting the dialog uploads the reading here through savaData.
                        // FGWEIGHTHINT is posted with a 1000 ms delay, and upLoadWeightBean later
                        // closes the screen.
                        tvNot.setOnClickListener {
                            dialog.dismiss()
                            LiveEventBus.get<Boolean>(EventBusConstants.FGWEIGHTHINT).postDelay(true, 1000L)
                            savaData()
                        }
                        // Accepting leads to the same hand-off as a true comparison: it opens the
                        // result screen with the reading as JSON and finishes this one.
                        tvYes.setOnClickListener {
                            dialog.dismiss()
                            val intent = Intent(mActivity, FGWeightDeviceResultActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("sn", sn)
                            bundle.putString("deviceId", deviceId)
                            bundle.putString("icWeightData", GsonUtils.toJson(mICWeightData))
                            intent.putExtras(bundle)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
                ).show()
    }

    /**
     * This requires sn, deviceId and mICWeightData to be non-null, or the !! assertions throw.
     * Numbers go through String.format with Locale.US, so the decimal separator is always a dot.
     */
    private fun savaData() {
        // A fresh DevicesWeightResultData is filled entirely from the stored reading, and then
        // UploadWeightData sends it.
        val data = DevicesWeightResultData()
        data.familyId = familyId
        data.serialNumber = sn!!
        data.deviceId = deviceId!!
        data.bodyFat = String.format(Locale.US, "%.2f", mICWeightData!!.bodyFatPercent)
        data.muscle = String.format(Locale.US, "%.2f", mICWeightData!!.musclePercent)
        data.water = String.format(Locale.US, "%.2f", mICWeightData!!.moisturePercent)
        data.weight = String.format(Locale.US, "%.2f", mICWeightData!!.weight_kg)
        data.boneWeight = String.format(Locale.US, "%.2f", mICWeightData!!.boneMass)
        // The basal metabolism value is joined as a plain string rather than formatted, so it
        // keeps the number's default text form.
        data.basalMetabolism = "" + mICWeightData!!.bmr
        data.bmi = String.format(Locale.US, "%.2f", mICWeightData!!.bmi)
        // The fat value is the mass from the percentage, for example 25% of 80 kg gives "20.00".
        data.fat = String.format(Locale.US, "%.2f", mICWeightData!!.bodyFatPercent * mICWeightData!!.weight_kg / 100)
        // fatWeight holds weight minus that fat mass, for example 80 - 20 gives "60.00".
        data.fatWeight = String.format(Locale.US, "%.2f", mICWeightData!!.weight_kg - mICWeightData!!.bodyFatPercent * mICWeightData!!.weight_kg / 100)
        data.bone = String.format(Locale.US, "%.2f", mICWeightData!!.smPercent)
        // The water, protein and muscle masses follow the same percent-times-weight-over-100 rule,
        // for example 55% of 80 kg gives "44.00".
        data.waterWeight = String.format(Locale.US, "%.2f", mICWeightData!!.moisturePercent * mICWeightData!!.weight_kg / 100)
        data.protein = String.format(Locale.US, "%.2f", mICWeightData!!.proteinPercent)
        data.proteinWeight = String.format(Locale.US, "%.2f", mICWeightData!!.proteinPercent * mICWeightData!!.weight_kg / 100)
        data.muscleWeight = String.format(Locale.US, "%.2f", mICWeightData!!.musclePercent * mICWeightData!!.weight_kg / 100)
        // Each range is written as "min-max" with two decimals, for example 55 and 70 become
        // "55.00-70.00".
        data.weightRange = String.format(Locale.US, "%.2f", mICWeightData!!.weightMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.weightMax)
        data.bmiRange = String.format(Locale.US, "%.2f", mICWeightData!!.bmiMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.bmiMax)
        data.bodyFatRange = String.format(Locale.US, "%.2f", mICWeightData!!.bfpMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.bfpMax)
        // The basal metabolism range is joined unformatted, just like the single bmr value.
        data.basalMetabolismRange = "" + mICWeightData!!.bmrMin + "-" + mICWeightData!!.bmrMax
        data.muscleWeightRange = String.format(Locale.US, "%.2f", mICWeightData!!.muscleMassMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.muscleMassMax)
        data.fatRange = String.format(Locale.US, "%.2f", mICWeightData!!.bfmMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.bfmMax)
        data.boneWeightRange = String.format(Locale.US, "%.2f", mICWeightData!!.boneMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.boneMax)
        data.waterWeightRange = String.format(Locale.US, "%.2f", mICWeightData!!.waterMassMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.waterMassMax)
        data.proteinWeightRange = String.format(Locale.US, "%.2f", mICWeightData!!.proteinMassMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.proteinMassMax)
        data.boneRange = String.format(Locale.US, "%.2f", mICWeightData!!.smmMin) + "-" + String.format(Locale.US, "%.2f", mICWeightData!!.smmMax)
        data.isClaim = false
        // The segment fields are filled only when the scale sent extension data. userWgReport is
        // asserted non-null on the new result object.
        if (mICWeightData!!.extData != null) {
            data.userWgReport!!.leftArmKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_arm_kg)
            data.userWgReport!!.rightArmKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_arm_kg)
            data.userWgReport!!.leftLegKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_leg_kg)
            data.userWgReport!!.rightLegKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_leg_kg)
            data.userWgReport!!.allBodyKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.all_body_kg)
            data.userWgReport!!.leftArmMuscleKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_arm_muscle_kg)
            data.userWgReport!!.rightArmMuscleKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_arm_muscle_kg)
            data.userWgReport!!.leftLegMuscleKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_leg_muscle_kg)
            data.userWgReport!!.rightLegMuscleKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_leg_muscle_kg)
            data.userWgReport!!.allBodyMuscleKg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.all_body_muscle_kg)
            data.userWgReport!!.leftArm = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_arm)
            data.userWgReport!!.rightArm = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_arm)
            data.userWgReport!!.leftLeg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_leg)
            data.userWgReport!!.rightLeg = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_leg)
            data.userWgReport!!.allBody = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.all_body)
            data.userWgReport!!.leftArmMuscle = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_arm_muscle)
            data.userWgReport!!.rightArmMuscle = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_arm_muscle)
            data.userWgReport!!.leftLegMuscle = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.left_leg_muscle)
            data.userWgReport!!.rightLegMuscle = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.right_leg_muscle)
            data.userWgReport!!.allBodyMuscle = String.format(Locale.US, "%.2f", mICWeightData!!.extData!!.all_body_muscle)
        }
        data.bodyType = "" + mICWeightData!!.bodyType
        data.bodyScore = String.format(Locale.US, "%.2f", mICWeightData!!.bodyScore)

        // With no impedance values, data.impendences is not set at all. Otherwise the values are
        // joined with commas and no trailing comma, for example 500.1, 480.2 gives "500.1,480.2".
        if (!mICWeightData!!.impendences.isEmpty()) {
            var impedances = ""
            for (i in mICWeightData!!.impendences.indices) {
                impedances += if (i == mICWeightData!!.impendences.size - 1) {
                    mICWeightData!!.impendences[i]
                } else {
                    mICWeightData!!.impendences[i].toString() + ","
                }
            }
            data.impendences = impedances
        }
        data.targetWeight = String.format(Locale.US, "%.2f", mICWeightData!!.targetWeight)
        data.weightControl = String.format(Locale.US, "%.2f", mICWeightData!!.weightControl)
        data.bfmControl = String.format(Locale.US, "%.2f", mICWeightData!!.bfmControl)
        data.ffmControl = String.format(Locale.US, "%.2f", mICWeightData!!.ffmControl)
        data.visceralFat = String.format(Locale.US, "%.2f", mICWeightData!!.visceralFat)
        data.subcutaneousFatPercent = String.format(Locale.US, "%.2f", mICWeightData!!.subcutaneousFatPercent)
        data.smi = String.format(Locale.US, "%.2f", mICWeightData!!.smi)
        data.physicalAge = String.format(Locale.US, "%.2f", mICWeightData!!.physicalAge)
        data.whr = String.format(Locale.US, "%.2f", mICWeightData!!.whr)
        data.smmStandard = String.format(Locale.US, "%.2f", mICWeightData!!.smmStandard)
        data.weightStandard = String.format(Locale.US, "%.2f", mICWeightData!!.weightStandard)
        data.bfaType = mICWeightData!!.bfa_type.value
        data.electrode = mICWeightData!!.electrode
        // The view model answers through upLoadWeightBean, whose observer shows the toast and
        // closes the screen.
        mViewModel.UploadWeightData(this, data)
    }

    /**
     * Writes the history records from this session to SpUtils. An empty list skips the write, so
     * what was stored earlier is kept.
     */
    private fun saveHistoryData() {
        if (!FGHistoryWeight.isEmpty()) {
            val fgHistoryWeightList = FGHistoryWeightList()
            fgHistoryWeightList.weightList = FGHistoryWeight
            SpUtils.setFGWeightHistoryData(fgHistoryWeightList)
        }
    }

    /**
     * Left empty. Initialisation success is not checked, and startScanConnect carries on right
     * after initMgrWithConfig.
     */
    override fun onInitFinish(bSuccess: Boolean) {

    }

    /**
     * Left empty. This screen loads nothing at start; requests are driven by scale readings.
     */
    override fun initRequestData() {

    }

    override fun onBleState(state: ICBleState?) {

    }

    /**
     * Only a disconnect is handled. It shows a connecting status, removes the device so it can be
     * added again, and offers reconnection. All other states are ignored.
     */
    override fun onDeviceConnectionChanged(device: ICDevice?, state: ICDeviceConnectState?) {
        when (state) {
            ICDeviceConnectState.ICDeviceConnectStateDisconnected -> {
                mBinding.tvDeviceConnected.text = "设备连接中"
                removeDevices()
                showReConnectDialog()
            }

            else -> {}
        }
    }

    override fun onNodeConnectionChanged(p0: ICDevice?, p1: Int, p2: ICDeviceConnectState?) {

    }

    /**
     * Live readings only update the display. A stabilized reading is stored as mICWeightData and
     * starts a comparison, whose outcome comes back through mIsCompareLarge. A null reading is
     * ignored.
     */
    override fun onReceiveWeightData(device: ICDevice?, weightData: ICWeightData?) {
        if (weightData != null) {
            when (weightUnit) {
                // The text updates are posted with runOnUiThread. Each case formats the number for
                // the unit chosen in weightUnit.
                0 -> runOnUiThread { mBinding.tvWeight.text = String.format("%.2f", weightData!!.weight_kg) }
                1 -> runOnUiThread { mBinding.tvWeight.text = String.format("%.2f", weightData!!.weight_kg * 2) }
                2 -> runOnUiThread { mBinding.tvWeight.text = String.format("%.2f", weightData!!.weight_lb) }
                3 -> runOnUiThread { mBinding.tvWeight.text = weightData!!.weight_st.toString() + ":" + String.format("%.2f", weightData!!.weight_st_lb) }
            }
            if (weightData.isStabilized) {
                mICWeightData = weightData
                // The weight goes to the comparison in kg with two decimals and a dot separator,
                // for example "72.40". Each stabilized reading sends its own request.
                mViewModel.compareWeight(this, deviceId!!, familyId, String.format(Locale.US, "%.2f", weightData.weight_kg))
            }
        }
    }

    /**
     * Routes the step-based measurement flow into the same handlers as direct callbacks, passing
     * this.device rather than the callback's device. Each cast throws if the step's data object is
     * of another type.
     */
    override fun onReceiveMeasureStepData(device: ICDevice?, step: ICMeasureStep?, data: Any?) {
        when (step) {
            // onReceiveWeightCenterData is empty, so center data from this step has no effect.
            ICMeasureStep.ICMeasureStepMeasureCenterData ->
                onReceiveWeightCenterData(this.device, data as ICWeightCenterData)
            ICMeasureStep.ICMeasureStepMeasureWeightData ->
                onReceiveWeightData(this.device, data as ICWeightData)
            // The end-of-measurement data is flagged as stabilized before it is forwarded, so it
            // always reaches mICWeightData and the comparison.
            ICMeasureStep.ICMeasureStepMeasureOver -> {
                // 测量结束的数据视为稳定数据
                val weightData = data as ICWeightData
                weightData.isStabilized = true
                onReceiveWeightData(this.device, weightData)
            }

            else ->
                Unit
        }
    }

    override fun onReceiveRSSI(p0: ICDevice?, p1: Int) {

    }

    override fun onReceiveWeightCenterData(p0: ICDevice?, p1: ICWeightCenterData?) {

    }

    override fun onReceiveWeightUnitChanged(p0: ICDevice?, p1: ICWeightUnit?) {

    }

    /**
     * Converts each stored scale record into an FGHistoryWeight and appends it to the in-memory
     * list. Nothing is saved until onDestroy calls saveHistoryData. A null record is ignored.
     */
    @SuppressLint("BigDecimal")
    override fun onReceiveWeightHistoryData(device: ICDevice?, weightData: ICWeightHistoryData?) {
        if (weightData != null) {
            val fgHistoryWeight = FGHistoryWeight()
            fgHistoryWeight.weight_kg = weightData.weight_kg
            fgHistoryWeight.electrode = weightData.electrode
            fgHistoryWeight.bfa_type = weightData.bfa_type.value
            var impedances = ""
            // Impedances are joined with commas and no trailing comma; an empty list gives an
            // empty string.
            for (i in weightData.impendences.indices) {
                impedances += if (i == weightData.impendences.size - 1) {
                    weightData.impendences[i]
                } else {
                    weightData.impendences[i].toString() + ","
                }
            }
            fgHistoryWeight.impendences = impedances
            // The time is scaled by 1000 with BigDecimal and cut to a Long, for example 1234
            // becomes 1234000.
            fgHistoryWeight.checkTime = BigDecimal(weightData.time).multiply(BigDecimal(1000)).toLong()
            FGHistoryWeight.add(fgHistoryWeight)
        }
    }

    /**
     * This and the remaining empty callbacks are required by ICDeviceManagerDelegate; this screen
     * does not use user lists, battery, rulers, kitchen scales, skipping, heart rate, upgrades,
     * Wi-Fi or light settings.
     */
    override fun onReceiveUserInfoList(p0: ICDevice?, p1: MutableList<ICUserInfo>?) {

    }

    override fun onReceiveUserInfo(p0: ICDevice?, p1: ICUserInfo?) {

    }

    override fun onReceiveBattery(p0: ICDevice?, p1: Int, p2: Any?) {

    }

    override fun onReceiveDeviceInfo(p0: ICDevice?, p1: ICDeviceInfo?) {

    }

    override fun onReceiveRulerData(p0: ICDevice?, p1: ICRulerData?) {

    }

    override fun onReceiveKitchenScaleData(p0: ICDevice?, p1: ICKitchenScaleData?) {

    }

    override fun onReceiveKitchenScaleUnitChanged(p0: ICDevice?, p1: ICKitchenScaleUnit?) {

    }

    override fun onReceiveSkipData(p0: ICDevice?, p1: ICSkipData?) {

    }

    override fun onReceiveHistorySkipData(p0: ICDevice?, p1: ICSkipData?) {

    }

    override fun onReceiveHR(p0: ICDevice?, p1: Int) {

    }

    override fun onReceiveCoordData(p0: ICDevice?, p1: ICCoordData?) {

    }

    override fun onReceiveUpgradePercent(p0: ICDevice?, p1: ICUpgradeStatus?, p2: Int) {

    }

    override fun onReceiveDebugData(p0: ICDevice?, p1: Int, p2: Any?) {

    }

    override fun onReceiveRulerHistoryData(icDevice: ICDevice?, rulerData: ICRulerData?) {

    }

    override fun onReceiveConfigWifiResult(device: ICDevice?, state: ICConfigWifiState?) {


    }


    override fun onReceiveDeviceLightSetting(device: ICDevice?, setting: Any?) {

    }

    override fun onReceiveRulerUnitChanged(device: ICDevice?, rulerUnit: ICRulerUnit?) {

    }

    override fun onReceiveRulerMeasureModeChanged(device: ICDevice?, measureMode: ICRulerMeasureMode?) {

    }

    /**
     * Cleanup runs on every exit path, including each dialog that calls finish.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The delegate is cleared only if it still points here, so a screen that took over the
        // shared manager keeps its callbacks.
        if (ICDeviceManager.shared().delegate === this) ICDeviceManager.shared().delegate = null
        // device is set in initView, so after a normal start the scale is always removed here,
        // even if it is already gone after a disconnect.
        if (device != null) removeDevices()
        // History is saved last, after the SDK is detached, so no new records arrive while the
        // list is written.
        saveHistoryData()
    }
}
