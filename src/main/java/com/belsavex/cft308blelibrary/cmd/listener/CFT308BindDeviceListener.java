package com.belsavex.cft308blelibrary.cmd.listener;

import com.belsavex.cft308blelibrary.Device.CFT308Device;

/**
 * Bind flow: scan, connect to the first matching thermometer, then receive its readings.
 */
public interface CFT308BindDeviceListener extends CFT308CommandListener {

    void onBindDeviceSuccess(CFT308Device c208Device);

    void onBindDeviceFail(String failMessage);

    /**
     * @param temp 温度，摄氏度
     */
    void onDataResponse(float temp);
}
