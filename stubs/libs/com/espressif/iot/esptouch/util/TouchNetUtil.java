// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: network helpers the app calls.
package com.espressif.iot.esptouch.util;

public class TouchNetUtil {
    /** "aa:bb:cc:dd:ee:ff" to its six bytes; null for null or malformed text. */
    public static byte[] parseBssid2bytes(String bssid) {
        if (bssid == null) {
            return null;
        }
        String[] parts = bssid.split(":");
        if (parts.length != 6) {
            return null;
        }
        byte[] out = new byte[6];
        try {
            for (int i = 0; i < 6; i++) {
                out[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return out;
    }
}
