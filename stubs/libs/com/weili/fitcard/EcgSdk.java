// Stand-in for the weili ECG card SDK (com.weili.fitcard), not served by any registry: turns the card's
// 20-byte notification packets into samples, lead contact and heart rate, only the member the app calls.
// Packet format read here: ten 16-bit big-endian signed samples in microvolts (unsigned byte values 0..255 per
// array slot, as the app passes them), sampled at 250 Hz. The result is
// [status, contact, heartRate * 10, sample0 .. sample9] with status 0 = nothing to report, 1 = samples and a
// heart rate, 2 = samples only; contact 0 = good, 1 = unsteady signal, 2 = hands off the electrodes.
package com.weili.fitcard;

import java.util.ArrayList;
import java.util.List;

public class EcgSdk {
    private static final int SAMPLE_RATE = 250;
    private static final int SAMPLES_PER_PACKET = 10;
    private static final int WINDOW = SAMPLE_RATE * 5;
    private static final int REFRACTORY = SAMPLE_RATE / 4;
    private static final int UNSTEADY_RANGE_UV = 5000;

    private static final int[] window = new int[WINDOW];
    private static int filled = 0;
    private static int next = 0;

    public static synchronized int[] addOnePackage(int[] packet) {
        if (packet == null || packet.length < SAMPLES_PER_PACKET * 2) {
            return new int[]{0, 0, 0};
        }
        int[] samples = new int[SAMPLES_PER_PACKET];
        boolean allZero = true;
        for (int i = 0; i < SAMPLES_PER_PACKET; i++) {
            samples[i] = (short) (((packet[2 * i] & 0xFF) << 8) | (packet[2 * i + 1] & 0xFF));
            allZero &= samples[i] == 0;
            window[next] = samples[i];
            next = (next + 1) % WINDOW;
            if (filled < WINDOW) {
                filled++;
            }
        }
        int contact;
        if (allZero) {
            contact = 2;
        } else {
            int min = Integer.MAX_VALUE;
            int max = Integer.MIN_VALUE;
            for (int s : samples) {
                min = Math.min(min, s);
                max = Math.max(max, s);
            }
            contact = max - min > UNSTEADY_RANGE_UV ? 1 : 0;
        }
        int heartRate10 = contact == 2 ? 0 : heartRateTimes10();
        int[] result = new int[3 + SAMPLES_PER_PACKET];
        result[0] = heartRate10 > 0 ? 1 : 2;
        result[1] = contact;
        result[2] = heartRate10;
        System.arraycopy(samples, 0, result, 3, SAMPLES_PER_PACKET);
        return result;
    }

    /** Mean R-R rate over the window, times ten; 0 until two beats are seen. */
    private static int heartRateTimes10() {
        if (filled < SAMPLE_RATE * 2) {
            return 0;
        }
        int start = filled < WINDOW ? 0 : next;
        long sum = 0;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < filled; i++) {
            int s = window[(start + i) % WINDOW];
            sum += s;
            max = Math.max(max, s);
        }
        int mean = (int) (sum / filled);
        int threshold = mean + (max - mean) * 6 / 10;
        if (max - mean < 100) {
            return 0;
        }
        List<Integer> peaks = new ArrayList<>();
        int last = -REFRACTORY;
        for (int i = 1; i < filled - 1; i++) {
            int s = window[(start + i) % WINDOW];
            if (s > threshold && s >= window[(start + i - 1) % WINDOW] && s > window[(start + i + 1) % WINDOW]
                    && i - last >= REFRACTORY) {
                peaks.add(i);
                last = i;
            }
        }
        if (peaks.size() < 2) {
            return 0;
        }
        double meanRr = (peaks.get(peaks.size() - 1) - peaks.get(0)) / (double) (peaks.size() - 1);
        return (int) Math.round(600.0 * SAMPLE_RATE / meanRr);
    }

    /** Clears the history, for a new measurement. */
    public static synchronized void reset() {
        filled = 0;
        next = 0;
    }
}
