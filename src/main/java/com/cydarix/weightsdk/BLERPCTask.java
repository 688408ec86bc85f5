/*
 * Runs one request over a GATT connection on its own thread. The caller configures it with the
 * chained setters and then starts the thread. The thread writes the body's bracketed text to the
 * characteristic, waits 40 seconds, and reports "RPC Timeout" through rpc.errorTask. Write
 * failures go through the same errorTask path at once. EventListener is the result sink, and its
 * methods do nothing by default, so an implementation such as the one BLERPCCallback.wrap builds
 * overrides only what it needs.
 */
package com.cydarix.weightsdk;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.ArrayList;

class BLERPCTask extends Thread {
    EventListener eventListener;

    static final int RESPONSE_NOTIFY = 0;
    static final int RESPONSE_NO = 1;
    static final int ACTION_WRITE = 0; // requires .setData()
    static final int ACTION_READ = 1;
    BluetoothGatt gatt;
    BluetoothGattCharacteristic characteristic;
    BluetoothGattCharacteristic responseCharacteristic;
    int action = ACTION_WRITE;
    int responseType = RESPONSE_NOTIFY;
    BLERPCBody body;
    String cachingBody = "";
    ArrayList<BLERPCBody> cachingBodies = new ArrayList<>();
    BLERPC rpc;

    BLERPCTask(int action) {
        this.action = action;
    }

    BLERPCTask(int action, BLERPC rpc, BluetoothGatt gatt,
               BluetoothGattCharacteristic characteristic,
               BluetoothGattCharacteristic responseCharacteristic)
    {
        this.action = action;
        this.rpc = rpc;
        this.gatt = gatt;
        this.characteristic = characteristic;
        this.responseCharacteristic = responseCharacteristic;
    }

    public BLERPCTask setRPC(BLERPC rpc) {
        this.rpc = rpc;
        return this;
    }

    public BLERPCTask setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
        return this;
    }

    public BLERPCTask setCharacteristic(BluetoothGattCharacteristic characteristic) {
        this.characteristic = characteristic;
        return this;
    }

    public BLERPCTask setResponseCharacteristic(BluetoothGattCharacteristic responseCharacteristic) {
        this.responseCharacteristic = responseCharacteristic;
        return this;
    }

    public BLERPCTask setResponseType(int type) {
        this.responseType = type;
        return this;
    }

    public BLERPCTask setNoResponse() {
        return setResponseType(RESPONSE_NO);
    }

    /**
     * Same as setBody(BLERPCBody)
     * @see BLERPCTask#setBody(String)
     * @see BLERPCTask#setBody(BLERPCBody)
     */
    public BLERPCTask setData(BLERPCBody body) {
        this.body = body;
        return this;
    }

    /**
     * The string must be in the bracketed comma form that BLERPCBody.toString produces, such as
     * [2,5,87.5]; the first and last characters are dropped without being checked.
     */
    public BLERPCTask setBody(String content) {
        return setBody(new BLERPCBody(content));
    }

    public BLERPCTask setBody(BLERPCBody body) {
        this.body = body;
        return this;
    }

    public BLERPCTask setCallback(EventListener eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    @Override
    public void run() {
        switch (action) {
            case ACTION_WRITE:
                this.write();
                break;
            case ACTION_READ:
                this.read();
                break;
        }
        try {
            // The thread stays alive for 40 seconds after sending, then reports the timeout
            // through the same errorTask path as the write failures.
            Thread.sleep(40000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        rpc.errorTask(this, "RPC Timeout");
    }

    private void write() {
        // WRITE_TYPE_DEFAULT asks for a write with response, so the stack reports completion
        // through onCharacteristicWrite.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        System.out.println("write: -> " + body.toString());
        // setValue fails locally before anything is sent. writeCharacteristic returns false when
        // the stack cannot queue the write, for example while another GATT operation is pending,
        // and that case is reported as Connection Busy.
        if (!characteristic.setValue(body.toString())) {
            rpc.errorTask(this, "SetValue Failed");
        }else if (!gatt.writeCharacteristic(characteristic)) {
            rpc.errorTask(this, "Connection Busy");
        }
    }

    private void read() {

    }

    interface EventListener {
        default void onSuccess(BLERPCBody body) { }

        default void onSuccess(ArrayList<BLERPCBody> body) { }

        default void onSuccess() { }

        default void onError(String error) { }
    }
}
