package com.cysanor.theflighttracker.features.boardingpass

import android.os.Parcel
import android.os.Parcelable
import com.google.zxing.BarcodeFormat

/**
 * A scanned boarding pass: the raw bar code text, the pass-level BCBP items (e.g. the passenger
 * name), one [MapFlightInfo] per leg and the bar code format it was read from.
 */
data class MapBoardingPassInfo(
    val rawData: String = "",
    val map: HashMap<Element, CharSequence> = HashMap(),
    val flights: ArrayList<MapFlightInfo> = ArrayList()
) : Parcelable {

    var barcodeFormat: BarcodeFormat? = null

    /**
     * The order (raw data, pass items, legs, format) must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawData)
        MapFlightInfo.writeElementMap(parcel, map)
        parcel.writeInt(flights.size)
        flights.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(barcodeFormat?.ordinal ?: -1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapBoardingPassInfo> {
        override fun createFromParcel(parcel: Parcel): MapBoardingPassInfo {
            val rawData = parcel.readString()!!
            val map = MapFlightInfo.readElementMap(parcel)
            val flights = ArrayList<MapFlightInfo>()
            repeat(parcel.readInt()) { flights.add(MapFlightInfo.createFromParcel(parcel)) }
            return MapBoardingPassInfo(rawData, map, flights).apply {
                barcodeFormat = parcel.readInt().takeIf { it >= 0 }?.let { BarcodeFormat.values()[it] }
            }
        }

        override fun newArray(size: Int): Array<MapBoardingPassInfo?> {
            return arrayOfNulls(size)
        }
    }
}
