// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: called for each device that reports back.
package com.espressif.iot.esptouch;

public interface IEsptouchListener {
    void onEsptouchResultAdded(IEsptouchResult result);
}
