// Stand-in for the codbking date picker dialog (com.codbking.widget), which no registry here serves: only the members this app calls.
package com.codbking.widget;

import java.util.Date;

/** Receives the chosen date when the sure button is pressed. */
public interface OnSureLisener {
    void onSure(Date date);
}
