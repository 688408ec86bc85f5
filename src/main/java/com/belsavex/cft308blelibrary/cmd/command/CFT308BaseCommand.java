/*
 * Base of the command objects: each one holds the CFT308Ble it acts on, and execute performs one
 * action on it.
 */
package com.belsavex.cft308blelibrary.cmd.command;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;

public abstract class CFT308BaseCommand {
    private static final String TAG = CFT308BaseCommand.class.getSimpleName();
    protected CFT308Ble CFT308Ble;

    public CFT308BaseCommand(CFT308Ble CFT308Ble) {
        this.CFT308Ble = CFT308Ble;
    }

    public abstract void execute();
}
