package com.belsavex.cft308blelibrary.cmd.listener;

/**
 * Connect flow for an already bound thermometer.
 */
public interface CFT308ConnectDeviceListener extends CFT308CommandListener {

    void onConnectedDeviceSuccess();

    void onConnectedDeviceFail(String failMessage);

    /**
     * @param temp 温度，摄氏度
     */
    void onDataResponse(float temp);
}
