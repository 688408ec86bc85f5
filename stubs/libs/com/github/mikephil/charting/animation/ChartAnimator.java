// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by any registry here:
// no animation is run, the phases stay at 1 (fully drawn); the requested durations are kept.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    private float mPhaseX = 1f;
    private float mPhaseY = 1f;
    private int mDurationX;
    private int mDurationY;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    /** Records the requested durations; the chart is drawn at once in its final state. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        mDurationX = durationMillisX;
        mDurationY = durationMillisY;
    }

    public int getDurationX() {
        return mDurationX;
    }

    public int getDurationY() {
        return mDurationY;
    }
}
