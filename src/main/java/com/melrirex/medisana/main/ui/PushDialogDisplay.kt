/*
 * Waits one second, then builds and shows a centered push message dialog at 80% of the width and
 * stores it in the activity's pushDialog.
 */
package com.melrirex.medisana.main.ui

import android.view.Gravity

import com.melrirex.medisana.R
import com.melrirex.medisana.jpush.PushExtrasBean
import com.qualatia.wldlibrary.widget.customdialog.WLDDialog

import kotlinx.coroutines.delay

suspend fun MainActivity.showPushDialog(data: PushExtrasBean.PushExtrasData?) {
    // delay suspends the calling coroutine without blocking its thread.
    delay(1000)
    pushDialog = WLDDialog.init(supportFragmentManager)
        .setLayoutRes(R.layout.get_window_dialog)
        .setWidthScale(0.8f)
        .setGravity(Gravity.CENTER)
        .setBackgroundDrawableRes(R.drawable.white_stroke_bg)
        .setCancelableOutside(false)
        .setViewHandlerListener(PushMessageDialogListener(data =  data))
        .show()
}
