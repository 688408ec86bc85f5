/*
 * Shows a fixed message asking the user to set the expected date first, with a single button that
 * only closes the dialog.
 */
package com.melrirex.medisana.main.ui

import android.widget.TextView

import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class ExpectedDateHintListener : ViewHandlerListener() {
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        //处理显示内容
        val content = "请先设置预产期"
        // The layout must provide the message and yes ids; no title or cancel view is set here.
        val messageView = holder.getView<TextView>(R.id.tv_alert_dialog_message)
        messageView.text = content

        //处理肯定按钮
        holder.setOnClickListener(R.id.tv_alert_dialog_yes) {
            dialog.dismiss()
        }
    }
}
