// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: what the manager is doing.
package com.calrovia.plugin.ble.data;

public enum LSManagerStatus {
    Free,
    Scanning,
    Syncing
}
