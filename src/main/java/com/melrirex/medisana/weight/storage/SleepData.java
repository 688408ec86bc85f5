package com.melrirex.medisana.weight.storage;

/**
 * One stored sleep record of a device: its MAC, the record time (utc, seconds), the device's
 * time offset and the raw data as text. DatabaseManager reads and writes it.
 */
public class SleepData {
    private String deviceMac;
    private int utc;
    private int timeOffset;
    private String srcData;

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public int getUtc() {
        return utc;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getSrcData() {
        return srcData;
    }

    public void setSrcData(String srcData) {
        this.srcData = srcData;
    }
}
