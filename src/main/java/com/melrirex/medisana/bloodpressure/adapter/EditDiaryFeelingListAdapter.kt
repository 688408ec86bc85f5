/*
 * Shows each feeling group as a titled row holding a horizontal list of its options, and keeps one
 * selected option per group. convert builds a new SetDiaryFeelingListBottomAdapter for the row and
 * fills it with the group's options. On a click it clears every option's flag, sets the clicked
 * one, and redraws the inner list. It then reports the group's layout position, the option list
 * and the clicked index to the registered OnItemChecksListener. A listener must be registered
 * before any option is tapped, because the click handler calls it without a null check.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class EditDiaryFeelingListAdapter() :
        BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_set_feeling) {

    private var mChecksListener: OnItemChecksListener? = null

    interface OnItemChecksListener {
        fun onItemChecks(position: Int, data: ArrayList<DiaryDictPostData.DiaryDictPostList>, itemPos: Int)
    }

    fun setOnItemChecksListener(listener: OnItemChecksListener) {
        this.mChecksListener = listener
    }


    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        holder.setText(R.id.title, item.name.toString())
        val feelRV: RecyclerView = holder.getView(R.id.feelRV)

        val adapter = SetDiaryFeelingListBottomAdapter()
        val  mLayoutManager = LinearLayoutManager(BaseApplication.context)
        mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        feelRV.layoutManager = mLayoutManager
        feelRV.adapter = adapter
        // This logs the first option, if the group has any.
        Log.i("ccc","${item.diaryDictList.firstOrNull()?.title}   ${item.diaryDictList.firstOrNull()?.isSelect}")
        adapter.setNewData(item.diaryDictList)
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener { adapter1, view, position ->
            val data=adapter1.data as ArrayList<DiaryDictPostData.DiaryDictPostList>
            // Clearing all flags before setting the tapped one keeps at most one option selected
            // in the group, and tapping the already selected option leaves it selected.
            for (i in data){
                i.isSelect=false
            }
            data[position].isSelect=true
            adapter.setNewData(data)
            mChecksListener!!.onItemChecks(holder.layoutPosition,data,position)
            adapter.notifyDataSetChanged()

        }
    }


}
