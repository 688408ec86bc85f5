/*
 * Carries one GATT connection for CFT308Ble from link-up to the readings, and reports each stage
 * to the listener that CFT308Ble holds, tagged with its device type. The steps run in a fixed
 * order, and each callback starts the next one: connecting starts service discovery, and discovery
 * starts the indication write. The write's result then gives onInitialized or onError. Only after
 * that do onCharacteristicChanged calls bring measurements. A failure at any step reports onError
 * and ends the chain without a retry.
 */
package com.belsavex.cft308blelibrary.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.utils.LogUtils;

import java.util.UUID;

/**
 * Link set-up for the thermometer: discover services, turn on indications of the temperature
 * measurement characteristic (Health Thermometer service), then pass every indication on as a
 * measurement.
 */
public class CFT308GattCallback extends BluetoothGattCallback {

    private static final String TAG = CFT308GattCallback.class.getSimpleName();

    public static final UUID HEALTH_THERMOMETER_SERVICE = UUID.fromString("00001809-0000-1000-8000-00805f9b34fb");
    public static final UUID TEMPERATURE_MEASUREMENT = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Used only to reach the listener and the device type for every report.
     */
    private final CFT308Ble mBle;

    public CFT308GattCallback(CFT308Ble ble) {
        mBle = ble;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        LogUtils.d(TAG, "onConnectionStateChange status=" + status + " newState=" + newState);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closing frees the GATT client for this link. The disconnect is reported here, unlike
            // resetGatt in BaseBle, which reports its own.
            gatt.close();
            mBle.getBleListener().onDisconnected(mBle.deviceType());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mBle.getBleListener().onError(mBle.deviceType(), "Service discovery failed: " + status);
            return;
        }
        BluetoothGattService service = gatt.getService(HEALTH_THERMOMETER_SERVICE);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(TEMPERATURE_MEASUREMENT);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // One null check covers a missing service, characteristic or configuration descriptor,
        // because each lookup yields null once the one before it did.
        if (descriptor == null) {
            mBle.getBleListener().onError(mBle.deviceType(), "Temperature measurement characteristic not found");
            return;
        }
        // Both steps are needed: the local flag routes incoming values to onCharacteristicChanged,
        // and the descriptor write asks the thermometer to start sending.
        gatt.setCharacteristicNotification(characteristic, true);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        gatt.writeDescriptor(descriptor);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // This is the only descriptor the class writes, so success here means the link is ready
        // for readings.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            mBle.getBleListener().onInitialized(mBle.deviceType());
        } else {
            mBle.getBleListener().onError(mBle.deviceType(), "Enabling indications failed: " + status);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (TEMPERATURE_MEASUREMENT.equals(characteristic.getUuid())) {
            // The bytes pass on raw; CFT308ParseData.parseTemp reads this record format.
            mBle.getBleListener().onDataResponse(mBle.deviceType(), characteristic.getValue());
        }
    }
}
