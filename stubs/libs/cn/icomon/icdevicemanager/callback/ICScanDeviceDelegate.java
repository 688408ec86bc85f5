// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: scan listener.
package cn.icomon.icdevicemanager.callback;

import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;

public interface ICScanDeviceDelegate {
    void onScanResult(ICScanDeviceInfo scanDeviceInfo);
}
