/*
 * Detects fast horizontal flings and passes the signed horizontal distance between the two touch
 * points to the diary activity's swipe handler.
 */
package com.melrirex.medisana.bloodsugar.ui

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * 手势识别器
 */
class BloodSugarDiaryGestureListener(activity: BloodSugarDiaryActivity) :
    GestureDetector.SimpleOnGestureListener() {
    private var activity: BloodSugarDiaryActivity

    init {
        this.activity = activity
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent, velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Speed is checked as an absolute value, so either direction qualifies. For example, a
        // fling from x=300 to x=100 sends -200.
        if (e1 != null && abs(velocityX) > 1000) {
            this.activity.handleSwipe(e2.x - e1.x)
            return true
        }
        return false
    }

    /**
     * Claiming onDown lets the detector go on to report flings.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }
}
