// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// a scatter data set keeping its shape settings, only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

public class ScatterDataSet extends LineScatterCandleRadarDataSet<Entry> implements IScatterDataSet {
    private float mShapeSize = 15f;
    private ScatterChart.ScatterShape mShape = ScatterChart.ScatterShape.SQUARE;

    public ScatterDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    @Override
    public float getScatterShapeSize() {
        return mShapeSize;
    }

    public void setScatterShapeSize(float size) {
        mShapeSize = size;
    }

    @Override
    public ScatterChart.ScatterShape getScatterShape() {
        return mShape;
    }

    public void setScatterShape(ScatterChart.ScatterShape shape) {
        mShape = shape;
    }
}
