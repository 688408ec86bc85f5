// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: a scale state notification (e.g. factory reset).
package com.calrovia.plugin.ble.data.scale;

import com.calrovia.plugin.ble.data.IDeviceData;

public class LSScaleState implements IDeviceData {
    private final boolean reset;
    private final byte[] srcData;

    public LSScaleState(boolean reset, byte[] srcData) {
        this.reset = reset;
        this.srcData = srcData;
    }

    public boolean isReset() {
        return reset;
    }

    @Override
    public byte[] getSrcData() {
        return srcData;
    }

    @Override
    public String toString() {
        return "LSScaleState{reset=" + reset + "}";
    }
}
