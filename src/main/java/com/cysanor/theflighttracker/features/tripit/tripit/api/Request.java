/*
 * Wraps one Apache HttpClient request to an API endpoint. The constructor chooses GET or POST. For
 * GET it appends each parameter to the URL path as an encoded /key/value pair, and for POST it
 * sends the parameters as a UTF-8 form body. execute has the credential authorize the stored
 * request, then sends it with a new client and times the call. It reads the body into a string and
 * returns a Response with the status code, reason phrase, duration and body.
 */
package com.cysanor.theflighttracker.features.tripit.tripit.api;

import com.cysanor.theflighttracker.features.tripit.tripit.auth.Credential;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicNameValuePair;

public class Request {
   /**
    * Built once in the constructor and reused by execute, so each call to execute authorizes and
    * sends this same object.
    */
   private HttpRequestBase request = null;

    public Request(String url, boolean isPost, Map<String, String> requestParameterMap) throws Exception {

        // Append parameters to the URL path as /key/value segments if HTTP get.
        // If HTTP post, add them as part of the post.
        if (!isPost && requestParameterMap != null) {
            // Segments follow the map's iteration order; e.g. url "/list/trip" with {id: "42"}
            // becomes "/list/trip/id/42", and URLEncoder turns a space into "+".
            for (String p : requestParameterMap.keySet()) {
                url += "/" + URLEncoder.encode(p, "UTF-8") + "/"
             + URLEncoder.encode(requestParameterMap.get(p), "UTF-8");
            }
        }

        // Create the request of required type get/post
        request = (isPost) ? new HttpPost(url) : new HttpGet(url);

        // Add parameters as part of post
        if (isPost && requestParameterMap != null) {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            for (String key : requestParameterMap.keySet()) {
                parameters.add(new BasicNameValuePair(key,
                        requestParameterMap.get(key)));
            }
            ((HttpPost) request)
                    .setEntity(new UrlEncodedFormEntity(parameters, "UTF-8"));
        }
    }

    public Response execute(Credential credential) throws Exception {
        // Add authorization header
        credential.authorize(request);

        // create the client
        HttpClient client = new DefaultHttpClient();

        // execute the request
        long start = System.currentTimeMillis();
        // The cast assumes the client hands back a BasicHttpResponse; any other response class
        // throws ClassCastException.
        BasicHttpResponse response = (BasicHttpResponse) client.execute(request);
        // Measures only the time until execute returns, before the body below is read.
        long duration = System.currentTimeMillis() - start;

        // get the response code and message
        StatusLine status = response.getStatusLine();
        int responseCode = status.getStatusCode();
        String responseMessage = status.getReasonPhrase();

        InputStream inputStream = response.getEntity().getContent();
        // load the response to a buffer
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String line = null;
        try {
            // readLine strips line terminators, so a multi-line body comes back joined with no
            // separators.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } finally {
            // Closes the entity stream even when reading throws.
            inputStream.close();
        }

        return new Response(responseCode, responseMessage, duration,
                builder.toString());
    }

}
