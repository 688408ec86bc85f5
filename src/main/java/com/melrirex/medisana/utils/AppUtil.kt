/*
 * Groups stateless helpers for an Android app: phone-number checking, reading the app's version
 * from the package manager, turning stored height and sex values into picker indexes, and handling
 * an update APK. The update path runs in order. getApkPath builds a location under a medisana
 * folder. installApk then checks the file against the installed app through hasAppSignature, hands
 * it to the system installer and ends the process.
 */
package com.melrirex.medisana.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.melrirex.medisana.R
import java.io.File
import java.util.regex.Pattern

object AppUtil {
    /**
     * 校验手机号
     */
    fun checkPhoneNum(num: String): Boolean {
        // Accepts only an 11-character string: a listed three-character prefix followed by exactly
        // eight digits, anchored at both ends.
        val regex =
            "^((13[0-9])|(15[^4])|(18[0-9])|(17[0-8])|(14[5-9])|(166)|(19[8,9]))\\d{8}$"
        return Pattern.compile(regex).matcher(num).matches()
    }

    /**
     * 获取app版本名
     */
    fun getVersionName(context: Context): String? {
        val packageInfo = getPackageInfo(context)
        return if (packageInfo == null) "" else packageInfo.versionName
    }

    /**
     * 获取app版本号
     */
    fun getVersionCode(context: Context): Int {
        // Stays 0 when the package lookup throws, so callers get 0 instead of an exception.
        var version = 0
        try {
            version =
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return version
    }

    fun getSelectHeight(context: Context,itemHeight:Int):Int{
        var selectHeight = -1
        // An item equal to the height hint resource text means nothing is chosen yet, giving -1.
        if (itemHeight.toString() == context.resources.getString(R.string.hint_height)) {
            selectHeight = -1
        } else {
            if (TextUtils.isEmpty(itemHeight.toString())) {
                selectHeight = -1
            } else if ("0cm" == itemHeight.toString()) {
                selectHeight = 0
            } else {
                // The index is one below the value, e.g. 170 yields 169.
                selectHeight = itemHeight - 1
            }
        }
        return selectHeight
    }

    fun getSelectSex(context: Context,itemSex:String):Int{
        val sex = itemSex.toString()
        var selectIndex = -1
        // Empty text or the sex hint resource text gives -1 for no selection.
        if (TextUtils.isEmpty(sex)) {
            selectIndex = -1
        } else if (sex == context.resources.getString(R.string.hint_sex)) {
            selectIndex = -1
        } else {
            context.resources
            // The first escaped literal maps to index 0 and the second to 1; any other non-empty
            // value also falls back to 0.
            if (sex == "\u7537") {
                selectIndex = 0
            } else if (sex == "\u5973") {
                selectIndex = 1
            } else {
                selectIndex = 0
            }
        }
        return selectIndex
    }

    private fun getPackageInfo(context: Context): PackageInfo {
        val packageInfo: PackageInfo
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            return packageInfo
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return null!!
    }

    /**
     * 判断是否有sdcard
     */
    fun hasSdcard(): Boolean {
        return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
    }

    /**
     * 获取升级 apk 地址
     * @param context
     * @param fileName apk 文件名
     */
    fun getApkPath(context: Context, fileName: String): String {
        var savePath: String
        // Prefers external storage when mounted, otherwise the app-private files directory.
        if (hasSdcard()) {//有内存卡优先内存卡
            // Below API 17 the platform supplies the path; from API 17 on the literal "/sdcard" is
            // used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                savePath = Environment.getExternalStorageDirectory().absolutePath
            } else {
                savePath = "/sdcard"
            }
        } else {
            savePath = context.filesDir.absolutePath
        }
        // Ensures one separator before the folder, e.g. files dir "/data/x/files" and fileName
        // "update.apk" give "/data/x/files/medisana/update.apk".
        if (!savePath.endsWith("/")) {
            savePath += "/"
        }
        val fileDir = File("${savePath}medisana")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        return "${savePath}medisana/${fileName}"
    }

    /**
     * 安装 apk 并退出当前进程
     * @param context
     * @param path apk 文件路径
     */
    fun installApk(context: Context, path: String) {
        try {
            // Returns silently when the archive fails the package-name or signature match, so
            // nothing is launched.
            if (!hasAppSignature(context, path)) {
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            val apkUri: Uri
            // From Android 7.0, file URIs can't be shared with other apps, so a FileProvider
            // content URI with this authority is used and read access is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//适配android7.0
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                apkUri = FileProvider.getUriForFile(context.applicationContext, "com.melrirex.medisana.fileprovider", File(path))
            } else {
                apkUri = Uri.fromFile(File(path))
            }
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
            val resInfoList = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            // Grants read and write access on the URI to every activity able to handle the install
            // intent.
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                context.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(intent)
            // Ends the process right after launching the installer; any exception in these steps
            // is only printed.
            System.exit(0)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * apk 包名与签名需与当前应用一致
     */
    @Suppress("DEPRECATION")
    private fun hasAppSignature(context: Context, path: String): Boolean {
        return try {
            val pm = context.packageManager
            // A path that can't be parsed as an APK yields null and so false.
            val archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES) ?: return false
            val installed = pm.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
            // Compares signatures as sets of their char-string forms, so order is ignored. All
            // conditions must hold: a missing or empty archive signature set fails, and any
            // exception yields false.
            val archiveSigs = archive.signatures?.map { it.toCharsString() }?.toSet()
            val installedSigs = installed.signatures?.map { it.toCharsString() }?.toSet()
            archive.packageName == context.packageName && archiveSigs != null && archiveSigs.isNotEmpty() && archiveSigs == installedSigs
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
