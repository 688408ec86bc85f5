/*
 * Decides where the app goes at launch and handles an optional in-app update. initRequestData
 * first checks for root, then either asks the view model for family rights (when a stored user and
 * token exist) or sends the user to login after a delay. The observers registered in
 * initLiveDataObserve react to the view model's results: they route to MainActivity,
 * AddMemberActivity or LoginActivity, set or delete the JPush alias, and offer an update dialog.
 * The stored user info and token in SpUtils, plus the view model's mAppUpdateData value, are the
 * state shared between these steps.
 */
package com.melrirex.medisana.splash.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.BarUtils
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivitySplashBinding
import com.melrirex.medisana.jpush.TagAliasOperatorHelper
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.main.ui.MainActivity
import com.melrirex.medisana.members.ui.AddMemberActivity
import com.melrirex.medisana.splash.viewmodel.SplashViewModel
import com.melrirex.medisana.utils.AppUtil
import com.melrirex.medisana.utils.RootUtils
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.custom.CustomUpdateParser
import com.qualatia.wldlibrary.custom.CustomUpdatePrompterKt
import com.qualatia.wldlibrary.download.DownloadApkRequest
import com.qualatia.wldlibrary.download.DownloadInfoBean
import com.qualatia.wldlibrary.download.DownloadThreadPool
import com.qualatia.wldlibrary.manager.AppManager
import com.qualatia.wldlibrary.utils.AppUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.utils.postDelayedOnLifecycle
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker
import java.text.NumberFormat

class SplashActivity : BaseActivity<ActivitySplashBinding, SplashViewModel>() {
    override fun ActivitySplashBinding.initView() {
        // Saves the current version name to preferences on every launch; the !! throws if the
        // version name cannot be read.
        SpUtils.putString(Constants.versionName, AppUtils.getVersionName(mActivity)!!)
        BarUtils.setStatusBarColor(mActivity, Color.parseColor("#00953B"))
    }


    private fun update() {
        XUpdate.newBuild(mActivity)
            .updateUrl(URLConstant.BASE_URL + "api/common/config/getConfig")
            .updateChecker(object : DefaultUpdateChecker() {
                override fun onBeforeCheck() {
                    super.onBeforeCheck()
                }

                override fun onAfterCheck() {
                    super.onAfterCheck()
                }

                override fun noNewVersion(throwable: Throwable) {
                    super.noNewVersion(throwable)
                }

            })
            .updateParser(CustomUpdateParser())
            .updatePrompter(CustomUpdatePrompterKt(mActivity))
            .update()
    }

    override fun initLiveDataObserve() {
        // Only a response code of 1 leads into the app; any other code goes to LoginActivity.
        // finish() runs after every branch, so the splash screen is never left on the back stack.
        mViewModel.userLoginData.observe(this) {
            if (it!!.code == 1) {
                // A complete profile opens MainActivity directly; otherwise AddMemberActivity
                // opens with type 3 and the stored profile fields, so the user can finish filling
                // them in.
                if (SpUtils.getUserInfoData()!!.isInfoComplete) {
                    startActivity(Intent(this, MainActivity::class.java))
                } else {
                    val intent = Intent(mActivity, AddMemberActivity::class.java)
                    val bundle = Bundle()
                    // Each field calls SpUtils.getUserInfoData() again, so every one of these
                    // lines throws if the stored user info is null.
                    bundle.putInt("type", 3)
                    bundle.putString("id", SpUtils.getUserInfoData()!!.userId)
                    bundle.putString("headPic", SpUtils.getUserInfoData()!!.headPic)
                    bundle.putString("nickName", SpUtils.getUserInfoData()!!.nickName)
                    bundle.putString("height", SpUtils.getUserInfoData()!!.height)
                    bundle.putInt("sex", SpUtils.getUserInfoData()!!.sex)
                    bundle.putString("birthday", SpUtils.getUserInfoData()!!.birthday)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }
        mViewModel.mAppUpdateData.observe(
            this
        ) { bean: AppUpdateDataBean? ->
            if (bean!!.url != "") {
                // The dialog takes 80% of the width and cannot be dismissed by tapping outside, so
                // the user must pick one of the two buttons.
                WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.logout_dialog)
                    .setWidthScale(0.8f)
                    .setGravity(Gravity.CENTER)
                    .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            (holder.getView(R.id.tv_alert_dialog_message) as TextView).text =
                                bean.remark
                            (holder.getView(R.id.tv_alert_dialog_title) as TextView).text =
                                bean.title
                            // Confirming calls doUpdate(), which reads the url from the same
                            // mAppUpdateData value that this observer received.
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                doUpdate()
                            }
                            // Cancel only closes the dialog; it starts no navigation, so leaving
                            // the splash screen is left to the other observers.
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                dialog.dismiss()
                            }
                        }
                    }).show()
            }
        }
        mViewModel.mFamilyRightsData.observe(
            this
        ) {
            // isPush decides whether the phone alias is set (true) or deleted (false) before
            // routing; the !! throws if the field is null. Both branches wait 1000 ms before
            // acting.
            if (it.isPush!!) {
                //更新数据,调用极光注册的静默推送处理
                postDelayedOnLifecycle(1000L) {
                    //极光账号登录
                    val tagAliasBean: TagAliasOperatorHelper.TagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                    // The stored phone number is used as the JPush alias.
                    tagAliasBean.alias = SpUtils.getUserInfoData()!!.phone
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_SET
                    tagAliasBean.isAliasAction = true
                    TagAliasOperatorHelper.getInstance().handleAction(
                        applicationContext,
                        TagAliasOperatorHelper.sequence,
                        tagAliasBean
                    )
                    // Sets the alias a second time, directly through JPushInterface with sequence
                    // 1, alongside the helper call above.
                    JPushInterface.setAlias(mActivity, 1, tagAliasBean.alias)
                    // Uses the same routing rule as the login observer: a complete profile goes to
                    // MainActivity, otherwise to AddMemberActivity.
                    if (SpUtils.getUserInfoData()!!.isInfoComplete) {
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        val intent = Intent(mActivity, AddMemberActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("id", SpUtils.getUserInfoData()!!.userId)
                        bundle.putString("headPic", SpUtils.getUserInfoData()!!.headPic)
                        bundle.putString("nickName", SpUtils.getUserInfoData()!!.nickName)
                        bundle.putString("height", SpUtils.getUserInfoData()!!.height)
                        bundle.putInt("sex", SpUtils.getUserInfoData()!!.sex)
                        bundle.putString("birthday", SpUtils.getUserInfoData()!!.birthday)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    finish()
                }
            } else {
                //取消标签,调用极光注册的静默推送处理
                postDelayedOnLifecycle(1000L) {
                    // Builds the same alias bean as the set branch, but with ACTION_DELETE, so the
                    // phone alias is removed.
                    val tagAliasBean: TagAliasOperatorHelper.TagAliasBean = TagAliasOperatorHelper.TagAliasBean()
                    tagAliasBean.alias = SpUtils.getUserInfoData()!!.phone
                    tagAliasBean.action = TagAliasOperatorHelper.ACTION_DELETE
                    tagAliasBean.isAliasAction = true
                    TagAliasOperatorHelper.getInstance().handleAction(
                        mActivity,
                        TagAliasOperatorHelper.sequence,
                        tagAliasBean
                    )
                    // On this branch, an incomplete profile passes only type 3 and the user id to
                    // AddMemberActivity, without the other profile fields.
                    if (SpUtils.getUserInfoData()!!.isInfoComplete) {
                        startActivity(Intent(this, MainActivity::class.java))
                    } else {
                        val intent = Intent(mActivity, AddMemberActivity::class.java)
                        val bundle = Bundle()
                        bundle.putInt("type", 3)
                        bundle.putString("id", SpUtils.getUserInfoData()!!.userId)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    finish()
                }
            }
        }
        mViewModel.loadState.observe(
            this
        ) {
            // Only Fail acts: it shows the message for 2000 ms, then sends the user to login and
            // closes the splash screen. Loading and Success do nothing here.
            when (it) {
                is LoadState.Loading -> {

                }

                is LoadState.Fail -> {
                    ToastUtil.showToast(this, it.msg, 2000)
                    startActivity(Intent(this, LoginActivity::class.java))
                    finish()
                }

                is LoadState.Success -> {
                }

                else -> {}
            }

        }
    }

    override fun initRequestData() {
        // The root check comes first; on a rooted device no request is made and only the blocking
        // dialog is shown.
        if (RootUtils.isDeviceRooted()) {
            //手机已经root
            showRootDialogs()

        } else {
            // The default "" makes a missing token count as empty, which sends the user down the
            // login path.
            val userToken = SpUtils.getString(Constants.USER_TOKEN, "")
            // Both conditions must hold; for example, stored user info with an empty token still
            // leads to login.
            if (SpUtils.getUserInfoData() != null && userToken.isNotEmpty()) {
                val userData: UserBodyDataBean = SpUtils.getUserInfoData()!!
                // Overwrites the saved token with the one stored in the user data before the
                // request is made, so the request runs with userData.token.
                SpUtils.put(Constants.USER_TOKEN, userData.token)
                // The result arrives through mFamilyRightsData, and errors through loadState; both
                // are handled by the observers above.
                mViewModel.getFamilyRightsManagement(mActivity, "0")
            } else {
                // Waits 1000 ms, clears the saved token, then opens LoginActivity using the
                // application context.
                postDelayedOnLifecycle(1000L) {
                    // 延时时间到了就执行的操作（执行跳转动作）
                    SpUtils.put(Constants.USER_TOKEN, "")
                    startActivity(
                        Intent(
                            BaseApplication.context,
                            LoginActivity::class.java
                        )
                    )
                    finish()
                }
            }
        }
    }


    /**
     * Builds a download request for the APK url held in mAppUpdateData (the !! throws if no value
     * has been posted) and queues it on DownloadThreadPool. The listener installs the APK when the
     * download ends and shows a toast if it fails.
     */
    fun doUpdate() {

        val apkUrl: String = mViewModel.mAppUpdateData.value!!.url
        val request = DownloadApkRequest(
            mActivity,
            apkUrl,
            object : DownloadApkRequest.DownloadApkListener {
                override fun onDownloadStart(apkInfoBean: DownloadInfoBean?) {}
                override fun onDownloadProgress(apkInfoBean: DownloadInfoBean?) {
                    val numberFormat: NumberFormat = NumberFormat.getPercentInstance()
                    // 设置保留几位小数点
                    numberFormat.setMinimumFractionDigits(2)
                    apkInfoBean!!.currentPos
                    apkInfoBean.endPos
                }

                // Installs from the path where the download was saved; the !! throws if the
                // listener receives null.
                override fun onDownloadEnd(dib: DownloadInfoBean?) {
                    AppUtil.installApk(mActivity, dib!!.savePath)
                }

                // The error message passed to the listener is not shown; the user sees only the
                // fixed download_error string.
                override fun onDownloadFailed(apkInfoBean: DownloadInfoBean?, errMsg: String?) {
                    Toast.makeText(
                        mActivity,
                        resources.getString(R.string.download_error), Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onDownloadWait(apkInfoBean: DownloadInfoBean?) {}
            })
        // The request runs through the shared pool, so doUpdate returns as soon as the task is
        // queued.
        DownloadThreadPool.getInstance().addTask(request)
    }

    /**
     * Shows a fixed message that cannot be dismissed by tapping outside. Its only button exits the
     * app, so a rooted device cannot move past the splash screen.
     */
    private fun showRootDialogs() {
        WLDDialog.init(supportFragmentManager).setLayoutRes(R.layout.get_window_dialog)
            .setWidthScale(0.85f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    (holder.getView(R.id.tv_alert_dialog_message) as TextView).text = "检测到手机已经root，不允许继续使用"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                        // Exits the whole app through AppManager instead of only finishing this
                        // activity; the !! throws if no manager is available.
                        AppManager.getAppManager()!!.AppExit()
                    }
                }
            }).show()
    }


}
