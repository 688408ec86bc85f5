package com.qualatia.wldlibrary.retrofit

import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.constant.URLConstant
import com.qualatia.wldlibrary.utils.SpUtils
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit over OkHttp with Gson. Every request carries the stored login token as "x-token".
 * The base address is URLConstant.BASE_URL as it is when the client is (re)built: a changed
 * BASE_URL gives a new Retrofit on the next getInstance().
 */
class RetrofitClient private constructor(val baseUrl: String) {

    companion object {
        @Volatile
        private var instance: RetrofitClient? = null

        fun getInstance(): RetrofitClient {
            val url = URLConstant.BASE_URL
            val current = instance
            if (current != null && current.baseUrl == url) {
                return current
            }
            return synchronized(this) {
                val again = instance
                if (again != null && again.baseUrl == url) again
                else RetrofitClient(url).also { instance = it }
            }
        }
    }

    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(Interceptor { chain ->
            val token = SpUtils.getString(Constants.USER_TOKEN, "")
            val request = chain.request().newBuilder()
                .header("x-token", token)
                .build()
            chain.proceed(request)
        })
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    inline fun <reified T> create(): T = create(T::class.java)
}
