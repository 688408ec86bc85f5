package com.qualatia.wldlibrary.utils

import android.content.Context
import android.widget.Toast

/**
 * Shows a toast. duration is handed to Toast as given: Toast.LENGTH_LONG shows long, any other
 * value (callers pass 2000) shows short.
 */
object ToastUtil {

    fun showToast(context: Context?, msg: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (context == null) return
        Toast.makeText(context, msg ?: "", duration).show()
    }

    /**
     * Same, placed at gravity (e.g. 80 = Gravity.BOTTOM) with the system's default offsets.
     */
    fun showToast(context: Context?, msg: String?, gravity: Int, duration: Int) {
        if (context == null) return
        val toast = Toast.makeText(context, msg ?: "", duration)
        toast.setGravity(gravity, toast.xOffset, toast.yOffset)
        toast.show()
    }
}
