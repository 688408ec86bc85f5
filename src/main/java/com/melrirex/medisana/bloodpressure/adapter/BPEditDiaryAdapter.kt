/*
 * Binds each day's diary entry to a row that shows either its recorded details or an empty
 * placeholder. The adapter wraps the DiaryDayData list given at construction. For each row,
 * convert picks between the two states by checking the remarks text and whether any option in any
 * of the day's diary groups is selected. When there is content, a nested vertical list driven by
 * BPDiaryInfoAdapter shows the day's diary groups. Taps on the add icon or the edit icon both go
 * to the one registered OnItemEditListener with the item's data index, and do nothing while no
 * listener is set.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.base.BaseApplication
import com.qualatia.wldlibrary.bean.DiaryDayData
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class BPEditDiaryAdapter(layoutResId: Int, dataData: MutableList<DiaryDayData>) :
        BaseQuickAdapter<DiaryDayData, BaseViewHolder>(layoutResId, dataData) {
    private var mEditListener: OnItemEditListener? = null

    interface OnItemEditListener {
        fun onItemEdit(position: Int)

    }

    fun setOnItemEditListener(listener: OnItemEditListener) {
        this.mEditListener = listener
    }


    override fun convert(helper: BaseViewHolder, item: DiaryDayData) {
        val btnAddDiary: ImageView = helper.getView(R.id.btnAddDiary)
        val editDiary: ImageView = helper.getView(R.id.editDiary)
        // The position is read at tap time, not at bind time, and header rows are subtracted so
        // the listener gets the index into the data list.
        btnAddDiary.setOnClickListener { mEditListener?.onItemEdit(helper.adapterPosition - headerLayoutCount) }
        editDiary.setOnClickListener { mEditListener?.onItemEdit(helper.adapterPosition - headerLayoutCount) }
        val haveData: ConstraintLayout = helper.getView(R.id.haveData)
        val addDiary: ConstraintLayout = helper.getView(R.id.addDiary)
        val noData: ConstraintLayout = helper.getView(R.id.noData)
        val tvRemarksText: TextView = helper.getView(R.id.tvRemarksText)
        val tvHighP: TextView = helper.getView(R.id.tvHighP)
        val tvLowP: TextView = helper.getView(R.id.tvLowP)
        val tvHeartR: TextView = helper.getView(R.id.tvHeartR)
        // Becomes true if any option in any of the day's groups is selected, and stays false when
        // diaryList is empty.
        var isSelect=false
        for (i in item.diaryList){
            for (i2 in i.diaryDictList){
                if (i2.isSelect!!){
                    isSelect=true
                }
            }
        }
        // A null remarks also passes this test because null differs from the empty string, and the
        // line below then shows blank remarks.
        if (item.remarks!=""||isSelect){
            haveData.visibility=View.VISIBLE
            noData.visibility=View.GONE
            addDiary.visibility=View.VISIBLE
            val dialyInfoRV: RecyclerView = helper.getView(R.id.dialyInfoRV)

            val diaryInfoAdapter = BPDiaryInfoAdapter()
            val mLayoutManager = LinearLayoutManager(BaseApplication.context)
            mLayoutManager.orientation = LinearLayoutManager.VERTICAL
            dialyInfoRV.layoutManager = mLayoutManager
            dialyInfoRV.adapter = diaryInfoAdapter
            diaryInfoAdapter.setNewData(item.diaryList)
            diaryInfoAdapter.notifyDataSetChanged()
            tvRemarksText.text=item.remarks?.toString() ?: ""
        }else{
            haveData.visibility=View.GONE
            noData.visibility=View.VISIBLE
            addDiary.visibility=View.GONE
        }
        tvHighP.text = item.systolicPressure
        tvLowP.text = item.diastolicPressure
        tvHeartR.text = item.heartRate


    }
}
