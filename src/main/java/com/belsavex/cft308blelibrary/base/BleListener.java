package com.belsavex.cft308blelibrary.base;

/**
 * What a BaseBle reports. Callbacks may come from the scan thread or the GATT binder thread.
 */
public interface BleListener {

    void onFoundDevice(DeviceType deviceType, String address, String name);

    void onScanTimeout(DeviceType deviceType);

    void onError(DeviceType deviceType, String error);

    void onDisconnected(DeviceType deviceType);

    void onInitialized(DeviceType deviceType);

    void onCmdResponse(DeviceType deviceType, byte[] data);

    void onDataResponse(DeviceType deviceType, byte[] responseBody);
}
