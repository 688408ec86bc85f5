/*
 * Binds one blood pressure diary entry per row: the measurement values, the check time, a status
 * tag chosen from issueDesc, and a nested vertical list of diary categories drawn by
 * BPDiaryInfoAdapter. Whether the row shows its filled layout or its empty layout depends on the
 * remarks and on whether any dictionary option is selected. Taps on the add, edit and suggestion
 * controls all go to one listener installed through setOnItemEditListener.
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
import com.qualatia.wldlibrary.utils.TimeUtil

class BPDiaryAdapter(layoutResId: Int, data: MutableList<DiaryDayData>) :
    BaseQuickAdapter<DiaryDayData, BaseViewHolder>(layoutResId, data) {

    /**
     * Every click handler dereferences this with !!, so it must be set before the user can tap a
     * row.
     */
    private var mEditListener: OnItemEditListener? = null

    fun setOnItemEditListener(listener: OnItemEditListener) {
        this.mEditListener = listener
    }

    /**
     * The add and edit buttons both call onItemEdit with the row position and the whole item; the
     * suggestion text calls onItemSuggestion with only the item id.
     */
    interface OnItemEditListener {
        fun onItemEdit(position:Int,data: DiaryDayData)
        fun onItemSuggestion(position:Int, id: String)
    }

    override fun convert(helper: BaseViewHolder, item: DiaryDayData) {

        val addDiray = helper.getView<ImageView>(R.id.btnAddDiary)
        val editDiray = helper.getView<ImageView>(R.id.editDiary)
        val suggestion = helper.getView<TextView>(R.id.tvSuggestion)
        val tvLocation = helper.getView<TextView>(R.id.tvLocation)
        val tvScene = helper.getView<TextView>(R.id.tvScene)
        val tvFeel = helper.getView<TextView>(R.id.tvFeel)
        val ivFeel = helper.getView<ImageView>(R.id.ivFeel)
        val status = helper.getView<TextView>(R.id.tvStatus)
        val time = helper.getView<TextView>(R.id.tvTime)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvRemarks = helper.getView<TextView>(R.id.tvRemarks)
        val tvHighP = helper.getView<TextView>(R.id.tvHighP)
        val tvLowP = helper.getView<TextView>(R.id.tvLowP)
        val tvHeartR = helper.getView<TextView>(R.id.tvHeartR)

        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)

        // Scans every option of every diary category in the item; one selected option is enough to
        // count the entry as having content.
        var hasSelection = false
        for (itemDialyItemInfo in item.diaryList) {
            for(itemInfo in itemDialyItemInfo.diaryDictList) {
                if(itemInfo.isSelect!!) {
                    hasSelection = true
                }
            }
        }
        // time
        time.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!, "yyyy-MM-dd HH:mm")
        // The empty layout is shown only when remarks equal the empty string and nothing is
        // selected; null remarks fail the comparison, so such a row shows the filled layout.
        if (item.remarks == "" && !hasSelection) { // 没有内容
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
        } else {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
        }
        // 日记列表
        val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
        // A fresh inner adapter and layout manager are created on each bind, so a recycled row
        // never keeps the categories of the previous item.
        val adapter = BPDiaryInfoAdapter()
        val layoutManger = LinearLayoutManager(BaseApplication.context)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        dialyInfoRV.layoutManager = layoutManger
        dialyInfoRV.adapter = adapter
        adapter.setNewData(item.diaryList)
        adapter.notifyDataSetChanged()

        // Null remarks display as empty text.
        tvRemarksText.text = item.remarks?.toString() ?: ""
        tvHighP.text = item.systolicPressure
        tvLowP.text = item.diastolicPressure
        tvHeartR.text = item.heartRate

        //状态
        when (item.issueDesc!!) {
            "偏低" -> {
                status.setBackgroundResource(R.mipmap.tag_piandi)
                status.visibility = View.VISIBLE
            }
            "正常" -> {
                status.setBackgroundResource(R.mipmap.tag_zhengchang)
                status.visibility = View.VISIBLE
            }
            "轻度" -> {
                status.setBackgroundResource(R.mipmap.tag_qingdu)
                status.visibility = View.VISIBLE
            }
            "中度" -> {
                status.setBackgroundResource(R.mipmap.tag_zhongdu)
                status.visibility = View.VISIBLE
            }
            "严重" -> {
                status.setBackgroundResource(R.mipmap.tag_yanzhong)
                status.visibility = View.VISIBLE
            }
            else -> {
                // Any issueDesc other than the five labels above hides the status tag; a null
                // issueDesc throws at the assertion before any branch is reached.
                status.visibility = View.GONE
            }
        }


        // helper.layoutPosition is read when the click happens, not at bind time, so the reported
        // position follows later moves of the row.
        addDiray.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        editDiray.setOnClickListener {
            mEditListener!!.onItemEdit(helper.layoutPosition,item)
        }
        suggestion.setOnClickListener {
            // Only the item id is passed on, and it is asserted non-null at click time.
            mEditListener!!.onItemSuggestion(helper.layoutPosition,item.id!!)
        }
    }

}
