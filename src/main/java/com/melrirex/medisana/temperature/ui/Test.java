/*
 * Formats each ESPTouch result into a message string from a resource and collects the messages in
 * a list local to the method.
 */
package com.melrirex.medisana.temperature.ui;

import android.content.Context;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.melrirex.medisana.R;

import java.util.ArrayList;
import java.util.List;

public class Test {

    public void Test1(Context context) {

        List<IEsptouchResult> resultList = new ArrayList<>();
        final List<String> items = new ArrayList<>(5);
        for (IEsptouchResult resultInList : resultList) {

            // Fills the resource's placeholders in order, the BSSID first and then the textual
            // host address.
            String message = context.getString(R.string.esptouch1_configure_result_success_item,
                    resultInList.getBssid(), resultInList.getInetAddress().getHostAddress());
            items.add(message);
        }
    }
}
