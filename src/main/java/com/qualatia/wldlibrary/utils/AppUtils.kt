package com.qualatia.wldlibrary.utils

import android.content.Context
import android.content.pm.PackageManager

object AppUtils {

    /**
     * The app's versionName, or null when the package cannot be read.
     */
    fun getVersionName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
    }
}
