package com.qualatia.wldlibrary.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * Real file path of a content:// uri, read from the media store's DATA column; null when the
     * provider has no such row or column.
     */
    public static String getFilePathByUri_BELOWAPI11(Uri uri, Context context) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            try {
                int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(column);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
