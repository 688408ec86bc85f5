/*
 * Parses a blood pressure target record passed in as a JSON string and fills three pairs of
 * systolic and diastolic views plus a completion date. Tapping tvEdit re-encodes the record,
 * forwards it to SetBloodPressTargetActivity and finishes this screen, so backing out from there
 * skips it. No requests or view model observers run here.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivityEditBloodPressTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.AIBloodPressTargetDataBean

class EditBloodPressTargetActivity :
    BaseActivity<ActivityEditBloodPressTargetBinding, DeepSeekViewModel>() {
    /**
     * Raw JSON from the "target" extra; it is stored but not read again.
     */
    var target: String? =
        null

    override fun initLiveDataObserve() {
    }

    override fun ActivityEditBloodPressTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "目标血压"

        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        val bundle = intent.extras
        // Throws if the Intent was started without extras.
        target = bundle!!.getString("target")
        val mData = GsonUtils.fromJson(target, AIBloodPressTargetDataBean::class.java)

        // Each pair is written as a systolic view and then a diastolic view; templates print a
        // null value as "null".
        mBinding.tvLastHigh.text = "${mData.systolicPressureLast}"
        mBinding.tvLastLow.text = "${mData.diastolicPressureLast}"
        mBinding.tvStubHigh.text = "${mData.systolicPressureSub}"
        mBinding.tvStubLow.text = "${mData.diastolicPressureSub}"
        mBinding.tvHigh.text = "${mData.systolicPressure}"
        mBinding.tvLow.text = "${mData.diastolicPressure}"

        mBinding.tvCompleteTime.text = mData.bpCompleteDate

        mBinding.tvEdit.setOnClickListener {
            val intent = Intent(this@EditBloodPressTargetActivity, SetBloodPressTargetActivity::class.java)
            val bundle = Bundle()
            // The parsed bean, not the raw target string, is what goes on under the same key.
            bundle.putString("target", GsonUtils.toJson(mData))
            intent.putExtras(bundle)
            startActivity(intent)
            // Removed from the back stack so that returning from the set screen does not land
            // here.
            finish()
        }
    }

    override fun initRequestData() {
    }
}
