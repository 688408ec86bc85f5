package com.belsavex.cft308blelibrary.utils;

import android.util.Log;

/**
 * Debug logging for the library.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
