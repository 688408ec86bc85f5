/*
 * A Glide BitmapTransformation that cuts the centred square out of the source and paints it as a
 * circle through a bitmap shader, with an optional stroke ring in the border colour. The border
 * width is turned from dp into pixels once, in the constructor. equals, hashCode and
 * updateDiskCacheKey all key on that pixel width and the colour, so Glide's caches keep results
 * with different settings apart.
 */
package com.qualatia.wldlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the centre square to a circle and draws a border of borderWidth dp
 * in borderColor around it (no border when borderWidth is 0).
 */
public class GlideCircleTransform extends BitmapTransformation {

    /**
     * Prefixes both hashCode and the disk cache key, so this transformation's keys differ from
     * those of other transformations with the same numbers.
     */
    private static final String ID = "com.qualatia.wldlibrary.utils.GlideCircleTransform";

    private final float borderWidth;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // The width is multiplied by density, so 2dp on a density-2 screen is stored as 4px, and
        // instances built for different densities compare unequal.
        this.borderWidth = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        // A 300x200 source gives size 200, x 50 and y 0, which keeps the middle 200x200.
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is always size by size, taken from the pool, whatever outWidth and outHeight
        // ask for.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        // The radius is cut by half the border because a stroke is centred on its path. With size
        // 200 and border 4, r is 100, the circle radius is 98 and the ring spans 96 to 100, inside
        // the bitmap.
        canvas.drawCircle(r, r, r - borderWidth / 2f, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // The ring is drawn over the image's edge, on the same circle, so with no border the
            // image keeps the full radius.
            canvas.drawCircle(r, r, r - borderWidth / 2f, borderPaint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        // Mixes ID, the float bits of the pixel width and the colour, matching the fields that
        // equals compares.
        return ID.hashCode() + 31 * Float.floatToIntBits(borderWidth) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + borderWidth + "_" + borderColor).getBytes(StandardCharsets.UTF_8));
    }
}
