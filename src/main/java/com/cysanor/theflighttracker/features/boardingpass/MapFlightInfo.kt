/*
 * Wraps one leg's items and parcels them with two helpers that MapBoardingPassInfo also calls for
 * its pass items. Both classes therefore share one layout: a count, then a name string and a value
 * string per entry.
 */
package com.cysanor.theflighttracker.features.boardingpass

import android.os.Parcel
import android.os.Parcelable

/**
 * One leg of a boarding pass: its BCBP items (from/to airport, flight number, seat, ...).
 */
data class MapFlightInfo(
    val map: HashMap<Element, CharSequence> = HashMap()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeElementMap(parcel, map)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapFlightInfo> {
        override fun createFromParcel(parcel: Parcel): MapFlightInfo {
            return MapFlightInfo(readElementMap(parcel))
        }

        override fun newArray(size: Int): Array<MapFlightInfo?> {
            return arrayOfNulls(size)
        }

        internal fun writeElementMap(parcel: Parcel, map: HashMap<Element, CharSequence>) {
            parcel.writeInt(map.size)
            map.forEach { (key, value) ->
                parcel.writeString(key.name)
                // Values are written as plain strings, so any CharSequence styling is lost.
                parcel.writeString(value.toString())
            }
        }

        internal fun readElementMap(parcel: Parcel): HashMap<Element, CharSequence> {
            val map = HashMap<Element, CharSequence>()
            repeat(parcel.readInt()) {
                // valueOf throws IllegalArgumentException if the name is not an Element constant.
                val key = Element.valueOf(parcel.readString()!!)
                map[key] = parcel.readString()!!
            }
            return map
        }
    }
}
