package com.cysanor.iab

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

/**
 * Retrofit service for the vendor list. For example, language "en" requests assets/v1/en.json from
 * the base URL.
 */
interface ImpalaIABRepository {

    // IAB Vendor List Repo
    @Headers("Content-Type: application/json")
    @GET("assets/v1/{lang}.json")
    fun getImpalaVendorList(@Path("lang") language: String) : Call<ImpalaVendorList>
}
