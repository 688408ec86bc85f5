/*
 * File helpers that create a file along with any missing parent directories, or delete a file if
 * it exists, logging each call.
 */
package com.qualatia.wldlibrary.utils

import android.util.Log
import java.io.File
import java.io.IOException

object FileUtil {

    private const val TAG = "FileUtil"

    /**
     * 创建文件，如果文件已经存在，则直接返回；如果文件不存在，则创建其对应的父级目录，然后创建文件
     */
    @JvmStatic
    fun createNewFile(file: File): File? {
        Log.i(TAG, "createNewFile --- 创建文件")
        try {
            if (file.exists()) {
                return file
            }
            // The file must have a parent; otherwise the !! throws a NullPointerException, which
            // the IOException catch does not handle.
            val parentFile = file.parentFile!!
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // null is returned only when creating the file throws IOException.
            return null
        }
        return file
    }

    @JvmStatic
    fun createNewFile(path: String): File {
        // Throws instead of returning null when creation fails.
        return createNewFile(File(path))!!
    }

    fun deleteFile(file: File) {
        Log.i(TAG, "deleteFile --- 删除文件")
        // 如果文件存在则删除
        if (file.exists()) {
            val deleteResult = file.delete()
            Log.i(TAG, "deleteFile --- deleteResult = ${deleteResult}")
            Log.i(TAG, "deleteFile --- file.path = ${file.path}")
        }
    }
}
