/*
 * Collects a weight, a body-fat value and a measurement date and time, checks them, and sends them
 * through the shared view model. The two buttons submit in the same way and differ only in the
 * flag stored in isBack. The inputWeightData observer reads that flag after the request returns,
 * to decide whether to open InputHealthActivity after closing this screen. The loadState observer
 * drives the progress dialog and the error toasts for the request.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.text.TextUtils
import com.melrirex.medisana.databinding.ActivityInputWeightBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class InputWeightActivity : BaseActivity<ActivityInputWeightBinding, DeepSeekViewModel>() {

    /**
     * Holds the stored family member id, or "0" when the stored value is an empty string; it is
     * sent with every submission.
     */
    var familyId: String = ""
    var isBack: Boolean = false

    override fun ActivityInputWeightBinding.initView() {
        mBinding.topLL.tvTitle.text = "体重数据"
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        familyId = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(
            Constants.FAMILYMEMBER,
            "0"
        ) else "0"

        mBinding.btnNext.setOnClickListener {
            submitWeight(true)
        }
        mBinding.btnComplete.setOnClickListener {
            submitWeight(false)
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: empty weight, then empty
     * body fat, then a picked date later than now. The request is made only when all three pass.
     */
    private fun submitWeight(isbackInputHealth: Boolean) {
        val weight = mBinding.etWeight.text.toString()

        // 空值校验
        if (TextUtils.isEmpty(weight)) {
            ToastUtil.showToast(this, "请输入体重")
            return
        }
        val bodyFat = mBinding.etBodyFat.text.toString()

        // 空值校验
        if (TextUtils.isEmpty(bodyFat)) {
            ToastUtil.showToast(this, "请输入体脂")
            return
        }
        //测量日期
        if (mBinding.dp.getMillisecond() > System.currentTimeMillis()) {
            ToastUtil.showToast(this, "测量日期不允许大于今天")
            return
        }
        // Set just before the request so that the inputWeightData observer sees the choice of the
        // button that was pressed.
        isBack = isbackInputHealth
        val date = DateUtils.getNowTimeYMD1(mBinding.dp.getMillisecond())
        // Date and time come from two separate pickers, and the value sent is the date text, one
        // space, then the time text.
        val time = DateUtils.getNowTimeHM(mBinding.tp.getMillisecond())

        //日期与时间以空格拼接
        mViewModel.inputWeightData(this, familyId, weight, bodyFat, "$date $time")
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
        mViewModel.inputWeightData.observe(this, {
            // Closes this screen first; only for the Next button is a new InputHealthActivity then
            // started.
            finish()
            if (isBack) {
                val intent = Intent(this, InputHealthActivity::class.java)
                startActivity(intent)
            }
        })

    }

    override fun initRequestData() {

    }
}
