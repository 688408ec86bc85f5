// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// draws each visible bar data set as plain rectangles from its BarBuffer (one per entry or per
// stack item, colored by rectangle index). Only the members the app's renderers use.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    protected BarBuffer[] mBarBuffers;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    private static int bufferSize(IBarDataSet set) {
        return set.getEntryCount() * 4 * (set.isStacked() ? set.getStackSize() : 1);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++) {
            mBarBuffers[i] = new BarBuffer(bufferSize(barData.getDataSetByIndex(i)));
        }
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        boolean sizesMatch = mBarBuffers != null && mBarBuffers.length == barData.getDataSetCount();
        for (int i = 0; sizesMatch && i < mBarBuffers.length; i++) {
            sizesMatch = mBarBuffers[i].size() == bufferSize(barData.getDataSetByIndex(i));
        }
        // The library builds the buffers only when the chart's data changes, while here drawData
        // rebuilds them whenever their count or sizes no longer fit the bar data.
        if (!sizesMatch) {
            initBuffers();
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setDataSet(index);
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);
        // Every rectangle is drawn here, while the library skips bars outside the viewport and can
        // draw bar shadows, which this stub never does.
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            return;
        }
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isDrawValuesEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            float[] pts = new float[set.getEntryCount() * 2];
            for (int k = 0; k < set.getEntryCount(); k++) {
                BarEntry e = set.getEntryForIndex(k);
                pts[k * 2] = e.getX();
                pts[k * 2 + 1] = e.getY() * mAnimator.getPhaseY();
            }
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            drawValueTexts(c, set, i, pts);
        }
    }
}
