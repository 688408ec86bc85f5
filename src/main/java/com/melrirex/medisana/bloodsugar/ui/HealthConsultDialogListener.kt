/*
 * Fills an informational dialog with a fixed message saying health consulting is not yet
 * available, and relabels its confirm button.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

/**
 * 健康咨询Dialog
 */
class HealthConsultDialogListener : ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        val tvHealthInfo = holder.getView<TextView>(R.id.tv_alert_dialog_message)
        tvHealthInfo.text = "健康咨询功能正在完善中，敬请期待"
        val tvYes = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
        tvYes.setText("知道了")
        // Clicking the confirm button only dismisses the dialog. No callback or other action
        // follows.
        holder.setOnClickListener(R.id.tv_alert_dialog_yes, {
            dialog.dismiss()
        })
    }
}
