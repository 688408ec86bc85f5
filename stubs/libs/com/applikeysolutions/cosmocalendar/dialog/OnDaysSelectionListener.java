// Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which no registry here serves: only the members this app calls.
package com.applikeysolutions.cosmocalendar.dialog;

import com.applikeysolutions.cosmocalendar.model.Day;

import java.util.List;

/** Receives the days picked in a CalendarView: a range as a list, or a single tapped day. */
public interface OnDaysSelectionListener {
    void onDaysSelected(List<Day> selectedDays);

    void onDaysSelected(Day selectedDay);
}
