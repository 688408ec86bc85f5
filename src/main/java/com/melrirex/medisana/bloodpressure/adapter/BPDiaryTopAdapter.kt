package com.melrirex.medisana.bloodpressure.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

/**
 * Weekday header row of the diary calendars: one cell per BPDiaryTopData, showing its name.
 */
class BPDiaryTopAdapter(layoutResId: Int, data: MutableList<BPDiaryTopData>) :
    BaseQuickAdapter<BPDiaryTopData, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: BPDiaryTopData) {
        helper.setText(R.id.tvWeek, item.name)
    }

}
