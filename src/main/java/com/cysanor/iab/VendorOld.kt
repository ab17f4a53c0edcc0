/*
 * Holds one vendor's record (IDs for purposes, legitimate-interest and flexible purposes, special
 * purposes, features and special features, plus a policy URL, a cookie lifetime and
 * stored-information entries) and carries it through an Android Parcel. Jackson maps the JSON keys
 * "legIntPurposes" and "flexiblePurposes" onto liPurposes and flexPurposes. writeToParcel writes
 * the fields in a fixed sequence, with each list preceded by its length. Creator.createFromParcel
 * reads them back in that same sequence, so any change to one method must be matched in the other.
 */
package com.cysanor.iab

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.parcelableCreator

/**
 * The six ID lists and storedInformation default to empty lists when they are not passed to the
 * constructor.
 */
data class VendorOld(val id: Int,
                     val name: String,
                     val purposes: List<Int> = listOf(),
                     @JsonProperty("legIntPurposes") val liPurposes: List<Int> = listOf(),
                     @JsonProperty("flexiblePurposes") val flexPurposes: List<Int> = listOf(),
                     val specialPurposes: List<Int> = listOf(),
                     val features: List<Int> = listOf(),
                     val specialFeatures: List<Int> = listOf(),
                     val policyUrl: String,
                     val cookieMaxAgeSeconds: Long,
                     val usesNonCookieAccess: String,
                     val storedInformation: List<StoredInformation> = listOf()
                     )
    : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VendorOld> = Creator()
    }

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // The length prefix tells the reader how many ints follow. For example, purposes [1, 3] is
        // written as 2, 1, 3, and an empty list is written as just 0.
        dest.writeInt(purposes.size)
        purposes.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(liPurposes.size)
        liPurposes.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(flexPurposes.size)
        flexPurposes.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(specialPurposes.size)
        specialPurposes.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(features.size)
        features.forEach {
            dest.writeInt(it)
        }
        dest.writeInt(specialFeatures.size)
        specialFeatures.forEach {
            dest.writeInt(it)
        }
        dest.writeString(policyUrl)
        dest.writeLong(cookieMaxAgeSeconds)
        dest.writeString(usesNonCookieAccess)
        dest.writeInt(storedInformation.size)
        // Each entry writes its own fields inline with the same flags, and createFromParcel reads
        // them back through StoredInformation's creator.
        storedInformation.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    // Reads the fields back in the order writeToParcel writes them
    class Creator : Parcelable.Creator<VendorOld> {
        override fun createFromParcel(source: Parcel): VendorOld {
            val id = source.readInt()
            // The !! throws NullPointerException if a null string is read, which happens only when
            // the parcel does not match what writeToParcel wrote.
            val name = source.readString()!!
            val purposesSize = source.readInt()
            val purposes = mutableListOf<Int>().apply {
                // A count of 0 produces an empty list, and so does a negative count, because the
                // range is then empty.
                for (i in 0 until purposesSize) {
                    add(source.readInt())
                }
            }.toList()
            val liPurposesSize = source.readInt()
            val liPurposes = mutableListOf<Int>().apply {
                for (i in 0 until liPurposesSize) {
                    add(source.readInt())
                }
            }.toList()
            val flexPurposesSize = source.readInt()
            val flexPurposes = mutableListOf<Int>().apply {
                for (i in 0 until flexPurposesSize) {
                    add(source.readInt())
                }
            }.toList()
            val spPurposesSize = source.readInt()
            val spPurposes = mutableListOf<Int>().apply {
                for (i in 0 until spPurposesSize) {
                    add(source.readInt())
                }
            }.toList()
            val featuresSize = source.readInt()
            val features = mutableListOf<Int>().apply {
                for (i in 0 until featuresSize) {
                    add(source.readInt())
                }
            }.toList()
            val spFeatureSize = source.readInt()
            val spFeatures = mutableListOf<Int>().apply {
                for (i in 0 until spFeatureSize) {
                    add(source.readInt())
                }
            }.toList()
            val policyUrl = source.readString()!!
            val cookieMaxAgeSeconds = source.readLong()
            val usesNonCookieAccess = source.readString()!!
            val siSize = source.readInt()
            val storedInfo = mutableListOf<StoredInformation>().apply {
                for (i in 0 until siSize) {
                    // parcelableCreator resolves StoredInformation's creator from the reified
                    // type, and each call consumes one entry from the parcel.
                    add(parcelableCreator<StoredInformation>().createFromParcel(source))
                }
            }.toList()
            return VendorOld(id = id, name = name,
                          purposes = purposes, liPurposes = liPurposes,
                          flexPurposes = flexPurposes,
                          specialPurposes = spPurposes,
                          features = features, specialFeatures = spFeatures,
                          policyUrl = policyUrl, cookieMaxAgeSeconds = cookieMaxAgeSeconds,
                          usesNonCookieAccess = usesNonCookieAccess,
                          storedInformation = storedInfo)
        }
        /**
         * This allocates the array Android fills when it unparcels arrays of this type, and every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<VendorOld?>  = arrayOfNulls(size)
    }
}
