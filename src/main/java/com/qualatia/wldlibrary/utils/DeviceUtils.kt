/*
 * Reads the device brand and model from Build, and converts dp and sp to whole pixels using the
 * display's density factors.
 */
package com.qualatia.wldlibrary.utils

import android.content.Context
import android.os.Build

object DeviceUtils {

    fun getPhoneBrand(): String = Build.BRAND

    fun getPhoneModel(): String = Build.MODEL

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive values, for example 3dp at density 1.5
        // gives 4.5 + 0.5, which is 5 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
