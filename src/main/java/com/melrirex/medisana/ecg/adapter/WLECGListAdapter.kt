/*
 * Renders ECG detail records, each showing its check time, the RMSSD value from its
 * heart-rate-variability data, and a colour strip picked from the record's issueDesc rating.
 * Tapping a row's root layout hands the whole record to the registered OnWLECGHistoryListener.
 */
package com.melrirex.medisana.ecg.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.WLECGDetailData
import com.qualatia.wldlibrary.utils.TimeUtil

class WLECGListAdapter(layoutResId: Int, data: MutableList<WLECGDetailData>?) :
    BaseQuickAdapter<WLECGDetailData, BaseViewHolder>(layoutResId, data) {

    private var listener: OnWLECGHistoryListener?=null

    fun setonWLECGHistoryListener(listener: OnWLECGHistoryListener) {
        this.listener = listener
    }
    override fun convert(helper: BaseViewHolder, item: WLECGDetailData) {
        val llRoot=helper.getView<LinearLayout>(R.id.llRoot)
        val tvTime=helper.getView<TextView>(R.id.tvTime)
        val tvHeartRate=helper.getView<TextView>(R.id.tvHeartRate)
        val view=helper.getView<View>(R.id.view)

        tvTime.text=TimeUtil(mContext).getTimeByTimeMillis(item.checkTime,"yyyy-MM-dd HH:mm")

        // The heart-rate text view shows heartRateVariability.rmssd exactly as stored, with no
        // unit or formatting added.
        tvHeartRate.text=item.heartRateVariability.rmssd

        // Six rating labels, ordered from excellent down to very low, each map to one fixed
        // colour; any other value sets no colour, so the view keeps the background it already had.
        when(item.issueDesc){
            "极好"-> {view.setBackgroundColor(Color.parseColor("#FF287DDF") )}
            "较好"-> {view.setBackgroundColor(Color.parseColor("#FF4CB0E8"))}
            "好"-> {view.setBackgroundColor(Color.parseColor("#FF6BD6E9"))}
            "一般"-> {view.setBackgroundColor(Color.parseColor("#FFF4D754"))}
            "较低"-> {view.setBackgroundColor(Color.parseColor("#ffff9349"))}
            "很低"-> {view.setBackgroundColor(Color.parseColor("#ffee0a24"))}
        }
        llRoot.setOnClickListener{
            // When no listener has been registered, row taps are ignored.
            listener?.onWLECGHistory(item)
        }

    }
    interface OnWLECGHistoryListener {
        fun onWLECGHistory(item: WLECGDetailData)
    }
}
