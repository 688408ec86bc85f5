/*
 * A Parcelable callback that fills a ViewHolder, so it can travel in a Bundle. Nothing is written
 * to the parcel, so CREATOR rebuilds an anonymous instance whose convertView does nothing: a
 * subclass's behaviour does not survive parceling.
 */
package com.melrirex.medisana.utils

import android.os.Parcel
import android.os.Parcelable
import com.qualatia.wldlibrary.widget.customdialog.base.ViewHolder

abstract class ViewHolderListener : Parcelable {
    abstract fun convertView(holder: ViewHolder)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

    }

    constructor()

    protected constructor(source: Parcel) {}

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViewHolderListener> = object : Parcelable.Creator<ViewHolderListener> {
            override fun createFromParcel(source: Parcel): ViewHolderListener {
                return object : ViewHolderListener(source) {
                    override fun convertView(holder: ViewHolder) {}
                }
            }

            override fun newArray(size: Int): Array<ViewHolderListener?> {
                return arrayOfNulls(size)
            }
        }
    }
}
