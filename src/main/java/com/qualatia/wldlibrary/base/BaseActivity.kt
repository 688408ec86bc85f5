/*
 * Adds a focus animation hook and one held ProgressDialog to the shared frame activity. The show
 * methods create the dialog, and dismissProgressDialog closes it. Each show call builds a new
 * dialog and stores it in progressDialog, so dismiss acts on the last one shown. The loading
 * variants put common_loading_layout in after show() and resize the window to a centred square on
 * a transparent background.
 */
package com.qualatia.wldlibrary.base

import android.app.ProgressDialog
import android.graphics.Point
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.jaeger.library.StatusBarUtil
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.utils.FocusAnimUtils
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout

abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : BaseFrameActivity<VB, VM>() {
    /**
     * Holds the most recent dialog from the show methods. It goes back to null only when
     * dismissProgressDialog closes a showing dialog.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * The view that last got the focus animation, kept so the next focus change can reverse it.
     */
    private var mOldView: View? = null

    /**
     * 控件获焦回调
     */
    val focusChangeListener = FocusListenerLinearLayout.OnChildFocusChangeListener { oldView, newView ->
        mOldView?.let { FocusAnimUtils.unFocusAnim(it) }
        // newView may be null here; then nothing animates and mOldView becomes null, so the next
        // change has nothing to undo.
        newView?.let { FocusAnimUtils.focusAnim(it) }
        mOldView = newView
    }

    fun setStatusBarColor(color: Int) {
        StatusBarUtil.setColor(this, color, 0)
    }

    open fun showProgressDialogCanCancel(): ProgressDialog? {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        progressDialog!!.show()
        progressDialog!!.setCanceledOnTouchOutside(true)
        // Runs after show(), so the custom layout replaces the view the dialog set up when shown.
        progressDialog!!.setContentView(R.layout.common_loading_layout)
        val point = Point()
        progressDialog!!.window!!.windowManager.defaultDisplay.getSize(point)
        val screenWidth = point.x
        val height = point.y
        val params = progressDialog!!.window!!.attributes
        // The width copies this height, so the window is a square one sixth of the display height;
        // a 1920-pixel-high display gives 320 by 320.
        params.height = height / 6
        val width = params.height
        params.gravity = Gravity.CENTER
        params.width = width
        // Reassigning the attributes makes the window apply the new size and gravity.
        progressDialog!!.window!!.attributes = params
        progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        return progressDialog
    }

    open fun showProgressDialog(): ProgressDialog? {
        // Closes any earlier dialog first, so only one loading dialog stays on screen.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        progressDialog!!.show()
        progressDialog!!.setCanceledOnTouchOutside(true)
        progressDialog!!.setContentView(R.layout.common_loading_layout)
        val point = Point()
        progressDialog!!.window!!.windowManager.defaultDisplay.getSize(point)
        val screenWidth = point.x
        val height = point.y
        val params = progressDialog!!.window!!.attributes
        params.height = height / 6
        val width = params.height
        params.gravity = Gravity.CENTER
        params.width = width
        progressDialog!!.window!!.attributes = params
        progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        return progressDialog
    }

    open fun showProgressDownloadDialog(): ProgressDialog? {
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle("提示")
        progressDialog!!.setMessage("正在下载，请勿退出")
        progressDialog!!.max = 100
        progressDialog!!.progress = 0
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.create()
        progressDialog!!.show()
        return progressDialog
    }

    open fun dismissProgressDialog() {
        // A dialog that is not showing keeps its reference here.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
}
