// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: only the members this app calls.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    private ScreenUtils() {
    }

    /** The app's display area as {width, height} in pixels. */
    public static int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        return new int[]{size.x, size.y};
    }
}
