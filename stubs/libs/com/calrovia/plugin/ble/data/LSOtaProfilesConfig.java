// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: manager configuration (whether devices
// with firmware-update profiles are handled).
package com.calrovia.plugin.ble.data;

public class LSOtaProfilesConfig {
    private final boolean enableOta;

    public LSOtaProfilesConfig(boolean enableOta) {
        this.enableOta = enableOta;
    }

    public boolean isEnableOta() {
        return enableOta;
    }
}
