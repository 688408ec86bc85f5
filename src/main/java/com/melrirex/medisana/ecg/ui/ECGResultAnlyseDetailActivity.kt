/*
 * Shows an ECG analysis report for the stored default family member. initView reads heart rate,
 * time, image values and the day label from the launching Intent extras. It hides the full-report,
 * data, bottom-rate and heart-rate picture sections, then fills in the member's name, sex mark,
 * height, age and avatar, and loads the detail image. No data is requested or observed; both hooks
 * are left empty.
 */
package com.melrirex.medisana.ecg.ui

import android.view.View
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityDevicesResultAnlyseEcgBinding
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.devices.viewmodel.DeviceViewModel
import com.qualatia.wldlibrary.bean.FamilyMembersDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.SpUtils

/**
 *
 * @Description 心电分析明细详情
 */
class ECGResultAnlyseDetailActivity :
    BaseDeviceControllerActivity<ActivityDevicesResultAnlyseEcgBinding, DeviceViewModel>() {
    var userInfo: UserBodyDataBean? = null
    var familyId: String = "" //当前用户
    var time: String = ""
    var hrData: String = ""
    override fun initRequestData() {

    }

    override fun initLiveDataObserve() {
    }

    override fun ActivityDevicesResultAnlyseEcgBinding.initView() {
        // hrData and time must be present in the extras, because their force-unwraps throw
        // otherwise. img and imgDetail may be null.
        hrData = intent.extras!!.getString("hrData")!!
        time = intent.extras!!.getString("time")!!
        img = intent.extras!!.getString("img")
        imgDetail = intent.extras!!.getString("imgDetail")
        mBinding!!.userECGLL.tvTime.text = intent.extras!!.getString("dayTime")
        // Reads the stored family member id with "0" passed as the default. If the stored value is
        // an empty string, it also falls back to "0".
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        } else {
            "0"
        }
        mBinding!!.topLL.tvTitle.text = "心电图分析报告"
        mBinding!!.topLL.tpocBackLlayout.setOnClickListener { finish() }
        mBinding!!.userECGLL.completeReportLL.visibility = View.GONE

        mBinding!!.userECGLL.ecgDataLL.visibility = View.GONE
        mBinding!!.userECGLL.tvHrBottom.visibility = View.GONE
        mBinding!!.userECGLL.ivHRPic.visibility = View.GONE

        // Requires member info to be saved in SpUtils; if it is missing, the force-unwrap throws.
        val defultMemberInfo: FamilyMembersDataBean = SpUtils.getMemberInfo()!!
        // Sex code 1 shows male and 2 shows female, both after the separator. Code 0 shows only
        // the separator. Any other code leaves the layout's text unchanged.
        when (defultMemberInfo.sex) {
            0 -> {
                mBinding!!.userECGLL.tvAlertDialogSex.text = "｜"
            }
            1 -> {
                mBinding!!.userECGLL.tvAlertDialogSex.text = "｜男"
            }
            2 -> {
                mBinding!!.userECGLL.tvAlertDialogSex.text = "｜女"
            }

        }

        // For example, hrData "72" gives "平均心率 72 次/分".
        mBinding!!.userECGLL.tvHrTitle.text = "平均心率 $hrData 次/分"

        mBinding!!.userECGLL.tvAlertDialogName.text = defultMemberInfo.nickName
        mBinding!!.userECGLL.tvHRheight.text = defultMemberInfo.nickName
        mBinding!!.userECGLL.tvHRheight.text = defultMemberInfo.height
        mBinding!!.userECGLL.tvHRAge.text = defultMemberInfo.age.toString()
        GlideImageLoadUtils.displayRoundImage(
            mActivity,
            defultMemberInfo.headPic,
            mBinding!!.userECGLL.ivHead, R.mipmap.img_default_head
        )
        // The detail image uses imgDetail as read from the extras. The img value read above is not
        // displayed in this method.
        GlideImageLoadUtils.displayImage(
            mActivity,
            imgDetail,
            mBinding!!.userECGLL.ivHRPicDetial
        )
    }
}
