/*
 * Binds one diary day per WGDiaryDayData: a timestamp, seven measurement fields, a remarks line
 * and a nested list of diary groups shown through WGDiaryInfoAdapter. A day counts as having
 * content when its remarks differ from "" or any entry in any group is selected, and that choice
 * decides whether haveData or noData is visible. Taps on the add, edit and suggestion views are
 * forwarded to one OnItemEditListener, which has to be set before the user can tap them.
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
import com.qualatia.wldlibrary.utils.TimeUtil

class WGDiaryAdapter : BaseQuickAdapter<WGDiaryDayData, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<WGDiaryDayData>?) : super(layoutResId, data)

    /**
     * Stays null until setOnItemEditListener is called. The click handlers dereference it with !!,
     * so a tap before then throws.
     */
    private var mEditListener: OnItemEditListener? = null
    fun setOnItemEditListener(listener: OnItemEditListener) {
        this.mEditListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: WGDiaryDayData) {
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)

        val tvSuggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvWeights = helper.getView<TextView>(R.id.tvWeights)
        val tvFat = helper.getView<TextView>(R.id.tvFat)
        val tvMuscle = helper.getView<TextView>(R.id.tvMuscle)
        val tvWater = helper.getView<TextView>(R.id.tvWater)
        val tvBone = helper.getView<TextView>(R.id.tvBone)
        val tvBasalMetabolism = helper.getView<TextView>(R.id.tvBasalMetabolism)
        val tvBMI = helper.getView<TextView>(R.id.tvBMI)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)
        // Scans every group and every entry, and one selected entry anywhere is enough. For
        // example, groups [no, no] and [no, yes] give true. An isSelect of null throws at the !!.
        var hasData = false
        for (i in item.diaryList.indices) {
            for (j in item.diaryList[i].diaryDictList.indices) {
                if (item.diaryList[i].diaryDictList[j].isSelect!!) {
                    hasData = true
                }
            }
        }
        // checkTime must be non-null. It is formatted with the given minute-precision pattern.
        tvTime.text =
            TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!, "yyyy-MM-dd HH:mm")
        // A null remarks value differs from "", so it also counts as content here, while the
        // remarks TextView below shows an empty string for it.
        if ((item.remarks != "") || hasData) {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        } else {
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
        // Each measurement equal to "0" is shown as the "--" placeholder, and any other value is
        // shown through toString(); the same rule repeats for all seven fields.
        if (item.weight.equals("0")) {
            tvWeights.text = "--"
        } else {
            tvWeights.text = item.weight.toString()
        }
        if (item.bodyFat.equals("0")) {
            tvFat.text = "--"
        } else {
            tvFat.text = item.bodyFat.toString()
        }
        if (item.muscle.equals("0")) {
            tvMuscle.text = "--"
        } else {
            tvMuscle.text = item.muscle.toString()
        }
        if (item.water.equals("0")) {
            tvWater.text = "--"
        } else {
            tvWater.text = item.water.toString()
        }
        if (item.boneWeight.equals("0")) {
            tvBone.text = "--"
        } else {
            tvBone.text = item.boneWeight.toString()
        }

        if (item.basalMetabolism.equals("0")) {
            tvBasalMetabolism.text = "--"
        } else {
            tvBasalMetabolism.text = item.basalMetabolism.toString()
        }
        if (item.bmi.equals("0")) {
            tvBMI.text = "--"
        } else {
            tvBMI.text = item.bmi.toString()
        }
        val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
        // A fresh inner adapter and layout manager are built on each bind, so the nested list
        // never keeps rows from a previously bound day.
        val adapter = WGDiaryInfoAdapter()
        val manager = LinearLayoutManager(BaseApplication.context)
        manager.orientation = RecyclerView.VERTICAL
        dialyInfoRV.layoutManager = manager
        dialyInfoRV.adapter = adapter
        adapter.setNewData(item.diaryList)
        adapter.notifyDataSetChanged()
        tvRemarksText.text = item.remarks?.toString() ?: ""
        // layoutPosition is read when the click happens, not at bind time, so the callback gets
        // the row's current position. The add and edit views send the same onItemEdit call.
        btnAddDiary.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition, item)
        }
        editDiary.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition, item)
        }
        tvSuggestion.setOnClickListener {
            // id must be non-null when the suggestion text is tapped.
            mEditListener!!.onItemSuggestion(helper.layoutPosition, item.id!!)
        }
    }

    /**
     * Implemented by the caller: onItemEdit receives the whole day, while onItemSuggestion
     * receives only its id.
     */
    interface OnItemEditListener {
        fun onItemEdit(position: Int, data: WGDiaryDayData)
        fun onItemSuggestion(position: Int, id: String)
    }
}
