// Stand-in for FastBle (com.clj.fastble), not served by any registry: notification callback of the modified API
// the app uses, where each notified frame arrives as an uppercase hex string without separators.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(String data);
}
