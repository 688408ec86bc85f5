// Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which no registry here serves: only the members this app calls.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.dialog.OnDaysSelectionListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month grid with previous/next month arrows and a weekday title row. Tapping a day of the shown
 * month hands that day to the selection listener; days in any added ConnectedDays are marked.
 */
public class CalendarView extends LinearLayout {

    private final Calendar month = Calendar.getInstance();
    private final List<ConnectedDays> connectedDays = new ArrayList<>();
    private final List<TextView> weekDayTitles = new ArrayList<>();
    private final TextView monthTitle;
    private final LinearLayout grid;
    private OnDaysSelectionListener onDaysSelectionListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView previous = cell("\u2039");
        previous.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, -1);
                render();
            }
        });
        monthTitle = cell("");
        TextView next = cell("\u203a");
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                month.add(Calendar.MONTH, 1);
                render();
            }
        });
        header.addView(previous, weight());
        header.addView(monthTitle, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 5));
        header.addView(next, weight());
        addView(header);

        LinearLayout weekDays = new LinearLayout(context);
        weekDays.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            TextView title = cell(names[weekDayAt(i)]);
            weekDayTitles.add(title);
            weekDays.addView(title, weight());
        }
        addView(weekDays);

        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    public void setOnDaysSelectionListener(OnDaysSelectionListener listener) {
        this.onDaysSelectionListener = listener;
    }

    public void addConnectedDays(ConnectedDays days) {
        connectedDays.add(days);
        render();
    }

    public void setWeekDayTitleTextColor(int color) {
        for (TextView title : weekDayTitles) {
            title.setTextColor(color);
        }
    }

    private int weekDayAt(int column) {
        return (month.getFirstDayOfWeek() - 1 + column) % 7 + 1;
    }

    private LayoutParams weight() {
        return new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private TextView cell(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        view.setText(text);
        return view;
    }

    private void render() {
        monthTitle.setText(String.format(Locale.getDefault(), "%d-%02d",
                month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        grid.removeAllViews();
        int leading = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = null;
        for (int slot = 0; slot < leading + daysInMonth; slot++) {
            if (slot % 7 == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                grid.addView(row);
            }
            if (slot < leading) {
                row.addView(cell(""), weight());
                continue;
            }
            Calendar dayCalendar = (Calendar) month.clone();
            dayCalendar.set(Calendar.DAY_OF_MONTH, slot - leading + 1);
            final Day day = Day.of(dayCalendar.getTimeInMillis());
            TextView dayView = cell(String.valueOf(slot - leading + 1));
            ConnectedDays marked = markFor(day);
            if (marked != null) {
                dayView.setTextColor(marked.getTextColor());
                GradientDrawable background = new GradientDrawable();
                background.setShape(GradientDrawable.OVAL);
                background.setColor(marked.getBackgroundColor());
                dayView.setBackground(background);
            }
            dayView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDaysSelectionListener != null) {
                        onDaysSelectionListener.onDaysSelected(day);
                    }
                }
            });
            row.addView(dayView, weight());
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell(""), weight());
        }
    }

    private ConnectedDays markFor(Day day) {
        long start = day.getCalendar().getTimeInMillis();
        Calendar end = (Calendar) day.getCalendar().clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        for (ConnectedDays days : connectedDays) {
            for (Long time : days.getDays()) {
                if (time != null && time >= start && time < end.getTimeInMillis()) {
                    return days;
                }
            }
        }
        return null;
    }
}
