/*
 * Lists LSDeviceInfoData entries. Every row shows the one image URL given at construction, with
 * the device name and MAC address taken from the entry's nested data. Tapping reconnect passes the
 * row's position to the listener set through setOnItemSelectListener.
 */
package com.melrirex.medisana.devices.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.LSDeviceInfoData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class LSDeviceListAdapter(layoutResId: Int, data: List<LSDeviceInfoData>?, src: String) :
    BaseQuickAdapter<LSDeviceInfoData, BaseViewHolder>(layoutResId, data)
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

    override fun convert(helper: BaseViewHolder, item: LSDeviceInfoData) {
        val ivDevicePic = helper.getView<ImageView>(R.id.ivDevicePic)
        val ivEnter = helper.getView<ImageView>(R.id.ivEnter)
        val tvReConnected = helper.getView<TextView>(R.id.tvReConnected)
        val tvDeviceName = helper.getView<TextView>(R.id.tvDeviceName)
        val tvDisBindDevice = helper.getView<TextView>(R.id.tvDisBindDevice)

        GlideImageLoadUtils.displayRoundImage(mContext, this.img, ivDevicePic, R.mipmap.img_default_list)
        // Each entry's data must be non-null. A null data makes the !! throw while the row is
        // being bound, before any click.
        tvDeviceName.text = item.data!!.deviceName
        tvDisBindDevice.text = item.data!!.macAddress

        // Needs a listener to be set first, or the !! throws on the first click.
        tvReConnected.setOnClickListener {
            mSelectListener!!.onItemBindSelect(helper.position)
        }
    }


    interface OnItemSelectListener {
        fun onItemBindSelect(position: Int)
    }
}
