/*
 * Runs WebRequest objects on one shared OkHttp client, either queued with a callback or blocking,
 * and turns each response into the form the request's type asks for. Both paths build the request,
 * read the body as bytes for Raw or as text otherwise, and close it. They then decrypt it when the
 * request has a decryptionKey and convert it: Json to JSONObject or JSONArray, Raw and String
 * unchanged, other types to null. Cookies from every response go into one in-memory CookieManager
 * shared by all requests until removeAllCookies clears it.
 */
package com.cysanor.networkingframework.network

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.widget.Toast
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.Arrays
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import security.AesCipher


object WebRequestManager {

    val TAG = "WebRequestManager"

    /**
     * Seconds, applied to connect, read and write.
     */
    private val requestTimeout = 10

    private val cookieManager: CookieManager

    init {
        // ACCEPT_ALL stores cookies from any host; the default store keeps them only in memory.
        cookieManager = CookieManager()
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }
    //methods

    internal fun decryptResponse(decryptionKey: String, serverResponse: Any): String? {
        // Expects the response as a String; returns null when AesCipher reports an encoding
        // failure.
        var decryptedString: String?
        try {
            decryptedString = AesCipher.decrypt(decryptionKey, serverResponse as String)
        } catch (e: UnsupportedEncodingException) {
            decryptedString = null
            //TODO: handle this exception gracefully
        }

        return decryptedString
    }

    /**
     * One client for all requests, so connections and the cookie jar are shared. Redirects are
     * followed, including those between HTTP and HTTPS, and only HTTP/1.1 is offered.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(requestTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(requestTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(requestTimeout.toLong(), TimeUnit.SECONDS)
            .followSslRedirects(true)
            .followRedirects(true)
            .cookieJar(JavaNetCookieJar(cookieManager))
            .protocols(Arrays.asList(Protocol.HTTP_1_1))
            .build()


    /**
     * [WebRequest.cancelFlag] is checked in callback
     *
     * @param request
     */
    fun cancelRequest(request: WebRequest?) {
        // Null is ignored. The HTTP call keeps running; only the delivery of its result is
        // stopped.
        if (request == null) return
        request.cancelFlag = true

    }


    /**
     * Returns at once; OkHttp calls back on its own worker thread, so parseCallback runs off the
     * caller's thread.
     */
    fun executeRequest(request: WebRequest) {
        val request1 = request.build()

        val call = client.newCall(request1)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure is reported as data null and code -9999, unless the request
                // was cancelled.
                if (!request.cancelFlag) {

                    if (request.parseCallback != null) {
                        request.parseCallback!!.callback(null, -9999)
                    }
                }
            }

            override fun onResponse(call: Call, response: Response) {

                // Raw needs bytes and every other type is read as text. The body can be read only
                // once, so this happens before close().
                var returnData: Any? = if (request.requestType == WebRequestEnums.WebRequestType.Raw) response.body!!.bytes() else response.body!!.string()

                val code = response.code

                response.body!!.close()

                if (!TextUtils.isEmpty(request.decryptionKey)) {
                    returnData = decryptResponse(request.decryptionKey!!, returnData!!)
                }

                when (request.requestType) {
                    // Tries an object first, then an array; text that is neither gives null, as
                    // does a decrypted null.
                    WebRequestEnums.WebRequestType.Json -> //json
                        try {
                            returnData = JSONObject(returnData as String?)
                        } catch (e: JSONException) {
                            try {
                                returnData = JSONArray(returnData as String?)
                            } catch (e1: JSONException) {
                                returnData = null
                            }

                        }

                    WebRequestEnums.WebRequestType.Raw -> { //return bytes array
                        // already read as bytes before the body was closed
                    }

                    // String keeps the text; Image and File fall to the branch below and are
                    // delivered as null.
                    WebRequestEnums.WebRequestType.String -> {
                    }
                    else -> {
                        //dont care plain data
                        returnData = null
                    }
                }

                // Checked after the body is read, so a cancel that arrives during the read still
                // suppresses the callback. The status code is passed for error responses too.
                if (!request.cancelFlag) {

                    if (request.parseCallback != null) {

                        request.parseCallback!!.callback(returnData, code)
                    }
                }
            }
        })

    }

    /**
     * Request
     *
     * @return null if error
     */

    @Throws(IOException::class)
    fun executeSynchronousRequest(request: WebRequest): Any? {
        // Blocks the calling thread until the response is read, and network errors surface as
        // IOException instead of the -9999 code. Reading, decryption and conversion follow the
        // same steps as executeRequest.
        var returnData: Any? = null
        val request1 = request.build()
        val call = client.newCall(request1)
        val response = call.execute()
        // A missing body gives null instead of being read.
        returnData = if (response.body != null) (if (request.requestType == WebRequestEnums.WebRequestType.Raw) response.body!!.bytes() else response.body!!.string()) else null
        val code = response.code
        if (response.body != null) response.body!!.close()

        if (!TextUtils.isEmpty(request.decryptionKey)) {
            returnData = decryptResponse(request.decryptionKey!!, returnData!!)
        }

        when (request.requestType) {
            WebRequestEnums.WebRequestType.Json -> //json
                try {
                    returnData = JSONObject(returnData as String?)
                } catch (e: JSONException) {
                    try {
                        returnData = JSONArray(returnData as String?)
                    } catch (e1: JSONException) {
                        returnData = null
                    }

                }

            WebRequestEnums.WebRequestType.Raw -> { //return bytes array
                // already read as bytes before the body was closed
            }

            WebRequestEnums.WebRequestType.String -> {
            }
            else -> {
                //dont care plain data
                returnData = null
            }
        }

        // A cancelled request returns null even though the call completed and its cookies were
        // stored.
        if (!request.cancelFlag) return returnData else return null
    }

    /**
     * Optionally plays the given sound resource and releases the player when it finishes. It then
     * shows a toast and clears every stored cookie, so later requests start without cookies.
     */
    fun removeAllCookies(context: Context, resource: Int?) {
        if (resource != null) {
            val monster = MediaPlayer.create(context, resource)
            monster.setOnCompletionListener { it.release() }
            monster.start()
        }

        Toast.makeText(context, "COOKIEMONSTER EAT COOKIES!", Toast.LENGTH_SHORT).show()
        cookieManager.cookieStore.removeAll()
    }
}
