package com.qualatia.wldlibrary.widget.customdialog.base

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** Sets the string value of a TextView. */
inline fun ViewHolder.setText(viewId: Int, @StringRes textId:Int){
    // The Int overload resolves a string resource. A view id that is not found makes this call
    // throw.
    this.getView<TextView>(viewId).setText(textId)
}

/** Sets the string value of a TextView. */
inline fun ViewHolder.setText(viewId: Int, text: CharSequence){
    // The text is set as given, with no resource lookup.
    this.getView<TextView>(viewId).text = text
}

/** Sets the text color of a TextView. */
inline fun ViewHolder.setTextColor(viewId: Int, @ColorRes colorId:Int){
    this.getView<TextView>(viewId).apply { setTextColor(resources.getColor(colorId)) }
}

/** Sets the OnClickListener of the given view */
inline fun ViewHolder.setOnClickListener(viewId: Int, clickListener:View.OnClickListener){
    // Every helper here goes through getView, so each view is looked up only once per holder.
    this.getView<View>(viewId).setOnClickListener(clickListener)
}

/** Sets the Background of the given view */
inline fun ViewHolder.setBackgroundResource(viewId: Int, @DrawableRes resId: Int){
    this.getView<View>(viewId).setBackgroundResource(resId)
}

/** Sets the Background of the given view */
inline fun ViewHolder.setBackgroundColor(viewId: Int, @ColorRes colorId: Int){
    this.getView<View>(viewId).apply { setBackgroundColor(resources.getColor(colorId)) }
}
