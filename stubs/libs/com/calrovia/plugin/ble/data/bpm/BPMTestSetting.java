// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: a test command for a blood-pressure
// meter: the command byte followed by the key as text, if any.
package com.calrovia.plugin.ble.data.bpm;

import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;

import java.nio.charset.StandardCharsets;

public class BPMTestSetting extends LSDeviceSyncSetting {
    private final BPMTestType type;
    private String key;

    public BPMTestSetting(BPMTestType type) {
        this.type = type;
        this.cmd = type.getCmd();
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public byte[] encodeCmdBytes() {
        byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[1 + keyBytes.length];
        out[0] = (byte) cmd;
        System.arraycopy(keyBytes, 0, out, 1, keyBytes.length);
        return out;
    }

    @Override
    public String toString() {
        return "BPMTestSetting{type=" + type + ", key='" + key + "'}";
    }
}
