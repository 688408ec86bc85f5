package com.qualatia.wldlibrary.utils

import android.os.SystemClock

/**
 * Guards against repeated taps: canOperate() is true at most once per interval.
 */
object EventIntervalUtil {

    private const val INTERVAL = 1000L
    private var lastTime = 0L

    fun canOperate(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastTime != 0L && now - lastTime < INTERVAL) {
            return false
        }
        lastTime = now
        return true
    }
}
