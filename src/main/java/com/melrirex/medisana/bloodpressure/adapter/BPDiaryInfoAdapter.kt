/*
 * Renders one diary category per row as its name, a colon and the title of the selected option.
 * For categories of type "feel" with one of three known titles, it also shows a matching feeling
 * icon. Every other row keeps the icon hidden.
 */
package com.melrirex.medisana.bloodpressure.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class BPDiaryInfoAdapter :
    BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_dialy_info) {

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        val tvText = holder.getView<TextView>(R.id.tvText)
        val ivFeels = holder.getView<ImageView>(R.id.ivFeels)
        var selectedTitle = ""
        // The icon is hidden first, so a recycled row never keeps an icon from an earlier bind.
        ivFeels.visibility = View.GONE
        // If several options are selected, the last one in list order wins; if none is selected,
        // the title stays empty.
        for (it in item.diaryDictList) {
            if (it.isSelect!!)
                selectedTitle = it.title!!
        }
        if (selectedTitle != "") {
            tvText.text = item.name + ":" + selectedTitle

            if (item.diaryDictType == "feel") {
                ivFeels.visibility = View.VISIBLE
                when(selectedTitle) {
                    "良好" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_nice)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "难受" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_sad)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "略微不舒服" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_uncomfortable)
                        ivFeels.visibility = View.VISIBLE
                    }
                    else -> {
                        // An unrecognised feel title resets the image and keeps the icon hidden.
                        ivFeels.setImageResource(R.mipmap.ic_feeling_none)
                        ivFeels.visibility = View.GONE
                    }
                }
            }else{
                ivFeels.visibility = View.GONE
            }
        } else {
            // With nothing selected, only the category name and the colon are shown.
            tvText.text = item.name + ":"
        }
    }

}
