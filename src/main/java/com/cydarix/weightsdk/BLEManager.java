/*
 * Holds process-wide Bluetooth state for scales and turns adapter, scan and per-device events into
 * calls on registered manager listeners. getInstance returns one shared manager; init must run
 * first, since it stores the context, looks up the adapter and scanner, and builds the
 * adapter-state receiver and scan callback that the other methods use. Scan results are mapped by
 * MAC to cached BLEDevice objects, each given a forwarding listener that relays its events here
 * with the device attached. stopScan reports the devices seen in the scan in the order each MAC
 * was first seen. Turning the adapter off drops every device's GATT handle and fails its queued
 * requests.
 */
package com.cydarix.weightsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cydarix.weightsdk.data.History;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class BLEManager {

    static {
        // Runs once when the class is initialized; if the native library cannot be found, loading
        // throws UnsatisfiedLinkError and the class cannot be used.
        System.loadLibrary("weightsdk");
    }
    static Context applicationContext;

    /**
     * Used as an exact-name ScanFilter, so only advertisers that report this name reach the scan
     * callback.
     */
    static String deviceName = "Nordic_Weight";
    // mac -> device
    public static HashMap<String, BLEDevice> knownDevices = new HashMap<>();
    /**
     * Static and shared by all manager and device events; a set, so a listener added twice is
     * called once.
     */
    static HashSet<EventListener> eventListeners = new HashSet<>();

    static BluetoothAdapter nativeAdapter;
    static BluetoothManager nativeManager;
    static BluetoothLeScanner nativeScanner;
    /**
     * Created once in initStateListeners; startScan and stopScan pass this same object so the stop
     * applies to the scan that was started.
     */
    ScanCallback nativeScanCallback;

    static BLEManager uniqueInstance;
    /**
     * Makes init run its setup only once; later calls return immediately, even with a different
     * context.
     */
    boolean inited = false;
    boolean scanning = false;
    /**
     * A list guarded by contains() rather than a set, so it keeps each MAC once in the order it
     * was first seen.
     */
    ArrayList<String> scannedMacs = new ArrayList<>();


    public interface EventListener {
        // android event
        default void onOpen() {}
        default void onClose() {}

        // device state
        default void onConnecting(BLEDevice device) {}
        default void onConnected(BLEDevice device) {}
        default void onDisconnected(BLEDevice device) {}

        // scan
        default void onScanning(BLEDevice device) {}
        default void onScanError(int ErrorCode) {}
        default void onScanStop(List<BLEDevice> devices) {}

        // measure
        default void onDeviceMeasureProgress(BLEDevice device, int progress) {}
        default void onDeviceMeasureResult(BLEDevice device, History history) {}

        // weight notify
        default void onDeviceWeightNotify(BLEDevice device, float kg, boolean stable) {}
        default void onDeviceOfflineMeasureNotify(BLEDevice device) {}

        default void onDeviceUnknownError(BLEDevice device, String error) {}
    }


    public static void setContext(Context context) {
        applicationContext = context;
    }

    BLEManager() {
    }

    /**
     * Creates the manager on the first call and returns that same object afterwards.
     */
    public static BLEManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new BLEManager();
        }

        return uniqueInstance;
    }

    public BLEManager init(Context context) {
        if (inited) return this;
        inited = true;
        // The context is stored before the lookups because getSystemService is called on
        // applicationContext.
        BLEManager.setContext(context);
        nativeManager = (BluetoothManager) applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
        nativeAdapter = nativeManager.getAdapter();
        nativeScanner = nativeAdapter.getBluetoothLeScanner();
        initStateListeners();
        return this;
    }

    private void initStateListeners() {
        // bt receiver
        IntentFilter btReceiverFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);

        applicationContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Dispatch reads the adapter's current isEnabled() rather than the state carried
                // in the intent, so any broadcast received while the adapter is not fully on is
                // reported as onClose.
                if (!intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) return;
                if (nativeAdapter.isEnabled()) onOpen();
                else onClose();
            }
        }, btReceiverFilter);

        // scan callbacks
        nativeScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);
                BluetoothDevice nativeDevice = result.getDevice();
                String mac = nativeDevice.getAddress();

                // The MAC is recorded once per scan, but onScanning below fires for every
                // advertisement, repeats included.
                if (!scannedMacs.contains(mac)) scannedMacs.add(mac);

                BLEDevice device = getDevice(nativeDevice);
                onScanning(device);
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                // Because scanning is cleared first, the stopScan call returns at once, so a
                // failed scan reports onScanError and no onScanStop.
                scanning = false;
                stopScan();
                onScanError(errorCode);
            }
        };
    }

    public boolean isOpen() {
        return nativeAdapter.isEnabled();
    }

    public boolean isScanning() {
        return scanning;
    }

    public void open() {
        nativeAdapter.enable();
    }

    public void close() {
        nativeAdapter.disable();
    }

    public void addEventListener(EventListener eventListener) {
        eventListeners.add(eventListener);
    }

    public void removeEventListener(EventListener eventListener) {
        eventListeners.remove(eventListener);
    }

    public void removeEventListener() {
        eventListeners.clear();
    }

    private void onOpen() {
        for (EventListener eventListener : eventListeners) {
            eventListener.onOpen();
        }
    }

    /**
     * Resets scan bookkeeping and every known device before telling listeners.
     */
    private void onClose() {
        scanning = false;
        scannedMacs.clear();

        for (BLEDevice bleDevice: knownDevices.values()) {
            // With gatt null, the device's next connect() opens a new GATT instead of reconnecting
            // the old handle.
            bleDevice.gatt = null;
            // Fails the running task and all queued requests with "Queue Clear".
            bleDevice.clear();
        }

        for (EventListener eventListener : eventListeners) {
            eventListener.onClose();
        }
    }

    void onConnecting(BLEDevice device) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onConnecting(device);
        }
    }

    void onConnected(BLEDevice device) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onConnected(device);
        }
    }

    void onDisconnected(BLEDevice device) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDisconnected(device);
        }
    }

    void onScanning(BLEDevice device) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onScanning(device);
        }
    }

    void onScanError(int errorCode) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onScanError(errorCode);
        }
    }

    void onScanStop(final ArrayList<BLEDevice> devices) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onScanStop(devices);
        }
    }

    void onDeviceMeasureProgress(BLEDevice device, int progress) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDeviceMeasureProgress(device, progress);
        }
    }

    void onDeviceMeasureResult(BLEDevice device, History history) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDeviceMeasureResult(device, history);
        }
    }

    void onDeviceWeightNotify(BLEDevice device, float kg, boolean stable) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDeviceWeightNotify(device, kg, stable);
        }
    }

    void onDeviceOfflineMeasureNotify(BLEDevice device) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDeviceOfflineMeasureNotify(device);
        }
    }

    void onDeviceUnknownError(BLEDevice device, String error) {
        for (EventListener eventListener : eventListeners) {
            eventListener.onDeviceUnknownError(device, error);
        }
    }

    // get device in all devices cache
    BLEDevice getDevice(BluetoothDevice nativeDevice) {

        // The MAC is the cache key, so repeated scan results and later scans for the same scale
        // return the same BLEDevice with its listeners and queue.
        String mac = nativeDevice.getAddress();

        // already in knownDevices
        if (knownDevices.containsKey(mac)) return knownDevices.get(mac);
        // not found, create it
        final BLEDevice bleDevice = new BLEDevice(nativeDevice);
        // Added only when the device is first created, so each cached device carries exactly one
        // forwarding listener that adds the device to each event before passing it on.
        bleDevice.addEventListener(new BLEDevice.EventListener() {
            @Override
            public void onConnecting() { BLEManager.this.onConnecting(bleDevice); }
            @Override
            public void onConnected() { BLEManager.this.onConnected(bleDevice); }
            @Override
            public void onDisconnected() { BLEManager.this.onDisconnected(bleDevice); }
            @Override
            public void onWeightNotify(float kg, boolean stable) { BLEManager.this.onDeviceWeightNotify(bleDevice, kg, stable); }
            @Override
            public void onMeasureProgress(int progress) { BLEManager.this.onDeviceMeasureProgress(bleDevice, progress); }
            @Override
            public void onMeasureResult(History history) { BLEManager.this.onDeviceMeasureResult(bleDevice, history); }
            @Override
            public void onOfflineMeasureNotify() { BLEManager.this.onDeviceOfflineMeasureNotify(bleDevice); }
            @Override
            public void onUnknownError(String error) { BLEManager.this.onDeviceUnknownError(bleDevice, error); }
        });
        knownDevices.put(mac, bleDevice);
        return bleDevice;
    }

    public void startScan(EventListener eventListener) {
        // The listener stays registered after the scan ends; remove it with removeEventListener.
        addEventListener(eventListener);
        startScan();
    }


    public void startScan() {
        // A second start while scanning is ignored, so scannedMacs is not cleared mid-scan.
        if (scanning) return;
        // The scanner is fetched again here because it may have been null at init; if it is still
        // null the method returns without setting scanning or reporting an error.
        if (nativeScanner == null) nativeScanner = nativeAdapter.getBluetoothLeScanner();
        if (nativeScanner == null) return;
        scanning = true;

        List<ScanFilter> filters = new ArrayList<>();
        ScanFilter filter = new ScanFilter.Builder().setDeviceName(deviceName).build();
        filters.add(filter);

        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build();
        // Each scan starts with an empty MAC list, so onScanStop reports only devices seen in this
        // scan.
        scannedMacs.clear();
        nativeScanner.startScan(filters, settings, nativeScanCallback);
    }

    public void stopScan() {
        // Does nothing unless a scan is running, so onScanStop fires at most once per started
        // scan.
        if (!scanning) return;
        scanning = false;

        nativeScanner.stopScan(nativeScanCallback);
        // only export first times device, not repeat
        final ArrayList<BLEDevice> devices = new ArrayList<>();
        // Every recorded MAC was added to knownDevices by getDevice in the same scan callback, so
        // each lookup finds a device; MACs seen as B, A, B give the list [B, A].
        for (String mac: scannedMacs) {
            devices.add(knownDevices.get(mac));
        }

        onScanStop(devices);
    }




}
