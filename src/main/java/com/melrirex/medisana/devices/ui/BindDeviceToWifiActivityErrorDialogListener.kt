/*
 * Shows the given text in the error dialog's message view. It wires the yes button to stop any BLE
 * scan, disconnect all devices, mark the activity as cancelled, dismiss the dialog and clear the
 * activity's stored error dialog.
 */
package com.melrirex.medisana.devices.ui

import android.widget.TextView

import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class BindDeviceToWifiActivityErrorDialogListener(
    private val msg: String,
    private val activity: BindDeviceToWifiActivity
) : ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        (holder.getView<TextView>(R.id.tv_alert_dialog_message)).text = msg
        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
            // The BLE calls are skipped when no manager exists, but the dialog still closes.
            if (activity.bleManager != null) {
                activity.bleManager!!.cancelScan()
                activity.bleManager!!.disconnectAllDevice()
            }
            // With isCancel set, the scan-not-found listener no longer opens a new error dialog
            // when a later scan finishes.
            activity.isCancel = true
            dialog.dismiss()
            activity.errorWLDDialogs = null
        }
    }
}
