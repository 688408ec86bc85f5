// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: byte helpers the app calls.
package com.espressif.iot.esptouch.util;

import java.nio.charset.StandardCharsets;

public class ByteUtil {
    /** UTF-8 bytes of the text; null for null. */
    public static byte[] getBytesByString(String string) {
        return string == null ? null : string.getBytes(StandardCharsets.UTF_8);
    }
}
