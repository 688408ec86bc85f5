// Stand-in for the ID-card reader SDK (com.example.Utils / com.example.icreader), not served by any registry: finds the reader among the attached USB
// devices and opens it through UsbManager.
package com.example.Utils;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

public class UsbDeviceHelper {
    private final UsbManager usbManager;
    private UsbDeviceConnection connection;
    private String usbDevPath = "";

    public UsbDeviceHelper(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    /** File descriptor of the opened device with this vendor/product id; negative when absent or not permitted. */
    public int getUsbFileDescriptor(int vendorId, int productId) {
        if (usbManager == null) {
            return -1;
        }
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() != vendorId || device.getProductId() != productId) {
                continue;
            }
            if (!usbManager.hasPermission(device)) {
                return -2;
            }
            if (connection != null) {
                connection.close();
            }
            connection = usbManager.openDevice(device);
            if (connection == null) {
                return -3;
            }
            usbDevPath = device.getDeviceName();
            return connection.getFileDescriptor();
        }
        return -1;
    }

    /** Device node of the last opened device, e.g. /dev/bus/usb/001/002. */
    public String getUsbDevPath() {
        return usbDevPath;
    }
}
