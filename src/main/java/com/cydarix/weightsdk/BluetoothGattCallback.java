/*
 * Translates Android GATT events into calls on one BLEDevice. A connection triggers service
 * discovery. Discovery enables notifications on the notify characteristic and records the write
 * characteristic. Only a successful write of the notify descriptor then calls onConnected, so the
 * device is reported connected only once notifications are on. Notify, write and read events on
 * characteristics are passed to device.asyncAct, tagged with the matching ASYNC_ACTS value.
 */
package com.cydarix.weightsdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.UUID;

class BluetoothGattCallback extends android.bluetooth.BluetoothGattCallback {
    BLEDevice device;
    BluetoothGattCallback(BLEDevice device) {
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        super.onConnectionStateChange(gatt, status, newState);
        device.gatt = gatt;
        device.nativeState = newState;
        // 2 and 0 are BluetoothProfile's STATE_CONNECTED and STATE_DISCONNECTED; the connecting
        // and disconnecting states in between are only recorded in nativeState.
        if (newState == 2) { // Connected
            device.onConnecting();
            gatt.discoverServices();
        }else if (newState == 0) { // Disconnected
            device.onDisconnected();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status != BluetoothGatt.GATT_SUCCESS) return;
        BluetoothGattService service = gatt.getService(device.serviceUUID);
        device.notifyCharacteristic =
                service.getCharacteristic(device.notifyCharacteristicUUID);
        // Notifications need both this local switch and the descriptor write below. If the local
        // switch fails, the method returns before the write characteristic is stored or
        // serviceDiscovered is set.
        boolean ret = gatt.setCharacteristicNotification(device.notifyCharacteristic, true);
        if (!ret) return;
        BluetoothGattDescriptor descriptor =
                device.notifyCharacteristic
                        .getDescriptor(device.notifyDescriptorUUID);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // The descriptor write completes asynchronously, and its result arrives in
        // onDescriptorWrite.
        gatt.writeDescriptor(descriptor);
        device.writeCharacteristic =
                service.getCharacteristic(device.writeCharacteristicUUID);
        device.serviceDiscovered = true;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        characteristic.getStringValue(0);
        device.asyncAct(BLERPC.ASYNC_ACTS.NOTIFY, characteristic);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        device.asyncAct(BLERPC.ASYNC_ACTS.WRITE, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        device.asyncAct(BLERPC.ASYNC_ACTS.READ, characteristic);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public void onServiceChanged(BluetoothGatt gatt) {
        super.onServiceChanged(gatt);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        UUID uuid = descriptor.getUuid();
        // A failed descriptor write, or a write to any other descriptor, leaves onConnected
        // uncalled.
        if (uuid.equals(device.notifyDescriptorUUID) && status == BluetoothGatt.GATT_SUCCESS) {
            device.onConnected();
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }
}
