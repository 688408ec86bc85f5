/*
 * A focusable FrameLayout that draws a white stroked rectangle, 3dp wide, over its children
 * whenever it or a descendant has focus. It redraws on its own focus changes so the border appears
 * and disappears.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Item container for focus (remote-control) navigation: focusable, and draws a border around
 * itself while it has focus.
 */
public class FocusBorderView extends FrameLayout {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusBorderView(Context context) {
        this(context, null);
    }

    public FocusBorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FocusBorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setWillNotDraw(false);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // 3dp is converted to pixels, for example 9px at density 3.
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children so it sits on top of them.
        super.dispatchDraw(canvas);
        // hasFocus() is also true when a descendant holds focus.
        if (hasFocus()) {
            // The rectangle is inset by half the stroke so all of it lands inside the view's
            // bounds.
            float half = borderPaint.getStrokeWidth() / 2;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
    }
}
