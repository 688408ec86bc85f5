/*
 * Shows the about screen: a title bar with back navigation, two links that open web pages, the app
 * version, and an update button. When initRequestData runs, XUpdate queries the config endpoint,
 * turns the reply into an UpdateEntity with CustomUpdateParser, and passes it to this activity as
 * its prompter. showPrompt keeps the entity and proxy in fields and shows the update button only
 * when an update exists. Clicking the button opens a dialog whose buttons depend on whether the
 * update is forced, and confirming starts the download through the stored proxy with a horizontal
 * progress dialog. Load states from the view model show or dismiss a progress dialog, and failures
 * also appear as a toast.
 */
package com.melrirex.medisana.aboutus.ui

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityAboutUsBinding
import com.melrirex.medisana.setpwd.viewmodel.SetPwdViewModel
import com.melrirex.medisana.utils.AppUtil
import com.melrirex.medisana.web.WebViewActivity
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.custom.CustomUpdateParser
import com.qualatia.wldlibrary.utils.HProgressDialogUtils
import com.qualatia.wldlibrary.utils.SpUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateChecker
import com.xuexiang.xupdate.service.OnFileDownloadListener
import java.io.File

/**
 * Implements IUpdatePrompter so that XUpdate hands its check result to showPrompt here instead of
 * to a prompter of its own.
 */
class AboutActivity : BaseActivity<ActivityAboutUsBinding, SetPwdViewModel>(), IUpdatePrompter {

    /**
     * Filled from SpUtils.getUserInfoData() each time initRequestData runs; it may be null.
     */
    var userInfo: UserBodyDataBean? = null

    /**
     * Set by showPrompt; the update button's click handler and the dialog read it with !!, so they
     * depend on showPrompt having run before the click.
     */
    var mUpdateEntity: UpdateEntity? = null

    /**
     * Proxy kept from showPrompt; its startDownload runs the download, and its context hosts the
     * progress dialog.
     */
    var mIUpdateProxy: IUpdateProxy? = null

    override fun ActivityAboutUsBinding.initView() {

        mBinding.topLL.tvTitle.text = "关于我们"

        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        // Both link handlers build the page address as BASE_URL + a path constant + PLATFORM_ID
        // and pass it to WebViewActivity in a Bundle, with isRich set to false.
        mBinding.tvUserXy.setOnClickListener {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", URLConstant.BASE_URL + Constants.userAgreement + Constants.PLATFORM_ID)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.tvUserYinSi.setOnClickListener {
            val intent = Intent(mActivity, WebViewActivity::class.java)
            var bundle = Bundle()
            bundle.putString("url", URLConstant.BASE_URL + Constants.privacyPolicy + Constants.PLATFORM_ID)
            bundle.putBoolean("isRich", false)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        mBinding.btnNext.setOnClickListener() {
            // An empty download URL makes the click do nothing; any other value opens the update
            // dialog.
            if (mUpdateEntity!!.downloadUrl != "") {
                // The dialog is 80% of the screen width and centered, and touches outside it do
                // not close it, so it closes only through its own buttons.
                WLDDialog.init(supportFragmentManager)
                    .setLayoutRes(R.layout.logout_dialogs) //设置dialog布局
                    .setWidthScale(0.8f)  //屏幕宽度*0.8f
                    .setGravity(Gravity.CENTER) //居中
                    .setBackgroundDrawableRes(R.drawable.white_update_bg)
                    .setCancelableOutside(false)
                    .setViewHandlerListener(object : ViewHandlerListener() {
                        // Runs when the dialog view is built: the message comes from the entity's
                        // updateContent, and the title is fixed text.
                        override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                            val mMessageTv: TextView = holder.getView(R.id.tv_alert_dialog_message)
                            val message = mUpdateEntity!!.updateContent
                            mMessageTv.text = message
                            val mTitleTv: TextView = holder.getView(R.id.tv_alert_dialog_title)
                            val title = "发现新版本"
                            mTitleTv.text = title

                            val mYesBtn: TextView = holder.getView(R.id.tv_alert_dialog_yes)
                            val mCancelBtn: TextView = holder.getView(R.id.tv_alert_dialog_cancel)
                            val mOKBtn: TextView = holder.getView(R.id.tv_ok)

                            // A forced update shows only tv_ok, so there is no cancel button;
                            // otherwise yes and cancel are shown and tv_ok is hidden.
                            if (mUpdateEntity!!.isForce) {
                                mOKBtn.visibility = View.VISIBLE
                                mYesBtn.visibility = View.GONE
                                mCancelBtn.visibility = View.GONE
                            } else {
                                mOKBtn.visibility = View.GONE
                                mYesBtn.visibility = View.VISIBLE
                                mCancelBtn.visibility = View.VISIBLE
                            }

                            // tv_ok and tv_alert_dialog_yes run identical steps: they close the
                            // dialog first, then start the download with a listener that drives
                            // the horizontal progress dialog.
                            holder.setOnClickListener(R.id.tv_ok) {
                                dialog.dismiss()
                                mIUpdateProxy!!.startDownload(mUpdateEntity!!, object : OnFileDownloadListener {
                                    override fun onStart() {
                                        HProgressDialogUtils.showHorizontalProgressDialog(
                                            mIUpdateProxy!!.context,
                                            "下载进度",
                                            false
                                        )
                                    }

                                    override fun onProgress(progress: Float, total: Long) {
                                        // If progress is a fraction, 0.456 * 100 = 45.6 rounds to
                                        // 46 for the progress bar.
                                        HProgressDialogUtils.setProgress(Math.round(progress * 100))
                                    }

                                    // Completion and error both cancel the progress dialog, so it
                                    // closes after either outcome.
                                    override fun onCompleted(file: File): Boolean {
                                        HProgressDialogUtils.cancel()
                                        return true
                                    }

                                    override fun onError(throwable: Throwable) {
                                        HProgressDialogUtils.cancel()
                                    }
                                })
                            }
                            holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                                dialog.dismiss()
                                mIUpdateProxy!!.startDownload(mUpdateEntity!!, object : OnFileDownloadListener {
                                    override fun onStart() {
                                        HProgressDialogUtils.showHorizontalProgressDialog(
                                            mIUpdateProxy!!.context,
                                            "下载进度",
                                            false
                                        )
                                    }

                                    override fun onProgress(progress: Float, total: Long) {
                                        HProgressDialogUtils.setProgress(Math.round(progress * 100))
                                    }

                                    override fun onCompleted(file: File): Boolean {
                                        HProgressDialogUtils.cancel()
                                        return true
                                    }

                                    override fun onError(throwable: Throwable) {
                                        HProgressDialogUtils.cancel()
                                    }
                                })
                            }
                            // Cancel only closes the dialog; the entity and proxy stay stored, so
                            // another click on the button reopens it.
                            holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                                dialog.dismiss()
                            }
                        }
                    })
                    .show()

            }
        }
        // Prefixes the version name reported by AppUtil for mActivity.
        mBinding.tvVersion.text = "版本号 ：" + AppUtil.getVersionName(mActivity)

    }

    override fun initRequestData() {
        // User data is read before the update check, and both run on every call to
        // initRequestData.
        userInfo = SpUtils.getUserInfoData()
        update()
    }

    private fun update() {
        // Update info comes from the common config endpoint under BASE_URL; the parser set below
        // converts that reply into the entity that showPrompt receives.
        val url = URLConstant.BASE_URL + "api/common/config/getConfig"
        // 只需要调用这一句搞定
        XUpdate.newBuild(mActivity)
            .updateUrl(url)
            .updateChecker(object : DefaultUpdateChecker() {
                // These three overrides only call super, so the checker behaves the same as
                // DefaultUpdateChecker.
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
            .updatePrompter(this)
            .update()
    }

    /**
     * The visibility of btnNext follows isHasUpdate on every call, and each call replaces the
     * stored entity and proxy that the click handler uses.
     */
    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {
        mUpdateEntity = updateEntity
        mIUpdateProxy = updateProxy
        if (updateEntity.isHasUpdate) {
            mBinding.btnNext.visibility = View.VISIBLE
        } else {
            mBinding.btnNext.visibility = View.GONE
        }
    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog; Fail and Success both dismiss it, and Fail also shows
        // t.msg in a toast with a duration argument of 2000.
        mViewModel.loadState.observe(this, object : Observer<LoadState> {
            override fun onChanged(t: LoadState) {
                if (t is LoadState.Loading) {
                    showProgressDialog()
                } else if (t is LoadState.Fail) {
                    dismissProgressDialog()
                    ToastUtil.showToast(this@AboutActivity, t.msg, 2000)
                } else if (t is LoadState.Success) {
                    dismissProgressDialog()
                }
            }
        })
    }
}
