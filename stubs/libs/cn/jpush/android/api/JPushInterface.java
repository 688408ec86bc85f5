// Stand-in for JPush (cn.jpush.android.api), the push service, which can't be had here (the served
// io.github.jpush:jiguang-sdk is the server-side REST client and holds none of these classes): keeps
// what the app sets (init, debug mode, alias per sequence) and registers with no push service, so
// the registration id stays empty. Only the members the app calls.
package cn.jpush.android.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class JPushInterface {
    private static boolean sDebugMode;
    private static boolean sInitialized;
    private static final Map<Integer, String> sAliases = new HashMap<>();

    private JPushInterface() {
    }

    public static void init(Context context) {
        sInitialized = true;
    }

    public static void setDebugMode(boolean debug) {
        sDebugMode = debug;
    }

    /** Records the alias requested under this sequence number. */
    public static void setAlias(Context context, int sequence, String alias) {
        sAliases.put(sequence, alias);
    }

    /** Drops the device's alias (every alias requested so far). */
    public static void deleteAlias(Context context, int sequence) {
        sAliases.clear();
    }

    /** Asks the push service for the alias; none runs here, so no answer is ever delivered. */
    public static void getAlias(Context context, int sequence) {
    }

    /** Empty: no push service registers this device here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    /** The alias last requested under this sequence number, or null. */
    public static String getAlias(int sequence) {
        return sAliases.get(sequence);
    }
}
