/*
 * A ViewPager that, while the noScroll flag is set, neither consumes nor intercepts touches, so
 * swipes never turn pages; with the flag cleared, both touch callbacks defer to ViewPager.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = true; // 为 true 时禁止手势滑动翻页
    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (noScroll) {
            // Returning false reports the touch as unhandled, so no drag or page change starts.
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (noScroll) {
            // By not intercepting, the pager leaves touches inside pages with the child views.
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
