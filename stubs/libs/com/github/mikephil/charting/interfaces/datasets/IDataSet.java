// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// what every data set offers, only the members the app and these stand-ins call.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    int getEntryCount();

    void calcMinMax();

    T getEntryForIndex(int index);

    int getEntryIndex(T e);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    boolean isVisible();

    boolean isHighlightEnabled();

    int getHighLightColor();

    boolean isDrawValuesEnabled();

    IValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();
}
