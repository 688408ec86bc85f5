/*
 * Binds each DeviceRecommendData.RecommendData item into one recommendation row: it loads the
 * item's image into a rounded ImageView, then fills the name, description and price text views.
 * BaseQuickAdapter calls convert once per visible row.
 */
package com.melrirex.medisana.recommed.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class RecommendAdapter(layoutResId: Int, data: MutableList<DeviceRecommendData.RecommendData>?) :
    BaseQuickAdapter<DeviceRecommendData.RecommendData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DeviceRecommendData.RecommendData) {
        //属性View
        var ivRecommendPic: ImageView = helper.getView(R.id.ivRecommendPic)
        var tvRecommendName: TextView = helper.getView(R.id.tvRecommendName)
        var tvRecommendText: TextView = helper.getView(R.id.tvRecommendText)
        var tvRecommendValues: TextView = helper.getView(R.id.tvRecommendValues)
        item.let {
            // mContext comes from BaseQuickAdapter, and R.mipmap.img_default is handed to the
            // loader together with the image URL.
            GlideImageLoadUtils.displayRoundImage(mContext, it.imgUrl , ivRecommendPic,R.mipmap.img_default)
            tvRecommendName.text = item.name
            tvRecommendText.text = item.illustrate
            // The price is shown with plain toString, so no currency or number formatting is
            // applied.
            tvRecommendValues.text = item.price.toString()
        }
    }
}
