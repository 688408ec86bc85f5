/*
 * Fragment base on top of BaseNoVMFrameFragment that adds focus animations and a loading dialog. A
 * shared listener animates each newly focused child and reverses the animation on the child
 * animated before it. Two show methods build a fresh ProgressDialog with the loading layout,
 * centred as a square one sixth of the display height on a transparent background. They differ
 * only in whether touching outside cancels it.
 */
package com.qualatia.wldlibrary.base

import android.app.ProgressDialog
import android.graphics.Point
import android.view.Gravity
import android.view.View
import androidx.viewbinding.ViewBinding
import com.qualatia.wldlibrary.R
import com.qualatia.wldlibrary.utils.FocusAnimUtils
import com.qualatia.wldlibrary.widget.FocusListenerLinearLayout

abstract class BaseNoVMFragment<VB : ViewBinding> :  BaseNoVMFrameFragment<VB>() {

    /**
     * Null until the first focus change, so the first call only animates the new view in.
     */
    private var mOldView: View? = null

    /**
     * Ignores the oldView argument and uses mOldView, so the view animated out is always the one
     * this listener last animated in.
     */
    val focusChangeListener: FocusListenerLinearLayout.OnChildFocusChangeListener = object : FocusListenerLinearLayout.OnChildFocusChangeListener{
        override fun focusChange(oldView: View?, newView: View) {
            if (mOldView != null) {
                FocusAnimUtils.unFocusAnim(mOldView!!)
            }
            FocusAnimUtils.focusAnim(newView)
            mOldView = newView
        }
    }
    var progressDialog: ProgressDialog? = null

    /**
     * 显示可取消的ProgressDialog
     */
    open fun showProgressDialogCanCancel(): ProgressDialog? {
        // Each call builds a new dialog and replaces the reference; any earlier dialog is closed
        // first so it is not left on screen.
        progressDialog?.dismiss()
        // Built from activity, so it needs the fragment attached to a host.
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        // A newly built dialog is never showing yet, so this branch always calls show.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        // Touching outside cancels only in this variant; showProgressDialog passes false.
        progressDialog!!.setCanceledOnTouchOutside(true)
        progressDialog!!.setContentView(R.layout.common_loading_layout)
        val p = Point()
        progressDialog!!.window!!.windowManager.defaultDisplay.getSize(p)
        val width = p.x
        val height = p.y
        val lp = progressDialog!!.window!!.attributes
        // Width and height both use the height, which gives a square: a 1920 px tall display
        // yields a 320 x 320 window.
        lp.height = height / 6
        lp.width = height / 6
        lp.gravity = Gravity.CENTER
        progressDialog!!.window!!.attributes = lp
        progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        return progressDialog
    }
    /**
     * 显示ProgressDialog
     */
    open fun showProgressDialog(): ProgressDialog? {
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(activity)
        progressDialog!!.setMessage(resources.getString(R.string.loading))
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
        }
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setContentView(R.layout.common_loading_layout)
        val p = Point()
        progressDialog!!.window!!.windowManager.defaultDisplay.getSize(p)
        val width = p.x
        val height = p.y
        val lp = progressDialog!!.window!!.attributes
        lp.height = height / 6
        lp.width = height / 6
        lp.gravity = Gravity.CENTER
        progressDialog!!.window!!.attributes = lp
        progressDialog!!.window!!.setBackgroundDrawableResource(R.color.transparent)
        return progressDialog
    }

    /**
     * 隐藏ProgressDialog
     */
    open fun dismissProgressDialog() {
        // The reference is cleared only if the dialog is showing; one already closed by an outside
        // touch keeps its reference until the next show call dismisses and replaces it.
        if (progressDialog != null) {
            if (progressDialog!!.isShowing()) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }
}
