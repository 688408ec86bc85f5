/*
 * Binds recommended-device entries into list rows for BaseQuickAdapter. For each row, convert
 * finds four views in the row layout, loads the item's image with GlideImageLoadUtils, and writes
 * the item's name, description and price as text.
 */
package com.melrirex.medisana.unbind.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

/**
 * The caller supplies the row layout id and the backing list; the fragment passes item_recommed
 * and its own list.
 */
class UnbindDeviceAdapter(layoutResId: Int, data: MutableList<DeviceRecommendData.RecommendData>) : BaseQuickAdapter<DeviceRecommendData.RecommendData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DeviceRecommendData.RecommendData) {
        val ivRecommendPic = helper.getView<ImageView>(R.id.ivRecommendPic)
        val tvRecommendName = helper.getView<TextView>(R.id.tvRecommendName)
        val tvRecommendText = helper.getView<TextView>(R.id.tvRecommendText)
        val tvRecommendValues = helper.getView<TextView>(R.id.tvRecommendValues)
        GlideImageLoadUtils.displayRoundImage(mContext,item.imgUrl,ivRecommendPic,R.mipmap.img_default)
        tvRecommendName.text = item.name
        tvRecommendText.text = item.illustrate
        // The price is shown through toString, with no formatting.
        tvRecommendValues.text =  item.price.toString()

    }
}
