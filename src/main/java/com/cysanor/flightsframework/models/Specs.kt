/*
 * Holds nullable specification values decoded from snake_case JSON, ignoring unknown keys, and
 * carries them across an Android Parcel. writeToParcel stores engine as a string, then writes each
 * numeric field as an int presence flag, followed by the value only when it is present. CREATOR
 * reads the same sequence in the same order. Reader and writer share nothing but this order, so
 * adding, removing or reordering a field means editing both together.
 */
package com.cysanor.flightsframework.models

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.PropertyNamingStrategies
import com.fasterxml.jackson.databind.annotation.JsonNaming

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonNaming(PropertyNamingStrategies.SnakeCaseStrategy::class)
data class Specs(
    val engine: String?,
    val averageSpeed: Long?,
    val wideBody: Long?,
    val wingspan: Double?,
    val length: Double?,
    val height: Double?,
    val seatingCapacity: Long?,
    val flightRange: Long?,
    val crewSize: Long?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(engine)
        // Flag 0 means null, and nothing else is written for the field; flag 1 is followed by the
        // value. For example, averageSpeed = 850 writes 1 then 850L, while null writes only 0.
        if (averageSpeed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(averageSpeed)
        }
        if (wideBody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(wideBody)
        }
        // Doubles follow the same flag scheme with writeDouble, so the reader must use readDouble
        // for wingspan, length and height.
        if (wingspan == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(wingspan)
        }
        if (length == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(length)
        }
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(height)
        }
        if (seatingCapacity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(seatingCapacity)
        }
        if (flightRange == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(flightRange)
        }
        if (crewSize == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(crewSize)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specs> {
        /**
         * Reads fields in write order: each nonzero flag consumes the value that follows it, while
         * a zero flag consumes nothing and yields null. Reading a value where the writer wrote
         * none would misalign every later field.
         */
        override fun createFromParcel(parcel: Parcel): Specs {
            return Specs(
                    parcel.readString(),
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                    parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                    parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                    parcel.readInt().let { if (it != 0) parcel.readDouble() else null },
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                    parcel.readInt().let { if (it != 0) parcel.readLong() else null })
        }

        override fun newArray(size: Int): Array<Specs?> {
            return arrayOfNulls(size)
        }
    }
}
