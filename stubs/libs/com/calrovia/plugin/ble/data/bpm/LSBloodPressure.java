// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: one blood-pressure reading.
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.IDeviceData;

public class LSBloodPressure implements IDeviceData {
    private double systolic;
    private double diastolic;
    private double pulseRate;
    private long utc;
    private byte[] srcData = new byte[0];

    public double getSystolic() {
        return systolic;
    }

    public void setSystolic(double systolic) {
        this.systolic = systolic;
    }

    public double getDiastolic() {
        return diastolic;
    }

    public void setDiastolic(double diastolic) {
        this.diastolic = diastolic;
    }

    public double getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(double pulseRate) {
        this.pulseRate = pulseRate;
    }

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public byte[] getSrcData() {
        return srcData;
    }

    public void setSrcData(byte[] srcData) {
        this.srcData = srcData;
    }

    @Override
    public String toString() {
        return "LSBloodPressure{systolic=" + systolic + ", diastolic=" + diastolic + ", pulseRate=" + pulseRate
                + ", utc=" + utc + "}";
    }
}
