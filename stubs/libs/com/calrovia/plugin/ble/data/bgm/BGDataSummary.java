// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: blood-glucose summary, passed to the
// app's listener and only printed.
package com.calrovia.plugin.ble.data.bgm;

public class BGDataSummary {
}
