/*
 * Keeps one shared HttpUtil whose ApiService is created through RetrofitClient on first use and
 * then handed to every caller.
 */
package com.qualatia.wldlibrary.utils

import com.qualatia.wldlibrary.ApiService
import com.qualatia.wldlibrary.retrofit.RetrofitClient

class HttpUtil {

    /*********   双重校验锁获取一个对象安全的单例模式  */
    companion object {
        /**
         * Volatile lets threads that skip the lock still see a fully constructed instance.
         */
        @Volatile
        private var httpUtil: HttpUtil? = null

        fun getInstance(): HttpUtil {
            //已经存在实例，不需要锁了
            return httpUtil ?: synchronized(this) {
                // The second check stops two threads that both saw null from each creating an
                // instance.
                httpUtil ?: HttpUtil().also { httpUtil = it }
            }
        }
    }


    /**
     * Kotlin's default lazy is synchronized, so the service is created once, on the first
     * getService call.
     */
    private val mService: ApiService by lazy {
        RetrofitClient.getInstance().create()
    }


    fun getService(): ApiService{
        return mService
    }
}
