/*
 * Wraps one Android BluetoothDevice as a weighing-scale client that turns commands into queued
 * request bodies and turns incoming notifications into listener events. Each public command builds
 * a BLERPCBody from a frame code, a type code and optional values, then hands it through call() to
 * the inherited BLERPC queue, which runs one request at a time. Connection state comes from
 * nativeState and serviceDiscovered, which this class reads but does not write after
 * initialization. Notifications that match no pending request reach onUnknownNotify, which fans
 * them out by frame and type to every registered EventListener. A disconnect starts a three-second
 * timer that empties the request queue unless onConnected interrupts it first.
 */
package com.cydarix.weightsdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import com.cydarix.weightsdk.data.History;

import java.util.HashSet;
import java.util.UUID;

public class BLEDevice extends BLERPC {

    public enum WEIGHT_UNIT {
        KG,
        LB,
    }

    /**
     * Every callback defaults to a no-op, so an implementer overrides only the events it needs.
     * BLEManager.getDevice registers one listener per device that relays each event to the
     * manager's listeners with the device attached.
     */
    public interface EventListener {
        default void onConnecting() {}
        default void onConnected() {}
        default void onDisconnected() {}
        default void onMeasureProgress(int progress) {}
        default void onMeasureResult(History history) {}
        default void onWeightNotify(float kg, boolean stable) {}
        default void onOfflineMeasureNotify() {}
        default void onUnknownError(String error) {}
    }

    public BluetoothDevice nativeDevice;
    /**
     * Remembered only when connect() opens a new GATT; the no-argument connect() reuses it, so its
     * value is whatever the last new connection used, false before any.
     */
    private boolean autoConnect = false;
    /**
     * Holds the pending queue-clear timer started by onDisconnected and interrupted by
     * onConnected.
     */
    private Thread clearThread;
    /**
     * Starts as STATE_DISCONNECTED and is compared only with BluetoothGatt state constants;
     * together with serviceDiscovered it drives all four is* queries.
     */
    int nativeState = BluetoothGatt.STATE_DISCONNECTED;
    BluetoothGatt gatt;
    boolean serviceDiscovered = false;
    /**
     * A set, so adding the same listener twice registers it once, and the order in which listeners
     * are called is not defined.
     */
    HashSet<EventListener> eventListeners = new HashSet<>();

    final UUID serviceUUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    final UUID writeCharacteristicUUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    final UUID notifyCharacteristicUUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    final UUID notifyDescriptorUUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Both characteristics are passed as they stand into every task built by call(); they are not
     * assigned in this class.
     */
    BluetoothGattCharacteristic writeCharacteristic;
    BluetoothGattCharacteristic notifyCharacteristic;


    public BLEDevice(BluetoothDevice nativeDevice) {
        this.nativeDevice = nativeDevice;
    }

    public String getName() {
        return nativeDevice.getName();
    }

    public String getAddress() {
        return nativeDevice.getAddress();
    }

    public boolean isAutoConnect() {
        return autoConnect;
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

    /**
     * Returns silently while connected or connecting. With an existing gatt it reconnects that
     * handle and leaves autoConnect unchanged; only when gatt is null does it store the flag and
     * open a new GATT whose callback is bound to this device.
     */
    public void connect(Context context, boolean autoConnect) {
        if (isConnected() || isConnecting()) return;
        if (gatt != null) {
            gatt.connect();
            return;
        }
        this.autoConnect = autoConnect;
        nativeDevice.connectGatt(context, autoConnect, new BluetoothGattCallback(this));
    }

    public void connect(boolean autoConnect) {
        // Relies on BLEManager.applicationContext, which is set by BLEManager.init or setContext.
        connect(BLEManager.applicationContext, autoConnect);
    }

    public void connect() {
        connect(autoConnect);
    }

    public void disconnect() {
        gatt.disconnect();
    }

    public boolean isConnected() {
        // A link that is up but whose services are not yet discovered counts as connecting, not
        // connected, so isConnected and isConnecting are never true together.
        return serviceDiscovered && nativeState == BluetoothGatt.STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return nativeState == BluetoothGatt.STATE_CONNECTING || (!serviceDiscovered && nativeState == BluetoothGatt.STATE_CONNECTED);
    }

    public boolean isDisconnected() {
        return nativeState == BluetoothGatt.STATE_DISCONNECTED;
    }

    public boolean isDisconnecting() {
        return nativeState == BluetoothGatt.STATE_DISCONNECTING;
    }


    void onConnecting() {
        for (EventListener eventListener : eventListeners) {
            eventListener.onConnecting();
        }
    }

    void onConnected() {
        // Cancels a pending queue clear, so requests queued before a brief drop survive if the
        // link returns within three seconds.
        if (clearThread != null && clearThread.isAlive()) clearThread.interrupt();
        for (EventListener eventListener : eventListeners) {
            eventListener.onConnected();
        }
    }

    void onDisconnected() {
        // clear the task queue if the device does not reconnect within 3 seconds
        if (clearThread == null || !clearThread.isAlive() || clearThread.isInterrupted()) {
            clearThread = new Thread(() -> {
                try {
                    Thread.sleep(3000);
                    // clear() fails the running task and every queued task with "Queue Clear" and
                    // drops partial response text.
                    clear();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            });
            clearThread.start();
        }

        for (EventListener eventListener : eventListeners) {
            eventListener.onDisconnected();
        }
    }

    /**
     * Binds the task to the current gatt and characteristics at queue time and returns false only
     * when the queue rejects it. The write acknowledgement in BLERPC.asyncAct completes a task
     * only when its responseType is 1; other tasks finish through a response parsed in onChunk.
     */
    boolean call(BLERPCBody body, int responseType, BLERPCTask.EventListener eventListener) {
        BLERPCTask task = new BLERPCTask(0).setRPC(this).setGatt(gatt).setCharacteristic(writeCharacteristic)
                .setResponseCharacteristic(notifyCharacteristic).setBody(body).setResponseType(responseType)
                .setCallback(eventListener);
        return addTask(task);
    }
    boolean call(BLERPCBody body, BLERPCTask.EventListener eventListener) {
        return call(body, 0, eventListener);
    }
    boolean call(String bodyString, BLERPCTask.EventListener eventListener) {
        return call(new BLERPCBody(bodyString), eventListener);
    }


    /**
     *  Sends the last byte of the MAC address plus one.
     */
    public boolean handshake(BLERPCCallback.Handshake callback) {
        // The last colon-separated part of the MAC is parsed as hex, so "AA:BB:CC:DD:EE:0F" gives
        // 15 and the body carries 16; "FF" gives 255 and sends 256, with no wrap to one byte.
        int value = Integer.valueOf(nativeDevice.getAddress().split(":")[5],16);
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("1").addValue(value+1);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean getBattery(BLERPCCallback.Battery callback) {
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("5");
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean switchUnit(WEIGHT_UNIT unit, BLERPCCallback callback) {
        // Any unit other than LB sends "1"; LB sends "2".
        String value = "1";
        switch(unit) {
            case LB: value = "2"; break;
        }
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("7").addValue(value);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean startCorrecting(BLERPCCallback callback) {
        // startCorrecting and endCorrecting send the same frame and type and differ only in the
        // value, "1" to start and "0" to end.
        BLERPCBody body = new BLERPCBody().setFrame("3").setType("6").addValue("1");
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean correctingZero(BLERPCCallback callback) {
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("4");
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean correctingWeight(float kg, BLERPCCallback callback) {
        BLERPCBody body = new BLERPCBody().setFrame("3").setType("1").addValue(kg);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean endCorrecting(BLERPCCallback callback) {
        BLERPCBody body = new BLERPCBody().setFrame("3").setType("6").addValue("0");
        return call(body, BLERPCCallback.wrap(callback));
    }

    @Deprecated
    public boolean getHistory(boolean isLatest, int limitation, BLERPCCallback.History callback) {
        // isLatest true sends 1 and false sends 2, followed by limitation as given.
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("2").addValue(isLatest ? 1 : 2).addValue(limitation);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean getHistory(BLERPCCallback.History callback) {
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("2");
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean getHealthStatistics(int dateFrom, int dateTo, int order, int limitation, BLERPCCallback.HealthStatistics callback) {
        // order is reduced to 0 or 1, so 0 stays 0 and any other value, such as 5 or -1, is sent
        // as 1; the other three values are sent unchanged.
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("3").addValue(dateFrom).addValue(dateTo).addValue(order == 0 ? 0 : 1).addValue(limitation);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean syncTime(long epoch, BLERPCCallback callback) {
        // The epoch is sent as given; its unit is not checked here.
        BLERPCBody body = new BLERPCBody().setFrame("2").setType("11").addValue(epoch);
        return call(body, BLERPCCallback.wrap(callback));
    }

    public boolean pCorrecting(BLERPCCallback callback) {
        // The p-prefixed commands carry no values and differ only in their frame-3 type code.
        return call(new BLERPCBody().setFrame("3").setType("8"), BLERPCCallback.wrap(callback));
    }

    public boolean pClearHistory(BLERPCCallback callback) {
        return call(new BLERPCBody().setFrame("3").setType("9"), BLERPCCallback.wrap(callback));
    }

    public boolean pCorrectingCircuit(BLERPCCallback callback) {
        return call(new BLERPCBody().setFrame("3").setType("4"), BLERPCCallback.wrap(callback));
    }

    public boolean pImpedanceTesting(BLERPCCallback callback) {
        return call(new BLERPCBody().setFrame("3").setType("5"), BLERPCCallback.wrap(callback));
    }

    public boolean pHandlerTesting(BLERPCCallback callback) {
        return call(new BLERPCBody().setFrame("3").setType("10"), BLERPCCallback.wrap(callback));
    }

    public boolean pSpeakerTesting(BLERPCCallback callback) {
        return call(new BLERPCBody().setFrame("3").setType("11"), BLERPCCallback.wrap(callback));
    }


    void onMeasureNotify(BLERPCBody notify) {
        // Progress is read from value index 2 of the notification body.
        int progress = notify.getIntValue(2);
        for (EventListener eventListener: eventListeners) {
            eventListener.onMeasureProgress(progress);
        }
    }

    void onMeasureResultNotify(BLERPCBody notify) {
        History history = new History(notify);
        for (EventListener eventListener: eventListeners) {
            eventListener.onMeasureResult(history);
        }
    }

    void onWeightNotify(BLERPCBody notify) {
        // Index 2 equal to 1 marks a stable reading and any other value unstable; the weight is
        // read from index 3 as kilograms and passed on without conversion.
        boolean stable = notify.getIntValue(2) == 1;
        float kg = notify.getFloatValue(3);
        for (EventListener eventListener: eventListeners) {
            eventListener.onWeightNotify(kg, stable);
        }
    }

    void onOfflineMeasureNotify() {
        for (EventListener eventListener: eventListeners) {
            eventListener.onOfflineMeasureNotify();
        }
    }

    void onUnknownErrorNotify(BLERPCBody notify) {
        // The whole body's text form is passed to listeners rather than a parsed error code.
        String error = notify.toString();
        for (EventListener eventListener: eventListeners) {
            eventListener.onUnknownError(error);
        }
    }

    @Override
    void onUnknownNotify(BLERPCBody notify) {
        // The base implementation in BLERPC does nothing.
        super.onUnknownNotify(notify);

        // Frame "1" is reported as an error; frame "2" is routed by its numeric type (8 weight, 9
        // offline measure, 6 progress, 10 result) and any other type or frame is dropped. A
        // non-numeric type makes Integer.parseInt throw NumberFormatException.
        if (notify.getFrame().equals("1")) {
            onUnknownErrorNotify(notify);
        }
        else if (notify.getFrame().equals("2")) {
            switch(Integer.parseInt(notify.getType())) {
                case 8:
                    onWeightNotify(notify);
                    break;
                case 9:
                    onOfflineMeasureNotify();
                    break;
                case 6:
                    onMeasureNotify(notify);
                    break;
                case 10:
                    onMeasureResultNotify(notify);
                    break;
            }
        }
    }
}
