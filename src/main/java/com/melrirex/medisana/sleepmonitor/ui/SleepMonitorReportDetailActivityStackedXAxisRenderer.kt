/*
 * Draws x-axis labels that hold several lines separated by "\n". Each label is split, and every
 * non-empty line is drawn through the base renderer's drawLabel, one line height apart. The block
 * is shifted upward by its extra lines, so taller labels grow upward from the axis.
 */
package com.melrirex.medisana.sleepmonitor.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.util.Log

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class SleepMonitorReportDetailActivityStackedXAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer?) :
        XAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabel(
            canvas: Canvas?,
            formattedLabel: String,
            x: Float,
            y: Float,
            anchor: MPPointF,
            angleDegrees: Float
    ) {
        val split = formattedLabel.split("\n")
        Log.i("ReportDetailActivity", "initBarChart ---drawLabel--- lines = ${split}")
        if (split.isEmpty()) return
        // With no canvas nothing is drawn, and the Paint below is never built.
        if (null == canvas) return
        // This Paint copies the axis text color, size and typeface only to measure line height;
        // the drawing itself uses the base renderer's paint.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = mXAxis.textColor
        paint.textSize = mAxis.textSize
        paint.typeface = mXAxis.typeface
        val fontMetrics = paint.fontMetrics
        val lineHeight = fontMetrics.descent - fontMetrics.ascent + fontMetrics.leading
        // Example: two lines, lineHeight 30 and y 100 give y1 = 100 - 30 + 25 = 95, then 125 for
        // the second line, so the last line lands at y plus the fixed 25f.
        var y1 = y - (split.size - 1) * lineHeight + 25f
        Log.i("ReportDetailActivity", "initBarChart ---drawLabel--- lineHeight = ${lineHeight}")
        Log.i("ReportDetailActivity", "initBarChart ---drawLabel--- textY = ${y1}")
        split.forEach {
            // Empty lines are skipped but still advance y1, so "\nA" draws A one line lower.
            if (it.isNotEmpty()) {
                super.drawLabel(canvas, it, x, y1, anchor, angleDegrees)
            }
            y1 += lineHeight
        }
    }
}
