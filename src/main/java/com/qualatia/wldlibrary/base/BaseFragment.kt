/*
 * Gives fragments the same focus animation hook and held ProgressDialog helpers as the activity
 * base. Here the dialog is built on the host activity and can be read or replaced through a getter
 * and setter. Both loading dialogs swap in common_loading_layout after show() and size the window
 * to a centred square one sixth of the display height. showProgressDialog blocks cancelling by
 * outside touch, while showProgressDialogCanCancel allows it.
 */
package com.qualatia.wldlibrary.base

import android.app.ProgressDialog
import android.graphics.Point
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.utils.FocusAnimUtils
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : BaseFrameFragment<VB, VM>() {

    /**
     * Each show call replaces this, and dismissProgressDialog clears it. setProgressDialog changes
     * which dialog the dismiss call acts on.
     */
    private var progressDialog: ProgressDialog? = null
    fun getProgressDialog(): ProgressDialog? {
        return progressDialog
    }

    fun setProgressDialog(progressDialog: ProgressDialog?) {
        this.progressDialog = progressDialog
    }

    private var mOldView: View? = null

    /**
     * 控件获焦回调
     */
    val focusChangeListener: FocusListenerLinearLayout.OnChildFocusChangeListener = object : FocusListenerLinearLayout.OnChildFocusChangeListener {
        // newView is non-null here, so every focus change animates the new view and records it for
        // the next unFocusAnim.
        override fun focusChange(oldView: View?, newView: View) {
            mOldView?.let { FocusAnimUtils.unFocusAnim(it) }
            FocusAnimUtils.focusAnim(newView)
            mOldView = newView
        }
    }

    open fun showProgressDialogCanCancel(): ProgressDialog? {
        // Uses the host activity as the context, so the fragment must be attached when this runs.
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        progressDialog!!.show()
        progressDialog!!.setCanceledOnTouchOutside(true)
        progressDialog!!.setContentView(R.layout.common_loading_layout)
        val point = Point()
        progressDialog!!.window!!.windowManager.defaultDisplay.getSize(point)
        val screenWidth = point.x
        val height = point.y
        val params = progressDialog!!.window!!.attributes
        // On a 2400-pixel-high display this gives 400, and the next lines reuse it as the width.
        params.height = height / 6
        val width = params.height
        params.gravity = Gravity.CENTER
        params.width = width
        progressDialog!!.window!!.attributes = params
        progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        return progressDialog
    }

    open fun showProgressDialog(): ProgressDialog? {
        // Dismisses the previous dialog before the reference is replaced, so it is not left on
        // screen with no handle.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        progressDialog!!.show()
        // Unlike the cancelable variant, a touch outside does not close this dialog.
        progressDialog!!.setCanceledOnTouchOutside(false)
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

    open fun dismissProgressDialog() {
        // A dialog that is not showing is left in the field unchanged.
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }
}
