/*
 * Reads the screen width and height in pixels from the context's current display metrics, which
 * change with orientation.
 */
package com.qualatia.wldlibrary.utils

import android.content.Context

object SysUtils {

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
