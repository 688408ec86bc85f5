/*
 * An EditText that keeps its parent from intercepting touches while its text can scroll up or
 * down. The hold is released at the end of each gesture.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Multi-line EditText that scrolls its own text: while it can still scroll, the parent is kept
 * from taking the touch.
 */
public class MyEditText extends AppCompatEditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the text fits and cannot scroll, the parent may intercept as usual.
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The hold is set on every event from the first ACTION_DOWN, so it is already in place
            // when the parent would decide to intercept a move.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Released on ACTION_UP and ACTION_CANCEL so the parent can intercept the next
                // gesture.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}
