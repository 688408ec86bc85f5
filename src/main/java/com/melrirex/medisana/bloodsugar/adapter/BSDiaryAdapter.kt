/*
 * Binds one blood-sugar reading per row: the time, value, unit, a status tag chosen from the issue
 * description, the remarks, and a nested list of diary groups drawn by BGDiaryInfoAdapter. The row
 * shows the entry block when remarks are present or any option in any group is selected, and the
 * placeholder otherwise. Taps on add, edit and suggestion go to the listener stored through
 * setOnItemEditListener. That listener must be set before any tap, because the handlers
 * dereference it with !!.
 */
package com.melrirex.medisana.bloodsugar.adapter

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
import com.qualatia.wldlibrary.bean.BSDiaryDayData
import com.qualatia.wldlibrary.utils.TimeUtil

/**
 * @Description: 血糖日记模块一天的adapter
 */
class BSDiaryAdapter(layoutResId: Int, mData: List<BSDiaryDayData>?) :
    BaseQuickAdapter<BSDiaryDayData, BaseViewHolder>(layoutResId, mData) {

    /**
     * Stays null until setOnItemEditListener is called.
     */
    private var mEditListener: OnItemEditListener? = null
    //设置监听
    fun setOnItemEditListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    /**
     * Add and edit both report the position and the whole reading; suggestion reports the position
     * and the reading's id.
     */
    interface OnItemEditListener {
        fun onItemEdit(position: Int, data: BSDiaryDayData)
        fun onItemSuggestion(position: Int, id:String)
    }

    override fun convert(helper: BaseViewHolder, item: BSDiaryDayData) {
        //绑定控件
        val btnAddDiary = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiary = helper.getView<ImageView>(R.id.editDiary)
        val tvSuggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val tvTime = helper.getView<TextView>(R.id.tvTime)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvTemp = helper.getView<TextView>(R.id.tvTemp)
        val tvDanwei = helper.getView<TextView>(R.id.tvDanwei)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)

        // Ends up true if at least one option in any group of this reading is selected.
        var isSelect = false
        for (lis in item.diaryList) {
            for (list in lis.diaryDictList) {
                if (list.isSelect!!) {
                    isSelect = true
                }
            }
        }
        // Unit type 1 shows mmol/L; any other value, including null, shows mg/dL.
        if (item.bloodSugarUnitType == 1){
            tvDanwei.text = "mmol/L"
        }else{
            tvDanwei.text = "mg/dL"
        }

        // checkTime is taken as milliseconds and shown as year-month-day hour:minute; it must be
        // non-null.
        tvTime.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!,"yyyy-MM-dd HH:mm")
        // A null remarks value is not equal to "", so null remarks also show the entry block.
        if (item.remarks != "" || isSelect) {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        } else {
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        }
        val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
        // A fresh inner adapter and layout manager are built on every bind, so the nested list
        // always reflects this item's diaryList.
        val bgDiaryInfoAdapter = BGDiaryInfoAdapter()
        val manager = LinearLayoutManager(BaseApplication.context)
        manager.orientation = RecyclerView.VERTICAL
        dialyInfoRV.layoutManager = manager
        dialyInfoRV.adapter = bgDiaryInfoAdapter
        bgDiaryInfoAdapter.setNewData(item.diaryList)
        bgDiaryInfoAdapter.notifyDataSetChanged()
        // Null remarks are shown as empty text.
        tvRemarksText.text = item.remarks?.toString() ?: ""
        tvTemp.text = item.bloodSugar
        // issueDesc must be non-null. The three known descriptions each pick a tag background, and
        // any other value hides the tag.
        when (item.issueDesc!!) {
            "正常" -> {
                tvStatus.setBackgroundResource(R.mipmap.tag_zhengchang_bs)
                tvStatus.visibility = View.VISIBLE
            }
            "偏低" -> {
                tvStatus.setBackgroundResource(R.mipmap.tag_piandi_bs)
                tvStatus.visibility = View.VISIBLE
            }
            "偏高" -> {
                tvStatus.setBackgroundResource(R.mipmap.tag_yanzhong_bs)
                tvStatus.visibility = View.VISIBLE
            }
            else -> {
                tvStatus.visibility = View.GONE
            }
        }

        btnAddDiary.setOnClickListener{
            // layoutPosition is read when the tap happens, so it gives the row's current position
            // rather than the one it had at bind time.
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        editDiary.setOnClickListener{
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        tvSuggestion.setOnClickListener {
            // The reading's id must be non-null for the suggestion callback.
            mEditListener!!.onItemSuggestion(helper.layoutPosition,item.id!!)
        }

    }
}
