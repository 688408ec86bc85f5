/*
 * Collects a blood oxygen reading, a heart rate and a measurement date and time, checks them, and
 * submits them through inputBloodOxygenData on the view model. btnNext and btnComplete run the
 * same checks and the same call. They differ only in the isBack flag, which the result observer
 * reads to decide whether InputHealthActivity opens after this screen closes. loadState shows a
 * progress dialog while the request runs and a toast when it fails.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.melrirex.medisana.databinding.ActivityInputBloodOxygenBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class InputBloodOxygenActivity : BaseActivity<ActivityInputBloodOxygenBinding, DeepSeekViewModel>() {
    /**
     * Set by whichever button submitted last, and read only in the inputBloodOxygenData observer.
     */
    var isBack = false
    /**
     * Family member id sent with every submission; it is filled in initView before either button
     * can be tapped.
     */
    var familyId: String = ""

    override fun initLiveDataObserve() {
        mViewModel.loadState.observe(
            this,
            Observer {
                // Success and Fail both dismiss the dialog that Loading opened, but only Fail
                // shows its message.
                when (it) {
                    is LoadState.Loading -> showProgressDialog()
                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        ToastUtil.showToast(this, it.msg, 2000)
                    }
                    is LoadState.Success -> dismissProgressDialog()
                }
            },
        )
        mViewModel.inputBloodOxygenData.observe(
            this,
            Observer {
                // Runs on any emitted result, whatever its content. finish() only schedules
                // teardown, so the startActivity that follows still works from this context.
                finish()
                if (isBack) {
                    startActivity(Intent(this, InputHealthActivity::class.java))
                }
            },
        )
    }

    override fun ActivityInputBloodOxygenBinding.initView() {
        mBinding.topLL.tvTitle.text = "血氧数据"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }

        // Uses the stored FAMILYMEMBER value, with "0" as the default; a stored empty value is
        // also replaced by "0".
        familyId =
            if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") {
                SpUtils.getString(Constants.FAMILYMEMBER, "0")
            } else {
                "0"
            }

        mBinding.btnNext.setOnClickListener {
            val bloodOxygenData = mBinding.etBloodOxygen.text.toString()
            // Empty input stops here; the text is otherwise sent as typed, with no numeric parsing
            // or range check.
            if (TextUtils.isEmpty(bloodOxygenData)) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "请输入血氧")
                return@setOnClickListener
            }
            val heartRate = mBinding.etHeartRate.text.toString()
            if (TextUtils.isEmpty(heartRate)) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "请输入心率")
                return@setOnClickListener
            }

            // 判断当前测量日期是否超过当前日期
            if (mBinding.dp.millisecond > System.currentTimeMillis()) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "测量日期不允许大于今天")
                return@setOnClickListener
            }
            // Set before the request so that the observer sees it when the result arrives.
            isBack = true
            // The date comes from dp and the time from tp; they are formatted separately and
            // joined with a space into one timestamp.
            val yMD = DateUtils.getNowTimeYMD1(mBinding.dp.millisecond)
            val hm = DateUtils.getNowTimeHM(mBinding.tp.millisecond)
            mViewModel.inputBloodOxygenData(this@InputBloodOxygenActivity, familyId, bloodOxygenData, heartRate, "$yMD $hm")
        }
        // 完成
        mBinding.btnComplete.setOnClickListener {
            val bloodOxygenData = mBinding.etBloodOxygen.text.toString()
            if (TextUtils.isEmpty(bloodOxygenData)) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "请输入血氧")
                return@setOnClickListener
            }
            val heartRate = mBinding.etHeartRate.text.toString()
            if (TextUtils.isEmpty(heartRate)) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "请输入心率")
                return@setOnClickListener
            }

            // 判断当前测量日期是否超过当前日期
            if (mBinding.dp.millisecond > System.currentTimeMillis()) {
                ToastUtil.showToast(this@InputBloodOxygenActivity, "测量日期不允许大于今天")
                return@setOnClickListener
            }
            // With false, the screen only closes once the save result arrives.
            isBack = false
            val yMD = DateUtils.getNowTimeYMD1(mBinding.dp.millisecond)
            val hm = DateUtils.getNowTimeHM(mBinding.tp.millisecond)
            mViewModel.inputBloodOxygenData(this@InputBloodOxygenActivity, familyId, bloodOxygenData, heartRate, "$yMD $hm")
        }
    }

    override fun initRequestData() {
    }
}
