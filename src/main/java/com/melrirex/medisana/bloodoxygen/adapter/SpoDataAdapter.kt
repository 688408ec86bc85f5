/*
 * Binds each ExceptionDatas.RowsData row into the item layout's four text views: a formatted time,
 * bpm, spo and vqi.
 */
package com.melrirex.medisana.bloodoxygen.adapter

import android.annotation.SuppressLint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * 异常数据
 */
class SpoDataAdapter(layoutResId: Int, data: MutableList<ExceptionDatas.RowsData>, position: Int) :
    BaseQuickAdapter<ExceptionDatas.RowsData, BaseViewHolder>(layoutResId, data) {

    private var type = position;

    /**
     * dateStr and vqi must be non-null, and dateStr must parse as a Long, or binding throws.
     */
    @SuppressLint("SimpleDateFormat")
    override fun convert(helper: BaseViewHolder, item: ExceptionDatas.RowsData) {
        val tvTime = helper.getView<TextView>(R.id.tvDataTime)
        val tvHigh = helper.getView<TextView>(R.id.tvHighData)
        val tvLow = helper.getView<TextView>(R.id.tvLowData)
        val tvTemp = helper.getView<TextView>(R.id.tvTempData)

        //将时间戳转换为正常时间
        tvTime.text = TimeUtil(mContext).getTimeByTimeMillis(item.dateStr!!.toLong(),
            "yyyy-MM-dd  HH:mm"
        )

        // A vqi above 20.0 is shown divided by 10, so 365.0 shows "36.5"; 20.0 and below show as
        // stored, e.g. "18.0".
        if (item.vqi!! > 20.0) {
            tvTemp.text = (item.vqi!! / 10).toString()
        } else {
            tvTemp.text = item.vqi!!.toString()
        }
        tvHigh.text = item.bpm.toString()
        tvLow.text = item.spo.toString()
    }
}
