/*
 * RecentSearchModel is a Parcelable record of one recent flight search. A search is either by
 * route (departure and arrival locations plus an optional airline) or by flight code (airline,
 * number and date), and `state` says which kind it is. `equals` and `hashCode` look at only some
 * of the fields, so two saved copies of the same search compare equal whatever their id or time.
 * `getAnalyticsString` turns the search type and the fields that are filled in into a summary
 * string.
 */
package com.cysanor.theflighttracker.features.search

import android.os.Parcelable
import com.cysanor.theflighttracker.database.models.Airline
import com.cysanor.theflighttracker.features.search.SearchFragment.ToolbarState
import kotlinx.parcelize.Parcelize
import java.time.Instant
import java.time.LocalDate
import java.util.Objects

@Parcelize
data class RecentSearchModel(
    var id: Long = 0,
    var departureModel : RecentSearchLocationModel? = null,
    var arrivalModel : RecentSearchLocationModel? = null,
    var routeSelectedAirlineId : String? = null,
    var routeSelectedAirlineCode : String? = null,
    var routeSelectedAirline : Airline? = null,

    var selectedAirlineId : String? = null,
    var selectedAirlineCode : String? = null,
    var flightCodeNumber : String? = null,
    var selectedAirline : Airline? = null,
    var date : LocalDate? = null,
    var departing : Boolean = true,

    var updatedDate: Instant? = null,

    var state: ToolbarState = ToolbarState.Route

) : Parcelable {

    /**
     * Example: with state Route and both airports set, the result is "Search Type: Route | Using
     * Fields: Departure Airport | Arrival Airport | ". With state Code and a null
     * flightCodeNumber, it is "Search Type: Code | Using Fields: ". Any other state adds no
     * fields.
     */
    fun getAnalyticsString() : String{
        val builder = StringBuilder()
        builder.append("Search Type: " + state.name)
        builder.append(" | Using Fields: ")
        when(state){
            ToolbarState.Route -> {
                if (departureModel != null)
                    builder.append("Departure Airport | ")
                if (arrivalModel != null)
                    builder.append("Arrival Airport | ")
            }
            ToolbarState.Code -> {
                if (flightCodeNumber != null)
                    builder.append("FlightCode Number")
            }
            else -> {

            }
        }
        return builder.toString()
    }

    /**
     * This replaces the data-class equals. It ignores id, updatedDate, both airline codes, both
     * Airline objects and `departing`, so stored rows of the same search match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as RecentSearchModel
        return (
                departureModel == that.departureModel
                        && arrivalModel == that.arrivalModel
                        && routeSelectedAirlineId == that.routeSelectedAirlineId
                        && selectedAirlineId == that.selectedAirlineId
                        && flightCodeNumber == that.flightCodeNumber
                        && date == that.date
                        && state == that.state
                )
    }

    /**
     * Hashes exactly the seven fields that equals compares, so equal models always get equal
     * hashes.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            departureModel,
            arrivalModel,
            routeSelectedAirlineId,
            selectedAirlineId,
            flightCodeNumber,
            date,
            state
        )
    }
}
