/*
 * Builds the renderer list for a combined chart from only two kinds: the highlighting bar renderer
 * when bar data exists, and a stock line renderer when line data exists. Whatever the base class
 * created is discarded. setSelectedIndex keeps the index so that bar renderers built later start
 * with it, and it forwards the index to any highlighting bar renderer already in the list.
 */
package com.melrirex.medisana.widget.renderer

import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer

class CustomCombinedChartRenderer(chart: CombinedChart, private var selectedIndex: Int = -1): CombinedChartRenderer(chart, chart.animator, chart.viewPortHandler) {

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        for (renderer in mRenderers) {
            if (renderer is CustomCombinedBarChartRenderer) {
                renderer.setSelectedIndex(index)
            }
        }
    }

    /**
     * The base list is cleared after super runs. The bar renderer is added before the line
     * renderer, so bars are drawn before lines. With no combined data, the list stays empty.
     */
    override fun createRenderers() {
        super.createRenderers()
        mRenderers.clear()
        val chart: CombinedChart = mChart.get() as CombinedChart
        val data: CombinedData? = chart.getCombinedData()
        if(data != null) {
            if (data.barData != null) {
                mRenderers.add(CustomCombinedBarChartRenderer(chart, selectedIndex))
            }
            if (data.lineData != null) {
                mRenderers.add(LineChartRenderer(chart, mAnimator, mViewPortHandler))
            }
        }
    }
}
