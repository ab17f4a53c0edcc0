/*
 * Maps an airline to and from Jackson JSON, using snake_case keys and ignoring unknown keys, and
 * to and from an Android Parcel. writeToParcel writes the fields in constructor order, and
 * Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change in both places. The nullable Int and the nested Airport and
 * AirlineAssets each get a leading presence int. Strings and timestamps encode their own nulls
 * through writeString and writeSerializable.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import com.fasterxml.jackson.databind.annotation.JsonNaming
import com.cysanor.flightsframework.deserializers.LDTConverter
import com.cysanor.flightsframework.deserializers.LDTConverterInvert
import java.time.LocalDateTime

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(value = PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Airline(
    val id: String,
    val designator: String?,
    val iata: String?,
    val icao: String?,
    val classification: Int?,
    val name: String,
    val description: String?,
    val hubAirport: Airport?,
    @JsonAlias("images")
    var assets: AirlineAssets?,
    val websiteUrl: String?,
    val wikipediaUrl: String?,
    val facebookUrl: String?,
    val twitterUrl: String?,
    @JsonProperty(value = "reservation_telephone_number")
    val phoneNr: String?,
    @JsonSerialize(converter = LDTConverterInvert::class)
    @JsonDeserialize(converter = LDTConverter::class)
    val createdAt: LocalDateTime?,
    @JsonSerialize(converter = LDTConverterInvert::class)
    @JsonDeserialize(converter = LDTConverter::class)
    val updatedAt: LocalDateTime?,
): Parcelable {
    class Creator : Parcelable.Creator<Airline> {
        /**
         * A presence int of 0 gives null and skips reading the value, so a written 1 then 42
         * yields classification 42. The !! on id and name holds because writeToParcel writes them
         * from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel) = Airline(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            if (parcel.readInt() == 0) null else Airport.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else AirlineAssets.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as LocalDateTime?,
            parcel.readSerializable() as LocalDateTime?
        )

        override fun newArray(size: Int): Array<Airline?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Airline> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(designator)
        dest.writeString(iata)
        dest.writeString(icao)
        // Nullable values are preceded by a 0/1 presence flag
        dest.apply {
            if (classification == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(classification)
            }
        }
        dest.writeString(name)
        dest.writeString(description)
        dest.apply {
            if (hubAirport == null) {
                writeInt(0)
            } else {
                writeInt(1)
                hubAirport.writeToParcel(dest, flags)
            }
        }
        dest.apply {
            if (assets == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // assets is a var, so it can't be smart-cast after the null check and needs !!
                // here.
                assets!!.writeToParcel(dest, flags)
            }
        }
        dest.writeString(websiteUrl)
        dest.writeString(wikipediaUrl)
        dest.writeString(facebookUrl)
        dest.writeString(twitterUrl)
        dest.writeString(phoneNr)
        // A null timestamp is written as null and comes back through the nullable cast in
        // createFromParcel.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
    }
}
