/*
 * Renders each diary dictionary group as a titled row holding a horizontal nested list of its
 * options, and allows one choice per group. A tap clears isSelect on every option in that group
 * and marks the tapped option. It then refreshes the nested list and reports the group's row
 * position, the full option list and the tapped index to OnItemChecksListener, which must be set
 * beforehand because the handler uses !!.
 */
package com.melrirex.medisana.health.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.DiaryDictPostData.DiaryDictPostList

class SetDiaryFeelingListAdapter :
    BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_set_feeling) {

    interface OnItemChecksListener {
        fun onItemChecks(position: Int,data: ArrayList<DiaryDictPostList>,itemPos: Int)
    }

    private var mChecksListener: OnItemChecksListener? = null
    fun setOnItemChecksListener(listener: OnItemChecksListener) {
        mChecksListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        holder.setText(R.id.title, item.name.toString())
        val rcv: RecyclerView = holder.getView(R.id.feelRV)
        // A new nested adapter is built per bind, so a recycled row never keeps another group's
        // options.
        val mAdapter = SetDiaryFeelingListBottomAdapter()
        val layoutManager = LinearLayoutManager(BaseApplication.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rcv.layoutManager = layoutManager
        rcv.adapter = mAdapter
        mAdapter.setNewData(item.diaryDictList)
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<DiaryDictPostList>
            // Example: with options A, B, C and B selected, tapping C at index 2 sets all three to
            // false and then C to true, leaving only C selected.
            for( list in data){
                list.isSelect = false
            }
            data[position].isSelect = true
            mAdapter.setNewData(data)
            // holder.layoutPosition identifies which group changed, while position is the option's
            // index within that group.
            mChecksListener!!.onItemChecks(holder.layoutPosition,data,position)
            mAdapter.notifyDataSetChanged()
        }
    }
}
