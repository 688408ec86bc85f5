package com.qualatia.wldlibrary.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Description : 所有ViewHolder的基类
 * @property v ViewBinding
 */
open class BaseViewHolder(
    var v: ViewBinding,
    itemView: View,
) :
    RecyclerView.ViewHolder(itemView)
