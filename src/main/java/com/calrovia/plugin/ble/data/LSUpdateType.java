/*
 * Maps numeric firmware update types to constants; the codes are not contiguous, with 5 to 7
 * unused.
 */
package com.calrovia.plugin.ble.data;

public enum LSUpdateType {
    /**
     * 未知
     */
    Unknown(0),
    /**
     * 协议栈
     * 0x01
     */
    SoftDevice(1),
    /**
     * BootLoader
     * 0x02
     */
    Bootloader(2),
    /**
     * 协议栈，BootLoader
     * 0x03
     */
    SoftDeviceAndBootloader(3),
    /**
     * 应用程序
     * 0x04
     */
    Application(4),
    /**
     * SOC
     * 0x08
     */
    Soc(8),
    /**
     * Wi-Fi
     * 0x09
     */
    Wifi(9);

    private int value;

    private LSUpdateType(int value) {
        this.value = value;
    }

    /**
     * Linear scan over values(); a code with no constant, such as 5, returns Unknown, as does 0.
     */
    public static LSUpdateType getUpdateType(int type) {
        for (LSUpdateType value : LSUpdateType.values()) {
            if (value.getValue() == type) {
                return value;
            }
        }
        return LSUpdateType.Unknown;
    }

    public int getValue() {
        return value;
    }
}
