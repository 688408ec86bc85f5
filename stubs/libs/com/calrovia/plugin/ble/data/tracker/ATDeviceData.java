// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: activity-tracker data, passed to the
// app's listener and never read.
package com.calrovia.plugin.ble.data.tracker;

public class ATDeviceData {
}
