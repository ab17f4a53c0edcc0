/*
 * Bundles three non-null ExtendedInfo values, named scheduled, expected and actual, and parcels
 * them by letting each one write itself in that order. Unlike the other models, it sets no
 * snake_case naming, so its JSON keys must match the Kotlin property names.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ExtendedInfoGroup (
        val scheduled: ExtendedInfo,
        val expected: ExtendedInfo,
        val actual: ExtendedInfo) : Parcelable
{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        scheduled.writeToParcel(parcel, flags)
        expected.writeToParcel(parcel, flags)
        actual.writeToParcel(parcel, flags)
    }

    // Reads scheduled, then expected, then actual. No null flags are written, so all three must
    // always be present.
    constructor (parcel: Parcel): this(
            ExtendedInfo.createFromParcel(parcel),
            ExtendedInfo.createFromParcel(parcel),
            ExtendedInfo.createFromParcel(parcel))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ExtendedInfoGroup> {
        override fun createFromParcel(parcel: Parcel): ExtendedInfoGroup = ExtendedInfoGroup(parcel)
        override fun newArray(size: Int): Array<ExtendedInfoGroup?> = arrayOfNulls(size)
    }
}
