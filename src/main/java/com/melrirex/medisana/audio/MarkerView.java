package com.melrirex.medisana.audio;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Start or end marker shown over the audio waveform; focusable so it can be moved.
 */
public class MarkerView extends AppCompatImageView {

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
    }
}
