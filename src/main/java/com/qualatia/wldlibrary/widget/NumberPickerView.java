package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * NumberPicker over a list of displayed strings, with an optional hint (a unit such as "cm")
 * drawn right of the selected value.
 */
public class NumberPickerView extends NumberPicker {

    private String mHintText;
    private final Paint mHintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mHintPaint.setColor(Color.parseColor("#333333"));
        mHintPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setHintText(String hintText) {
        mHintText = hintText;
        invalidate();
    }

    /**
     * Number of displayed values, 0 when none are set.
     */
    public int getRawContentSize() {
        String[] values = getDisplayedValues();
        return values == null ? 0 : values.length;
    }

    /**
     * Replaces the displayed values, keeping the current index where it still fits.
     */
    public void refreshByNewDisplayedValues(String[] values) {
        int current = getValue() - getMinValue();
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.min(Math.max(current, 0), values.length - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHintText != null && !mHintText.isEmpty()) {
            float x = getWidth() * 0.75f;
            float y = getHeight() / 2f - (mHintPaint.descent() + mHintPaint.ascent()) / 2;
            canvas.drawText(mHintText, x, y, mHintPaint);
        }
    }
}
