package com.qualatia.wldlibrary.https

import com.qualatia.wldlibrary.ApiService
import com.qualatia.wldlibrary.retrofit.RetrofitClient

/**
 * Entry point for the app's server calls: NetRequest.commonService.someCall(...).
 */
object NetRequest {

    private var service: ApiService? = null
    private var serviceClient: RetrofitClient? = null

    /**
     * Made from the current RetrofitClient, so it follows a changed URLConstant.BASE_URL.
     */
    val commonService: ApiService
        get() = synchronized(this) {
            val client = RetrofitClient.getInstance()
            if (service == null || serviceClient !== client) {
                service = client.create(ApiService::class.java)
                serviceClient = client
            }
            service!!
        }
}
