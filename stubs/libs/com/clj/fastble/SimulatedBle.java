// Stand-in for FastBle (com.clj.fastble), not served by any registry: the simulated radio behind the BleManager
// stand-in. No BLE device is present where the app is built and tested, so a test or run registers devices here:
// a scan finds the registered ones, connect succeeds for them, notify delivers their scripted frames, and each
// write is answered by their responder. Frames are raw bytes in the device's own protocol; BleManager hands them
// to the app as uppercase hex, the form the app's parsers read.
package com.clj.fastble;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedBle {

    /** Answers one write: gets the characteristic written to and the whole written value, returns the frames to notify. */
    public interface Responder {
        List<byte[]> reply(String characteristicUuid, byte[] written);
    }

    /** A device in radio range. The mac must be uppercase with colons (AA:BB:CC:DD:EE:FF), as Android requires. */
    public static final class Device {
        final String name;
        final String mac;
        final int rssi;
        byte[] scanRecord = new byte[0];
        final List<byte[]> framesOnNotify = new ArrayList<>();
        Responder responder;
        int maxMtu = 517;
        boolean connectable = true;
        final List<byte[]> writes = Collections.synchronizedList(new ArrayList<>());

        public Device(String name, String mac, int rssi) {
            this.name = name;
            this.mac = mac;
            this.rssi = rssi;
        }

        /** Raw advertisement record the scan reports. */
        public Device scanRecord(byte[] record) {
            this.scanRecord = record;
            return this;
        }

        /** Frames the device sends, in order, once the app has enabled notifications. */
        public Device framesOnNotify(byte[]... frames) {
            Collections.addAll(framesOnNotify, frames);
            return this;
        }

        /** How the device answers writes. */
        public Device responder(Responder responder) {
            this.responder = responder;
            return this;
        }

        /** Largest MTU the device agrees to. */
        public Device maxMtu(int mtu) {
            this.maxMtu = mtu;
            return this;
        }

        /** A device that is seen by scans but refuses connections. */
        public Device refuseConnect() {
            this.connectable = false;
            return this;
        }

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }

        /** Every value the app wrote to this device, in order (whole values, before splitting into packets). */
        public List<byte[]> getWrites() {
            synchronized (writes) {
                return new ArrayList<>(writes);
            }
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();

    private SimulatedBle() {
    }

    public static synchronized void register(Device device) {
        DEVICES.put(device.mac, device);
    }

    public static synchronized void unregister(String mac) {
        DEVICES.remove(mac);
    }

    /** Removes all devices and drops the manager's connections without calling back. */
    public static synchronized void reset() {
        DEVICES.clear();
        BleManager.getInstance().forgetAll();
    }

    public static synchronized Device find(String mac) {
        return mac == null ? null : DEVICES.get(mac);
    }

    static synchronized List<Device> inRange() {
        return new ArrayList<>(DEVICES.values());
    }

    /** The device sends a frame now, to every notification the app enabled on it. */
    public static void sendFromDevice(String mac, byte[] frame) {
        BleManager.getInstance().deliverFrame(mac, frame);
    }

    /** The device drops the link (not initiated by the app). */
    public static void dropConnection(String mac) {
        BleManager.getInstance().lostConnection(mac);
    }
}
