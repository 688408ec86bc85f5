// Stand-in for FastBle (com.clj.fastble), not served by any registry: the BLE manager with the app's modified API
// (notifications as hex strings, disconnect by mac), only the members the app calls. It works against the
// simulated radio in SimulatedBle; every callback runs on the main looper, as the library's do.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final int SPLIT_WRITE_NUM = 20;

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private Runnable scanTimeout;
    private final Map<String, Link> links = new LinkedHashMap<>();
    /**
     * The reconnect count and interval are only stored, as are operateTimeout and logEnabled. This
     * stub never retries a failed connect, never times out an operation and never logs. FastBle
     * retries a failed connect this many times, waiting the interval between tries.
     */
    private int reConnectCount;
    private long reConnectInterval;
    private int operateTimeout = 5000;
    private long connectOverTime = 10000L;
    private boolean logEnabled;

    private static final class Link {
        final BleDevice device;
        final BleGattCallback callback;
        final BluetoothGatt gatt;
        final List<BleNotifyCallback> notifyCallbacks = new ArrayList<>();

        Link(BleDevice device, BleGattCallback callback, BluetoothGatt gatt) {
            this.device = device;
            this.callback = callback;
            this.gatt = gatt;
        }
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        this.context = app;
    }

    public BleManager enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = count;
        this.reConnectInterval = interval;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    private BluetoothAdapter adapter() {
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        if (callback == null) {
            return;
        }
        if (!isBlueEnable() || scanState == BleScanState.STATE_SCANNING) {
            mainHandler.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        scanResults.clear();
        mainHandler.post(() -> {
            if (scanCallback != callback) {
                return;
            }
            callback.onScanStarted(true);
            for (SimulatedBle.Device sim : SimulatedBle.inRange()) {
                if (scanCallback != callback) {
                    return;
                }
                BleDevice found = toBleDevice(sim);
                scanResults.add(found);
                callback.onScanning(found);
            }
        });
        scanTimeout = this::finishScan;
        if (scanRuleConfig.getScanTimeOut() > 0) {
            mainHandler.postDelayed(scanTimeout, scanRuleConfig.getScanTimeOut());
        }
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            finishScan();
        }
    }

    private void finishScan() {
        if (scanTimeout != null) {
            mainHandler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
        BleScanCallback callback = scanCallback;
        List<BleDevice> results = new ArrayList<>(scanResults);
        scanCallback = null;
        scanState = BleScanState.STATE_IDLE;
        if (callback != null) {
            mainHandler.post(() -> callback.onScanFinished(results));
        }
    }

    private BleDevice toBleDevice(SimulatedBle.Device sim) {
        BluetoothDevice device = adapter().getRemoteDevice(sim.mac);
        return new BleDevice(device, sim.name, sim.rssi, sim.scanRecord);
    }

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        if (!isBlueEnable()) {
            mainHandler.post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
            return null;
        }
        SimulatedBle.Device sim = SimulatedBle.find(bleDevice.getMac());
        callback.onStartConnect();
        if (sim == null || !sim.connectable) {
            mainHandler.postDelayed(() -> callback.onConnectFail(bleDevice,
                    new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!")), connectOverTime);
            return null;
        }
        // The GATT callback is empty and success is posted on the next main-loop turn. No services
        // are discovered, so nothing waits for the link. FastBle calls onConnectSuccess only once
        // the link is up and its services are discovered.
        BluetoothGatt gatt = bleDevice.getDevice().connectGatt(context, scanRuleConfig.isAutoConnect(), new BluetoothGattCallback() {
        });
        Link link = new Link(bleDevice, callback, gatt);
        synchronized (links) {
            links.put(bleDevice.getMac(), link);
        }
        mainHandler.post(() -> {
            if (currentLink(bleDevice.getMac()) == link) {
                callback.onConnectSuccess(bleDevice, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
        return gatt;
    }

    private Link currentLink(String mac) {
        synchronized (links) {
            return mac == null ? null : links.get(mac);
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && currentLink(bleDevice.getMac()) != null;
    }

    public void setMtu(BleDevice bleDevice, int mtu, BleMtuChangedCallback callback) {
        Link link = bleDevice == null ? null : currentLink(bleDevice.getMac());
        SimulatedBle.Device sim = bleDevice == null ? null : SimulatedBle.find(bleDevice.getMac());
        if (link == null || sim == null) {
            mainHandler.post(() -> callback.onSetMTUFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        // This stub has no range check. FastBle fails the call for an MTU above 512 or below 23.
        // Here the result is min(mtu, maxMtu), so a request for 600 against the default maxMtu of
        // 517 agrees on 517.
        int agreed = Math.min(mtu, sim.maxMtu);
        mainHandler.post(() -> callback.onMtuChanged(agreed));
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        Link link = bleDevice == null ? null : currentLink(bleDevice.getMac());
        if (link == null) {
            mainHandler.post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        // Both UUIDs are ignored and no descriptor is written, so notify succeeds on any linked
        // device. FastBle fails when the characteristic is missing or cannot notify. Each call
        // here also replays the device's scripted frames.
        synchronized (links) {
            link.notifyCallbacks.add(callback);
        }
        SimulatedBle.Device sim = SimulatedBle.find(bleDevice.getMac());
        mainHandler.post(() -> {
            callback.onNotifySuccess();
            if (sim != null) {
                for (byte[] frame : new ArrayList<>(sim.framesOnNotify)) {
                    if (currentLink(bleDevice.getMac()) != link) {
                        return;
                    }
                    callback.onCharacteristicChanged(HexUtil.formatHexString(frame, false));
                }
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split,
                      BleWriteCallback callback) {
        if (data == null) {
            if (callback != null) {
                mainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty")));
            }
            return;
        }
        Link link = bleDevice == null ? null : currentLink(bleDevice.getMac());
        SimulatedBle.Device sim = bleDevice == null ? null : SimulatedBle.find(bleDevice.getMac());
        if (link == null || sim == null) {
            if (callback != null) {
                mainHandler.post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            }
            return;
        }
        List<byte[]> packets = new ArrayList<>();
        if (split && data.length > SPLIT_WRITE_NUM) {
            for (int from = 0; from < data.length; from += SPLIT_WRITE_NUM) {
                packets.add(Arrays.copyOfRange(data, from, Math.min(data.length, from + SPLIT_WRITE_NUM)));
            }
        } else {
            packets.add(data);
        }
        sim.writes.add(data.clone());
        // All packet callbacks are posted in one batch with no GATT write, and uuidService is
        // ignored. FastBle writes the packets one after another to the named characteristic and
        // calls back as each one is written.
        mainHandler.post(() -> {
            for (int i = 0; i < packets.size(); i++) {
                if (callback != null) {
                    callback.onWriteSuccess(i + 1, packets.size(), packets.get(i));
                }
            }
            if (sim.responder != null) {
                List<byte[]> replies = sim.responder.reply(uuidWrite, data.clone());
                if (replies != null) {
                    for (byte[] frame : replies) {
                        deliverFrame(bleDevice.getMac(), frame);
                    }
                }
            }
        });
    }

    void deliverFrame(String mac, byte[] frame) {
        Link link = currentLink(mac);
        if (link == null) {
            return;
        }
        List<BleNotifyCallback> targets;
        synchronized (links) {
            targets = new ArrayList<>(link.notifyCallbacks);
        }
        String hex = HexUtil.formatHexString(frame, false);
        mainHandler.post(() -> {
            for (BleNotifyCallback target : targets) {
                if (currentLink(mac) == link) {
                    target.onCharacteristicChanged(hex);
                }
            }
        });
    }

    void lostConnection(String mac) {
        closeLink(mac, false);
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice != null) {
            closeLink(bleDevice.getMac(), true);
        }
    }

    public void disconnect(String mac) {
        closeLink(mac, true);
    }

    public void disconnectAllDevice() {
        List<String> macs;
        synchronized (links) {
            macs = new ArrayList<>(links.keySet());
        }
        for (String mac : macs) {
            closeLink(mac, true);
        }
    }

    private void closeLink(String mac, boolean active) {
        Link link;
        synchronized (links) {
            link = mac == null ? null : links.remove(mac);
        }
        if (link == null) {
            return;
        }
        if (link.gatt != null) {
            link.gatt.disconnect();
            link.gatt.close();
        }
        // The status is fixed at GATT_SUCCESS, and the callback is posted right after close.
        // FastBle passes the status that the GATT disconnection reports.
        mainHandler.post(() -> link.callback.onDisConnected(active, link.device, link.gatt, BluetoothGatt.GATT_SUCCESS));
    }

    public void destroy() {
        disconnectAllDevice();
        cancelScan();
    }

    void forgetAll() {
        synchronized (links) {
            links.clear();
        }
        scanCallback = null;
        scanResults.clear();
        scanState = BleScanState.STATE_IDLE;
        if (scanTimeout != null) {
            mainHandler.removeCallbacks(scanTimeout);
            scanTimeout = null;
        }
    }
}
