/*
 * Describes an aircraft that Jackson reads from snake_case JSON, skipping unknown fields, and that
 * can be passed through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel must read them back in exactly that order. Each nullable nested object
 * is preceded by an int flag, 0 for absent and 1 for present, so the reader knows whether to call
 * that object's CREATOR.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Aircraft(
        val id: String,
        val type: String?,
        val name: String?,
        val description: String?,
        val wikipediaUrl: String?,
        val images: AircraftImages?,
        val specs: Specs?,
        val updatedAt: String?) : Parcelable {


    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(wikipediaUrl);

        // The flag is written first so that createFromParcel can read it before deciding whether
        // to unparcel AircraftImages.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            images.writeToParcel(dest, flags)
        }

        if (specs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            specs.writeToParcel(dest, flags)
        }
        // updatedAt comes last, after the specs block, matching the final readString in
        // createFromParcel.
        dest.writeString(updatedAt)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Aircraft> = Creator()
    }

    class Creator : Parcelable.Creator<Aircraft> {
        override fun createFromParcel(parcel: Parcel): Aircraft {
            // The id is non-null when written, so the !! only fails if the parcel was not produced
            // by writeToParcel or its order changed.
            return Aircraft( parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if ((parcel.readInt()) == 0) null else AircraftImages.CREATOR.createFromParcel(parcel),
                    if ((parcel.readInt()) == 0) null else Specs.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Aircraft?> = arrayOfNulls(size)
    }

}
