// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// draws each visible scatter data set as plain circles or squares of the set's shape size.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * This stub has only circles and squares: every shape other than CIRCLE, such as triangle or
 * cross, is drawn as a filled square. The library instead draws each shape through its own shape
 * renderer. The animator's phase X is also ignored here, so all entries are drawn at once.
 */
public class ScatterChartRenderer extends DataRenderer {
    protected ScatterChart mChart;

    public ScatterChartRenderer(ScatterChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mRenderPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
    }

    private float[] pixels(IScatterDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (IScatterDataSet set : data.getDataSets()) {
            if (!set.isVisible()) {
                continue;
            }
            float[] pts = pixels(set);
            float half = Utils.convertDpToPixel(set.getScatterShapeSize()) / 2f;
            for (int j = 0, i = 0; j + 1 < pts.length; j += 2, i++) {
                mRenderPaint.setColor(set.getColor(i));
                if (set.getScatterShape() == ScatterChart.ScatterShape.CIRCLE) {
                    c.drawCircle(pts[j], pts[j + 1], half, mRenderPaint);
                } else {
                    c.drawRect(pts[j] - half, pts[j + 1] - half, pts[j] + half, pts[j + 1] + half, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        ScatterData data = mChart.getData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IScatterDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.isDrawValuesEnabled()) {
                drawValueTexts(c, set, i, pixels(set));
            }
        }
    }
}
