/*
 * Shows a transparent, undimmed, centred dialog fragment that inflates bind_success_dialog and
 * forwards a tap on its message text to the yes callback and dismiss listener of the
 * ShowTitleDialogBuilder it was given.
 */
package com.melrirex.medisana.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.melrirex.medisana.R

class ShowTitleDialog(val builder: ShowTitleDialogBuilder? = null) : DialogFragment() {

    /**
     * A copy the system restores after recreating the screen has no builder, so no callbacks:
     * it closes itself, and the screen shows the dialog again from its own data if it still needs it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (builder == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        super.onCreateView(inflater, container, savedInstanceState)
        val metrics = DisplayMetrics().apply {
            this@ShowTitleDialog.activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }
        // dialog!! assumes the fragment was shown as a dialog; the title feature must be requested
        // here, before the fragment sets the returned view as the dialog's content.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog!!.window?.setDimAmount(0f)
        val lp = dialog!!.window?.attributes?.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        dialog!!.window?.attributes = lp
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bind_success_dialog, null)
        initUI(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // isShowIng is shared by every instance, so tearing down any one of them clears it.
        isShowIng = false
        // The dismiss listener also runs here, so after a tap it is reached again when the view is
        // destroyed.
        builder?.dismissListener?.onDismiss(dialog)
    }

    private fun initUI(view: View) {
        view.findViewById<TextView>(R.id.tv_alert_dialog_message)
            .setOnClickListener {
                // A tap does not close the dialog itself; the yes callback receives this fragment
                // and can call dismiss().
                builder?.yesClick?.onclick(this, it)
                builder?.dismissListener?.onDismiss(dialog)
            }
    }

    companion object{
        var isShowIng:Boolean = false
    }
}
