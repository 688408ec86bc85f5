// Stand-in for loper7 DateTimePicker (com.loper7.date_time_picker), which no registry here serves: only the members this app calls.
package com.loper7.date_time_picker.number_picker;

import android.content.Context;
import android.util.AttributeSet;

/** One scrolling number column of DateTimePicker; the platform NumberPicker does the work. */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
