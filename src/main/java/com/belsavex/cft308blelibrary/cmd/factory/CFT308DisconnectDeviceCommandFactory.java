/*
 * Factory that builds a disconnect command for a given ble. The invoker passes it to getCommand,
 * which supplies the shared CFT308Ble, and then executes the result.
 */
package com.belsavex.cft308blelibrary.cmd.factory;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.cmd.command.CFT308BaseCommand;
import com.belsavex.cft308blelibrary.cmd.command.CFT308DisconnectDeviceCommand;

public class CFT308DisconnectDeviceCommandFactory implements CFT308CreateCommandListener {
    private static final String TAG = "C208DisconnectDeviceCommandFactory";

    @Override
    public CFT308BaseCommand createCommand(CFT308Ble CFT308Ble) {
        return new CFT308DisconnectDeviceCommand(CFT308Ble);
    }
}
