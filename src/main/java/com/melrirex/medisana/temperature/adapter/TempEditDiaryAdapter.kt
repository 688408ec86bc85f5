/*
 * Binds each day's temperature diary entry to a list row, showing either a details panel or an
 * empty-state panel. convert makes that choice from the day's remarks and from any selected
 * dictionary entries. When there is content, it builds a nested vertical list that shows the day's
 * diaryList through TempDiaryInfoAdapter. The temperature text is set in both branches, and an
 * edit callback can be stored through setOnItemEditListener.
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
import com.qualatia.wldlibrary.bean.DiaryDictPostData
import com.qualatia.wldlibrary.bean.TempDiaryDayData

class TempEditDiaryAdapter(layoutResId: Int, data: MutableList<TempDiaryDayData>) :
    BaseQuickAdapter<TempDiaryDayData, BaseViewHolder>(layoutResId, data) {
    /**
     * Runs for each visible row and decides which panel to show before filling it in.
     */
    override fun convert(helper: BaseViewHolder, item: TempDiaryDayData) {
        val addImage = helper?.getView<ImageView>(R.id.btnAddDiary)
        val editImage = helper?.getView<ImageView>(R.id.editDiary)
        val haveData = helper?.getView<ConstraintLayout>(R.id.haveData)
        val addDiary = helper?.getView<ConstraintLayout>(R.id.addDiary)
        val noData = helper?.getView<ConstraintLayout>(R.id.noData)
        val tvRemarksText = helper?.getView<TextView>(R.id.tvRemarksText)
        val tvTemp = helper?.getView<TextView>(R.id.tvTemp)
        // Becomes true if any dictionary entry in any diary item has isSelect set; the `!!` means
        // a null diaryDictList or isSelect throws instead of being skipped.
        var showData = false
        for (it in item.diaryList) {
            for (diaryDict in it.diaryDictList!!) {
                 if (diaryDict.isSelect!!){
                     showData = true
                 }
            }
        }
        // A null remarks value is not equal to "", so it also opens the details panel. Example:
        // remarks "" with nothing selected shows noData, while remarks "" with one selected entry
        // shows haveData.
        if(item.remarks != "" || showData){
            haveData!!.visibility = View.VISIBLE
            noData!!.visibility = View.GONE
            var dialyInfoRV = helper?.getView<RecyclerView>(R.id.dialyInfoRV)
            // A new adapter and layout manager are attached on every bind, so a recycled row never
            // keeps the previous day's nested list.
            var dialyAdapter = TempDiaryInfoAdapter()
            var layoutManager = LinearLayoutManager(BaseApplication.context)
            layoutManager!!.orientation = LinearLayoutManager.VERTICAL
            dialyInfoRV!!.layoutManager = layoutManager
            dialyInfoRV!!.adapter = dialyAdapter
            dialyAdapter!!.setNewData(item.diaryList)
            dialyAdapter!!.notifyDataSetChanged()
            tvRemarksText!!.text = item.remarks?.toString() ?: ""
        }else{
            haveData!!.visibility = View.GONE
            addDiary!!.visibility = View.GONE
            noData!!.visibility = View.VISIBLE
        }
        tvTemp!!.text = item!!.temperature
    }

    /**
     * Holds the callback given to setOnItemEditListener and stays null until one is set.
     */
    private var mEditListener: OnItemEditListener? = null
    interface OnItemEditListener {
        fun onItemEdit(position: Int)
    }
    fun setOnItemEditListener(listener: OnItemEditListener){
        this.mEditListener = listener
    }

}
