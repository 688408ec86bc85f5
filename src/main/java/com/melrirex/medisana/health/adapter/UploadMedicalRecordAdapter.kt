/*
 * Binds medical record image tiles. An item flagged isAdd shows the add-picture icon and no delete
 * button; any other item loads its name as an image path through the Glide helper, with a default
 * image as fallback. Taps are passed to a single listener as positions, split into view, add and
 * delete callbacks, so the owner edits the list itself.
 */
package com.melrirex.medisana.health.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.melrirex.medisana.widget.RoundImageView
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class UploadMedicalRecordAdapter(layoutResId: Int, data: MutableList<UploadMedicalRecordData>?) :
    BaseQuickAdapter<UploadMedicalRecordData, BaseViewHolder>(layoutResId, data) {

    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: UploadMedicalRecordData) {
        val ivPicture = helper.getView<RoundImageView>(R.id.ivPic)
        val btnDel = helper.getView<ImageView>(R.id.btnDel)
        if (item.isAdd) {
            btnDel.visibility = View.GONE
            ivPicture.setImageResource(R.mipmap.ic_add_pic)
        } else {
            btnDel.visibility = View.VISIBLE
            GlideImageLoadUtils.displayImage(mContext, item.name, ivPicture, R.mipmap.img_default)
        }
        // The position is read when the tile is tapped, not when it is bound, so it stays current
        // after inserts or removals; a listener must be set before any tap.
        ivPicture.setOnClickListener {
            if (item.isAdd) {
                mSelectListener!!.onItemAddSelect(helper.layoutPosition)
            } else {
                mSelectListener!!.onItemSelect(helper.layoutPosition)
            }
        }
        btnDel.setOnClickListener {
            mSelectListener!!.onItemDeleteSelect(helper.layoutPosition)
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int)
        fun onItemAddSelect(position: Int)
        fun onItemDeleteSelect(position: Int)
    }
}
