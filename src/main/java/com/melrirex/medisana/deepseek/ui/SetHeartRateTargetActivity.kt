/*
 * Lets the user enter a new heart-rate target and completion date, prefilled from the JSON bean
 * passed in the "target" extra, and submits them through the view model. The bean's id, the stored
 * family member id, the typed value and the picker's date formatted as year-month-day are sent
 * together. The screen closes as soon as the editHeartRateTarget LiveData emits, while failures
 * appear through the shared load-state toast.
 */
package com.melrirex.medisana.deepseek.ui

import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivitySetHeartRateTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIHeartRateTargetDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class SetHeartRateTargetActivity:BaseActivity<ActivitySetHeartRateTargetBinding, DeepSeekViewModel>() {
    var target:String? = null
    var familyId:String = ""
    override fun ActivitySetHeartRateTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "设置新目标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // The caller must supply extras holding a "target" JSON string, as SetHealthTargetActivity
        // does; without extras the !! throws.
        var extra = intent.extras
        target = extra!!.getString("target")
        var mAIHeartRateTargetDataBean = GsonUtils.fromJson(target,AIHeartRateTargetDataBean::class.java)
        // A last reading of 0 is shown as "--", and a target bpm of 0 leaves the input empty
        // rather than showing 0.
        if(mAIHeartRateTargetDataBean.bpmLast==0){
            mBinding.tvLast.text = "--"
        }else{
            mBinding.tvLast.text = mAIHeartRateTargetDataBean.bpmLast.toString()
        }
        if(mAIHeartRateTargetDataBean.bpm!=0){
            mBinding.etHeartRate.setText(mAIHeartRateTargetDataBean.bpm.toString())
        }
        familyId = if(SpUtils.getString(Constants.FAMILYMEMBER, "0")!="") {
            SpUtils.getString(Constants.FAMILYMEMBER, "0")
        }else{
            "0"
        }
        // A parsed time of 0 leaves the picker on its own default; any other value preselects the
        // stored completion date.
        if(DateUtils.parseTimeToMillis(mAIHeartRateTargetDataBean.bpmCompleteDate)!=0L){
            mBinding.dp.setDefaultMillisecond(DateUtils.parseTimeToMillis(mAIHeartRateTargetDataBean.bpmCompleteDate))
        }
        mBinding.btnNext.setOnClickListener {
            var heartRate = mBinding.etHeartRate.text.toString()
            // Only emptiness is checked before sending; the text goes to the view model exactly as
            // typed.
            if(TextUtils.isEmpty(heartRate)){
                ToastUtil.showToast(this@SetHeartRateTargetActivity,"请输入心率")
                return@setOnClickListener
            }
            mViewModel.editHeartRateTarget(this@SetHeartRateTargetActivity,mAIHeartRateTargetDataBean.id,familyId,heartRate,DateUtils.getNowTimeYMD(mBinding.dp.millisecond))
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        mViewModel.loadState.observe(
            this,
            androidx.lifecycle.Observer { res ->
                when (res) {
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }

                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        ToastUtil.showToast(this, res.msg, 2000)
                    }

                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }

                    else -> {}
                }
            })
        // Any emission closes the screen, whatever its value.
        mViewModel.editHeartRateTarget.observe(
            this,
            androidx.lifecycle.Observer { res ->
                finish()
            }

        )
    }
}
