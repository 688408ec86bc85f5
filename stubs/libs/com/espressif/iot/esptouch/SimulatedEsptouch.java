// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: the simulated devices behind the
// EsptouchTask stand-in. No device is present where the app is built and tested, so a test or run registers
// devices here, each with the bssid and ip it reports and, optionally, the only ssid/password it accepts. A run
// succeeds for every registered device that accepts the credentials sent, and fails when none does.
package com.espressif.iot.esptouch;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SimulatedEsptouch {

    public static final class Device {
        final String bssid;
        final InetAddress address;
        byte[] ssid;
        byte[] password;

        Device(String bssid, InetAddress address) {
            this.bssid = bssid;
            this.address = address;
        }

        /** The device joins only this network with this password. */
        public Device accepts(String ssid, String password) {
            this.ssid = ssid.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            this.password = password.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            return this;
        }

        boolean accepts(byte[] sentSsid, byte[] sentPassword) {
            return (ssid == null || Arrays.equals(ssid, sentSsid)) && (password == null || Arrays.equals(password, sentPassword));
        }
    }

    private static final List<Device> DEVICES = new ArrayList<>();
    private static long timeoutMs = 500;

    private SimulatedEsptouch() {
    }

    /** bssid as the device reports it (e.g. "a4cf12345678"), ip as text (e.g. "192.0.2.10"). */
    public static synchronized Device register(String bssid, String ip) {
        try {
            Device device = new Device(bssid, InetAddress.getByName(ip));
            DEVICES.add(device);
            return device;
        } catch (java.net.UnknownHostException e) {
            throw new IllegalArgumentException(ip, e);
        }
    }

    /** How long a run waits for devices before it gives up. */
    public static synchronized void setTimeoutMs(long timeout) {
        timeoutMs = timeout;
    }

    public static synchronized void reset() {
        DEVICES.clear();
        timeoutMs = 500;
    }

    static synchronized List<Device> devices() {
        return new ArrayList<>(DEVICES);
    }

    static synchronized long timeoutMs() {
        return timeoutMs;
    }
}
