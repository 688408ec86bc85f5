/*
 * Same effect as NotMeasuredHolderListener: convertView puts the fixed not-measured text into the
 * holder's tvStatus TextView and changes nothing else.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.widget.TextView
import com.melrirex.medisana.R
import com.melrirex.medisana.utils.ViewHolderListener
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder

/**
 * 未测量状态的Card
 */
class NotMeasuredHolderListener2 : ViewHolderListener() {
    override fun convertView(holder: ViewHolder) {
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        tvStatus.text = "还未测量"
    }
}
