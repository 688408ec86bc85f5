/*
 * Fills an alert dialog with the given message and cuts its actions down to one OK button. That
 * button dismisses the dialog and then starts a measurement through the activity's initMeasure.
 */
package com.melrirex.medisana.ecg.ui

import android.view.View
import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 *
 * @Description    自定义ACTION对话框，需要继承ViewHandlerListener
 */
class CheckErrorDialogListener(
    private val content: String,
    private val activity: WLECGControllerDevicesActivity
) : ViewHandlerListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {

        //赋值
        val tvTxt3: TextView = holder.getView(R.id.tv_alert_dialog_message)
        //文案内容
        tvTxt3.text = content

        val tvTxt4: TextView = holder.getView(R.id.tv_alert_dialog_yes)
        val tvTxt5: TextView = holder.getView(R.id.tv_alert_dialog_cancel)
        val tvTxt6: TextView = holder.getView(R.id.tv_ok)
        //开始检测
        holder.setOnClickListener(R.id.tv_ok) {
            // Dismisses first, so the dialog is gone before initMeasure runs.
            dialog.dismiss()
            activity.initMeasure()
        }

        // Only the OK button stays visible. The yes and cancel buttons are hidden, so OK is the
        // only action offered in the layout.
        tvTxt6.visibility = View.VISIBLE
        tvTxt4.visibility = View.GONE
        tvTxt5.visibility = View.GONE
    }
}
