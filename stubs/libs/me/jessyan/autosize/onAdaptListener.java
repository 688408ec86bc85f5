// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry here serves: only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;

/** Called around each adaptation of an activity's density. */
public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
