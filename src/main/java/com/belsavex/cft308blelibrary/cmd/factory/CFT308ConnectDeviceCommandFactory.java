/*
 * Factory that builds a connect command for a given ble. The invoker casts the result to
 * CFT308ConnectDeviceCommand to set the target address before executing it.
 */
package com.belsavex.cft308blelibrary.cmd.factory;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.cmd.command.CFT308BaseCommand;
import com.belsavex.cft308blelibrary.cmd.command.CFT308ConnectDeviceCommand;

public class CFT308ConnectDeviceCommandFactory implements CFT308CreateCommandListener {
    private static final String TAG = "C208ConnectDeviceCommandFactory";

    @Override
    public CFT308BaseCommand createCommand(CFT308Ble CFT308Ble) {
        return new CFT308ConnectDeviceCommand(CFT308Ble);
    }
}
