/*
 * Shows an animated sun by inflating its layout into this frame and starting a looping-style
 * resource animation on the light image. Each of the three constructors, whichever one the
 * framework or code calls, inflates the same layout, looks up the image and starts the same
 * animation at once.
 */
package com.melrirex.medisana.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.melrirex.medisana.R

class SunView : FrameLayout {
    /**
     * Inflating with this view as root attaches the layout's children directly, so the returned
     * view is this frame. findViewById expects the layout to contain an image with that id.
     */
    constructor(context: Context) : super(context){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sleepmonitor_sun_view, this)
        val imageView = view.findViewById<AppCompatImageView>(R.id.iv_sun_light)
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.sun_anim
        )
        imageView.startAnimation(animation)
    }

    constructor(context: Context,attributeSet: AttributeSet?) : super(context,attributeSet){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sleepmonitor_sun_view, this)
        val imageView = view.findViewById<AppCompatImageView>(R.id.iv_sun_light)
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.sun_anim
        )
        imageView.startAnimation(animation)
    }

    constructor(context: Context,attributeSet: AttributeSet?,int: Int) : super(context,attributeSet,int){
        val view = LayoutInflater.from(context).inflate(R.layout.layout_sleepmonitor_sun_view, this)
        val imageView = view.findViewById<AppCompatImageView>(R.id.iv_sun_light)
        val animation = AnimationUtils.loadAnimation(
            context,
            R.anim.sun_anim
        )
        imageView.startAnimation(animation)
    }


}
