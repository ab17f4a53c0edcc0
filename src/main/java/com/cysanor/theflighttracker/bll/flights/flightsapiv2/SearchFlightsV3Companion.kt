/*
 * Builds JSON request bodies for flight search, airport boards, airline current flights and flight
 * status, sends them through App.flightService and hands back the flight lists. The asynchronous
 * variants enqueue the call and publish the outcome into a MutableLiveData supplied by the caller.
 * The Synchronous variants run execute() on the calling thread and turn any exception into null or
 * an empty list. Search bodies come from getFlightSearchQueryMap, which reads the toolbar state
 * held in the SearchV2Model; every other request carries a small map built in place.
 */
package com.cysanor.theflighttracker.bll.flights.flightsapiv2

import androidx.lifecycle.MutableLiveData
import com.cysanor.theflighttracker.App
import com.cysanor.theflighttracker.features.search.SearchFragment
import java.time.format.DateTimeFormatter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object SearchFlightsV3Companion {
    /**
     * Both a network failure and a response without a body post an empty list, so observers of
     * this LiveData never receive null from this method; an HTTP error reaches onResponse, where
     * body() is null.
     */
    fun getFlightSearchResults(value: SearchV2Model, flights: MutableLiveData<List<FlightGroup>>) {
        App.flightService.flightSearch(
            JSONObject(getFlightSearchQueryMap(value)).toString()
                .toRequestBody("application/json".toMediaType()))
                .enqueue(object : Callback<SearchResults> {
                    override fun onFailure(call: Call<SearchResults>, t: Throwable) {
                        flights.postValue(arrayListOf())
                    }

                    override fun onResponse(call: Call<SearchResults>, response: Response<SearchResults>) {
                        val searchResultsResponse = response.body()
                        flights.postValue(searchResultsResponse?.flightList ?: arrayListOf())
                    }
                })
    }

    /**
     * All criteria are nested under a "query" key, for example
     * {"query":{"departureCityId":12,"departureDaystamp":"yyyyMMdd"}}. Any toolbar state other
     * than Route and Code leaves the inner map empty, which gives {"query":{}}.
     */
    private fun getFlightSearchQueryMap(searchModel: SearchV2Model): Map<String, Any> {
        val json = LinkedHashMap<String, Any>()
        val queryJson = LinkedHashMap<String, Any>()
        json["query"] = queryJson
        when(searchModel.state) {
            SearchFragment.ToolbarState.Route -> {
                // On each side a city id takes priority over an airport id: the airport id is
                // added only when the matching city id is null, so at most one of the two keys is
                // sent per side.
                if (searchModel.arrivalCityId != null) queryJson["arrivalCityId"] = searchModel.arrivalCityId!!.toInt()
                if (searchModel.arrivalCityId == null && searchModel.arrivalId != null) queryJson["arrivalAirportId"] = searchModel.arrivalId!!
                if (searchModel.departureCityId != null) queryJson["departureCityId"] = searchModel.departureCityId!!.toInt()
                if (searchModel.departureCityId == null && searchModel.departureId != null) queryJson["departureAirportId"] = searchModel.departureId!!
                // The departing flag picks exactly one of the two day keys. The date is written as
                // eight digits, year then month then day, each zero-padded, so the second day of
                // the first month ends in "0102".
                if (searchModel.departing) queryJson["departureDaystamp"] = searchModel.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                else queryJson["arrivalDaystamp"] = searchModel.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                if (searchModel.airlineCode != null) queryJson["airlineId"] = searchModel.airlineCode!!
                if (searchModel.flightCodeNumber != null) queryJson["flightNumber"] = searchModel.flightCodeNumber!!.toInt()
            }
            SearchFragment.ToolbarState.Code -> {
                if (searchModel.departing) queryJson["departureDaystamp"] = searchModel.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                else queryJson["arrivalDaystamp"] = searchModel.date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                // The Route branch sends airlineCode whenever it is non-null, but this branch
                // skips flightCodeAirlineCode when it is empty as well as when it is null.
                if (!searchModel.flightCodeAirlineCode.isNullOrEmpty()) queryJson["airlineId"] = searchModel.flightCodeAirlineCode!!
                if (searchModel.flightCodeNumber != null) queryJson["flightNumber"] = searchModel.flightCodeNumber!!.toInt()
            }
            else -> {
            }
        }
        return json
    }

    /**
     * Blocks the caller until the response arrives. A thrown exception and a missing body both
     * give null here, not an empty list.
     */
    fun getFlightSearchResultsSynchronous(value: SearchV2Model): List<FlightGroup>? {
        return try {
            App.flightService.flightSearch(JSONObject(getFlightSearchQueryMap(value)).toString().toRequestBody("application/json".toMediaType())).execute().body()?.flightList
        } catch (e: Exception) {
            null
        }
    }

    fun getFlightResultsForAirport(airportId: String, departureOrArrival: Int, mutableLiveData: MutableLiveData<List<FlightV2>>) {
        val json = hashMapOf<String, Any>(
                "airportId" to airportId
        )

        // A value of 1 requests arrivals; every other value, including 0, requests departures.
        // Both branches send the same {"airportId": ...} body.
        if (departureOrArrival == 1)
            App.flightService.airportArrivals(JSONObject(json).toString().toRequestBody("application/json".toMediaType())).enqueue(object : Callback<FlightBoard> {
                override fun onResponse(call: Call<FlightBoard>, response: Response<FlightBoard>) {
                    val searchResultsResponse = response.body()
                    // Null entries are dropped from the board. A missing body or a failed call
                    // posts null, whereas getFlightSearchResults posts an empty list in both
                    // cases.
                    mutableLiveData.postValue(searchResultsResponse?.flightList?.filterNotNull())
                }
                override fun onFailure(call: Call<FlightBoard>, t: Throwable) {
                    mutableLiveData.postValue(null)
                }
            })
        else
            App.flightService.airportDepartures(JSONObject(json).toString().toRequestBody("application/json".toMediaType())).enqueue(object : Callback<FlightBoard> {
                override fun onResponse(call: Call<FlightBoard>, response: Response<FlightBoard>) {
                    val searchResultsResponse = response.body()
                    mutableLiveData.postValue(searchResultsResponse?.flightList?.filterNotNull())
                }

                override fun onFailure(call: Call<FlightBoard>, t: Throwable) {
                    mutableLiveData.postValue(null)
                }
            })
    }

    fun getFlightResultsForAirline(airlineId: String, mutableLiveData: MutableLiveData<List<FlightV2>>) {
        val json = hashMapOf<String, Any>(
                "airlineId" to airlineId
        )

        App.flightService.currentFlights(JSONObject(json).toString().toRequestBody("application/json".toMediaType())).enqueue(object : Callback<FlightBoard> {
            override fun onResponse(call: Call<FlightBoard>, response: Response<FlightBoard>) {
                val searchResultsResponse = response.body()
                mutableLiveData.postValue(searchResultsResponse?.flightList?.filterNotNull())
            }

            override fun onFailure(call: Call<FlightBoard>, t: Throwable) {
                mutableLiveData.postValue(null)
            }
        })
    }

    /**
     * Returns an empty list both when the call throws and when the reply has no body, so callers
     * cannot tell a failure apart from an airline with no current flights.
     */
    fun getFlightResultsForAirlineSynchronous(airlineId: String): List<FlightV2> {
        val json = hashMapOf<String, Any>(
                "airlineId" to airlineId
        )

        return try {
            App.flightService.currentFlights(JSONObject(json).toString().toRequestBody("application/json".toMediaType())).execute().body()?.flightList ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }

    /**
     * Sends a one-element flightIds array and returns the first flight in the reply. The result is
     * null when that list is empty or absent, or when execute() throws; building the call happens
     * outside the try.
     */
    fun getUpdatedFlightSynchronous(flightId: String): FlightV2? {
        val json = hashMapOf<String, Any>(
                "flightIds" to listOf(flightId)
        )

        val call = App.flightService.flightStatus(JSONObject(json).toString().toRequestBody("application/json".toMediaType()))

        return try {
            call.execute().body()?.flightList?.getOrNull(0)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Every id is sent in a single flightIds array. A failure or an empty reply gives an empty
     * list, and the reply's list is returned without filtering out null entries.
     */
    fun getUpdatedFlightsSynchronous(flightIds: List<String>): List<FlightV2> {
        val json = hashMapOf<String, Any>(
                "flightIds" to flightIds
        )

        val call = App.flightService.flightStatus(JSONObject(json).toString().toRequestBody("application/json".toMediaType()))

        return try {
            call.execute().body()?.flightList ?: arrayListOf()
        } catch (e: Exception) {
            arrayListOf()
        }
    }
}
