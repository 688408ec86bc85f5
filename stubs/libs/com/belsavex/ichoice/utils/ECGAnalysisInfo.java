// Stand-in for the native single-lead ECG analysis (com.belsavex.ichoice), not served by any registry: the
// R-R statistics the analysis fills in, in milliseconds.
package com.belsavex.ichoice.utils;

public class ECGAnalysisInfo {
    int rrMin;
    int rrMax;
    int rrMean;
    int sdnn;

    public int getRR_Min() {
        return rrMin;
    }

    public int getRR_Max() {
        return rrMax;
    }

    public int getRR_Mean() {
        return rrMean;
    }

    public int getSDNN() {
        return sdnn;
    }
}
