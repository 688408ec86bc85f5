/*
 * Shows one diary dictionary group per row as the group name followed by the title of its selected
 * option. For "feel" groups it adds an icon that matches that title. BSEditDiaryAdapter uses it
 * for the nested list of each reading in the edit view.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class BSDiaryInfoAdapter : BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_dialy_info) {

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        //绑定控件
        val tvText = holder.getView<TextView>(R.id.tvText)
        val ivFeels = holder.getView<ImageView>(R.id.ivFeels)
        // Reset to hidden on each bind so a recycled row cannot carry over an icon.
        ivFeels.visibility = View.GONE
        var selectStr = ""
        // If more than one option is selected, the last one in list order wins.
        for (list in item.diaryDictList) {
            // Throws if any option has a null isSelect.
            if (list.isSelect!!) {
                selectStr = list.title!!
            }
        }
        if (selectStr != "") {
            tvText.text = item.name + ":" + selectStr

            // Non-"feel" groups never show the icon.
            if (item.diaryDictType == "feel") {
                ivFeels.visibility = View.VISIBLE
                when (selectStr) {
                    "良好" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_nice)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "略微不舒服" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_uncomfortable)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "难受" -> {
                        ivFeels.setImageResource(R.mipmap.ic_feeling_sad)
                        ivFeels.visibility = View.VISIBLE
                    }
                    else -> {
                        // An unrecognised feel title leaves the icon hidden.
                        ivFeels.setImageResource(R.mipmap.ic_feeling_none)
                        ivFeels.visibility = View.GONE
                    }
                }
            } else {
                ivFeels.visibility = View.GONE
            }
        } else {
            // Nothing selected: only the group name and separator are shown.
            tvText.text = item.name + ":"
        }

    }
}
