/*
 * Loads images from URLs, file paths or resource ids into an ImageView through Glide. Each
 * overload sets its own mix of disk caching, placeholder and error drawables, circle or rounded
 * transforms, GIF decoding or priority. Every method builds one request from Glide.with(context)
 * and hands it to the view or to a custom target, and Glide then loads it asynchronously. Most
 * methods return silently on a null view, and four wrap request building in try/catch so a throw
 * there is only printed. The private helper supplies the transparent color used as the error
 * drawable by the resource-id loaders.
 */
package com.qualatia.wldlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideImageLoadUtils {

    //展示文件中图片
    public static void displayFileImage(Context context, String file, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(file).into(imageView);
    }

    //展示图片
    public static void displayImage(Context context, String str, ImageView imageView, int iconOptions) {
        if (imageView == null) {
            return;
        }
        // The catch covers only exceptions thrown while the request is built, such as Glide.with
        // on a destroyed activity. Load failures arrive later and show the error drawable instead.
        try {
            // RESOURCE keeps only the decoded result in the disk cache, not the source data. The
            // same drawable id is shown while loading and on failure.
            Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(iconOptions).error(iconOptions).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void displayImage(Context context, String str, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示圆形图片正常情况下使用
    public static void displayCircleImage(Context context, String str, ImageView image, int borderWidth, int borderColor, int iconOptions) {
        if (image == null) {
            return;
        }
        // The border width and color go straight to GlideCircleTransform.
        Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideCircleTransform(context, borderWidth, borderColor))
                .placeholder(iconOptions).error(iconOptions).into(image);
    }

    //显示圆角图片
    public static void displayRoundImage(Context context, String str, ImageView image, int radius, int iconOptions) {
        if (image == null) {
            return;
        }
        Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(context, radius))
                .placeholder(iconOptions).error(iconOptions).into(image);
    }

    /**
     * This overload has no null check on the view and no placeholder or error drawable.
     */
    public static void displayRoundImage(Context context, int id, ImageView image, int radius) {
        Glide.with(context).load(id).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new GlideRoundTransform(context, radius))
                .into(image);
    }

    public static void displayRoundImage(Context context, String str, ImageView image, int errorImage) {
        // One drawable id serves as both placeholder and error image, and CircleCrop center-crops
        // the result into a circle whatever the view's shape.
        Glide.with(context).load(str).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(errorImage).error(errorImage)
                //自动圆
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(image);
    }

    public static void displayRoundImage(Context context, int drawable, ImageView image) {
        Glide.with(context).load(drawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                //自动圆
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(image);
    }

    //用于GIF动画
    public static void displayGifImage(Context context, String str, ImageView image, int iconOptions) {
        if (image == null) {
            return;
        }
        // asGif decodes only GIF data, so a non-GIF source fails and shows the error drawable.
        // IMMEDIATE puts this request ahead of lower-priority ones in Glide's queue.
        Glide.with(context).asGif().load(str)
                .priority(Priority.IMMEDIATE)
                .placeholder(iconOptions).error(iconOptions).into(image);
    }

    public static void loadLocalImage(Context context, int resourceId, ImageView img, int defaultIcon) {
        if (img == null) {
            return;
        }
        // The placeholder is the caller's icon, but the error drawable is always the transparent
        // color from getIconNormalOptions.
        Glide.with(context).load(resourceId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(getIconNormalOptions()).placeholder(defaultIcon).into(img);
    }

    public static void loadLocalImage(Context context, int resId, ImageView imageView) {
        if (imageView == null) {
            LogUtils.e("null == imageView");
            return;
        }
        try {
            // The transparent placeholder and error drawable leave the view blank while loading
            // and after a failure.
            Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(getIconNormalOptions())
                    .placeholder(android.R.color.transparent).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadLocalImage2(Context context, int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The view's current drawable becomes the placeholder and dontAnimate drops the
        // cross-fade, so the old image stays visible until the new one replaces it directly.
        Glide.with(context).load(resId).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .error(getIconNormalOptions())
                .placeholder(imageView.getDrawable())
                .into(imageView);
    }

    //按控件高度等比缩放显示图片
    public static void loadLocalImageFitHeight(Context context, int resId, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        try {
            // SimpleTarget's no-argument constructor requests the original size, so the ratio
            // below uses the bitmap's decoded dimensions. The view is not Glide's target here, so
            // no placeholder, error drawable or automatic clearing applies.
            Glide.with(context).asBitmap()
                    .load(resId)
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                  // The layout params must hold a fixed pixel height. For example,
                                  // height 300 and a 600x400 bitmap give ratio 0.75, so the new
                                  // size is 450 wide and 300 high.
                                  float ratio = imageView.getLayoutParams().height / (float) resource.getHeight();
                                  float newWidth = resource.getWidth() * ratio;
                                  float newHeight = resource.getHeight() * ratio;

                                  ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                  layoutParams.width = (int) newWidth;
                                  layoutParams.height = (int) newHeight;
                                  imageView.setLayoutParams(layoutParams);
                                  imageView.setImageBitmap(resource);
                              }
                          }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int getIconNormalOptions() {
        return android.R.color.transparent;
    }
}
