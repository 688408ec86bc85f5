// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: a configuration command for a
// blood-pressure meter: the command byte followed by the user number.
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

public class BPMConfigSetting extends LSDeviceSyncSetting {
    private final BPMConfigType type;
    private int userNumber = 1;

    public BPMConfigSetting(BPMConfigType type) {
        this.type = type;
        this.cmd = type.getCmd();
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    @Override
    public byte[] encodeCmdBytes() {
        return new byte[]{(byte) cmd, (byte) userNumber};
    }

    @Override
    public String toString() {
        return "BPMConfigSetting{type=" + type + ", userNumber=" + userNumber + "}";
    }
}
