// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: the simulated radio behind the
// LSBluetoothManager stand-in. No device is present where the app is built and tested, so a test or run
// registers devices here: a search reports those of the searched types, a sync connects to the added ones and
// delivers their scripted records (weighings, blood-pressure readings, state notifications) to the listener.
package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleState;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class SimulatedLsDevices {

    public static final class Device {
        final String mac;
        final String name;
        final LSDeviceType type;
        String protocolType = "A3";
        String firmwareVersion = "A001";
        String hardwareVersion = "H001";
        String modelNumber = "";
        /** Records in the order they are sent: LSScaleWeight, LSBloodPressure or LSScaleState. */
        final List<Object> records = new ArrayList<>();
        final List<LSDeviceSyncSetting> settings = Collections.synchronizedList(new ArrayList<>());

        Device(String mac, String name, LSDeviceType type) {
            this.mac = mac;
            this.name = name;
            this.type = type;
        }

        public Device protocol(String protocolType) {
            this.protocolType = protocolType;
            return this;
        }

        /** Version information the device reports once connected. */
        public Device versions(String firmware, String hardware, String model) {
            this.firmwareVersion = firmware;
            this.hardwareVersion = hardware;
            this.modelNumber = model;
            return this;
        }

        /** A weighing in kilograms with its impedance in ohms (0 for a scale without body composition). */
        public Device weighing(double weightKg, double impedance) {
            LSScaleWeight weight = new LSScaleWeight();
            long now = System.currentTimeMillis();
            weight.setWeight(weightKg);
            weight.setImpedance(impedance);
            weight.setUserNumber(1);
            weight.setUtc(now / 1000);
            weight.setMeasureTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
            weight.setRealtimeData(true);
            records.add(weight);
            return this;
        }

        /** Any prepared record: an LSScaleWeight, LSBloodPressure or LSScaleState. */
        public Device record(Object record) {
            records.add(record);
            return this;
        }

        public Device bloodPressure(double systolic, double diastolic, double pulse) {
            LSBloodPressure reading = new LSBloodPressure();
            reading.setSystolic(systolic);
            reading.setDiastolic(diastolic);
            reading.setPulseRate(pulse);
            reading.setUtc(System.currentTimeMillis() / 1000);
            records.add(reading);
            return this;
        }

        /** The scale reports a factory reset. */
        public Device factoryReset() {
            records.add(new LSScaleState(true, new byte[0]));
            return this;
        }

        /** Settings the app pushed to this device, in order. */
        public List<LSDeviceSyncSetting> getPushedSettings() {
            synchronized (settings) {
                return new ArrayList<>(settings);
            }
        }
    }

    private static final Map<String, Device> DEVICES = new LinkedHashMap<>();

    private SimulatedLsDevices() {
    }

    /** The mac is written with colons, e.g. "AA:BB:CC:DD:EE:FF"; the broadcast id is the mac without them. */
    public static synchronized Device register(String mac, String name, LSDeviceType type) {
        Device device = new Device(mac, name, type);
        DEVICES.put(mac, device);
        return device;
    }

    public static synchronized void reset() {
        DEVICES.clear();
        LSBluetoothManager.getInstance().forgetAll();
    }

    static synchronized Device find(String mac) {
        return mac == null ? null : DEVICES.get(mac);
    }

    static synchronized List<Device> inRange() {
        return new ArrayList<>(DEVICES.values());
    }

    /** The device drops the link. */
    public static void disconnect(String mac) {
        LSBluetoothManager.getInstance().lostConnection(mac);
    }
}
