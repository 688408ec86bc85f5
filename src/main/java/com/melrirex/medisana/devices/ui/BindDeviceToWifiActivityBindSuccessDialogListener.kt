/*
 * Handles a tap on the bind-success dialog's message view. The dialog is dismissed first. If the
 * view model still flags device data for binding, it requests the default remind list with "3".
 * Otherwise it broadcasts back_main, opens MainActivity and finishes the bind screen.
 */
package com.melrirex.medisana.devices.ui

import android.content.Intent
import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.melrirex.medisana.R
import com.melrirex.medisana.main.ui.MainActivity
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder
import com.qualatia.wldlibrary.widget.customdialog.base.setOnClickListener

class BindDeviceToWifiActivityBindSuccessDialogListener(private val activity: BindDeviceToWifiActivity) :
    ViewHandlerListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        holder.setOnClickListener(R.id.tv_alert_dialog_message) { _: View ->
            dialog.dismiss()
            // needbindDeviceData must hold a value by the time of the tap, or the non-null
            // assertion throws.
            if (activity.mViewModel.needbindDeviceData.value!!){
                activity.mViewModel.getRemindListDefault(activity.mActivity,"3")
            }else{
                LiveEventBus.get<Boolean>("back_main").post(true)
                activity.startActivity(Intent(activity.mActivity,MainActivity::class.java))
                // Finishing mActivity after starting MainActivity removes the bind screen from the
                // back stack.
                activity.mActivity.finish()
            }
        }
    }
}
