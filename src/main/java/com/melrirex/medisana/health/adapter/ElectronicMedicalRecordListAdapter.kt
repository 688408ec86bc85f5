/*
 * Binds each case detail to a row that shows its creation time, edit and delete buttons, and a
 * horizontal nested list of its case URLs drawn by ElectronicMedicalRecordListBottomAdapter. Taps
 * on edit, delete or any nested image go to one OnItemEditListener. That listener must be set
 * through setOnItemSelectListener before any tap, because every handler dereferences it with !!.
 */
package com.melrirex.medisana.health.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.UserCaseListData

class ElectronicMedicalRecordListAdapter :
    BaseQuickAdapter<UserCaseListData.CaseDetailListData, BaseViewHolder>(
        R.layout.item_medical_record
    ) {

    interface OnItemEditListener {
        fun onItemEdit(position: Int, data: UserCaseListData.CaseDetailListData)
        fun onItemDeleteSelect(position: Int,caseNo :String)
        fun onItemLookSelect(position: Int,data: List<String>)
    }

    private var mEditListener: OnItemEditListener? = null
    fun setOnItemSelectListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: UserCaseListData.CaseDetailListData) {
        holder.setText(R.id.tvEMRtime, item.createTime.toString())
        val rcv: RecyclerView = holder.getView(R.id.medicalRecordItemRV)
        val edit: TextView = holder.getView(R.id.tvEdit)
        val del: TextView = holder.getView(R.id.tvDelete)
        // A fresh nested adapter is built on every bind, so a recycled row never keeps the image
        // list of the item it showed before.
        val mAdapter = ElectronicMedicalRecordListBottomAdapter()


        edit.setOnClickListener() {
            // layoutPosition is read when the tap happens, so it gives the row's current position
            // rather than its position when it was bound.
            mEditListener!!.onItemEdit(holder.layoutPosition, item)
        }

        del.setOnClickListener() {
            // caseNo must be non-null here, or the !! throws when delete is tapped.
            mEditListener!!.onItemDeleteSelect(holder.layoutPosition, item.caseNo!!)
        }

        val layoutManager = LinearLayoutManager(BaseApplication.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcv.layoutManager = layoutManager
        mAdapter.setNewData(item.caseUrlList)
        rcv.adapter = mAdapter
        // position is the index inside the nested image list, not the outer row. The listener gets
        // that index together with the whole caseUrlList.
        mAdapter.setOnItemClickListener { adapter, view, position ->

            mEditListener!!.onItemLookSelect(position,item.caseUrlList)
        }
    }
}
