// Stand-in for IndicatorSeekBar (com.example.indicatorseekbar), which no registry here serves: only the members this app calls.
package com.example.indicatorseekbar;

/** The bar's state handed to onSeeking. */
public class SeekParams {
    /** The current whole-number progress. */
    public int progress;
}
