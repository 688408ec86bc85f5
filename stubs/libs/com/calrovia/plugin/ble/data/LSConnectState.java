// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: link state.
package com.calrovia.plugin.ble.data;

public enum LSConnectState {
    Unknown,
    Connecting,
    ConnectSuccess,
    ConnectFailure,
    Disconnect
}
