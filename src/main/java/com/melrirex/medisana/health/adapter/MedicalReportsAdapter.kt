/*
 * Binds each medical report to a row showing the avatar, nickname, title and measurement end time.
 * Taps on the read-report button pass that row's report to OnItemEditListener. The listener must
 * be set through setOnItemSelectListener before a tap, since the click handler dereferences it
 * with !!.
 */
package com.melrirex.medisana.health.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.MedicalReportsData
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils

class MedicalReportsAdapter(layoutResId: Int) : BaseQuickAdapter<MedicalReportsData, BaseViewHolder>(layoutResId) {


    interface OnItemEditListener {
        fun onItemLookSelect(data: MedicalReportsData)
    }

    private var mEditListener: OnItemEditListener? = null
    fun setOnItemSelectListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MedicalReportsData) {
        val mImage: ImageView = helper.getView(R.id.ivMRPic)
        val mTvReport : TextView = helper.getView(R.id.btnReadReport)
        val mTvName : TextView = helper.getView(R.id.tvName)
        val mTvMRTitle : TextView = helper.getView(R.id.tvMRTitle)
        val mTvTimes : TextView = helper.getView(R.id.tvTimes)

        GlideImageLoadUtils.displayImage(mContext, item.headPic, mImage, R.mipmap.img_default)
        mTvName.text = item.nickName
        mTvMRTitle.text = item.title
        // measureEndTime is shown exactly as received, with no formatting.
        mTvTimes.text = item.measureEndTime

        // The handler is set again on each bind, so a recycled button always reports the item most
        // recently bound to it.
        mTvReport.setOnClickListener {
            mEditListener!!.onItemLookSelect(item)

        }
    }
}
