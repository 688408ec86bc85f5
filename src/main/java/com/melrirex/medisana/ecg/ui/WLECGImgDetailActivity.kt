/*
 * Shows one ECG record: the id passed in the launching intent is sent to ECGViewModel, and the
 * returned record fills the patient fields and the ECG image. initView stores that id, and
 * initRequestData uses it, so the request is only correct once initView has run. Two LiveData
 * streams drive the screen: one carries the record data, and the other shows or hides the progress
 * dialog. The download button checks the storage permission and then saves the image exactly as it
 * is currently drawn.
 */
package com.melrirex.medisana.ecg.ui

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.melrirex.medisana.R
import com.melrirex.medisana.databinding.ActivityWlecgImgDetailBinding
import com.qualatia.wldlibrary.base.BaseActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.ImageUtils
import com.qualatia.wldlibrary.utils.TimeUtil
import com.qualatia.wldlibrary.utils.ToastUtil
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.melrirex.medisana.ecg.viewmodel.ECGViewModel

class WLECGImgDetailActivity : BaseActivity<ActivityWlecgImgDetailBinding, ECGViewModel>() {
    var imgUrl: String =""
    var id: Long =0
    override fun ActivityWlecgImgDetailBinding.initView() {
        // The !! throws if the activity was started with no extras at all; if the "id" key is
        // missing, getLong returns 0.
        id= intent.extras!!.getLong("id")
        mBinding.topLL.tvTitle.text = "心电图"
        mBinding.topLL.tvShare.text = "下载"
        mBinding.topLL.tvShare.visibility = View.VISIBLE
        mBinding.topLL.tpocBackLlayout.setOnClickListener {
            finish()
        }
        mBinding.topLL.tvShare.setOnClickListener {
            saveImgPermission()
        }
    }


    /**
     * 保存图片权限
     */
    private fun saveImgPermission() {
        // When the permission is already held, the image is saved straight away without a request.
        if (XXPermissions.isGranted(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            saveImg()
        } else {
            XXPermissions.with(this)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE") // 申请单个权限
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        // With a single requested permission, allGranted is only false if that one
                        // was refused; in that case nothing happens here.
                        if (allGranted) {
                            saveImg()
                        }
                    }

                    // Every denial shows the same dialog, whether or not the user chose not to be
                    // asked again.
                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        showPermissionDeniedDialog()
                    }
                })
        }
    }

    /**
     * 显示权限被拒绝的弹窗
     */
    private fun showPermissionDeniedDialog() {
        // The dialog can't be closed by tapping outside it, so its only exit is the confirm
        // button.
        WLDDialog.init(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_singal_common)
            .setWidthScale(0.8f)
            .setGravity(Gravity.CENTER)
            .setBackgroundDrawableRes( R.drawable.white_stroke_bg)
            .setCancelableOutside(false)
            .setViewHandlerListener(object : ViewHandlerListener() {
                override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    val title = holder.getView<TextView>(R.id.tv_alert_dialog_message)
                    title.text= "请授予文件权限以便于保存心电图片"
                    holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                        dialog.dismiss()
                    }
                }
            })
            .show()
    }

    /**
     * 保存图片
     */
    private fun saveImg() {
        // Turning the drawing cache on lets buildDrawingCache render the view into a bitmap. The
        // saved picture is therefore whatever the view currently shows, which may still be the
        // default image if loading hasn't finished, rather than a fresh download of detailsImg.
        val isDrawingCacheEnabled = mBinding.ivDetailECG.isDrawingCacheEnabled
        if (!isDrawingCacheEnabled) {
            mBinding.ivDetailECG.isDrawingCacheEnabled = true
        }
        mBinding.ivDetailECG.buildDrawingCache()
        ImageUtils.saveToGallery(this, mBinding.ivDetailECG.drawingCache, "WLECG", "WLECG")
    }

    override fun initLiveDataObserve() {
        mViewModel.wlecgImgDetailData.observe(this
        ) { result ->
            result?.let {
                mBinding.tvName.text = "姓名：${result.nickName}"
                // Any sex value other than 1, including 0 or unexpected codes, is shown as female.
                if (result.sex==1) {
                    mBinding.tvSex.text = "性别：男"
                } else {
                    mBinding.tvSex.text = "性别：女"
                }
                mBinding.tvAge.text = "年龄：${result.age}"
                mBinding.tvBaseLine.text = "基线：${result.baseline}"
                mBinding.tvEmg.text = "肌电：${result.emg}"
                mBinding.tvPowerFrequency.text = "工频：${result.powerFrequency}"
                mBinding.tvMeanHR.text = "心率：${result.meanHR} bpm"

                // checkTime is read as epoch milliseconds and formatted with a two-digit year.
                mBinding.tvTime.text = TimeUtil(this).getTimeByTimeMillis(result.checkTime, "yy-MM-dd HH:mm")
                imgUrl = result.detailsImg
                // R.mipmap.img_long_default is passed as the default image for this load.
                GlideImageLoadUtils.displayImage(this, result.detailsImg, mBinding.ivDetailECG, R.mipmap.img_long_default)
            }
        }
        // Loading shows the progress dialog, and both Fail and Success dismiss it. Fail also shows
        // the server message in a toast for 2000 ms.
        mViewModel.loadState.observe(this,{result ->
            when(result){
                is LoadState.Loading ->{
                    this.showProgressDialog()
                }
                is LoadState.Fail ->{
                    this.dismissProgressDialog()
                    ToastUtil.showToast(this,result.msg,2000)
                }
                is LoadState.Success ->{
                    this.dismissProgressDialog()
                }
            }
        })
    }

    override fun initRequestData() {
        // The id is sent as text, so a missing id becomes the request "0".
        mViewModel.requestWLECGImgDetailData(this, id.toString())
    }
}
