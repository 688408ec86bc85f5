// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: the manager, only the members the app
// calls. It works against the simulated devices in SimulatedLsDevices; listener callbacks run on the main looper.
package com.calrovia.plugin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.calrovia.plugin.ble.data.IDeviceData;
import com.calrovia.plugin.ble.data.LSConnectState;
import com.calrovia.plugin.ble.data.LSDeviceInfo;
import com.calrovia.plugin.ble.data.LSDeviceSyncSetting;
import com.calrovia.plugin.ble.data.LSDeviceType;
import com.calrovia.plugin.ble.data.LSManagerStatus;
import com.calrovia.plugin.ble.data.LSOtaProfilesConfig;
import com.calrovia.plugin.ble.data.bpm.LSBloodPressure;
import com.calrovia.plugin.ble.data.scale.LSScaleWeight;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LSBluetoothManager {
    private static final long STEP_DELAY_MS = 100;
    private static final int ERROR_NOT_CONNECTED = 3;

    private static final LSBluetoothManager INSTANCE = new LSBluetoothManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private LSOtaProfilesConfig managerConfig;
    private LSManagerStatus status = LSManagerStatus.Free;
    private OnSearchingListener searchListener;
    private OnSyncingListener syncListener;
    private final Map<String, LSDeviceInfo> devices = new LinkedHashMap<>();
    private final Map<String, LSConnectState> states = new HashMap<>();
    private final Map<String, List<String>> logs = new LinkedHashMap<>();
    private BroadcastReceiver bluetoothReceiver;

    public static LSBluetoothManager getInstance() {
        return INSTANCE;
    }

    public void initManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setManagerConfig(LSOtaProfilesConfig config) {
        this.managerConfig = config;
    }

    /** Stops scanning and syncing when Bluetooth is switched off. */
    public void registerBluetoothReceiver(Context context) {
        if (bluetoothReceiver != null) {
            return;
        }
        bluetoothReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_OFF) {
                    stopSearch();
                    stopDeviceSync();
                }
            }
        };
        context.registerReceiver(bluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public boolean isSupportBLE() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBluetoothAvailable() {
        BluetoothAdapter adapter = null;
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager == null ? null : manager.getAdapter();
        }
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter != null && adapter.isEnabled();
    }

    public LSManagerStatus getManagerStatus() {
        return status;
    }

    public boolean searchDevice(List<LSDeviceType> types, OnSearchingListener listener) {
        if (listener == null || types == null || types.isEmpty() || !isBluetoothAvailable()
                || status != LSManagerStatus.Free) {
            return false;
        }
        status = LSManagerStatus.Scanning;
        searchListener = listener;
        mainHandler.post(() -> {
            for (SimulatedLsDevices.Device sim : SimulatedLsDevices.inRange()) {
                if (searchListener != listener) {
                    return;
                }
                if (types.contains(sim.type)) {
                    listener.onSearchResults(toInfo(sim));
                }
            }
        });
        return true;
    }

    public void stopSearch() {
        searchListener = null;
        if (status == LSManagerStatus.Scanning) {
            status = LSManagerStatus.Free;
        }
    }

    private static String broadcastIdOf(String mac) {
        return mac == null ? null : mac.replace(":", "").toUpperCase(Locale.US);
    }

    private static LSDeviceInfo toInfo(SimulatedLsDevices.Device sim) {
        LSDeviceInfo info = new LSDeviceInfo();
        info.setDeviceName(sim.name);
        info.setMacAddress(sim.mac);
        info.setBroadcastID(broadcastIdOf(sim.mac));
        info.setDeviceType(sim.type.getValue());
        info.setProtocolType(sim.protocolType);
        return info;
    }

    public List<LSDeviceInfo> getDevices() {
        return new ArrayList<>(devices.values());
    }

    /** Replaces the devices to sync; null clears them. */
    public void setDevices(List<LSDeviceInfo> list) {
        devices.clear();
        if (list != null) {
            for (LSDeviceInfo info : list) {
                addDevice(info);
            }
        }
    }

    public void addDevice(LSDeviceInfo info) {
        if (info != null && info.getMacAddress() != null) {
            devices.put(info.getMacAddress(), info);
        }
    }

    public void deleteDevice(String mac) {
        if (mac == null) {
            return;
        }
        devices.remove(mac);
        states.remove(mac);
    }

    public void appendDebugMessage(String message) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (logs) {
            List<String> lines = logs.get(day);
            if (lines == null) {
                lines = new ArrayList<>();
                logs.put(day, lines);
            }
            lines.add(time + " " + message);
        }
    }

    /** Writes the debug messages of a day (yyyyMMdd) to a file; null when there are none. */
    public File exportLogFile(String date) {
        List<String> lines;
        synchronized (logs) {
            lines = logs.get(date) == null ? null : new ArrayList<>(logs.get(date));
        }
        if (lines == null || lines.isEmpty() || context == null) {
            return null;
        }
        File file = new File(context.getFilesDir(), "ls-ble-" + date + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (String line : lines) {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    public boolean startDeviceSync(OnSyncingListener listener) {
        if (listener == null || devices.isEmpty() || !isBluetoothAvailable()) {
            return false;
        }
        searchListener = null;
        status = LSManagerStatus.Syncing;
        syncListener = listener;
        for (LSDeviceInfo info : new ArrayList<>(devices.values())) {
            connect(info);
        }
        return true;
    }

    private void connect(LSDeviceInfo info) {
        String mac = info.getMacAddress();
        String broadcastId = info.getBroadcastID() != null ? info.getBroadcastID() : broadcastIdOf(mac);
        states.put(mac, LSConnectState.Connecting);
        mainHandler.post(() -> dispatch(l -> l.onStateChanged(broadcastId, LSConnectState.Connecting)));
        SimulatedLsDevices.Device sim = SimulatedLsDevices.find(mac);
        if (sim == null) {
            return;
        }
        long delay = STEP_DELAY_MS;
        mainHandler.postDelayed(() -> {
            if (status != LSManagerStatus.Syncing || !devices.containsKey(mac)) {
                return;
            }
            states.put(mac, LSConnectState.ConnectSuccess);
            dispatch(l -> l.onStateChanged(broadcastId, LSConnectState.ConnectSuccess));
            LSDeviceInfo update = toInfo(sim);
            update.setFirmwareVersion(sim.firmwareVersion);
            update.setHardwareVersion(sim.hardwareVersion);
            update.setModelNumber(sim.modelNumber);
            dispatch(l -> l.onDeviceInformationUpdate(broadcastId, update));
        }, delay);
        for (Object record : new ArrayList<>(sim.records)) {
            delay += STEP_DELAY_MS;
            mainHandler.postDelayed(() -> {
                if (states.get(mac) != LSConnectState.ConnectSuccess) {
                    return;
                }
                if (record instanceof LSScaleWeight) {
                    dispatch(l -> l.onScaleWeightDataUpdate(broadcastId, (LSScaleWeight) record));
                } else if (record instanceof LSBloodPressure) {
                    dispatch(l -> l.onBloodPressureDataUpdate(broadcastId, (LSBloodPressure) record));
                } else if (record instanceof IDeviceData) {
                    dispatch(l -> l.onNotificationDataUpdate(mac, (IDeviceData) record));
                }
            }, delay);
        }
    }

    private interface Dispatch {
        void to(OnSyncingListener listener);
    }

    private void dispatch(Dispatch call) {
        OnSyncingListener listener = syncListener;
        if (listener != null && status == LSManagerStatus.Syncing) {
            call.to(listener);
        }
    }

    public void stopDeviceSync() {
        syncListener = null;
        states.clear();
        if (status == LSManagerStatus.Syncing) {
            status = LSManagerStatus.Free;
        }
    }

    public LSConnectState checkConnectState(String mac) {
        LSConnectState state = mac == null ? null : states.get(mac);
        return state == null ? LSConnectState.Disconnect : state;
    }

    public void resetSyncingListener(OnSyncingListener listener) {
        this.syncListener = listener;
    }

    public void pushSyncSetting(String mac, LSDeviceSyncSetting setting, OnSettingListener listener) {
        SimulatedLsDevices.Device sim = SimulatedLsDevices.find(mac);
        boolean connected = checkConnectState(mac) == LSConnectState.ConnectSuccess && sim != null && setting != null;
        if (connected) {
            setting.setDeviceMac(mac);
            sim.settings.add(setting);
        }
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (connected) {
                listener.onSuccess(mac);
            } else {
                listener.onFailure(ERROR_NOT_CONNECTED);
            }
        });
    }

    void lostConnection(String mac) {
        if (checkConnectState(mac) != LSConnectState.ConnectSuccess) {
            return;
        }
        states.put(mac, LSConnectState.Disconnect);
        LSDeviceInfo info = devices.get(mac);
        String broadcastId = info != null && info.getBroadcastID() != null ? info.getBroadcastID() : broadcastIdOf(mac);
        mainHandler.post(() -> dispatch(l -> l.onStateChanged(broadcastId, LSConnectState.Disconnect)));
    }

    void forgetAll() {
        searchListener = null;
        syncListener = null;
        devices.clear();
        states.clear();
        status = LSManagerStatus.Free;
    }
}
