// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// a left or right y axis; when not fixed, its range is the data range widened by 10% at each end.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        super();
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float min = dataMin;
        float max = dataMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
            range = 2f;
        }
        float bottomSpace = range / 100f * 10f;
        float topSpace = range / 100f * 10f;
        mAxisMinimum = mCustomAxisMin ? mAxisMinimum : (min - bottomSpace);
        mAxisMaximum = mCustomAxisMax ? mAxisMaximum : (max + topSpace);
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
        computeEntries();
    }
}
