/*
 * Binds each MainDataBean to a row: the title comes from a string resource, and the icon and
 * background come from the item. Selection is reported through focus rather than clicks. When a
 * row's view gains focus, its adapter position is stored in currentPosition and passed to the
 * registered OnItemSelectListener.
 */
package com.melrirex.medisana.main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.MainDataBean

class MainAdapter(layoutResId: Int, data: List<MainDataBean>) :
    BaseQuickAdapter<MainDataBean, BaseViewHolder>(layoutResId, data) {
    private var currentPosition = 0
    private var mSelectListener: OnItemSelectListener? = null

    fun setOnItemSelectListener(listener: OnItemSelectListener) {
        this.mSelectListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: MainDataBean) {
        val llItemBg = helper.getView<LinearLayout>(R.id.ll_item_bg)
        val tvTitle = helper.getView<TextView>(R.id.tv_item_title)
        val ivIcon = helper.getView<ImageView>(R.id.iv_item_icon)
        tvTitle.text = mContext.resources.getString(item.title)
        ivIcon.setImageResource(item.img)
        llItemBg.setBackgroundResource(item.bg)
        // The position is read when focus arrives, not at bind time, so it stays correct after
        // rows move. A listener must be set before any row gains focus.
        helper.itemView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                currentPosition = helper.adapterPosition
                mSelectListener!!.onItemSelect(helper.itemView, currentPosition)
            }
        }
    }


    interface OnItemSelectListener {
        fun onItemSelect(view: View, position: Int)
    }
}
