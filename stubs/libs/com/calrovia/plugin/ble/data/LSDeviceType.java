// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: device kinds; value is the type code
// LSDeviceInfo.deviceType carries (the app takes "02" for a fat scale).
package com.calrovia.plugin.ble.data;

public enum LSDeviceType {
    Unknown("00"),
    WeightScale("01"),
    FatScale("02"),
    HeightMeter("03"),
    ActivityTracker("04"),
    KitchenScale("05"),
    BloodGlucoseMeter("06"),
    BloodPressureMeter("08");

    private final String value;

    LSDeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
