/*
 * Front end that callers drive, which also receives the ble's callbacks as its BleListener. Public
 * calls pick a factory, getCommand turns it into a command bound to the single CFT308Ble, and the
 * command is executed. bindDevice scans, connects to the first matching device and reports it,
 * while connectDevice goes straight to a known MAC address. Callbacks go to whichever listeners
 * the last flow installed, and previousBluetoothState supplies the old value for each
 * onStateChanged.
 */
package com.belsavex.cft308blelibrary.cmd.invoker;

import android.content.Context;

import com.belsavex.cft308blelibrary.Device.CFT308Device;
import com.belsavex.cft308blelibrary.R;
import com.belsavex.cft308blelibrary.base.BleListener;
import com.belsavex.cft308blelibrary.base.DeviceType;
import com.belsavex.cft308blelibrary.ble.CFT308Ble;
import com.belsavex.cft308blelibrary.cmd.command.CFT308BaseCommand;
import com.belsavex.cft308blelibrary.cmd.command.CFT308ConnectDeviceCommand;
import com.belsavex.cft308blelibrary.cmd.factory.CFT308ConnectDeviceCommandFactory;
import com.belsavex.cft308blelibrary.cmd.factory.CFT308CreateCommandListener;
import com.belsavex.cft308blelibrary.cmd.factory.CFT308DisconnectDeviceCommandFactory;
import com.belsavex.cft308blelibrary.cmd.factory.CFT308ScanBleCommandFactory;
import com.belsavex.cft308blelibrary.cmd.listener.CFT308BindDeviceListener;
import com.belsavex.cft308blelibrary.cmd.listener.CFT308CommandListener;
import com.belsavex.cft308blelibrary.cmd.listener.CFT308ConnectDeviceListener;
import com.belsavex.cft308blelibrary.cmd.listener.CFT308DisconnectCommandListener;
import com.belsavex.cft308blelibrary.cmd.parse.CFT308ParseData;

public class CFT308Invoker implements BleListener {

    private final static String TAG = CFT308Invoker.class.getSimpleName();

    /**
     * State codes passed to onStateChanged, each a distinct bit value. A bind runs FREE to
     * SCANNING to FOUND_DEVICE to CONNECTING_DEVICE, then reports CONNECT_SUCCESS to
     * MEASURE_COMPLETE for each reading.
     */
    public static final int BLUETOOTH_FREE = 0;

    public static final int BLUETOOTH_SCANNING = 2;

    public static final int BLUETOOTH_FOUND_DEVICE = 4;

    public static final int BLUETOOTH_CONNECTING_DEVICE = 8;

    public static final int BLUETOOTH_CONNECT_SUCCESS = 0x40;

    public static final int BLUETOOTH_MEASURE_COMPLETE = 0x80;


    private static final int CHECK_DEVICE_SN = 0x01;

    private Context mContext;

    private CFT308Ble CFT308Ble;

    private CFT308BaseCommand c208Command, previousCommand;
    private CFT308Device CFT308Device;

    private CFT308BindDeviceListener c208BindDeviceListener;
    private CFT308ConnectDeviceListener c208ConnectDeviceListener;
    private CFT308CommandListener cft308CommandListener;
    private CFT308DisconnectCommandListener cft308DisconnectCommandListener;

    /**
     * Last state sent to a listener; it becomes the old state in the next report.
     */
    private int previousBluetoothState = BLUETOOTH_FREE;
    /**
     * False during a bind flow and true during a connect flow; onDataResponse uses it to pick the
     * listener.
     */
    private boolean bindOrConnectState = false;

    public CFT308Invoker(Context context) {
        mContext = context;
        // The invoker registers itself as the ble's listener, so scan, connect and data callbacks
        // arrive here.
        CFT308Ble = new CFT308Ble(context, this);
        CFT308Device = new CFT308Device( );
    }

    /**
     * 取消扫描或连接蓝牙设备
     */
    public void cancelConnect() {
        CFT308Ble.cancelConnect();
    }


    /**
     * 绑定设备
     */
    public void bindDevice(CFT308BindDeviceListener c208BindDeviceListener) {
        CFT308Device = new CFT308Device( );
        bindOrConnectState = false;
        this.c208BindDeviceListener = c208BindDeviceListener;
        // The bind listener also acts as the generic command listener for onError and unexpected
        // disconnects. Clearing the other two listeners makes those callbacks take the bind path.
        this.cft308CommandListener = c208BindDeviceListener;
        this.cft308DisconnectCommandListener = null;
        this.c208ConnectDeviceListener = null;
        c208Command = getCommand(new CFT308ScanBleCommandFactory());
        c208Command.execute();
        // The old state is always reported as FREE here, whatever previousBluetoothState held.
        this.c208BindDeviceListener.onStateChanged(BLUETOOTH_FREE, BLUETOOTH_SCANNING);
        previousBluetoothState = BLUETOOTH_SCANNING;
    }

    /**
     * 连接设备
     *
     * @param C208Device
     */
    public void connectDevice(CFT308Device C208Device, CFT308ConnectDeviceListener c208ConnectDeviceListener) {
        bindOrConnectState = true;
        this.c208ConnectDeviceListener = c208ConnectDeviceListener;
        this.cft308CommandListener = c208ConnectDeviceListener;
        this.cft308DisconnectCommandListener = null;
        this.c208BindDeviceListener = null;
        // The cast holds because this factory returns a CFT308ConnectDeviceCommand. The address is
        // set before execute so the command targets the saved device's MAC.
        CFT308ConnectDeviceCommand connectDeviceCommand = (CFT308ConnectDeviceCommand) getCommand(new CFT308ConnectDeviceCommandFactory());
        connectDeviceCommand.setAddress(C208Device.getDeviceMacAddress());
        connectDeviceCommand.execute();
        this.c208ConnectDeviceListener.onStateChanged(BLUETOOTH_FREE, BLUETOOTH_CONNECTING_DEVICE);
        previousBluetoothState = BLUETOOTH_CONNECTING_DEVICE;
    }

    /**
     * 断开连接
     */
    public void disconnectDevice(CFT308DisconnectCommandListener cft308DisconnectCommandListener) {
        // A non-null disconnect listener marks the next onDisconnected as requested rather than
        // unexpected.
        this.cft308DisconnectCommandListener = cft308DisconnectCommandListener;
        c208Command = getCommand(new CFT308DisconnectDeviceCommandFactory());
        c208Command.execute();
    }


    /**
     * 搜索到设备
     *
     * @param deviceType
     */
    @Override
    public void onFoundDevice(DeviceType deviceType, String address, String name) {
        // Relies on a bind being in progress, since c208BindDeviceListener is set only by
        // bindDevice and cleared by connectDevice. With CFT308Ble, this runs on the worker thread
        // started for the matching scan result.
        c208BindDeviceListener.onStateChanged(BLUETOOTH_SCANNING, BLUETOOTH_FOUND_DEVICE);
        previousBluetoothState = BLUETOOTH_FOUND_DEVICE;
        // The found address and name are stored in the record handed over by onBindDeviceSuccess;
        // that record can later be passed to connectDevice, which reads its MAC address.
        CFT308Device.setDeviceMacAddress(address);
        CFT308Device.setDeviceName(name);
        CFT308ConnectDeviceCommand connectDeviceCommand = (CFT308ConnectDeviceCommand) getCommand(new CFT308ConnectDeviceCommandFactory());
        connectDeviceCommand.setAddress(address);
        connectDeviceCommand.execute();
        c208BindDeviceListener.onBindDeviceSuccess(CFT308Device);
        c208BindDeviceListener.onStateChanged(BLUETOOTH_FOUND_DEVICE, BLUETOOTH_CONNECTING_DEVICE);
        previousBluetoothState = BLUETOOTH_CONNECTING_DEVICE;
    }

    /**
     * 扫描超时
     *
     * @param deviceType
     */
    @Override
    public void onScanTimeout(DeviceType deviceType) {
        // Only the bind flow scans, so a timeout goes to the bind listener with the localized
        // bind_device_fail text.
        c208BindDeviceListener.onBindDeviceFail(mContext.getString(R.string.bind_device_fail));
        c208BindDeviceListener.onStateChanged(previousBluetoothState, BLUETOOTH_FREE);
    }

    /**
     * 执行命令错误
     *
     * @param deviceType
     * @param error
     */
    @Override
    public void onError(DeviceType deviceType, String error) {
        // Goes to whichever listener the last bind or connect installed, and reports that flow's
        // current state as ending in FREE.
        cft308CommandListener.onError(error);
        cft308CommandListener.onStateChanged(previousBluetoothState, BLUETOOTH_FREE);
    }

    /**
     * 断开设备连接
     *
     * @param deviceType
     */
    @Override
    public void onDisconnected(DeviceType deviceType) {
        // Set only by disconnectDevice and cleared by bindDevice and connectDevice. If it is
        // present, the disconnect was requested and ends with onDisconnected; otherwise it reaches
        // the active flow as an error with the bleDisconnect text.
        if (cft308DisconnectCommandListener != null) {
            cft308DisconnectCommandListener.onStateChanged(previousBluetoothState, BLUETOOTH_FREE);
            previousBluetoothState = BLUETOOTH_FREE;
            cft308DisconnectCommandListener.onDisconnected();
        } else {
            cft308CommandListener.onStateChanged(previousBluetoothState, BLUETOOTH_FREE);
            cft308CommandListener.onError(mContext.getString(R.string.bleDisconnect));
            previousBluetoothState = BLUETOOTH_FREE;
        }
    }

    /**
     * 初始化设备完成
     *
     * @param deviceType
     */
    @Override
    public void onInitialized(DeviceType deviceType) {
        // Only the connect flow is told; in a bind flow this listener is null, so initialization
        // passes silently.
        if (c208ConnectDeviceListener != null)
            c208ConnectDeviceListener.onConnectedDeviceSuccess();
    }

    /**
     * 执行指令返回结果
     *
     * @param deviceType
     * @param data
     */
    @Override
    public void onCmdResponse(DeviceType deviceType, byte[] data) {

    }

    /**
     * 测量返回结果
     *
     * @param deviceType
     * @param responseBody
     */
    @Override
    public void onDataResponse(DeviceType deviceType, byte[] responseBody) {
        // Example: after connectDevice, bindOrConnectState is true, so the reading parsed by
        // parseTemp goes to the connect listener; after bindDevice it goes to the bind listener.
        // The old state is always given as CONNECT_SUCCESS, whatever was last reported.
        if (bindOrConnectState) {
            c208ConnectDeviceListener.onDataResponse(CFT308ParseData.parseTemp(responseBody));
            c208ConnectDeviceListener.onStateChanged(BLUETOOTH_CONNECT_SUCCESS, BLUETOOTH_MEASURE_COMPLETE);
            previousBluetoothState = BLUETOOTH_MEASURE_COMPLETE;
        } else {
            c208BindDeviceListener.onDataResponse(CFT308ParseData.parseTemp(responseBody));
            c208BindDeviceListener.onStateChanged(BLUETOOTH_CONNECT_SUCCESS, BLUETOOTH_MEASURE_COMPLETE);
            previousBluetoothState = BLUETOOTH_MEASURE_COMPLETE;
        }
    }

    /**
     * Every command is created against the one CFT308Ble made in the constructor, so all flows
     * share one connection.
     */
    private CFT308BaseCommand getCommand(CFT308CreateCommandListener factory) {
        return factory.createCommand(CFT308Ble);
    }
}
