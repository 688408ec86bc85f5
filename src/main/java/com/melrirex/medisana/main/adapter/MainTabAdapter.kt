/*
 * Binds each MainTabBean to a tab row, resolving its title string resource, and turns focus
 * changes on the row into title colour changes and listener callbacks. The focus handler first
 * records the row's adapter position in currentPosition, then colours the title black and calls
 * onItemSelect on gaining focus, or white and onItemUnSelect on losing it.
 */
package com.melrirex.medisana.main.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.bean.MainTabBean

class MainTabAdapter(layoutResId: Int, data: List<MainTabBean?>?, isMove: Boolean) : BaseQuickAdapter<MainTabBean, BaseViewHolder>(layoutResId, data ) {
    private var isMov = isMove
    private var mSelectListener: OnItemSelectListener? = null
    /**
     * Must be called before any row gains or loses focus, since the focus handler dereferences the
     * listener with !! and throws while it is still null.
     */
    fun setOnItemSelectListener(mSelectListener: OnItemSelectListener?) {
        this.mSelectListener = mSelectListener
    }

    var item = -1
    override fun convert(helper: BaseViewHolder ,item: MainTabBean ) {
        val tvTitle = helper.getView<TextView>(R.id.tv_item_title)
        val linearLayout = helper.getView<LinearLayout>(R.id.item_view)
        // item.title holds a string resource id, not text, so it is looked up through the adapter
        // context.
        tvTitle.text = mContext.resources.getString(item.title)
        // Highlight the focused tab and report focus changes to the listener
        helper.itemView.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            currentPosition = helper.adapterPosition
            if (hasFocus) {
                tvTitle.setTextColor(mContext.resources.getColor(R.color.black))
                mSelectListener!!.onItemSelect(helper.itemView, currentPosition)
            } else {
                tvTitle.setTextColor(mContext.resources.getColor(R.color.white))
                mSelectListener!!.onItemUnSelect(helper.itemView, currentPosition)
            }
        }
    }

    /**
     * One value shared by all rows, holding the position of whichever row last gained or lost
     * focus.
     */
    private var currentPosition = 0
    interface OnItemSelectListener {
        fun onItemSelect(view: View, position: Int)
        fun onItemUnSelect(view: View, position: Int)
    }
}
