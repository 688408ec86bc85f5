/*
 * Screen that binds the device whose type, id and image arrive as intent extras. For type 1,
 * tapping Next checks Bluetooth, shows a binding dialog and starts a Bluetooth bind. A successful
 * bind then sends the device id and the stored MAC address to the server through DeviceViewModel.
 * The ViewModel's LiveData drive the rest. Binding success refreshes lists. A success dialog
 * either fetches default reminders, which leads to NeedAddRemindActivity, or returns to
 * MainActivity. A shared load state toggles the progress dialog. Leaving the screen disconnects
 * the device.
 */
package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.GsonUtils
import com.belsavex.cft308blelibrary.cmd.invoker.CFT308Invoker
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDevicesBindBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.remind.ui.NeedAddRemindActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class BindDeviceActivity :
    BaseDeviceControllerActivity<ActivityDevicesBindBinding, DeviceViewModel>(){

    var userInfo: UserBodyDataBean?=null

    override fun ActivityDevicesBindBinding.initView() {
        // The invoker is created before any Bluetooth call below; it and the type, deviceId and
        // img fields are assigned here but not declared in this class.
        CFT308Invoker=CFT308Invoker(mActivity)
        // Runtime permissions exist only from API 23, so the permission request is skipped on
        // older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            autoObtainLocationPermission()
        }
        // The result is ignored here; the same check runs again when Next is tapped.
        ChikcBlue(0)

        // The intent must carry extras or this throws; a missing "type" reads as 0.
        type=intent.extras!!.getInt("type")
        deviceId=intent.extras!!.getString("deviceId")
        img=intent.extras!!.getString("img")


        mBinding.topLL.tvTitle.text= "绑定设备"

        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        // Only 1 is labelled as a thermometer; every other value, including 0 from a missing
        // extra, is labelled as a blood pressure monitor.
        when(type){
            1->{
                mBinding.tvDeviceName.text= "温度计"
            }
            else->{
                mBinding.tvDeviceName.text= "血压仪"
            }
        }


        GlideImageLoadUtils.displayImage(mActivity, img, mBinding.ivTwo, R.mipmap.img_default)

        mBinding.btnNext.setOnClickListener {
            when(type){
                1->{
                    // The bind starts only when ChikcBlue(0) returns true; otherwise the tap has
                    // no effect.
                    if(ChikcBlue(0)) {
                        showBindingDialog("温度计")
                        // The listener is registered before bindDevices() so that it is in place
                        // when the bind reports back.
                        setOnBindSuccessListener(object :
                            BaseDeviceControllerActivity.OnBindSuccessListener {
                            override fun onBindSuccess(result: String) {
                                // Hiding Next stops a second bind from being started, and
                                // INVISIBLE keeps the button's layout space.
                                mBinding.btnNext.visibility=View.INVISIBLE
                                // Falls back to an empty string when no MAC is stored, and that
                                // value is still sent.
                                val macAddress= SpUtils.getString(MAC_ADDRESS_KEY,"")
                                mViewModel.requestDevicesBind(mActivity, deviceId!!,macAddress)
                            }

                            // This screen acts only on bind success; the remaining callbacks are
                            // left empty.
                            override fun onConnectedSuccess(result: String) {

                            }

                            override fun onBindFail(result: String) {

                            }

                            override fun onDisConnected(result: String) {

                            }

                            override fun onNotifySuccess(result: String) {

                            }

                            override fun onWriteSuccess(result: String) {

                            }

                            override fun onDataRecive(result: String) {

                            }

                        })
                        bindDevices()
                    }
                }
                else->{
                    // For other device types only the dialog is shown; no bind is started from
                    // this screen.
                    showBindingDialog("血压仪")
                }
            }
        }
    }

    override fun initLiveDataObserve() {
        //设备绑定成功
        mViewModel.bindDeviceData.observe(this, Observer {
            // Once the server bind succeeds, any observer of REFRESH_LIST is told to reload.
            LiveEventBus.get<Any>(EventBusConstants.REFRESH_LIST).post(true)
        })
        //需要添加默认提醒
        mViewModel.needbindDeviceData.observe(this, Observer {
            // The value is captured for the click handler below; true means default reminders must
            // be added next.
            var needJump=it

            // Outside taps are disabled, so the user must tap the message to continue.
            WLDDialog.init(supportFragmentManager)
                .setLayoutRes(R.layout.bind_success_dialog)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                        // The message view serves as the dialog's confirm button.
                        holder.setOnClickListener(R.id.tv_alert_dialog_message) {
                            LiveEventBus.get<Any>(EventBusConstants.REFRESH_LIST).post(true)
                            dialog.dismiss()

                            if(needJump){
                                // The navigation happens later, in the mRemindListDefaultData
                                // observer, once the list arrives.
                                mViewModel.getRemindListDefault(mActivity,"3")
                            }else{
                                LiveEventBus.get<Any>("back_main").post(true)
                                startActivity(Intent(mActivity,MainActivity::class.java))
                                finish()
                            }

                        }
                    }
                })
                .show()

        })

        mViewModel.mRemindListDefaultData.observe(this, Observer {
            defaultList.clear()
            // The emitted list replaces defaultList; the cast requires the ViewModel to emit an
            // ArrayList.
            defaultList = it as java.util.ArrayList<RemindListDefaultData>

            val intent=Intent(mActivity, NeedAddRemindActivity::class.java)
            val bundle : Bundle=Bundle()

            bundle.putInt("type",1)
            bundle.putInt("position",-1)
            // The list is passed to NeedAddRemindActivity as JSON, since a Bundle cannot hold the
            // objects directly.
            bundle.putString("list", GsonUtils.toJson(defaultList))
            intent.putExtras(bundle)

            LiveEventBus.get<Any>("back_main").post(true)
            startActivity(intent)
            finish()

        })

        // Every request that updates this shared loadState shows or hides the same progress
        // dialog; failures also show a toast with the message, with 2000 passed as the duration.
        mViewModel.loadState.observe(this, Observer {
            when(it){
                is LoadState.Loading->{
                    showProgressDialog()
                }
                is LoadState.Success->{
                    dismissProgressDialog()
                }
                is LoadState.Fail->{
                    dismissProgressDialog()
                    ToastUtil.showToast(this@BindDeviceActivity,it.msg,2000)
                }
            }

        })
    }

    override fun initRequestData() {
        // User info is read from local storage when request data is initialised.
        userInfo= SpUtils.getUserInfoData()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Leaving the screen, whether the bind succeeded or not, tears down the Bluetooth
        // connection.
        disConnetedDevices()
    }
}
