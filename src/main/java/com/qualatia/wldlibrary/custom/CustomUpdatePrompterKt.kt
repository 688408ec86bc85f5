/*
 * Turns an available app update into a dialog and drives its download through the xupdate library.
 * The library calls showPrompt, which passes straight to showUpdatePrompt. That method builds a
 * WLDDialog from the held activity only when the entity's download URL is non-empty. A forced
 * update shows one confirm button, and other updates show upgrade and cancel. Either upgrade
 * button closes the dialog, then starts the download through the update proxy, whose callbacks
 * open, advance and close a horizontal progress dialog.
 */
package com.qualatia.wldlibrary.custom

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.utils.HProgressDialogUtils
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File

/**
 * activity must still be set when a prompt arrives, because the dialog takes its fragment manager
 * from it with !!.
 */
class CustomUpdatePrompterKt(mActivity: FragmentActivity) : IUpdatePrompter {
    
    /**
     * Mutable and nullable: setting it to null before showPrompt runs makes the !! dereference
     * throw a NullPointerException.
     */
    var activity:FragmentActivity? = mActivity
    
    /**
     * 提示升级信息
     *
     * @param updateEntity
     * @param updateProxy
     */
    private fun showUpdatePrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy) {
        //获取格式化后的新版本信息（版本号、文件大小）
        UpdateUtils.getDisplayUpdateInfo(updateProxy.context, updateEntity)
        //有下载地址时才弹窗
        if (updateEntity.downloadUrl != "") {
            //设置弹窗
            WLDDialog.init(activity!!.supportFragmentManager)
                .setLayoutRes(R.layout.logout_dialogs)
                .setWidthScale(0.8f)
                .setGravity(Gravity.CENTER)
                .setBackgroundDrawableRes(R.drawable.white_update_bg)
                .setCancelableOutside(false)
                .setViewHandlerListener(object : ViewHandlerListener() {
                    // Runs when the dialog binds its layout; all text, button visibility and click
                    // handling are set here, so it depends on the ids in R.layout.logout_dialogs.
                    override fun convertView(
                        holder: ViewHolder,
                        dialog: BaseLDialog<*>
                    ) {
                        //设置内容
                        (holder.getView(R.id.tv_alert_dialog_message) as TextView).text = updateEntity.updateContent
                        //设置标题
                        (holder.getView(R.id.tv_alert_dialog_title) as TextView).text = "发现新版本"
                        //取消按钮
                        val tv_cancel = holder.getView(R.id.tv_alert_dialog_cancel) as TextView
                        //升级按钮
                        val tv_update = holder.getView(R.id.tv_alert_dialog_yes) as TextView
                        // tv_ok is the only exit a forced update offers, since neither cancel nor
                        // the regular upgrade button is visible then.
                        val tv_ok = holder.getView(R.id.tv_ok) as TextView
                        
                        // Forced updates hide cancel, and the dialog was built with
                        // setCancelableOutside(false), so touching outside it does not close it.
                        if (updateEntity.isForce) {
                            tv_ok.visibility = View.VISIBLE
                            tv_update.visibility = View.GONE
                            tv_cancel.visibility = View.GONE
                        } else {
                            tv_ok.visibility = View.GONE
                            tv_update.visibility = View.VISIBLE
                            tv_cancel.visibility = View.VISIBLE
                        }
                        //升级
                        holder.setOnClickListener(R.id.tv_ok) {
                            //进行升级
                            dialog.dismiss()
                            // The prompt is dismissed before the download starts, so from here the
                            // progress dialog is the only feedback the user gets.
                            updateProxy.startDownload(updateEntity, object : OnFileDownloadListener {
                                override fun onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(updateProxy.context,"下载进度",false)
                                }
    
                                override fun onProgress(progress: Float, total: Long) {
                                    // progress is treated as a fraction and scaled to a whole
                                    // percent: 0.456 becomes 45.6, which rounds to 46.
                                    HProgressDialogUtils.setProgress(Math.round(progress * 100))
                                }
    
                                // Only closes the progress dialog; the downloaded File is not used
                                // here, and true is returned to the library.
                                override fun onCompleted(file: File): Boolean {
                                    HProgressDialogUtils.cancel()
                                    return true
                                }
    
                                // On failure the progress dialog just closes and no message is
                                // shown, and since the prompt is already gone the user sees
                                // nothing further.
                                override fun onError(throwable: Throwable) {
                                    HProgressDialogUtils.cancel()
                                }
    
                            })
                        }
                        // Same download flow as tv_ok, reached through the upgrade button that
                        // only non-forced updates show.
                        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
                            //进行升级
                            dialog.dismiss()
                            updateProxy.startDownload(updateEntity, object : OnFileDownloadListener {
                                override fun onStart() {
                                    HProgressDialogUtils.showHorizontalProgressDialog(updateProxy.context,"下载进度",false)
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
                        // Cancel only closes the dialog; no download starts and the proxy is not
                        // told.
                        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) {
                            dialog.dismiss()
                        }
                    }
    
                })
                .show()
        }
    }
    
    /**
     * promptEntity is ignored, so any display settings it carries have no effect on this dialog.
     */
    override fun showPrompt(updateEntity: UpdateEntity, updateProxy: IUpdateProxy, promptEntity: PromptEntity) {
        showUpdatePrompt(updateEntity, updateProxy)
    }
}
