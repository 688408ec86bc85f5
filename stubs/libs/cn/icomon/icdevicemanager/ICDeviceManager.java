// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: the device manager, only the members the
// app calls. It works against the simulated scales in SimulatedScales; delegate callbacks run on the main looper.
package cn.icomon.icdevicemanager;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import cn.icomon.icdevicemanager.callback.ICScanDeviceDelegate;
import cn.icomon.icdevicemanager.model.data.ICWeightData;
import cn.icomon.icdevicemanager.model.data.ICWeightHistoryData;
import cn.icomon.icdevicemanager.model.device.ICDevice;
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo;
import cn.icomon.icdevicemanager.model.device.ICUserInfo;
import cn.icomon.icdevicemanager.model.other.ICConstant;
import cn.icomon.icdevicemanager.model.other.ICDeviceManagerConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps added devices by mac and replays registered simulated scales to the delegate; each
 * scanDevice call reports every registered scale once. initMgrWithConfig must come first: it marks
 * the manager initialized only when the config and its context are non-null, and until then
 * addDevice and removeDevice report the not-initialized code. A successful addDevice queues the
 * connected event, each offline record and then each live weighing, 100 ms apart, so two records
 * and one weighing end at 400 ms. A step is dropped if that device object is no longer added or no
 * delegate is set. Live weighings are recalculated for the current user info; otherwise they carry
 * weight units only.
 */
public class ICDeviceManager {
    private static final double LB_PER_KG = 2.2046226;
    private static final long STEP_DELAY_MS = 100;

    private static final ICDeviceManager INSTANCE = new ICDeviceManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ICBodyFatAlgorithmsManager algorithms = new ICBodyFatAlgorithmsManager();
    private final Map<String, ICDevice> added = new LinkedHashMap<>();
    private ICDeviceManagerDelegate delegate;
    private ICUserInfo userInfo = new ICUserInfo();
    private boolean initialized;
    private Runnable scan;

    public static ICDeviceManager shared() {
        return INSTANCE;
    }

    public ICDeviceManagerDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(ICDeviceManagerDelegate delegate) {
        this.delegate = delegate;
    }

    public void updateUserInfo(ICUserInfo userInfo) {
        if (userInfo != null) {
            this.userInfo = userInfo;
        }
    }

    public void initMgrWithConfig(ICDeviceManagerConfig config) {
        initialized = config != null && config.context != null;
        boolean success = initialized;
        mainHandler.post(() -> {
            if (delegate != null) {
                delegate.onInitFinish(success);
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                delegate.onBleState(adapter != null && adapter.isEnabled()
                        ? ICConstant.ICBleState.ICBleStatePoweredOn : ICConstant.ICBleState.ICBleStatePoweredOff);
            }
        });
    }

    public ICBodyFatAlgorithmsManager getBodyFatAlgorithmsManager() {
        return algorithms;
    }

    public void scanDevice(ICScanDeviceDelegate scanDelegate) {
        if (scanDelegate == null) {
            return;
        }
        mainHandler.post(scan = () -> {
            for (SimulatedScales.Scale scale : SimulatedScales.inRange()) {
                ICScanDeviceInfo info = new ICScanDeviceInfo();
                info.name = scale.name;
                info.macAddr = scale.mac;
                info.type = scale.type;
                info.rssi = scale.rssi;
                scanDelegate.onScanResult(info);
            }
        });
    }

    public void stopScan() {
        mainHandler.removeCallbacks(scan);
    }

    public void addDevice(ICDevice device, ICConstant.ICAddDeviceCallBack callBack) {
        ICConstant.ICAddDeviceCallBackCode code;
        if (!initialized) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndSDKNotInit;
        } else if (device == null || device.macAddr == null || device.macAddr.isEmpty()) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndDeviceParamError;
        } else if (added.containsKey(device.macAddr)) {
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeFailedAndExist;
        } else {
            added.put(device.macAddr, device);
            code = ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess;
        }
        ICConstant.ICAddDeviceCallBackCode result = code;
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onCallBack(device, result);
            }
        });
        if (result == ICConstant.ICAddDeviceCallBackCode.ICAddDeviceCallBackCodeSuccess) {
            SimulatedScales.Scale scale = SimulatedScales.find(device.macAddr);
            if (scale != null) {
                playScale(device, scale);
            }
        }
    }

    private void playScale(ICDevice device, SimulatedScales.Scale scale) {
        long delay = STEP_DELAY_MS;
        mainHandler.postDelayed(() -> {
            if (added.get(device.macAddr) == device && delegate != null) {
                delegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateConnected);
            }
        }, delay);
        for (SimulatedScales.Weighing record : new ArrayList<>(scale.history)) {
            delay += STEP_DELAY_MS;
            mainHandler.postDelayed(() -> {
                if (added.get(device.macAddr) == device && delegate != null) {
                    delegate.onReceiveWeightHistoryData(device, toHistory(record));
                }
            }, delay);
        }
        for (SimulatedScales.Weighing weighing : new ArrayList<>(scale.weighings)) {
            delay += STEP_DELAY_MS;
            mainHandler.postDelayed(() -> {
                if (added.get(device.macAddr) == device && delegate != null) {
                    delegate.onReceiveWeightData(device, toWeightData(weighing));
                }
            }, delay);
        }
    }

    private static List<Double> impedanceList(double[] impedances) {
        List<Double> list = new ArrayList<>();
        if (impedances != null) {
            for (double value : impedances) {
                list.add(value);
            }
        }
        return list;
    }

    private ICWeightHistoryData toHistory(SimulatedScales.Weighing record) {
        ICWeightHistoryData data = new ICWeightHistoryData();
        data.weight_kg = record.weightKg;
        data.time = record.timeSeconds;
        data.impendences = impedanceList(record.impedances);
        data.electrode = data.impendences.size() > 1 ? 8 : 4;
        return data;
    }

    private ICWeightData toWeightData(SimulatedScales.Weighing weighing) {
        ICWeightData raw = new ICWeightData();
        raw.weight_kg = weighing.weightKg;
        raw.time = weighing.timeSeconds;
        raw.isStabilized = true;
        raw.impendences = impedanceList(weighing.impedances);
        raw.electrode = raw.impendences.size() > 1 ? 8 : 4;
        ICWeightData full = algorithms.reCalcBodyFatWithWeightData(raw, userInfo);
        if (full != null) {
            return full;
        }
        fillUnits(raw, raw.weight_kg);
        return raw;
    }

    static void fillUnits(ICWeightData data, double weightKg) {
        data.weight_kg = weightKg;
        data.weight_lb = weightKg * LB_PER_KG;
        data.weight_st = (int) (data.weight_lb / 14);
        data.weight_st_lb = data.weight_lb - data.weight_st * 14;
    }

    public void removeDevice(ICDevice device, ICConstant.ICRemoveDeviceCallBack callBack) {
        ICConstant.ICRemoveDeviceCallBackCode code;
        if (!initialized) {
            code = ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndSDKNotInit;
        } else if (device == null || device.macAddr == null) {
            code = ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndDeviceParamError;
        } else if (added.remove(device.macAddr) == null) {
            code = ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeFailedAndNotExist;
        } else {
            code = ICConstant.ICRemoveDeviceCallBackCode.ICRemoveDeviceCallBackCodeSuccess;
        }
        mainHandler.post(() -> {
            if (callBack != null) {
                callBack.onCallBack(device, code);
            }
        });
    }

    void lostConnection(String mac) {
        ICDevice device = mac == null ? null : added.get(mac);
        if (device == null) {
            return;
        }
        mainHandler.post(() -> {
            if (delegate != null) {
                delegate.onDeviceConnectionChanged(device, ICConstant.ICDeviceConnectState.ICDeviceConnectStateDisconnected);
            }
        });
    }

    void forgetAll() {
        added.clear();
        delegate = null;
        userInfo = new ICUserInfo();
        initialized = false;
    }
}
