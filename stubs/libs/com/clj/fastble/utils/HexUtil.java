// Stand-in for FastBle (com.clj.fastble), not served by any registry: hex helpers the app calls.
package com.clj.fastble.utils;

public class HexUtil {
    private static final char[] DIGITS_UPPER = "0123456789ABCDEF".toCharArray();

    /** Bytes as uppercase hex; with addSpace a blank follows each byte. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null || data.length < 1) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(DIGITS_UPPER[(b >> 4) & 0x0F]).append(DIGITS_UPPER[b & 0x0F]);
            if (addSpace) {
                sb.append(' ');
            }
        }
        return sb.toString().trim();
    }

    /** Hex text (either case, no separators) to bytes; null or empty text gives null. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.isEmpty()) {
            return null;
        }
        String hex = hexString.trim().toUpperCase();
        int length = hex.length() / 2;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4) | Character.digit(hex.charAt(2 * i + 1), 16));
        }
        return out;
    }
}
