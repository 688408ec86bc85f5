/*
 * Draws a battery from three shapes sized from the view's current width and height: a stroked
 * rounded outline for the body, a filled cap on the right, and a filled bar whose length is the
 * level's share of the body. setBattery clamps the level into 0 to 100 and redraws. Subclasses
 * recolour the icon by overriding the two colour methods.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Battery icon: an outline with a cap on the right, filled from the left by the level set with
 * setBattery (0 to 100). Low levels (20 and under) fill red.
 */
public class BatteryView extends View {

    /**
     * The view starts full until setBattery is called.
     */
    private int mPower = 100;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected int getOutlineColor() {
        return Color.parseColor("#333333");
    }

    protected int getFillColor() {
        return Color.parseColor("#FF3AD79D");
    }

    public void setBattery(int power) {
        // Clamps the value, so 150 becomes 100 and -5 becomes 0.
        mPower = Math.max(0, Math.min(100, power));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // The stroke is a tenth of the height but never under 2px, so a small view still shows an
        // outline.
        float stroke = Math.max(2f, height / 10f);
        float capWidth = width / 12f;
        float bodyRight = width - capWidth;

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(getOutlineColor());
        // The outline is inset by half the stroke so the centred stroke stays inside the body
        // area.
        mRect.set(stroke / 2, stroke / 2, bodyRight - stroke / 2, height - stroke / 2);
        canvas.drawRoundRect(mRect, stroke, stroke, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        // The paint still holds the outline colour, so the cap matches the outline. It covers the
        // middle third of the height.
        mRect.set(bodyRight, height / 3f, width, height * 2f / 3f);
        canvas.drawRect(mRect, mPaint);

        float inner = stroke * 1.5f;
        float fullWidth = bodyRight - inner * 2;
        mPaint.setColor(mPower <= 20 ? Color.RED : getFillColor());
        // For example, with width 120, height 40 and level 50: stroke is 4, cap 10, bodyRight 110,
        // inner 6 and fullWidth 98, so the bar runs from 6 to 55. Level 0 draws a zero-width red
        // bar.
        mRect.set(inner, inner, inner + fullWidth * mPower / 100f, height - inner);
        canvas.drawRect(mRect, mPaint);
    }
}
