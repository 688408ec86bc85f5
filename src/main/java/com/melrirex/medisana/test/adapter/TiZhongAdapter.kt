package com.melrirex.medisana.test.adapter

import com.calrovia.plugin.ble.data.LSDeviceInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

/**
 * One row per scanned scale on the weight test screen: its name, MAC address, protocol and user
 * number. The row layout must contain the four text views named below.
 */
class TiZhongAdapter(layoutResId: Int, data: MutableList<LSDeviceInfo>) :
    BaseQuickAdapter<LSDeviceInfo, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: LSDeviceInfo) {
        helper.setText(R.id.device_name_text_view, item.deviceName)
        helper.setText(R.id.device_mac_text_view, item.macAddress)
        helper.setText(R.id.protocol_type_text_view, item.protocolType)
        helper.setText(R.id.user_number_text_view, item.deviceUserNumber.toString())
    }
}
