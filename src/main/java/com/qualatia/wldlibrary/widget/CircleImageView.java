/*
 * Clips the image's drawing to a circle centred in the view, with a radius of half the shorter
 * side. The path is rebuilt on each draw, so size changes apply. The background is drawn before
 * onDraw, so it is not clipped.
 */
package com.qualatia.wldlibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to the largest circle that fits its bounds.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // A 200x100 view gives radius 50, centred at (100, 50).
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        // Saving before the clip and restoring after it keeps the clip from reaching anything
        // drawn after onDraw.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
