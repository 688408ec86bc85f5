/*
 * Binds each ECG history row to a list item: it loads the row's outline image, shows the average
 * heart rate and the formatted check time, and reports taps on the time text to a listener by
 * adapter position. The host registers that listener with setOnItemOpenListener.
 */
package com.melrirex.medisana.ecg.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.EcgHistoryDatas
import com.qualatia.wldlibrary.utils.GlideImageLoadUtils
import com.qualatia.wldlibrary.utils.TimeUtil

class EcgListAdapter(layoutResId: Int,  data: MutableList<EcgHistoryDatas.RowsData>?,
) : BaseQuickAdapter<EcgHistoryDatas.RowsData, BaseViewHolder>(layoutResId, data) {

    private var mOpenListener: OnItemOpenListener? = null

    fun setOnItemOpenListener(listener: OnItemOpenListener) {
        mOpenListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: EcgHistoryDatas.RowsData) {
        val ivHRPic = helper.getView<ImageView>(R.id.ivHRPic)
        val tvHrTitle = helper.getView<TextView>(R.id.tvHrTitle)
        val tvTime = helper.getView<TextView>(R.id.tvTime)

        GlideImageLoadUtils.displayImage(mContext,item.ecgOutlineImg,ivHRPic)
        tvHrTitle.text= "平均心率 ${item.avgHeartRate} 次/分"

        // checkTime must be non-null on every row; its millis are shown in the yy-MM-dd HH:mm
        // pattern.
        tvTime.text=TimeUtil(mContext).getTimeByTimeMillis(item.checkTime!!,"yy-MM-dd HH:mm")
        tvTime.setOnClickListener {
            // helper.position is read when the tap happens, not at bind time, and a listener must
            // already be set because it is dereferenced with !!.
            mOpenListener!!.onItemOpenSelect(helper.position)
        }
    }
    interface OnItemOpenListener {
        fun onItemOpenSelect(position: Int)
    }

}
