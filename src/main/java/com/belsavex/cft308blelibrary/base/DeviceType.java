package com.belsavex.cft308blelibrary.base;

/**
 * Devices this library drives. Passed back with every BleListener callback.
 */
public enum DeviceType {
    CFT308
}
