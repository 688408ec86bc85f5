/*
 * Declares a single parameterless callback, bleDataStateChange, for implementers to receive.
 */
package com.melrirex.medisana.ble;

public interface BleDataCallback {
    void bleDataStateChange();
}
