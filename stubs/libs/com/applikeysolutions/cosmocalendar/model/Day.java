// Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which no registry here serves: only the members this app calls.
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;

/** One calendar day, at its local midnight. */
public class Day {

    private final Calendar calendar;

    Day(Calendar calendar) {
        this.calendar = calendar;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    /** The day containing the given instant. */
    public static Day of(long timeInMillis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return new Day(c);
    }

    @Override
    public String toString() {
        return "Day{" + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + "}";
    }
}
