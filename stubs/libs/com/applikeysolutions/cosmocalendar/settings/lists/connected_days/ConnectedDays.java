// Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which no registry here serves: only the members this app calls.
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days;

import java.util.Set;

/** Days to mark (as instants; any time in a day marks that day), drawn in textColor on backgroundColor. */
public class ConnectedDays {

    private final Set<Long> days;
    private final int textColor;
    private final int backgroundColor;

    public ConnectedDays(Set<Long> days, int textColor, int backgroundColor) {
        this.days = days;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public Set<Long> getDays() {
        return days;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
