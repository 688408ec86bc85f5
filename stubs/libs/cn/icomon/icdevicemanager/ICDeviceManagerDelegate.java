// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: the listener the manager reports to, with
// every method the app implements.
package cn.icomon.icdevicemanager;

import cn.icomon.icdevicemanager.model.data.ICCoordData;
import cn.icomon.icdevicemanager.model.data.ICKitchenScaleData;
import cn.icomon.icdevicemanager.model.data.ICRulerData;
import cn.icomon.icdevicemanager.model.data.ICSkipData;
import cn.icomon.icdevicemanager.model.data.ICWeightCenterData;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.List;

/**
 * Receives the manager's events. In these stubs ICDeviceManager calls only onInitFinish,
 * onBleState, onDeviceConnectionChanged, onReceiveWeightHistoryData and onReceiveWeightData, so an
 * implementation gets no ruler, kitchen scale, skip, battery or other callbacks here.
 */
public interface ICDeviceManagerDelegate {
    void onInitFinish(boolean bSuccess);

    void onBleState(ICConstant.ICBleState state);

    void onDeviceConnectionChanged(ICDevice device, ICConstant.ICDeviceConnectState state);

    void onNodeConnectionChanged(ICDevice device, int nodeId, ICConstant.ICDeviceConnectState state);

    void onReceiveWeightData(ICDevice device, ICWeightData data);

    void onReceiveMeasureStepData(ICDevice device, ICConstant.ICMeasureStep step, Object data);

    void onReceiveRSSI(ICDevice device, int rssi);

    void onReceiveWeightCenterData(ICDevice device, ICWeightCenterData data);

    void onReceiveWeightUnitChanged(ICDevice device, ICConstant.ICWeightUnit unit);

    void onReceiveWeightHistoryData(ICDevice device, ICWeightHistoryData data);

    void onReceiveUserInfoList(ICDevice device, List<ICUserInfo> userInfos);

    void onReceiveUserInfo(ICDevice device, ICUserInfo userInfo);

    void onReceiveBattery(ICDevice device, int battery, Object ext);

    void onReceiveDeviceInfo(ICDevice device, ICDeviceInfo deviceInfo);

    void onReceiveRulerData(ICDevice device, ICRulerData data);

    void onReceiveRulerHistoryData(ICDevice device, ICRulerData data);

    void onReceiveRulerUnitChanged(ICDevice device, ICConstant.ICRulerUnit unit);

    void onReceiveRulerMeasureModeChanged(ICDevice device, ICConstant.ICRulerMeasureMode mode);

    void onReceiveKitchenScaleData(ICDevice device, ICKitchenScaleData data);

    void onReceiveKitchenScaleUnitChanged(ICDevice device, ICConstant.ICKitchenScaleUnit unit);

    void onReceiveSkipData(ICDevice device, ICSkipData data);

    void onReceiveHistorySkipData(ICDevice device, ICSkipData data);

    void onReceiveHR(ICDevice device, int hr);

    void onReceiveCoordData(ICDevice device, ICCoordData data);

    void onReceiveUpgradePercent(ICDevice device, ICConstant.ICUpgradeStatus status, int percent);

    void onReceiveDebugData(ICDevice device, int type, Object obj);

    void onReceiveConfigWifiResult(ICDevice device, ICConstant.ICConfigWifiState state);

    void onReceiveDeviceLightSetting(ICDevice device, Object setting);
}
