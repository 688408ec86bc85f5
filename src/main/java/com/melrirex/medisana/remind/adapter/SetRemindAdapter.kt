/*
 * Binds each RemindListData to an item_remind_info row, showing its time and content. It sends the
 * row's delete and edit taps to the one registered OnItemEditListener. Delete passes only the
 * reminder id. Edit passes the row's layout position and the whole item, so the receiver can find
 * it in its own list.
 */
package com.melrirex.medisana.remind.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.RemindListData

class SetRemindAdapter :
    BaseQuickAdapter<RemindListData, BaseViewHolder>(R.layout.item_remind_info) {

    /**
     * Set this through setOnItemSelectListener before any row button is tapped, because both click
     * handlers dereference it with !!.
     */
    private var mEditListener: OnItemEditListener? = null
    public fun setOnItemSelectListener(listener:OnItemEditListener){
        this.mEditListener=listener
    }

    override fun convert(helper: BaseViewHolder, item: RemindListData) {
        val tvTime:TextView = helper.getView<TextView>(R.id.tvTime)
        val remindCL:ConstraintLayout = helper.getView<ConstraintLayout>(R.id.remindCL)
        val tvRemindText:TextView = helper.getView<TextView>(R.id.tvRemindText)
        val tvDelete:TextView = helper.getView<TextView>(R.id.tvDelete)
        val tvEdit:TextView = helper.getView<TextView>(R.id.tvEdit)
        tvTime.text=item.remindTime
        tvRemindText.text=item.remindContent
        tvDelete.setOnClickListener{
            mEditListener!!.onItemDeleteSelect(item.id!!)
        }
        tvEdit.setOnClickListener{
            // layoutPosition is read when the tap happens, so it matches the row's position at
            // that moment rather than at bind time.
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
    }

    interface OnItemEditListener {
        fun onItemEdit(position: Int,data: RemindListData)
        fun onItemDeleteSelect(id:String)
    }

}
