/*
 * Binds calendar day entries into rows, each showing a day number trimmed from the entry's date
 * string and an icon that marks whether that day has recorded data.
 */
package com.melrirex.medisana.sleepmonitor.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.SleepMonitorCalendarDataBean

class SleepMonitorCalendarAdapter : BaseQuickAdapter<SleepMonitorCalendarDataBean, BaseViewHolder>(
    R.layout.item_sleepmonitor_report_detail){
    override fun convert(holder: BaseViewHolder, item: SleepMonitorCalendarDataBean) {
        val ivFeel = holder.getView<ImageView>(R.id.ivFeel)
        val tvDay = holder.getView<TextView>(R.id.tvDay)
        // Dates longer than three characters must have only digits from index 3 on. The leading
        // zero is dropped when that value is under 10, so a tail of 05 shows 5 while 12 shows 12.
        if(item.date.length > 3){
            val substring = item.date.substring(3, item.date.length)
            val date:  Int  = substring.toInt()
            if(date < 10){
                val sday = item.date.substring(4, item.date.length)
                tvDay.text =sday
            }else{
                val sday = item.date.substring(3, item.date.length)
                tvDay.text =sday
            }
        }else{
            tvDay.text =item.date
        }
        // The icon depends only on hasData, not on the date.
        if(item.hasData){
            ivFeel.setImageResource(R.mipmap.ic_recorded)
        }else{
            ivFeel.setImageResource(R.mipmap.ic_feeling_none)
        }

    }
}
