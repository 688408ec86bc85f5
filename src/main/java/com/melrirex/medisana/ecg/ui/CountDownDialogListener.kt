/*
 * Writes the time value it was built with into the dialog's time view. The text is set once when
 * the view is converted, so showing another value needs a new listener.
 */
package com.melrirex.medisana.ecg.ui

import android.widget.TextView
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.BaseLDialog
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHandlerListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder

/**
 *
 * @Description    自定义ACTION对话框，需要继承ViewHandlerListener
 */
class CountDownDialogListener(private val time: Int) : ViewHandlerListener() {

    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
        //赋值
        val tvTxt4: TextView = holder.getView(R.id.time)
        tvTxt4.text = time.toString()
    }
}
