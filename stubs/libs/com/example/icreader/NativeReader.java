// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: the reader's native interface, only the
// members the app calls, working against SimulatedReader. Returns follow the library's rule: a handle > 0 or
// 0 for success, a negative error code otherwise.
package com.example.icreader;

import java.nio.charset.StandardCharsets;

/**
 * Works against the reader held in SimulatedReader, with no native code: each successful open
 * gives the next handle number whatever path or port settings are passed, and only that latest
 * handle passes later calls until ICReaderClose resets it to 0; a read copies the placed card's
 * records, cut to the caller's arrays, and reports their lengths.
 */
public class NativeReader {
    private static final int ERR_NO_DEVICE = -1;
    private static final int ERR_BAD_HANDLE = -2;
    private static final int ERR_NO_CARD = -3;

    /** Handle of the open reader, kept here by the app. */
    public static int icdev = -1;
    static int openHandle = 0;

    private static synchronized int open() {
        if (!SimulatedReader.attached) {
            return ERR_NO_DEVICE;
        }
        openHandle = openHandle + 1;
        return openHandle;
    }

    private static boolean valid(int handle) {
        return handle > 0 && handle == openHandle && SimulatedReader.attached;
    }

    public static int ICReaderOpenComBypath(byte[] path, int baud) {
        return open();
    }

    public static int ICReaderOpenUsbByFD(int fd) {
        return fd < 0 ? ERR_NO_DEVICE : open();
    }

    public static int ICReaderOpenUsbByPathEx(int fd, byte[] path, int vid, int pid) {
        return open();
    }

    public static synchronized int ICReaderClose(int handle) {
        if (!valid(handle)) {
            return ERR_BAD_HANDLE;
        }
        openHandle = 0;
        return 0;
    }

    private static int copyText(String text, byte[] out) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        int n = Math.min(bytes.length, out.length - 1);
        System.arraycopy(bytes, 0, out, 0, n);
        out[n] = 0;
        return n;
    }

    public static int ICReaderGetVer(int handle, byte[] version) {
        if (!valid(handle)) {
            return ERR_BAD_HANDLE;
        }
        copyText(SimulatedReader.version, version);
        return 0;
    }

    public static int ICReaderReadDevSnr(int handle, int length, byte[] serial) {
        if (!valid(handle)) {
            return ERR_BAD_HANDLE;
        }
        String snr = SimulatedReader.serial;
        copyText(snr.length() > length ? snr.substring(0, length) : snr, serial);
        return 0;
    }

    public static int ICReaderBeep(int handle, int times, int onTime, int offTime) {
        if (!valid(handle)) {
            return ERR_BAD_HANDLE;
        }
        synchronized (SimulatedReader.class) {
            SimulatedReader.beeps += times;
        }
        return 0;
    }

    private static int copyRecord(byte[] record, byte[] out, int[] outLength) {
        int n = record == null ? 0 : Math.min(record.length, out.length);
        if (n > 0) {
            System.arraycopy(record, 0, out, 0, n);
        }
        outLength[0] = n;
        return n;
    }

    public static synchronized int ReadIDCardBaseMsg(int handle, int mode, byte[] baseMsg, int[] baseLength,
                                                     byte[] photoMsg, int[] photoLength, byte[] fpMsg, int[] fpLength) {
        if (!valid(handle)) {
            return ERR_BAD_HANDLE;
        }
        if (SimulatedReader.baseMsg == null) {
            return ERR_NO_CARD;
        }
        copyRecord(SimulatedReader.baseMsg, baseMsg, baseLength);
        copyRecord(SimulatedReader.photoMsg, photoMsg, photoLength);
        copyRecord(SimulatedReader.fpMsg, fpMsg, fpLength);
        return 0;
    }
}
