/*
 * Shows reminders in the item_remind_info row layout, using the same listener contract as
 * SetRemindAdapter. Time and content go into their text views. Delete reports the item id, and
 * edit reports the layout position at tap time together with the item.
 */
package com.melrirex.medisana.remind.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.RemindListData

class SetRemindMedicalAdapter :
    BaseQuickAdapter<RemindListData, BaseViewHolder>(R.layout.item_remind_info) {

    /**
     * Only one listener is kept, and setting a new one replaces it. It must be set before any
     * delete or edit tap, since both handlers use !!.
     */
    private var mEditListener: OnItemEditListener? = null
    public fun setOnItemSelectListener(listener:OnItemEditListener){
        this.mEditListener=listener
    }

    override fun convert(helper: BaseViewHolder, item: RemindListData) {
        helper.getView<TextView>(R.id.tvTime).text=item.remindTime
        helper.getView<ConstraintLayout>(R.id.remindCL)
        helper.getView<TextView>(R.id.tvRemindText).text=item.remindContent
        helper.getView<TextView>(R.id.tvDelete).setOnClickListener{
            mEditListener!!.onItemDeleteSelect(item.id!!)
        }
        helper.getView<TextView>(R.id.tvEdit).setOnClickListener{
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
    }

    interface OnItemEditListener {
        fun onItemEdit(position: Int,data: RemindListData)
        fun onItemDeleteSelect(id:String)
    }

}
