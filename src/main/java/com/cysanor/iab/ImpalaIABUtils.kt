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
    lateinit var impalaVendorList: ImpalaVendorList
    lateinit var client: OkHttpClient

    /**
     * This must run before getLatestIAB, or the lateinit service is read before it is assigned and
     * throws.
     */
    fun setup(httpClient: OkHttpClient, objectMapper: ObjectMapper? = null) {
        client = httpClient
        // With NullIsSameAsDefault, JSON nulls take the Kotlin constructor defaults instead of
        // failing deserialization.
        privacyRetrofit = Retrofit.Builder()
            .baseUrl("https://cmp.provider.example/")
            .client( client )
            .addConverterFactory(
                JacksonConverterFactory.create(
                    ObjectMapper().registerModule(
                    KotlinModule.Builder()
                        .configure(KotlinFeature.NullIsSameAsDefault, true)
                        .build()
                ))
            )
            .apply {
                objectMapper?.let { addConverterFactory(JacksonConverterFactory.create(it)) }
            }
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
}
