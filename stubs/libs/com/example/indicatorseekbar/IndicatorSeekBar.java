// Stand-in for IndicatorSeekBar (com.example.indicatorseekbar), which no registry here serves: only the members this app calls.
package com.example.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar between isb_min and isb_max (layout attributes; 0 and 100 when absent). Every change of
 * the whole-number progress, by touch or by setProgress, is reported through onSeeking.
 */
public class IndicatorSeekBar extends SeekBar {

    private float min = 0;
    private float max = 100;
    private OnSeekChangeListener seekChangeListener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("isb_min".equals(name)) {
                    min = Float.parseFloat(attrs.getAttributeValue(i));
                } else if ("isb_max".equals(name)) {
                    max = Float.parseFloat(attrs.getAttributeValue(i));
                }
            }
        }
        setMax(Math.round(max - min));
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekChangeListener != null) {
                    SeekParams params = new SeekParams();
                    params.progress = Math.round(min + progress);
                    seekChangeListener.onSeeking(params);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekChangeListener != null) {
                    seekChangeListener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.seekChangeListener = listener;
    }

    /** Moves the bar to the given value, kept within min..max. */
    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        super.setProgress(Math.round(clamped - min));
    }
}
