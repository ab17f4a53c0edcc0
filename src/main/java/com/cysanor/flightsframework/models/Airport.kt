/*
 * Describes an airport received as JSON and lets it travel between Android components inside a
 * Parcel. Jackson maps snake_case keys onto the properties, skips keys it does not know and
 * converts the two timestamps with LDTConverter on read and LDTConverterInvert on write.
 * Parcelling is hand-written: writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order. City, Images and each TerminalMap write their own fields into the same
 * parcel at their place in that sequence.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.cysanor.flightsframework.deserializers.LDTConverter
import com.cysanor.flightsframework.deserializers.LDTConverterInvert
import java.time.LocalDateTime
import kotlinx.parcelize.parcelableCreator

/**
 * Unknown JSON keys are dropped instead of failing, and snake_case naming binds, for example,
 * "num_runways" to numRunways and "terminal_maps" to terminalMaps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Airport(
    val id: String,
    val designator: String?,
    val iata: String?,
    val icao: String?,
    val faa: String?,
    val classification: Long,
    val city: City,
    val name: String?,
    val shortName: String?,
    val description: String?,
    val latitude: Double,
    val longitude: Double,
    val elevation: Long,
    val numRunways: Long,
    val images: Images?,
    val websiteUrl: String?,
    val wikipediaUrl: String?,
    val facebookUrl: String?,
    val twitterUrl: String?,
    val terminalMaps: List<TerminalMap>?,
    @JsonSerialize(converter = LDTConverterInvert::class)
    @JsonDeserialize(converter = LDTConverter::class) val createdAt: LocalDateTime?,
    @JsonSerialize(converter = LDTConverterInvert::class)
    @JsonDeserialize(converter = LDTConverter::class) val updatedAt: LocalDateTime?
) : Parcelable {
    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the parcel layout, so adding, removing or reordering a field needs
     * the same change in createFromParcel, or every later read shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(designator)
        dest.writeString(iata)
        dest.writeString(icao)
        dest.writeString(faa)
        dest.writeLong(classification)
        // City is non-null, so it is written with no presence marker, and the reader calls
        // City.CREATOR at exactly this position.
        city.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeString(shortName)
        dest.writeString(description)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        dest.writeLong(elevation)
        dest.writeLong(numRunways)
        // Nullable nested objects get an int marker first: 0 means null and nothing follows, 1
        // means the object's fields follow.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }
        dest.writeString(websiteUrl)
        dest.writeString(wikipediaUrl)
        dest.writeString(facebookUrl)
        dest.writeString(twitterUrl)
        // Lists write the marker, then the size, then each element, so two maps give 1, 2, map,
        // map, while null gives just 0.
        if (terminalMaps == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(terminalMaps.size)
            terminalMaps.forEach { map -> map.writeToParcel(dest, flags) }
        }
        // Timestamps go through Java serialization, and null is written so that readSerializable
        // returns null again.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }

    /**
     * Android finds the parcel factory through the static field named CREATOR, which is why the
     * companion has that name.
     */
    companion object CREATOR : Parcelable.Creator<Airport> {
        override fun createFromParcel(parcel: Parcel): Airport {
            // The writer always stores a non-null id, so the !! only fails on a parcel that
            // writeToParcel did not produce.
            val id = parcel.readString()!!
            val designator = parcel.readString()
            val iata = parcel.readString()
            val icao = parcel.readString()
            val faa = parcel.readString()
            val classification = parcel.readLong()
            val city = City.CREATOR.createFromParcel(parcel)
            val name = parcel.readString()
            val shortname = parcel.readString()
            val description = parcel.readString()
            val latitude = parcel.readDouble()
            val longitude = parcel.readDouble()
            val elevation = parcel.readLong()
            val numRunways = parcel.readLong()
            // Any nonzero marker counts as present, which matches the writer's 1.
            val hasImages = parcel.readInt()
            val images: Images? = if (hasImages == 0) null else Images.CREATOR.createFromParcel(parcel)
            val websiteUrl = parcel.readString()
            val wikipediaUrl = parcel.readString()
            val facebookUrl = parcel.readString()
            val twitterUrl = parcel.readString()
            val hasTerminalMaps = parcel.readInt()
            // A null list stays null rather than empty, so the null-versus-empty distinction
            // survives the round trip.
            var terminalMaps: ArrayList<TerminalMap>? = null
            if (hasTerminalMaps != 0) {
                val size = parcel.readInt()
                terminalMaps = ArrayList(size)
                // Reads exactly size elements, using the TerminalMap creator from
                // kotlinx.parcelize, in the order they were written.
                repeat(size) { _ ->
                    terminalMaps.add(parcelableCreator<TerminalMap>().createFromParcel(parcel))
                }
            }
            // The casts accept null, which restores timestamps that were absent when written.
            val createdAt = parcel.readSerializable() as LocalDateTime?
            val updatedAt = parcel.readSerializable() as LocalDateTime?
            return Airport(
                id, designator, iata, icao, faa, classification,
                city, name, shortname, description, latitude, longitude, elevation,
                numRunways, images, websiteUrl, wikipediaUrl, facebookUrl, twitterUrl,
                terminalMaps, createdAt, updatedAt
            )
        }

        /**
         * Lets the framework build typed arrays for parcelled Airport lists, with null slots
         * filled in later.
         */
        override fun newArray(size: Int): Array<Airport?> {
            return arrayOfNulls(size)
        }

    }
}
