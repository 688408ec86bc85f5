// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: a provisioning run, only the members the app calls.
package com.espressif.iot.esptouch;

import java.util.List;

public interface IEsptouchTask {
    void setPackageBroadcast(boolean broadcast);

    void setEsptouchListener(IEsptouchListener listener);

    /** Blocks until expectTaskResultCount devices have reported back, the run times out or it is interrupted. */
    List<IEsptouchResult> executeForResults(int expectTaskResultCount);

    void interrupt();
}
