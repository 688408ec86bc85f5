/*
 * Lets the user edit an AI weight-loss target that arrives as JSON in the intent's "target" extra.
 * The last measured weight, BMI and body fat are shown, and the goal fields and completion date
 * are prefilled. Next sends the three non-empty goals, the bean's id, the family member id and the
 * picked date to the view model's editWeightTarget. Load state drives the progress dialog and
 * error toasts, and any emission of the edit result closes the screen.
 */
package com.melrirex.medisana.deepseek.ui

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivitySetWeightTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIWeightTargetDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

/**
 * 设置AI减肥目标
 */
class SetWeightTargetActivity :BaseActivity<ActivitySetWeightTargetBinding, DeepSeekViewModel>(){

    var target: String? = null
    var familyId: String = ""
    override fun ActivitySetWeightTargetBinding.initView() {
        mBinding.topLL.tvTitle.setText("设置新目标")
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        target = intent.extras!!.getString("target")
        val bean = GsonUtils.fromJson(target, AIWeightTargetDataBean::class.java)

        mBinding.tvLastWeight.setText(bean.weightLast)
        mBinding.tvLastBMI.setText(bean.bmiLast)
        mBinding.tvLastBodyFat.setText(bean.bodyFatLast)

        mBinding.etWeight.setText(bean.weight)
        mBinding.etBMI.setText(bean.bmi)
        mBinding.etBodyFat.setText(bean.bodyFat)

        // An empty stored family member value is treated the same as a missing one, so familyId is
        // "0" in both cases.
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") == "") "0" else SpUtils.getString(Constants.FAMILYMEMBER, "0")

        // The picker is preset only when the stored completion date parses to a non-zero millis
        // value. Otherwise it keeps its own default.
        if (DateUtils.parseTimeToMillis(bean.wgCompleteDate) != 0L){
            mBinding.dp.setDefaultMillisecond(DateUtils.parseTimeToMillis(bean.wgCompleteDate))
        }

        // Checks run in the order weight, BMI, body fat and stop at the first empty field with its
        // toast. Only emptiness is tested, so any non-empty text is sent as typed.
        mBinding.btnNext.setOnClickListener {
            val weight = mBinding.etWeight.text.toString()
            if (TextUtils.isEmpty(weight)){
                ToastUtil.showToast(this@SetWeightTargetActivity, "请输入目标体重")
                return@setOnClickListener
            }
            val bmi = mBinding.etBMI.text.toString()
            if (TextUtils.isEmpty(bmi)){
                ToastUtil.showToast(this@SetWeightTargetActivity, "请输入目标BMI")
                return@setOnClickListener
            }

            val bodyFat = mBinding.etBodyFat.text.toString()
            if (TextUtils.isEmpty(bodyFat)){
                ToastUtil.showToast(this@SetWeightTargetActivity, "请输入目标体脂率")
                return@setOnClickListener
            }

            // The date is the picker's millis formatted as year-month-day.
            mViewModel.editWeightTarget(this@SetWeightTargetActivity,
                bean.id,
                familyId,
                weight,
                bmi,
                bodyFat,
                DateUtils.getNowTimeYMD(mBinding.dp.millisecond))
        }


    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog. Fail and Success both dismiss it, and Fail also shows
        // the message for 2000 ms.
        mViewModel.loadState.observe(this){
            when(it){
                is LoadState.Loading ->{
                    this.showProgressDialog()
                }
                is LoadState.Fail ->{
                    this.dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
                is LoadState.Success ->{
                    this.dismissProgressDialog()
                }
            }
        }
        // The emitted value is not inspected, so any emission ends the activity.
        mViewModel.editWeightTarget.observe(this) {
            finish()
        }
    }

    override fun initRequestData() {

    }

}
