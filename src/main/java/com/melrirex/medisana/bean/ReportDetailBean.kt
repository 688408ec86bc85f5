/*
 * Holds one row of a report's detail that can be passed in an Android Parcel. The Parcel
 * constructor and writeToParcel must handle the fields in the same order: title, state, type,
 * stateColor, referenceValue, isHiddenNext. That order differs from the order in which the fields
 * are declared.
 */
package com.melrirex.medisana.bean

import android.os.Parcel
import android.os.Parcelable

class ReportDetailBean() : Parcelable {
    var title: String = ""//  标题
    var state: String = ""//  状态
    var referenceValue: String = ""//  参考值
    var type: Int = 0
    var stateColor: Int = 0//  状态颜色
    var isHiddenNext: Boolean = false

    /**
     * The !! throws if a string read back is null. writeToParcel writes only non-null strings,
     * because these fields are non-null.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString()!!
        state = parcel.readString()!!
        type = parcel.readInt()
        stateColor = parcel.readInt()
        referenceValue = parcel.readString()!!
        // The boolean is read back from one byte, where any nonzero value means true.
        isHiddenNext = parcel.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<ReportDetailBean> {
        override fun createFromParcel(parcel: Parcel): ReportDetailBean {
            return ReportDetailBean(parcel)
        }

        override fun newArray(size: Int): Array<ReportDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reordering these writes without matching the Parcel constructor would give fields the wrong
     * values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(state)
        parcel.writeInt(type)
        parcel.writeInt(stateColor)
        parcel.writeString(referenceValue)
        parcel.writeByte(if (isHiddenNext) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "ReportDetailBean(title='$title', state='$state', type=$type, stateColor=$stateColor, referenceValue='$referenceValue', isHiddenNext=$isHiddenNext)"
    }
}
