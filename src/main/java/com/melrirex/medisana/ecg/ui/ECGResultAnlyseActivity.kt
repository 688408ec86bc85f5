/*
 * Shows an ECG analysis report for one recording, built entirely in initView from intent extras
 * and the stored member profile. Heart rate, time, image URLs and RR and SDNN figures come from
 * the extras, and the recording time is formatted for display. The user header is filled from
 * SpUtils.getMemberInfo. The help icons are wired to dialogs, and the report link forwards the
 * data in a Bundle to ECGResultAnlyseDetailActivity. No data is fetched from the DeviceViewModel.
 */
package com.melrirex.medisana.ecg.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melrirex.medisana.databinding.ActivityDevicesResultAnlyseEcgBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.TimeUtil

class ECGResultAnlyseActivity : BaseDeviceControllerActivity<ActivityDevicesResultAnlyseEcgBinding,DeviceViewModel>() {

    var userInfo: UserBodyDataBean? = null
    var familyId = ""
    var hrData = ""
    var time = ""
    var dayTime = ""




    override fun ActivityDevicesResultAnlyseEcgBinding.initView() {
        // The hrData and time extras are required; if either is missing, this line throws.
        hrData = intent.extras!!.getString("hrData")!!
        time = intent.extras!!.getString("time")!!
        img = intent.extras!!.getString("img")
        imgDetail = intent.extras!!.getString("imgDetail")

        // Bundle.getLong returns 0 when day is absent, so a report opened without a recording time
        // is stamped with the current time instead.
        if(intent.extras!!.getLong("day").toInt()!=0){
            dayTime = TimeUtil(mActivity).getTimeByTimeMillis(intent.extras!!.getLong("day"),"yyyy-MM-dd HH:mm")
            mBinding.userECGLL.tvTime.text = dayTime
        }else{
            dayTime = TimeUtil(mActivity).getTimeByTimeMillis(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")
            mBinding.userECGLL.tvTime.text = dayTime
        }



        // Falls back to "0" both when no family member is stored and when the stored value is
        // blank.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }

        mBinding.topLL.tvTitle.text="心电图分析报告"
        //返回
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }

        mBinding.userECGLL.completeReportLL.visibility = View.VISIBLE

        // This screen shows only the overview trace, while the detail image URL is passed on to
        // the next screen.
        mBinding.userECGLL.ivHRPic.visibility = View.VISIBLE
        mBinding.userECGLL.ivHRPicDetial.visibility = View.GONE

        // Sends the heart rate, both image URLs and the formatted dayTime to the detail screen,
        // with time set to the fixed string "30".
        mBinding.userECGLL.completeReportLL.setOnClickListener { view ->
            val intent = Intent(mActivity, ECGResultAnlyseDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("hrData", hrData)
            bundle.putString("time", "30")
            bundle.putString("imgDetail", imgDetail)
            bundle.putString("img", img)
            bundle.putString("dayTime", dayTime)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // A stored member profile is required here, and this local value, not the userInfo field,
        // fills the header.
        val userInfo= SpUtils.getMemberInfo()!!
        // A value of 0 leaves only the divider, while 1 and 2 append the male and female labels;
        // any other value leaves the text as laid out.
        when (userInfo.sex) {
            0 -> {
                mBinding.userECGLL.tvAlertDialogSex.text = "｜"
            }
            1 -> {
                mBinding.userECGLL.tvAlertDialogSex.text = "｜男"
            }

            2 -> {
                mBinding.userECGLL.tvAlertDialogSex.text = "｜女"
            }

        }

        mBinding.userECGLL.tvHrTitle.text =
            "平均心率 " +hrData+ " 次/分"
        mBinding.userECGLL.tvAlertDialogName.text =
            userInfo.nickName


        mBinding.userECGLL.tvHRheight.text = userInfo.nickName

        mBinding.userECGLL.tvHRheight.text = userInfo.height


        // These extras may be absent, and a null string leaves the TextView empty.
        mBinding.userECGLL.tvFastHr.text =
            intent.extras!!.getString("highHR")
        mBinding.userECGLL.tvSlowHr.text =
            intent.extras!!.getString("lowHR")
        mBinding.userECGLL.tvMaxRR.text =
            intent.extras!!.getString("maxRR")
        mBinding.userECGLL.tvMinRR.text =
            intent.extras!!.getString("minRR")
        mBinding.userECGLL.tvAvgRR.text =
            intent.extras!!.getString("avgRR")
        mBinding.userECGLL.tvSDNN.text =
            intent.extras!!.getString("SDNN")
        mBinding.userECGLL.tvAvgHR.text =
           intent.extras!!.getString("hrData")

        mBinding.userECGLL.tvHRAge.text = userInfo.age.toString()

        // Each help icon passes its explanation string resource to showCommonDialog.
        mBinding.userECGLL.tvAvgHRhelp.setOnClickListener {
            showCommonDialog(mActivity.resources.getString(com.melrirex.medisana.R.string.avg_hr_text))
        }
        mBinding.userECGLL.tvAvgRRhelp.setOnClickListener {

            showCommonDialog(mActivity.resources.getString(com.melrirex.medisana.R.string.avg_rr_text))
        }
        mBinding.userECGLL.tvSDNNhelp.setOnClickListener {
            showCommonDialog(mActivity.resources.getString(com.melrirex.medisana.R.string.avg_sdnn_text))
        }

        GlideImageLoadUtils.displayRoundImage(
            mActivity,
            userInfo.headPic, mBinding.userECGLL.ivHead,
            com.melrirex.medisana.R.mipmap.img_default_head
        )
        GlideImageLoadUtils.displayImage(mActivity, img, mBinding.userECGLL.ivHRPic)

    }



    /**
     * Nothing is requested or observed here, because every value on this screen comes from the
     * intent extras and SpUtils.
     */
    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {

    }


}
