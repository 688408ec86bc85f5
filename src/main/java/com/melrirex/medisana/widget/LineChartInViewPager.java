/*
 * Line chart that, once zoomed in horizontally, stops its ancestor views from taking over a
 * horizontal drag for the rest of that gesture, so the drag pans the chart.
 */
package com.melrirex.medisana.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;

public class LineChartInViewPager extends LineChart {
    /**
     * Holds the position of the last ACTION_DOWN, against which moves are measured.
     */
    private PointF downPoint = new PointF();

    public LineChartInViewPager(Context context) {
        super(context);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChartInViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downPoint.x = event.getX();
                downPoint.y = event.getY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // getScaleX is the chart's horizontal zoom: at zoom 2.0 a 12 px drag sends the
                // request, but zoom 1.0 or a 5 px drag does not.
                if ( getScaleX() > 1.0f && Math.abs(event.getX() - downPoint.x) > 5 ) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }
}
