// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: the outcome of a provisioning run for one device.
package com.espressif.iot.esptouch;

import java.net.InetAddress;

public interface IEsptouchResult {
    boolean isSuc();

    String getBssid();

    boolean isCancelled();

    InetAddress getInetAddress();
}
