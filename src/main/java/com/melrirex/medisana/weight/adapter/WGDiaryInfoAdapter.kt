/*
 * Renders one line per diary dictionary group inside a diary day's nested list, as the group name,
 * a colon and the title of its selected option. For groups whose diaryDictType is "feel" it also
 * shows an icon chosen by that title, and in every other case the icon stays hidden.
 */
package com.melrirex.medisana.weight.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

class WGDiaryInfoAdapter : BaseQuickAdapter<DiaryDictPostData, BaseViewHolder> {
    constructor() : super(R.layout.item_dialy_info)

    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {

        val tvText = holder.getView<TextView>(R.id.tvText)
        val ivFeels = holder.getView<ImageView>(R.id.ivFeels)
        // Hidden first so a recycled row never keeps a feel icon from another group.
        ivFeels.visibility = View.GONE
        var titleText: String = ""
        // The last selected entry wins: if entries 0 and 2 are both selected, titleText is entry
        // 2's title. A selected entry with a null title throws.
        for (i in item.diaryDictList.indices) {
            if (item.diaryDictList[i].isSelect!!) {
                titleText = item.diaryDictList[i].title!!
            }
        }
        // With nothing selected, the line is just the name followed by a colon.
        if (titleText != "") {
            tvText.text = item.name + ":" + titleText
            if (item.diaryDictType.equals("feel")) {
                ivFeels.visibility = View.VISIBLE
                // Only three exact titles map to icons, and any other title hides the icon again.
                when (titleText) {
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
                        ivFeels.setImageResource(R.mipmap.ic_feeling_none)
                        ivFeels.visibility = View.GONE
                    }

                }
            } else {
                ivFeels.visibility = View.GONE
            }

        } else {
            tvText.text = item.name + ":"
        }
    }


}
