// Stand-in for the codbking date picker dialog (com.codbking.widget), which no registry here serves: only the members this app calls.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A dialog of number columns (chosen by {@link DateType}) that picks a date, shows it formatted
 * with the message format, and hands it to the listeners.
 *
 * Year range, counted from the current year with n = setYearLimt(n): by default the n years back
 * up to this year; with setIsLimt(false) n years back and n forward; with setIsNext(true) this
 * year and n years forward. The sure button calls the sure listener and then closes the dialog,
 * unless setIsNoMiss(true); the "no miss" sure listener never closes it (the caller dismisses).
 */
public class DatePickDialog extends Dialog {

    private int yearLimt = 10;
    private boolean isLimt = true;
    private boolean isNext = false;
    private boolean isNoMiss = false;
    private CharSequence title;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private final Calendar selected = Calendar.getInstance();
    private OnChangeLisener onChangeLisener;
    private com.codbking.widget.OnSureLisener onSureLisener;
    private com.codbking.widget.OnSureLisener onSureNoMissLisener;

    private TextView titleView;
    private TextView messageView;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    public void setIsLimt(boolean isLimt) {
        this.isLimt = isLimt;
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }

    public void setIsNoMiss(boolean isNoMiss) {
        this.isNoMiss = isNoMiss;
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public String getMessageFormat() {
        return messageFormat;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setStartDate(Date startDate) {
        if (startDate != null) {
            selected.setTime(startDate);
        }
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(com.codbking.widget.OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    public void setOnSureNoMissLisener(com.codbking.widget.OnSureLisener onSureNoMissLisener) {
        this.onSureNoMissLisener = onSureNoMissLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        if (title != null) {
            titleView.setText(title);
        }
        root.addView(titleView);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        clampYear();
        switch (type) {
            case TYPE_Y:
                yearPicker = addColumn(columns);
                break;
            case TYPE_M:
                monthPicker = addColumn(columns);
                break;
            case TYPE_YM:
                yearPicker = addColumn(columns);
                monthPicker = addColumn(columns);
                break;
            case TYPE_YMD:
                yearPicker = addColumn(columns);
                monthPicker = addColumn(columns);
                dayPicker = addColumn(columns);
                break;
            case TYPE_HM:
                hourPicker = addColumn(columns);
                minutePicker = addColumn(columns);
                break;
        }
        fillColumns();

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button sure = new Button(context);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSure();
            }
        });
        LinearLayout.LayoutParams half = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(cancel, half);
        buttons.addView(sure, new LinearLayout.LayoutParams(half));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        showMessage();
    }

    private void onSure() {
        Date date = selected.getTime();
        if (onSureNoMissLisener != null) {
            onSureNoMissLisener.onSure(date);
        }
        if (onSureLisener != null) {
            onSureLisener.onSure(date);
            if (!isNoMiss) {
                dismiss();
            }
        }
    }

    private int minYear() {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        return isNext ? now : now - yearLimt;
    }

    private int maxYear() {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        return (isNext || !isLimt) ? now + yearLimt : now;
    }

    private void clampYear() {
        int year = selected.get(Calendar.YEAR);
        if (year < minYear()) {
            selected.set(Calendar.YEAR, minYear());
        } else if (year > maxYear()) {
            selected.set(Calendar.YEAR, maxYear());
        }
    }

    private NumberPicker addColumn(LinearLayout columns) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onColumnChanged(picker, newVal);
            }
        });
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void fillColumns() {
        if (yearPicker != null) {
            setRange(yearPicker, minYear(), maxYear(), selected.get(Calendar.YEAR));
        }
        if (monthPicker != null) {
            setRange(monthPicker, 1, 12, selected.get(Calendar.MONTH) + 1);
        }
        if (dayPicker != null) {
            setRange(dayPicker, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                    selected.get(Calendar.DAY_OF_MONTH));
        }
        if (hourPicker != null) {
            setRange(hourPicker, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        }
        if (minutePicker != null) {
            setRange(minutePicker, 0, 59, selected.get(Calendar.MINUTE));
        }
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        List<String> labels = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            labels.add(max >= 100 ? String.valueOf(v) : String.format(Locale.US, "%02d", v));
        }
        picker.setDisplayedValues(labels.toArray(new String[0]));
        picker.setValue(Math.max(min, Math.min(max, value)));
    }

    private void onColumnChanged(NumberPicker picker, int value) {
        if (picker == yearPicker || picker == monthPicker) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            if (picker == yearPicker) {
                selected.set(Calendar.YEAR, value);
            } else {
                selected.set(Calendar.MONTH, value - 1);
            }
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
            if (dayPicker != null) {
                setRange(dayPicker, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                        selected.get(Calendar.DAY_OF_MONTH));
            }
        } else if (picker == dayPicker) {
            selected.set(Calendar.DAY_OF_MONTH, value);
        } else if (picker == hourPicker) {
            selected.set(Calendar.HOUR_OF_DAY, value);
        } else if (picker == minutePicker) {
            selected.set(Calendar.MINUTE, value);
        }
        showMessage();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(selected.getTime());
        }
    }

    private void showMessage() {
        if (messageView != null) {
            messageView.setText(new SimpleDateFormat(messageFormat, Locale.getDefault()).format(selected.getTime()));
        }
    }

    /** Receives the date each time a column changes. */
    public interface OnChangeLisener {
        void onChanged(Date date);
    }

    /** The sure listener as a nested type; the same as {@link com.codbking.widget.OnSureLisener}. */
    public interface OnSureLisener extends com.codbking.widget.OnSureLisener {
    }
}
