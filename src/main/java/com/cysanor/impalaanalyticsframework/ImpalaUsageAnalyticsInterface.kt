/*
 * Retrofit declarations for the usage service: a user activity report and a CLTV report, each
 * posted as JSON.
 */
package com.cysanor.impalaanalyticsframework

import com.cysanor.networkingframework.network.ImpalaResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ImpalaUsageAnalyticsInterface {

    @Headers(
        "Content-Type: application/json"
    )
    /**
     * This call's response type is nullable, unlike the one for submitReportCLTV.
     */
    @POST("activity/log")
	fun submitReportUserActivity(@Body data: UserActivityReport?): Call<ImpalaResponse<Boolean>?>

    @Headers(
        "Content-Type: application/json"
    )
    @POST("cltv/log")
    fun submitReportCLTV(@Body data: ConsentDetails?): Call<ImpalaResponse<Boolean>>

}
