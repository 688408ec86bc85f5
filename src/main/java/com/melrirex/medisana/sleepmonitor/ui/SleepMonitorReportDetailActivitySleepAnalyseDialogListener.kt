/*
 * Fills a shared alert dialog layout for the sleep analysis notice. The message view gets the
 * activity's text_sleep_analyse string and the confirm button a fixed label. Tapping that button
 * dismisses the dialog that was passed to convertView.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.widget.TextView

import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class SleepMonitorReportDetailActivitySleepAnalyseDialogListener(private val activity: SleepMonitorReportDetailActivity) :
        ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        val tvAlertDialogMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
        tvAlertDialogMessage.text = activity.getString(R.string.text_sleep_analyse)
        val tvAlertDialogYes = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
        tvAlertDialogYes.text = "知道了"
        // The handler closes over the dialog given to this call, so each shown dialog closes
        // itself.
        holder.setOnClickListener(R.id.tv_alert_dialog_yes) { dialog.dismiss() }
    }
}
