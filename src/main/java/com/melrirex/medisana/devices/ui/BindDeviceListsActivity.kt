/*
 * Lets the user pick a nearby Bluetooth device of the kind given by the intent's "type" and bind
 * it to the device entry given by "deviceId". initView picks one of three list paths. Type 6 fills
 * mLSDeviceInfoList from POST_LSWEIGHT_FIND events. Type 10 scans with ICDeviceManager and routes
 * each hit through onScanResult and the FGWEIGHT_FIND event. Every other type fills mBleDeviceList
 * from the view model's scan. Scanning starts only after the adapter check, an optional enable
 * request and the permission check end in autoRefresh, and a bind result leads through a success
 * dialog to NeedAddRemindActivity or MainActivity.
 */
package com.melrirex.medisana.devices.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import cn.icomon.icdevicemanager.ICDeviceManager
import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo
import cn.icomon.icdevicemanager.model.other.ICConstant
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig

import com.blankj.utilcode.util.GsonUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.bean.LSDeviceInfoData
import com.melrirex.medisana.ble.BleHelper
import com.melrirex.medisana.databinding.ActivityDevicesBindListBinding
import com.melrirex.medisana.devices.adapter.DeviceListAdapter
import com.melrirex.medisana.devices.adapter.FGWeightDeviceListAdapter
import com.melrirex.medisana.devices.adapter.LSDeviceListAdapter
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.BaseBleDeviceViewModel
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.remind.ui.NeedAddRemindActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 绑定设备列表
 */
class BindDeviceListsActivity :
    BaseDeviceControllerActivity<ActivityDevicesBindListBinding, BaseBleDeviceViewModel>(),
    ICScanDeviceDelegate {

    /**
     * Assigned only in initView's default branch, so it exists only for types other than 6 and 10;
     * the mBleDeviceData observer and the refresh handlers use it on that path.
     */
    lateinit var devicesAdapter: DeviceListAdapter//蓝牙

    /**
     * Gate shared by onScanResult and the FGWEIGHT_FIND observer: it is set inside the
     * synchronized block and cleared by the observer, so the two must stay paired or type 10 stops
     * listing devices.
     */
    var isAdd = false
    /**
     * Built once by showBSBINDDialog and kept, so repeated timeout events reuse one dialog while
     * it is still attached.
     */
    var mBSBINDDialog: WLDDialog? = null
    /**
     * Assigned only when type is 10; the refresh handlers and the FGWEIGHT_FIND observer touch it
     * only on that path.
     */
    lateinit var mFGWeightDeviceListAdapter: FGWeightDeviceListAdapter//蓝标体脂秤
    /**
     * Assigned only when type is 6, which is the only type whose branches use it.
     */
    lateinit var mLSDeviceListAdapter: LSDeviceListAdapter//绿动体脂秤
    var userInfo: UserBodyDataBean? = null
    /**
     * Backs the type-10 adapter. The FGWEIGHT_FIND observer keeps its entries unique by macAddr,
     * and both refresh paths empty it before a new scan.
     */
    var mFGWeightDeviceList: CopyOnWriteArrayList<ICScanDeviceInfo> =
        CopyOnWriteArrayList()
    var dataBeans = arrayListOf<DevicesControllerDataBean>()
    /**
     * Backs the type-6 adapter. The POST_LSWEIGHT_FIND observer keeps its entries unique by
     * data.macAddress.
     */
    var mLSDeviceInfoList = arrayListOf<LSDeviceInfoData>()//绿动体脂秤

    /**
     * Changed from 0 only for type 4, where it comes from the intent; after a type-4 bind it is
     * sent through postBloodSugarSetDanwei and then stored in SpUtils.
     */
    var currentDanweiType: Int? = 0
    var src = ""

    /**
     * Nothing is fetched up front; all work starts from the Bluetooth checks at the end of
     * initView.
     */
    override fun initRequestData() {
    }

    /**
     * Order matters here. type and the scan rule are set before the adapter is chosen. The event
     * observers are registered before the Bluetooth check, so they are in place before any scan
     * can start.
     */
    override fun ActivityDevicesBindListBinding.initView() {
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // The extras bundle is required; without it this line throws. Each listed type sets the
        // name the view model scans for, and types missing from the when, such as 10, leave
        // scanRuleName as it was.
        type = intent.extras!!.getInt("type")
        when (type) {
            0, 1 -> {
                mViewModel.scanRuleName.value = "ClinkBlood"
            }
            2 -> {
                mViewModel.scanRuleName.value = "AOJ-70B"
            }
            3 -> {
                mViewModel.scanRuleName.value = "TS42B"
            }
            7 -> {
                mViewModel.scanRuleName.value = "FDIR"
            }
            8 -> {
                mViewModel.scanRuleName.value = "FHR"
            }
            4 -> {//血糖
                mViewModel.scanRuleName.value = "MediTouch"
                // Bundle.getInt returns 0 when the extra is absent, so a type-4 launch without it
                // later posts unit type 0.
                currentDanweiType = intent.extras!!.getInt("currentDanweiType")
            }
            5 -> {
                mViewModel.scanRuleName.value = "MD100"
            }
            22 -> {
                mViewModel.scanRuleName.value = "AeroIns"
            }
            24 ->{
                mViewModel.scanRuleName.value = "MB-650 relax"
            }
            25 -> {
                mViewModel.scanRuleName.value = "Genial-T31"
            }
            23 -> {
                mViewModel.scanRuleName.value = "BPW2"
            }
            6 -> {//体脂秤
                mViewModel.scanRuleName.value = "GBF"
                // Type 6 sets both the view model's rule name and the one held by this activity.
                scanRuleName = "GBF"
            }
            9 -> {//心电仪
                mViewModel.scanRuleName.value = "WL ECG"
            }


        }
        mBinding.topLL.tvTitle.text = "选择设备"
        mBinding.topLL.tvShare.text = "刷新"
        // img is force-unwrapped when whichever adapter is built, so every launch must carry it.
        img = intent.extras!!.getString("img")
        // Every bind request below unwraps deviceId with !!, so it must be present for any type.
        deviceId = intent.extras!!.getString("deviceId")
        if (type == 6) {//绿动体脂秤
            mLSDeviceListAdapter = LSDeviceListAdapter(
                R.layout.item_devices_list, mLSDeviceInfoList,
                img!!
            )
            val mLayoutManager = LinearLayoutManager(mActivity)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.deviceListRV.layoutManager = mLayoutManager
            mBinding.deviceListRV.itemAnimator = DefaultItemAnimator()
            mBinding.deviceListRV.adapter = mLSDeviceListAdapter
            if (mBleDeviceList.isEmpty() || mBleDeviceList.size <= 0) {

                mLSDeviceListAdapter.bindToRecyclerView(mBinding.deviceListRV)
                mLSDeviceListAdapter.setEmptyView(R.layout.layout_data_empty)
            }
            mLSDeviceListAdapter.setOnItemSelectListener(object : LSDeviceListAdapter.OnItemSelectListener {
                override fun onItemBindSelect(position: Int) {
                    // Type 6 binds at once with the selected row's macAddress; no connection step
                    // happens in this activity.
                    mViewModel.requestDevicesBind(mActivity, deviceId!!, mLSDeviceInfoList[position].data!!.macAddress)
                }
            })
        } else if (type == 10) {
            mFGWeightDeviceListAdapter = FGWeightDeviceListAdapter(
                R.layout.item_devices_list, mFGWeightDeviceList,
                img!!
            )
            val mLayoutManager = LinearLayoutManager(mActivity)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.deviceListRV.layoutManager = mLayoutManager
            mBinding.deviceListRV.itemAnimator = DefaultItemAnimator()
            mBinding.deviceListRV.adapter = mFGWeightDeviceListAdapter
            if (mFGWeightDeviceList.isEmpty() || mFGWeightDeviceList.size <= 0) {

                mFGWeightDeviceListAdapter.bindToRecyclerView(mBinding.deviceListRV)
                mFGWeightDeviceListAdapter.setEmptyView(R.layout.layout_data_empty)
            }
            mFGWeightDeviceListAdapter.setOnItemSelectListener(object:FGWeightDeviceListAdapter.OnItemSelectListener{
                override fun onItemBindSelect(position: Int) {
                    // Type 10 binds at once with the selected ICScanDeviceInfo's macAddr.
                    mViewModel.requestDevicesBind(mActivity, deviceId!!, mFGWeightDeviceList[position].macAddr)
                }
            })
        } else {
            devicesAdapter = DeviceListAdapter(
                R.layout.item_devices_list, mBleDeviceList,
                img!!
            )
            val mLayoutManager = LinearLayoutManager(mActivity)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            mBinding.deviceListRV.layoutManager = mLayoutManager
            mBinding.deviceListRV.itemAnimator = DefaultItemAnimator()
            mBinding.deviceListRV.adapter = devicesAdapter
            if (mBleDeviceList.isEmpty() || mBleDeviceList.size <= 0) {

                devicesAdapter.bindToRecyclerView(mBinding.deviceListRV)
                devicesAdapter.setEmptyView(R.layout.layout_data_empty)
            }
            devicesAdapter.setOnItemSelectListener(object : DeviceListAdapter.OnItemSelectListener {
                override fun onItemBindSelect(position: Int) {
                    // Type 4 does not bind on selection. It saves the MAC as sn and the device as
                    // mBleDevice, then connects; the bind is sent later by the BSBINDSUCCESS
                    // observer using that sn.
                    if (type == 4) {
                        sn = mBleDeviceList[position].mac
                        mBleDevice = mBleDeviceList[position]
                        mViewModel.connect(mBleDeviceList[position])
                    } else {
                        mViewModel.requestDevicesBind(mActivity, deviceId!!, mBleDeviceList[position].mac)
                    }
                }
            })

        }

        // Each refresh empties all three lists and cancels any scan the view model's manager is
        // running before the scan for this type starts, so rows from an earlier pass do not
        // survive.
        mBinding.smartRefreshLayout.setOnRefreshListener {
            mBleDeviceList.clear()
            mLSDeviceInfoList.clear()
            mFGWeightDeviceList.clear()
            if (mViewModel.bleManagers != null) {
                mViewModel.bleManagers!!.cancelScan()
            }
            if (type == 6) {//绿动
                mLSDeviceListAdapter.notifyDataSetChanged()
                searchDeviceByRuleName(mActivity)
            } else if (type == 10) {
                // The ICDeviceManager setup runs at most once per process, tracked by the flag on
                // MyApplication. scanDevice reports to this activity, which implements
                // ICScanDeviceDelegate, so hits arrive in onScanResult.
                if (!MyApplication.instance!!.isFGWeightInit) {
                    val config: ICDeviceManagerConfig = ICDeviceManagerConfig()
                    config.context = this@BindDeviceListsActivity
                    ICDeviceManager.shared().initMgrWithConfig(config)
                    MyApplication.instance!!.isFGWeightInit = true
                }
                mFGWeightDeviceListAdapter.notifyDataSetChanged()
                ICDeviceManager.shared().scanDevice(this@BindDeviceListsActivity)
            } else {
                devicesAdapter.notifyDataSetChanged()
                mViewModel.beginScan(mActivity)
            }

            // The refresh indicator is closed right away and does not wait for scan results, which
            // keep arriving through the observers.
            mBinding.smartRefreshLayout.finishRefresh()

        }
        // The button titled 刷新 repeats the refresh without a pull gesture. It also hands each
        // adapter the emptied list through setNewData, and it does not run the ICDeviceManager
        // setup.
        mBinding.topLL.tvShare.setOnClickListener {
            mBleDeviceList.clear()
            mLSDeviceInfoList.clear()
            mFGWeightDeviceList.clear()
            if (mViewModel.bleManagers != null) {
                mViewModel.bleManagers!!.cancelScan()
            }
            if (type == 6) {//绿动
                mLSDeviceListAdapter.setNewData(mLSDeviceInfoList)
                mLSDeviceListAdapter.notifyDataSetChanged()
                searchDeviceByRuleName(mActivity)
            } else if (type == 10) {

                mFGWeightDeviceListAdapter.setNewData(mFGWeightDeviceList)
                mFGWeightDeviceListAdapter.notifyDataSetChanged()
                ICDeviceManager.shared().scanDevice(this@BindDeviceListsActivity)
            } else {
                devicesAdapter.setNewData(mBleDeviceList)
                devicesAdapter.notifyDataSetChanged()
                mViewModel.beginScan(mActivity)
            }
        }
        // A true BSFAILETimeout value opens or re-shows the dialog that sends the user to the
        // system Bluetooth settings; a false value is ignored.
        LiveEventBus.get(Constants.BSFAILETimeout, Boolean::class.java).observe(mActivity, Observer {
            if (it) {
                showBSBINDDialog()
            }
        })
        // Last step of the type-4 path: the bind is sent only here, with bloodSugarUnitType and
        // the sn saved at selection. Other types ignore this event.
        LiveEventBus.get(Constants.BSBINDSUCCESS, Boolean::class.java).observe(mActivity, Observer {
            if (it) {
                if (type == 4) {
                    mViewModel.requestBSDevicesBind(
                        mActivity,
                        deviceId!!,
                        bloodSugarUnitType!!,
                        sn!!
                    )
                }
            }
        })

        // Adds each found device once per macAddress. Example: results with MACs A, B, A leave two
        // rows, A then B, and the adapter is refreshed only for the two additions.
        LiveEventBus.get(Constants.POST_LSWEIGHT_FIND, LSDeviceInfo::class.java).observe(mActivity, Observer {
            val result = LSDeviceInfoData()

            result.data = it
            // The empty-list branch only skips the duplicate scan; none on an empty list would
            // also return true and add the row.
            if (mLSDeviceInfoList.size > 0) {
                if (mLSDeviceInfoList.none { lo -> lo.data!!.macAddress == result.data!!.macAddress }) {
                    mLSDeviceInfoList.add(result)
                    mLSDeviceListAdapter.setNewData(mLSDeviceInfoList)
                    mLSDeviceListAdapter.notifyDataSetChanged()
                }


            } else {
                mLSDeviceInfoList.add(result)
                mLSDeviceListAdapter.setNewData(mLSDeviceInfoList)
                mLSDeviceListAdapter.notifyDataSetChanged()
            }
        })
        // Duplicates by macAddr are dropped here. Every result, appended or dropped, clears isAdd,
        // which lets onScanResult forward the next result.
        LiveEventBus.get(EventBusConstants.FGWEIGHT_FIND, ICScanDeviceInfo::class.java).observe(mActivity, Observer {
            if (mFGWeightDeviceList.size > 0) {
                for (info in mFGWeightDeviceList) {
                    if (it.macAddr == info.macAddr) {
                        isAdd = false
                        return@Observer
                    }
                }

            }
           mFGWeightDeviceList.add(it)
            mFGWeightDeviceListAdapter.setNewData(mFGWeightDeviceList)
            mFGWeightDeviceListAdapter.notifyDataSetChanged()

            isAdd = false
        })
        // 初始化蓝牙适配器
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Three outcomes. With no adapter, a dialog closes the screen. With a disabled adapter,
        // the system is asked to enable it and the flow resumes in onActivityResult. With an
        // enabled adapter, the flow goes straight to the permission check.
        if (bluetoothAdapter == null) {
            showNoSupportDialog()
        } else if (!bluetoothAdapter.isEnabled) {
            // 如果没有打开蓝牙，先提示打开蓝牙
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        } else {
            checkBluetoothPermission()
        }

    }
    /**
     * Request code matched in onActivityResult. Although it is declared after initView, Kotlin
     * sets property initializers at construction, so it is already 100 when initView runs.
     */
    val REQUEST_ENABLE_BT = 100
    /**
     * On API level S and above, the runtime Bluetooth permissions are requested together with fine
     * location; below that only fine location is requested. When all are already held, autoRefresh
     * starts the first scan through the refresh listener.
     */
    private fun checkBluetoothPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
            )
        }
        if (XXPermissions.isGranted(this, permissions)) {
            mBinding.smartRefreshLayout.autoRefresh()
        } else {
            // 申请多个权限
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // A partial grant does nothing: scanning starts only when every requested
                        // permission was granted.
                        if (allGranted) {
                            mBinding.smartRefreshLayout.autoRefresh()
                        }

                    }

                    override fun onDenied(denied: MutableList<String>, doNotAskAgain: Boolean) {
                        // doNotAskAgain means the system prompt will not appear again, so the user
                        // is pointed at the app's permission settings instead of being asked
                        // again.
                        if (doNotAskAgain) {
                            showPermissionNotAskDialog()
                        } else {
                            // 权限申请被拒绝了一次
                            showPermissionDeniedDialog()
                        }
                    }

                })

        }
    }

    /**
     * Outside taps are disabled, so the only exit is the confirm button, which opens the
     * permission settings page and finishes this screen.
     */
    private fun showPermissionNotAskDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    tvMessage.text = "获取相关权限失败"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        XXPermissions.startPermissionActivity(this@BindDeviceListsActivity)
                        finish()
                    }
                }
            })
            .show()
    }
    /**
     * Confirm runs the whole permission check again, which may end in this dialog a second time;
     * cancel finishes the screen.
     */
    private fun showPermissionDeniedDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    tvMessage.text = "获取相关权限失败，是否重新获取？"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        checkBluetoothPermission()
                    }
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }
    /**
     * Shown when BluetoothAdapter.getDefaultAdapter returns null; confirming finishes the screen,
     * since nothing here can work without an adapter.
     */
    private fun showNoSupportDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val tvMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    tvMessage.text = "设备不支持蓝牙"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        finish()
                    }
                }
            })
            .show()
    }

    /**
     * Holds the result half of the flow: the view model publishes scan hits, bind results, unit
     * results, reminder defaults and load state, and each is handled here on the main thread.
     */
    override fun initLiveDataObserve() {

        mViewModel.bindDeviceData.observe(this, Observer {

            // For type 4 a bind result is not the end: the unit type is posted first, and the
            // success dialog comes from the mBloodSugarSetDanweiDataBean observer. All other types
            // show the success dialog now.
            if (type == 4) {
                mViewModel.postBloodSugarSetDanwei(mActivity, deviceId!!, currentDanweiType!!)
            } else {
                showDialogBind()
            }
        })
        // The body is empty, but both success dialogs read this value with !!, so the view model
        // must set it before the user confirms.
        mViewModel.needbindDeviceData.observe(this, Observer {

        })
        mViewModel.mRemindListDefaultData.observe(this, Observer {
            // defaultList is replaced by the emitted list. It is passed to NeedAddRemindActivity
            // as JSON with type 1 and position -1, and this screen finishes.
            defaultList.clear()
            defaultList = it as ArrayList<RemindListDefaultData>
            val intent = Intent(mActivity, NeedAddRemindActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putInt("position", -1)
            bundle.putString("list", GsonUtils.toJson(defaultList))
            intent.putExtras(bundle)
            startActivity(intent)
            finish()
        })
        mViewModel.mBleDeviceData.observe(this, Observer {

            // Each emitted device is appended with no duplicate check, unlike the type-6 and
            // type-10 observers.
            mBleDeviceList.add(it)
            if (mBleDeviceList.isEmpty() || mBleDeviceList.size <= 0) {
                devicesAdapter.bindToRecyclerView(mBinding.deviceListRV)
                devicesAdapter.setEmptyView(R.layout.layout_data_empty)
            } else {
                devicesAdapter.setNewData(mBleDeviceList)
                devicesAdapter.notifyDataSetChanged()
            }
        })
        mViewModel.mBleDeviceMac.observe(this, Observer {
            // For type 4 the emitted MAC is ignored, and indication is opened on the stored
            // mBleDevice with entries 0 and 2 of Constants.ts42b1. Other types bind with the
            // emitted MAC.
            if (type == 4) {
                mViewModel.openBleIndicate(mBleDevice, Constants.ts42b1[0], Constants.ts42b1[2])
            } else {
                mViewModel.requestDevicesBind(mActivity, deviceId!!, it)
            }
        })
        mViewModel.mBloodSugarSetDanweiDataBean.observe(this, Observer {
            // The unit type is saved locally only once the unit result arrives, not when it was
            // first read from the intent.
            SpUtils.putInt("currentDanweiType", currentDanweiType!!)
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.connected_succeed_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            // Confirm tears down the view model's BLE manager before leaving. It
                            // then loads reminder defaults when needbindDeviceData is true, or
                            // returns to MainActivity after posting back_main.
                            mBleDeviceList.clear()
                            if (mViewModel.bleManagers != null) {
                                mViewModel.bleManagers!!.disconnectAllDevice()
                                mViewModel.bleManagers!!.destroy()
                            }
                            dialog.dismiss()
                            if (mViewModel.needbindDeviceData.value!!) {
                                mViewModel.getRemindListDefault(mActivity, "3")
                            } else {
                                LiveEventBus.get<Boolean>("back_main").post(true)
                                startActivity(Intent(mActivity, MainActivity::class.java))
                                finish()
                            }
                        }
                    }
                })
                .show()
            // REFRESH_LIST is posted as soon as the dialog is shown, not when the user confirms
            // it.
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
        })

        // Loading and unknown states do nothing. Fail and Success both close the progress dialog,
        // and Fail also shows its message as a toast.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {

                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@BindDeviceListsActivity, it.msg, 2000)
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                else -> {
                }
            }
        })

    }

    /**
     * Success dialog for every type except 4. On confirm it clears the lists, tears down the view
     * model's BLE manager, and for type 6 also disconnects through BleHelper before choosing the
     * same two exits as the unit-result dialog.
     */
    private fun showDialogBind() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.connected_succeed_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        mBleDeviceList.clear()
                        mLSDeviceInfoList.clear()
                        if (mViewModel.bleManagers != null) {
                            mViewModel.bleManagers!!.disconnectAllDevice()
                            mViewModel.bleManagers!!.destroy()
                        }
                        if (type == 6) {
                            BleHelper.getInstance(mActivity).disConnectDevice()
                        }
                        dialog.dismiss()
                        if (mViewModel.needbindDeviceData.value!!) {
                            mViewModel.getRemindListDefault(mActivity, "3")
                        } else {
                            LiveEventBus.get<Boolean>("back_main").post(true)
                            startActivity(Intent(mActivity, MainActivity::class.java))
                            finish()
                        }
                    }
                }
            })
            .show()
        // As with the unit-result dialog, REFRESH_LIST goes out when the dialog is shown.
        LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
    }

    private fun showBSBINDDialog() {
        // A single dialog instance is kept while it is attached. Repeated timeouts re-show it if
        // it is hidden instead of stacking new ones.
        if (mBSBINDDialog?.dialog != null) {
            if (!mBSBINDDialog!!.dialog!!.isShowing) {
                mBSBINDDialog!!.dialog!!.show()
            }
        } else {
            mBSBINDDialog = WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.common_img_dialog)
                .setWidthScale(1.0f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.color.transparent)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        val title = holder.getView<TextView>(R.id.tv_alert_dialog_title)
                        title.text = mActivity.resources.getString(R.string.text_jump_to_bind)
                        val message = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                        message.text = mActivity.resources.getString(R.string.text_jump_to_bind_two)
                        // Confirm disconnects the view model's devices and opens the system
                        // Bluetooth settings without finishing, so returning lands back on this
                        // list.
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            dialog.dismiss()

                            if (mViewModel.bleManagers!! != null){
                                mViewModel.bleManagers!!.disconnectAllDevice()
                            }
                            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                        }
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                        }

                    }
                })
                .show()
        }
    }
    /**
     * Plain mutable holder; every field starts as false or null.
     */
    protected class StateResult {
        var wifiConnected = false
        var is5G = false
        var address: InetAddress? = null
        var locationRequirement = false
        var permissionGranted = false
        var ssid: String? = null
        var bssid: String? = null
        var ssidBytes: ByteArray? = null
        var message: CharSequence? = null
    }
    /**
     * Only RESULT_OK for REQUEST_ENABLE_BT continues to the permission check. If the user declines
     * the enable prompt, the screen stays open with no scan started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_ENABLE_BT -> {
                    // 用户已经打开蓝牙，继续检查其他权限
                    checkBluetoothPermission()
                }
            }
        }
    }
    /**
     * Stops what this type started: a BleHelper disconnect for type 6 and ICDeviceManager.stopScan
     * for type 10. For every type, the view model's BLE is closed and the list is emptied.
     */
    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        if (type == 6) {
            BleHelper.getInstance(mActivity).disConnectDevice()
        }
        if (type == 10) {
            ICDeviceManager.shared().stopScan()
        }
       mViewModel.closeBle()
        mBleDeviceList.clear()
    }

    /**
     * Results that are not fat scales are dropped. The post waits 1000 ms through
     * postDelayedOnLifecycle, and results arriving in that window are discarded because isAdd is
     * still true, so the list fills at about one new device per second.
     */
    override fun onScanResult(icScanDeviceInfo: ICScanDeviceInfo) {
        synchronized(this) {
            // Only one fat-scale result gets through at a time. isAdd stays true until the
            // FGWEIGHT_FIND observer handles the result and clears it. The synchronized block
            // keeps two concurrent scan callbacks from both passing the check.
            if (icScanDeviceInfo.type == ICConstant.ICDeviceType.ICDeviceTypeFatScale && !isAdd) {
                isAdd = true
               postDelayedOnLifecycle(1000){
                    LiveEventBus.get<ICScanDeviceInfo>(EventBusConstants.FGWEIGHT_FIND).post(icScanDeviceInfo)
                }

            }
        }

    }

}
