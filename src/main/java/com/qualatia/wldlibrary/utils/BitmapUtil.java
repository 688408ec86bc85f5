/*
 * Rescales a bitmap to an exact width and height through a matrix with separate x and y factors,
 * so the aspect ratio is not kept.
 */
package com.qualatia.wldlibrary.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /**
     * Scales the bitmap to exactly dstWidth x dstHeight.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dstWidth, int dstHeight) {
        int srcWidth = bitmap.getWidth();
        int srcHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Scaling 200x100 to 100x100 gives factors 0.5 and 1.0, which squashes the image
        // horizontally.
        matrix.postScale((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        // With filter set to true, the scaled pixels are smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }
}
