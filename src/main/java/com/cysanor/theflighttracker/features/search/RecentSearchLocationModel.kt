/*
 * Parcelable holder for a recent search location's city, country id, airport, grouping flag and
 * ids.
 */
package com.cysanor.theflighttracker.features.search

import android.os.Parcel
import android.os.Parcelable

import com.cysanor.theflighttracker.database.models.Airport

class RecentSearchLocationModel() : Parcelable {
    var city:String? = null
    var countryId:String? = null
    var airport:Airport? = null
    var grouped = false

    var airportId:String? = null
    var airportDBId:String? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1) //only a placeholder int is written, the fields are not parcelled
    }

    class Creator : Parcelable.Creator<RecentSearchLocationModel> {
        override fun createFromParcel(parcel: Parcel): RecentSearchLocationModel {
            // Reading the placeholder int keeps the parcel aligned with what writeToParcel wrote;
            // the returned object has default values, with null fields and grouped set to false.
            parcel.readInt()
            return RecentSearchLocationModel()
        }

        override fun newArray(size: Int): Array<RecentSearchLocationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecentSearchLocationModel> = Creator()
    }
}
