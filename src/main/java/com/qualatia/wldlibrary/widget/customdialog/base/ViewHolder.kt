/*
 * Wraps a dialog's root view and returns its child views by id. Each id is looked up with
 * findViewById on first use and then cached in a SparseArray, so later calls for that id skip the
 * search.
 */
package com.qualatia.wldlibrary.widget.customdialog.base

import android.util.SparseArray
import android.view.View

class ViewHolder private constructor(
    //必须需要，用于获取子view
    private val convertView: View
) {
    private val views:SparseArray<View> = SparseArray()

    companion object{
        fun create(view: View):ViewHolder{
            return ViewHolder(view)
        }
    }

    fun <T:View> getView(viewId:Int): T {
        var view = views.get(viewId)
        if(view==null){
            view = convertView.findViewById<View>(viewId)
            views.put(viewId,view)
        }
        return view as T
    }
}
