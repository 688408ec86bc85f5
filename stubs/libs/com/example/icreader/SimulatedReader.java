// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: the simulated reader behind the
// NativeReader stand-in. No reader is present where the app is built and tested, so a test or run attaches
// one here and places a card on it (the raw text, photo and fingerprint records the reader would return).
package com.example.icreader;

public final class SimulatedReader {
    static boolean attached;
    static String version = "SIM-READER 1.0";
    static String serial = "0000000000000001";
    static byte[] baseMsg;
    static byte[] photoMsg;
    static byte[] fpMsg;
    static int beeps;

    private SimulatedReader() {
    }

    public static synchronized void attach(String readerVersion, String readerSerial) {
        attached = true;
        version = readerVersion;
        serial = readerSerial;
    }

    /** baseMsg is the 256-byte text record; photo and fingerprint may be null. */
    public static synchronized void placeCard(byte[] text, byte[] photo, byte[] fingerprint) {
        baseMsg = text;
        photoMsg = photo;
        fpMsg = fingerprint;
    }

    public static synchronized void removeCard() {
        baseMsg = null;
        photoMsg = null;
        fpMsg = null;
    }

    public static synchronized int getBeeps() {
        return beeps;
    }

    public static synchronized void reset() {
        attached = false;
        removeCard();
        beeps = 0;
        NativeReader.icdev = -1;
        NativeReader.openHandle = 0;
    }
}
