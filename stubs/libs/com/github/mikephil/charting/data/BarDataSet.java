// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// a bar data set; counts the stack size of its entries. Only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private int mStackSize = 1;
    private int mHighLightAlpha = 120;
    /**
     * Empty here, while the library defaults to {"Stack"}.
     */
    private String[] mStackLabels = new String[0];

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
        setHighLightColor(Color.rgb(0, 0, 0));
        calcStackSize();
    }

    @Override
    public void calcMinMax() {
        // Stacked bars get their y range from their sums here, while the library uses their
        // negative and positive parts.
        super.calcMinMax();
        calcStackSize();
    }

    private void calcStackSize() {
        if (mValues == null) {
            return;
        }
        mStackSize = 1;
        for (BarEntry e : mValues) {
            float[] vals = e == null ? null : e.getYVals();
            if (vals != null && vals.length > mStackSize) {
                mStackSize = vals.length;
            }
        }
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }

    public void setHighLightAlpha(int alpha) {
        mHighLightAlpha = alpha;
    }

    public String[] getStackLabels() {
        return mStackLabels;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }
}
