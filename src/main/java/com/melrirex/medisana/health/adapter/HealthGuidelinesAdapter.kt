/*
 * Binds each health article to a row with its image, title, author and click count. The layout id
 * comes from the caller, so that layout must contain all four view ids looked up in convert.
 */
package com.melrirex.medisana.health.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.HealthArticlesData.HealthArticlesListData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class HealthGuidelinesAdapter(layoutResId: Int) :
    BaseQuickAdapter<HealthArticlesListData, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: HealthArticlesListData) {
        val mImage: ImageView =  helper.getView(R.id.ivHGPic)
        val mTvTitle : TextView =  helper.getView(R.id.tvHGTitle)
        val mTvAuther : TextView =  helper.getView(R.id.tvAutherName)
        val mTvReadNums : TextView =  helper.getView(R.id.tvReadNums)
        // mContext is the base adapter's context. item.image is handed to the loader with
        // img_default as the fallback resource.
        GlideImageLoadUtils.displayImage(mContext, item.image, mImage, R.mipmap.img_default)
        mTvTitle.text = item.title
        mTvAuther.text = item.author
        // clickNum is numeric, so it is turned into a string before being shown.
        mTvReadNums.text = item.clickNum.toString()
    }
}
