// Stand-in for IndicatorSeekBar (com.example.indicatorseekbar), which no registry here serves: only the members this app calls.
package com.example.indicatorseekbar;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
