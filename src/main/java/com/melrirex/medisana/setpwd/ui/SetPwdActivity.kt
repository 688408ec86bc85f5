/*
 * Lets a signed-in user change their password. The click handler checks the old, new and
 * confirmation fields in that order. It then passes the stored user's phone and the passwords to
 * SetPwdViewModel.requestSetPwd. Two observers react to the view model: setPwdData signals success
 * and closes the screen, while loadState drives the progress dialog and failure toasts.
 */
package com.melrirex.medisana.setpwd.ui

import androidx.lifecycle.Observer

import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivitySetpwdBinding
import com.melrirex.medisana.setpwd.viewmodel.SetPwdViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class SetPwdActivity : BaseActivity<ActivitySetpwdBinding, SetPwdViewModel>() {

    /**
     * Read from SpUtils in initRequestData and dereferenced with !! when the request is sent, so
     * it must be non-null before the button is pressed.
     */
    var userInfo: UserBodyDataBean? = null

    override fun ActivitySetpwdBinding.initView() {
        mBinding.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.btnSetPwd.setOnClickListener {
            // Each failed check shows a toast with duration 2000 and returns, so only the first
            // problem is reported. An empty field gets its own resource message before the range
            // check.
            val oldLength = mBinding.etSetOldPwd.text.toString().length
            if (oldLength == 0) {
                ToastUtil.showToast(mActivity, mActivity.resources.getString(R.string.set_old_text), 2000)
                return@setOnClickListener
            }
            // Length must lie within 6 to 20 inclusive: 5 or 21 characters are rejected, while 6
            // and 20 pass.
            if (mBinding.etSetOldPwd.text.toString().length < 6 || mBinding.etSetOldPwd.text.toString().length > 20) {
                ToastUtil.showToast(mActivity, "密码长度请设置在6-20之间", 2000)
                return@setOnClickListener
            }
            val newLength = mBinding.etSetNewPwd.text.toString().length
            if (newLength == 0) {
                ToastUtil.showToast(mActivity, mActivity.resources.getString(R.string.set_new_text), 2000)
                return@setOnClickListener
            }
            if (mBinding.etSetNewPwd.text.toString().length < 6 || mBinding.etSetNewPwd.text.toString().length > 20) {
                ToastUtil.showToast(mActivity, "密码长度请设置在6-20之间", 2000)
                return@setOnClickListener
            }
            val newAgainLength = mBinding.etSetNewAgainPwd.text.toString().length
            if (newAgainLength == 0) {
                ToastUtil.showToast(mActivity, mActivity.resources.getString(R.string.set_new_again_text), 2000)
                return@setOnClickListener
            }
            if (mBinding.etSetNewAgainPwd.text.toString().length < 6 || mBinding.etSetNewAgainPwd.text.toString().length > 20) {
                ToastUtil.showToast(mActivity, "密码长度请设置在6-20之间", 2000)
                return@setOnClickListener
            }
            // The confirmation must equal the new password exactly; nothing compares either one
            // with the old password.
            if (mBinding.etSetNewAgainPwd.text.toString() != mBinding.etSetNewPwd.text.toString()) {
                ToastUtil.showToast(mActivity, "两次输入的密码不一致，请重新输入", 2000)
                return@setOnClickListener
            }

            // Sends the confirmation text as the new password, which the check above makes equal
            // to the new field.
            mViewModel.requestSetPwd(mActivity, userInfo!!.phone, mBinding.etSetOldPwd.text.toString(), mBinding.etSetNewAgainPwd.text.toString())

        }
    }

    override fun initLiveDataObserve() {
        mViewModel.setPwdData.observe(this, Observer { response ->
            if (response != null) {
                ToastUtil.showToast(this, "修改密码成功", 2000)
                finish()
            }
        })

        mViewModel.loadState.observe(this, Observer { state ->
            when(state) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this, state.msg, 2000)
                }
            }
        })

    }

    override fun initRequestData() {
        userInfo = SpUtils.getUserInfoData()
    }

}
