package com.cysanor.theflighttracker.features.boardingpass

import android.os.Parcel
import android.os.Parcelable
import com.google.zxing.BarcodeFormat

/**
 * A scanned boarding pass: the raw barcode text, the pass-level fields, one MapFlightInfo per leg
 * and the barcode format it was read in. Stored as Jackson JSON by ConvertersV2/V3.
 */
data class MapBoardingPassInfo(
    var rawData: String = "",
    var map: HashMap<Element, CharSequence> = HashMap(),
    var flights: ArrayList<MapFlightInfo> = ArrayList(),
    var barcodeFormat: BarcodeFormat? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawData)
        parcel.writeSerializable(map)
        parcel.writeSerializable(flights)
        parcel.writeString(barcodeFormat?.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MapBoardingPassInfo> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        override fun createFromParcel(parcel: Parcel): MapBoardingPassInfo = MapBoardingPassInfo(
            parcel.readString() ?: "",
            parcel.readSerializable() as HashMap<Element, CharSequence>,
            parcel.readSerializable() as ArrayList<MapFlightInfo>,
            parcel.readString()?.let { BarcodeFormat.valueOf(it) })

        override fun newArray(size: Int): Array<MapBoardingPassInfo?> = arrayOfNulls(size)
    }
}
