// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: blood-pressure meter test commands.
package com.calrovia.plugin.ble.data.bpm;

public enum BPMTestType {
    BindState(0x01),
    Bind(0x02),
    Unbind(0x03),
    GetRowData(0x04);

    private final int cmd;

    BPMTestType(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
