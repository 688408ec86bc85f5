/*
 * Parses a blood oxygen target record passed in as a JSON string and shows its fields read-only.
 * Tapping tvEdit re-encodes the parsed record, opens SetBloodOxygenTargetActivity with it and
 * closes this screen. The view model is never used, and both lifecycle hooks are left empty.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivityEditBloodOxygenTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.bean.AIBloodOxygenTargetDataBean

class EditBloodOxygenTargetActivity :
    BaseActivity<ActivityEditBloodOxygenTargetBinding, DeepSeekViewModel>() {
    /**
     * Raw JSON from the "target" extra, kept as received; only the parsed copy is sent on.
     */
    var target: String? =
        null

    override fun initLiveDataObserve() {
    }

    override fun ActivityEditBloodOxygenTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "目标血氧"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        val bundle = intent.extras
        // The launching Intent must carry extras, since the !! throws when there are none.
        target = bundle!!.getString("target")
        val mData = GsonUtils.fromJson(target, AIBloodOxygenTargetDataBean::class.java)

        // String templates turn each value into text, so a null value would show as the word
        // "null".
        mBinding.tvLast.text = "${mData.spoLast}"
        mBinding.tvSub.text = "${mData.spoSub}"
        mBinding.tvSPO.text = "${mData.spo}"
        mBinding.tvCompleteTime.text = mData.spoCompleteDate

        mBinding.tvEdit.setOnClickListener {
            val intent = Intent(this@EditBloodOxygenTargetActivity, SetBloodOxygenTargetActivity::class.java)
            val bundle = Bundle()
            // Sends the parsed bean, re-serialized, under the same "target" key this screen reads.
            bundle.putString("target", GsonUtils.toJson(mData))
            intent.putExtras(bundle)
            startActivity(intent)
            // Finishing here means that backing out of the set screen does not return to this one.
            finish()
        }
    }

    override fun initRequestData() {
    }
}
