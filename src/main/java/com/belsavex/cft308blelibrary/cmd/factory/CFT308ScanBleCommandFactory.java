/*
 * Factory that builds a scan command for a given ble; the invoker uses it when bindDevice starts
 * searching for a device.
 */
package com.belsavex.cft308blelibrary.cmd.factory;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.cmd.command.CFT308BaseCommand;
import com.belsavex.cft308blelibrary.cmd.command.CFT308ScanBleCommand;

public class CFT308ScanBleCommandFactory implements CFT308CreateCommandListener {
    private static final String TAG = "C208ScanBleCommandFactory";

    @Override
    public CFT308BaseCommand createCommand(CFT308Ble CFT308Ble) {
        return new CFT308ScanBleCommand(CFT308Ble);
    }
}
