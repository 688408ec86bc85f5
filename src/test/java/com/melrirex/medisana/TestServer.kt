package com.melrirex.medisana

import com.qualatia.wldlibrary.constant.URLConstant
import stubserver.StubServer

/** The replacement server that the tests share, on a free localhost port, with the app pointed at it. */
object TestServer {
    private val server: StubServer by lazy { StubServer.start(0) }

    fun start(): StubServer {
        URLConstant.BASE_URL = server.baseUrl()
        return server
    }
}

/**
 * Runs the main looper (virtual time moves on too) until [done] holds: the app's requests come back from
 * the server on OkHttp's threads and land on the main thread. Fails after [seconds] of real time.
 */
fun awaitMain(seconds: Long = 10, done: () -> Boolean) {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        if (done()) return
        check(System.nanoTime() < end) { "not done within $seconds s" }
        Thread.sleep(20)
    }
}
