/*
 * Defines a Parcelable callback that is handed a dialog's ViewHolder and its BaseLDialog so it can
 * fill in the dialog's views. No state is written to the Parcel, so unparcelling always yields a
 * fresh instance whose convertView does nothing.
 */
package com.qualatia.wldlibrary.widget.customdialog.base

import android.os.Parcel
import android.os.Parcelable

abstract class ViewHandlerListener : Parcelable{
    constructor()
    constructor(source: Parcel)

    /**
     * Implementations set up child views through holder, which finds views by id and caches them.
     */
    abstract fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>)

    override fun describeContents(): Int {
       return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }



    companion object{
        @JvmField
        val CREATOR:Parcelable.Creator<ViewHandlerListener>  = object :Parcelable.Creator<ViewHandlerListener>{
            override fun createFromParcel(source: Parcel): ViewHandlerListener {
                return object :ViewHandlerListener(source){
                    override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                    }
                }
            }
            override fun newArray(size: Int): Array<ViewHandlerListener?> {
                return arrayOfNulls(size);
            }
        }
    }
}
