/*
 * Shows the x-axis label of a highlighted bar above that bar. The chart calls refreshContent to
 * set the text before it draws the marker, then uses getOffset to place the marker relative to the
 * touched point.
 */
package com.melrirex.medisana.widget.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melrirex.medisana.R;

/**
 * Marker over a bar of the sleep bar chart: shows the bar's x-axis label, taken from the same
 * formatter the x axis uses.
 */
public class BarchartMarkerView extends MarkerView {

    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;

    public BarchartMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_sleepmonitor_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The formatter gets no axis here, so it has to build the label from the x value alone.
        // The text is set before super.refreshContent lays the marker out.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so it sits centred
        // just above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
