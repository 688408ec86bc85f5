/*
 * Lets the user edit a blood-pressure target that arrives as a JSON string under the "target"
 * extra. The parsed bean supplies the last systolic and diastolic readings, the current targets
 * and the completion date. Its id is sent back so the view model edits that record. Tapping Next
 * checks that both target fields are filled, then sends them with the family id and the picked
 * date. The screen closes once editBloodPressTarget emits, while loadState drives the progress
 * dialog and the error toasts.
 */
package com.melrirex.medisana.deepseek.ui

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivitySetBloodPressTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIBloodPressTargetDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class SetBloodPressTargetActivity :
    BaseActivity<ActivitySetBloodPressTargetBinding, DeepSeekViewModel>() {

    /**
     * Raw JSON from the launching intent; the `!!` on extras makes the screen throw if it is
     * opened with no extras at all.
     */
    var target: String? = null
    var familyId: String = ""

    override fun ActivitySetBloodPressTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "设置新目标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        target = intent.extras!!.getString("target")
        val healthData = GsonUtils.fromJson(target, AIBloodPressTargetDataBean::class.java)
        // Each last reading, diastolic and systolic, is checked on its own: 0 shows "--", and any
        // other value shows its number. For example, systolicPressureLast 128 with
        // diastolicPressureLast 0 shows "128" and "--".
        if (healthData.diastolicPressureLast==0){
            mBinding.tvLastLow.text="--"
        }else{
            mBinding.tvLastLow.text = healthData.diastolicPressureLast.toString()
        }
        if (healthData.systolicPressureLast==0){
            mBinding.tvLastHigh.text="--"
        }else{
            mBinding.tvLastHigh.text = healthData.systolicPressureLast.toString()
        }

        // Target fields are filled only for non-zero values, so a target of 0 leaves the field
        // blank and the empty-field check on Next will then stop the submit.
        if (healthData.systolicPressure!=0){
            mBinding.etHigh.setText(healthData.systolicPressure.toString())
        }
        if (healthData.diastolicPressure!=0){
            mBinding.etLow.setText(healthData.diastolicPressure.toString())
        }

        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"

        //时间转化为时间戳
        if (DateUtils.parseTimeToMillis(healthData.bpCompleteDate) != 0L)
            // Only a non-zero parse result moves the picker; otherwise it keeps its own default
            // date.
            mBinding.dp.setDefaultMillisecond(DateUtils.parseTimeToMillis(healthData.bpCompleteDate))

        // The high field is checked before the low one, and the first empty field shows its toast
        // and stops the submit.
        mBinding.btnNext.setOnClickListener {
            val high = mBinding.etHigh.text.toString()
            if (TextUtils.isEmpty(high)) {
                ToastUtil.showToast(this@SetBloodPressTargetActivity, "请输入目标高压")
                return@setOnClickListener
            }
            val low = mBinding.etLow.text.toString()
            if (TextUtils.isEmpty(low)) {
                ToastUtil.showToast(this@SetBloodPressTargetActivity, "请输入目标低压")
                return@setOnClickListener
            }

            // Sends the record id, the family id, the high and low texts as typed and only the
            // date part of the picker.
            mViewModel.editBloodPressTarget(
                this@SetBloodPressTargetActivity,
                healthData.id,
                familyId,
                high,
                low,
                DateUtils.getNowTimeYMD(mBinding.dp.getMillisecond())
            )
        }
    }

    override fun initLiveDataObserve() {
        mViewModel.loadState.observe(this, {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
            }
        })
        // This is the only place the screen finishes after a submit; a Fail state just hides the
        // dialog and shows the message.
        mViewModel.editBloodPressTarget.observe(this, {
            finish()
        })

    }

    override fun initRequestData() {

    }
}
