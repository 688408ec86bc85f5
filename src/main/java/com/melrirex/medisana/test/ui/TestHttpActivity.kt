/*
 * Test screen for the account requests of TestViewModel. Each button reads the phone, password and
 * code fields at tap time and starts one request, and each observer writes its non-null result
 * into tvText. Password login stores the returned token in both SpUtils and PreferenceUtil, while
 * userLoginData2 updates only SpUtils. Logout overwrites the token in both stores. loadState alone
 * drives the progress dialog.
 */
package com.melrirex.medisana.test.ui

import android.view.View

import com.melrirex.medisana.databinding.ActivityTestHttpBinding
import com.melrirex.medisana.temperature.viewmodel.TestViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.PreferenceUtil
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

class TestHttpActivity : BaseActivity<ActivityTestHttpBinding, TestViewModel>() {
    override fun ActivityTestHttpBinding.initView() {
        mBinding.btnSend.setOnClickListener {
            // btnSend and btnSend2 differ only in the second argument to requestSendSms: 1 here
            // and 2 there.
            mViewModel.requestSendSms(mBinding.edPhone.text.toString(),1)
        }

        mBinding.btnLogin.setOnClickListener {
            // Only password login passes the activity along with the field values.
            mViewModel.requestUserLogin(this@TestHttpActivity,mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString())
        }

        mBinding.btnLoginByCode.setOnClickListener {
            mViewModel.requestUserLoginByCode(mBinding.edPhone.text.toString(),mBinding.edCode.text.toString())
        }

        mBinding.btnSend2.setOnClickListener {
            mViewModel.requestSendSms(mBinding.edPhone.text.toString(),2)
        }
        mBinding.btnLogout.setOnClickListener {
            mViewModel.requestUserLogOut()

        }
        mBinding.btnRegister.setOnClickListener {
            mViewModel.requestUserRegister(mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString(),mBinding.edCode.text.toString())
        }

        mBinding.btnSetPwd.setOnClickListener {
            mViewModel.requestSetPwd(mBinding.edPhone.text.toString(),mBinding.edPassWord.text.toString(),mBinding.edCode.text.toString())
        }

        mBinding.btnUserInfo.setOnClickListener {
            mViewModel.requestGetUserInfo()
        }
    }

    /**
     * Left empty: no request runs until a button is tapped.
     */
    override fun initRequestData() {
    }

    private     fun showProgress(show: Boolean) {
        if (show) {
            mBinding.tvConnecting.visibility =View.VISIBLE
            showProgressDialog()
        } else {
            mBinding.tvConnecting.visibility =View.GONE
            dismissProgressDialog()
        }
    }

    override fun initLiveDataObserve() {
        mViewModel.sendSmsData.observe(this){
            // Null results are skipped, so tvText keeps its previous text.
            it?.let {
                mBinding.tvText.text =it
            }
        }
        mViewModel.userInfoData.observe(this){
            it?.let {
                mBinding.tvText.text =it.phone

            }
        }
        mViewModel.userLoginData.observe(this){
            it?.let {
                mBinding.tvText.text =it.token

                // The token goes to SpUtils first and is then read back from it for the toast, so
                // the toast shows what SpUtils returns under USER_TOKEN.
                SpUtils.put(Constants.USER_TOKEN,it.token)
                val util = PreferenceUtil.newInstance(this@TestHttpActivity)
                util.setStringValue(Constants.USER_TOKEN,it.token)
                util.apply()
                val s1 = SpUtils.getString(Constants.USER_TOKEN,"")
                val s2=util.getStringValue(Constants.USER_TOKEN,"")
                ToastUtil.showToast(this@TestHttpActivity,s1)

            }
        }

        // Unlike userLoginData, this path writes the token only to SpUtils and shows no toast, so
        // PreferenceUtil keeps whatever value it held.
        mViewModel.userLoginData2.observe(this){
            it?.let {
                mBinding.tvText.text =it.token
                SpUtils.put(Constants.USER_TOKEN,it.token)
            }
        }

        mViewModel.userLogoutData.observe(this){
            it?.let {
                mBinding.tvText.text =it
                // Logout clears the token by writing an empty string to both SpUtils and
                // PreferenceUtil.
                SpUtils.put(Constants.USER_TOKEN,"")
                val util = PreferenceUtil.newInstance(this@TestHttpActivity)
                util.setStringValue(Constants.USER_TOKEN,"")
                util.apply()
            }
        }

        mViewModel.setPwdData.observe(this){
            it?.let {
                mBinding.tvText.text =it

            }
        }
        mViewModel.userRegisterData.observe(this){
            it?.let {
                mBinding.tvText.text =it

            }
        }

        mViewModel.loadState.observe(this){

            // Loading shows the dialog, Fail dismisses it and toasts the message, and Success
            // dismisses it; any other state is ignored. tvConnecting is not changed here.
            if (it is LoadState.Loading) {
                //显示loading
                showProgressDialog()
            } else if (it is LoadState.Fail) {
                //显示请求失败
                dismissProgressDialog()
                ToastUtil.showToast(this,it.msg)
            } else if (it is LoadState.Success) {
                dismissProgressDialog()
            }
        }
    }
}
