/*
 * Runs the login screen: it checks the phone number, password and agreement checkbox locally, then
 * passes the credentials to LoginViewModel and reacts to the LiveData it publishes. A successful
 * login stores the token and user info, then triggers a family-rights request. That request's
 * isPush flag decides whether the JPush alias (the user's phone) is set or deleted, before the
 * screen leaves for MainActivity or AddMemberActivity. A first-run consent dialog either stores an
 * agreement flag and starts JPush, or exits the app. loadState drives the progress dialog and
 * error toasts for the requests.
 */
package com.melrirex.medisana.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.BarUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.application.MyApplication
import com.melrirex.medisana.databinding.ActivityLoginBinding
import com.melrirex.medisana.jpush.TagAliasOperatorHelper
import com.melrirex.medisana.jpush.TagAliasOperatorHelper.TagAliasBean
import com.melrirex.medisana.login.viewmodel.LoginViewModel
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.register.ui.RegisterActivity
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.manager.AppManager
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class LoginActivity : BaseActivity<ActivityLoginBinding, LoginViewModel>() {

    var yesButton: TextView? = null
    var cancelButton: TextView? = null

    override fun ActivityLoginBinding.initView() {
        // Adds a top margin equal to the status bar height to loginFllayout.
        BarUtils.addMarginTopEqualStatusBarHeight(mBinding.loginFllayout)

        // Both this listener and the one below open RegisterActivity; only the "type" extra
        // differs, 1 here and 2 below, so that extra is the only thing telling the two launches
        // apart.
        mBinding.tvRegister.setOnClickListener {
            val intent = Intent(mActivity, RegisterActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 1)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.tvCode.setOnClickListener {
            val intent = Intent(mActivity, RegisterActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", 2)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // The agreement and privacy links build the page URL by joining BASE_URL, the document
        // path and PLATFORM_ID, and pass isRich=false to WebViewActivity; showDialog opens the
        // same two pages.
        mBinding.tvUserXy.setOnClickListener() {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url",URLConstant.BASE_URL + Constants.userAgreement + Constants.PLATFORM_ID)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.tvUserYinSi.setOnClickListener() {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            val bundle = Bundle()
            bundle.putString("url",URLConstant.BASE_URL + Constants.privacyPolicy + Constants.PLATFORM_ID)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        // Checks run in order and stop at the first failure with a two-second toast: empty phone,
        // phone not exactly 11 characters, empty password, password shorter than 6 or longer than
        // 20 characters, then agreement box unchecked. For example, a 10-digit phone fails at the
        // second check even if the password is also empty. The request is sent only when all
        // checks pass.
        mBinding.btnLogin.setOnClickListener {
            if (mBinding.etLoginUser.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity,"请输入手机号",2000)
                return@setOnClickListener
            } else if (mBinding.etLoginUser.text.toString().length != 11) {
                ToastUtil.showToast(mActivity,"请输入正确手机号",2000)
                return@setOnClickListener
            }else if (mBinding.etLoginPwd.text.toString().isEmpty()) {
                ToastUtil.showToast(mActivity,"请输入密码",2000)
                return@setOnClickListener
            }else if (mBinding.etLoginPwd.text.toString().length < 6 || mBinding.etLoginPwd.text.toString().length > 20) {
                ToastUtil.showToast(mActivity,"密码长度请设置在6-20之间",2000)
                return@setOnClickListener
            } else if (!mBinding.cbCheck.isChecked){
                ToastUtil.showToast(mActivity,"请勾选协议",2000)
                return@setOnClickListener
            } else {
                if (mBinding.etLoginUser.text.toString().isNotEmpty() && mBinding.etLoginPwd.text.toString().isNotEmpty()) {
                    // The stored token is blanked before the login request, so no token from an
                    // earlier session stays stored while the new login is pending; the
                    // userLoginData observer writes the new one.
                    SpUtils.put(Constants.USER_TOKEN, "")
                    mViewModel.requestUserLogin(mActivity, mBinding.etLoginUser.text.toString(), mBinding.etLoginPwd.text.toString())
                }
            }
        }
        // The consent dialog appears only while the agreement flag is unset, since getString falls
        // back to an empty string here. Only the dialog's agree button stores "1", so the dialog
        // shows again on every launch until the user agrees.
        if (SpUtils.getString(Constants.AGREE_XIEYI,"") == ""){
            showDialog()
        }
        // One second after setup, if a user is already saved from an earlier login, an alias query
        // (ACTION_GET) for that user's phone is issued through TagAliasOperatorHelper with its
        // shared sequence number.
        postDelayedOnLifecycle(1000){
            if (SpUtils.getUserInfoData() != null) {
                //设置设备别名
                val tagAliasBean = TagAliasBean()
                tagAliasBean.alias = SpUtils.getUserInfoData()!!.phone
                tagAliasBean.action = TagAliasOperatorHelper.ACTION_GET
                tagAliasBean.isAliasAction = true
                TagAliasOperatorHelper.getInstance().handleAction(
                    mActivity,
                    TagAliasOperatorHelper.sequence,
                    tagAliasBean
                )
            }
        }
    }

    override fun initLiveDataObserve() {
        // A non-null login result is persisted before getFamilyRightsManagement is called, so the
        // saved user info that is read with !! in the mFamilyRightsData observer exists by the
        // time it fires; the "0" argument is passed through unchanged.
        mViewModel.userLoginData.observe(this) {
            it?.let { bean->
                SpUtils.put(Constants.USER_TOKEN, bean.token)
                SpUtils.saveUserInfo(bean)
                mViewModel.getFamilyRightsManagement(mActivity, "0")
            }
        }
        // Both branches wait one second, update the push alias, route by isInfoComplete, then call
        // finish so the login screen leaves the back stack. isPush must be non-null and
        // userLoginData must already hold the login result, or the !! calls throw.
        mViewModel.mFamilyRightsData.observe(this) { data ->
            //开启关闭子更新成员权限和消息推送
            if(data.isPush!!)
            {
                // With push enabled, the alias is set both through TagAliasOperatorHelper and
                // directly via JPushInterface.setAlias with sequence 1.
                postDelayedOnLifecycle(1000){
                    val tagAliasBean = TagAliasBean()
                    tagAliasBean.alias = SpUtils.getUserInfoData()!!.phone
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET
                    tagAliasBean.isAliasAction = true
                    TagAliasOperatorHelper.getInstance().handleAction(applicationContext, TagAliasOperatorHelper.sequence, tagAliasBean)
                    JPushInterface.setAlias(mActivity, 1, tagAliasBean.alias)
                    // A complete profile goes straight to MainActivity. Otherwise
                    // AddMemberActivity opens with type 3 and the login's userId, headPic,
                    // nickName, height, sex and birthday.
                    if (mViewModel.userLoginData.value!!.isInfoComplete) {
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    }else {
                        val intent = Intent(mActivity, AddMemberActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("id", mViewModel.userLoginData.value!!.userId)
                        bundle.putString("headPic", mViewModel.userLoginData.value!!.headPic)
                        bundle.putString("nickName", mViewModel.userLoginData.value!!.nickName)
                        bundle.putString("height", mViewModel.userLoginData.value!!.height)
                        bundle.putInt("sex", mViewModel.userLoginData.value!!.sex)
                        bundle.putString("birthday", mViewModel.userLoginData.value!!.birthday)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    finish()
                }
            }else {
                // With push disabled, the phone alias is deleted instead and no direct
                // JPushInterface call is made; navigation matches the other branch.
                postDelayedOnLifecycle(1000){
                    val tagAliasBean = TagAliasBean()
                    tagAliasBean.alias = SpUtils.getUserInfoData()!!.phone
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE
                    tagAliasBean.isAliasAction = true
                    TagAliasOperatorHelper.getInstance().handleAction(
                        mActivity,
                        TagAliasOperatorHelper.sequence,
                        tagAliasBean
                    )
                    if (mViewModel.userLoginData.value!!.isInfoComplete) {
                        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    }else {
                        val intent = Intent(mActivity, AddMemberActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("id", mViewModel.userLoginData.value!!.userId)
                        bundle.putString("headPic", mViewModel.userLoginData.value!!.headPic)
                        bundle.putString("nickName", mViewModel.userLoginData.value!!.nickName)
                        bundle.putString("height", mViewModel.userLoginData.value!!.height)
                        bundle.putInt("sex", mViewModel.userLoginData.value!!.sex)
                        bundle.putString("birthday", mViewModel.userLoginData.value!!.birthday)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    finish()
                }
            }
        }
        // Loading shows the progress dialog, and both Success and Fail dismiss it; only Fail adds
        // a toast carrying the state's message.
        mViewModel.loadState.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }
                is LoadState.Success -> {
                    dismissProgressDialog()
                }
                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@LoginActivity,it.msg,2000)
                }
            }
        }
    }

    override fun initRequestData() {

    }

    /**
     * Builds the first-run consent dialog. Touching outside does not close it, so the user has to
     * pick agree or cancel.
     */
    private fun showDialog(){
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.login_first_dialog)
            .setWidthScale(0.85f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val dialogTop = holder.getView<TextView>(R.id.tv_alert_dialog_top)
                    val dialogBottom = holder.getView<TextView>(R.id.tv_alert_dialog_bottom)
                    dialogTop.text = "服务协议和隐私政策请你务必审慎阅读、充分理解\"服务协议\"和\"隐私政策\"各条款，包括但不限于：为了向你提供健康检测、健康数据管理等服务,我们需要收集你的检测数据、设备信息、操作日志等个人信息。你可以在\"设置\"中查看、变更、删除个人信息并管理你的授权"
                    dialogBottom.text = "详细信息。如你同意，请点击\"同意\"开始接受我们的服务。"
                    // These two links open the same agreement and privacy pages as the login
                    // screen's links, without dismissing the dialog.
                    holder.setOnClickListener(R.id.tv_fwxy) {
                        val intent = Intent(mActivity, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url",URLConstant.BASE_URL + Constants.userAgreement + Constants.PLATFORM_ID)
                        bundle.putBoolean("isRich", false)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    holder.setOnClickListener(R.id.tv_yszc) {
                        val intent = Intent(mActivity, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("url",URLConstant.BASE_URL + Constants.privacyPolicy + Constants.PLATFORM_ID)
                        bundle.putBoolean("isRich", false)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }

                    // Agreeing dismisses the dialog, stores "1" under AGREE_XIEYI so the check in
                    // initView skips the dialog on later launches, and then calls initJPush on the
                    // application instance.
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        SpUtils.put(Constants.AGREE_XIEYI,"1")
                        MyApplication.instance!!.initJPush()
                    }
                    // Refusing asks AppManager to exit the app before dismissing the dialog; no
                    // flag is stored, so the dialog returns on the next launch.
                    holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                        AppManager.getAppManager()!!.AppExit()
                        dialog.dismiss()
                    }
                }
            }).show()
    }

}
