/*
 * Shows a weight share page in a WebView and saves it to the gallery as an image. The steps follow
 * the report screen: initView appends the shareId extra to the base address, and initRequestData
 * loads the result. The save button checks or requests the all-files storage permission and then
 * asks WeightViewModel for a Base64 image of that address. The outcome arrives through two
 * LiveData observers: loadState drives the progress dialog and failure toasts, and base64Img is
 * decoded and stored under the "share" names.
 */
package com.melrirex.medisana.weight.ui

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityFgWeightShareBinding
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

class FGWeightShareActivity : BaseActivity<ActivityFgWeightShareBinding, WeightViewModel>() {
    var shareId: String? = null
    /**
     * Only a prefix at first. After initView runs, it is the complete page address shared by the
     * WebView load and the save request.
     */
    var shareUrl = "https://reports.example/report/#/pages/weight/share?id="
    override fun ActivityFgWeightShareBinding.initView() {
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
        // Launching without extras or without a shareId string makes the !! operators throw here,
        // so callers must always supply it.
        val bundle = intent.extras!!
        shareId = bundle.getString("shareId")!!
        shareUrl = shareUrl + shareId
        mBinding.topLL.tvTitle.text = "分享"
        mBinding.topLL.tpocBackLlayout.setOnClickListener({ finish() })
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tvShare.text = "保存"
        mBinding.topLL.tvShare.setOnClickListener({
            saveImgPermission()
        })
    }

    private fun saveImgPermission() {
        // If the permission is already granted, the system request is skipped.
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
                        // A partial grant saves nothing and shows no message.
                        if (allGranted) {
                            saveImg()
                        }

                    }

                    override fun onDenied(
                        permissions: MutableList<String>,
                        doNotAskAgain: Boolean
                    ) {
                        // Shown on every denial, whether or not doNotAskAgain is set.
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
                // Sets the explanation text in the common one-button layout. The button only
                // dismisses the dialog, so the user must tap save again after granting access
                // elsewhere.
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
        // Starts the ViewModel work for the same address the page shows. Progress and the image
        // come back asynchronously through the observers registered in initLiveDataObserve.
        mViewModel.getWeightBase64(this, shareUrl)
    }

    override fun initLiveDataObserve() {
        // Loading opens the progress dialog, and Fail and Success both close it. Only Fail shows a
        // toast with the error message.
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
            // Null and empty values both skip decoding, so only a non-blank Base64 string reaches
            // the gallery save.
            if (!TextUtils.isEmpty(it)) {
                val imageBitmap = ImageUtils.Base64StringToImage(it)
                ImageUtils.saveToGallery(mActivity, imageBitmap, "share", "share")
            }

        })
    }

    override fun initRequestData() {
        // Loads shareUrl after initView has appended the id. If that order were reversed, the bare
        // base address would load instead.
        mBinding.webview.loadUrl(shareUrl)
    }

}
