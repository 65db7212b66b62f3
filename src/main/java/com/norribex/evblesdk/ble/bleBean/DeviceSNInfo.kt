/*
 * Holds four nullable device identity strings and carries them between Android components as a
 * Parcelable, with CREATOR rebuilding instances through the Parcel constructor.
 */
package com.norribex.evblesdk.ble.bleBean

import android.os.Parcel
import android.os.Parcelable

data class DeviceSNInfo(
    var sn: String? = "",
    var key: String? = "",
    var pid: String? = "",
    var vid: String? = ""
) : Parcelable {

    /**
     * Reads sn, key, pid and vid in exactly the order writeToParcel writes them; changing the
     * order on either side would swap fields on the receiving end.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * 清除
     */
    fun clear() {
        // Resets to empty strings rather than null, the same values the constructor defaults give.
        sn = ""
        key = ""
        pid = ""
        vid = ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sn)
        parcel.writeString(key)
        parcel.writeString(pid)
        parcel.writeString(vid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceSNInfo> {
        override fun createFromParcel(parcel: Parcel): DeviceSNInfo {
            return DeviceSNInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeviceSNInfo?> {
            return arrayOfNulls(size)
        }
    }
}
