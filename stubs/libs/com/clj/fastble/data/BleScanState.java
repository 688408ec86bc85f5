// Stand-in for FastBle (com.clj.fastble), not served by any registry: scanner state as read by the app.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
