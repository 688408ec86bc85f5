/*
 * Fills an update dialog with the update's title and remark text and wires two buttons: confirm
 * closes the dialog and then asks the activity to run the update, while cancel only closes it.
 */
package com.melrirex.medisana.main.ui

import android.view.View
import android.widget.TextView

import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class AppUpdateDialogListener(
    private val bean: AppUpdateDataBean,
    private val activity: MainActivity
) : ViewHandlerListener() {
    /**
     * Both views are looked up by id, so the dialog layout must contain the message, title, yes
     * and cancel ids.
     */
    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        //处理显示内容
        val messageView = holder.getView<TextView>(R.id.tv_alert_dialog_message)
        messageView.text = bean.remark

        //处理标题处理显示内容
        val titleView = holder.getView<TextView>(R.id.tv_alert_dialog_title)
        titleView.text = bean.title

        //处理肯定按钮
        holder.setOnClickListener(R.id.tv_alert_dialog_yes, object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog is closed before doUpdate is called, so the update starts after the
                // dialog is gone.
                dialog.dismiss()
                activity.doUpdate()
            }
        })
        //处理否定按钮
        holder.setOnClickListener(R.id.tv_alert_dialog_cancel, object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
            }
        })
    }
}
