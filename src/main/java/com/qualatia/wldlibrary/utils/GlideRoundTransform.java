/*
 * A Glide BitmapTransformation that centre-crops the source to the requested output size and then
 * repaints it through a shader as a rounded rectangle. The corner radius is turned from dp into
 * pixels once, in the constructor. equals, hashCode and updateDiskCacheKey all depend on that
 * pixel radius, so different radii are cached separately.
 */
package com.qualatia.wldlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops to the target size and rounds the corners by radius dp.
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.qualatia.wldlibrary.utils.GlideRoundTransform";

    private final float radius;

    public GlideRoundTransform(Context context, int radius) {
        // The radius is multiplied by density, for example 8dp at density 3 gives 24px.
        this.radius = radius * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The bitmap is scaled so it covers outWidth by outHeight, and the overflow is trimmed
        // equally from both sides.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        RectF rect = new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight());
        // With the shader on the paint, the image fills the rounded rectangle and the corners
        // outside it stay transparent in the ARGB_8888 result.
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the pixel radius, so two instances with the same dp value but different
        // densities are not equal.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The pixel radius goes into the disk key, for example the ID followed by 24.0.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }
}
