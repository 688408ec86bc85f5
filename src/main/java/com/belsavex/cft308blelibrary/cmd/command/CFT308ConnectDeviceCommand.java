package com.belsavex.cft308blelibrary.cmd.command;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;

/**
 * Connects to the address set before execute. The result is reported later through the listener.
 */
public class CFT308ConnectDeviceCommand extends CFT308BaseCommand {
    private static final String TAG = CFT308ConnectDeviceCommand.class.getSimpleName();

    private String address;

    public CFT308ConnectDeviceCommand(CFT308Ble CFT308Ble) {
        super(CFT308Ble);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public void execute() {
        CFT308Ble.connect(address);
    }
}
