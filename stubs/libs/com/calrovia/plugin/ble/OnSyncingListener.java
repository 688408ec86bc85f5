// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: data-sync listener.
package com.calrovia.plugin.ble;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.bgm.BGDataSummary;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;
import com.calrovia.plugin.ble.data.tracker.ATDeviceData;

public interface OnSyncingListener {
    void onStateChanged(String broadcastId, LSConnectState state);

    void onDeviceInformationUpdate(String broadcastId, LSDeviceInfo lsDevice);

    void onScaleWeightDataUpdate(String broadcastId, LSScaleWeight weight);

    void onBloodPressureDataUpdate(String broadcastId, LSBloodPressure bloodPressure);

    void onNotificationDataUpdate(String devMac, IDeviceData obj);

    void onBloodGlucoseDataUpdate(String broadcastId, BGDataSummary summary);

    void onActivityTrackerDataUpdate(String broadcastId, int type, ATDeviceData data);
}
