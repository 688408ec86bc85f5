/*
 * Binds one day entry of the temperature diary. It fills in the check time, temperature text and
 * remarks, chooses a filled or empty panel, and nests a list of diary fields that
 * TempDiaryInfoAdapter draws. The add and edit icons send the row position and the entry to the
 * registered OnItemEditListener. The suggestion label sends the position and the entry's id
 * through onItemSuggestion. The listener must therefore be set before any of them is tapped.
 */
package com.melrirex.medisana.temperature.adapter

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
import com.qualatia.wldlibrary.bean.TempDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * 体温日记子适配器
 */
class TempDiaryAdapter (layoutResId: Int,data:List<TempDiaryDayData>): BaseQuickAdapter<TempDiaryDayData, BaseViewHolder>(layoutResId,data){
    private var mEditListener: OnItemEditListener? = null
    /**
     * 设置编辑接口回调
     */
    fun setOnItemEditListener(listener: OnItemEditListener) {
        this.mEditListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: TempDiaryDayData) {
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)
        val tvSuggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvTemp = helper.getView<TextView>(R.id.tvTemp)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)

        // True once any option in any diary field is selected. For example, fields [none selected]
        // and [one selected] give true. A null isSelect throws.
        var ischeck =false
        for (diaryDay in item.diaryList){
            for (i in diaryDay.diaryDictList){
                if(i.isSelect!!){
                    ischeck = true
                }
            }
        }
        // checkTime must be non-null, because !! throws otherwise. It is formatted as yyyy-MM-dd
        // HH:mm.
        tvTime.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!,"yyyy-MM-dd HH:mm")
        // A null remarks differs from "" and counts as content. Only no selected option together
        // with remarks exactly "" shows the empty panel.
        if (ischeck||item.remarks != "" ){
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        }else{
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }

        val dialyInfoRV=  helper.getView<RecyclerView>(R.id.dialyInfoRV)
        //子条目RV适配器
        val diaryInfoAdapter = TempDiaryInfoAdapter()
        val layoutManager = LinearLayoutManager(BaseApplication.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        dialyInfoRV.layoutManager = layoutManager
        dialyInfoRV.adapter = diaryInfoAdapter

        //日记条目信息
        diaryInfoAdapter.setNewData(item.diaryList)
        diaryInfoAdapter.notifyDataSetChanged()

        tvRemarksText.text = item.remarks?.toString() ?: ""
        // The temperature is shown as given, with no substitution of "--" for a zero reading as in
        // the T31 adapters.
        tvTemp.text = item.temperature

        //跳转编辑日记页面
        btnAddDiary.setOnClickListener {
            // layoutPosition is read at tap time, so the index reflects the current layout.
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        //跳转编辑日记页面
        editDiary.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }

        tvSuggestion.setOnClickListener {
            // The entry id must be non-null when the label is tapped, because !! throws otherwise.
            mEditListener!!.onItemSuggestion(helper.layoutPosition, item.id!!)
        }
    }

    /**
     * 日记项点击接口
     */
    interface OnItemEditListener {
        fun onItemEdit(position: Int,data:TempDiaryDayData)
        fun onItemSuggestion(position: Int,id:String)
    }


}
