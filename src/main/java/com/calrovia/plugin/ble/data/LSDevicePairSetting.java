/*
 * Carries the inputs of one pairing request: the target MAC, the pair command, an untyped payload
 * in obj, the device info and a flag to cancel reconnection. Setters store values without checks.
 */
package com.calrovia.plugin.ble.data;

public class LSDevicePairSetting {

    /**
     * Leaves every reference field null and cancelReconnect false until the setters run.
     */
    public LSDevicePairSetting() {
    }

    public LSDevicePairSetting(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    private String deviceMac;
    private LSPairCommand pairCmd;

    private Object obj;

    private boolean cancelReconnect; // 是否取消重连

    private LSDeviceInfo  device;

    public LSDeviceInfo getDevice() {
        return this.device;
    }
    public String getDeviceMac() {
        return deviceMac;
    }

    public Object getObj() {
        return obj;
    }

    public LSPairCommand getPairCmd() {
        return pairCmd;
    }

    public boolean isCancelReconnect() {
        return cancelReconnect;
    }

    /**
     * Log form leaves out the device, which toString includes; neither string shows
     * cancelReconnect.
     */
    public String logString() {
        return "LSDevicePairSetting{" +
                "deviceMac='" + deviceMac + '\'' +
                ", pairCmd=" + pairCmd +
                ", obj=" + obj +
                '}';
    }

    public void setCancelReconnect(boolean cancelReconnect) {
        this.cancelReconnect = cancelReconnect;
    }

    public void setDevice(LSDeviceInfo device) {
        this.device = device;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public void setPairCmd(LSPairCommand pairCmd) {
        this.pairCmd = pairCmd;
    }

    /**
     * Same fields as logString plus the device, whose own toString is appended.
     */
    @Override
    public String toString() {
        return "LSDevicePairSetting{" +
                "deviceMac='" + deviceMac + '\'' +
                ", pairCmd=" + pairCmd +
                ", obj=" + obj +
                ", device=" + device +
                '}';
    }
}
