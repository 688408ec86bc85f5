/*
 * Drives one screen that serves two flows, chosen by the "type" extra: quick registration (1) or
 * password reset (2). initView adjusts the labels for the chosen flow and validates the input in
 * click handlers. Each handler then calls one request on RegisterModel. initLiveDataObserve reacts
 * to the model's LiveData results: it stores the token and user info, navigates onward, toggles a
 * progress dialog and runs the SMS resend countdown on the code button. The two handlers and the
 * observers share only the type field and the countdown job held by the model.
 */
package com.melrirex.medisana.register.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melrirex.medisana.databinding.ActivityRegisterBinding
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.register.viewmodel.RegisterModel
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil

/**
 * 注册
 */
class RegisterActivity : BaseActivity<ActivityRegisterBinding, RegisterModel>() {
    /**
     * Flow selector read from the intent; any value other than 1 or 2 leaves the title, button
     * text and agreement row as the layout defines them.
     */
    var type: Int = 1

    override fun ActivityRegisterBinding.initView() {
        // extras!! throws if the activity is started with no extras at all, while a bundle without
        // "type" falls back to 1.
        type = intent.extras!!.getInt("type", 1)
        if (type == 1) {//快速注册
            mBinding.etLoginPwd.visibility = View.VISIBLE
            mBinding.tvTitle.text = "快速注册"
            mBinding.btnLogin.text = "注册"
            mBinding.xieyiLL.visibility = View.VISIBLE
        } else if (type == 2) {//忘记密码
            mBinding.etLoginPwd.visibility = View.VISIBLE
            mBinding.tvTitle.text = "忘记密码"
            mBinding.btnLogin.text = "确认"
            mBinding.xieyiLL.visibility = View.GONE
        }
        // Both agreement links build their URL by plain concatenation of the base URL, a page path
        // constant and the platform id, then open it in WebViewActivity with isRich set to false.
        mBinding.tvUserXy.setOnClickListener {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                "url",
                URLConstant.BASE_URL + Constants.userAgreement + Constants.PLATFORM_ID
            )
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.tvUserYinSi.setOnClickListener {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString(
                "url",
                URLConstant.BASE_URL + Constants.privacyPolicy + Constants.PLATFORM_ID
            )
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }

        mBinding.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // The phone check only tests for empty input and a length of exactly 11, so 11 non-digit
        // characters still pass; type is forwarded so the SMS request knows which flow it serves.
        mBinding.tvGetCode.setOnClickListener {
            if (mBinding.etLoginUser.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入手机号", 2000);
                return@setOnClickListener
            }
            if (mBinding.etLoginUser.text.toString().length != 11) {
                ToastUtil.showToast(mActivity, "请输入正确手机号", 2000);
                return@setOnClickListener
            }
            mViewModel.requestSendSms(mBinding.etLoginUser.text.toString(), type)
        }
        mBinding.btnLogin.setOnClickListener {
            if (mBinding.etLoginUser.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入手机号", 2000);
                return@setOnClickListener
            }
            if (mBinding.etLoginUser.text.toString().length != 11) {
                ToastUtil.showToast(mActivity, "请输入正确手机号", 2000);
                return@setOnClickListener
            }
            if (mBinding.etRegisterCode.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity, "请输入验证码", 2000);
                return@setOnClickListener
            }
            // The agreement checkbox is required only for registration, matching the agreement row
            // that is hidden in the reset flow.
            if (!mBinding.cbCheck.isChecked && type == 1) {
                ToastUtil.showToast(mActivity, "请勾选协议", 2000);
                return@setOnClickListener
            }
            if (type == 1) {
                if (mBinding.etLoginPwd.text.toString().isEmpty()) {
                    ToastUtil.showToast(mActivity, "请输入密码", 2000);
                    return@setOnClickListener
                }
                // The length bounds are inclusive: a 5-character password is rejected, while 6 and
                // 20 characters are accepted.
                if (mBinding.etLoginPwd.text.toString().length<6||mBinding.etLoginPwd.text.toString().length>20) {
                    ToastUtil.showToast(mActivity, "密码长度请设置在6-20之间", 2000);
                    return@setOnClickListener
                }
                if (mBinding.etLoginUser.text.toString().isNotEmpty() && mBinding.etLoginPwd.text.toString().isNotEmpty() && mBinding.etRegisterCode.text.toString().isNotEmpty()) {
                    mViewModel.requestUserRegister(
                        mBinding.etLoginUser.text.toString(),
                        mBinding.etLoginPwd.text.toString(),
                        mBinding.etRegisterCode.text.toString()
                    )
                }
            } else {
                // Every type other than 1 reaches this branch and submits a password reset with
                // the same phone, password and code checks.
                if (mBinding.etLoginPwd.text.toString().isEmpty()) {
                    ToastUtil.showToast(mActivity, "请输入密码", 2000);
                    return@setOnClickListener
                }
                if (mBinding.etLoginPwd.text.toString().length<6||mBinding.etLoginPwd.text.toString().length>20) {
                    ToastUtil.showToast(mActivity, "密码长度请设置在6-20之间", 2000);
                    return@setOnClickListener
                }
                if (mBinding.etLoginUser.text.toString().isNotEmpty() && mBinding.etLoginPwd.text.toString().isNotEmpty() && mBinding.etRegisterCode.text.toString().isNotEmpty()) {
                    mViewModel.requestUserForgetPwd(
                        mBinding.etLoginUser.text.toString(),
                        mBinding.etLoginPwd.text.toString(),
                        mBinding.etRegisterCode.text.toString()
                    )
                }
            }

        }
    }

    override fun initRequestData() {
    }

    override fun initLiveDataObserve() {
        // The SMS result arrives as a message string and is shown only when non-null.
        mViewModel.sendSmsData.observe(this, androidx.lifecycle.Observer {
            if (null != it) {
                ToastUtil.showToast(this, it, 2000)
            }
        })
        // On a code login result the token is saved before the user info, and the countdown is
        // stopped before moving to MainActivity; getLoginCaptchaJob!! throws if no countdown job
        // was ever started.
        mViewModel.userLoginByCodeData.observe(this, androidx.lifecycle.Observer {
            it?.let {
                SpUtils.put(Constants.USER_TOKEN, it.token)
                SpUtils.saveUserInfo(it)
                mViewModel.getLoginCaptchaJob!!.cancel()
                startActivity(Intent(this@RegisterActivity, MainActivity::class.java))
                finish()
            }
        })
        // On successful registration the new account goes straight to AddMemberActivity with type
        // 2 and its userId, and this screen is closed so Back does not return to it.
        mViewModel.userRegisterData.observe(this, androidx.lifecycle.Observer {
            it?.let {
                mViewModel.getLoginCaptchaJob!!.cancel()
                SpUtils.put(Constants.USER_TOKEN, it.token)
                SpUtils.saveUserInfo(it)
                val intent = Intent(mActivity, AddMemberActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("type",2)
                bundle.putString("id",it.userId)
                intent.putExtras(bundle)
                startActivity(intent)
                finish()
            }
        })
        // A reset result only confirms with a toast and closes, returning to whatever screen
        // launched this one.
        mViewModel.userForgetPwdData.observe(this, androidx.lifecycle.Observer {
            it?.let {
              ToastUtil.showToast(this, "修改成功", 2000)
                finish()
            }
        })

        // Loading shows the progress dialog, while both Fail and Success dismiss it; only Fail
        // shows its message.
        mViewModel.loadState.observe(this, androidx.lifecycle.Observer {
            if (it is LoadState.Loading) {//加载状态
                showProgressDialog()
            } else if (it is LoadState.Fail) {//加载失败
                dismissProgressDialog()
                ToastUtil.showToast(this, it.msg, 2000)
            } else if (it is LoadState.Success) {
                dismissProgressDialog()
            }
        })
        // The countdown value drives the code button: 60 shows "60s" and disables the button, and
        // any value of 0 or below re-enables it with the resend label.
        mViewModel.getLoginCaptchaCount.observe(this) {
            if (it > 0) {
                mBinding.tvGetCode.text = "${it}s"
                mBinding.tvGetCode.isSelected = true
                mBinding.tvGetCode.isEnabled = false
            } else {
                mBinding.tvGetCode.text = "重新发送"
                mBinding.tvGetCode.isSelected = false
                mBinding.tvGetCode.isEnabled = true
            }
        }

    }


}
