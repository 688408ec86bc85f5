// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// draws each visible line data set plainly: a polyline through its entries (every mode), the fill
// below it, circles and value texts when enabled.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Unlike the library renderer, this stub draws no highlight indicators, treats every drawing mode
 * (stepped, cubic) as straight segments, and cuts entries by phase X from the first entry rather
 * than drawing only those in the visible x range.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    private float[] pixels(ILineDataSet set) {
        Transformer trans = mChart.getTransformer(set.getAxisDependency());
        int count = (int) (set.getEntryCount() * mAnimator.getPhaseX());
        float[] pts = new float[count * 2];
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] pts = pixels(set);
        if (pts.length < 2) {
            return;
        }
        Path line = new Path();
        line.moveTo(pts[0], pts[1]);
        for (int j = 2; j + 1 < pts.length; j += 2) {
            line.lineTo(pts[j], pts[j + 1]);
        }
        if (set.isDrawFilledEnabled() && pts.length >= 4) {
            Path fill = new Path(line);
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = c.save();
                c.clipPath(fill);
                drawable.setBounds((int) mViewPortHandler.contentLeft(), (int) mViewPortHandler.contentTop(),
                        (int) mViewPortHandler.contentRight(), (int) mViewPortHandler.contentBottom());
                drawable.draw(c);
                c.restoreToCount(save);
            } else {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                // The fill alpha is fixed at 85 here, while the library takes it from the set's
                // fill alpha, and the fill always reaches the content bottom rather than the fill
                // formatter's line.
                mRenderPaint.setAlpha(85);
                c.drawPath(fill, mRenderPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setStyle(Paint.Style.FILL);
        if (set.isDrawCirclesEnabled()) {
            float radius = Utils.convertDpToPixel(set.getCircleRadius());
            float hole = Utils.convertDpToPixel(set.getCircleHoleRadius());
            for (int j = 0, i = 0; j + 1 < pts.length; j += 2, i++) {
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[j], pts[j + 1], radius, mRenderPaint);
                if (hole > 0f && hole < radius) {
                    // The hole is always white here, while the library uses the set's circle hole
                    // colour and its draw-hole flag.
                    mRenderPaint.setColor(android.graphics.Color.WHITE);
                    c.drawCircle(pts[j], pts[j + 1], hole, mRenderPaint);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        LineData data = mChart.getLineData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.getDataSetCount(); i++) {
            ILineDataSet set = data.getDataSetByIndex(i);
            if (set.isVisible() && set.isDrawValuesEnabled() && set.getEntryCount() > 0) {
                drawValueTexts(c, set, i, pixels(set));
            }
        }
    }
}
