package com.melrirex.medisana

import com.qualatia.wldlibrary.constant.URLConstant
import stubserver.StubServer

/**
 * The replacement server of the running test, on a free localhost port, with the app pointed at it. Each test
 * (Robolectric makes a new Application for each) gets a fresh server with an empty store.
 */
object TestServer {
    private var server: StubServer? = null
    private var application: Any? = null
    private val screens = mutableListOf<android.app.Activity>()

    fun start(): StubServer {
        val current = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        if (server == null || application !== current) {
            closeScreens()
            server?.stop()
            server = StubServer.start(0)
            application = current
            (current as android.app.Application).registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: android.app.Activity, state: android.os.Bundle?) { screens += activity }
                override fun onActivityStarted(activity: android.app.Activity) {}
                override fun onActivityResumed(activity: android.app.Activity) {}
                override fun onActivityPaused(activity: android.app.Activity) {}
                override fun onActivityStopped(activity: android.app.Activity) {}
                override fun onActivitySaveInstanceState(activity: android.app.Activity, state: android.os.Bundle) {}
                override fun onActivityDestroyed(activity: android.app.Activity) {}
            })
        }
        URLConstant.BASE_URL = server!!.baseUrl()
        com.melrirex.medisana.main.viewmodel.MainViewModel.MQTT_SERVER_URI = stubserver.T31Endpoints.brokerUri()
        return server!!
    }

    /**
     * Destroys the screens that the last test created, last first, as the next test starts, so that their requests,
     * event-bus observers and view models end with them: left alive, they would answer the next test's events and
     * requests in the same JVM.
     */
    private fun closeScreens() {
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        screens.reversed().filterNot { it.isDestroyed }.forEach {
            val state = (it as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState ?: androidx.lifecycle.Lifecycle.State.RESUMED
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(it)
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(it)
            instrumentation.callActivityOnDestroy(it)
        }
        screens.clear()
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}

/**
 * Runs the main looper (virtual time moves on too) until [done] holds: the app's requests come back from
 * the server on OkHttp's threads and land on the main thread. Fails after [seconds] of real time.
 */
fun awaitMain(seconds: Long = 30, done: () -> Boolean) {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        if (done()) return
        check(System.nanoTime() < end) { "not done within $seconds s" }
        Thread.sleep(20)
    }
}

/** Scrolls [list] to its end, then pulls this refresh layout up past it, as a finger does to load the next page. */
fun com.scwang.smartrefresh.layout.SmartRefreshLayout.pullUp(list: androidx.recyclerview.widget.RecyclerView) {
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    val t = android.os.SystemClock.uptimeMillis()
    listOf(android.view.MotionEvent.ACTION_DOWN to 400f, android.view.MotionEvent.ACTION_MOVE to 100f, android.view.MotionEvent.ACTION_UP to 100f)
        .forEach { (action, y) -> dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, 50f, y, 0)) }
}
