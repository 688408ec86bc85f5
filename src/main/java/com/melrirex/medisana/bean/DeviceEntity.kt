/*
 * Holds one device's identity plus its online and syncing flags, and carries them through Android
 * Parcels. writeToParcel writes three strings and then two flag bytes, and the Parcel constructor,
 * reached via CREATOR, reads them back in the same order.
 */
package com.melrirex.medisana.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 设备信息
 */
class DeviceEntity() : Parcelable {

    var chipAddress: String = ""  //编号
    var name: String = ""  //设备名称
    var macAddress: String = ""  //Mac地址
    var onLine: Boolean = false  //是否在线
    var syncing: Boolean = false  //是否同步中

    /**
     * Reads must follow writeToParcel's order; a null string would fail the non-null assertion.
     */
    constructor(parcel: Parcel) : this() {
        chipAddress = parcel.readString()!!
        name = parcel.readString()!!
        macAddress = parcel.readString()!!
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
        onLine = parcel.readByte() != 0.toByte()
        syncing = parcel.readByte() != 0.toByte()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chipAddress)
        dest.writeString(name)
        dest.writeString(macAddress)
        dest.writeByte(if (onLine) 1 else 0)
        dest.writeByte(if (syncing) 1 else 0)
    }

    override fun toString(): String {
        return "DeviceEntity(chipAddress='$chipAddress', name='$name', macAddress='$macAddress', onLine=$onLine, syncing=$syncing)"
    }

    companion object CREATOR : Parcelable.Creator<DeviceEntity> {
        override fun createFromParcel(parcel: Parcel): DeviceEntity {
            return DeviceEntity(parcel)
        }

        override fun newArray(size: Int): Array<DeviceEntity?> {
            return arrayOfNulls(size)
        }
    }

}
