// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// a bar chart view, drawn plainly by BarChartRenderer (or the renderer the app sets).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** With fit bars the x axis is widened by half a bar at each end so no bar is cut. */
    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public boolean isFitBarsEnabled() {
        return mFitBars;
    }

    @Override
    protected void calcXRange() {
        if (mFitBars && mData.getEntryCount() > 0) {
            float half = mData.getBarWidth() / 2f;
            mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        } else {
            super.calcXRange();
        }
    }

    @Override
    protected float barWidth() {
        return mData.getBarWidth();
    }
}
