/*
 * Binds one fetal heart history record per list row. Each row gets a status icon from comparing
 * the record's average heart rate with its own minimum and maximum, plus the rate, the pregnancy
 * week and day, and the check time. Row taps are passed to an optional listener.
 */
package com.melrirex.medisana.fetalheart.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.FetalHeartHistoryDatas
import com.qualatia.wldlibrary.utils.TimeUtil

class FetalHeartHistoryAdapter : BaseQuickAdapter<FetalHeartHistoryDatas.RowsData, BaseViewHolder> {

    private var listener: OnFetalHeartHistoryListener? = null

    constructor(layoutResId: Int, data: MutableList<FetalHeartHistoryDatas.RowsData>?) : super(layoutResId, data) {

    }

    fun setonFetalHeartHistoryListener(listener: OnFetalHeartHistoryListener) {
        this.listener = listener
    }

    interface OnFetalHeartHistoryListener {
        fun onFetalHeartHistory(item: FetalHeartHistoryDatas.RowsData)
    }

    override fun convert(helper: BaseViewHolder, item: FetalHeartHistoryDatas.RowsData) {
        val llRoot = helper.getView<LinearLayout>(R.id.llRoot)
        val ivStatus = helper.getView<ImageView>(R.id.ivStatus)
        val tvFetalHeartInfo = helper.getView<TextView>(R.id.tvFetalHeartInfo)
        val tvFetalHeartRate = helper.getView<TextView>(R.id.tvFetalHeartRate)
        // All three of avgHeart, avgHeartMin and avgHeartMax must be non-null. For example, with
        // min 110 and max 160, an average of 100 shows bradycardia, 150 shows normal and 170 shows
        // overspeed.
        if(item.avgHeart!! < item.avgHeartMin!!){
            ivStatus.setImageResource(R.mipmap.tag_bradycardia)
        }else if(item.avgHeart!! >= item.avgHeartMin!! && item.avgHeart!! <= item.avgHeartMax!!){
            ivStatus.setImageResource(R.mipmap.tag_normal)
        }else{
            ivStatus.setImageResource(R.mipmap.tag_overspeed)
        }
        tvFetalHeartRate.text = "" + item.avgHeart
        val weeks=""+ item.childbirthDateWeek
        val day=""+ item.childbirthDateDay
        val timeUtil = TimeUtil(mContext)
        // Only the hour and minute of checkTime are shown, using the pattern HH:mm. checkTime must
        // be non-null.
        tvFetalHeartInfo.text = "孕期${weeks}周 第${day}天 " + timeUtil.getTimeByTimeMillis(item.checkTime!!,"HH:mm")
        // The listener is read when the tap happens, not when the row is bound. So a listener set
        // after binding still gets taps, and taps do nothing while no listener is set.
        llRoot.setOnClickListener(View.OnClickListener {
            listener?.onFetalHeartHistory(item)
        })
    }

}
