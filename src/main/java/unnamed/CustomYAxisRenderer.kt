/*
 * Replaces how MPAndroidChart's Y axis renderer draws limit lines. Each enabled limit line is
 * drawn as a horizontal stroke across the content area at its value. Its colour, dash effect and
 * width come from the LimitLine. Any non-empty label is drawn near the content's left edge,
 * centred vertically on the line.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PathEffect
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class CustomYAxisRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis, trans: Transformer):
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    override fun renderLimitLines(canvas: Canvas) {
        val limitLines = mYAxis.limitLines
        if (limitLines.isEmpty()) return
        val pts = FloatArray(4)
        val limitLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        limitLinePaint.setStyle(Paint.Style.STROKE)
        limitLinePaint.setStrokeWidth(2F)


        val size = limitLines.size

        for (i in 0 until size) {
            val l: LimitLine = limitLines[i]
            if (!l.isEnabled) continue
            limitLinePaint.setColor(l.getLineColor())
            limitLinePaint.setPathEffect(l.dashPathEffect as PathEffect?)
            limitLinePaint.setStrokeWidth(l.getLineWidth())

            // Only the y entries are set, because the line spans contentLeft to contentRight. The
            // transformer turns a limit such as 50 into that value's pixel row.
            pts[1] = l.limit
            pts[3] = l.limit

            mTrans.pointValuesToPixel(pts)

            canvas.drawLine(
                mViewPortHandler.contentLeft(), pts[1],
                mViewPortHandler.contentRight(), pts[3], limitLinePaint
            )

            val label = l.label
            if (label.isNotEmpty()) {
                val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                labelPaint.color = l.textColor
                // The text size is fixed at 20 pixels instead of being taken from the LimitLine.
                labelPaint.textSize = 20F
                labelPaint.typeface = l.typeface

                labelPaint.textAlign = Paint.Align.LEFT

                val labelTextHeight = Utils.calcTextHeight(labelPaint, label)
                Utils.calcTextWidth(labelPaint, label)

                val x: Float

                // The label starts 4dp left of the content edge. Because it is left-aligned, the
                // text runs rightward from that point.
                x = mViewPortHandler.contentLeft() - Utils.convertDpToPixel(4F)

                // Adding half the text height moves the baseline below the line so the text sits
                // centred on it. For example, a row of 300 with a height of 20 gives a baseline of
                // 310.
                canvas.drawText(label, x.toFloat(), pts[1] + labelTextHeight / 2, labelPaint)
            }

        }
    }
}
