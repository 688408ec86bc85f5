// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: result of a pushed setting.
package com.calrovia.plugin.ble;

public abstract class OnSettingListener {
    public abstract void onSuccess(String deviceMac);

    public abstract void onFailure(int errorCode);
}
