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

    /**
     * Binds one recommendation row, filling the image, name, description and price views from the
     * item.
     */
    override fun convert(helper: BaseViewHolder, item: DeviceRecommendData.RecommendData) {
        //属性View
        var bindingIvRecommended: ImageView = helper.getView(R.id.ivRecommendPic)
        var bindingTvAdvise: TextView = helper.getView(R.id.tvRecommendName)
        var bindingTextView6: TextView = helper.getView(R.id.tvRecommendText)
        var bindingTextView7: TextView = helper.getView(R.id.tvRecommendValues)
        item.let {
            GlideImageLoadUtils.displayRoundImage(mContext, it.imgUrl , bindingIvRecommended,R.mipmap.img_default)
            bindingTvAdvise.text = item.name
            bindingTextView6.text = item.illustrate
            // Price is shown as its plain toString() form, with no currency or number formatting.
            bindingTextView7.text = item.price.toString()
        }
    }
}
