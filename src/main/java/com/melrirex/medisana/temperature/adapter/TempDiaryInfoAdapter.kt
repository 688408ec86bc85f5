/*
 * Renders one diary field as "name:title", using the title of the last selected option in its
 * diaryDictList. For fields of type "feel", it shows an icon that matches that title.
 */
package com.melrirex.medisana.temperature.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.DiaryDictPostData

/**
 * 体温日记子适配器
 */
class TempDiaryInfoAdapter(): BaseQuickAdapter<DiaryDictPostData, BaseViewHolder>(R.layout.item_dialy_info){
    override fun convert(holder: BaseViewHolder, item: DiaryDictPostData) {
        val tvText = holder.getView<TextView>(R.id.tvText)
        val ivFeels = holder.getView<ImageView>(R.id.ivFeels)
        // The icon is hidden first so that a recycled row keeps no icon from a previous feel
        // field. Only the feel branch reveals it.
        ivFeels.visibility = View.GONE
        var name =""
        // Later selected options overwrite earlier ones. For example, options A (selected), B and
        // C (selected) yield C's title. With none selected, name stays "" and the row shows only
        // "name:".
        for (i in item.diaryDictList){
            if(i.isSelect!!){
                name = i.title!!
            }
        }
        if (name!=""){
            tvText.text = item.name+":"+name
            if (item.diaryDictType == "feel"){
                ivFeels.visibility = View.VISIBLE
                // Each of the three known titles sets its own icon. Any other title loads
                // ic_feeling_none but leaves the view hidden.
                when(name){
                    "良好"->{
                        ivFeels.setImageResource(R.mipmap.ic_feeling_nice)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "略微不舒服"->{
                        ivFeels.setImageResource(R.mipmap.ic_feeling_uncomfortable)
                        ivFeels.visibility = View.VISIBLE
                    }
                    "难受"->{
                        ivFeels.setImageResource(R.mipmap.ic_feeling_sad)
                        ivFeels.visibility = View.VISIBLE
                    }
                    else->{
                        ivFeels.setImageResource(R.mipmap.ic_feeling_none)
                        ivFeels.visibility = View.GONE
                    }
                }
            }else{
                ivFeels.visibility = View.GONE
            }
        }else{
            tvText.text = item.name+":"
        }

    }


}
