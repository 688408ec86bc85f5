// Stand-in for loper7 DateTimePicker (com.loper7.date_time_picker), which no registry here serves: only the members this app calls.
package com.loper7.date_time_picker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picks a date and time with number columns. The columns are the NumberPickers of the layout named
 * by the dt_layout attribute (or given as children in XML), matched by their id names
 * (np_datetime_year, _month, _day, _hour, _minute); without such a layout it shows year, month,
 * day, hour and minute columns. The value starts at the current time.
 */
public class DateTimePicker extends FrameLayout {

    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    private final Calendar calendar = Calendar.getInstance();
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("dt_layout".equals(attrs.getAttributeName(i))) {
                    layout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (layout != 0) {
            inflate(context, layout, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<NumberPicker> found = new ArrayList<>();
        collectPickers(this, found);
        for (NumberPicker picker : found) {
            String name = idName(picker);
            if (name.endsWith("year")) {
                yearPicker = picker;
            } else if (name.endsWith("month")) {
                monthPicker = picker;
            } else if (name.endsWith("day")) {
                dayPicker = picker;
            } else if (name.endsWith("hour")) {
                hourPicker = picker;
            } else if (name.endsWith("minute") || name.endsWith("min")) {
                minutePicker = picker;
            }
        }
        if (yearPicker == null && monthPicker == null && dayPicker == null && hourPicker == null
                && minutePicker == null) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            yearPicker = addColumn(row);
            monthPicker = addColumn(row);
            dayPicker = addColumn(row);
            hourPicker = addColumn(row);
            minutePicker = addColumn(row);
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            if (picker != null) {
                picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
                picker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(android.widget.NumberPicker p, int oldVal, int newVal) {
                        onColumnChanged(p, newVal);
                    }
                });
            }
        }
        refreshColumns();
    }

    /** The chosen date and time in milliseconds. */
    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }

    /** Sets the chosen date and time and moves the columns to it. */
    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond);
        refreshColumns();
    }

    private static void collectPickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectPickers(group.getChildAt(i), out);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    private NumberPicker addColumn(LinearLayout row) {
        NumberPicker picker = new NumberPicker(getContext());
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void refreshColumns() {
        if (yearPicker != null) {
            setRange(yearPicker, MIN_YEAR, MAX_YEAR, calendar.get(Calendar.YEAR));
        }
        if (monthPicker != null) {
            setRange(monthPicker, 1, 12, calendar.get(Calendar.MONTH) + 1);
        }
        if (dayPicker != null) {
            setRange(dayPicker, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        if (hourPicker != null) {
            setRange(hourPicker, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        }
        if (minutePicker != null) {
            setRange(minutePicker, 0, 59, calendar.get(Calendar.MINUTE));
        }
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        String[] labels = new String[max - min + 1];
        for (int v = min; v <= max; v++) {
            labels[v - min] = max >= 100 ? String.valueOf(v) : String.format(Locale.US, "%02d", v);
        }
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void onColumnChanged(android.widget.NumberPicker picker, int value) {
        if (picker == yearPicker || picker == monthPicker) {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            if (picker == yearPicker) {
                calendar.set(Calendar.YEAR, value);
            } else {
                calendar.set(Calendar.MONTH, value - 1);
            }
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (dayPicker != null) {
                setRange(dayPicker, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            }
        } else if (picker == dayPicker) {
            calendar.set(Calendar.DAY_OF_MONTH, value);
        } else if (picker == hourPicker) {
            calendar.set(Calendar.HOUR_OF_DAY, value);
        } else if (picker == minutePicker) {
            calendar.set(Calendar.MINUTE, value);
        }
    }
}
