/*
 * Shows a weight report page in a WebView and lets the user save it to the gallery as an image.
 * initView sets up the WebView, appends the reportId extra to the base address and wires the title
 * bar. initRequestData then loads that address. The save button checks or requests the all-files
 * storage permission and, once it is granted, asks WeightViewModel for a Base64 rendering of the
 * same address. Two LiveData observers finish the work: loadState shows or hides the progress
 * dialog and toasts failures, and base64Img is decoded into a bitmap and written to the gallery.
 */
package com.melrirex.medisana.weight.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightReportBinding
import com.melrirex.medisana.weight.viewmodel.WeightViewModel
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.utils.ImageUtils
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import android.widget.TextView

/**
 * 报告页面
 */
class FGWeightReportActivity : BaseActivity<ActivityFgWeightReportBinding, WeightViewModel>() {
    var reportId: String? = null
    /**
     * Holds only the base with an empty id query at first. initView appends the id once, and after
     * that both the WebView load and the save request read this full address.
     */
    var reprotUrl = "https://reports.example/report/#/pages/weight/report?id="
    override fun ActivityFgWeightReportBinding.initView() {
        mBinding.webview.settings.defaultTextEncodingName = "UTF-8"
        mBinding.webview.settings.javaScriptEnabled = true //支持js
        mBinding.webview.settings.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        mBinding.webview.settings.setSupportZoom(true) //支持缩放
        mBinding.webview.settings.domStorageEnabled = true
        mBinding.webview.settings.allowFileAccess = true
        mBinding.webview.settings.useWideViewPort = true
        mBinding.webview.settings.displayZoomControls = false
        mBinding.webview.settings.loadWithOverviewMode = true
        mBinding.webview.settings.builtInZoomControls = true
        // The extras bundle and the reportId string must both be present. Otherwise the !!
        // operators throw and the activity crashes during setup.
        val bundle = intent.extras!!
        reportId = bundle.getString("reportId")!!
        reprotUrl = reprotUrl + reportId
        mBinding.topLL.tvTitle.text = "报告预览"
        mBinding.topLL.tpocBackLlayout.setOnClickListener({ finish() })
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.text = "保存"
        mBinding.topLL.tvShare.setOnClickListener({
            saveImgPermission()
        })
    }

    private fun saveImgPermission() {
        // If the permission is already granted, the system request is skipped and the save starts
        // at once.
        if (XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE)) {
            saveImg()
        } else {
            XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>,
                        allGranted: Boolean
                    ) {
                        // With only a partial grant nothing is saved and no dialog appears.
                        if (allGranted) {
                            saveImg()
                        }

                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // Shown on every denial, including a permanent one flagged by
                        // doNotAskAgain.
                        showPermissionDeniedDialog()
                    }

                })
        }
    }

    private fun showPermissionDeniedDialog() {
        WLDDialog.Companion.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                // Fills the shared one-button layout with the explanation text. Its only button
                // just closes the dialog and does not retry the request.
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val textView = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    textView.text = "请授予文件权限以便于保存图片"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                    }

                }
            })
            .show()
    }

    private fun saveImg() {
        // Passes this activity and the same address the WebView loaded. The result does not come
        // back as a return value but through the loadState and base64Img observers below.
        mViewModel.getWeightBase64(this, reprotUrl)
    }

    override fun initLiveDataObserve() {
        // Loading shows the progress dialog, and both Fail and Success hide it. Fail also toasts
        // its message.
        mViewModel.loadState.observe(this, Observer {
            when (it) {
                is LoadState.Loading -> {
                    showProgressDialog()
                }

                is LoadState.Fail -> {
                    dismissProgressDialog()
                    ToastUtil.showToast(mActivity, it.msg, 2000)
                }

                is LoadState.Success -> {
                    dismissProgressDialog()
                }
            }

        })
        mViewModel.base64Img.observe(this, Observer {
            // isEmpty rejects both null and empty strings, so a blank result saves nothing.
            if (!TextUtils.isEmpty(it)) {
                val imageBitmap = ImageUtils.Base64StringToImage(it)
                ImageUtils.saveToGallery(mActivity, imageBitmap, "report", "report")
            }

        })
    }

    override fun initRequestData() {
        // Relies on initView having already appended the id to reprotUrl. Without that step only
        // the bare base address would load.
        mBinding.webview.loadUrl(reprotUrl)
    }

}
