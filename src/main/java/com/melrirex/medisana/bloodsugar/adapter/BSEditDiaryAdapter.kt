/*
 * Binds one blood-sugar reading per row in the edit view. When the reading has remarks or any
 * selected diary option, the row shows the entry block and the add control, and fills in the
 * nested BSDiaryInfoAdapter list, the remarks, the time and the status tag. Otherwise it shows the
 * placeholder and hides the add control. The value and unit are set on every row, whichever branch
 * ran. The listener interface passes only the row position.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.view.View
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

class BSEditDiaryAdapter(layoutResId: Int, mData: List<BSDiaryDayData>?) :
    BaseQuickAdapter<BSDiaryDayData, BaseViewHolder>(layoutResId, mData) {

    /**
     * Stays null until setOnItemEditListener is called.
     */
    private var mEditListener: OnItemEditListener? = null

    //设置监听
    fun setOnItemEditListener(listener: OnItemEditListener) {
        mEditListener = listener
    }

    interface OnItemEditListener {
        fun onItemEdit(position: Int)
    }

    override fun convert(helper: BaseViewHolder, item: BSDiaryDayData) {
        //绑定控件
        val tvStatus = helper.getView<TextView>(R.id.tvStatus)
        val haveData = helper.getView<ConstraintLayout>(R.id.haveData)
        val addDiary = helper.getView<ConstraintLayout>(R.id.addDiary)
        val noData = helper.getView<ConstraintLayout>(R.id.noData)
        val tvRemarksText = helper.getView<TextView>(R.id.tvRemarksText)
        val tvDanwei = helper.getView<TextView>(R.id.tvDanwei)
        val tvTemp = helper.getView<TextView>(R.id.tvTemp)
        val tvTime = helper.getView<TextView>(R.id.tvTime)

        // Becomes true if any option in any group of this reading is selected.
        var isSelect = false
        for (lis in item.diaryList) {
            for (list in lis.diaryDictList) {
                if (list.isSelect!!) {
                    isSelect = true
                }
            }
        }

        // Null remarks differ from "", so they also count as having content and take this branch.
        if (item.remarks != "" || isSelect) {
            haveData.visibility = View.VISIBLE
            noData.visibility = View.GONE
            addDiary.visibility = View.VISIBLE

            val dialyInfoRV = helper.getView<RecyclerView>(R.id.dialyInfoRV)
            // A new inner adapter is made on each bind and fed this reading's diaryList.
            val bsDiaryInfoAdapter = BSDiaryInfoAdapter()
            val manager = LinearLayoutManager(BaseApplication.context)
            manager.orientation = RecyclerView.VERTICAL
            dialyInfoRV.layoutManager = manager
            dialyInfoRV.adapter = bsDiaryInfoAdapter
            bsDiaryInfoAdapter.setNewData(item.diaryList)
            bsDiaryInfoAdapter.notifyDataSetChanged()

            tvRemarksText.text = item.remarks?.toString() ?: ""

            // Needs a non-null checkTime in milliseconds and formats it as year-month-day
            // hour:minute.
            tvTime.text = TimeUtil.getTimeByTimeMillisTwo(item.checkTime!!,"yyyy-MM-dd HH:mm")

            // Needs a non-null issueDesc. The known low, normal and high descriptions pick a tag
            // background, and any other value hides the tag.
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
        } else {
            haveData.visibility = View.GONE
            noData.visibility = View.VISIBLE
            addDiary.visibility = View.GONE
        }

        // Value and unit are filled in for both branches, so they appear on placeholder rows too.
        tvTemp.text = item.bloodSugar
        // Unit type 1 means mmol/L; any other value falls through to mg/dL.
        if (item.bloodSugarUnitType == 1){
            tvDanwei.text = "mmol/L"
        }else{
            tvDanwei.text = "mg/dL"
        }

    }
}
