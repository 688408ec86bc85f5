// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: a device handle, identified by its mac.
package cn.icomon.icdevicemanager.model.device;

public class ICDevice {
    public String macAddr;

    public String getMacAddr() {
        return macAddr;
    }

    public void setMacAddr(String macAddr) {
        this.macAddr = macAddr;
    }
}
