// Stand-in for LuckyChart (com.seeker.luckychart), not served by any registry here: the data behind
// an ECGChartView, made by initDefaultChartData: the two flags it was given and the samples queued
// for drawing (the most recent MAX_POINTS are kept).
package com.seeker.luckychart.model;

import java.util.ArrayList;
import java.util.List;

public class ECGChartData {
    static final int MAX_POINTS = 10000;

    private final boolean mFirstFlag;
    private final boolean mSecondFlag;
    private final List<ECGPointValue> mPoints = new ArrayList<>();

    public ECGChartData(boolean firstFlag, boolean secondFlag) {
        mFirstFlag = firstFlag;
        mSecondFlag = secondFlag;
    }

    /** The first argument given to initDefaultChartData. */
    public boolean getFirstFlag() {
        return mFirstFlag;
    }

    /** The second argument given to initDefaultChartData. */
    public boolean getSecondFlag() {
        return mSecondFlag;
    }

    public List<ECGPointValue> getPoints() {
        return mPoints;
    }

    public void addPoint(ECGPointValue value) {
        mPoints.add(value);
        if (mPoints.size() > MAX_POINTS) {
            mPoints.subList(0, mPoints.size() - MAX_POINTS).clear();
        }
    }

    public void clear() {
        mPoints.clear();
    }
}
