/*
 * Parses a weight target record passed in as a JSON string and fills three rows of weight, BMI and
 * body fat values, followed by a completion date. Tapping tvEdit re-encodes the record, opens
 * SetWeightTargetActivity with it and finishes this screen. The view model hooks are empty.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivityEditWeightTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.AIWeightTargetDataBean

class EditWeightTargetActivity : BaseActivity<ActivityEditWeightTargetBinding, DeepSeekViewModel>() {
    /**
     * Raw JSON from the "target" extra; it is not read again after parsing.
     */
    var target: String? = null

    override fun initLiveDataObserve() {
    }

    override fun ActivityEditWeightTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "目标体重"

        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        val bundle = intent.extras
        // Throws when the Intent carries no extras.
        target = bundle!!.getString("target")
        var mData = GsonUtils.fromJson(target, AIWeightTargetDataBean::class.java)
        // Fields go straight into setText without a string template, so a null field leaves its
        // view empty rather than showing "null".
        mBinding.tvLastWeight.text = mData.weightLast
        mBinding.tvLastBMI.text = mData.bmiLast
        mBinding.tvLastBodyFat.text = mData.bodyFatLast

        mBinding.tvStubWeight.text = mData.weightSub
        mBinding.tvStubBMI.text = mData.bmiSub
        mBinding.tvStubBodyFat.text = mData.bodyFatSub

        mBinding.tvWeight.text = mData.weight
        mBinding.tvBMI.text = mData.bmi
        mBinding.tvBodyFat.text = mData.bodyFat

        mBinding.tvCompleteTime.text = mData.wgCompleteDate

        mBinding.tvEdit.setOnClickListener {
            val intent = Intent(this@EditWeightTargetActivity, SetWeightTargetActivity::class.java)
            val bundle = Bundle()
            // The parsed bean, re-encoded, is passed on under the same "target" key.
            bundle.putString("target", GsonUtils.toJson(mData))
            intent.putExtras(bundle)
            startActivity(intent)
            // Finishing here means that returning from the set screen does not come back to this
            // screen.
            finish()
        }
    }

    override fun initRequestData() {
    }
}
