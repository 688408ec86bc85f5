/*
 * Draws three sleep shares as one ring chart. setProgress stores the shares and asks for a redraw.
 * onDraw paints a full grey ring first, then paints each positive share as a coloured arc that
 * starts where the previous arc ended. If the parent gives no exact size, the view asks for a 120
 * dp square.
 */
package com.melrirex.medisana.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Ring split into the deep, light and REM sleep shares, drawn clockwise from the top in that
 * order; the rest of the ring stays grey. setProgress takes the three shares as percentages.
 */
class RingProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val ringWidth = 12 * density
    private val defaultSize = (120 * density).toInt()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = ringWidth
    }
    private val rect = RectF()

    private val backgroundColor = Color.parseColor("#EEEEEE")
    private val deepColor = Color.parseColor("#2C88FF")
    private val lightColor = Color.parseColor("#7FB8FF")
    private val remColor = Color.parseColor("#2ED6A2")

    private var deep = 0f
    private var light = 0f
    private var rem = 0f

    /**
     * Negative shares become 0. Values above 100 are kept here and are capped only when the ring
     * is drawn.
     */
    fun setProgress(deep: Float, light: Float, rem: Float) {
        this.deep = deep.coerceAtLeast(0f)
        this.light = light.coerceAtLeast(0f)
        this.rem = rem.coerceAtLeast(0f)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Under wrap_content, resolveSize keeps 120 dp unless the parent's limit is smaller. An
        // exact size from the parent is used as given.
        val width = resolveSize(defaultSize, widthMeasureSpec)
        val height = resolveSize(defaultSize, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        val half = ringWidth / 2
        val left = (width - size) / 2 + half
        val top = (height - size) / 2 + half
        // The stroke is centred on the arc's path, so the rect is inset by half the ring width on
        // each side to keep the ring inside the view. At density 2, a 240 px view gets a rect from
        // 12 to 228.
        rect.set(left, top, left + size - ringWidth, top + size - ringWidth)

        paint.color = backgroundColor
        canvas.drawArc(rect, 0f, 360f, false, paint)

        var start = -90f
        for ((share, color) in listOf(deep to deepColor, light to lightColor, rem to remColor)) {
            // Converts percent to degrees. For example, deep 25, light 50 and rem 10 give sweeps
            // of 90, 180 and 36 degrees. They are drawn from -90 to 0, 0 to 180 and 180 to 216,
            // which leaves 144 degrees grey.
            val sweep = 360f * share.coerceAtMost(100f) / 100f
            // A zero share draws nothing and leaves the start angle where it was.
            if (sweep > 0f) {
                paint.color = color
                canvas.drawArc(rect, start, sweep, false, paint)
                start += sweep
            }
        }
    }
}
