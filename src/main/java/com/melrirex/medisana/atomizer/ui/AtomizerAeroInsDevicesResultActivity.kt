/*
 * Shows the result of a finished atomizer check and asks whether to keep it. On launch, the screen
 * reads the serial, device id, mode and duration from the intent, and the family id from stored
 * preferences. The back button in the top bar and the hardware back key both open the same save
 * dialog. Choosing yes builds an upload record and sends it through the view model. The observer
 * on the upload result then shows a toast, posts a refresh event and closes the screen. Choosing
 * cancel closes the screen without uploading.
 */
package com.melrirex.medisana.atomizer.ui

import android.view.Gravity
import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.atomizer.viewmodel.AtomizerViewModel
import com.melrirex.medisana.databinding.ActivityAtomizerAeroinsDevicesResultBinding
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.DevicesAtomizerResultData
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.EventBusConstants
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import java.text.SimpleDateFormat

/**
 * 雾化器检测结果页面
 */

class AtomizerAeroInsDevicesResultActivity :
    BaseActivity<ActivityAtomizerAeroinsDevicesResultBinding, AtomizerViewModel>() {

    var familyId = ""
    var sn: String? = null
    var deviceId: String? = null
    var isDirect = false
    var time = 0

    override fun ActivityAtomizerAeroinsDevicesResultBinding.initView() {
        // The `!!` on `extras` throws if the activity starts without extras. `sn` and `deviceId`
        // may still be null here, but `savaData` asserts them non-null later.
        sn = intent.extras!!.getString("sn")
        deviceId = intent.extras!!.getString("deviceId")
        isDirect = intent.extras!!.getBoolean("isDirectMode")
        time = intent.extras!!.getInt("time")
        // The stored value replaces the default "0" only when it is non-empty, so a missing or
        // empty entry both give "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        // Only the mode label changes here; the numeric mode code is chosen in `savaData`.
        if (isDirect) {
            mBinding.tvModel.setText("直喷")
        } else {
            mBinding.tvModel.setText("呼吸")
        }
        // time is in seconds, so 90 shows "01:30". Minutes wrap after 59.
        val simpleDateFormat = SimpleDateFormat("mm:ss")
        simpleDateFormat.timeZone = java.util.TimeZone.getTimeZone("UTC")
        // Multiplying by `1000L` makes the millisecond value a `Long`, so large second counts do
        // not overflow `Int`.
        mBinding.tvTime.setText(simpleDateFormat.format(time * 1000L))
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            showIsSaveDataDialog()
        }
    }

    override fun initRequestData() {

    }

    /**
     * Builds a modal dialog that cannot be dismissed by tapping outside, so the user must choose
     * save or discard.
     */
    private fun showIsSaveDataDialog() {
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.logout_dialog)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text = "是否保存数据？"
                    // The dialog closes before the upload starts. The screen stays open until the
                    // upload observer calls `finish`.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()

                        //保存数据
                        savaData()
                    }
                    // Discarding closes the screen directly, and no upload or refresh event is
                    // sent.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        dialog.dismiss()
                        finish()

                    }
                }
            })
            .show()
    }

    /**
     * Only the key-down of back is consumed and turned into the save prompt. Other keys, and the
     * back key-up, go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            showIsSaveDataDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Builds the upload record from the fields set in `initView`. `sn!!` and `deviceId!!` throw if
     * either extra was absent.
     */
    private fun savaData() {
        val uploadRequestData = DevicesAtomizerResultData()
        //家庭
        uploadRequestData.familyId = familyId
        //序列号
        uploadRequestData.serialNumber = sn!!
        //设备id
        uploadRequestData.deviceId = deviceId!!
        //检测模式 1呼吸 2直喷
        if (isDirect) {
            uploadRequestData.checkMode = 2
        } else {
            uploadRequestData.checkMode = 1
        }
        //检测时长
        uploadRequestData.checkSecond = time
        //时间戳
        uploadRequestData.checkTime = System.currentTimeMillis()
        // The result arrives through `upLoadAtomizerBean`, which `initLiveDataObserve` watches.
        mViewModel.uploadAtomizerData(this, uploadRequestData)
    }

    override fun initLiveDataObserve() {
        // Each emitted message is shown as a toast. A `true` value is posted on the REFRESH key so
        // that listening screens can reload, and then this screen closes.
        mViewModel.upLoadAtomizerBean.observe(this, Observer {
            ToastUtil.showToast(mActivity, it, 2000)
            LiveEventBus.get<Boolean>(EventBusConstants.REFRESH).post(true)
            finish()
        })
    }
}
