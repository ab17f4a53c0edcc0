/*
 * Defines a vendor record that is both read from JSON through Jackson annotations and passed
 * between Android components as a Parcelable. Parcel writing is hand-written: writeToParcel emits
 * every field in a fixed order, and Creator.createFromParcel reads them back in that same order.
 * Each integer list goes out as its size followed by its elements, and booleans go out as 1 or 0.
 * DataRetention, each Url and DeviceStorageDisclosures write themselves inline, and the matching
 * creators read them back at the same position.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

/**
 * Jackson skips an "overflow" key in the JSON, and the renamed fields bind to the JSON keys
 * legIntPurposes, flexiblePurposes and urls.
 */
@JsonIgnoreProperties("overflow")
data class Vendor(
    val id: Int,
    val name: String,
    val purposes: List<Int> = emptyList(),
    @JsonProperty("legIntPurposes")
    val liPurposes: List<Int> = emptyList(),
    @JsonProperty("flexiblePurposes")
    val flexPurposes: @kotlin.jvm.JvmSuppressWildcards List<Int> = emptyList(),
    val specialPurposes: @kotlin.jvm.JvmSuppressWildcards List<Int> = emptyList(),
    val features: @kotlin.jvm.JvmSuppressWildcards List<Int> = emptyList(),
    val specialFeatures: @kotlin.jvm.JvmSuppressWildcards List<Int> = emptyList(),
    val dataDeclaration: @kotlin.jvm.JvmSuppressWildcards List<Int> = emptyList(),
    val dataRetention: DataRetention,
    @JsonProperty("urls")
    val policyUrls: @kotlin.jvm.JvmSuppressWildcards List<Url>,
    val cookieMaxAgeSeconds: Long,
    val usesNonCookieAccess: String,
    val usesCookies: Boolean,
    val cookieRefresh: Boolean,
    val deviceStorageDisclosure: DeviceStorageDisclosures,
    val deletedDate: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vendor> = Creator()
    }

    /**
     * The read order here must match writeToParcel field for field, so any added or reordered
     * property has to change both places.
     */
    class Creator : Parcelable.Creator<Vendor> {
        /**
         * The !! on name and usesNonCookieAccess throws if a null string was read, while
         * deletedDate may come back null; a nonzero int reads back as true.
         */
        override fun createFromParcel(parcel: Parcel): Vendor {
            // Each list is read as its size followed by that many elements
            return Vendor(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                DataRetention.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size -> ArrayList<Url>(size).apply { repeat(size) { add(parcelableCreator<Url>().createFromParcel(parcel)) } } },
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                DeviceStorageDisclosures.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested length filled with nulls.
         */
        override fun newArray(size: Int): Array<Vendor?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)

        // The size prefix tells the reader how many ints follow; for example, purposes [1, 3] is
        // written as 2, 1, 3.
        parcel.writeInt(purposes.size)
        purposes.forEach { parcel.writeInt(it) }

        parcel.writeInt(liPurposes.size)
        liPurposes.forEach { parcel.writeInt(it) }

        parcel.writeInt(flexPurposes.size)
        flexPurposes.forEach { parcel.writeInt(it) }

        parcel.writeInt(specialPurposes.size)
        specialPurposes.forEach { parcel.writeInt(it) }

        parcel.writeInt(features.size)
        features.forEach { parcel.writeInt(it) }

        parcel.writeInt(specialFeatures.size)
        specialFeatures.forEach { parcel.writeInt(it) }

        parcel.writeInt(dataDeclaration.size)
        dataDeclaration.forEach { parcel.writeInt(it) }

        // Nested objects are written without a type header, so the reader calls
        // DataRetention.CREATOR directly at this point.
        dataRetention.writeToParcel(parcel, flags)

        // Each Url writes its own fields, and the reader rebuilds them with Url's creator after
        // reading the count.
        parcel.writeInt(policyUrls.size)
        policyUrls.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeLong(cookieMaxAgeSeconds)
        parcel.writeString(usesNonCookieAccess)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (usesCookies) 1 else 0)
        parcel.writeInt(if (cookieRefresh) 1 else 0)

        deviceStorageDisclosure.writeToParcel(parcel, flags)
        // Parcel.writeString accepts null, which lets the nullable deletedDate be written and read
        // back as null.
        parcel.writeString(deletedDate)
    }
}
