// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: blood-pressure meter configuration commands.
package com.calrovia.plugin.ble.data.bpm;

public enum BPMConfigType {
    StartMeasuring(0x10),
    SyncData(0x11);

    private final int cmd;

    BPMConfigType(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
