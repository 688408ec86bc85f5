/*
 * Chart marker that shows a sleep quality score for the highlighted point of a line chart. On each
 * refresh, it finds the entry's position within the highlighted dataset, which is the first or the
 * second. It uses that position as a one-based index into xvalue. A positive score is shown after
 * a localized label, and anything else hides the text. getOffset places the marker above the
 * point.
 */
package com.melrirex.medisana.widget.view;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.melrirex.medisana.R;

import java.util.List;

/**
 * Custom implementation of the MarkerView.
 */
public class HeartMarkerView extends MarkerView {
    private static final String TAG = HeartMarkerView.class.getName();
    private final TextView tvContent;
    private final Context mContext;
    LineChart lineChart;
    /**
     * Scores indexed by entry position minus one; only values above zero are displayed.
     */
    List<Integer> xvalue;
    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public HeartMarkerView(Context context, int layoutResource, LineChart lineChart, List<Integer> xvalue) {
        super(context, layoutResource);
        this.mContext = context;
        tvContent = (TextView) findViewById(R.id.tvContent);
        this.lineChart = lineChart;
        this.xvalue = xvalue;
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        Log.i(TAG, "refreshContent --- entry = " + e);
        Log.i(TAG, "refreshContent --- highlight = " + highlight);
        LineData data = lineChart.getLineData();
        LineDataSet dataSet = (LineDataSet) data.getDataSetByIndex(0);
        LineDataSet resetDataSet = (LineDataSet) data.getDataSetByIndex(1);
        // Dataset index 0 selects the first dataset; any other value selects the second.
        int DataSetIndex = highlight.getDataSetIndex();
        Log.i(TAG, "refreshContent --- DataSetIndex = " + DataSetIndex);
        int index;
        if (DataSetIndex == 0) {
            index = dataSet.getEntryIndex(e);
        } else {
            index = resetDataSet.getEntryIndex(e);
        }
        Log.i(TAG, "refreshContent --- index = " + index);
        Log.i(TAG, "refreshContent --- xvalue.size() = " + xvalue.size());
        // The position must lie in 1..xvalue.size(). For example, position 3 reads xvalue.get(2),
        // and a score of 85 shows the label followed by 85. Position 0 or below hides the text, so
        // the first entry never shows a score.
        if (index <= xvalue.size() && index > 0 && xvalue.get(index-1) > 0) {
            Log.i(TAG, "refreshContent --- xvalue.get(index-1) = " + xvalue.get(index-1));
            Log.i(TAG, "refreshContent --- 1");
            tvContent.setText(mContext.getResources().getString(R.string.sleep_quality_score) + xvalue.get(index-1));
            tvContent.setVisibility(VISIBLE);
        } else {
            Log.i(TAG, "refreshContent --- 2");
            tvContent.setText("");
            tvContent.setVisibility(GONE);
        }
        // Called after the text is updated so the marker measures and lays out with the new
        // content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Moves the marker left by half its width and up by its full height, so its bottom center
        // sits on the point. A 200×80 marker gets (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
