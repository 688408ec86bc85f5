// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// an axis-based chart (x axis, left and right y axes) keeping its touch/zoom/grid settings and a
// visible x window (setVisibleXRangeMaximum, moveViewToX, fitScreen, horizontal drag). Tapping
// highlights the nearest value. Draws plainly. Only the members the app calls, plus the plumbing
// its subclasses need.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineScatterCandleRadarDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * An axis chart view that rebuilds its x and y ranges, content offsets and value-to-pixel matrices
 * on every draw, then paints the grid, axes, limit lines, data, highlights, labels, values,
 * description and markers in that order. Unlike MPAndroidChart, which passes touches to a touch
 * listener with pinch and double-tap zoom, vertical drag and fling, this stub handles touch itself
 * and supports only a horizontal drag of the visible x window and tap-to-highlight.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {

    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;

    protected boolean mDragXEnabled = true;
    /**
     * In this stub the y-drag, scale and pinch-zoom flags are only stored and read back, and no
     * gesture uses them; in MPAndroidChart they enable vertical dragging and pinch and double-tap
     * zooming.
     */
    protected boolean mDragYEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** Left edge of the visible x window, NaN for the start of the axis. */
    protected float mViewLowX = Float.NaN;

    // Made in init(), which runs from the Chart constructor before field initializers here.
    private Paint mGridBackgroundPaint;
    private Paint mBorderPaint;
    private Paint mHighlightPaint;
    private float mTouchDownX;
    private float mTouchDownY;
    private float mLastTouchX;
    private boolean mTouchMoved;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mBorderPaint = new Paint();
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridBackgroundPaint.setStyle(Paint.Style.FILL);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.BLACK);
        mBorderPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
        mHighlightPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        prepare();
    }

    /** Data x range shown on the x axis; bar charts widen it. */
    protected void calcXRange() {
        if (mData.getEntryCount() == 0) {
            mXAxis.calculate(0f, 0f);
        } else {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
        }
    }

    protected void calcMinMax() {
        mData.notifyDataChanged();
        calcXRange();
        boolean empty = mData.getEntryCount() == 0;
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.LEFT),
                empty ? 0f : mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(empty ? 0f : mData.getYMin(YAxis.AxisDependency.RIGHT),
                empty ? 0f : mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    private float maxLabelWidth(YAxis axis) {
        Paint p = new Paint();
        p.setTextSize(axis.getTextSize());
        p.setTypeface(axis.getTypeface());
        float max = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) {
            max = Math.max(max, Utils.calcTextWidth(p, axis.getFormattedLabel(i)));
        }
        return max;
    }

    /**
     * Unlike MPAndroidChart, the legend takes no room in these offsets, because this stub never
     * lays out or draws a legend.
     */
    protected void calculateOffsets() {
        float minOffset = Utils.convertDpToPixel(15f);
        float left = 0f;
        float right = 0f;
        float top = 0f;
        float bottom = 0f;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += maxLabelWidth(mAxisLeft) + mAxisLeft.getXOffset() * 2f;
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += maxLabelWidth(mAxisRight) + mAxisRight.getXOffset() * 2f;
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            Paint p = new Paint();
            p.setTextSize(mXAxis.getTextSize());
            float h = Utils.calcTextHeight(p, "Q") + mXAxis.getYOffset();
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += h;
            } else {
                top += h;
            }
        }
        mViewPortHandler.restrainViewPort(
                Math.max(minOffset, left + mExtraLeftOffset),
                Math.max(minOffset, top + mExtraTopOffset),
                Math.max(minOffset, right + mExtraRightOffset),
                Math.max(minOffset, bottom + mExtraBottomOffset));
    }

    /** Lowest x of the visible window. */
    protected float visibleLowX() {
        float range = getVisibleXRange();
        float low = Float.isNaN(mViewLowX) ? mXAxis.mAxisMinimum : mViewLowX;
        return Math.max(mXAxis.mAxisMinimum, Math.min(low, mXAxis.mAxisMaximum - range));
    }

    protected void prepareValuePx() {
        float low = visibleLowX();
        float range = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrix(low, range, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepareMatrix(low, range, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    private void prepare() {
        calcMinMax();
        calculateOffsets();
        prepareValuePx();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        prepare();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mBorderPaint);
        }
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        if (mXAxis.isEnabled() && mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
        }
        drawHighlights(canvas);
        canvas.restoreToCount(save);
        if (mXAxis.isEnabled() && !mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }
        if (mAxisLeft.isEnabled() && !mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRight.isEnabled() && !mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        if (mRenderer != null) {
            mRenderer.drawValues(canvas);
        }
        // MPAndroidChart also renders the legend during this draw pass; this stub never draws it,
        // so the Legend settings have no visible effect.
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    /** Draws cross-hair lines (line and scatter sets) or a shaded bar (bar sets) at each highlight. */
    protected void drawHighlights(Canvas c) {
        if (!valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            MPPointD pt = trans.getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
            h.setDraw((float) pt.x, (float) pt.y);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set instanceof IBarDataSet) {
                float barWidth = barWidth();
                float[] pts = new float[]{e.getX() - barWidth / 2f, Math.max(0f, e.getY()), e.getX() + barWidth / 2f, Math.min(0f, e.getY())};
                trans.pointValuesToPixel(pts);
                mHighlightPaint.setStyle(Paint.Style.FILL);
                mHighlightPaint.setAlpha(((IBarDataSet) set).getHighLightAlpha());
                c.drawRect(pts[0], pts[1], pts[2], pts[3], mHighlightPaint);
                mHighlightPaint.setStyle(Paint.Style.STROKE);
            } else if (set instanceof LineScatterCandleRadarDataSet) {
                LineScatterCandleRadarDataSet<?> ls = (LineScatterCandleRadarDataSet<?>) set;
                if (ls.isVerticalHighlightIndicatorEnabled()) {
                    c.drawLine((float) pt.x, mViewPortHandler.contentTop(), (float) pt.x, mViewPortHandler.contentBottom(), mHighlightPaint);
                }
                if (ls.isHorizontalHighlightIndicatorEnabled()) {
                    c.drawLine(mViewPortHandler.contentLeft(), (float) pt.y, mViewPortHandler.contentRight(), (float) pt.y, mHighlightPaint);
                }
            }
        }
    }

    /** Bar width in x units for charts with bars (0 otherwise). */
    protected float barWidth() {
        return 0f;
    }

    /** Draws the marker at each highlight inside the content area. */
    protected void drawMarkers(Canvas c) {
        if (mMarker == null || !valuesToHighlight()) {
            return;
        }
        for (Highlight h : mIndicesToHighlight) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(h);
            if (set == null || e == null || !set.isVisible()) {
                continue;
            }
            float x = h.getDrawX();
            float y = h.getDrawY();
            if (x < mViewPortHandler.contentLeft() || x > mViewPortHandler.contentRight()
                    || y < mViewPortHandler.contentTop() || y > mViewPortHandler.contentBottom()) {
                continue;
            }
            mMarker.refreshContent(e, h);
            mMarker.draw(c, x, y);
        }
    }

    /** The value nearest (in x, then y) to the pixel, over the visible highlightable data sets. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            Transformer trans = getTransformer(set.getAxisDependency());
            for (int k = 0; k < set.getEntryCount(); k++) {
                Entry e = set.getEntryForIndex(k);
                MPPointD pt = trans.getPixelForValues(e.getX(), e.getY());
                float dx = Math.abs((float) pt.x - x);
                float dy = Math.abs((float) pt.y - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = event.getX();
                mTouchDownY = event.getY();
                mLastTouchX = event.getX();
                mTouchMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mTouchDownX) > slop || Math.abs(event.getY() - mTouchDownY) > slop) {
                    mTouchMoved = true;
                }
                if (mTouchMoved && mDragXEnabled && getVisibleXRange() < mXAxis.mAxisRange
                        && mViewPortHandler.contentWidth() > 0) {
                    float dxValues = (event.getX() - mLastTouchX) / mViewPortHandler.contentWidth() * getVisibleXRange();
                    mViewLowX = visibleLowX() - dxValues;
                    invalidate();
                }
                mLastTouchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                if (!mTouchMoved && mHighLightPerTapEnabled) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    Highlight last = valuesToHighlight() ? mIndicesToHighlight[0] : null;
                    if (h == null || h.equalTo(last)) {
                        highlightValue(null, true);
                    } else {
                        highlightValue(h, true);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public YAxisRenderer getRendererLeftYAxis() {
        return mAxisRendererLeft;
    }

    public void setRendererLeftYAxis(YAxisRenderer renderer) {
        mAxisRendererLeft = renderer;
    }

    public boolean isDragEnabled() {
        return mDragXEnabled || mDragYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragXEnabled() {
        return mDragXEnabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public boolean isDragYEnabled() {
        return mDragYEnabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    /** True when scaling is on for x or y. */
    public boolean isScaleEnabled() {
        return mScaleXEnabled || mScaleYEnabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isDrawGridBackground() {
        return mDrawGridBackground;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public boolean isDrawBorders() {
        return mDrawBorders;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** At most this many x units are visible at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Width of the visible x window in x units. */
    public float getVisibleXRange() {
        return Math.min(mXAxis.mAxisRange, mVisibleXRangeMaximum);
    }

    /** Moves the visible window so that it starts at xValue (as far as the axis allows). */
    public void moveViewToX(float xValue) {
        mViewLowX = xValue;
        invalidate();
    }

    /** Shows the window from the start of the x axis again. */
    public void fitScreen() {
        mViewLowX = Float.NaN;
        invalidate();
    }
}
