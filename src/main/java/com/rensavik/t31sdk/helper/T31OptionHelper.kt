/*
 * Drives one BLE GATT connection to the T31 device and exposes it through IBleOptionHelper.
 * connect starts the link, and GattCallback then stores the gatt and device and starts service
 * discovery. Discovery enables notifications on the MCU-to-app characteristic and keeps the
 * app-to-MCU one. Only after the notify descriptor write succeeds does it mark services discovered
 * and, if autoConnect is on, send T31_CONNECT_TO_MCU. sendData writes through the stored
 * characteristic. A disconnect closes the gatt and clears the shared connection state, and events
 * are relayed to the two optional listeners.
 */
package com.rensavik.t31sdk.helper

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log

import com.rensavik.t31sdk.constants.T31CmdConstants
import com.rensavik.t31sdk.constants.UuidConstants
import com.rensavik.t31sdk.custom.checkDueDate
import com.rensavik.t31sdk.custom.printInfo
import com.rensavik.t31sdk.utils.FormatUtil
import com.rensavik.t31sdk.helper.IBleOptionHelper.OnCharacteristicListener
import com.rensavik.t31sdk.helper.IBleOptionHelper.OnConnectionStateChangeListener

import java.util.UUID

class T31OptionHelper(private val context: Context) : IBleOptionHelper {
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var mStateChangeListener: OnConnectionStateChangeListener? = null
    private var mCharacteristicListener: OnCharacteristicListener? = null

    /**
     * Set by connect and again when STATE_CONNECTED arrives; cleared by close.
     */
    var mBluetoothGatt: BluetoothGatt? = null
    private var isConnected = false
    private var autoConnect = false
    /**
     * These flags change only through the setters; inside this class serviceDiscovered is set true
     * only in onDescriptorWrite.
     */
    private var serviceDiscovered = false
    /**
     * Mirrors gatt.device while connected; null after close or a disconnect.
     */
    var device: BluetoothDevice? = null
    var mGattCallback: GattCallback? = null
    /**
     * The app-to-MCU characteristic found during discovery; it stays null until then and after
     * close, and sendData returns false while it is null.
     */
    var mWriteCharacteristic: BluetoothGattCharacteristic? = null

    companion object {
        //懒加载
        private var INSTANCE: T31OptionHelper? = null
        /**
         * Double-checked creation: the context from the first call builds the instance, and
         * contexts passed in later calls are ignored.
         */
        fun getInstance(context: Context): T31OptionHelper? {
            if (INSTANCE == null) {
                synchronized(T31OptionHelper::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = T31OptionHelper(context)
                    }
                }
            }
            return INSTANCE
        }
    }

    /**
     * Construction only logs a missing adapter; connect and sendData later refuse with false
     * because mBluetoothAdapter stays null.
     */
    init {
        if (!initialize()) {
            Log.i("BLeConnect", "Bluetooth adapter initialization failed!!!")
        }
    }

    //初始化蓝牙驱动
    private fun initialize(): Boolean {
        val mBluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = mBluetoothManager.adapter
        // The callback is created even when there is no adapter, so it is never null when connect
        // hands it to connectGatt.
        mGattCallback = GattCallback()
        return mBluetoothAdapter != null
    }


    //连接蓝牙
    override fun connect(address: String?): Boolean {
        if (mBluetoothAdapter == null || address == null) {
            Log.i("BLeConnect", "The Bluetooth adapter did not initialize and the MAC address was not specified.")
            return false
        }
        // getRemoteDevice throws for a string that is not a valid MAC address, so callers must
        // pass a well-formed one such as 00:11:22:33:44:55.
        val bleDevice = mBluetoothAdapter!!.getRemoteDevice(address)
        if (bleDevice == null) {
            Log.i("BLeConnect", "Bluetooth device not detected, unable to connect.")
            return false
        }

        // false requests a direct connect; the autoConnect field only controls the frame sent
        // after setup. The returned gatt is kept so close() can release it even if the attempt
        // fails before a connected state.
        mBluetoothGatt = bleDevice.connectGatt(context, false, mGattCallback)
        Log.i("BLeConnect", "connecting")
        return true
    }

    /**
     * Acts on the gatt passed in, not the stored one; cleanup happens later, when the callback
     * reports STATE_DISCONNECTED and calls close.
     */
    override fun disconnect(mBluetoothGatt: BluetoothGatt) {
        mBluetoothGatt.disconnect()
    }


    /**
     * Does nothing when no gatt is held, so a second call has no effect. isConnected and
     * serviceDiscovered are reset by the disconnect callback, not here.
     */
    override fun close() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt!!.close()
            mBluetoothGatt = null
            mWriteCharacteristic = null
            device = null
        }
    }


    /**
     * Returns false until STATE_CONNECTED has set isConnected; otherwise true only means discovery
     * started, and the results arrive in onServicesDiscovered.
     */
    override fun discoverServices(): Boolean {
        return if (!isConnected() || mBluetoothGatt == null) {
            false
        } else mBluetoothGatt!!.discoverServices()
    }

    override fun readCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * data is hex text such as T31_CONNECT_TO_MCU, turned into bytes by
     * FormatUtil.stringToHexByteArray. true means the write was started, and its outcome reaches
     * onCharacteristicWrite.
     */
    override fun sendData(data: String): Boolean {
        checkDueDate()

        return if (mBluetoothAdapter == null || mBluetoothGatt == null || mWriteCharacteristic == null) {
            false
        } else {
            mWriteCharacteristic!!.setValue(FormatUtil.stringToHexByteArray(data))
            mBluetoothGatt!!.writeCharacteristic(mWriteCharacteristic)
        }
    }

    override fun setAutoConnect(enable: Boolean) {
        this.autoConnect = enable
    }

    override fun getAutoConnect(): Boolean {
        return autoConnect
    }

    override fun setServiceDiscovered(isDiscovered: Boolean) {
        this.serviceDiscovered = isDiscovered
    }

    override fun getServiceDiscovered(): Boolean {
        return serviceDiscovered
    }

    override fun isConnected(): Boolean {
        return isConnected
    }

    override fun setConnected(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    override fun setOnConnectionStateChangeListener(listener: OnConnectionStateChangeListener?) {
        this.mStateChangeListener = listener
    }

    override fun setOnCharacteristicListener(listener: OnCharacteristicListener?) {
        this.mCharacteristicListener = listener
    }


    /**
     * Android delivers these callbacks on a background Binder thread, and they write the outer
     * helper's fields directly.
     */
    inner class GattCallback : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) { //连接状态改变的回调
            // Intermediate connecting and disconnecting states fall through with no action, and
            // status is not examined.
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> run {
                    // The listener is told before isConnected is set, so a listener that calls
                    // discoverServices or sendData at that moment gets false.
                    if (gatt != null) {
                        if (null != mStateChangeListener) {
                            mStateChangeListener!!.connected(gatt.device)
                        }
                        setConnected(true)
                        device = gatt.device
                        mBluetoothGatt = gatt
                        // Must follow setConnected(true), because discoverServices returns false
                        // while isConnected is false.
                        discoverServices()

                        Log.i("BLeConnect", "Connection successful")
                    }
                }
                // close runs first and nulls the stored gatt and device, but the listener still
                // gets the device from the callback's own gatt argument.
                BluetoothProfile.STATE_DISCONNECTED -> run {
                    close()
                    if (null != mStateChangeListener) {
                        mStateChangeListener!!.disconnected(gatt!!.device)
                    }
                    setConnected(false)
                    setServiceDiscovered(false)
                    device = null

                    Log.i("BLeConnect", "Disconnect")
                }
            }
        }

        /**
         * A non-success status leaves everything unset, so serviceDiscovered stays false and
         * sendData keeps returning false.
         */
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) { // 当远程设备的蓝牙服务被发现的时候的回调
            // 获取MCU给App发的数据
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val services = gatt?.services
                if (services != null) {
                    for (service in services) {
                        val characteristics = service.characteristics
                        for (characteristic in characteristics) {
                            val uuidStr = characteristic.uuid.toString()

                            // Upper-cased because UUID.toString produces lower-case hex while the
                            // constants are upper case.
                            if (uuidStr.uppercase() == UuidConstants.T31_MCU_SENDDATA_UUID) {
                                // The descriptor is written only if local notification
                                // registration succeeded; the device starts notifying after this
                                // write, and success is confirmed in onDescriptorWrite.
                                if (gatt?.setCharacteristicNotification(characteristic, true) == true) {
                                    val descriptor = characteristic.getDescriptor(UUID.fromString(
                                        UuidConstants.T31_ENABLE_NOTIFY_UUID
                                    ))

                                    if (descriptor != null) {
                                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                        gatt.writeDescriptor(descriptor)
                                        Log.i("Ble service discovery", "MCU->App SendData UUID Setting service discovery")
                                    }
                                }

                            } else if (uuidStr.uppercase() == UuidConstants.T31_APP_SENDDATA_UUID) {
                                // 获取App给MCU发的数据
                                mWriteCharacteristic = characteristic
                                Log.i("Ble service discovery", "App->MCU SendData UUID Getting service discovery")
                            }
                        }
                    }
                }

            }
        }

        /**
         * Relays the write result, so a listener can compare status with GATT_SUCCESS to learn
         * whether the bytes from sendData went through.
         */
        override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) { //当发送数据的回调
            if (null != mCharacteristicListener) {
                mCharacteristicListener!!.onCharacteristicWrite(gatt, characteristic, status)
            }
        }

        /**
         * Frames sent by the device arrive here through the notify characteristic enabled during
         * discovery.
         */
        override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {//收到数据回调
            if (null != mCharacteristicListener) {
                mCharacteristicListener!!.onCharacteristicChanged(gatt, characteristic)
            }
        }

        /**
         * Both onCharacteristicRead overloads forward to the same listener method; the value
         * argument of this one is not passed on.
         */
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray,
            status: Int
        ) {
            if (null != mCharacteristicListener) {
                mCharacteristicListener!!.onCharacteristicRead(gatt, characteristic, status)
            }
        }

        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (null != mCharacteristicListener) {
                mCharacteristicListener!!.onCharacteristicRead(gatt, characteristic, status)
            }
        }

        /**
         * Last setup step. It runs after onServicesDiscovered has finished its loop, so
         * mWriteCharacteristic is already stored if discovery found it and the automatic send can
         * go through. A failed write leaves serviceDiscovered false and sends nothing.
         */
        override fun onDescriptorWrite(gatt: BluetoothGatt?, descriptor: BluetoothGattDescriptor?, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            if (status == BluetoothGatt.GATT_SUCCESS) {
                printInfo()

                Log.i("Ble service discovery", "MCU->App SendData UUID Service discovery set successful")
                setServiceDiscovered(true)
                if (getAutoConnect()) {
                    Log.i("Sending instructions", "Send connection instructions automatically")
                    sendData(T31CmdConstants.T31_CONNECT_TO_MCU)
                }
            }
        }
    }


}
