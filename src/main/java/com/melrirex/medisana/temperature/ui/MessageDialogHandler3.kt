/*
 * Shows a message dialog: convertView puts the given message into the message TextView and makes
 * the confirm view dismiss the dialog. No result is passed back, so callers only learn that it was
 * closed.
 */
package com.melrirex.medisana.temperature.ui

import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder

class MessageDialogHandler3(private val message: String) : ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        // Both views are looked up by id, so the dialog layout given to the dialog must contain
        // both ids.
        val tvDialogMessage = holder.getView<TextView>(R.id.tv_alert_dialog_message)
        val tvDialogYes = holder.getView<TextView>(R.id.tv_alert_dialog_yes)
        tvDialogMessage.text = message
        tvDialogYes.setOnClickListener {
            dialog.dismiss()
        }
    }
}
