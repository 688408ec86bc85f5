/*
 * Lists BLE devices found by the FastBle scanner. Every row shows the one image URL given at
 * construction, plus the device's name and MAC address. Tapping a row's reconnect control passes
 * that row's position to the listener set through setOnItemSelectListener.
 */
package com.melrirex.medisana.devices.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.clj.fastble.data.BleDevice
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class DeviceListAdapter(layoutResId: Int, data: List<BleDevice>?, src: String) :
    BaseQuickAdapter<BleDevice, BaseViewHolder>(layoutResId, data)
{

    private var currentPosition: Int = 0
    private var img: String = "0"
    private var mSelectListener: OnItemSelectListener? = null

    init {
        // Stored once; convert shows this same URL on every row.
        this.img = src
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BleDevice) {
        val ivDevicePic = helper.getView<ImageView>(R.id.ivDevicePic)
        val ivEnter = helper.getView<ImageView>(R.id.ivEnter)
        val tvReConnected = helper.getView<TextView>(R.id.tvReConnected)
        val tvDeviceName = helper.getView<TextView>(R.id.tvDeviceName)
        val tvDisBindDevice = helper.getView<TextView>(R.id.tvDisBindDevice)

        GlideImageLoadUtils.displayRoundImage(mContext, this.img, ivDevicePic, R.mipmap.img_default_list)
        tvDeviceName.text = item.deviceName
        // The MAC address is shown in the view that carries the unbind id.
        tvDisBindDevice.text = item.mac

        // Needs setOnItemSelectListener to have been called first. With no listener set, the !!
        // throws NullPointerException on the first click.
        tvReConnected.setOnClickListener {
            mSelectListener!!.onItemBindSelect(helper.position)
        }
    }


    interface OnItemSelectListener {
        fun onItemBindSelect(position: Int)
    }
}
