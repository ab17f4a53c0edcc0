/*
 * Holds one recent search (a departure location, an arrival location, an airline and a toolbar
 * state) as a row in the RecentSearches table and as a Parcelable that can be passed between
 * Android components. The departure and arrival models are read back through the two-element
 * locationModel list, and the string helpers use each model's SearchModelType to choose which of
 * its fields to show. writeToParcel and CREATOR.createFromParcel must handle fields in the same
 * order, with an int flag before each nullable nested model.
 */
package com.cysanor.theflighttracker.database.v2

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cysanor.theflighttracker.features.search.SearchFragment
import java.time.Instant
import java.time.LocalDate
import kotlinx.parcelize.parcelableCreator

@Entity(tableName = "RecentSearches")
data class SearchModel(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,

    var departureModel: SearchLocationModel? = null,
    var arrivalModel: SearchLocationModel? = null,
    var airlineInfo: SearchAirline? = null,
    var state: SearchFragment.ToolbarState = SearchFragment.ToolbarState.Route,
    @ColumnInfo(name = "dateTime")
    var date: LocalDate = LocalDate.now(),
    var updatedDate: Instant? = null

): Parcelable {

    /**
     * Always has two elements, departure at index 0 and arrival at index 1. The list itself has a
     * fixed size, but either element can be null.
     */
    val locationModel: List<SearchLocationModel?>
    get() = listOf(departureModel, arrivalModel)

    fun clearRoutes() {
        departureModel = null
        airlineInfo = null
    }

    fun clearCodes() {
        departureModel = null
        arrivalModel = null
    }

    fun departureType(): SearchModelType? = locationModel.getOrNull(0)?.type

    fun arrivalType(): SearchModelType? = locationModel.getOrNull(1)?.type

    /**
     * A FlightCode target gives null, a City gives its display text and an Airport gives its id. A
     * missing departure model also falls to null through the else branch.
     */
    fun departureString(): String? {
        return when (locationModel.getOrNull(0)?.type) {
            SearchModelType.FlightCode -> null
            SearchModelType.City -> locationModel[0]?.display
            SearchModelType.Airport -> locationModel[0]?.id
            else -> null
        }
    }

    /**
     * Same rules as departureString, applied to the arrival model at index 1.
     */
    fun arrivalString(): String? {
        return when (locationModel.getOrNull(1)?.type) {
            SearchModelType.FlightCode -> null
            SearchModelType.City -> locationModel[1]?.display
            SearchModelType.Airport -> locationModel[1]?.id
            else -> null
        }
    }

    /**
     * Reads in the order writeToParcel writes. Before each nested model comes an int, where 0
     * means null and anything else means the model follows. If any step is reordered on only one
     * side, every later read picks up the wrong bytes.
     */
    companion object CREATOR : Parcelable.Creator<SearchModel> {
        override fun createFromParcel(parcel: Parcel): SearchModel {
            return SearchModel(
                id = parcel.readLong(),
                departureModel = parcel.readInt()
                    .let { if (it == 0) null else parcelableCreator<SearchLocationModel>().createFromParcel(parcel) },
                arrivalModel = parcel.readInt()
                    .let { if (it == 0) null else parcelableCreator<SearchLocationModel>().createFromParcel(parcel) },
                airlineInfo = parcel.readInt()
                    .let { if (it == 0) null else parcelableCreator<SearchAirline>().createFromParcel(parcel) },
                state = SearchFragment.ToolbarState.valueOf(parcel.readString()!!),
                date = parcel.readSerializable() as java.time.LocalDate,
                updatedDate = parcel.readSerializable() as Instant?
            )
        }

        override fun newArray(size: Int): Array<SearchModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order: id, then for each of departure, arrival and airline a presence flag (0 or 1) followed
     * by the model, then the state name, the date and updatedDate.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)

        if (departureModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            departureModel?.writeToParcel(dest, flags)
        }

        if (arrivalModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            arrivalModel?.writeToParcel(dest, flags)
        }

        if (airlineInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            airlineInfo?.writeToParcel(dest, flags)
        }

        // The enum is stored by name and read back with valueOf, so renaming a ToolbarState
        // constant makes parcels written earlier fail to read.
        dest.writeString(state.name)
        dest.writeSerializable(date)
        // A null updatedDate is written as a null Serializable and comes back as null through the
        // Instant? cast.
        dest.writeSerializable(updatedDate)
    }
}
