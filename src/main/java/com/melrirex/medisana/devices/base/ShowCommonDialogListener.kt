/*
 * Fills a shared alert dialog layout. When the view is converted, it puts the given text in the
 * message view, and both the yes and cancel views just close the dialog.
 */
package com.melrirex.medisana.devices.base

import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class ShowCommonDialogListener(private val text: String) : ViewHandlerListener() {
    @Override
    public override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        (holder.getView(R.id.tv_alert_dialog_message) as TextView).setText(text)
        // Both buttons only dismiss the dialog, so this listener cannot tell confirm from cancel.
        holder.setOnClickListener(R.id.tv_alert_dialog_yes) { view -> dialog.dismiss() }
        holder.setOnClickListener(R.id.tv_alert_dialog_cancel) { view -> dialog.dismiss() }
    }
}
