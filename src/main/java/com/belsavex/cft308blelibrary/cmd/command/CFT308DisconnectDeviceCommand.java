/*
 * Command that ends the link by resetting the GATT state of the ble it wraps; the invoker runs it
 * from disconnectDevice.
 */
package com.belsavex.cft308blelibrary.cmd.command;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;

public class CFT308DisconnectDeviceCommand extends CFT308BaseCommand {
    private static final String TAG = CFT308DisconnectDeviceCommand.class.getSimpleName();

    public CFT308DisconnectDeviceCommand(CFT308Ble CFT308Ble) {
        super(CFT308Ble);
    }

    @Override
    public void execute() {
        CFT308Ble.resetGatt();
    }
}
