/*
 * Binds a device to a card number and then sends the user onward once the view model reports
 * success. The number comes from one of three places: the input field (sent by the next button), a
 * blood-pressure SN event on the event bus, or a "mac" extra read in initRequestData. All three
 * call requestDevicesBind with deviceId_2. The view model answers through LiveData: bindDeviceData
 * opens a confirmation dialog whose button either fetches the default reminder list or returns to
 * MainActivity, and loadState drives the progress dialog and the next button's visibility.
 */
package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.databinding.ActivityDevicesBindToNbBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.remind.ui.NeedAddRemindActivity
import com.melrirex.medisana.utils.ShowTitleDialogBtOnclick
import com.melrirex.medisana.utils.ShowTitleDialogBuilder
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.RemindListDefaultData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class BindDeviceToNBActivity : BaseDeviceControllerActivity<ActivityDevicesBindToNbBinding, DeviceViewModel>() {
    var userInfo: UserBodyDataBean? = null

    private var mBssid: String? = null
    private var mSsid: String? = null
    private var mSsidBytes: ByteArray? = null

    private var networkImg: String? = null
    private var initNetDesc: String? = null
    private var deviceId_2: String? = null

    private var mWifiManager: WifiManager? = null

    override fun ActivityDevicesBindToNbBinding.initView() {

        // The launching intent must carry extras, or every `!!` here throws; a missing "type"
        // reads as 0 and missing strings read as null.
        type = intent.extras!!.getInt("type")
        name = intent.extras!!.getString("name")
        deviceId = intent.extras!!.getString("deviceId")
        // Every bind call uses this copy with `!!`, so a launch without a "deviceId" extra fails
        // at the first bind attempt, not here.
        deviceId_2 = deviceId
        img = intent.extras!!.getString("img")
        networkImg = intent.extras!!.getString("networkImg")
        initNetDesc = intent.extras!!.getString("initNetDesc")

        mBinding.topLL.tvTitle.text = "绑定设备"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        GlideImageLoadUtils.displayImage(mActivity, networkImg, mBinding.ivOne)
        mBinding.btnNext.setOnClickListener {
            // Only an empty field is rejected; any other text, including spaces, is sent unchanged
            // as the card number.
            if (mBinding.edWifiCardNum.text.toString().isNotEmpty()) {
                mViewModel.requestDevicesBind(mActivity, deviceId_2!!, mBinding.edWifiCardNum.text.toString())
            } else {
                ToastUtil.showToast(mActivity, "请输入绑定的卡号")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The base-class dialog is closed here so it does not outlive the window it is attached
        // to.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    private fun showProgress(show: Boolean) {
        if (show) showProgressDialog() else dismissProgressDialog()
    }

    override fun initLiveDataObserve() {
        mViewModel.bindDeviceData.observe(this, { s ->
            ShowTitleDialogBuilder()
                    .isShowRightBt(true)
                    .RightBtClick(object : ShowTitleDialogBtOnclick {
                        override fun onclick(fragment: DialogFragment, view: View) {
                            fragment.dismiss()
                            //需要添加提醒时先获取默认提醒列表，否则返回首页
                            if (mViewModel.needbindDeviceData.value!!) {
                                mViewModel.getRemindListDefault(mActivity, "3")
                            } else {
                                LiveEventBus
                                        .get<Boolean>("back_main")
                                        .post(true)
                                startActivity(Intent(mActivity, MainActivity::class.java))
                                mActivity.finish()
                            }
                        }
                    })
                    .init()
                    .show(supportFragmentManager, "")
            // This refresh is posted as soon as the bind result arrives, before the user presses
            // the dialog button.
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH_LIST).post(true)
        })

        mViewModel.mRemindListDefaultData.observe(this, { remindListDefaultData ->
            defaultList.clear()
            // The list is passed on as a JSON string, so NeedAddRemindActivity receives a copy,
            // not this list instance.
            defaultList = remindListDefaultData as ArrayList<RemindListDefaultData>
            val intent1 = Intent(mActivity, NeedAddRemindActivity::class.java)
            intent1.putExtras(Bundle().apply {
                putInt("type", 1)
                putInt("position", -1)
                putString("list", GsonUtils.toJson(defaultList))
            })
            // "back_main" is posted on both exits from a successful bind, so listeners hear it
            // whether the user goes to reminders or to MainActivity.
            LiveEventBus
                    .get<Boolean>("back_main")
                    .post(true)
            startActivity(intent1)
            finish()
        })

        mViewModel.needbindDeviceData.observe(this, { s ->


        })

        mViewModel.loadState.observe(this, { loadState ->
            when (loadState) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@BindDeviceToNBActivity, loadState.msg, 2000)
                    // The button is shown again on failure because the SN event path hides it
                    // before binding; this allows a manual retry.
                    mBinding.btnNext.visibility = View.VISIBLE
                }
                is LoadState.Success -> {

                    dismissProgressDialog()

                }
            }
        })

        LiveEventBus
                .get(EventBusConstants.BLOOD_PRESSURE_SN, String::class.java)
                .observe(mActivity) {
                    if (it.isNotEmpty()) {
                        // The button is hidden so the user cannot start a second bind while the
                        // scanned number is being submitted.
                        mBinding.btnNext.visibility = View.INVISIBLE
                        mViewModel.requestDevicesBind(mActivity, deviceId_2!!, it)
                    }
                }
    }

    var isGB = true
    var connectedTimes = 0

    override fun initRequestData() {
        // The stored profile is loaded before the optional bind from the "mac" extra starts.
        userInfo = SpUtils.getUserInfoData()
        // A device push names the card (AddDevicesActivity): it is bound as a typed one is.
        intent.extras!!.getString("mac")?.let { mViewModel.requestDevicesBind(mActivity, deviceId_2!!, it) }
    }

    private val REQUEST_PERMISSION = 1
}
