/*
 * Binds each DevicesControllerDataBean row to the item layout. Each row loads the item's image,
 * shows its code as the name, and chooses its visible controls from the type fixed at
 * construction. Clicks on the rebind, unbind and Danwei controls all go to one listener.
 * setOnItemSelectListener must be called before any row is clicked, because every handler
 * dereferences the listener with !!.
 */
package com.melrirex.medisana.devices.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DevicesControllerDataBean
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class DeviceControllerAdapter(layoutResId: Int, data: List<DevicesControllerDataBean>?, position: Int) :
    BaseQuickAdapter<DevicesControllerDataBean, BaseViewHolder>(layoutResId, data)
{

    private var currentPosition: Int = 0
    /**
     * Fixed for the adapter's lifetime. 0 shows the reconnect and unbind controls and hides the
     * enter arrow. Any other value, for example 1, does the reverse for every row.
     */
    private var type = position
    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: DevicesControllerDataBean) {
        val ivDevicePic = helper.getView<ImageView>(R.id.ivDevicePic)
        val ivEnter = helper.getView<ImageView>(R.id.ivEnter)
        val tvReConnected = helper.getView<TextView>(R.id.tvReConnected)
        val setDanwei = helper.getView<TextView>(R.id.setDanwei)
        val tvDeviceName = helper.getView<TextView>(R.id.tvDeviceName)
        val tvDisBindDevice = helper.getView<TextView>(R.id.tvDisBindDevice)

        GlideImageLoadUtils.displayRoundImage(mContext, item.imgUrl, ivDevicePic, R.mipmap.img_default_list)
        tvDeviceName.text = item.code
        if(type == 0){
            tvReConnected.visibility = View.VISIBLE
            tvDisBindDevice.visibility = View.VISIBLE
            ivEnter.visibility = View.GONE
        }else{
            tvReConnected.visibility = View.GONE
            tvDisBindDevice.visibility = View.GONE
            ivEnter.visibility = View.VISIBLE
        }

        // Unbind and Danwei report the item's sn as a String. Reconnect reports the holder's
        // position, read when the click happens rather than when the row was bound.
        tvDisBindDevice.setOnClickListener {
            mSelectListener!!.onItemDisBindSelect(item.sn)
        }
        tvReConnected.setOnClickListener {
            mSelectListener!!.onItemReBindSelect(helper.position)
        }
        setDanwei.setOnClickListener {
            mSelectListener!!.onItemSetDanwei(item.sn)
        }
    }


    interface OnItemSelectListener {
        fun onItemReBindSelect(position: Int)
        fun onItemDisBindSelect(position: String)
        fun onItemSetDanwei(position: String)
    }
}
