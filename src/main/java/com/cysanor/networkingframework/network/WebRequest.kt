/*
 * Collects the pieces of one HTTP call (URL, method, query, header and form values or a plain
 * string body, and optional AES keys) and turns them into an OkHttp Request in build(). Callers
 * fill the maps through the add methods and then call build(). build() makes the body first, sets
 * the method, then adds the query string and headers to the same builder. Of the three keys,
 * bodyEncryptionKey encrypts the body and encryptionKey encrypts the query, while decryptionKey is
 * only carried for the response side, along with cancelFlag, tag, parseCallback and the request
 * type.
 */
package com.cysanor.networkingframework.network

import android.text.TextUtils
import com.cysanor.networkingframework.network.WebRequestEnums.WebRequestMethod
import com.cysanor.networkingframework.network.WebRequestEnums.WebRequestType
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import security.AesCipher


class WebRequest
constructor(
    url: String = "",
    requestType: WebRequestType = WebRequestType.String
) {

    companion object {
        val TAG = "WebRequest"
    }


    var url: String

    var requestType: WebRequestType

    var requestMethod: WebRequestMethod


    // Key for AesCipher on the outgoing body; when non-empty, form values or the string body are
    // sent encrypted under a single data field.
    var bodyEncryptionKey: String? = null

    // Read by WebRequestManager, not by build(); a non-empty value makes it decrypt the response
    // text before converting it.
    var decryptionKey: String? = null

    // Key for the query string; when non-empty, all query pairs are encrypted into one data
    // parameter instead of appearing in the URL as they are.
    var encryptionKey: String? = null

    // These maps are keyed by name, so adding the same name twice keeps only the last value;
    // HashMap iteration order, not insertion order, decides the order of the pairs.
    private val queryValues = HashMap<String, String>()

    private val headerValues = HashMap<String, String>()

    private val formValues = HashMap<String, String>()

    // Last Request made by build(); overwritten on each call.
    private var request: Request? = null

    // Set by WebRequestManager.cancelRequest; it only stops the result being delivered and does
    // not stop the HTTP call.
    var cancelFlag: Boolean = false

    var tag: String? = null

    // Uses addHeader, so a header already on the builder is kept alongside, not replaced.
    private fun addHttpHeaderData(requestBuilder: Request.Builder) {
        for ((key, value) in headerValues) {
            requestBuilder.addHeader(key, value)
        }
    }

    // Turns formValues into a form body. With a key, {a=1, b=2} becomes the text a=1&b=2, which is
    // encrypted and sent as the one field data=<cipher>. Without a key, each pair is added as its
    // own field and FormBody does the encoding.
    private fun compileFormValues(): RequestBody {
        var builder = FormBody.Builder()
        val iter = formValues.entries.iterator()
        try {
            if (!TextUtils.isEmpty(bodyEncryptionKey)) {
                val sb = StringBuilder()
                while (iter.hasNext()) {
                    val entry = iter.next()
                    sb.append(URLEncoder.encode(entry.key, "UTF-8"))
                    sb.append('=')
                    sb.append(URLEncoder.encode(entry.value, "UTF-8"))
                    // Only append a '&' when we're going to have more entries.
                    if (iter.hasNext()) {
                        sb.append('&')
                    }
                }
                val encryptedValue = AesCipher.encrypt(bodyEncryptionKey!!, sb.toString())
                builder = FormBody.Builder()
                builder.add("data", encryptedValue!!)
                return builder.build()
            } else {
                while (iter.hasNext()) {
                    val entry = iter.next()
                    builder.add(entry.key, entry.value)
                }
            }
        } catch (e: UnsupportedEncodingException) {
            // TODO: do this somewhere else
        }

        return builder.build()
    }


    // Must run after the builder has its URL and method, because the encrypted branch builds a
    // temporary Request to read the URL back. Plain: url plus ?a=1&b=2 replaces the URL.
    // Encrypted: a=1&b=2 is encrypted and URL-encoded by AesCipher, then appended as
    // ?data=<cipher>. An empty map leaves the URL as it was set.
    @Throws(UnsupportedEncodingException::class)
    private fun compileQueryData(requestBuilder: Request.Builder) {
        if (queryValues.isEmpty()) {
            return
        }
        val iter = queryValues.entries.iterator()
        val sb = StringBuilder()
        // The '?' is left out when encrypting, because the pairs become the value of data rather
        // than the query itself.
        if (TextUtils.isEmpty(encryptionKey)) {
            sb.append("?")
        }
        while (iter.hasNext()) {
            val entry = iter.next()

            // Length 0 or 1 means nothing but an optional '?' is written yet, so no '&' goes
            // first. Pairs are URL-encoded here: {a=1, b=2} gives ?a=1&b=2.
            if (sb.length <= 1) {
                sb.append(URLEncoder.encode(entry.key, "UTF-8"))
                sb.append("=")
                sb.append(URLEncoder.encode(entry.value, "UTF-8"))
            } else {
                sb.append("&")
                sb.append(URLEncoder.encode(entry.key, "UTF-8"))
                sb.append("=")
                sb.append(URLEncoder.encode(entry.value, "UTF-8"))
            }
        }
        if (TextUtils.isEmpty(encryptionKey)) {
            requestBuilder.url(url + sb)
        } else {
            val tempUrl = requestBuilder.build().url.toString()
            val encryptedData = AesCipher.encryptAndUrlEncode(encryptionKey!!, sb.toString())
            requestBuilder.url("$tempUrl?data=$encryptedData")
        }
    }


    // The method starts as Get; set requestMethod before build() to send a body.
    init {
        this.url = url
        this.requestType = requestType

        requestMethod = WebRequestMethod.Get

    }

    // Each add method returns the value previously stored under name, or null if there was none.
    fun addQueryDataParam(name: String, value: String): String? {
        return queryValues.put(name, value)
    }

    fun addHeaderDataParam(name: String, value: String): String? {
        return headerValues.put(name, value)
    }

    fun addFormParam(name: String, value: String): String? {
        return formValues.put(name, value)
    }

    // Can be called more than once; each call builds a fresh Request from the current fields and
    // maps.
    fun build(): Request {
        var body: RequestBody? = null
        if (!formValues.isEmpty()) {
            body = compileFormValues()
        }

        // a plain string body replaces the form body
        val stringBody = this.body
        if (!stringBody.isNullOrEmpty()) {

            if (!TextUtils.isEmpty(bodyEncryptionKey)) {

                // An encrypted string body is sent as data=<URL-encoded cipher>, the same field
                // name the encrypted form body uses.
                var finalBody = "data="
                try {
                    finalBody += URLEncoder.encode(AesCipher.encrypt(bodyEncryptionKey!!, stringBody), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                }

                // No media type is passed, so the body carries none.
                body = RequestBody.create(null, finalBody)
            } else {
                body = RequestBody.create(null, this.body!!)
            }

        }

        val requestBuilder = Request.Builder()
                .url(url)

        if (tag != null) {
            requestBuilder.tag(tag!!)
        }
        //set request Method
        when (requestMethod) {
            // GET never carries a body, so any form or string body built above is dropped.
            WebRequestMethod.Get -> requestBuilder.method("GET", null)
            WebRequestMethod.Post -> requestBuilder.method("POST", body)
            WebRequestMethod.Put -> requestBuilder.method("PUT", body)
            WebRequestMethod.Delete -> requestBuilder.method("DELETE", body)
        }
        //we add query data if it exists regardless
        try {
            // Runs after method() so that the temporary build in the encrypted branch sees a URL
            // and a method; an encoding failure leaves the URL without query data.
            compileQueryData(requestBuilder)
        } catch (e: UnsupportedEncodingException) {
        }

        addHttpHeaderData(requestBuilder)

        val request = requestBuilder.build()
        this.request = request
        return request
    }

    // Receives the converted result and the status code from WebRequestManager.
    var parseCallback: CallBack? = null

    var body: String? = null

}
