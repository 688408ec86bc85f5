/*
 * Runs when a file sync timer fires. It logs the syncer's current state and session id, then
 * finishes a sync that is still in Syncing state through the syncer's own completion handler. It
 * reads the syncer's state, session and log tag fields directly when it runs.
 */
package com.calrovia.plugin.ble.device.proto.A5;

import com.calrovia.plugin.ble.data.tracker.file.ATFileCmd;
import com.calrovia.plugin.ble.data.tracker.file.ATFileCompleted;
import com.calrovia.plugin.ble.data.tracker.file.ATFileRespState;
import com.calrovia.plugin.ble.link.log.LogCategory;

class SyncTimeoutTask implements Runnable {

    final ATFileSyncer syncer;

    SyncTimeoutTask(ATFileSyncer syncer) {
        this.syncer = syncer;
    }

    @Override
    public void run() {
        // The session id is printed as two uppercase hex digits (5 becomes "05"), or "#" when no
        // session is set.
        String sessionId = syncer.session != null ? String.format("%02X", syncer.session.getSessionId()) : "#";
        String message = "#onFileSyncTimeout.State=" + syncer.state + "; sessionId=" + sessionId;
        syncer.printLogMessage(syncer.getGeneralLogInfo(syncer.logTag, message, LogCategory.File_Message, null, true));
        // A sync still running when the timer fires is finished as an app-side cancel with timeout state
        if (syncer.state == ATFileRespState.Syncing) {
            ATFileCompleted fileCompleted = new ATFileCompleted(ATFileCmd.AppCancel);
            fileCompleted.setState(ATFileRespState.Timeout);
            fileCompleted.setFileCmd(ATFileCmd.AppCancel);
            syncer.onFileSyncCompleted(fileCompleted);
        }
    }
}
