package com.qualatia.wldlibrary.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide image loading into a view.
 */
public class ImageUtils {

    /**
     * Loads imgUrl into imageView with Glide, tied to the view's lifecycle.
     */
    public static void loadImageView(String imgUrl, ImageView imageView) {
        Glide.with(imageView).load(imgUrl).into(imageView);
    }
}
