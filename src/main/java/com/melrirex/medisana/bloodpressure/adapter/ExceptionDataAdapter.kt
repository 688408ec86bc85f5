/*
 * Binds one abnormal-reading row per list item. It formats the millisecond timestamp, then fills
 * the row in one of two ways: in mode 4 it shows only the blood-sugar value, and otherwise it
 * fills the systolic, diastolic and heart-rate values and colours each by its own error code.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.utils.TimeUtil

class ExceptionDataAdapter(layoutResId: Int, data: MutableList<ExceptionDatas.RowsData>, position: Int) : BaseQuickAdapter<ExceptionDatas.RowsData, BaseViewHolder>(layoutResId, data) {
    /**
     * Fixed at construction, so every row bound by one adapter takes the same branch in convert;
     * that is why the INVISIBLE calls in mode 4 never need undoing.
     */
    private var type = position
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ExceptionDatas.RowsData) {
        val tvDataTime = helper.getView<TextView>(R.id.tvDataTime)
        val tvHighData = helper.getView<TextView>(R.id.tvHighData)
        val tvLowData = helper.getView<TextView>(R.id.tvLowData)
        val tvTempData = helper.getView<TextView>(R.id.tvTempData)
        // dateStr must hold a numeric millisecond string; a null or non-numeric value throws here,
        // before any other view is filled.
        tvDataTime.text = TimeUtil(mContext).getTimeByTimeMillis(item.dateStr!!.toLong(), "yyyy-MM-dd  HH:mm")
        if (type==4){
            tvHighData.visibility = View.INVISIBLE
            tvLowData.visibility = View.INVISIBLE
            tvTempData.text = item.bloodSugar.toString()
        }else{
            tvTempData.text = item.heartRate.toString()
            tvHighData.text = item.systolicPressure.toString()
            tvLowData.text = item.diastolicPressure.toString()
            // Codes -1, 0 and 1 to 3 map to orange, black and red; any other code sets no colour,
            // so a recycled view keeps the colour of the row it showed before. The same mapping
            // repeats below for the diastolic and heart-rate views.
            when (item.systolicErrorType) {
                -1 ->//偏低数据
                {
                    tvHighData.setTextColor(Color.parseColor("#f18111"))
                }
                0 ->//正常数据
                {
                    tvHighData.setTextColor(Color.parseColor("#ff000000"))
                }
                1, 2, 3 ->//偏高数据
                {
                    tvHighData.setTextColor(Color.parseColor("#d81e06"))
                }
            }
            when (item.diastolicErrorType) {
                -1 -> {
                    tvLowData.setTextColor(Color.parseColor("#f18111"))
                }
                0 -> {
                    tvLowData.setTextColor(Color.parseColor("#ff000000"))
                }
                1, 2, 3 -> {
                    tvLowData.setTextColor(Color.parseColor("#d81e06"))
                }
            }
            when (item.heartErrorType) {
                -1 -> {
                    tvTempData.setTextColor(Color.parseColor("#f18111"))
                }
                0 -> {
                    tvTempData.setTextColor(Color.parseColor("#ff000000"))
                }
                1, 2, 3 -> {
                    tvTempData.setTextColor(Color.parseColor("#d81e06"))
                }
            }
        }

    }

}
