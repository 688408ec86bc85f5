/*
 * BatteryView with both colour hooks returning white, so the outline, cap and bar draw white. The
 * red bar at 20 and under still shows, because BatteryView's onDraw picks red itself.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * BatteryView drawn in white, for dark headers.
 */
public class WhiteBatteryView extends BatteryView {

    public WhiteBatteryView(Context context) {
        super(context);
    }

    public WhiteBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getOutlineColor() {
        return Color.WHITE;
    }

    @Override
    protected int getFillColor() {
        return Color.WHITE;
    }
}
