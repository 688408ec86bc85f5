/*
 * Command that starts a BLE scan on its ble; the invoker runs it at the start of bindDevice.
 */
package com.belsavex.cft308blelibrary.cmd.command;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;

public class CFT308ScanBleCommand extends CFT308BaseCommand {
    private static final String TAG = CFT308ScanBleCommand.class.getSimpleName();

    public CFT308ScanBleCommand(CFT308Ble CFT308Ble) {
        super(CFT308Ble);
    }

    @Override
    public void execute() {
        CFT308Ble.startLeScan();
    }
}
