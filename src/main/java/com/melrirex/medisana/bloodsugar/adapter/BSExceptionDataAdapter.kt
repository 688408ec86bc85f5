/*
 * Binds each blood-sugar exception row to a list item. It formats the row's millisecond timestamp,
 * colors the reading by exception type and shows it in tvTempData. It keeps the high and low
 * fields hidden and drops the divider under the last row.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.BloodSugarExceptionDatas
import com.qualatia.wldlibrary.utils.TimeUtil

class BSExceptionDataAdapter: BaseQuickAdapter<BloodSugarExceptionDatas.RowsData, BaseViewHolder> {
    private var type: Int = 0

    constructor(layoutResId: Int, data: MutableList<BloodSugarExceptionDatas.RowsData>, position: Int) : super(
        layoutResId,
        data
    ) {
        this.type = position
    }

    override fun convert(helper: BaseViewHolder, item: BloodSugarExceptionDatas.RowsData) {
        val tvDataTime = helper.getView<TextView>(R.id.tvDataTime)
        val tvHighData = helper.getView<TextView>(R.id.tvHighData)
        val tvLowData = helper.getView<TextView>(R.id.tvLowData)
        val line = helper.getView<View>(R.id.line)
        val tvTempData = helper.getView<TextView>(R.id.tvTempData)
        // dateStr must be non-null text holding epoch milliseconds: null throws on the !! and
        // non-numeric text throws in toLong.
        tvDataTime.text = TimeUtil(mContext).getTimeByTimeMillis(item.dateStr!!.toLong(), "yyyy-MM-dd  HH:mm")
        // Types 1, 2 and 3 each get their own color; any other value falls back to the same color
        // as type 2.
        when (item.exceptionType) {
            1 -> tvTempData.setTextColor(Color.parseColor("#B620E0"))
            2 -> tvTempData.setTextColor(Color.parseColor("#00BC77"))
            3 -> tvTempData.setTextColor(Color.parseColor("#EE0A24"))
            else -> tvTempData.setTextColor(Color.parseColor("#00BC77"))
        }
        // With 5 rows, position 4 equals data.size - 1, so only that row hides its divider.
        line.visibility = if (helper.layoutPosition == data.size - 1) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps these fields' space, so the layout does not shift.
        tvHighData.visibility = View.INVISIBLE
        tvLowData.visibility = View.INVISIBLE
        tvTempData.text=item.bloodSugar.toString()
    }
}
