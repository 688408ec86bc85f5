/*
 * Draws one horizontal line across the full width at half the height on each draw pass, using a
 * paint set up once in the constructor.
 */
package com.melrirex.medisana.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Area the audio waveform is drawn in: a centre line until samples are shown.
 */
public class WaveformView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#2ED6A2"));
        // Density scales the width to one dp, e.g. 3 px on a screen of density 3.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
