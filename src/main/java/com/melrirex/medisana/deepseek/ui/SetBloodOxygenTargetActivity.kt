/*
 * Lets the user edit a blood-oxygen target that arrives as a JSON string under the "target" extra.
 * The parsed bean fills the screen with the last reading, the current target and the completion
 * date. Its id is sent back so the view model edits that record. Tapping Next only checks that the
 * target field is not empty, then sends the target with the family id and the picked date. The
 * screen closes once editBloodOxygenTarget emits.
 */
package com.melrirex.medisana.deepseek.ui

import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.melrirex.medisana.databinding.ActivitySetBloodOxygenTargetBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AIBloodOxygenTargetDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class SetBloodOxygenTargetActivity :
    BaseActivity<ActivitySetBloodOxygenTargetBinding, DeepSeekViewModel>() {

    /**
     * Raw JSON from the launching intent; the `!!` on extras makes the screen throw if it is
     * opened with no extras at all.
     */
    var target: String? = null
    var familyId: String = ""

    override fun ActivitySetBloodOxygenTargetBinding.initView() {
        mBinding.topLL.tvTitle.text = "设置新目标"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        target = intent.extras!!.getString("target")
        val healthData = GsonUtils.fromJson(target, AIBloodOxygenTargetDataBean::class.java)
        // A value of 0 is treated as no data: the last reading shows "--", and the target field is
        // left empty for the user to fill. For example, spoLast 97 shows "97".
        if (healthData.spoLast==0){
            mBinding.tvLast.text="--"
        }else{
            mBinding.tvLast.text = healthData.spoLast.toString()
        }
        if (healthData.spo!=0){
            mBinding.etBloodOxygen.setText(healthData.spo.toString())
        }

        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"

        //时间转化为时间戳
        if (DateUtils.parseTimeToMillis(healthData.spoCompleteDate) != 0L)
            // Only a non-zero parse result moves the picker; otherwise it keeps its own default
            // date.
            mBinding.dp.setDefaultMillisecond(DateUtils.parseTimeToMillis(healthData.spoCompleteDate))

        mBinding.btnNext.setOnClickListener {
            val bloodOxygen = mBinding.etBloodOxygen.text.toString()
            if (TextUtils.isEmpty(bloodOxygen)) {
                ToastUtil.showToast(this@SetBloodOxygenTargetActivity, "请输入目标血氧")
                return@setOnClickListener
            }

            // Sends the record id, the family id, the target text as typed and only the date part
            // of the picker, formatted by getNowTimeYMD.
            mViewModel.editBloodOxygenTarget(
                this@SetBloodOxygenTargetActivity,
                healthData.id,
                familyId,
                bloodOxygen,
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
                    // A failure hides the dialog and shows the message, and the screen stays open,
                    // because only the editBloodOxygenTarget observer calls finish.
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }
            }
        })
        mViewModel.editBloodOxygenTarget.observe(this, {
            finish()
        })

    }

    override fun initRequestData() {

    }
}
