// Stand-in for EspTouch (com.espressif.iot.esptouch), not served by any registry: a provisioning run against the devices in
// SimulatedEsptouch, only the members the app calls.
package com.espressif.iot.esptouch;

import android.content.Context;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks the sent ssid and password against each device registered in SimulatedEsptouch rather
 * than sending packets, so context and apBssid are never read; with no match it waits out the
 * timeout or an interrupt and returns one failed result.
 */
public class EsptouchTask implements IEsptouchTask {
    private final byte[] apSsid;
    private final byte[] apBssid;
    private final byte[] apPassword;
    private final Context context;
    private boolean broadcast;
    private IEsptouchListener listener;
    private volatile boolean interrupted;
    private final Object lock = new Object();

    private static final class Result implements IEsptouchResult {
        private final boolean suc;
        private final String bssid;
        private final InetAddress address;
        private final boolean cancelled;

        Result(boolean suc, String bssid, InetAddress address, boolean cancelled) {
            this.suc = suc;
            this.bssid = bssid;
            this.address = address;
            this.cancelled = cancelled;
        }

        @Override
        public boolean isSuc() {
            return suc;
        }

        @Override
        public String getBssid() {
            return bssid;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public InetAddress getInetAddress() {
            return address;
        }
    }

    public EsptouchTask(byte[] apSsid, byte[] apBssid, byte[] apPassword, Context context) {
        this.apSsid = apSsid;
        this.apBssid = apBssid;
        this.apPassword = apPassword;
        this.context = context;
    }

    @Override
    public void setPackageBroadcast(boolean broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    @Override
    public List<IEsptouchResult> executeForResults(int expectTaskResultCount) {
        List<IEsptouchResult> results = new ArrayList<>();
        long deadline = System.currentTimeMillis() + SimulatedEsptouch.timeoutMs();
        for (SimulatedEsptouch.Device device : SimulatedEsptouch.devices()) {
            if (interrupted || (expectTaskResultCount > 0 && results.size() >= expectTaskResultCount)) {
                break;
            }
            if (device.accepts(apSsid, apPassword)) {
                Result result = new Result(true, device.bssid, device.address, false);
                results.add(result);
                if (listener != null) {
                    listener.onEsptouchResultAdded(result);
                }
            }
        }
        if (!results.isEmpty()) {
            return results;
        }
        // Nobody answered: wait out the run unless interrupted.
        synchronized (lock) {
            long left;
            while (!interrupted && (left = deadline - System.currentTimeMillis()) > 0) {
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    interrupted = true;
                }
            }
        }
        results.add(new Result(false, null, null, interrupted));
        return results;
    }

    @Override
    public void interrupt() {
        synchronized (lock) {
            interrupted = true;
            lock.notifyAll();
        }
    }
}
