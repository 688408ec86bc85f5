// Stand-in for the native single-lead ECG analysis (com.belsavex.ichoice), not served by any registry: finds
// the R peaks of a recording and gives the heart rate and R-R statistics, only the members the app calls.
// Samples are ADC values around the baseline given to SingleLeadECG_Init (e.g. 2048 for 12 bits).
package com.belsavex.ichoice.utils;

import java.util.ArrayList;
import java.util.List;

public class NDKUtils {
    private static int sampleRate = 250;
    private static int baseline = 2048;
    private static final List<Integer> rrIntervals = new ArrayList<>();

    public static synchronized void SingleLeadECG_Init(int rate, int gain, int baselineValue, int leads) {
        sampleRate = rate > 0 ? rate : 250;
        baseline = baselineValue;
        rrIntervals.clear();
    }

    /** Heart rate in beats per minute from the first count samples; 0 when fewer than two beats are found. */
    public static synchronized int SingleLeadECG_AnalysisData(int[] data, int count) {
        rrIntervals.clear();
        int n = data == null ? 0 : Math.min(count, data.length);
        if (n < 3) {
            return 0;
        }
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < n; i++) {
            max = Math.max(max, data[i] - baseline);
        }
        if (max <= 0) {
            return 0;
        }
        int threshold = max * 6 / 10;
        int refractory = sampleRate / 4;
        int last = -1;
        for (int i = 1; i < n - 1; i++) {
            int s = data[i] - baseline;
            if (s > threshold && s >= data[i - 1] - baseline && s > data[i + 1] - baseline
                    && (last < 0 || i - last >= refractory)) {
                if (last >= 0) {
                    rrIntervals.add((i - last) * 1000 / sampleRate);
                }
                last = i;
            }
        }
        if (rrIntervals.isEmpty()) {
            return 0;
        }
        long sum = 0;
        for (int rr : rrIntervals) {
            sum += rr;
        }
        return (int) Math.round(60000.0 * rrIntervals.size() / sum);
    }

    /** Fills info from the last analysis; false when it found no R-R interval (all fields 0). */
    public static synchronized boolean SingleLeadECG_ResultIO_GetParamStruct(ECGAnalysisInfo info) {
        if (info == null) {
            return false;
        }
        if (rrIntervals.isEmpty()) {
            info.rrMin = 0;
            info.rrMax = 0;
            info.rrMean = 0;
            info.sdnn = 0;
            return false;
        }
        int min = Integer.MAX_VALUE;
        int max = 0;
        long sum = 0;
        for (int rr : rrIntervals) {
            min = Math.min(min, rr);
            max = Math.max(max, rr);
            sum += rr;
        }
        double mean = sum / (double) rrIntervals.size();
        double var = 0;
        for (int rr : rrIntervals) {
            var += (rr - mean) * (rr - mean);
        }
        info.rrMin = min;
        info.rrMax = max;
        info.rrMean = (int) Math.round(mean);
        info.sdnn = (int) Math.round(Math.sqrt(var / rrIntervals.size()));
        return true;
    }
}
