// Stand-in for FastBle (com.clj.fastble), not served by any registry: scan rule, only the members the app calls.
package com.clj.fastble.scan;

public class BleScanRuleConfig {
    private final boolean autoConnect;
    private final long scanTimeOut;

    private BleScanRuleConfig(boolean autoConnect, long scanTimeOut) {
        this.autoConnect = autoConnect;
        this.scanTimeOut = scanTimeOut;
    }

    public boolean isAutoConnect() {
        return autoConnect;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /**
     * Unlike FastBle's builder, this one offers no service UUID, device name or MAC filters.
     */
    public static class Builder {
        private boolean autoConnect;
        private long scanTimeOut = 10000L;

        public Builder setAutoConnect(boolean autoConnect) {
            this.autoConnect = autoConnect;
            return this;
        }

        public Builder setScanTimeOut(long scanTimeOut) {
            this.scanTimeOut = scanTimeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(autoConnect, scanTimeOut);
        }
    }
}
