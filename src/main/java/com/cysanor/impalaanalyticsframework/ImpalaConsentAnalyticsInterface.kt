/*
 * Retrofit declarations for the three consent log POSTs, one each for the show, event and close
 * stages of the dialog. Each sends its body as JSON and returns an unexecuted Call of
 * ImpalaResponse<Boolean>. Paths are resolved against ImpalaConsentAnalytics.baseUrl.
 */
package com.cysanor.impalaanalyticsframework

import com.cysanor.networkingframework.network.ImpalaResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/*
	==================================================

	ImpalaConsentAnalyticsInterface - Consent Analytics Interface
	- Interface for communication with the Impala API Server

	==================================================
*/
@SuppressWarnings("unused")
interface ImpalaConsentAnalyticsInterface {

    @Headers(
		"Content-Type: application/json",
    )
    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * replacing that path.
     */
    @POST("log/dialogClose")
    fun dialogClose(@Body dialogData: ConsentCloseDetails): Call<ImpalaResponse<Boolean>>

    @Headers(
		"Content-Type: application/json",
    )
    @POST("log/dialogEvent")
    fun dialogEvent(@Body dialogData: ConsentEventDetails): Call<ImpalaResponse<Boolean>>

    @Headers(
		"Content-Type: application/json",
    )
    @POST("log/dialogShow")
    fun dialogShow(@Body dialogData: ConsentDetails): Call<ImpalaResponse<Boolean>>
}
