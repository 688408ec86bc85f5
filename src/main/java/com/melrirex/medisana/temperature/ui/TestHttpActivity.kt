/*
 * A test screen that sends account requests (SMS code, password login, code login, logout,
 * register, set password, user info) built from the phone, password and code fields to the view
 * model, and shows each reply in the single tvText view. initView wires each button to one view
 * model call, and initLiveDataObserve subscribes to the matching LiveData. A shared loadState
 * stream drives the progress dialog and failure toasts for every request. A login reply stores the
 * token under USER_TOKEN, and a logout reply overwrites it with an empty string.
 */
package com.melrirex.medisana.temperature.ui

import android.view.View
import com.melrirex.medisana.databinding.ActivityTestHttpBinding
import com.melrirex.medisana.temperature.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants.Companion.USER_TOKEN
import com.qualatia.wldlibrary.utils.PreferenceUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class TestHttpActivity : BaseActivity<ActivityTestHttpBinding, TestViewModel>() {

    override fun ActivityTestHttpBinding.initView() {
        //获取验证码
        mBinding.btnSend.setOnClickListener {
            // The field text is read when the button is tapped, not when the view is built, so
            // edits made after start-up are sent; this button passes 1 and btnSend2 passes 2 for
            // the same phone.
            mViewModel.requestSendSms(mBinding.edPhone.text.toString(),1)
        }
        mBinding.btnLogin.setOnClickListener {
            // This is the only request here that also gets the activity as an argument.
            mViewModel.requestUserLogin(this@TestHttpActivity,mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString())
        }

        //验证码登录
        mBinding.btnLoginByCode.setOnClickListener {
            mViewModel.requestUserLoginByCode(mBinding.edPhone.text.toString(),mBinding.edCode.text.toString())
        }

        //获取验证码2
        mBinding.btnSend2.setOnClickListener {
            mViewModel.requestSendSms(mBinding.edPhone.text.toString(),2)
        }

        //退出登录
        mBinding.btnLogout.setOnClickListener {
            mViewModel.requestUserLogOut()
        }
        //注册
        mBinding.btnRegister.setOnClickListener {
            // Register and set-password both read the same three fields in the order phone,
            // password, code.
            mViewModel.requestUserRegister(mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString(),mBinding.edCode.text.toString())
        }
        //设置密码
        mBinding.btnSetPwd.setOnClickListener {
            mViewModel.requestSetPwd(mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString(),mBinding.edCode.text.toString())
        }
        //获取信息
        mBinding.btnUserInfo.setOnClickListener {
            mViewModel.requestGetUserInfo()
        }

    }

    /**
     * The label and the dialog are switched together so they always show the same state.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            mBinding.tvConnecting.visibility = View.VISIBLE
            showProgressDialog()
        } else {
            mBinding.tvConnecting.visibility = View.GONE
            dismissProgressDialog()
        }
    }

    override fun initLiveDataObserve() {
        // Observers are tied to this activity's lifecycle, so they get updates only while it is
        // active and are removed when it is destroyed; null values are skipped by each it?.let.
        mViewModel.sendSmsData.observe(this, {
            it?.let {
                mBinding.tvText.text = it
            }
        })
        mViewModel.userInfoData.observe(this, {
            it?.let {
                mBinding.tvText.text = it.phone
            }
        })
        mViewModel.userLoginData.observe(this, {
            it?.let {
                mBinding.tvText.text = it.token
                // The token goes into two stores, SpUtils and PreferenceUtil, both under
                // USER_TOKEN; the PreferenceUtil write is followed by apply(), the same
                // set-then-apply order used at logout.
                SpUtils.put(USER_TOKEN, it.token)
                val instance = PreferenceUtil.newInstance(this)
                instance.setStringValue(USER_TOKEN, it.token)
                instance.apply()
                var token : String? = SpUtils.getString(USER_TOKEN, "")
                var str : String = instance.getStringValue(USER_TOKEN, "")
                // The toast shows the token as read back from SpUtils.
                ToastUtil.showToast(this,token)

            }
        })
        // This login path writes the token only to SpUtils, so afterwards PreferenceUtil can still
        // hold an older value.
        mViewModel.userLoginData2.observe(this, {
            it?.let {
                mBinding.tvText.text = it.token
                SpUtils.put(USER_TOKEN, it.token)

            }
        })

        mViewModel.userLogoutData.observe(this, {
            it?.let {
                mBinding.tvText.text = it
                // Logout clears both stores that login writes to.
                SpUtils.put(USER_TOKEN, "")
                val instance = PreferenceUtil.newInstance(this)
                instance.setStringValue(USER_TOKEN, "")
                instance.apply()
            }
        })
        mViewModel.setPwdData.observe(this, {
            it?.let {
                mBinding.tvText.text = it
            }
        })
        mViewModel.userRegisterData.observe(this, {
            it?.let {
                mBinding.tvText.text = it
            }
        })
        // Loading shows the dialog; Fail and Success both dismiss it, and Fail also toasts its
        // msg; tvConnecting is not touched here.
        mViewModel.loadState.observe(this, {
            it?.let {
                when(it){
                    is LoadState.Loading -> {
                        showProgressDialog()
                    }
                    is LoadState.Fail -> {
                        dismissProgressDialog()
                        ToastUtil.showToast(this,it.msg)
                    }
                    is LoadState.Success -> {
                        dismissProgressDialog()
                    }
                }
            }
        })

    }

    /**
     * Nothing is requested on start; every request comes from a button tap.
     */
    override fun initRequestData() {

    }

}
