package com.belsavex.cft308blelibrary.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belsavex.cft308blelibrary.utils.LogUtils;

/**
 * Scan, connect and disconnect for one device at a time. Subclasses pick the device by name in
 * onLeScan and supply the GATT callback that sets up the link.
 */
public abstract class BaseBle implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = BaseBle.class.getSimpleName();

    /**
     * A scan that finds nothing within this time ends with onScanTimeout.
     */
    private static final long SCAN_TIMEOUT_MS = 15 * 1000L;

    protected Context mContext;
    protected BleListener mBleListener;
    protected BluetoothAdapter mBluetoothAdapter;
    protected BluetoothGatt mBluetoothGatt;
    /**
     * Set by the subclass when a scan result matches; later results are then ignored.
     */
    protected volatile boolean foundDevice = false;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean scanning = false;

    private final Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            stopLeScan();
            if (!foundDevice) {
                mBleListener.onScanTimeout(getDeviceType());
            }
        }
    };

    public BaseBle(Context context, BleListener bleListener) {
        mContext = context;
        mBleListener = bleListener;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    protected abstract DeviceType getDeviceType();

    protected abstract BluetoothGattCallback GetGattCallback();

    public abstract void sendCmd(String cmd);

    /**
     * The device type, for the GATT callback.
     */
    public DeviceType deviceType() {
        return getDeviceType();
    }

    public BleListener getBleListener() {
        return mBleListener;
    }

    private boolean bluetoothReady() {
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            mBleListener.onError(getDeviceType(), "Bluetooth is not enabled");
            return false;
        }
        return true;
    }

    /**
     * 开始扫描。A scan already running is restarted.
     */
    public void startLeScan() {
        if (!bluetoothReady()) {
            return;
        }
        stopLeScan();
        foundDevice = false;
        scanning = true;
        LogUtils.d(TAG, "startLeScan");
        mBluetoothAdapter.startLeScan(this);
        mHandler.postDelayed(scanTimeoutTask, SCAN_TIMEOUT_MS);
    }

    /**
     * 停止扫描
     */
    public void stopLeScan() {
        mHandler.removeCallbacks(scanTimeoutTask);
        if (scanning && mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(this);
        }
        scanning = false;
    }

    /**
     * 连接设备. Any earlier link is closed first, without a disconnect report.
     */
    public void connect(String address) {
        if (!bluetoothReady()) {
            return;
        }
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            mBleListener.onError(getDeviceType(), "Invalid device address: " + address);
            return;
        }
        closeGatt();
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        LogUtils.d(TAG, "connect " + address);
        mBluetoothGatt = device.connectGatt(mContext, false, GetGattCallback());
    }

    private void closeGatt() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    /**
     * 断开连接. The GATT is closed here, so the disconnect is reported here rather than by the
     * GATT callback.
     */
    public void resetGatt() {
        stopLeScan();
        closeGatt();
        mBleListener.onDisconnected(getDeviceType());
    }

    /**
     * 取消扫描或连接. Nothing is reported.
     */
    public void cancelConnect() {
        stopLeScan();
        closeGatt();
    }
}
