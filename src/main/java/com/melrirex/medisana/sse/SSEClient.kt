/*
 * Opens one server-sent-events stream over OkHttp and passes its callbacks on to an SSEListener.
 * connect builds a GET request with an event-stream Accept header and the token, then claims the
 * isConnected flag so that overlapping calls are ignored. The stream's open, close and failure
 * callbacks keep that flag up to date. A response interceptor adds a UTF-8 charset to each
 * response before the stream is parsed. disconnect cancels the stream and shuts down the client's
 * dispatcher.
 */
package com.melrirex.medisana.sse

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class SSEClient(private val lifecycleScope: CoroutineScope) {
    private var eventSource: EventSource? = null

    /**
     * The client is built on first use. A read timeout of zero turns that timeout off, so a stream
     * that stays quiet between events is not dropped.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .addInterceptor(CharsetInterceptor())
            .build()
    }

    private val isConnected = AtomicBoolean(false)

    fun connect(url: String, token: String, listener: SSEListener) {
        // The flag is set when a connection is started and cleared on close or failure, so a new
        // connect is allowed after either.
        val request = Request.Builder()
            .url(url)
            .addHeader("Accept", "text/event-stream")
            .addHeader("x-token", token)
            .build()

        // A second call made while a stream is open or opening returns here and leaves the
        // existing stream as it is.
        if (!isConnected.compareAndSet(false, true)) return

        eventSource = EventSources.createFactory(client)
            .newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    isConnected.set(true)
                    listener.onOpen()
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    // An event with no event field is reported as "message", the default type in
                    // the SSE format.
                    listener.onEvent(type ?: "message", data)
                }

                override fun onClosed(eventSource: EventSource) {
                    isConnected.set(false)
                    listener.onClosed()
                }

                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    isConnected.set(false)
                    // Supplies an exception when OkHttp gives none, so the listener always
                    // receives a non-null Throwable.
                    listener.onFailure(t ?: Exception("Unknown error"))
                }
            })
    }

    fun disconnect() {
        eventSource?.cancel()
        client.dispatcher.executorService.shutdown()
    }

    interface SSEListener {
        fun onOpen()
        fun onEvent(eventType: String, data: String)
        fun onClosed()
        fun onFailure(t: Throwable)
    }

    private class CharsetInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            // A missing header is treated as text/event-stream. That value, for example, becomes
            // "text/event-stream; charset=utf-8".
            val contentType = response.header("Content-Type") ?: "text/event-stream"
            return response.newBuilder()
                .header("Content-Type", "$contentType; charset=utf-8")
                .build()
        }
    }
}
