/*
 * Turns JSON text into an object of a given class through one shared Gson instance.
 */
package com.qualatia.wldlibrary.utils

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson

object GsonUtils {
    private val mGson = Gson()

    fun <T> json2Bean(json: String, clazz: Class<T>): T? {
        var obj: T? = null
        try {
            obj = mGson.fromJson(json, clazz)
        } catch (e: Exception) {
            LogUtils.e("GsonUtils:$e")
        }
        // Stays null when parsing threw, since the exception is only logged.
        return obj
    }
}
