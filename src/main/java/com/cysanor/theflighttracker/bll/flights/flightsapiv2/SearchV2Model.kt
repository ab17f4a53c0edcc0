/*
 * Parcelable search criteria holding ids, airline and flight code values, a date, a departing flag
 * and a toolbar state. Only constructor properties go through the parcel. writeToParcel writes
 * them, and the Parcel constructor reads them back in the same order, reached through CREATOR. The
 * display codes, city names and city ids declared in the body pass through neither the parcel nor
 * data class copy, so copyOtherParams carries them over. analyticsString summarizes the search
 * type and which fields it uses.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import android.os.Parcel
import android.os.Parcelable

import com.cysanor.theflighttracker.features.search.SearchFragment

import java.time.Instant
import java.time.LocalDate

data class SearchV2Model(
    var id: Long = 0,
    var departureId: String? = null,
    var arrivalId: String? = null,
    var airlineCode: String? = null,
    var flightCodeAirlineCode: String? = null,
    var flightCodeNumber: Int? = null,
    var date: LocalDate,
    var departing: Boolean = true,
    var state: SearchFragment.ToolbarState = SearchFragment.ToolbarState.Route,
    var updatedDate : Instant? = null
) : Parcelable {

    /**
     * Body properties are left out of the data class's equals, hashCode, toString and copy, and
     * writeToParcel skips them.
     */
    var departureDisplayCode: String? = null
    var departureCity: String? = null
    var arrivalCity: String? = null
    var arrivalDisplayCode: String? = null
    var airlineDisplayCode: String? = null
    var airlineName: String? = null
    var flightCodeAirlineDisplayCode: String? = null
    var flightCodeAirlineName: String? = null

    var departureCityId : Int? = null
    var arrivalCityId : Int? = null


    /**
     * Copy the properties that are not in the constructor into the given model
     */
    fun copyOtherParams(v2model: SearchV2Model) {

        // Only the body properties are set, and the target's constructor properties stay as they
        // are.
        v2model.flightCodeAirlineDisplayCode = this.flightCodeAirlineDisplayCode
        v2model.flightCodeAirlineName = this.flightCodeAirlineName

        v2model.departureDisplayCode = this.departureDisplayCode
        v2model.arrivalDisplayCode = this.arrivalDisplayCode


        v2model.arrivalCity = this.arrivalCity
        v2model.departureCity = this.departureCity

        v2model.airlineDisplayCode = this.airlineDisplayCode
        v2model.airlineName = this.airlineName

        v2model.departureCityId = this.departureCityId
        v2model.arrivalCityId = this.arrivalCityId
    }
    /**
     * Reads in exactly the order writeToParcel writes. A 0 marker means a null flight code number;
     * otherwise the next int is the number. valueOf throws on an unknown state name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readSerializable() as LocalDate,
        parcel.readInt() != 0,
        SearchFragment.ToolbarState.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Instant?
    ) {
    }

    /**
     * Example: Route with only departureId set gives "Search Type: Route | Using Fields: Departure
     * Airport | ". States other than Route and Code list no fields.
     */
    val analyticsString: String
        get() {
            val builder = StringBuilder()
            builder.append("Search Type: ").append(state.name)
            builder.append(" | Using Fields: ")
            when (state) {
                SearchFragment.ToolbarState.Route -> {
                    if (departureId != null) builder.append("Departure Airport | ")
                    if (arrivalId != null) builder.append("Arrival Airport | ")
                }
                SearchFragment.ToolbarState.Code -> {
                    if (flightCodeNumber != null) builder.append("FlightCode Number")
                }
                else -> {}
            }
            return builder.toString()
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(departureId)
        parcel.writeString(arrivalId)
        parcel.writeString(airlineCode)
        parcel.writeString(flightCodeAirlineCode)
        // A 0/1 marker tells whether the flight code number follows
        val flightCodeNumber = this.flightCodeNumber
        // The local copy allows a smart cast, since the mutable property could change between the
        // check and the use.
        if (flightCodeNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(flightCodeNumber)
        }
        parcel.writeSerializable(date)
        parcel.writeInt(if (departing) 1 else 0)
        parcel.writeString(state.name)
        parcel.writeSerializable(updatedDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SearchV2Model> {
        override fun createFromParcel(parcel: Parcel): SearchV2Model {
            return SearchV2Model(parcel)
        }

        override fun newArray(size: Int): Array<SearchV2Model?> {
            return arrayOfNulls(size)
        }
    }
}
