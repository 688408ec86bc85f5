/*
 * Scales a view up to 106% when it gains focus and back to normal size when it loses focus, each
 * as a 300 ms animation on both axes.
 */
package com.qualatia.wldlibrary.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * 焦点放大动画
 */
object FocusAnimUtils {

    fun focusAnim(view: View) {
        // With only one value given, each animator starts from the view's current scale rather
        // than from 1.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.06f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.06f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
    }

    fun unFocusAnim(view: View) {
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f)
        val animatorSet = AnimatorSet()
        animatorSet.duration = 300
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
    }
}
