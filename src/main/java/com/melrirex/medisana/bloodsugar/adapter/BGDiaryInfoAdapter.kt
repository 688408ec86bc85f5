/*
 * Binds one diary dictionary group per row as "name:title", using the title of the selected
 * option. For groups whose type is "feel", it also shows an icon picked from that title. A group
 * with no selected option shows only "name:" and no icon. BSDiaryAdapter uses it for the nested
 * list under each reading.
 */
package com.melrirex.medisana.bloodsugar.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class BGDiaryInfoAdapter : BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_dialy_info) {

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        val tvText = holder.getView<TextView>(R.id.tvText)
        val ivFeels = holder.getView<ImageView>(R.id.ivFeels)
        // Hide the icon first so that a recycled row does not keep the icon from a previous item.
        ivFeels.visibility = View.GONE
        var selectStr = ""
        // Keeps the last selected title, so if several options are selected only the last one is
        // shown.
        for (list in item.diaryDictList) {
            // Each option's isSelect must be non-null, or this throws.
            if (list.isSelect!!) {
                selectStr = list.title!!
            }
        }
        if (selectStr != "") {
            tvText.text = item.name + ":" + selectStr

            // Only "feel" groups get an icon; every other type keeps it hidden.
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
                        // A feel title outside the three known ones hides the icon again.
                        ivFeels.setImageResource(R.mipmap.ic_feeling_none)
                        ivFeels.visibility = View.GONE
                    }
                }
            } else {
                ivFeels.visibility = View.GONE
            }
        } else {
            // With nothing selected the row shows the group name with an empty value.
            tvText.text = item.name + ":"
        }
    }
}
