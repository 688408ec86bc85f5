/*
 * Parses a heart rate target record passed in as a JSON string and shows its values and completion
 * date. Tapping tvEdit re-encodes the record, hands it to SetHeartRateTargetActivity and closes
 * this screen. Neither lifecycle hook does any work.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivityEditHeartRateTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.AIHeartRateTargetDataBean

class EditHeartRateTargetActivity :
    BaseActivity<ActivityEditHeartRateTargetBinding, DeepSeekViewModel>() {
    /**
     * Raw JSON from the "target" extra; only the parsed copy is forwarded.
     */
    var target: String? =
        null

    override fun initLiveDataObserve() {
    }

    override fun ActivityEditHeartRateTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "目标心率"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        val bundle = intent.extras
        // The !! requires the launching Intent to carry extras.
        target = bundle!!.getString("target")
        val mData = GsonUtils.fromJson(target, AIHeartRateTargetDataBean::class.java)

        // Templates convert each value to text, so a null value shows as "null".
        mBinding.tvLast.text = "${mData.bpmLast}"
        mBinding.tvSub.text = "${mData.bpmSub}"
        mBinding.tvHeartRate.text = "${mData.bpm}"
        mBinding.tvCompleteTime.text = mData.bpmCompleteDate

        mBinding.tvEdit.setOnClickListener {
            val intent = Intent(this@EditHeartRateTargetActivity, SetHeartRateTargetActivity::class.java)
            val bundle = Bundle()
            // Re-serialized from the parsed bean rather than copied from target.
            bundle.putString("target", GsonUtils.toJson(mData))
            intent.putExtras(bundle)
            startActivity(intent)
            // Finished so that backing out of the set screen skips this one.
            finish()
        }
    }

    override fun initRequestData() {
    }
}
