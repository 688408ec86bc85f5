/*
 * Shows each string of a case's URL list as an image in the nested horizontal list, loaded through
 * GlideImageLoadUtils with R.mipmap.img_default passed as the default.
 */
package com.melrirex.medisana.health.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class ElectronicMedicalRecordListBottomAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.item_medical_record_list) {

    override fun convert(holder: BaseViewHolder, item: String) {
      val mImage: ImageView = holder.getView(R.id.ivPic)
        if (item.contains("https://") || item.contains("http://")){
            mImage.visibility = View.VISIBLE
            GlideImageLoadUtils.displayImage(BaseApplication.context, item, mImage, R.mipmap.img_default)
        }
        else{
            mImage.visibility = View.GONE

        }

    }
}
