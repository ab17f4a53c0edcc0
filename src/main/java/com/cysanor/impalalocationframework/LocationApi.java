/*
 * Sends two kinds of location request to a remote service and reports each outcome through a
 * MutableLiveData. Each call builds a JSON POST with the same fixed query parameters, sets a parse
 * callback and hands the request to the shared WebRequestManager, so results arrive later on the
 * callback rather than as a return value. The callback reads the array under data.l, decodes it
 * with Jackson and posts a Pair of the result and 200. When there is no body or no usable array,
 * it re-posts the LiveData's current value so observers still get a callback.
 */
package com.cysanor.impalalocationframework;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cysanor.networkingframework.network.WebRequest;
import com.cysanor.networkingframework.network.WebRequestEnums;
import com.cysanor.networkingframework.network.WebRequestManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationApi {



    public static String locationBaseUrl = "https://weatherservices.example/v3/geolookup";

    /**
     * On success the LiveData receives a Pair of the first matched Location and 200; lat and lng
     * are sent as JSON strings, so 51.5 and -0.12 become "lat":"51.5" and "lon":"-0.12".
     */
    public static void getLocationForLatLng(double lat, double lng, MutableLiveData resultCallback) {



        WebRequest request = new WebRequest();

        request.setUrl(locationBaseUrl);

        // Unknown keys are ignored so that entries carrying more fields than Location maps still
        // decode.
        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        request.setBody("{\"lat\":\"" + lat + "\", \"lon\":\"" + lng + "\"}");
        request.addHeaderDataParam("Content-Type:", "application/json");
        request.addQueryDataParam("appId", "YOUR_APP_ID");
        request.addQueryDataParam("appVersion", "4.7.8");
        request.addQueryDataParam("platform", "ios");
        request.addQueryDataParam("device", "iphone");
        request.addQueryDataParam("debug", "true");
        request.addQueryDataParam("skipcrypt", "1");

        request.setRequestType(WebRequestEnums.WebRequestType.Json);
        request.setRequestMethod(WebRequestEnums.WebRequestMethod.Post);

        request.setParseCallback((result, responseCode) -> {

            if (result == null) {

                resultCallback.postValue(resultCallback.getValue());
                return;

            }

            JSONObject jsonResponse = (JSONObject)result;

            try{
                // optJSONObject and optJSONArray return null instead of throwing, so a missing
                // data object or l array falls into the empty check below.
                JSONArray list = jsonResponse.optJSONObject("data") == null ? null : jsonResponse.optJSONObject("data").optJSONArray("l");
                // An empty array also ends here, since optJSONObject(0) gives null when there is
                // no first entry.
                if (list == null || list.optJSONObject(0) == null) {
                    resultCallback.postValue(resultCallback.getValue());
                    return;
                }
                // Only the first entry is used; it is turned back into text so Jackson can read
                // it.
                Location location = objectMapper.readValue(list.optJSONObject(0).toString(), Location.class);
                resultCallback.postValue(new Pair<>(location, 200));
            }catch (IOException e){
            }

        });

        WebRequestManager.INSTANCE.executeRequest(request);


    }


    public static String locationSearchUrl = "https://weatherservices.example/v3/searchLocation";
    public static WebRequest getLocations(String query, MutableLiveData resultCallback) {
        WebRequest request = new WebRequest();

        request.setUrl(locationSearchUrl);


        // The query is escaped so that quotes in it cannot break the JSON body
        String body = "{ \"cityName\":" + JSONObject.quote(query) + ", \"lang\":\"" + Locale.getDefault().getLanguage() + "\"}";

        ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The body carries the escaped query and the device's default language code, such as "en".
        request.setBody(body);
        request.addHeaderDataParam("Content-Type:", "application/json");
        request.addQueryDataParam("appId", "YOUR_APP_ID");
        request.addQueryDataParam("appVersion", "4.7.8");
        request.addQueryDataParam("platform", "ios");
        request.addQueryDataParam("device", "iphone");
        request.addQueryDataParam("debug", "true");
        request.addQueryDataParam("skipcrypt", "1");

        request.setRequestType(WebRequestEnums.WebRequestType.Json);
        request.setRequestMethod(WebRequestEnums.WebRequestMethod.Post);

        request.setParseCallback((result, responseCode) -> {

            if (result == null) {

                resultCallback.postValue(resultCallback.getValue());
                return;

            }

            JSONObject jsonResponse = (JSONObject)result;

            try{
                JSONArray list = jsonResponse.optJSONObject("data") == null ? null : jsonResponse.optJSONObject("data").optJSONArray("l");
                // Unlike the lookup, an empty array is not rejected here and decodes to an empty
                // list.
                if (list == null) {
                    resultCallback.postValue(resultCallback.getValue());
                    return;
                }
                List<Location> locations = objectMapper.readValue(list.toString(), new TypeReference<List<Location>>(){});
                resultCallback.postValue(new Pair<>(locations, 200));
            }catch (IOException e){
                resultCallback.postValue(resultCallback.getValue());
            }

        });

        WebRequestManager.INSTANCE.executeRequest(request);

        return request;

    }
}
