// Stand-in for LuckyChart's ECG view (com.seeker.luckychart), not served by any registry here: keeps
// the mode, chart data and samples it is given, asks its frame callback for new samples every 16 ms
// while attached to a window, and draws the latest samples plainly as one polyline. Only the
// members the app calls.
package com.seeker.luckychart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.seeker.luckychart.model.ECGChartData;
import com.seeker.luckychart.model.ECGPointValue;

import java.util.List;

public class ECGChartView extends View {

    /** Called once per frame so the app can queue the samples to draw next. */
    public interface FrameRenderCallback {
        void onPrepareNextFrame(ECGChartView chartView);
    }

    /** About 60 frames a second. */
    private static final long FRAME_MILLIS = 16L;

    private int mMode;
    private ECGChartData mChartData;
    private FrameRenderCallback mFrameRenderCallback;
    private float mScale = 1f;
    private boolean mFrameLoopRunning;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            if (!mFrameLoopRunning) {
                return;
            }
            if (mFrameRenderCallback != null) {
                mFrameRenderCallback.onPrepareNextFrame(ECGChartView.this);
            }
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public ECGChartView(Context context) {
        super(context);
        init();
    }

    public ECGChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ECGChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setColor(Color.rgb(255, 64, 64));
        mLinePaint.setStrokeWidth(2f);
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** Starts with new, empty chart data holding the two flags. */
    public void initDefaultChartData(boolean firstFlag, boolean secondFlag) {
        mChartData = new ECGChartData(firstFlag, secondFlag);
        invalidate();
    }

    /** The data made by initDefaultChartData, or null before it. */
    public ECGChartData getChartData() {
        return mChartData;
    }

    public void setFrameRenderCallback(FrameRenderCallback callback) {
        mFrameRenderCallback = callback;
        startFrameLoop();
    }

    /** Queues one sample for drawing. */
    public void updatePointsToRender(ECGPointValue value) {
        if (mChartData != null) {
            mChartData.addPoint(value);
        }
    }

    /** (Re)starts the per-frame callback. */
    public void onResume() {
        startFrameLoop();
    }

    /** Drops all samples drawn so far. */
    public void reset() {
        if (mChartData != null) {
            mChartData.clear();
        }
        invalidate();
    }

    /** Doubles the vertical scale of the trace. */
    public void scaleUp() {
        mScale *= 2f;
        invalidate();
    }

    public float getScale() {
        return mScale;
    }

    private void startFrameLoop() {
        if (!mFrameLoopRunning && isAttachedToWindow()) {
            mFrameLoopRunning = true;
            postDelayed(mFrame, FRAME_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFrameLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        mFrameLoopRunning = false;
        removeCallbacks(mFrame);
        super.onDetachedFromWindow();
    }

    /** Draws the newest samples (2 px apart) across the width, scaled to their range around the middle. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mChartData == null || getWidth() == 0) {
            return;
        }
        List<ECGPointValue> points = mChartData.getPoints();
        int visible = Math.min(points.size(), Math.max(1, getWidth() / 2));
        if (visible < 2) {
            return;
        }
        int start = points.size() - visible;
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (int i = start; i < points.size(); i++) {
            float y = points.get(i).getCoorY();
            min = Math.min(min, y);
            max = Math.max(max, y);
        }
        float mid = (min + max) / 2f;
        float half = Math.max((max - min) / 2f, 1f);
        float h = getHeight() / 2f;
        Path path = new Path();
        for (int i = 0; i < visible; i++) {
            float x = i * 2f;
            float y = h - (points.get(start + i).getCoorY() - mid) / half * h * 0.9f * mScale;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mLinePaint);
    }
}
