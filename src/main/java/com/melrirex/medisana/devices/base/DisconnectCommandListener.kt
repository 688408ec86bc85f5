/*
 * Implements the CFT308 disconnect listener: onDisconnected builds a Message and onStateChanged
 * takes no action.
 */
package com.melrirex.medisana.devices.base

import android.os.Message
import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener

internal class DisconnectCommandListener : CFT308DisconnectCommandListener {
    override fun onDisconnected() {
        val message = Message()
    }

    override fun onStateChanged(oldState: Int, newState: Int) {
    }
}
