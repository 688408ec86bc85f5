// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: a message for a device; the app only
// holds a field of this type.
package com.calrovia.plugin.ble.data;

public class LSDeviceMessage {
}
