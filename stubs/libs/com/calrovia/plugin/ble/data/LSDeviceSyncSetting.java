// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: base of every setting pushed to a
// connected device; encodeCmdBytes gives the bytes written.
package com.calrovia.plugin.ble.data;

public abstract class LSDeviceSyncSetting {
    protected int cmd;
    protected String deviceMac;

    public int getCmd() {
        return cmd;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public abstract byte[] encodeCmdBytes();
}
