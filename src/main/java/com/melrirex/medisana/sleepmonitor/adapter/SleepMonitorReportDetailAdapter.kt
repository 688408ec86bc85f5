/*
 * Binds report detail rows: title, state text, reference value, a divider line and a next arrow.
 * On a view's first bind it saves the layout's original state text colors and reference value
 * visibility as view tags. A recycled row can then be put back to those originals when an item has
 * no state color of its own.
 */
package com.melrirex.medisana.sleepmonitor.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.melrirex.medisana.bean.ReportDetailBean

class SleepMonitorReportDetailAdapter  : BaseQuickAdapter<ReportDetailBean, BaseViewHolder>(R.layout.item_sleepmonitor_report_detail){
    companion object {
        private const val TAG = "ReportDetailAdapter"
    }
    override fun convert(holder: BaseViewHolder, item: ReportDetailBean) {
        Log.i(TAG, "===convert===")
        val position: Int = getParentPosition(item)
        Log.i(TAG, "convert --- position = $position")
        Log.i(TAG, "convert --- item = $item")
        holder.setText(R.id.tvTitle,item.title)
        holder.setText(R.id.tvState,item.state)
        val tvReferenceValue : TextView = holder.getView(R.id.tvReferenceValue)
        val tvState : TextView = holder.getView(R.id.tvState)
        // The tvState tag doubles as the marker that both originals are already saved.
        if (tvState.getTag(R.id.tvState) == null) {
            tvState.setTag(R.id.tvState, tvState.textColors)
            tvReferenceValue.setTag(R.id.tvReferenceValue, tvReferenceValue.visibility)
        }
        // A stateColor of -1 restores the layout's own color and visibility for tvState and
        // tvReferenceValue.
        if(item.stateColor!=-1){
            // types 11, 20 and 23 use a fixed state color and hide the reference value
            if(item.type == 11 || item.type == 20 || item.type == 23){
                holder.setTextColor(R.id.tvState,Color.parseColor("#4A4D4B"))
                tvReferenceValue.visibility = View.GONE
            }else{
                // Here stateColor is read as a color resource id.
                holder.setTextColor(R.id.tvState,mContext.getColor(item.stateColor))
                tvReferenceValue.visibility = View.VISIBLE
            }
        }else{
            tvState.setTextColor(tvState.getTag(R.id.tvState) as ColorStateList)
            tvReferenceValue.visibility = tvReferenceValue.getTag(R.id.tvReferenceValue) as Int
        }
        // The reference text is set even when the view is hidden.
        holder.setText(R.id.tvReferenceValue, item.referenceValue)
        // The divider is hidden only when the position from getParentPosition equals the last
        // index of data.
        holder.setGone(R.id.viewLine, position == data.size - 1)
        holder.setVisible(R.id.ivNext,!item.isHiddenNext)
    }

}
