/*
 * Collects a systolic and diastolic reading plus a measurement date and time, validates them, and
 * hands them to the shared view model for submission. The Next and Complete buttons run the same
 * checks and differ only in the isBack flag they set before the request. The view model's
 * loadState drives a progress dialog and an error toast. When its inputBloodPressData LiveData
 * emits, the screen closes and, if isBack is true, reopens InputHealthActivity so another
 * measurement type can be picked.
 */
package com.melrirex.medisana.deepseek.ui

import android.content.Intent
import android.text.TextUtils
import com.melrirex.medisana.databinding.ActivityInputBloodPressBinding
import com.melrirex.medisana.deepseek.viewmodel.DeepSeekViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.DateUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class InputBloodPressActivity :
    BaseActivity<ActivityInputBloodPressBinding, DeepSeekViewModel>() {

    /**
     * Records which button started the last request and is read later by the inputBloodPressData
     * observer, so it must be set before the view model call.
     */
    var isBack = false
    var familyId : String = ""

    override fun ActivityInputBloodPressBinding.initView() {
        mBinding.topLL.tvTitle.text = "血压数据"
        mBinding.topLL.tpocBackLlayout.setOnClickListener { finish() }
        // A stored empty string falls back to "0", as does a missing key through the default, so
        // familyId is never sent empty.
        if (SpUtils.getString(Constants.FAMILYMEMBER,"0")!=""){
            familyId = SpUtils.getString(Constants.FAMILYMEMBER,"0")
        }else{
            familyId = "0"
        }
        mBinding.btnNext.setOnClickListener {
            //校验是否均已输入
            val high: String = mBinding.etHigh.text.toString()
            if (TextUtils.isEmpty(high)) {
                ToastUtil.showToast(this@InputBloodPressActivity, "请输入高压")
                return@setOnClickListener
            }

            val low: String = mBinding.etLow.text.toString()
            if (TextUtils.isEmpty(low)) {
                ToastUtil.showToast(this@InputBloodPressActivity, "请输入低压")
                return@setOnClickListener
            }
            // Rejects a picked date whose millisecond value is later than the current instant;
            // only the date picker is checked here, not the time picker.
            val res = mBinding.dp.millisecond > System.currentTimeMillis()
            if (res) {
                ToastUtil.showToast(this@InputBloodPressActivity, "测量日期不允许大于今天")
                return@setOnClickListener
            }
            isBack = true
            // The request time joins the date picker's formatted date and the time picker's
            // formatted hour and minute with a single space.
            val time = DateUtils.getNowTimeYMD1(mBinding.dp.millisecond)
            val time2 = DateUtils.getNowTimeHM(mBinding.tp.millisecond)
            val last = "${time} ${time2}"
            mViewModel.inputBloodPressData(this@InputBloodPressActivity, familyId, high, low,last)
        }

        mBinding.btnComplete.setOnClickListener {
            //校验是否均已输入
            val high: String = mBinding.etHigh.text.toString()
            if (TextUtils.isEmpty(high)) {
                ToastUtil.showToast(this@InputBloodPressActivity, "请输入高压")
                return@setOnClickListener
            }

            val low: String = mBinding.etLow.text.toString()
            if (TextUtils.isEmpty(low)) {
                ToastUtil.showToast(this@InputBloodPressActivity, "请输入低压")
                return@setOnClickListener
            }
            val res = mBinding.dp.millisecond > System.currentTimeMillis()
            if (res) {
                ToastUtil.showToast(this@InputBloodPressActivity, "测量日期不允许大于今天")
                return@setOnClickListener
            }
            // Complete clears isBack, so a successful save only closes this screen.
            isBack = false
            val time = DateUtils.getNowTimeYMD1(mBinding.dp.millisecond)
            val time2 = DateUtils.getNowTimeHM(mBinding.tp.millisecond)
            val last = "${time} ${time2}"
            mViewModel.inputBloodPressData(this@InputBloodPressActivity, familyId, high, low,last)
        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog, and both Fail and Success dismiss it; Fail also shows
        // the error message for 2000 ms.
        mViewModel!!.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, it.msg, 2000)
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }
        }

        // Every emission closes this screen; the emitted value itself is not read.
        mViewModel.inputBloodPressData.observe(this) {
            finish()
            if (isBack){
                startActivity(Intent(this, InputHealthActivity::class.java))
            }

        }
    }
}
