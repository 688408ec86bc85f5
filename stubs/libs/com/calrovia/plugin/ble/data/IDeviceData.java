// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: a measurement record
// with the raw bytes it was decoded from.
package com.calrovia.plugin.ble.data;

public interface IDeviceData {
    byte[] getSrcData();
}
