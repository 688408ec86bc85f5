/*
 * Binds each scanned BleDevice into a row of item_sleepmonitor_ble_device. The name cell gets the
 * localized sleep monitoring tape label. The version cell gets the fixed prefix 01_01_ followed by
 * the address that getChipAddress returns for that device.
 */
package com.melrirex.medisana.sleepmonitor.adapter

import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.getChipAddress

class SleepMonitorBluetoothDeviceAdapter :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_sleepmonitor_ble_device) {


    companion object {
        private const val TAG = "BluetoothDeviceAdapter"
    }
    override fun convert(holder: BaseViewHolder, item: BleDevice) {
        Log.i(TAG, "===convert===")
        // The title never depends on the device, so every row shows the same name.
        val sleepTap = holder.itemView.context.getString(R.string.sleep_monitoring_tape)
        Log.i(TAG, "convert --- item = $item")
        Log.i(TAG, "convert --- sleepTap = $sleepTap")
        holder.setText(R.id.tv_device_name, sleepTap)
        val s = "01_01_" + getChipAddress(item, "convert")
        holder.setText(R.id.tv_device_version, s) //硬件版本号:设备类型_软件版本号_芯片MCU地址(1:硬，2：软，3：芯)
    }
}
