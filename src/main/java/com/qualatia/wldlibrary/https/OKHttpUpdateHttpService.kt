/*
 * Implements the update library's network side with one OkHttp client. asyncGet and asyncPost
 * build a request from the parameter map and both go through enqueue, which turns the reply into a
 * body string or an error. download streams the file through DownloadFileUtil with progress
 * reports, and keeps the in-flight Call by url so that cancelDownload can stop it.
 */
package com.qualatia.wldlibrary.https

import com.qualatia.wldlibrary.utils.DownloadFileUtil
import com.xuexiang.xupdate.proxy.IUpdateHttpService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The update library's network access over OkHttp: the version check (GET with query parameters
 * or POST as a form) and the APK download with progress.
 */
class OKHttpUpdateHttpService : IUpdateHttpService {

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    /**
     * A concurrent map is needed because entries are added on the caller's thread and removed on
     * OkHttp callback threads.
     */
    private val downloads = ConcurrentHashMap<String, Call>()

    override fun asyncGet(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        val builder = url.toHttpUrl().newBuilder()
        // Each value is sent as its toString(), so {"v": 3} becomes the query "v=3". HttpUrl
        // encodes any special characters.
        for ((key, value) in params) {
            builder.addQueryParameter(key, value.toString())
        }
        val request = Request.Builder().url(builder.build()).get().build()
        enqueue(request, callBack)
    }

    override fun asyncPost(url: String, params: Map<String, Any>, callBack: IUpdateHttpService.Callback) {
        val form = FormBody.Builder()
        // Sends the same parameter map as a url-encoded form body instead of a query.
        for ((key, value) in params) {
            form.add(key, value.toString())
        }
        val request = Request.Builder().url(url).post(form.build()).build()
        enqueue(request, callBack)
    }

    private fun enqueue(request: Request, callBack: IUpdateHttpService.Callback) {
        // These callbacks run on OkHttp's background threads, not on the main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callBack.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (it.isSuccessful) {
                        // A missing body is reported to the library as an empty string, not as an
                        // error.
                        callBack.onSuccess(it.body?.string() ?: "")
                    } else {
                        // A reply outside the 2xx range becomes an IOException carrying the status
                        // code, for example "HTTP 404".
                        callBack.onError(IOException("HTTP " + it.code))
                    }
                }
            }
        })
    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: IUpdateHttpService.DownloadCallback
    ) {
        val call = client.newCall(Request.Builder().url(url).build())
        // The call is registered before enqueue, so a cancel that arrives right away still finds
        // it. A second download of the same url replaces the entry, and cancelDownload then
        // reaches only the newer call.
        downloads[url] = call
        // onStart runs synchronously on the caller's thread, before any network work starts.
        callback.onStart()
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                downloads.remove(url)
                callback.onError(e)
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) {
                            throw IOException("HTTP " + it.code)
                        }
                        // Progress is the fraction written/total, which runs from 0 to 1 when the
                        // total is known.
                        val file = DownloadFileUtil.save(body, path, fileName) { written, total ->
                            callback.onProgress(written.toFloat() / total, total)
                        }
                        callback.onSuccess(file)
                    }
                } catch (e: Exception) {
                    callback.onError(e)
                } finally {
                    // The entry is removed whether saving succeeded or threw.
                    downloads.remove(url)
                }
            }
        })
    }

    override fun cancelDownload(url: String) {
        // remove returns the call only while it is still registered. Cancelling a call that is
        // still waiting or reading makes it fail with an IOException, which reaches
        // callback.onError.
        downloads.remove(url)?.cancel()
    }
}
