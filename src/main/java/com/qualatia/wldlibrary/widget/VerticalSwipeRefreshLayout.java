/*
 * A SmartRefreshLayout that stops intercepting a gesture once it has moved sideways past a
 * threshold. This leaves horizontal drags to child views, while other moves still go to the
 * refresh layout's own handling.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VerticalSwipeRefreshLayout extends SmartRefreshLayout {

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled slop gives the platform's minimum drag distance in this device's pixels.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private float mPrevX;

    private int mTouchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is not updated on later moves, so the sideways distance is
                // measured from touch-down.
                mPrevX = event.getX();
                break;


            case MotionEvent.ACTION_MOVE:

                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // 水平滑动超过阈值时不拦截，交给子视图处理
                if (xDiff > mTouchSlop + 60) {
                    return false;
                }
        }            return super.onInterceptTouchEvent(event);
    }
}
