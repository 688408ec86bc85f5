/*
 * Binds one day entry of the temperature diary list. For each T31TempDiaryDayData, convert fills
 * in the check time, the duration text, the temperature and the remarks. It then shows either a
 * filled or an empty panel, and nests a vertical list of the entry's diary fields that
 * TempDiaryInfoAdapter draws. The add and edit icons both report back through the one
 * OnItemEditListener that the owner registers with setOnItemEditListener.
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
class T31TempDiaryAdapter (layoutResId: Int,data:List<T31TempDiaryDayData>): BaseQuickAdapter<T31TempDiaryDayData, BaseViewHolder>(layoutResId,data){
    /**
     * Both icon handlers dereference this with !!, so a tap before setOnItemEditListener has been
     * called throws.
     */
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
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvTemp = helper.getView<TextView>(R.id.tvTemp)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)

        // ischeck becomes true if any option in any diary field is selected. For example, two
        // fields where only the second has one selected option still give true. The loops never
        // stop early, and a null isSelect throws.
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
        tvTime?.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!,"yyyy-MM-dd HH:mm")
        // A null remarks also differs from "" and so counts as content. Only no selected option
        // together with remarks exactly "" shows the empty panel.
        if (ischeck||item.remarks != "" ){
            haveData?.visibility = View.VISIBLE
            noData?.visibility = View.GONE
        }else{
            haveData?.visibility = View.GONE
            noData?.visibility = View.VISIBLE
        }

        // Only status 0 reveals the status label; every other value hides it.
        if (item.status == 0){
            tvStatus?.visibility = View.VISIBLE
        }else{
            tvStatus?.visibility = View.GONE
        }
        tvMeasureTime?.text = item.continueTime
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
        tvRemarksText?.text = item.remarks?.toString() ?: ""
        // A temperature of exactly 0f counts as no reading and shows "--". For example, 36.5f
        // shows "36.5".
        if (item.temperature!=0f){
            tvTemp?.text = item.temperature.toString()
        }else{
            tvTemp?.text = "--"
        }

        //跳转编辑日记页面
        btnAddDiary?.setOnClickListener {
            // layoutPosition is read when the icon is tapped, not when the row is bound, so the
            // reported index follows any later inserts or moves.
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        //跳转编辑日记页面
        editDiary?.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
    }

    /**
     * 日记项点击接口
     */
    interface OnItemEditListener {
        fun onItemEdit(position: Int,data: T31TempDiaryDayData)
    }
}
