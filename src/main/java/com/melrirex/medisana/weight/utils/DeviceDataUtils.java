package com.melrirex.medisana.weight.utils;

/**
 * Formatting of raw device data for logs and the test screens.
 */
public class DeviceDataUtils {

    /**
     * Upper-case hex without separators, e.g. {0x0A, 0xFF} gives "0AFF"; null gives null.
     */
    public static String byte2hexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Puts each field of a toString() text ("a=1, b=2") on its own line.
     */
    public static String formatStringValue(String value) {
        if (value == null) {
            return null;
        }
        return value.replace(", ", ",\n");
    }
}
