/*
 * Puts a push message's text into the dialog and makes its only button close it.
 */
package com.melrirex.medisana.main.ui

import android.widget.TextView

import com.melrirex.medisana.R
import com.melrirex.medisana.jpush.PushExtrasBean
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class PushMessageDialogListener(private val data: PushExtrasBean.PushExtrasData?) : ViewHandlerListener() {
    /**
     * The message text comes from data's msg, and the layout must contain the message and yes ids.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        //处理显示内容
        holder.getView<TextView>(R.id.tv_alert_dialog_message)
            .also { it.text = data!!.msg }

        //处理肯定按钮
        holder.setOnClickListener(R.id.tv_alert_dialog_yes) { dialog.dismiss() }
    }
}
