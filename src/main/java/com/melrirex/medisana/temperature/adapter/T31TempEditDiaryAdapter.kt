/*
 * Binds one day entry in the diary editing list. If the entry has any selected option or non-empty
 * remarks, it shows the filled panel and the add area, and attaches a nested list of diary fields
 * that TempDiaryInfoAdapter draws. Otherwise it shows only the empty panel. The time is formatted
 * through a TimeUtil instance built from the adapter's context, and the listener interface reports
 * only a position.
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
import com.qualatia.wldlibrary.bean.T31TempDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * 体温日记子适配器
 */
class T31TempEditDiaryAdapter (layoutResId: Int,data:List<T31TempDiaryDayData>): BaseQuickAdapter<T31TempDiaryDayData, BaseViewHolder>(layoutResId,data){
    private var mEditListener: OnItemEditListener? = null

    /**
     * 设置编辑接口回调
     */
    fun setOnItemEditListener(listener: OnItemEditListener) {
        this.mEditListener = listener
    }
    override fun convert(helper: BaseViewHolder, item: T31TempDiaryDayData) {
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)
        val tvMeasureTime = helper.getView<TextView>(R.id.tvMeasureTime)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val addDiary = helper.getView<ConstraintLayout>(R.id.addDiary)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvTemp = helper.getView<TextView>(R.id.tvTemp)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)

        // ischeck is set if any option in any diary field is selected, and below it is also set
        // when remarks differ from "". A null remarks differs too, so it counts as content.
        var ischeck =false
        for (diaryDay in item.diaryList){
            for (i in diaryDay.diaryDictList){
                if(i.isSelect!!){
                    ischeck = true
                }
            }
        }

        if (item.remarks != ""){
            ischeck = true
        }
        // 0f marks a missing reading and is shown as "--". For example, 37.2f shows "37.2".
        if (item.temperature!=0f){
            tvTemp?.text = item.temperature.toString()
        }else{
            tvTemp?.text = "--"
        }
        // This TimeUtil is built per bind from mContext, the adapter's context, instead of calling
        // the static formatter the other diary adapters use. checkTime must be non-null for the !!
        // below.
        val mTime =  TimeUtil(mContext)
         tvTime?.text =mTime.getTimeByTimeMillis(item.checkTime!!,"yyyy-MM-dd HH:mm")
         // Only this branch attaches the inner adapter. An entry with no content leaves the inner
         // RecyclerView with whatever adapter an earlier bind of the same holder gave it.
         if (ischeck){
             haveData.visibility = View.VISIBLE
             noData.visibility = View.GONE
             // The add area follows ischeck: visible with content, gone without.
             addDiary.visibility = View.VISIBLE
             val dialyInfoRV=  helper.getView<RecyclerView>(R.id.dialyInfoRV)
             //子条目RV适配器
             val diaryInfoAdapter = TempDiaryInfoAdapter()
             val layoutManager = LinearLayoutManager(BaseApplication.context)
             layoutManager.orientation = LinearLayoutManager.VERTICAL
             dialyInfoRV?.layoutManager = layoutManager
             dialyInfoRV?.adapter = diaryInfoAdapter

             //日记条目信息
             diaryInfoAdapter.setNewData(item.diaryList)
             diaryInfoAdapter.notifyDataSetChanged()

             // Null remarks display as empty text.
             tvRemarksText.text = item.remarks?.toString() ?: ""

         }else{
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
            addDiary.visibility = View.GONE
        }

        if (item.temperature!=0f){
            tvTemp.text = item.temperature.toString()
        }else{
            tvTemp.text = "--"
        }


    }

    /**
     * 日记项点击接口
     */
    interface OnItemEditListener {
        fun onItemEdit(position: Int)
    }
}
