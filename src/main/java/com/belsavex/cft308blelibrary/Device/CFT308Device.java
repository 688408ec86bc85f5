package com.belsavex.cft308blelibrary.Device;

/**
 * A bound thermometer: the address to connect to and the name it advertised.
 */
public class CFT308Device {

    private String deviceMacAddress;

    private String deviceName;

    public String getDeviceMacAddress() {
        return deviceMacAddress;
    }

    public void setDeviceMacAddress(String deviceMacAddress) {
        this.deviceMacAddress = deviceMacAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
