/*
 * Inflates a status layout for an empty-data view and sets the click listener on its emptyLL
 * child. It then passes a ViewHolder wrapping the view to the caller's callback for further setup
 * before returning it.
 */
package com.melrirex.medisana.utils

import android.app.Activity
import android.view.View
import com.melrirex.medisana.R
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder

object DataStatusViewUtils {

    /**
     * @param layout 布局
     * @param message 默认文字
     * @param viewHolderListener  接口回调
     */
    fun getView(activity: Activity, layout: Int, message:String = "暂无数据", onClickListener: View.OnClickListener?, viewHolderListener: ViewHolderListener): View {
        val emptyView = activity.layoutInflater.inflate(layout, null, false)
        emptyView.findViewById<View>(R.id.emptyLL).setOnClickListener(onClickListener)

        viewHolderListener.convertView(ViewHolder.create(emptyView))

        return  emptyView
    }
}
