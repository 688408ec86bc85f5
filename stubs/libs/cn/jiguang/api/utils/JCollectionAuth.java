// Stand-in for the JPush/Jiguang core (cn.jiguang.api.utils), which can't be had here: keeps the
// data-collection and auto-wakeup switches the app sets. Only the members the app calls.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static boolean sAuth = true;
    private static boolean sAutoWakeup = true;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean auth) {
        sAuth = auth;
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        sAutoWakeup = enable;
    }

    public static boolean getAuth() {
        return sAuth;
    }

    public static boolean isAutoWakeupEnabled() {
        return sAutoWakeup;
    }
}
