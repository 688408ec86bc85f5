/*
 * Saves a Bitmap to the device gallery in two ways, loads URLs into ImageViews through Glide,
 * clears Glide's caches and decodes a comma-prefixed Base64 string into a Bitmap. saveToGallery
 * inserts a MediaStore row first and streams a JPEG into its URI. saveToSystemGallery instead
 * writes the JPEG to a directory taken from Constants and then registers that file with
 * MediaStore. After a successful write, both broadcast a media-scan request and show a Toast. The
 * Glide loaders take their Context from the ImageView, so the view must be non-null.
 */
package com.qualatia.wldlibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualatia.wldlibrary.R;
import com.qualatia.wldlibrary.constant.Constants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtils {

    public static void saveToGallery(Context context, Bitmap bmHeadIcon, String nick, String path) {
        final String title = "图片标题";
        final String description = "图片描述";
        final String mimeType = "image/jpeg";//图片类型

        //插入相册
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

        // The insert creates the gallery row with a fixed title, description and JPEG MIME type
        // before any bytes exist. A null URI means nothing is written and no Toast appears.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                // Quality 100 is the highest JPEG setting. An IOException while writing is only
                // printed, and it skips the broadcast and Toast.
                bmHeadIcon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();

                // 使图库刷新显示新插入的图片
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                context.sendBroadcast(intentBc);
                Toast.makeText(context, "保存到相册", Toast.LENGTH_LONG).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 保存图片至系统相册
     */
    public static void saveToSystemGallery(Context context, Bitmap bmp, String defaultApplySign) {
        // The caller's sign becomes the file name, so saving twice with the same sign overwrites
        // the earlier file.
        String fileName = defaultApplySign + ".jpg";
        File saveDir = new File(Constants.Companion.getREGISTER_DIR());
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        File imageFile = new File(saveDir, fileName);

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A failed write returns here, before MediaStore or the broadcast is touched.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // insertImage decodes the written file and inserts it into MediaStore with the file
            // name as its title.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    imageFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A failed insertImage is only printed, so the broadcast and toast still run in that
        // case.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(imageFile);
        intentBc.setData(uri);
        context.sendBroadcast(intentBc);
        Toast.makeText(context, "图片保存路径：" + imageFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();
    }

    public static void loadImageView(String imgUrl, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(imgUrl)
                .error(R.mipmap.ic_launcher)
                .into(imageView);
    }

    public static void loadImageWithError(String imgUrl, int errorIcon, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(imgUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(errorIcon)
                .into(imageView);
    }

    //加载loading icon
    public static void loadImageWithLoading(String imgUrl, ImageView imageView,
                                            int loadingIcon, int errorIcon) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(imgUrl)
                .placeholder(loadingIcon)
                .error(errorIcon)
                .into(imageView);
    }

    //展示图片
    public static void loadImageViewAnim(String imgUrl, int anim_id, ImageView imageView) {
        Context context = imageView.getContext();
        Glide.with(context)
                .load(imgUrl)
                .into(imageView);
    }

    public static void GuideClearDiskCache(Context activity) {
        //This method must be called on a background thread.
        Glide.get(activity).clearDiskCache();
    }

    public static void GuideClearMemory(Context activity) {
        // Glide requires clearMemory to run on the main thread.
        Glide.get(activity).clearMemory();
    }

    public static Bitmap Base64StringToImage(String base64) {
        try {
            // Only the text after the first comma is decoded; for example,
            // "data:image/png;base64,AAAA" yields "AAAA". Null input or input without a comma
            // throws inside the try and returns null.
            String string = base64.split(",")[1];
            byte[] result = Base64.decode(string,
                    Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a supported image, and a Base64
            // error also ends in null, so callers must check the result.
            return BitmapFactory.decodeByteArray(
                    result, 0, result.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Callback contract: onReady receives the loaded image as a Drawable, and onFailed signals
     * that no image is available.
     */
    public interface onLoadBitmap {
        void onReady(Drawable bitmap);

        void onFailed();
    }
}
