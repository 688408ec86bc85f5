/*
 * Lists weighing devices found by the icomon scan as ICScanDeviceInfo. Every row shows the one
 * image URL given at construction, with the scan result's name and MAC address. Tapping reconnect
 * passes the row's position to the listener, which must be set through setOnItemSelectListener
 * before any click.
 */
package com.melrirex.medisana.devices.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.icomon.icdevicemanager.model.device.ICScanDeviceInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class FGWeightDeviceListAdapter(layoutResId: Int, data: List<ICScanDeviceInfo>?, src: String) :
    BaseQuickAdapter<ICScanDeviceInfo, BaseViewHolder>(layoutResId, data)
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

    override fun convert(helper: BaseViewHolder, item: ICScanDeviceInfo) {
        val ivDevicePic = helper.getView<ImageView>(R.id.ivDevicePic)
        val ivEnter = helper.getView<ImageView>(R.id.ivEnter)
        val tvReConnected = helper.getView<TextView>(R.id.tvReConnected)
        val tvDeviceName = helper.getView<TextView>(R.id.tvDeviceName)
        val tvDisBindDevice = helper.getView<TextView>(R.id.tvDisBindDevice)

        GlideImageLoadUtils.displayRoundImage(mContext, this.img, ivDevicePic, R.mipmap.img_default_list)
        tvDeviceName.text = item.name
        // The MAC address is shown in the view that carries the unbind id.
        tvDisBindDevice.text = item.macAddr

        // The position is read when the click happens. The !! throws if no listener has been set
        // by then.
        tvReConnected.setOnClickListener {
            mSelectListener!!.onItemBindSelect(helper.position)
        }
    }


    interface OnItemSelectListener {
        fun onItemBindSelect(position: Int)
    }
}
