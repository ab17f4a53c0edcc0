/*
 * Parcels one domain entry as two strings, domain then use. The constructor applies !! to the
 * first, so a null domain fails on read; use may be null.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable

data class Domain(val domain: String, val use: String?) : Parcelable {
    private constructor(p: Parcel): this(p.readString()!!, p.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.domain)
        dest.writeString(this.use)
    }

    companion object CREATOR : Parcelable.Creator<Domain> {
        override fun createFromParcel(parcel: Parcel): Domain = Domain(parcel)
        override fun newArray(size: Int): Array<Domain?> = arrayOfNulls(size)
    }
}
