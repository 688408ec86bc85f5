/*
 * Binds each diary day to one list row: it first decides whether the day has diary content, then
 * shows either the filled layout with a nested vertical list and remarks, or the empty layout.
 * After that it fills the seven body metrics, turning an exact "0" into "--". The edit listener is
 * kept in a field that callers set before rows are bound.
 */
package com.melrirex.medisana.weight.adapter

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
import com.qualatia.wldlibrary.bean.WGDiaryDayData

/**
 * 编辑的日记
 */
class WeightEditDiaryAdapter(layoutResId: Int, data: List<WGDiaryDayData>):
        BaseQuickAdapter<WGDiaryDayData, BaseViewHolder>(layoutResId, data){

    /**
     * Holds the callback passed to setOnItemEditListener; it stays null until that setter is
     * called.
     */
    private var mEditListener: OnItemEditListener? = null

    fun setOnItemEditListener(listener: OnItemEditListener){
        this.mEditListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        // 编辑按钮
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)
        // 有数据时的页面
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        // 添加数据页面
        val addDiary = helper.getView<ConstraintLayout>(R.id.addDiary)
        // 无数据时的页面
        val noData = helper.getView<ConstraintLayout>(R.id.noData)
        // 备注内容
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        // Weight
        val tvWeights = helper.getView<TextView>(R.id.tvWeights)
        // Fat
        val tvFat = helper.getView<TextView>(R.id.tvFat)
        // 肌肉量
        val tvMuscle = helper.getView<TextView>(R.id.tvMuscle)
        // 水分
        val tvWater = helper.getView<TextView>(R.id.tvWater)
        // 骨量
        val tvBone = helper.getView<TextView>(R.id.tvBone)
        // 基础代谢
        val tvBasalMetabolism = helper.getView<TextView>(R.id.tvBasalMetabolism)
        // BMI
        val tvBMI = helper.getView<TextView>(R.id.tvBMI)

        // Only the size of this list is read, so it acts as a count of selected entries across all
        // of the day's diary groups. For example, groups with 1 and 2 selected entries give a size
        // of 3.
        var infoList : MutableList<Int> = mutableListOf()
        for (items in item.diaryList){
            for (list in items.diaryDictList) {
                // The `!!` throws a NullPointerException for any entry whose isSelect is null.
                if (list.isSelect!!) {
                    infoList.add(1)
                }
            }
        }

        // 当备注不为空或有选中的日记项时，此日记有数据
        if (item.remarks != "" || infoList.size != 0) {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
            addDiary.visibility = View.VISIBLE
            val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
            // A new adapter and layout manager are created on every bind, so a recycled row never
            // keeps the previous day's nested list. The nested list is given the whole diaryList.
            val adapter = WGDiaryInfoAdapter()
            val manager = LinearLayoutManager(BaseApplication.context)
            manager.orientation = LinearLayoutManager.VERTICAL // 垂直
            dialyInfoRV.layoutManager = manager
            dialyInfoRV.adapter = adapter
            adapter.setNewData(item.diaryList)
            adapter.notifyDataSetChanged()
            // When remarks is null, the text falls back to "".
            tvRemarksText.text = item.remarks?.toString() ?: ""
        } else {
            //日记无效时，无数据
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
            addDiary.visibility = View.GONE
        }

        // Only the exact string "0" becomes "--". A value such as "0.0" is shown as is, and a null
        // value is shown as "null" by the string template. The same rule applies to each metric
        // below.
        if (item.weight == "0") {
            tvWeights.text = "--"
        } else {
            tvWeights.text = "${item.weight}"
        }

        if (item.bodyFat == "0") {
            tvFat.text = "--"
        } else {
            tvFat.text = "${item.bodyFat}"
        }

        if (item.muscle == "0") {
            tvMuscle.text = "--"
        } else {
            tvMuscle.text = "${item.muscle}"
        }

        if (item.water == "0") {
            tvWater.text = "--"
        } else {
            tvWater.text = "${item.water}"
        }

        if (item.boneWeight == "0") {
            tvBone.text = "--"
        } else {
            tvBone.text = "${item.boneWeight}"
        }

        if (item.basalMetabolism == "0") {
            tvBasalMetabolism.text = "--"
        } else {
            tvBasalMetabolism.text = "${item.basalMetabolism}"
        }

        if (item.bmi == "0") {
            tvBMI.text = "--"
        } else {
            tvBMI.text = "${item.bmi}"
        }

    }

    /**
     * Receives the position of the edited diary in the date list.
     */
    interface OnItemEditListener {
        /**
         * 编辑日记
         * @param position 日记在日期列表中的位置
         */
        fun onItemEdit(position: Int)
    }
}
