/*
 * Runs a bound Android service that holds one BLE GATT connection to a device, sends it fixed
 * command frames, and turns its notifications into app-wide broadcasts. A client binds, gets the
 * instance through LocalBinder, calls initialize to fetch the default adapter, and then calls
 * connect with a device address. The GATT callback broadcasts connection changes and starts
 * service discovery once connected. On discovery it enables notifications on every characteristic
 * and writes startup commands to the characteristic whose UUID is ACTION_GATT_GATT_UUID. Each
 * incoming notification is routed by its eighth byte to one of the ACTION_DATA_* broadcasts, with
 * its remaining bytes as a comma-separated string, and the send methods do nothing while
 * bluetoothGatt is null.
 */
package com.melrirex.medisana.test.service

import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

class BluetoothLeService : Service() {
    /**
     * Log tag used by the service and its callback; initialize logs under the same literal text.
     */
    private val TAG :String= "WatchSDK"
    /**
     * Stays null until initialize succeeds, and connect returns false while it is null.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * One binder is created per service instance and handed to every client from onBind.
     */
    private val binder = LocalBinder()
    /**
     * Holds the current connection: connect replaces it and close clears it. The callback and the
     * send methods use this field rather than the gatt argument they receive.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * Set only by onConnectionStateChange, to STATE_CONNECTED or STATE_DISCONNECTED, and starts
     * out disconnected.
     */
    var connectionState = STATE_DISCONNECTED




    /**
     * Lets a client in the same process call the service instance directly after binding.
     */
    inner class LocalBinder: Binder() {
        fun getService(): BluetoothLeService {
            return this@BluetoothLeService
        }

    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    /**
     * Must run before connect. It returns false only when the device has no Bluetooth adapter, and
     * in that case connect keeps returning false.
     */
    fun initialize(): Boolean {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            Log.e("WatchSDK", "Unable to obtain a BluetoothAdapter.")
            return false
        }
        return true
    }


    /**
     * Returns true once a connection attempt has started, not once it succeeds; success arrives
     * later as ACTION_GATT_CONNECTED. Any earlier client is closed first, so only one GATT client
     * is held at a time.
     */
    fun connect(address: String): Boolean {
        return bluetoothAdapter?.let { adapter ->
            try {
                // getRemoteDevice throws IllegalArgumentException for a malformed address, and the
                // catch below turns that into false.
                val device = adapter.getRemoteDevice(address)
                // connect to the GATT server on the device
                bluetoothGatt?.close()
                // Passing false for autoConnect asks for a direct connection attempt rather than a
                // background wait for the device.
                bluetoothGatt = device.connectGatt(this, false, bluetoothGattCallback)
                // These returns leave connect itself, not just the let block, so the elvis branch
                // runs only when the adapter is null.
                return true
            } catch (exception: IllegalArgumentException) {
                Log.w(TAG, "找不到这个设备地址")
                return false
            }
        } ?: run {
            Log.w(TAG, "蓝牙适配器初始化失败")
            return false
        }

    }


    /**
     * Android calls these methods on a Bluetooth binder thread, not on the main thread.
     */
    private val bluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
            // Intermediate states such as connecting or disconnecting pass through without any
            // effect.
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    Log.w(TAG, "连接成功 STATE_CONNECTED")
                    connectionState = STATE_CONNECTED
                    broadcastUpdate(ACTION_GATT_CONNECTED)
                    // Discovery is asynchronous, and its result arrives in onServicesDiscovered,
                    // which does the notification setup and the startup writes.
                    bluetoothGatt?.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    Log.w(TAG, "已断开 STATE_DISCONNECTED")
                    connectionState = STATE_DISCONNECTED
                    broadcastUpdate(ACTION_GATT_DISCONNECTED)
                }
            }
        }

        // On failure only a log line is written; no broadcast is sent and no notifications are
        // enabled.
        override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.w(TAG, "连接设备服务和特征 GATT_SUCCESS")
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED)
                // Services are read from the stored bluetoothGatt, while the writes go through the
                // gatt argument; both are the same client when connect registered this callback.
                dataGattServices(gatt, getSupportedGattServices())
            } else {
                Log.w(TAG, "onServicesDiscovered received 状态: $status")
            }
        }
        override fun onCharacteristicRead(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // Reached only through readCharacteristic, and the value is only logged.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                val bytes = characteristic.value
                val hex = bytes.joinToString("") { "%02x".format(it) }
                Log.i(TAG, "onCharacteristicRead，16进制显示: $hex")
            }
        }

        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic
        ) {

            val bytes = characteristic.value
            val hex = bytes.joinToString("") { "%02x".format(it) }
            Log.i(TAG, "onCharacteristicChanged，16进制显示: $hex")

            // Converts the hex back into bytes, so bc holds the same signed values as bytes.
            var bc = hexStringToByteArray(hex)
            // The byte at index 7 selects the action, and the bytes from index 8 on become the
            // payload. Any other value drops the frame. For example, a frame whose eighth byte is
            // 21 goes out as ACTION_DATA_BATTERY.
            when(bc[7].toInt()){
                1->{
                    broadcastUpdateData(ACTION_DATA_HEARTRATE,dataToString(bc))
                }
                2->{
                    broadcastUpdateData(ACTION_DATA_BLOODPRESSURE,dataToString(bc))
                }
                3->{
                    broadcastUpdateData(ACTION_DATA_BLOODOXYGEN,dataToString(bc))
                }
                4->{
                    broadcastUpdateData(ACTION_DATA_SPORTS,dataToString(bc))
                }
                5->{
                    broadcastUpdateData(ACTION_DATA_SLEEP,dataToString(bc))
                }
                21->{
                    broadcastUpdateData(ACTION_DATA_BATTERY,dataToString(bc))
                }
                33->{
                    broadcastUpdateData(ACTION_DATA_HEARTRATE_HISTORY,dataToString(bc))
                }
                34->{
                    broadcastUpdateData(ACTION_DATA_BLOODPRESSURE_HISTORY,dataToString(bc))
                }
                35->{
                    broadcastUpdateData(ACTION_DATA_BLOODOXYGEN_HISTORY,dataToString(bc))
                }
                36->{
                    broadcastUpdateData(ACTION_DATA_SPORTS_HISTORY,dataToString(bc))
                }
                37->{
                    broadcastUpdateData(ACTION_DATA_SLEEP_HISTORY,dataToString(bc))
                }
                else->{
                }

            }

        }

        // Confirms writes from the startup sequence, sendCharacteristic and
        // sendWeatherCharacteristic; other statuses pass silently.
        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                Log.d(TAG, "写入成功")
            }
        }


    }
    /**
     * Appends the unsigned decimal value of every byte from index 8 on, each followed by a comma.
     * Example: payload bytes 0x48 and 0xFF give "72,255,", and a frame of eight bytes or fewer
     * gives an empty string.
     */
    fun dataToString(byteArray: ByteArray): String {
        var data_array_list = ""
        var bleRespData: Int;
        for (i in 8 until byteArray.size) {
            var a = byteArray[i].toInt()
            // Kotlin bytes are signed, so a byte of -1 becomes 255 here.
            bleRespData = if (a < 0) a + 256 else a
            data_array_list += bleRespData.toString() + ","
        }
        return data_array_list
    }


    /**
     * Runs once per successful discovery. It enables notifications on every characteristic, but
     * writes startup commands only to the one matching ACTION_GATT_GATT_UUID.
     */
    private fun dataGattServices(
        gatt: BluetoothGatt?,
        gattServices: List<BluetoothGattService>?,
    ) {
        if (gattServices == null) return
        var uuid: String?

        for (gattService in gattServices) {
            uuid = gattService?.uuid.toString()
            Log.e(TAG,"服务 UUID:"+uuid)
            // A service whose characteristics list is null is skipped.
            var gattCharacteristics = gattService?.characteristics.also { it } ?: continue
            for (gattCharacteristic in gattCharacteristics) {
                uuid = gattCharacteristic.uuid.toString()
                Log.e(TAG,"特征值 UUID:"+uuid)

                // Registers the client locally so that onCharacteristicChanged is delivered for
                // this characteristic.
                setCharacteristicNotification(gattCharacteristic, true)
                // UUID.toString yields lowercase text, so the constant must stay lowercase for
                // this comparison to match.
                if (uuid == ACTION_GATT_GATT_UUID) {
                    val current = LocalDateTime.now()
                    // The pattern yields 14 digits, placed between the fixed prefix and the
                    // trailing 0f; flag 7 of sendCharacteristic builds the same frame.
                    val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                    val formatted = current.format(formatter)
                    gattCharacteristic.value = TypeConversion.hexString2Bytes("4259010001000109"+formatted+"0f")
                    gatt?.writeCharacteristic(gattCharacteristic)
                    // A GATT client handles one operation at a time, so this second write waits a
                    // second for the first to finish. It runs on the main thread after the
                    // callback returns, and flag 6 of sendCharacteristic sends the same frame.
                    GlobalScope.launch(Dispatchers.Main){
                        delay(1000)
                        println("协程，同步电量")
                        //同步电量
                        gattCharacteristic.value = TypeConversion.hexString2Bytes("42590100010001140f")
                        gatt?.writeCharacteristic(gattCharacteristic)
                    }
                }
            }

        }
    }
    /**
     * Reads two hex characters per byte and ignores an odd trailing character. Example: "ff01"
     * gives the bytes -1 and 1. Non-hex characters throw NumberFormatException.
     */
    fun hexStringToByteArray(hexString: String): ByteArray {
        val len = hexString.length / 2
        val bytes = ByteArray(len)

        for (i in 0 until len) {
            val hexValue = hexString.substring(i * 2, i * 2 + 2)
            bytes[i] = hexValue.toInt(16).toByte()
        }

        return bytes
    }

    /**
     * Receivers read the payload from the "data" extra.
     */
    private fun broadcastUpdateData(action: String,data: String) {
        Log.e(TAG,"start broadcast:"+data)
        val intent = Intent(action).apply {
            putExtra("data",data)
        }
        sendBroadcast(intent)
    }


    /**
     * Sends only the action; the characteristic's properties are logged but not put into the
     * intent.
     */
    private fun broadcastUpdate(action: String, characteristic: BluetoothGattCharacteristic) {
        val intent = Intent(action)
        val flag = characteristic.properties
        Log.d(TAG, String.format("特征属性 Received flag: %d", flag))
        sendBroadcast(intent)
    }
    private fun broadcastUpdate(action: String) {
        val intent = Intent(action)
        sendBroadcast(intent)
    }


    /**
     * Null before connect and after close, and empty until discovery has completed.
     */
    fun getSupportedGattServices(): List<BluetoothGattService>? {
        return bluetoothGatt?.services
    }
    fun setCharacteristicNotification(characteristic: BluetoothGattCharacteristic,enabled: Boolean) {
        bluetoothGatt?.setCharacteristicNotification(characteristic,enabled) ?: run {
            Log.w(TAG, "蓝牙句柄未初始化 特征通知函数里边")
        } }

    /**
     * The result is delivered to onCharacteristicRead, which only logs it.
     */
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic) {
        bluetoothGatt?.readCharacteristic(characteristic) ?: run {
            Log.w(TAG, "蓝牙句柄为空")
        }


    }

    /**
     * Flags 1 to 7 each send one fixed frame to the ACTION_GATT_GATT_UUID characteristic. Flags 1
     * to 5 differ in a single byte, and flag 7 stamps the current time. Any other flag, or no
     * connection, sends nothing.
     */
    fun sendCharacteristic(getHealthHistoryDataFlag: Int) {


        when(getHealthHistoryDataFlag){
            1->{
                val data = TypeConversion.hexString2Bytes("4259010001000118010f")
                bluetoothGatt?.let{
                        bluetoothGatt ->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            2->{
                val data = TypeConversion.hexString2Bytes("4259010001000118020f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            3->{
                val data = TypeConversion.hexString2Bytes("4259010001000118030f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            4->{
                val data = TypeConversion.hexString2Bytes("4259010001000118040f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            5->{
                val data = TypeConversion.hexString2Bytes("4259010001000118050f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            6->{
                val data = TypeConversion.hexString2Bytes("42590100010001140f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            7->{

                val current = LocalDateTime.now()
                val formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                val formatted = current.format(formatter)
                val data = TypeConversion.hexString2Bytes("4259010001000109"+formatted+"0f")
                bluetoothGatt?.let{
                        bluetoothGatt->
                    val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
                    writeCharacteristic(bluetoothGatt,uuid,data)
                }
            }
            else->{

            }
        }



    }


    /**
     * Each UTF-8 byte becomes two lowercase hex digits, so "é" gives "c3a9".
     */
    fun stringToUtf8Hex(input: String): String {
        return input.toByteArray(Charsets.UTF_8).joinToString("") { "%02x".format(it) }
    }


    /**
     * Pads the lowercase hex form with leading zeros up to length characters and never cuts longer
     * values. Example: 10 with length 2 gives "0a", while 300 gives "12c".
     */
    fun intToFixedLengthHexString(number: Int, length: Int): String {
        val format = "%${length}s"
        val hexString = number.toString(16)
        return String.format(format, hexString).replace(" ", "0")
    }

    /**
     * Builds the frame as hex text in this order: a prefix, negativeplus and temperature as two
     * digits each, a fixed group, icon twice, and dateTime unchanged, so it must already be hex
     * digits. Then come area and city, each preceded by its UTF-8 byte count. Example: area "ab"
     * adds "026162".
     */
    fun sendWeatherCharacteristic(
        dateTime: String,
        icon: Int,
        negativeplus: Int,
        temperature: Int,
        area: String,
        city: String
    ) {
        val area_utf8hex=stringToUtf8Hex(area)
        val city_utf8hex=stringToUtf8Hex(city)
        val string = "4259010001000112"+intToFixedLengthHexString(negativeplus,2)+intToFixedLengthHexString(temperature,2)+
                "340203"+intToFixedLengthHexString(icon,2)+intToFixedLengthHexString(icon,2)+dateTime+
                intToFixedLengthHexString(area_utf8hex.length/2,2)+area_utf8hex+
                intToFixedLengthHexString(city_utf8hex.length/2,2)+city_utf8hex
        Log.e(TAG,string)
        val data = TypeConversion.hexString2Bytes(string)
        bluetoothGatt?.let{
                bluetoothGatt->
            val uuid = UUID.fromString(ACTION_GATT_GATT_UUID)
            writeCharacteristic(bluetoothGatt,uuid,data)
        }

    }

    /**
     * Writes to the first discovered characteristic with the given UUID, searching across all
     * services. It throws IllegalArgumentException when none matches, including before discovery,
     * when services is empty. The result arrives in onCharacteristicWrite.
     */
    fun writeCharacteristic(gatt: BluetoothGatt, characteristicUuid:UUID, data:ByteArray){
        val services = gatt.services

        val characteristicsList = mutableListOf<BluetoothGattCharacteristic>()

        for (service in services){
            val characteristics = service.characteristics

            characteristicsList.addAll(characteristics)
        }

        //Find the right uuid
        val characteristic = characteristicsList.firstOrNull{
            it.uuid == characteristicUuid
        }

        if(characteristic != null) {
            characteristic.value = data

            gatt.writeCharacteristic(characteristic)
        } else throw IllegalArgumentException("Characteristic not found")
    }


    /**
     * Runs once the last client unbinds, so a client that binds again must call connect.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly. close() is
        // invoked when the UI is disconnected from the Service.
        close()

        return super.onUnbind(intent)
    }


    /**
     * Clearing the field makes later send calls do nothing and keeps connect from closing the same
     * client twice.
     */
    private fun close() {
        bluetoothGatt?.let { gatt ->
            gatt.close()
            bluetoothGatt = null
        }
    }

    companion object {
        /**
         * These match the BluetoothProfile values for the disconnected and connected states.
         */
        private const val STATE_DISCONNECTED = 0
        private const val STATE_CONNECTED = 2
        const val ACTION_GATT_CONNECTED =
            "com.example.bluetooth.le.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED =
            "com.example.bluetooth.le.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED =
            "com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_HEARTRATE = "com.example.bluetooth.le.ACTION_DATA_HEARTRATE"
        const val ACTION_DATA_BLOODPRESSURE = "com.example.bluetooth.le.ACTION_DATA_BLOODPRESSURE"
        const val ACTION_DATA_BLOODOXYGEN = "com.example.bluetooth.le.ACTION_DATA_BLOODOXYGEN"
        const val ACTION_DATA_SPORTS = "com.example.bluetooth.le.ACTION_DATA_SPORTS"
        const val ACTION_DATA_SLEEP = "com.example.bluetooth.le.ACTION_DATA_SLEEP"
        const val ACTION_DATA_BATTERY = "com.example.bluetooth.le.ACTION_DATA_BATTERY"
        const val ACTION_DATA_HEARTRATE_HISTORY = "com.example.bluetooth.le.ACTION_DATA_HEARTRATE_HISTORY"
        const val ACTION_DATA_BLOODPRESSURE_HISTORY = "com.example.bluetooth.le.ACTION_DATA_BLOODPRESSURE_HISTORY"
        const val ACTION_DATA_BLOODOXYGEN_HISTORY = "com.example.bluetooth.le.ACTION_DATA_BLOODOXYGEN_HISTORY"
        const val ACTION_DATA_SPORTS_HISTORY = "com.example.bluetooth.le.ACTION_DATA_SPORTS_HISTORY"
        const val ACTION_DATA_SLEEP_HISTORY = "com.example.bluetooth.le.ACTION_DATA_SLEEP_HISTORY"
        const val ACTION_DATA_AVAILABLE =
            "com.example.bluetooth.le.ACTION_DATA_AVAILABLE"
        /**
         * The characteristic every command is written to; finding it during discovery triggers the
         * startup writes.
         */
        const val ACTION_GATT_GATT_UUID =
            "0000ad01-0000-1000-8000-00805f9b34fb"
        const val ACTION_GATT_SERVICES_UUID =
            "0000ad00-0000-1000-8000-00805f9b34fb"
    }

}
