/*
 * Factory contract: build a command bound to the given ble.
 */
package com.belsavex.cft308blelibrary.cmd.factory;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.cmd.command.CFT308BaseCommand;

public interface CFT308CreateCommandListener {
     CFT308BaseCommand createCommand(CFT308Ble ble);
}
