/*
 * Builds one display string per EspTouch result in resultList by filling a string resource with
 * that result's BSSID and host address, collecting the strings in a local list.
 */
package com.melrirex.medisana.bloodpressure.ui;

import android.content.Context;

import com.espressif.iot.esptouch.IEsptouchResult;
import com.melrirex.medisana.R;

import java.util.ArrayList;
import java.util.List;

public class Test {
    public void Test1(Context context){
        List<IEsptouchResult> resultList = new ArrayList<IEsptouchResult>();
        List<String> resultMsgList = new ArrayList<String>(5);
        for (IEsptouchResult result : resultList) {
            // The format arguments go BSSID first, then the IP address as text from
            // getHostAddress.
            String message = context.getString(R.string.esptouch1_configure_result_success_item,
                    result.getBssid(), result.getInetAddress().getHostAddress());
            resultMsgList.add(message);
        }
    }
}
