// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// a bar data set as the bar renderer and the app's renderers read it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    /** The most values any entry stacks (1 when no entry is stacked). */
    int getStackSize();

    boolean isStacked();

    int getHighLightAlpha();
}
