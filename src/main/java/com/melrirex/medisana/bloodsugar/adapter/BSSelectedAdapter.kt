/*
 * Binds each BSSelectedData to a row showing its name and a checked or unchecked icon taken from
 * isSelected. The adapter keeps no selection state of its own; the icon always follows the item's
 * flag.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R

class BSSelectedAdapter : BaseQuickAdapter<BSSelectedData, BaseViewHolder> {

    constructor(
        layoutResId: Int,
        data: MutableList<BSSelectedData>
    ) : super(layoutResId, data) {

    }

    override fun convert(helper: BaseViewHolder, item: BSSelectedData) {
        val ivSelected = helper.getView<ImageView>(R.id.ivSelected)
        val tvName = helper.getView<TextView>(R.id.tvName)
        val line = helper.getView<View>(R.id.line)
        tvName.text =item.name
        if (item.isSelected) ivSelected.setImageResource(R.mipmap.ic_check) else ivSelected.setImageResource(R.mipmap.ic_uncheck)
        // Only layout position 1 hides the divider, which makes it the last row only when the list
        // holds exactly two items.
        if (helper.layoutPosition==1) line.visibility= View.INVISIBLE else line.visibility= View.VISIBLE

    }
}
