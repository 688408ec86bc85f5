// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: one scan result.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICScanDeviceInfo {
    public String name;
    public String macAddr;
    public ICConstant.ICDeviceType type;
    public int rssi;

    public String getName() {
        return name;
    }

    public String getMacAddr() {
        return macAddr;
    }

    public ICConstant.ICDeviceType getType() {
        return type;
    }

    public int getRssi() {
        return rssi;
    }
}
