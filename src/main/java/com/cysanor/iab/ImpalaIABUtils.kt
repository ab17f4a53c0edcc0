package com.cysanor.iab

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

object ImpalaIABUtils {

    /**
     * This is true only once getLatestIAB has stored a list, whether from the network or from the
     * bundled asset.
     */
    val isInitialized: Boolean get() = ::impalaVendorList.isInitialized

    lateinit var privacyRetrofit: Retrofit
    lateinit var privacyService: ImpalaIABRepository
    @Volatile lateinit var impalaVendorList: ImpalaVendorList
    lateinit var client: OkHttpClient

    /**
     * Where the vendor list is fetched from; set it before setup to use another server.
     */
    var baseUrl: String = "https://cmp.provider.example/"

    /**
     * This must run before getLatestIAB, or the lateinit service is read before it is assigned and
     * throws.
     */
    fun setup(httpClient: OkHttpClient, objectMapper: ObjectMapper? = null) {
        client = httpClient
        // Retrofit asks the converter factories in the order they are added, and a Jackson one
        // takes every type, so the caller's mapper goes first. Without one, the default below
        // reads the list; with NullIsSameAsDefault, JSON nulls take the Kotlin constructor
        // defaults instead of failing deserialization.
        privacyRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client( client )
            .apply {
                objectMapper?.let { addConverterFactory(JacksonConverterFactory.create(it)) }
            }
            .addConverterFactory(
                JacksonConverterFactory.create(
                    ObjectMapper().registerModule(
                    KotlinModule.Builder()
                        .configure(KotlinFeature.NullIsSameAsDefault, true)
                        .build()
                ))
            )
            .build()
        privacyService = privacyRetrofit.create(ImpalaIABRepository::class.java)
    }

    fun getLatestIAB(context: Context){
        // The call is asynchronous, so impalaVendorList stays unset until one of these callbacks
        // runs.
        privacyService.getImpalaVendorList("en").enqueue(object : Callback<ImpalaVendorList>{
            override fun onResponse(
                call: Call<ImpalaVendorList>,
                response: Response<ImpalaVendorList>
            ) {
                val mapper = ObjectMapper().registerModule(KotlinModule.Builder()
                    .configure(KotlinFeature.NullIsSameAsDefault, true)
                    .build())

                // Fall back to the bundled list when the response has no body
                val list = response.body() ?: mapper.readValue(context.resources.assets.open("iab-preload.json"), ImpalaVendorList::class.java)
                impalaVendorList = list
            }

            override fun onFailure(call: Call<ImpalaVendorList>, t: Throwable) {
                val mapper = ObjectMapper().registerModule(KotlinModule.Builder()
                    .configure(KotlinFeature.NullIsSameAsDefault, true)
                    .build())
                // If the bundled asset is missing or cannot be parsed, this throws inside the
                // callback and the list stays unset.
                impalaVendorList  = mapper.readValue(context.resources.assets.open("iab-preload.json"), ImpalaVendorList::class.java)
            }

        })
    }

    /**
     * The name lines of a consent object, e.g. a vendor's name or a stored item's identifier and
     * type.
     */
    fun prepareInfoData(obj: Any?, type: ConsentDataTypes?, subType: Boolean, context: Context): List<String> {
        return when (obj) {
            is Vendor -> listOf(obj.name)
            is Permission -> listOf(obj.name)
            is ACVendor -> listOfNotNull(obj.name)
            is StoredInformation -> listOf(obj.identifier, obj.type)
            is Domain -> listOf(obj.domain)
            is ParcelablePair -> listOf(obj.name)
            else -> listOf()
        }
    }

    /**
     * The text of one header section of a consent object, or "" when the object has none. With
     * subType, a purpose, special purpose or special feature lists the vendors that use it.
     */
    fun prepareInfoData(obj: Any?, type: ConsentDataTypes?, subType: Boolean, context: Context, header: ConsentDataTypes): String {
        fun names(ids: List<Int>, map: Map<String, Permission>) = concat(ids.mapNotNull { map[it.toString()]?.name })
        return when (obj) {
            is Vendor -> when (header) {
                ConsentDataTypes.HEADER_SHORT -> obj.policyUrls.find { it.langId == "en" }?.privacy ?: ""
                ConsentDataTypes.HEADER_PURPOSE -> names(obj.purposes, impalaVendorList.purposes)
                ConsentDataTypes.HEADER_LEGIT -> names(obj.liPurposes, impalaVendorList.purposes)
                ConsentDataTypes.HEADER_SPECIALFEATURE -> names(obj.specialFeatures, impalaVendorList.specialFeatures)
                ConsentDataTypes.HEADER_USAGE -> concat(obj.deviceStorageDisclosure.domains.map { it.domain })
                ConsentDataTypes.HEADER_RETENTION -> obj.dataRetention.stdRetention?.let { "$it days" } ?: ""
                else -> ""
            }
            is Permission -> when (header) {
                ConsentDataTypes.HEADER_SHORT -> obj.description
                ConsentDataTypes.HEADER_USAGE -> concat(obj.illustrations ?: listOf())
                ConsentDataTypes.HEADER_PURPOSE -> if (!subType) "" else concat(impalaVendorList.vendorList.filter {
                    when (type) {
                        ConsentDataTypes.PURPOSE -> it.purposes.contains(obj.id)
                        ConsentDataTypes.SPECIAL_PURPOSE -> it.specialPurposes.contains(obj.id)
                        ConsentDataTypes.SPECIAL_FEATURE -> it.specialFeatures.contains(obj.id)
                        else -> false
                    }
                }.map { it.name })
                else -> ""
            }
            is StoredInformation -> when (header) {
                ConsentDataTypes.HEADER_SHORT -> obj.type
                ConsentDataTypes.HEADER_PURPOSE -> names(obj.purposes, impalaVendorList.purposes)
                ConsentDataTypes.HEADER_USAGE -> concat(listOfNotNull(obj.domain) + (obj.domains ?: listOf()))
                ConsentDataTypes.HEADER_RETENTION -> "${obj.maxAgeSeconds}s"
                else -> ""
            }
            is Domain -> if (header == ConsentDataTypes.HEADER_USAGE) obj.use ?: "" else ""
            is ParcelablePair -> if (header == ConsentDataTypes.HEADER_SHORT) obj.value else ""
            else -> ""
        }
    }

    /**
     * One line per entry.
     */
    fun concat(list: List<String>): String = list.joinToString("\n")
}
