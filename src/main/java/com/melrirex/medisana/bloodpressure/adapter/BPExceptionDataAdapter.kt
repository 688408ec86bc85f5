/*
 * Lists blood-pressure exception records, each with a formatted time and either the pulse or both
 * pressure readings. The constructor's position argument is stored as type and stays fixed for the
 * adapter's life. convert parses each row's dateStr as a long, formats it through TimeUtil, and
 * chooses which readings to show based on type.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.BloodPressureExceptionData
import com.qualatia.wldlibrary.utils.TimeUtil

class BPExceptionDataAdapter(
        layoutResId: Int, dataData: MutableList<BloodPressureExceptionData.RowsData>,
        position: Int
) :
        BaseQuickAdapter<BloodPressureExceptionData.RowsData, BaseViewHolder>(layoutResId, dataData) {
    private var type = position

    override fun convert(helper: BaseViewHolder, item: BloodPressureExceptionData.RowsData) {
        val tvDataTime: TextView = helper.getView(R.id.tvDataTime)
        val tvHighData: TextView = helper.getView(R.id.tvHighData)
        val tvLowData: TextView = helper.getView(R.id.tvLowData)
        val util = TimeUtil(mContext)
        tvDataTime.text = util.getTimeByTimeMillis(
                item.dateStr!!.toLong(),
                "yyyy-MM-dd  HH:mm"
        )
        // Type 3 shows only the pulse and hides the low-pressure field. Every other type shows
        // both pressures and makes that field visible again, because a recycled view may have
        // hidden it.
        if (type == 3) {
            tvHighData.text = "脉搏: " + item.heartRate
            tvLowData.visibility = View.GONE

        } else {
            tvHighData.text = "高压: " + item.systolicPressure
            tvLowData.text = "低压: " + item.diastolicPressure
            tvLowData.visibility = View.VISIBLE

        }
    }


}
