/*
 * Draws the bar layer of a combined chart with the same highlight rule as the plain bar renderer:
 * bars whose entry x minus one equals selectedIndex are drawn opaque, and all others at alpha 77.
 * After the base drawing pass, drawDataSet rebuilds the data set's rectangle buffer, maps it to
 * pixels and repaints every rectangle in its stack color. The combined chart renderer creates this
 * renderer and pushes selection changes to it through setSelectedIndex.
 */
package com.melrirex.medisana.widget.renderer

import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer

class CustomCombinedBarChartRenderer(chart: CombinedChart, private var selectedIndex: Int = -1)
    : BarChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        super.drawDataSet(c, dataSet, index)
        Log.i(TAG, "===drawDataSet===")
        Log.i(TAG, "drawDataSet --- index = $index")
        val trans = mChart.getTransformer(dataSet.axisDependency)

        val phaseX = mAnimator.phaseX
        val phaseY = mAnimator.phaseY

        // Per-set buffer owned by the base renderer. Feeding it with the current animation phases
        // makes the rectangles match the bars just drawn by super.
        val buffer = mBarBuffers[index]
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.feed(dataSet)

        trans.pointValuesToPixel(buffer.buffer)

        Log.i(TAG, "drawDataSet --- buffer.size = ${buffer.size()}")
        val step = 4
        var j = 0
        while (j < buffer.size()) {
            // Guards against a final group of fewer than four floats.
            if (j+3 >= buffer.size()) break;

            val x_left = buffer.buffer[j]
            val y_top = buffer.buffer[j+1]
            val x_right = buffer.buffer[j+2]
            val y_bottom = buffer.buffer[j+3]

            // 这个n就是entry的索引
            val n = j/(step * dataSet.stackSize)

            // With stackSize 1, n equals j / 4, so every rectangle is its own entry. With
            // stackSize 2, rectangles 0 and 1 both belong to entry 0.
            val entry = dataSet.getEntryForIndex(n) as BarEntry

            Log.i(TAG, "drawDataSet --- j = $j")
            Log.i(TAG, "drawDataSet --- entryIndex = $n")
            Log.i(TAG, "drawDataSet --- entry = $entry")
            // 横坐标为n.x-1
            val x = entry.x.toInt() - 1
            // 这个k表示这个entry的第几个item
            val k = (j/step % dataSet.stackSize)
            // Entry x is treated as one-based. An x of 1 matches selectedIndex 0.
            val isSelected = (x == selectedIndex)
            Log.i(TAG, "drawDataSet --- x = $x --- stackIndex = $k --- isSelected = $isSelected")
            // 同一个bar那边可能会有多个item，每个item是一个颜色，idx值是0，1，2...
            // 对应k
            val cl = dataSet.getColor(k)
            // The selected bar gets full alpha 255 and the rest get 77, while red, green and blue
            // come from the stack slot's color.
            var newColor = Color.argb( if(isSelected) 255 else 77, Color.red(cl), Color.green(cl), Color.blue(cl))
            // 根据是否选中修改color
            mRenderPaint.color = newColor
            c.drawRect(x_left, y_top, x_right, y_bottom, mRenderPaint)
            j += step
        }
    }

    companion object {
        const val TAG = "CustomCombinedBarChartRenderer"
    }
}
