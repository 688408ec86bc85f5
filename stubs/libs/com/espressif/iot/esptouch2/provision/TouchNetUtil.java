// Stand-in for EspTouch v2 (com.espressif.iot.esptouch2), not served by any registry: the Wi-Fi helpers the
// app calls, working on the platform's WifiManager, WifiInfo and network interfaces.
package com.espressif.iot.esptouch2.provision;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Reads connection state and the SSID from WifiManager and WifiInfo, treating "<unknown ssid>" or
 * a network id of -1 as not connected, and picks the first non-loopback, non-link-local address of
 * the wanted family from the interfaces that are up.
 */
public class TouchNetUtil {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    public static boolean isWifiConnected(WifiManager wifiManager) {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return false;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        return info != null && info.getNetworkId() != -1 && !UNKNOWN_SSID.equals(info.getSSID());
    }

    /** The SSID without the quotes Android puts around it; null when unknown. */
    public static String getSsidString(WifiInfo info) {
        if (info == null) {
            return null;
        }
        String ssid = info.getSSID();
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static byte[] getRawSsidBytesOrElse(WifiInfo info, byte[] orElse) {
        String ssid = getSsidString(info);
        return ssid == null ? orElse : ssid.getBytes(StandardCharsets.UTF_8);
    }

    /** WifiInfo.getIpAddress's int (least significant byte first) as an address. */
    public static InetAddress getAddress(int ipAddress) {
        byte[] bytes = {
                (byte) (ipAddress & 0xff),
                (byte) ((ipAddress >> 8) & 0xff),
                (byte) ((ipAddress >> 16) & 0xff),
                (byte) ((ipAddress >> 24) & 0xff)
        };
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            return null;
        }
    }

    public static InetAddress getIPv4Address() {
        return firstAddress(Inet4Address.class);
    }

    public static InetAddress getIPv6Address() {
        return firstAddress(Inet6Address.class);
    }

    private static InetAddress firstAddress(Class<? extends InetAddress> type) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (type.isInstance(address) && !address.isLinkLocalAddress()) {
                        return address;
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return null;
        }
        return null;
    }

    public static boolean is5G(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
